/*
 * Renders a section's list, where each row is either a thread drawn by one of three templates or
 * an advertisement. convert picks one of six layout blocks by adtype, then by template "7", "8" or
 * "9", and for the first two by picture count. A private filler for each thread block then writes
 * into that block's views, while ad rows are filled inline. The click listener set in the
 * constructor uses the same adtype split: threads open ThreadInfoActivity with their tid, and
 * "adv" rows pass their ad bean to SkipUtil.adsJump. Rows of any other adtype show no block and
 * ignore clicks.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.SectionListBean;
import com.cyvimex.jiazaixianxian.utils.BaseUtil;
import com.cyvimex.jiazaixianxian.utils.SkipUtil;
import com.cyvimex.jiazaixianxian.widget.LevelView;

import java.util.List;

public class SectionListAdapter extends BaseQuickAdapter<SectionListBean.SectionBean, BaseViewHolder>{
	public SectionListAdapter(List<SectionListBean.SectionBean> bean) {
		super(R.layout.section_list_adapter,bean);
		// The listener reads getData() at click time, so position indexes the list as it is then,
		// not as it was at construction.
		this.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A row whose adtype BaseUtil.isEmpty reports empty is a thread and is opened by
				// its tid; this test must agree with the one in convert, or a row would look like
				// one kind and act like another.
				if(BaseUtil.isEmpty(getData().get(position).getAdtype())){
					Intent intent = new Intent(mContext, ThreadInfoActivity.class);
					intent.putExtra("tid", getData().get(position).getTid());
					mContext.startActivity(intent);
				} else if(TextUtils.equals(getData().get(position).getAdtype(), "adv")){
					// Only the exact adtype "adv" jumps, and its ad bean is handed over as is.
					SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
				}
			}
		});
	}

	/**
	 * All six layout blocks are hidden first, because a recycled row may still show the block of
	 * an earlier item; an item of no known template or ad type shows none.
	 */
	@Override
	protected void convert(BaseViewHolder helper, SectionListBean.SectionBean bean) {
		// These six ids are the complete set of blocks in section_list_adapter; a new block added
		// to the layout must be added here too, or recycled rows could keep showing it.
		for (int id : new int[]{R.id.seven_image_multi, R.id.seven_image_left, R.id.eight_image_multi,
				R.id.eight_image_single, R.id.nine_image_single, R.id.section_mode_ad}) {
			helper.getView(id).setVisibility(View.GONE);
		}

		//如果不是广告
		if(BaseUtil.isEmpty(bean.getAdtype())){
			//如果7 且没有图片 或者 填入多图图
			if(TextUtils.equals(bean.getTemplate(), "7")){
				// Template 7 uses the grid block when there are exactly three pictures or none.
				// Any other count (1, 2, 4 or more) uses the left-image block, which shows only
				// the first picture; for example, two pictures go to seven_image_left and only
				// pics[0] is loaded.
				if(bean.getPics().size()==3 || bean.getPics().size() == 0){
					helper.getView(R.id.seven_image_multi).setVisibility(View.VISIBLE);
					helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
					helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
					helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
					helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
					helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
					setSevenImageMulti(helper,bean);
				}else{
					helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
					helper.getView(R.id.seven_image_left).setVisibility(View.VISIBLE);
					helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
					helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
					helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
					helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
					setSevenImageLeft(helper,bean);
				}
			}else if(TextUtils.equals(bean.getTemplate(),"8")){
				// Template 8 splits the same way: 0 or 3 pictures go to the grid block, and every
				// other count goes to the single-image block.
				if(bean.getPics().size()==3 || bean.getPics().size() == 0){
					helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
					helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
					helper.getView(R.id.eight_image_multi).setVisibility(View.VISIBLE);
					helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
					helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
					helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
					setEightImageMulti(helper,bean);
				}else{
					helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
					helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
					helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
					helper.getView(R.id.eight_image_single).setVisibility(View.VISIBLE);
					helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
					helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
					setEightImageSingle(helper,bean);
				}
			}else if(TextUtils.equals(bean.getTemplate(),"9")){
				// Template 9 has a single layout whatever the picture count; setNineImageSingle
				// itself handles the case of no pictures.
				helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
				helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
				helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
				helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
				helper.getView(R.id.nine_image_single).setVisibility(View.VISIBLE);
				helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
				setNineImageSingle(helper,bean);
			}
		}else{
			//如果时广告
			if(TextUtils.equals(bean.getAdtype(),"adv")){
				// An "adv" row needs a non-null ad bean, since its image and title are read here
				// without a check.
				helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
				helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
				helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
				helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
				helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
				helper.getView(R.id.section_mode_ad).setVisibility(View.VISIBLE);
				// The ad block holds only an image and a title; thread fields such as author, time
				// or views are not shown for ads.
				ImageLoaderUtils.displayRoundedCorners2adv(mContext,helper.getView(R.id.ad_image_pic),bean.getAdvean().getImage());
				helper.setText(R.id.ad_text_title,bean.getAdvean().getTitle());
			}
		}
	}

	/**
	 * Fills the template 7 grid block. When the author is empty, the row is shown as anonymous:
	 * the name gets a fixed placeholder, the level badge is hidden and default_avatar is loaded
	 * instead of the user's avatar.
	 */
	private void setSevenImageMulti(BaseViewHolder helper,SectionListBean.SectionBean bean){
		LevelView multi_level_view = helper.getView(R.id.multi_level_view);

		ImageLoaderUtils.display(mContext,helper.getView(R.id.multi_image_user),bean.getAvatar());
		helper.setText(R.id.multi_text_title,bean.getSubject());
		helper.setText(R.id.multi_text_views,"阅读 "+bean.getViews());
		helper.setText(R.id.multi_text_time,bean.getTime());
		if(BaseUtil.isEmpty(bean.getAuthor())){
			helper.setText(R.id.multi_text_name,"匿名");
			multi_level_view.setVisibility(View.GONE);
			ImageLoaderUtils.display(mContext,helper.getView(R.id.multi_image_user),bean.getDefault_avatar());
		}else{
			helper.setText(R.id.multi_text_name,bean.getAuthor());
			multi_level_view.setVisibility(View.VISIBLE);
			multi_level_view.setData(bean.getUsergroup());
			ImageLoaderUtils.display(mContext,helper.getView(R.id.multi_image_user),bean.getAvatar());
		}


		//宫格视图
		helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
		helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
		helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
		if(bean.getPics().size()==3){
			helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
			helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
			helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.multi_img_0),bean.getPics().get(0));
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.multi_img_1),bean.getPics().get(1));
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.multi_img_2),bean.getPics().get(2));
		}
	}

	/**
	 * Fills the template 7 left-image block with title, view count, time and author. Convert
	 * routes here only counts other than 0 and 3, so at least one picture is present and pics[0]
	 * is shown.
	 */
	private void setSevenImageLeft(BaseViewHolder helper,SectionListBean.SectionBean bean){
		LevelView left_level_view = helper.getView(R.id.left_level_view);

		helper.setText(R.id.left_text_title,bean.getSubject());
		helper.setText(R.id.left_text_views,"阅读 "+bean.getViews());
		helper.setText(R.id.left_text_time,bean.getTime());
		if(BaseUtil.isEmpty(bean.getAuthor())){
			helper.setText(R.id.left_text_name,"匿名");
			left_level_view.setVisibility(View.GONE);
			ImageLoaderUtils.display(mContext,helper.getView(R.id.left_image_user),bean.getDefault_avatar());
		}else{
			helper.setText(R.id.left_text_name,bean.getAuthor());
			left_level_view.setVisibility(View.VISIBLE);
			left_level_view.setData(bean.getUsergroup());
			ImageLoaderUtils.display(mContext,helper.getView(R.id.left_image_user),bean.getAvatar());
		}
		
		// The size check keeps get(0) from throwing if this method is called with an empty picture
		// list.
		if(bean.getPics().size()>0){
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.left_image_pic),bean.getPics().get(0));
		}
	}

	/**
	 * Fills the template 8 grid block. It follows the same author and grid rules as template 7 but
	 * shows no view count, and it adds field1 as an optional warning line.
	 */
	private void setEightImageMulti(BaseViewHolder helper,SectionListBean.SectionBean bean){
		LevelView section_level_view = helper.getView(R.id.eight_level_view);

		ImageLoaderUtils.display(mContext,helper.getView(R.id.eight_multi_image_user),bean.getAvatar());
		helper.setText(R.id.eight_multi_text_title,bean.getSubject());
		helper.setText(R.id.eight_multi_text_time,bean.getTime());
		if(BaseUtil.isEmpty(bean.getAuthor())){
			helper.setText(R.id.eight_multi_text_name,"匿名");
			section_level_view.setVisibility(View.GONE);
			ImageLoaderUtils.display(mContext,helper.getView(R.id.eight_multi_image_user),bean.getDefault_avatar());
		}else{
			helper.setText(R.id.eight_multi_text_name,bean.getAuthor());
			section_level_view.setVisibility(View.VISIBLE);
			section_level_view.setData(bean.getUsergroup());
			ImageLoaderUtils.display(mContext,helper.getView(R.id.eight_multi_image_user),bean.getAvatar());
		}
		helper.getView(R.id.eight_multi_img_0).setVisibility(View.GONE);
		helper.getView(R.id.eight_multi_img_1).setVisibility(View.GONE);
		helper.getView(R.id.eight_multi_img_2).setVisibility(View.GONE);
		if(bean.getPics().size()==3){
			helper.getView(R.id.eight_multi_img_0).setVisibility(View.VISIBLE);
			helper.getView(R.id.eight_multi_img_1).setVisibility(View.VISIBLE);
			helper.getView(R.id.eight_multi_img_2).setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.eight_multi_img_0),bean.getPics().get(0));
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.eight_multi_img_1),bean.getPics().get(1));
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.eight_multi_img_2),bean.getPics().get(2));
		}
		TextView multi_text_warn = helper.getView(R.id.eight_multi_text_warn);
		// field1 is shown in BaseUtil's end color only when it is non-empty. Otherwise the line is
		// hidden, so a recycled row cannot keep an earlier item's warning.
		if(BaseUtil.isEmpty(bean.getField1())){
			multi_text_warn.setVisibility(View.GONE);
		}else{
			multi_text_warn.setVisibility(View.VISIBLE);
			multi_text_warn.setText(bean.getField1());
			multi_text_warn.setTextColor(BaseUtil.getEndColor_int());
		}
	}

	/**
	 * Fills the template 8 single-image block: title, view count, time, author with level badge,
	 * the first picture, and field1 as the colored warning line.
	 */
	private void setEightImageSingle(BaseViewHolder helper,SectionListBean.SectionBean bean){
		LevelView eight_single_level_view = helper.getView(R.id.eight_single_level_view);

		helper.setText(R.id.eight_single_text_title,bean.getSubject());
		helper.setText(R.id.eight_single_text_view,"阅读 "+bean.getViews());
		helper.setText(R.id.eight_single_text_time,bean.getTime());
		if(BaseUtil.isEmpty(bean.getAuthor())){
			helper.setText(R.id.eight_single_text_name,"匿名");
			eight_single_level_view.setVisibility(View.GONE);
			ImageLoaderUtils.display(mContext,helper.getView(R.id.eight_single_image_user),bean.getDefault_avatar());
		}else{
			helper.setText(R.id.eight_single_text_name,bean.getAuthor());
			eight_single_level_view.setVisibility(View.VISIBLE);
			eight_single_level_view.setData(bean.getUsergroup());
			ImageLoaderUtils.display(mContext,helper.getView(R.id.eight_single_image_user),bean.getAvatar());
		}
		if(bean.getPics().size()>0){
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.eight_single_img),bean.getPics().get(0));
		}

		// This follows the same rule as the grid block: the warning is hidden when field1 is empty
		// and colored with the end color otherwise.
		TextView eight_single_text_warn = helper.getView(R.id.eight_single_text_warn);
		if(BaseUtil.isEmpty(bean.getField1())){
			eight_single_text_warn.setVisibility(View.GONE);
		}else{
			eight_single_text_warn.setVisibility(View.VISIBLE);
			eight_single_text_warn.setText(bean.getField1());
			eight_single_text_warn.setTextColor(BaseUtil.getEndColor_int());
		}
	}

	/**
	 * Fills the template 9 block, which has no author. The picture and single_view are shown or
	 * hidden together depending on whether any picture exists, and only pics[0] is used.
	 */
	private void setNineImageSingle(BaseViewHolder helper,SectionListBean.SectionBean bean){
		if(bean.getPics().size()>0){
			helper.getView(R.id.single_img).setVisibility(View.VISIBLE);
			helper.getView(R.id.single_view).setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.single_img),bean.getPics().get(0));
		}else{
			helper.getView(R.id.single_img).setVisibility(View.GONE);
			helper.getView(R.id.single_view).setVisibility(View.GONE);
		}

		helper.setText(R.id.single_text_title,bean.getSubject());
		helper.setText(R.id.single_text_time,bean.getTime());

		// field1 to field5 each map to their own text view. Each view is shown with its text only
		// when its field is non-empty, and hidden otherwise.
		if(BaseUtil.isEmpty(bean.getField1())){
			helper.getView(R.id.single_text_info).setVisibility(View.GONE);
		}else{
			helper.getView(R.id.single_text_info).setVisibility(View.VISIBLE);
			helper.setText(R.id.single_text_info,bean.getField1());
		}
		TextView single_text_warn = helper.getView(R.id.single_text_warn);
		// Among the five fields, only field2 is tinted with the end color as a warning.
		if(BaseUtil.isEmpty(bean.getField2())){
			single_text_warn.setVisibility(View.GONE);
		}else{
			single_text_warn.setVisibility(View.VISIBLE);
			single_text_warn.setText(bean.getField2());
			single_text_warn.setTextColor(BaseUtil.getEndColor_int());
		}

		// field3, field4 and field5 fill the three custom slots in order, for example field4 goes
		// to single_text_custom2.
		if(BaseUtil.isEmpty(bean.getField3())){
			helper.getView(R.id.single_text_custom1).setVisibility(View.GONE);
		}else{
			helper.getView(R.id.single_text_custom1).setVisibility(View.VISIBLE);
			helper.setText(R.id.single_text_custom1,bean.getField3());
		}

		if(BaseUtil.isEmpty(bean.getField4())){
			helper.getView(R.id.single_text_custom2).setVisibility(View.GONE);
		}else{
			helper.getView(R.id.single_text_custom2).setVisibility(View.VISIBLE);
			helper.setText(R.id.single_text_custom2,bean.getField4());
		}

		if(BaseUtil.isEmpty(bean.getField5())){
			helper.getView(R.id.single_text_custom3).setVisibility(View.GONE);
		}else{
			helper.getView(R.id.single_text_custom3).setVisibility(View.VISIBLE);
			helper.setText(R.id.single_text_custom3,bean.getField5());
		}
	}
}
