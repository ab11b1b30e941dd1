/*
 * Declares the five-card screen's view, model and presenter. The presenter takes a path and asks
 * the model for an Observable of the main data or of one CardInfo. It then hands the result to the
 * view's matching return method.
 */
package com.cyvimex.jiazaixianxian.ui.fivecard.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.jiazaixianxian.bean.CardInfo;
import com.cyvimex.jiazaixianxian.bean.FivemainBean;

import rx.Observable;

/**
 * Contract for the five-card screen: the main data and one card's data, each loaded from a path.
 */
public interface FivemainContract {

    interface View extends BaseView {
        void returnCarddata(CardInfo cardInfo);

        void returnMaindata(FivemainBean fivemainBean);
    }

    interface Model extends BaseModel {
        Observable GetMaindata(String apiUrl);

        Observable<CardInfo> GetCarddata(String apiUrl);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadcarddataRequest(String path);

        public abstract void lodeMaindataRequest(String apiPath);
    }
}
