/*
 * A multi-item adapter over Newslist_Bean whose convert binds no data, so each row shows only what
 * its inflated layout contains.
 */
package com.cyvimex.jiazaixianxian.ui.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.jiazaixianxian.bean.BootBean;

import java.util.List;

public class MyMultitypeItemAdapter extends BaseMultiItemQuickAdapter<BootBean.Newslist_Bean, BaseViewHolder> {

    public MyMultitypeItemAdapter(List<BootBean.Newslist_Bean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BootBean.Newslist_Bean item) {
    }
}
