/*
 * Wraps a request's subscriber: onStart may show a cancelable loading dialog, and onCompleted and
 * onError close it. Results go to _onNext, and each error becomes one text for _onError, so a
 * subclass supplies only those two methods.
 */
package com.cyvimex.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

/**
 * Shows a loading dialog while showDialog and hands a readable message to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog needs a live Activity window; with any other context or a finishing activity
        // no dialog is made and dialog stays null.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = ProgressDialog.show(mContext, null, "加载中...", true, true);
        }
    }

    @Override
    public void onCompleted() {
        stopDialog();
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up after onNext and closes only on onCompleted or onError.
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        stopDialog();
        e.printStackTrace();
        // A ServerException passes on the server's msg, an IOException gets the network text, and
        // any other error gets the generic retry text.
        if (e instanceof RxHelper.ServerException) {
            _onError(e.getMessage());
        } else if (e instanceof IOException) {
            _onError("网络不可用");
        } else {
            _onError("请求失败，请稍后重试");
        }
    }

    private void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
