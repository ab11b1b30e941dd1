/*
 * Lists share targets inside a NormalShareDialog. Each tap closes that dialog, then either shares
 * a web page to the item's platform through a UMeng ShareAction or runs a local action. The local
 * actions copy the URL, collect, delete, or open a report-reason picker. The page fields come only
 * from setShareData, and collect and delete go to the callback from setSharedSon, so both setters
 * must run before an item is tapped.
 */
package com.cyvimex.jiazaixianxian.ui.main.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.ShareBean;
import com.cyvimex.jiazaixianxian.utils.ShareCallBack_Son;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.util.StringUtils;

public class SharechildAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private UMShareListener umShareListener;
    private NormalShareDialog dialog;
    private NormalSelectionDialog btmdialog;
    /**
     * Read only at tap time. The copy action calls url.trim(), so url must be non-null by then.
     */
    private String url;
    private String iconurl;
    private String title;
    private String content;
    /**
     * Receives the collect and delete actions; it must be set before either item is tapped.
     */
    private ShareCallBack_Son sharedSon;


    /**
     * umShareListener receives the share results; dialog is the sheet hosting this list and is
     * closed on every tap.
     */
    public SharechildAdapter(Context context, List<ShareBean> data,UMShareListener umShareListener,NormalShareDialog dialog) {
        super(R.layout.share_item_lay, data);
        this.umShareListener=umShareListener;
        this.dialog=dialog;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ShareBean contentBean) {

        viewHolder.setBackgroundRes(R.id.share_icon, contentBean.getIcon());
        viewHolder.setText(R.id.share_text, contentBean.getName());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before any action runs, including the one that opens the report
                // dialog.
                dialog.dismiss();
                // A non-null platform marks a real share target; null marks a local action chosen
                // by getAction.
                if(contentBean.getShare_media()!=null){
                    UMImage image = null;
                    // Without an icon URL, the bundled share_icon becomes the thumbnail.
                    if(StringUtils.isEmpty(iconurl)){
                        image = new UMImage(mContext, R.mipmap.share_icon);//资源文件
                    }else{
                        image = new UMImage(mContext, iconurl);//网络文件
                    }
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(content);
                    // The ShareAction is built from mContext cast to Activity, so the adapter's
                    // context must be an Activity.
                    new ShareAction((Activity) mContext).setPlatform(contentBean.getShare_media()).setCallback(umShareListener).withMedia(web).share();
                }else{
                    // An action matching none of the four strings does nothing beyond closing the
                    // sheet.
                    if(TextUtils.equals(contentBean.getAction(),"copy")){
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null,url.trim()));  // 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                        ToastUitl.showShort("内容已复制到剪切板");
                    }else if(TextUtils.equals(contentBean.getAction(),"collect")){
                        sharedSon.collect();//收藏
                    }else if(TextUtils.equals(contentBean.getAction(),"report")){
                        report();
                    }else if(TextUtils.equals(contentBean.getAction(),"delete")){
                        sharedSon.delete();//删除
                    }
                }
            }
        });

    }
    //设置分享
    public void setShareData(String iconurl, String sharedata, String title, String content){
        this.iconurl=iconurl;
        this.url=sharedata;
        this.title=title;
        this.content=content;
    }

    public void setSharedSon(ShareCallBack_Son sharedSon) {
        this.sharedSon = sharedSon;
    }

    /**
     * Tapping any reason only shows a success toast and closes the picker; the chosen position is
     * not used.
     */
    private void report() {

        // The picker is kept in a field because the item listener runs after build returns and
        // needs it in order to dismiss it.
        btmdialog = new NormalSelectionDialog.Builder(mContext)
                .setlTitleVisible(true)
                .setTitleHeight(65)
                .setTitleText("请选择举报的理由")
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        ToastUitl.showShort("举报成功！");
                        btmdialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();


        ArrayList<String> list = new ArrayList<String>();
        list.add("地域攻击");
        list.add("淫秽色情");
        list.add("营销诈骗");
        list.add("其他理由");
        btmdialog.setDataList(list);
        btmdialog.show();
    }

}
