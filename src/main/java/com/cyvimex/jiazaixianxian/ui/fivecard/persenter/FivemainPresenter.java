/*
 * Runs the five-card screen's two loads through the model and passes each parsed result to the
 * view. Both requests share one pattern: the model's Observable is subscribed with an RxSubscriber
 * built from mContext, and the subscription is added to mRxManage.
 */
package com.cyvimex.jiazaixianxian.ui.fivecard.persenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.jiazaixianxian.bean.CardInfo;
import com.cyvimex.jiazaixianxian.bean.FivemainBean;
import com.cyvimex.jiazaixianxian.ui.fivecard.contract.FivemainContract;

public class FivemainPresenter extends FivemainContract.Presenter {
    @Override
    public void loadcarddataRequest(String path) {
        // The request starts when subscribe runs; adding the returned subscription to mRxManage
        // hands it to the presenter's shared manager.
        mRxManage.add(mModel.GetCarddata(path)
                .subscribe(new RxSubscriber<CardInfo>(mContext, true) {
                    @Override
                    protected void _onNext(CardInfo msg) {
                        mView.returnCarddata(msg);
                    }

                    // On error a toast shows the message; returnCarddata is only ever called with
                    // a result.
                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                })
        );
    }

    @Override
    public void lodeMaindataRequest(String apiPath) {
        // FivemainBean is the item type here only because this subscriber says so, since
        // GetMaindata declares a raw Observable.
        mRxManage.add(mModel.GetMaindata(apiPath)
                .subscribe(new RxSubscriber<FivemainBean>(mContext, true) {
                    @Override
                    protected void _onNext(FivemainBean msg) {
                        mView.returnMaindata(msg);
                    }

                    @Override
                    protected void _onError(String message) {
                        // As with the card request, a failure only shows a short toast and
                        // returnMaindata is not called.
                        ToastUitl.showShort(message);
                    }
                })
        );
    }
}
