/*
 * Lists sub-sections, binding each SubBean's name to the textSub view of a section_sub_adapter
 * row; the base adapter's data list supplies the items and their order.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.SectionListBean;

import java.util.ArrayList;
import java.util.List;

public class SectionSubAdapter extends BaseQuickAdapter<SectionListBean.SubBean, BaseViewHolder> {
	private List<SectionListBean.SubBean> arrayBean = new ArrayList<>();
	private Context context;
	public SectionSubAdapter(Context context, List<SectionListBean.SubBean> bean) {
		super(R.layout.section_sub_adapter,bean);
		this.context = context;
		arrayBean = bean;
	}

	@Override
	protected void convert(BaseViewHolder helper, SectionListBean.SubBean bean) {
		helper.setText(R.id.textSub,bean.getName());
	}

}
