/*
 * Lays out three URL-based rx Observables on the Model: BootBean data, AdvBean data and an untyped
 * firstStart call. The View takes BootBean through returnBootdata and AdvBean through
 * returnMaindata. The abstract Presenter, typed on both, declares one request method for each of
 * the three model calls.
 */
package com.cyvimex.jiazaixianxian.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.jiazaixianxian.bean.AdvBean;
import com.cyvimex.jiazaixianxian.bean.BootBean;

import rx.Observable;

public interface SplashContract {

    interface View extends BaseView {
        void returnBootdata(BootBean objBeen);

        void returnMaindata(AdvBean objBeen);
    }

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String url);

        Observable<AdvBean> GetMaindata(String url);

        /**
         * Typed as Object, so subscribers get no structured payload from this call.
         */
        Observable<Object> firstStart(String url);
    }

    abstract class Presenter extends BasePresenter<SplashContract.View, SplashContract.Model> {
        public abstract void loadbootdataRequest(String id);

        public abstract void lodeMaindataRequest(String id);

        public abstract void firstStart(String URL);
    }
}
