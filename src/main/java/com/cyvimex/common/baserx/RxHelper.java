package com.cyvimex.common.baserx;

import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps a server answer: its data on success, else an error carrying the server's msg.
 */
public class RxHelper {
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> tObservable) {
                // The request runs on the io scheduler and results arrive on the main thread, so
                // subscribers may touch views.
                return tObservable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        // Only code "200" passes its data on.
                        if (result.success()) {
                            return Observable.just(result.data);
                        }
                        // Any other code ends the stream with the server's msg, which RxSubscriber
                        // shows as it is.
                        return Observable.error(new ServerException(result.msg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * An answer whose code is not a success; its message is the server's msg.
     */
    public static class ServerException extends Exception {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
