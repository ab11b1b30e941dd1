/*
 * Connects the newest page's view and model. Each request subscribes to a model Observable,
 * forwards a success to the view's matching return method and shows a failure as a short toast.
 * The subscriptions are added to mRxManage.
 */
package com.cyvimex.jiazaixianxian.ui.biu.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.jiazaixianxian.ui.biu.bean.BiuPostBean;
import com.cyvimex.jiazaixianxian.ui.biu.contract.BiuNewestContract;

import java.util.List;

public class BiuNewestPresenter extends BiuNewestContract.Presenter {
    @Override
    public void loadNewestRequest() {
        mRxManage.add(mModel.getNewest()
                .subscribe(new RxSubscriber<List<BiuPostBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<BiuPostBean> posts) {
                        mView.returnNewest(posts);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                })
        );
    }

    /**
     * Sends the reply JSON; the page shows msg under the post tid once the server has stored it.
     */
    @Override
    public void Replay(String json, final String tid, final String msg, String message) {
        mRxManage.add(mModel.replay(json)
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        // tid and msg are captured from the call, so the view places exactly the
                        // reply that was sent.
                        mView.returnReplay(tid, msg);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only a toast is shown; the view is not told, so the reply bar
                        // keeps its text.
                        ToastUitl.showShort(message);
                    }
                })
        );
    }
}
