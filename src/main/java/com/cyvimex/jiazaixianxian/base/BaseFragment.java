/*
 * Base for pages that inflate getLayoutResource(), bind views with ButterKnife, and can build
 * their presenter and model by reflection from the subclass's type arguments. onCreateView runs
 * these steps and then initPresenter and initView. onDestroyView unbinds the views, and onDestroy
 * clears the fragment's RxManager and the presenter's subscriptions.
 */
package com.cyvimex.jiazaixianxian.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Inflates the page, binds its views and, when the subclass names its presenter and model as type
 * arguments, creates both and joins them to the page before initPresenter and initView run.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // A new manager is made each time the view is created; onDestroy clears whichever one is
        // current.
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        // Only the direct superclass is read: a subclass declared as BaseFragment<P, M> yields P
        // and M, while a raw subclass gives a plain Class, so the block is skipped and mPresenter
        // stays null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            try {
                // newInstance needs an accessible no-argument constructor; any failure stops page
                // creation with an IllegalStateException.
                mPresenter = ((Class<T>) types[0]).newInstance();
                mModel = ((Class<E>) types[1]).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The presenter gets its context, view and model before initPresenter, so the subclass
            // can start work there.
            mPresenter.mContext = getActivity();
            mPresenter.setVM(this, mModel);
        }
        // Both run after binding, so they may use the bound views.
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
        // Null when the page was declared without type arguments.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
