/*
 * Builds the network requests for the five-card screen. Each method gets the API client, requests
 * the given URL and passes the response through RxHelper.handleResult() before returning the
 * Observable for the presenter to subscribe to.
 */
package com.cyvimex.jiazaixianxian.ui.fivecard.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.jiazaixianxian.api.Api;
import com.cyvimex.jiazaixianxian.bean.CardInfo;
import com.cyvimex.jiazaixianxian.ui.fivecard.contract.FivemainContract;

import rx.Observable;

public class FivemainModel implements FivemainContract.Model {
    @Override
    public Observable GetMaindata(String apiUrl) {
        return Api.getDefault(4)
                .getFiveMainData(apiUrl)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CardInfo> GetCarddata(String apiUrl) {
        return Api.getDefault(4)
                .getFiveCardData(apiUrl)
                .compose(RxHelper.handleResult());
    }
}
