/*
 * Ties a Model that returns BootBean data for a URL as an rx Observable to a View that receives it
 * through returnMaindata and offers scrolltoTop. The abstract Presenter, typed on both through
 * BasePresenter, declares lodeMaindataRequest taking a type string.
 */
package com.cyvimex.jiazaixianxian.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.jiazaixianxian.bean.BootBean;

import rx.Observable;

public interface IndexContract {

    interface View extends BaseView {
        void returnMaindata(BootBean objBeen);
        void scrolltoTop();
    }

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String url);
    }

    abstract class Presenter extends BasePresenter<IndexContract.View, IndexContract.Model> {
        public abstract void lodeMaindataRequest(String type);
    }
}
