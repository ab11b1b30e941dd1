/*
 * Ties a screen's bus listeners and request subscriptions to one CompositeSubscription, plus a map
 * of the observables it registered, so one clear() call unsubscribes everything and removes this
 * manager's subjects from the shared RxBus. on() registers and subscribes in one step; add() takes
 * subscriptions started elsewhere.
 */
package com.cyvimex.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds one screen's bus subscriptions and requests, so clear() ends them all together.
 */
public class RxManager {
    public RxBus mRxBus = RxBus.getInstance();
    private Map<String, Observable<?>> mObservables = new HashMap<>();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> mObservable = mRxBus.register(eventName);
        mObservables.put(eventName, mObservable);
        // Actions run on the main thread whatever thread posted, and the error action prints the
        // trace, so an error always has a handler.
        mCompositeSubscription.add(mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        // clear(), unlike unsubscribe(), leaves the composite usable, so the manager can take new
        // subscriptions afterwards.
        mCompositeSubscription.clear();
        for (Map.Entry<String, Observable<?>> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
        mObservables.clear();
    }

    public void post(String tag, Object content) {
        mRxBus.post(tag, content);
    }
}
