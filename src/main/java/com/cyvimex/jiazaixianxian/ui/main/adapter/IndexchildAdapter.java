/*
 * Binds home-feed rows to one shared row layout and routes row clicks to detail screens. Each row
 * shows at most one of five blocks: left image, right image, multi image, video or ad. convert
 * hides every block, then calls setNews when pool_status is exactly "0" and setPool for any other
 * non-empty value. While pool_status is null or empty nothing is bound, so setPool_status must run
 * before rows bind. setNews reads the pics, author, subject and views fields of ContentBean, while
 * setPool reads img, title, popularity and showtime.
 */
package com.cyvimex.jiazaixianxian.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.BootBean;
import com.cyvimex.jiazaixianxian.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.jiazaixianxian.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.jiazaixianxian.ui.main.activity.VideoInfoActivity;
import com.cyvimex.jiazaixianxian.utils.BaseUtil;
import com.cyvimex.jiazaixianxian.utils.SkipUtil;
import com.cyvimex.jiazaixianxian.widget.LevelView;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.util.StringUtils;

public class IndexchildAdapter extends BaseQuickAdapter<BootBean.ContentBean, BaseViewHolder> {
    /**
     * The same list object passed to the base adapter, so a click position indexes the item that
     * was bound at that position.
     */
    private List<BootBean.ContentBean> arrayData =new ArrayList<>();
    /**
     * Starts every detail activity and loads images in setPool and in ad rows; setNews uses the
     * base class mContext instead.
     */
    private Context context;
    /**
     * Selects the row mode: "0" binds news rows, any other non-empty value binds pool rows, and
     * null or empty binds nothing.
     */
    private String pool_status;

    /**
     * Every row inflates index_page_adapter; the list is kept in arrayData as well as handed to
     * the base, so both refer to the same items.
     */
    public IndexchildAdapter(Context context, List<BootBean.ContentBean> data) {
        super(R.layout.index_page_adapter, data);
        this.context=context;
        arrayData =data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BootBean.ContentBean contentBean) {
        // Without a pool_status the row is left as its layout or its last bind left it.
        if(!StringUtils.isEmpty(pool_status)){
            // Every block is hidden first so a recycled row never keeps an earlier item's block.
            for (int id : new int[]{R.id.index_image_left, R.id.index_image_right, R.id.index_image_multi,
                    R.id.index_mode_video, R.id.index_mode_ad}) {
                viewHolder.getView(id).setVisibility(View.GONE);
            }
            // Only the exact string "0" selects news; for example "1" or "2" both go to setPool.
            if(TextUtils.equals(pool_status,"0")){
                setNews(viewHolder, contentBean);
            }else{
                setPool(viewHolder, contentBean);
            }


            // The listener belongs to the adapter, not to the row, so every bind replaces it with
            // an equivalent one. It reads arrayData and pool_status when the click happens, not at
            // bind time.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    //无广告类型且有内容类型
                    if(BaseUtil.isEmpty(arrayData.get(position).getAdtype()) && !BaseUtil.isEmpty(arrayData.get(position).getType())) {
                        // Content rows pass cid as "tid": type "2" opens the Biu detail, "3" opens
                        // a thread with juheFlag set, and any other type opens a plain thread.
                        if(TextUtils.equals(arrayData.get(position).getType(),"2")){
                            Intent intent=new Intent(context, BiuinfoActivity.class);
                            intent.putExtra("name","详情");
                            intent.putExtra("tid",arrayData.get(position).getCid());
                            context.startActivity(intent);
                        }else if(TextUtils.equals(arrayData.get(position).getType(),"3")){
                            Intent intent = new Intent(context, ThreadInfoActivity.class);
                            intent.putExtra("tid", arrayData.get(position).getCid());
                            intent.putExtra("juheFlag", true);
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context, ThreadInfoActivity.class);
                            intent.putExtra("tid", arrayData.get(position).getCid());
                            context.startActivity(intent);
                        }
                    //广告
                    }else if(!BaseUtil.isEmpty(arrayData.get(position).getAdtype()) && BaseUtil.isEmpty(arrayData.get(position).getType())) {
                        // Reached only when adtype is set and type is empty; an adtype other than
                        // "adv" makes the click do nothing.
                        if(TextUtils.equals(arrayData.get(position).getAdtype(),"adv")){//广告
                            SkipUtil.adsJump(arrayData.get(position).getAdvean(),context,false);
                        }
                    }else if(TextUtils.equals(pool_status,"0")){
                        // Reached when adtype and type are both empty or both set. In news mode
                        // this opens the thread by tid rather than cid; in pool mode the click
                        // does nothing.
                        Intent intent = new Intent(context, ThreadInfoActivity.class);
                        intent.putExtra("tid", arrayData.get(position).getTid());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    //pool_status为0时的列表项
    private void setNews(BaseViewHolder viewHolder, BootBean.ContentBean contentBean) {
        // A row with an adtype other than "adv" matches neither branch and shows no block.
        if (BaseUtil.isEmpty(contentBean.getAdtype())) {
            //一图或两图
            if (contentBean.getPics().size() == 1 || contentBean.getPics().size() == 2) {
                // getPics is sized here, so it must be non-null. One or two pictures both use the
                // left block.
                viewHolder.getView(R.id.index_image_left).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);

                //用户信息
                LevelView levelView= viewHolder.getView(R.id.left_level_view);
                // An empty author marks an anonymous post: a fixed name, no level badge, and the
                // default avatar instead of the user's own.
                if(BaseUtil.isEmpty(contentBean.getAuthor())){
                    viewHolder.setText(R.id.left_text_name,"匿名");
                    levelView.setVisibility(View.GONE);
                    ImageLoaderUtils.display(mContext, viewHolder.getView(R.id.left_image_user),contentBean.getDefault_avatar());
                }else{
                    viewHolder.setText(R.id.left_text_name, contentBean.getAuthor());
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setData(contentBean.getUsergroup());
                    ImageLoaderUtils.display(mContext, viewHolder.getView(R.id.left_image_user),contentBean.getAvatar());
                }

                viewHolder.setText(R.id.left_text_title, contentBean.getSubject());
                viewHolder.setText(R.id.left_text_views, "阅读 " + contentBean.getViews());
                // Only pics[0] is shown, even when the item has two.
                ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.left_image_pic),contentBean.getPics().get(0));
                viewHolder.setText(R.id.left_text_time,contentBean.getTime());

            //其余图片数(三图时显示图片)
            } else  {
                // Reached for zero or three or more pictures. For example, four pics show the
                // multi block with all three image slots hidden.
                viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                //用户信息
                LevelView levelView= viewHolder.getView(R.id.multi_level_view);
                if(BaseUtil.isEmpty(contentBean.getAuthor())){
                    viewHolder.setText(R.id.multi_text_name,"匿名");
                    levelView.setVisibility(View.GONE);
                    ImageLoaderUtils.displayCircle(mContext, viewHolder.getView(R.id.multi_image_user),contentBean.getDefault_avatar());
                }else{
                    viewHolder.setText(R.id.multi_text_name, contentBean.getAuthor());
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setData(contentBean.getUsergroup());
                    ImageLoaderUtils.displayCircle(mContext, viewHolder.getView(R.id.multi_image_user),contentBean.getAvatar());
                }
                viewHolder.setText(R.id.multi_text_title, contentBean.getSubject());
                viewHolder.setText(R.id.multi_text_views, "阅读 " + contentBean.getViews());
                viewHolder.setText(R.id.multi_text_time,contentBean.getTime());
                // Slots are hidden first so a recycled row drops pictures from an earlier item;
                // they reappear only at exactly three pictures.
                viewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);
                if (contentBean.getPics().size() == 3) {
                    viewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_0),contentBean.getPics().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_1),contentBean.getPics().get(1));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, viewHolder.getView(R.id.multi_img_2),contentBean.getPics().get(2));
                }
            }
            //广告
        } else  if (TextUtils.equals(contentBean.getAdtype(), "adv")) {
            // For adv rows advean must be non-null; its image and title fill the ad block.
            viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_mode_ad).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2adv(context, viewHolder.getView(R.id.ad_image_pic), contentBean.getAdvean().getImage());
            viewHolder.setText(R.id.ad_text_title, contentBean.getAdvean().getTitle());
        }
    }

    //pool_status不为0时的列表项
    private void setPool(BaseViewHolder viewHolder, BootBean.ContentBean contentBean) {
        // setPool never uses the left block, so it is hidden before any branch is chosen.
        viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
        //除广告
        if (BaseUtil.isEmpty(contentBean.getAdtype())) {
            //视频
            if(TextUtils.equals(contentBean.getType(),"4")) {
                // Type "4" is checked before image count, so a video item with one or two images
                // still shows the player.
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.setText(R.id.video_text_title, contentBean.getTitle());
                viewHolder.setText(R.id.video_text_count, contentBean.getPopularity());
                viewHolder.setText(R.id.video_text_time, contentBean.getShowtime());
                viewHolder.setText(R.id.video_text_lenth,contentBean.getLengthtime());
                JCVideoPlayerStandard jcVideoPlayerStandard = viewHolder.getView(R.id.jcVideoPlayerStandard);
                // The static user-action listener reads this holder back from the current player;
                // without the tag its instanceof check fails and no row tag is written.
                jcVideoPlayerStandard.setTag(viewHolder);
                // setUp and the thumbnail load run only when extra, the source passed to setUp, is
                // non-empty and the img checks pass. Otherwise this bind leaves the player as it
                // was.
                if (!BaseUtil.isEmpty(contentBean.getExtra()) && !BaseUtil.isList(contentBean.getImg()) && contentBean.getImg().size()>0) {
                    jcVideoPlayerStandard.setUp(contentBean.getExtra(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL);
                    ImageLoaderUtils.displayVideoImage(context, jcVideoPlayerStandard.thumbImageView,contentBean.getImg().get(0));

                }
                // At click time the item is looked up again with indexOf, which returns the first
                // equal item in the data. The click sends that item's cid as "aid", together with
                // the player's current playback position.
                viewHolder.getView(R.id.layoutVideo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoInfoActivity.class);
                        intent.putExtra("aid", arrayData.get(getData().indexOf(contentBean)).getCid());
                        intent.putExtra("position", jcVideoPlayerStandard.getCurrentPositionWhenPlaying());
                        context.startActivity(intent);
                    }
                });

                // This is a static listener shared by all players. Each video bind overwrites it,
                // so events find the row of the playing list player through the player's tag.
                // The row's tag is "video_" plus the 1-based index; for example, index 2 gives "video_3".
                JCVideoPlayerStandard.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int type, String url, int screen, Object... objects) {
                        switch (type) {
                            case JCUserAction.ON_CLICK_START_ICON:
                            case JCUserAction.ON_CLICK_RESUME:
                            case JCUserActionStandard.ON_CLICK_START_THUMB:
                                Object playing = JCVideoPlayerManager.getCurrentJcvd().getTag();
                                if (playing instanceof BaseViewHolder) {
                                    ((BaseViewHolder) playing).getConvertView().setTag("video_"+(((BaseViewHolder) playing).getLayoutPosition()+1));
                                }
                                break;
                        }

                    }
                });
            //一图或两图
                }else if (contentBean.getImg().size() == 1 || contentBean.getImg().size() == 2) {
                // Only img[0] is shown. getImg is sized for every non-video row, so it must be
                // non-null.
                viewHolder.getView(R.id.index_image_right).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                ImageLoaderUtils.displayRoundedCorners2(context, viewHolder.getView(R.id.right_image_pic), contentBean.getImg().get(0));
                viewHolder.setText(R.id.right_text_title, contentBean.getTitle());
                viewHolder.setText(R.id.right_text_time, contentBean.getShowtime());
                viewHolder.setText(R.id.right_text_views, "阅读 " + contentBean.getPopularity());
                // For example, a total of "5" shows "5 图", while null, empty or "0" hides the
                // count label.
                if (BaseUtil.isEmpty(contentBean.getTotal()) || TextUtils.equals(contentBean.getTotal(), "0")) {
                    viewHolder.getView(R.id.right_text_count).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.right_text_count).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.right_text_count, contentBean.getTotal() + " 图");
                }
                //其余图片数(三图时显示图片)
            } else  {
                // Covers zero or three or more images. The author section is hidden because
                // setPool fills no author data.
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_layour_user).setVisibility(View.GONE);
                viewHolder.setText(R.id.multi_text_title, contentBean.getTitle());
                viewHolder.setText(R.id.multi_text_views, "阅读 " + contentBean.getPopularity());
                viewHolder.setText(R.id.multi_text_time, contentBean.getShowtime());
                viewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);
                // Pictures appear only at exactly three; for example, five images leave all three
                // slots hidden.
                if (contentBean.getImg().size() == 3) {
                    viewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(context, viewHolder.getView(R.id.multi_img_0), contentBean.getImg().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(context, viewHolder.getView(R.id.multi_img_1), contentBean.getImg().get(1));
                    ImageLoaderUtils.displayRoundedCorners2(context, viewHolder.getView(R.id.multi_img_2), contentBean.getImg().get(2));
                }
            }
            //广告
        } else  if (TextUtils.equals(contentBean.getAdtype(), "adv")) {
            // For adv rows advean must be non-null, as in setNews.
            viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
            viewHolder.getView(R.id.index_mode_ad).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2adv(context, viewHolder.getView(R.id.ad_image_pic), contentBean.getAdvean().getImage());
            viewHolder.setText(R.id.ad_text_title, contentBean.getAdvean().getTitle());
        }
    }





    public String getPool_status() {
        return pool_status;
    }

    /**
     * convert reads this value on each bind, so a change affects only rows bound after it.
     */
    public void setPool_status(String pool_status) {
        this.pool_status = pool_status;
    }

}
