package com.cyvimex.jiazaixianxian.ui.biu.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.jiazaixianxian.ui.biu.bean.BiuPostBean;

import java.util.List;

import rx.Observable;

/**
 * Contract for the newest page: the presenter loads the newest posts and sends replies.
 */
public interface BiuNewestContract {

    interface View extends BaseView {
        void returnNewest(List<BiuPostBean> posts);

        /**
         * The reply msg to the post tid was stored.
         */
        void returnReplay(String tid, String msg);
    }

    interface Model extends BaseModel {
        Observable<List<BiuPostBean>> getNewest();

        /**
         * The JSON string is the whole request. Only the fact that the call completed is used;
         * what it emits is not read.
         */
        Observable<Object> replay(String json);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadNewestRequest();

        /**
         * json is what gets sent. tid and msg only say where the page shows the reply once it is
         * stored.
         */
        public abstract void Replay(String json, String tid, String msg, String message);
    }
}
