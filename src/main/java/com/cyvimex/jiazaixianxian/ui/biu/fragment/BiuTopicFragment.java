/*
 * Shows the static topic layout; it has no presenter, and initView sets nothing up.
 */
package com.cyvimex.jiazaixianxian.ui.biu.fragment;

import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.base.BaseFragment;

/**
 * The topic page.
 */
public class BiuTopicFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biu_topic;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
    }
}
