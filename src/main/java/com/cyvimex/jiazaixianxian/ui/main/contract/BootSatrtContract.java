/*
 * Groups the roles of one screen. A Model exposes BootBean data for a URL as an rx Observable, and
 * a View receives a BootBean through returnMaindata and can be told to scrolltoTop. An abstract
 * Presenter, typed on both through BasePresenter, declares lodeMaindataRequest.
 */
package com.cyvimex.jiazaixianxian.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.jiazaixianxian.bean.BootBean;

import rx.Observable;

public interface BootSatrtContract {

    interface View extends BaseView {
        void returnMaindata(BootBean objBeen);
        void scrolltoTop();
    }

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String url);
    }

    abstract class Presenter extends BasePresenter<BootSatrtContract.View, BootSatrtContract.Model> {
        public abstract void lodeMaindataRequest(String id);
    }
}
