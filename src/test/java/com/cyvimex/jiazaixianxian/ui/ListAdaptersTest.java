/*
 * Renders each list adapter in a Robolectric activity and checks its rows as compact strings.
 * show() puts an adapter into a RecyclerView laid out on a tall canvas, and beans() parses JSON
 * into bean lists. s(), shown() and each() turn row views into space-separated tokens, so one
 * assertEquals covers many views at once. tap() clicks a view and reports the activity it started,
 * so row binding and click routing are checked with the same helpers.
 */
package com.cyvimex.jiazaixianxian.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.TextView;
import com.bumptech.glide.request.GenericRequest;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.BootBean.ContentBean;
import com.cyvimex.jiazaixianxian.bean.RewardListResponse.ListEntity;
import com.cyvimex.jiazaixianxian.ui.bbs.adapter.*;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.*;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.SectionListBean.*;
import com.cyvimex.jiazaixianxian.ui.main.adapter.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static android.view.View.MeasureSpec.*;
import static com.cyvimex.jiazaixianxian.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * Order matters: shown() and each() emit one digit per id in this order, so "000001" on a SEC
     * row means only section_mode_ad is visible.
     */
    static final int[] SEC = {seven_image_multi, seven_image_left, eight_image_multi, eight_image_single, nine_image_single, section_mode_ad},
            IDX = {index_image_left, index_image_right, index_image_multi, index_mode_video, index_mode_ad};
    /**
     * Gson's lenient reading accepts the unquoted names and values used here and in every other
     * JSON string in this class.
     */
    static final String AD = "{adtype:adv,advean:{image:ai,title:AT,link:'http://x/ad'}}";
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    RecyclerView show(RecyclerView.Adapter a) {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        act.setContentView(rv);
        rv.setAdapter(a);
        return lay(rv);
    }

    static RecyclerView lay(RecyclerView rv) {
        // An exact height of 40000 pixels lets every row of these short lists be bound at once, so
        // row() finds a holder for each position; a row outside the laid-out area would make row()
        // throw.
        rv.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(40000, EXACTLY));
        rv.layout(0, 0, 720, 40000);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static <T> List<T> beans(Class<T> c, String json) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, c).getType());
    }

    /**
     * Each id gives one token: "-" when the view is not VISIBLE, the text of a TextView, the model
     * of the Glide request kept in the view tag (read by reflection from GenericRequest's private
     * model field), or "+" for a visible view without a tag. substring(1) drops the leading space,
     * so at least one id is needed; a visible avatar loaded from "av" yields "av".
     */
    static String s(View r, int... ids) throws Exception {
        Field f = GenericRequest.class.getDeclaredField("model");
        f.setAccessible(true);
        String o = "";
        for (int id : ids) {
            View v = r.findViewById(id);
            o += " " + (v.getVisibility() != View.VISIBLE ? "-" : v instanceof TextView ? ((TextView) v).getText()
                    : v.getTag() != null ? f.get(v.getTag()) : "+");
        }
        return o.substring(1);
    }

    /**
     * One digit per id, 1 for VISIBLE; e.g. only the first SEC id visible gives "100000".
     */
    static String shown(View r, int... ids) {
        String o = "";
        for (int id : ids) o += r.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        return o;
    }

    static String each(RecyclerView rv, int... ids) {
        String o = "";
        for (int n = 0; n < rv.getAdapter().getItemCount(); n++) o += " " + shown(row(rv, n), ids);
        return o.substring(1);
    }

    /**
     * Returns "none" when the click started nothing, "action data" for an implicit intent such as
     * an advert link, and otherwise the simple class name (the regex strips everything up to the
     * last dot) followed by the extras bundle.
     */
    String tap(View v) {
        v.performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        return i == null ? "none" : i.getComponent() == null ? i.getAction() + " " + i.getData()
                : i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getExtras();
    }

    @Test
    public void sectionListRowsAndTaps() throws Exception {
        RecyclerView rv = show(new SectionListAdapter(beans(SectionBean.class, "[{template:7,pics:[p0,p1,p2],author:A,usergroup:L,"
                + "avatar:av,default_avatar:d,subject:S,views:5,time:T,tid:t1}," + AD + ",{adtype:other,tid:t3}]")));
        View r = row(rv, 0);
        // Template 7 with three pictures shows only the seven_image_multi block, the advert row
        // only section_mode_ad, and adtype "other" shows none of the blocks.
        assertEquals("100000 000001 000000", shown(r, SEC) + " " + shown(row(rv, 1), SEC) + " " + shown(row(rv, 2), SEC));
        // The views count is shown with the prefix "阅读", and the image tokens are the Glide models
        // p0, p1, p2 and ai.
        assertEquals("A L S 阅读 5 T av p0 p1 p2 AT ai", s(r, multi_text_name, multi_level_view, multi_text_title, multi_text_views,
                multi_text_time, multi_image_user, multi_img_0, multi_img_1, multi_img_2) + " " + s(row(rv, 1), ad_text_title, ad_image_pic));
        // The plain row opens ThreadInfoActivity with its tid, the advert opens its link through
        // ACTION_VIEW, and the "other" row starts nothing.
        assertEquals("ThreadInfoActivity Bundle[{tid=t1}]|android.intent.action.VIEW http://x/ad|none",
                tap(r) + "|" + tap(row(rv, 1)) + "|" + tap(row(rv, 2)));
    }

    @Test
    public void sectionListBlockByTemplatePicturesAuthorFields() throws Exception {
        // Shared author fields; an empty author is expected to fall back to the anonymous name and
        // the default avatar.
        String au = ",avatar:av,default_avatar:d,usergroup:L,author:";
        List<SectionBean> l = beans(SectionBean.class, "[{template:7,pics:[]" + au + "''},{template:7,pics:[a]" + au + "''},"
                + "{template:7,pics:[a,b]" + au + "A},{template:7,pics:[a,b,c,d]},{template:8,pics:[a,b,c],field1:W" + au + "''},"
                + "{template:8,pics:[]" + au + "A},{template:8,pics:[a],field1:W" + au + "''},{template:8,pics:[a,b,c,d]" + au + "A},"
                + "{template:9,pics:[a],field1:f1,field3:f3,field5:f5},{template:9,pics:[],field2:f2,field4:f4}]");
        RecyclerView rv = show(new SectionListAdapter(l));
        // Template 7 picks the multi block with zero pictures and the left block with one, two or
        // four; template 8 picks eight_image_multi for three or zero pictures and
        // eight_image_single for one or four; both template 9 rows use nine_image_single.
        assertEquals("100000 010000 010000 010000 001000 001000 000100 000100 000010 000010", each(rv, SEC));
        // The zero-picture row hides all three images, and field1 W becomes the warning text of
        // template 8 rows that have it.
        assertEquals("- - - a W a b c - a W -", s(row(rv, 0), multi_img_0, multi_img_1, multi_img_2) + " " + s(row(rv, 1), left_image_pic)
                + " " + s(row(rv, 4), eight_multi_text_warn, eight_multi_img_0, eight_multi_img_1, eight_multi_img_2) + " "
                + s(row(rv, 5), eight_multi_text_warn) + " " + s(row(rv, 6), eight_single_img, eight_single_text_warn) + " "
                + s(row(rv, 7), eight_single_text_warn));
        // One name/avatar/level triple per block; n < 3 ? (n + 1) / 2 : n / 2 maps rows 0, 1, 2,
        // 4, 5, 6, 7 to triples 0, 1, 1, 2, 2, 3, 3, matching the blocks asserted above.
        int[][] u = {{multi_text_name, multi_image_user, multi_level_view}, {left_text_name, left_image_user, left_level_view},
                {eight_multi_text_name, eight_multi_image_user, eight_level_view}, {eight_single_text_name, eight_single_image_user, eight_single_level_view}};
        // Row 3 is left out because its JSON has no author fields; an empty author expects 匿名,
        // avatar d and a hidden level view, otherwise A, av and L.
        for (int n : new int[]{0, 1, 2, 4, 5, 6, 7})
            assertEquals(l.get(n).getAuthor().isEmpty() ? "匿名 d -" : "A av L", s(row(rv, n), u[n < 3 ? (n + 1) / 2 : n / 2]));
        int[] nine = {single_img, single_view, single_text_info, single_text_warn, single_text_custom1, single_text_custom2, single_text_custom3};
        // Row 8 shows its image, an untagged single_view, and field1, field3 and field5 in info,
        // custom1 and custom3; row 9 has no pictures, hides image and single_view and puts field2
        // and field4 in the same info and custom1 views.
        assertEquals("a + f1 - f3 - f5 - - - f2 - f4 -", s(row(rv, 8), nine) + " " + s(row(rv, 9), nine));
    }
    @Test
    public void sectionSubShowsNames() throws Exception {
        assertEquals("N2", s(row(show(new SectionSubAdapter(act, beans(SubBean.class, "[{name:N1},{name:N2}]"))), 1), textSub));
    }

    @Test
    public void sortCheckMarksZeroThenChosen() throws Exception {
        SortCheckAdapter a = new SortCheckAdapter(act, beans(SortBean.DataBean.ChoicesBean.class, "[{fieldname:F0},{fieldname:F1},{fieldname:F2}]"));
        RecyclerView rv = show(a);
        // Before any choice is made, only row 0 is marked; row 1 carries the name F1.
        assertEquals("F1 100", s(row(rv, 1), radioSort) + " " + marked(rv));
        // initHash takes the chosen positions; lay() runs a layout pass so the rebound rows show
        // position 2 as the only mark.
        a.initHash(new ArrayList<>(Arrays.asList(2)));
        assertEquals("001", marked(lay(rv)));
    }

    /**
     * Reads the first three rows: "1" for the pressed background with white text (-1 is
     * 0xFFFFFFFF), "0" for the normal background with 0xFF4C4C4C text, "?" for any other mix.
     */
    static String marked(RecyclerView rv) {
        String o = "";
        for (int n = 0; n < 3; n++) {
            TextView t = (TextView) row(rv, n);
            int bg = shadowOf(t.getBackground()).getCreatedFromResId(), c = t.getCurrentTextColor();
            o += bg == R.drawable.cycle_sort_pressed && c == -1 ? "1" : bg == R.drawable.cycle_sort_normal && c == 0xFF4C4C4C ? "0" : "?";
        }
        return o;
    }

    @Test
    public void rewardListRowAndAvatarTap() throws Exception {
        RecyclerView rv = show(new RewardListAdapter(beans(ListEntity.class,
                "[{avatar:av,username:U,date:1500000000,score:9,score_name:红包,ruid:r1},{score_name:积分}]")));
        // The date field is in seconds; the expected text formats 1500000000 s times 1000 as "%tF
        // %tR" in the JVM's default time zone.
        assertEquals(String.format("av U %tF %<tR 9", 1500000000000L), s(row(rv, 0), img_avatar, txt_username, txt_date, txt_sum));
        // score_name 红包 puts the cash icon at the left of the sum, the other name the points icon.
        for (int n = 0; n < 2; n++) assertEquals(n == 0 ? R.mipmap.icon_cash : R.mipmap.icon_points, shadowOf(
                row(rv, n).<TextView>findViewById(txt_sum).getCompoundDrawables()[0]).getCreatedFromResId());
        // Tapping the avatar opens OtherInfoActivity with the row's ruid passed as uid.
        assertEquals("OtherInfoActivity Bundle[{uid=r1}]", tap(row(rv, 0).findViewById(img_avatar)));
    }

    RecyclerView index(String pool, String json) {
        IndexchildAdapter a = new IndexchildAdapter(act, beans(ContentBean.class, json));
        // Pool status is set before show() so that the first binding already sees it.
        a.setPool_status(pool);
        return show(a);
    }

    @Test
    public void indexNewsCardsAndTapsByType() throws Exception {
        RecyclerView rv = index("0", "[{pics:[a],author:A,usergroup:L,avatar:av,subject:S,views:5,time:T,type:1,cid:c1},"
                + "{pics:[a,b],type:2,cid:c2},{pics:[a,b,c],author:B,type:3,cid:c3},{pics:[]},{pics:[a,b,c,d],tid:t5}," + AD + ",{adtype:other}]");
        // With pool "0", one or two pictures choose the left card, zero, three or four the multi
        // card, the advert its own card, and adtype "other" no card.
        assertEquals("10000 10000 00100 00100 00100 00001 00000", each(rv, IDX));
        assertEquals("A L S 阅读 5 T av a", s(row(rv, 0), left_text_name, left_level_view, left_text_title, left_text_views,
                left_text_time, left_image_user, left_image_pic));
        int[] m = {multi_text_name, multi_img_0, multi_img_1, multi_img_2};
        // Rows without an author show 匿名, and rows with zero or four pictures hide all three
        // images.
        assertEquals("B a b c 匿名 - - - 匿名 - - - AT ai", s(row(rv, 2), m) + " " + s(row(rv, 3), m) + " " + s(row(rv, 4), m) + " "
                + s(row(rv, 5), ad_text_title, ad_image_pic));
        String t = "";
        // Row 3 is skipped; the others map to the expected taps below.
        for (int n : new int[]{0, 1, 2, 4, 5}) t += tap(row(rv, n)) + "|";
        // Type 1 opens the thread by cid, type 2 opens BiuinfoActivity named 详情, type 3 adds
        // juheFlag, and a row without a type falls back to its tid.
        assertEquals("ThreadInfoActivity Bundle[{tid=c1}]|BiuinfoActivity Bundle[{tid=c2, name=详情}]|ThreadInfoActivity "
                + "Bundle[{juheFlag=true, tid=c3}]|ThreadInfoActivity Bundle[{tid=t5}]|android.intent.action.VIEW http://x/ad|", t);
    }

    @Test
    public void indexPoolVideoRightAndMultiCards() throws Exception {
        RecyclerView rv = index("1", "[{type:4,title:V,popularity:P,showtime:T,lengthtime:L,extra:'http://x/v.mp4',img:[i0],cid:c0},"
                + "{img:[a],total:5,title:R,popularity:9},{img:[a,b],total:0},{img:[a],total:''},{img:[a,b,c],title:M},{img:[],title:N}," + AD + "]");
        // With pool "1", type 4 picks the video card, one or two images the right card, three or
        // zero images the multi card.
        assertEquals("00010 01000 01000 01000 00100 00100 00001", each(rv, IDX));
        View r = row(rv, 0);
        // thumb yields the Glide model i0 and the player's url is the extra field.
        assertEquals("V P T L i0 http://x/v.mp4", s(r, video_text_title, video_text_count, video_text_time, video_text_lenth, thumb)
                + " " + r.<JCVideoPlayerStandard>findViewById(jcVideoPlayerStandard).url);
        // Tapping the video layout before any playback passes position 0.
        assertEquals("VideoInfoActivity Bundle[{aid=c0, position=0}]", tap(r.findViewById(layoutVideo)));
        int[] m = {multi_layour_user, multi_text_title, multi_img_0, multi_img_1, multi_img_2};
        // total 5 shows "5 图", while a total of 0 or an empty total hides the count; the multi
        // rows hide the user block.
        assertEquals("R 阅读 9 a 5 图 - - - M a b c - N - - - AT", s(row(rv, 1), right_text_title, right_text_views, right_image_pic,
                right_text_count) + " " + s(row(rv, 2), right_text_count) + " " + s(row(rv, 3), right_text_count) + " " + s(row(rv, 4), m)
                + " " + s(row(rv, 5), m) + " " + s(row(rv, 6), ad_text_title));
    }

    @Test
    public void indexWithoutPoolStatusBindsNothing() throws Exception {
        RecyclerView rv = index(null, "[{pics:[a],subject:S,type:1,cid:c1}]");
        // Without a pool status the row is bound with an empty title and tapping it starts
        // nothing.
        assertEquals(" none", s(row(rv, 0), left_text_title) + " " + tap(row(rv, 0)));
    }

    @Test
    public void videoListRowsAndTapOpensThatVideo() throws Exception {
        VideoListAdapter a = new VideoListAdapter();
        String v = "{extra:xN,img:[iN],title:VN,popularity:PN,showtime:TN,play_time:LN,cid:cN}";
        // Two beans built from one template with N replaced by 0 and 1, so for example cid becomes
        // c0 and c1.
        a.getData().addAll(beans(VideoListBean.Data.videoList.class, "[" + v.replace("N", "0") + "," + v.replace("N", "1") + "]"));
        RecyclerView rv = show(a);
        for (int n = 0; n < 2; n++) assertEquals("xN iN VN PN TN LN".replace("N", "" + n), row(rv, n)
                .<JCVideoPlayerStandard>findViewById(list_jcvideo).url + " " + s(row(rv, n), thumb, list_video_title, list_video_count, list_video_time, list_video_lenth));
        // Row 0 is marked as playing, with a media player whose current position is 4200 ms.
        row(rv, 0).<JCVideoPlayerStandard>findViewById(list_jcvideo).currentState = JCVideoPlayerStandard.CURRENT_STATE_PLAYING;
        JCMediaManager.instance().mediaPlayer = new MediaPlayer() { public int getCurrentPosition() { return 4200; } };
        // A playing row passes the player's position; row 1, not playing, passes 0.
        assertEquals("VideoInfoActivity Bundle[{aid=c0, position=4200}]", tap(row(rv, 0)));
        assertEquals("VideoInfoActivity Bundle[{aid=c1, position=0}]", tap(row(rv, 1)));
    }
}
