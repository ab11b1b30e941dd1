/*
 * Binds each reward record to an item_reward_list row, showing a circular avatar, the username,
 * the formatted date and the score with a leading icon that depends on the score's kind. Tapping
 * the avatar opens OtherInfoActivity for that record's ruid.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.RewardListResponse;
import com.cyvimex.jiazaixianxian.ui.person.activity.OtherInfoActivity;
import com.cyvimex.jiazaixianxian.utils.BaseUtil;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter<RewardListResponse.ListEntity, BaseViewHolder> {
    public RewardListAdapter(List<RewardListResponse.ListEntity> data) {
        super(R.layout.item_reward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardListResponse.ListEntity item) {
        ImageView img_avatar = helper.getView(R.id.img_avatar);
        ImageLoaderUtils.displayCircle(mContext, img_avatar, item.getAvatar());
        helper.setText(R.id.txt_username, item.getUsername());
        helper.setText(R.id.txt_date, BaseUtil.stampToDate(item.getDate()));
        TextView txt_sum = helper.getView(R.id.txt_sum);
        txt_sum.setText(item.getScore());
        // The cash icon is used only when getScore_name() equals this literal. Any other name,
        // including null, gets the points icon, because the literal is the receiver of equals.
        Drawable mDrawable = mContext.getResources().getDrawable("红包".equals(item.getScore_name()) ? R.mipmap.icon_cash : R.mipmap.icon_points);
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
        // intrinsic size first; without bounds it would draw at zero size.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        txt_sum.setCompoundDrawables(mDrawable, null, null, null);

        img_avatar.setOnClickListener(new View.OnClickListener() {// 头像点击事件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherInfoActivity.class);
                // The row's final item is captured by the listener, so each avatar opens the
                // profile of its own record's ruid, sent under the "uid" key.
                intent.putExtra("uid", item.getRuid());
                mContext.startActivity(intent);
            }
        });
    }

}
