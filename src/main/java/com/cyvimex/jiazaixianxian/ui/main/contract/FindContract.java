/*
 * Pairs a Model that delivers FindBean data for a URL as an rx Observable with a View that
 * receives it through callBack. An abstract Presenter, typed on both, declares loadFindData.
 */
package com.cyvimex.jiazaixianxian.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.jiazaixianxian.bean.FindBean;

import rx.Observable;

public interface FindContract {

    interface View extends BaseView {
        void callBack(FindBean FindBean);
    }

    interface Model extends BaseModel {
        Observable<FindBean> getFindData(String url);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadFindData(String URL);
    }
}
