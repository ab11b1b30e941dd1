package com.cyvimex.common.base;

import android.content.Context;

import com.cyvimex.common.baserx.RxManager;

/**
 * Joins a view and its model; requests are added to mRxManage so they end with the screen.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    /**
     * Unsubscribes this presenter's requests and bus listeners; call it when the screen is
     * destroyed.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
