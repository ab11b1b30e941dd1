/*
 * Binds each video entry into a list row holding an embedded list-mode video player, its thumbnail
 * and four text fields, and opens the detail activity when a row is tapped. BaseQuickAdapter calls
 * convert once per row it shows. The click handler reads the entry from getData() by position and
 * reads the playback point from the player inside the tapped row.
 */
package com.cyvimex.jiazaixianxian.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.VideoListBean;
import com.cyvimex.jiazaixianxian.ui.main.activity.VideoInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoListAdapter  extends BaseQuickAdapter<VideoListBean.Data.videoList,BaseViewHolder>{

    public VideoListAdapter() {
        // Every row is inflated from the single video_list_adpater layout, so all ids used in
        // convert must exist there.
        super(R.layout.video_list_adpater);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.Data.videoList item) {
        final JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.list_jcvideo);
        // getExtra is passed to the player as its source, set up in the list screen layout rather
        // than full screen.
        jcVideoPlayerStandard.setUp(item.getExtra(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST);
        // Each entry needs at least one image, since only the first element of getImg() becomes
        // the player's thumbnail.
        ImageLoaderUtils.displayVideoImage2(mContext, jcVideoPlayerStandard.thumbImageView, item.getImg().get(0));
        helper.setText(R.id.list_video_title,item.getTitle());
        helper.setText(R.id.list_video_count,item.getPopularity());
        helper.setText(R.id.list_video_time,item.getShowtime());
        helper.setText(R.id.list_video_lenth,item.getPlay_time());
        // Registers one adapter-wide listener on every bind; the tapped row's own player
        // supplies the resume position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,VideoInfoActivity.class);
                // The detail screen gets the entry's cid under the key aid and the row player's
                // current position under position.
                intent.putExtra("aid",getData().get(position).getCid());
                intent.putExtra("position",((JCVideoPlayerStandard) view.findViewById(R.id.list_jcvideo)).getCurrentPositionWhenPlaying());
                mContext.startActivity(intent);
            }
        });

    }
}
