package com.cyvimex.jiazaixianxian.api;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.jiazaixianxian.bean.CardInfo;
import com.cyvimex.jiazaixianxian.bean.FivemainBean;
import com.cyvimex.jiazaixianxian.ui.biu.bean.BiuPostBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The server's calls; every answer comes in the BaseRespose shape.
 */
public interface ApiService {
    /**
     * The address given is resolved against the base host; a full address replaces it.
     */
    @GET
    Observable<BaseRespose<FivemainBean>> getFiveMainData(@Url String url);

    @GET
    Observable<BaseRespose<CardInfo>> getFiveCardData(@Url String url);

    /**
     * A relative path, so the base host must end with "/", as the default does.
     */
    @GET("biu/newest")
    Observable<BaseRespose<List<BiuPostBean>>> getBiuNewest();

    /**
     * Sends a reply JSON {postid, to_uid, to_cid, to_username, comment}.
     */
    @POST("biu/reply")
    Observable<BaseRespose<Object>> replay(@Body RequestBody json);
}
