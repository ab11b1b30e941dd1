/*
 * Renders SharechildAdapter's share rows in a RecyclerView and checks what tapping each row does.
 * show() builds the adapter with a share listener and a ShareCallBack_Son that both write to log,
 * sets the share link (with surrounding spaces), title and description, and idles the looper.
 * tap() shows the dialog, clicks a row and requires the dialog to be dismissed. Platform rows are
 * checked through the chooser intent they start, action rows through the clipboard, toasts,
 * dialogs and log.
 */
package com.cyvimex.jiazaixianxian.ui.main.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.ShareBean;
import com.cyvimex.jiazaixianxian.utils.ShareCallBack_Son;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.NormalShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class SharechildAdapterTest {
    Activity a;
    NormalShareDialog dialog;
    RecyclerView rv;
    List<String> log = new ArrayList<>();

    void show(String iconurl, ShareBean... beans) {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new NormalShareDialog(a);
        SharechildAdapter ad = new SharechildAdapter(a, asList(beans), new UMShareListener() {
            public void onStart(SHARE_MEDIA p) { log.add("start " + p); }
            public void onResult(SHARE_MEDIA p) { log.add("result " + p); }
            public void onError(SHARE_MEDIA p, Throwable t) { log.add("error " + p); }
        }, dialog);
        // The link keeps its leading and trailing spaces so the tests can tell where it gets
        // trimmed.
        ad.setShareData(iconurl, " http://h/1 ", "T", "D");
        ad.setSharedSon(new ShareCallBack_Son() {
            public void collect() { log.add("collect"); }
            public void delete() { log.add("delete"); }
        });
        rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(ad);
        a.setContentView(rv);
        shadowOf(getMainLooper()).idle();
    }

    static ShareBean bean(int icon, SHARE_MEDIA m, String action) {
        // The row name is "n" plus the icon id, which makes each row's label predictable.
        return new ShareBean(icon, "n" + icon, m, action);
    }

    void tap(int i) {
        // The dialog is shown first, so the isShowing check after the click proves the tap
        // dismissed it.
        dialog.show();
        rv.getChildAt(i).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    Intent shared() {
        // The share is started as a chooser, and the send intent travels in its EXTRA_INTENT.
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static List<TextView> texts(View v, List<TextView> out) {
        // Depth-first, parent before children, keeping only TextViews currently shown, so the list
        // follows on-screen order.
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void platformRowSharesWebPage() {
        show("http://h/i.png", bean(R.mipmap.icon_cash, SHARE_MEDIA.WEIXIN, null),
                bean(R.mipmap.icon_points, SHARE_MEDIA.QQ, null));
        View row = rv.getChildAt(1);
        // The row's label and icon come from its bean; the icon is compared by drawable constant
        // state.
        assertEquals("n" + R.mipmap.icon_points, ((TextView) row.findViewById(R.id.share_text)).getText().toString());
        assertEquals(a.getDrawable(R.mipmap.icon_points).getConstantState(),
                row.findViewById(R.id.share_icon).getBackground().getConstantState());
        tap(1);
        Intent send = shared();
        // The shared text keeps the untrimmed link; title and description go to EXTRA_SUBJECT and
        // EXTRA_TITLE, and the icon URL to EXTRA_STREAM.
        assertEquals(" http://h/1 ", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("D", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Uri.parse("http://h/i.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The listener hears start and then result for the chosen platform.
        assertEquals(asList("start QQ", "result QQ"), log);
    }

    @Test
    public void emptyIconUrlSharesBundledIcon() {
        // An empty icon URL makes the share use the app's share_icon as an android.resource URI.
        show("", bean(0, SHARE_MEDIA.SINA, null));
        tap(0);
        assertEquals(Uri.parse("android.resource://" + a.getPackageName() + "/" + R.mipmap.share_icon),
                shared().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void copyCollectDeleteAndOtherActions() {
        show("", bean(0, null, "other"), bean(0, null, "copy"), bean(0, null, "collect"), bean(0, null, "delete"));
        // An unknown action only closes the dialog: no toast, no started activity, no new dialog
        // and no callback.
        tap(0);
        assertNull(getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(log.isEmpty());
        tap(1);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
        // copy puts the trimmed link on the clipboard and shows a toast.
        assertEquals("http://h/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容已复制到剪切板", getTextOfLatestToast());
        tap(2);
        tap(3);
        // collect and delete reach the ShareCallBack_Son callbacks in tap order.
        assertEquals(asList("collect", "delete"), log);
    }

    @Test
    public void reportAsksReasonAndToasts() {
        show("", bean(0, null, "report"));
        tap(0);
        Dialog d = ShadowDialog.getLatestDialog();
        List<TextView> views = texts(d.getWindow().getDecorView(), new ArrayList<>());
        List<String> shown = new ArrayList<>();
        for (TextView t : views) shown.add(t.getText().toString());
        // The report dialog lists a title, four reasons and a cancel entry, in that order.
        assertEquals(asList("请选择举报的理由", "地域攻击", "淫秽色情", "营销诈骗", "其他理由", "取消"), shown);
        // Index 3 is the third reason; picking it shows the success toast and closes the dialog.
        views.get(3).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("举报成功！", getTextOfLatestToast());
        assertFalse(d.isShowing());
    }
}
