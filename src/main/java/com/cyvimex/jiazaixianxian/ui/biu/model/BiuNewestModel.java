/*
 * Fetches the newest posts and sends replies through the API client, passing each response through
 * RxHelper.handleResult.
 */
package com.cyvimex.jiazaixianxian.ui.biu.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.jiazaixianxian.api.Api;
import com.cyvimex.jiazaixianxian.ui.biu.bean.BiuPostBean;
import com.cyvimex.jiazaixianxian.ui.biu.contract.BiuNewestContract;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class BiuNewestModel implements BiuNewestContract.Model {
    @Override
    public Observable<List<BiuPostBean>> getNewest() {
        return Api.getDefault(4)
                .getBiuNewest()
                .compose(RxHelper.<List<BiuPostBean>>handleResult());
    }

    @Override
    public Observable<Object> replay(String json) {
        // The JSON string is sent as the raw request body with a UTF-8 JSON media type, not as
        // form fields.
        return Api.getDefault(4)
                .replay(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .compose(RxHelper.handleResult());
    }
}
