/*
 * Drives PostAdapter, the post editor list, inside a Robolectric activity whose RecyclerView sits
 * above an EmojiLayout. open() builds the bean list from row codes and wires up the adapter, the
 * subject and type data, and a DefaultItemTouchHelper that records the holder passed to startDrag;
 * it then idles the main looper. Tests act through clicks, key and touch events, each followed by
 * idle(). They read the result back with rows(), which turns the bean list back into the same row
 * codes.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.PostTypeResponseBean.FronttypesEntity.TypesEntity;
import com.cyvimex.jiazaixianxian.bean.PostTypeResponseBean.ThreadtypesEntity;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.ComplexTextBean;
import com.cyvimex.jiazaixianxian.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.cyvimex.jiazaixianxian.widget.EmojiLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyvimex.jiazaixianxian.ui.bbs.activity.PostActivity.SMALL_HEIGHT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2400dp-tall screen keeps every row of these lists laid out, so v() finds each position and
 * drags have room to move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PostAdapterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Required subject types; ids 5, 6 and 7 belong to the names in the same order.
     */
    static final String SUBJ = "{required:'true',types:[{name:'新闻',id:'5'},{name:'求助',id:'6'},{name:'闲聊',id:'7'}]}";
    /**
     * Parent A has two options, B one and C none, which the type-row test relies on.
     */
    static final String PARENTS = "[{name:'A',sortid:'11',optionlist:[{title:'价格'},{title:'面积'}]},{name:'B',sortid:'12',optionlist:[{title:'x'}]},{name:'C',sortid:'13'}]";
    Activity act;
    RecyclerView rv;
    EmojiLayout emoji;
    PostAdapter ad;
    List<ComplexTextBean> list;
    List<TypesEntity> parents;
    DefaultItemTouchHelper th;
    /**
     * The holder last handed to startDrag, or null when no drag has started.
     */
    RecyclerView.ViewHolder dragged;

    static <T> T gson(String json, Class<T> c) {
        return new Gson().fromJson(json, c);
    }

    static List<TypesEntity> types(String json) {
        return new Gson().fromJson(json, new TypeToken<List<TypesEntity>>() {}.getType());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // rows: "S" subject row, "Y" type row, "P" picture, anything else a text block with that text
    void open(String... rows) throws Exception {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ArrayList<>();
        List<String> r = Arrays.asList(rows);
        for (String s : rows) {
            // Row codes map to bean types: "P" is 0, "S" is -2, "Y" is 2 and any other string is
            // 1, so "body" becomes a text bean with text body.
            int t = s.equals("P") ? 0 : s.equals("S") ? -2 : s.equals("Y") ? 2 : 1;
            // Picture beans get a real temp file so that deleting a picture can be checked on
            // disk.
            ComplexTextBean b = new ComplexTextBean(t, s, t == 0 ? tmp.newFile().getPath() : null);
            // Non-empty text blocks also get an editable copy of their text.
            if (t == 1 && !s.isEmpty()) b.setmEditable(new SpannableStringBuilder(s));
            list.add(b);
        }
        rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        emoji = new EmojiLayout(act, null);
        LinearLayout root = new LinearLayout(act);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the list fill the space the emoji panel leaves.
        root.addView(rv, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(emoji);
        act.setContentView(root);
        ad = new PostAdapter(list, act, 300, new RxManager(), emoji);
        if (r.contains("S")) ad.setmSubjectTypeData(gson(SUBJ, ThreadtypesEntity.class));
        if (r.contains("Y")) ad.setPostParentTypeData(parents = types(PARENTS));
        // The no-picture flag is set exactly when no "P" row exists.
        ad.setNoPic(!r.contains("P"));
        th = new DefaultItemTouchHelper(list) {
            @Override
            public void startDrag(RecyclerView.ViewHolder h) {
                dragged = h;
                super.startDrag(h);
            }
        };
        th.attachToRecyclerView(rv);
        ad.setItemTouchHelper(th);
        rv.setAdapter(ad);
        // Runs work the adapter posted while binding.
        idle();
    }

    View v(int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    EditText edt(int pos) {
        return (EditText) v(pos).findViewById(R.id.edt_input);
    }

    String rows() {
        StringBuilder sb = new StringBuilder();
        // Encodes beans back: picture "P", text its text, type row "Y", anything else "S", each
        // followed by "|"; e.g. rows S, "", P read as "S||P|".
        for (ComplexTextBean b : list) sb.append(b.getIsPic() == 0 ? "P" : b.getIsPic() == 1 ? b.getText() : b.getIsPic() == 2 ? "Y" : "S").append('|');
        return sb.toString();
    }

    void touch(int action, int y) {
        // One touch event at x 20 and the given y, stamped with the current uptime.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 20, y, 0));
        idle();
    }

    void del(int pos) {
        v(pos).findViewById(R.id.frl_delete).performClick();
        idle();
    }

    void key(int pos) {
        edt(pos).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        idle();
    }

    void tapEmoji() {
        // Clicks the first cell of the emoji grid.
        emoji.getAdapter().getView(0, null, emoji).performClick();
    }

    @Test
    public void rowsTakeTheirLayoutHintsAndText() throws Exception {
        open("S", "", "", "P", "", "Y");
        int[] ids = {R.id.txt_subject_select, R.id.edt_input, R.id.edt_input, R.id.img_pic, R.id.edt_input, R.id.hRec_req_type};
        for (int i = 0; i < ids.length; i++) assertNotNull(v(i).findViewById(ids[i]));
        // The first text row is the title with its own hint, the second is the body, and later
        // text rows have no hint.
        assertEquals("标题(选填)", edt(1).getHint().toString());
        assertEquals("请输入正文", edt(2).getHint().toString());
        assertEquals("", edt(4).getHint().toString());
        assertTrue(edt(1).isSingleLine());
        assertFalse(edt(4).isSingleLine());
        assertEquals(1, edt(2).getMinLines());
        // 25 characters typed into the title are stored as 22, so the title is capped.
        edt(1).setText("一二三四五六七八九十一二三四五六七八九十一二三四五");
        assertEquals(22, list.get(1).getText().length());
        edt(4).setText("hello");
        // Typing into an editor writes through to its bean.
        assertEquals("hello", list.get(4).getText());
    }

    @Test
    public void longPressOnMoveHandleCompactsAndDrags() throws Exception {
        open("S", "", "body", "P", "", "P", "b", "Y");
        PostAdapter.MainContentViewHolder h = (PostAdapter.MainContentViewHolder) rv.findViewHolderForAdapterPosition(3);
        ComplexTextBean p1 = list.get(3), p2 = list.get(5);
        // Pressing 20 px inside the first picture row gives the helper a touch under that row
        // before the long press.
        int y = v(3).getTop() + 20;
        touch(MotionEvent.ACTION_DOWN, y);
        v(3).findViewById(R.id.frl_move).performLongClick();
        assertSame(h, dragged);
        // Both picture rows, not just the dragged one, shrink to SMALL_HEIGHT with 60 px side
        // margins and hide their delete buttons.
        for (int p : new int[]{3, 5}) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v(p).findViewById(R.id.rel_parent).getLayoutParams();
            assertEquals(SMALL_HEIGHT, lp.height);
            assertEquals(60, lp.leftMargin);
            assertEquals(60, lp.rightMargin);
            assertEquals(View.GONE, v(p).findViewById(R.id.frl_delete).getVisibility());
        }
        // The empty text row between the pictures is hidden while the title stays visible, and
        // non-empty text rows get a GradientDrawable background.
        assertEquals(View.GONE, edt(4).getVisibility());
        assertEquals(View.VISIBLE, edt(1).getVisibility());
        assertTrue(edt(2).getBackground() instanceof GradientDrawable);
        assertTrue(edt(6).getBackground() instanceof GradientDrawable);
        // Eight 60 px moves, then a release 480 px lower, carry the first picture past the second.
        for (int i = 1; i <= 8; i++) touch(MotionEvent.ACTION_MOVE, y + 60 * i);
        touch(MotionEvent.ACTION_UP, y + 480);
        assertTrue(list.indexOf(p1) > list.indexOf(p2));
        // Calling setHeight with SMALL_HEIGHT directly must not start another drag.
        dragged = null;
        ad.setHeight(SMALL_HEIGHT, h);
        assertNull(dragged);
    }

    @Test
    public void pictureDeleteTakesEmptyNeighbourAndFile() throws Exception {
        // The rows read "S|||P||P||Y|" here.
        open("S", "", "", "P", "", "P", "", "Y");
        File f = new File(list.get(5).getImage());
        // Deleting the second picture removes its file along with one empty text row next to it.
        del(5);
        assertFalse(f.exists());
        assertEquals("S|||P||Y|", rows());
        // While a picture remains, the body row keeps a minimum of one line; once no picture is
        // left it grows to four.
        assertEquals(1, edt(2).getMinLines());
        del(3);
        assertEquals("S|||Y|", rows());
        assertEquals(4, edt(2).getMinLines());
        // When the neighbouring text rows hold text ("x" and "y"), only the picture row is
        // removed.
        open("S", "", "", "P", "x", "P", "y", "Y");
        del(5);
        assertEquals("S|||P|x|y|Y|", rows());
    }

    @Test
    public void deleteKeyRemovesOnlyEmptyBlocksOnKeyAllows() throws Exception {
        open("S", "", "", "P", "", "x", "P", "", "P", "", "Y");
        // The delete key on the title, the body and an empty row between pictures keeps every row,
        // and on "x" it only erases its one character.
        for (int p : new int[]{1, 2, 5, 7}) key(p);
        assertEquals("S|||P|||P||P||Y|", rows());
        // An empty row right after a picture, with another empty row after it, is removed:
        // "S|||P|||P||P||Y|" becomes "S|||P||P||P||Y|".
        key(4);
        assertEquals("S|||P||P||P||Y|", rows());
        open("", "", "P", "x", "");
        // With no empty row after it, the final empty row stays.
        key(4);
        assertEquals("||P|x|", rows());
    }

    @Test
    public void subjectRowPicksTypeInDialog() throws Exception {
        open("S", "", "", "Y");
        TextView t = v(0).findViewById(R.id.txt_subject_select);
        // A required subject shows the hint 必选 in red #E8553A.
        assertEquals("必选", t.getHint().toString());
        assertEquals(Color.parseColor("#E8553A"), t.getCurrentHintTextColor());
        // The first round (ok=1) scrolls the picker up by one third of its height and confirms,
        // picking 求助 with id 6; the second (ok=0) scrolls two thirds and cancels, so the earlier
        // choice stays.
        for (int ok = 1; ok >= 0; ok--) {
            t.performClick();
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("选择帖子类型", ((TextView) d.findViewById(R.id.poptitle)).getText().toString());
            NumberPicker np = d.findViewById(R.id.np);
            assertArrayEquals(new String[]{"新闻", "求助", "闲聊"}, np.getDisplayedValues());
            np.scrollBy(0, -np.getHeight() / 3 * (2 - ok));
            d.findViewById(ok == 1 ? R.id.sure : R.id.cancel).performClick();
            assertFalse(d.isShowing());
            assertEquals("求助", t.getText().toString());
            assertEquals("6", t.getTag());
            assertEquals("6", ad.getmSubjecttypeID());
        }
        Dialog last = ShadowDialog.getLatestDialog();
        // With required false and no types, the hint becomes 请选择 in grey and tapping opens no new
        // dialog.
        ad.setmSubjectTypeData(gson("{required:'false',types:[]}", ThreadtypesEntity.class));
        ad.notifyItemChanged(0);
        idle();
        t = v(0).findViewById(R.id.txt_subject_select);
        assertEquals("请选择", t.getHint().toString());
        assertEquals(Color.GRAY, t.getCurrentHintTextColor());
        t.performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void typeRowFillsChildListFromPickedParent() throws Exception {
        open("S", "", "", "Y");
        RecyclerView hr = v(3).findViewById(R.id.hRec_req_type), ch = v(3).findViewById(R.id.ryc_type);
        String[] names = {"A", "B", "C", "更多"};
        // The parent names are followed by an extra 更多 entry; the child list starts with A's two
        // options.
        for (int i = 0; i < 4; i++) assertEquals(names[i], ((TextView) hr.getChildAt(i)).getText().toString());
        assertEquals(2, ch.getChildCount());
        // Picking B shows its one option and sets parent id 12; picking C, which has no options,
        // empties the list and clears the id.
        hr.getChildAt(1).performClick();
        idle();
        assertEquals(1, ch.getChildCount());
        assertEquals("x", ad.getmPostChildTypeData().get(0).getTitle());
        assertEquals("12", ad.getmParentTypeID());
        hr.getChildAt(2).performClick();
        idle();
        assertEquals(0, ch.getAdapter().getItemCount());
        assertEquals("", ad.getmParentTypeID());
        // After C's data gains two options, notifyTypeItem refreshes the child list.
        parents.set(2, types("[{optionlist:[{title:'q'},{title:'r'}]}]").get(0));
        ad.notifyTypeItem();
        idle();
        assertEquals(2, ch.getChildCount());
        // Replacing the parent data is expected to fill the child list from the third entry, the
        // one picked last.
        ad.setPostParentTypeData(types("[{},{},{optionlist:[{title:'z'}]}]"));
        assertEquals("z", ad.getmPostChildTypeData().get(0).getTitle());
        assertEquals(1, ad.getmPostChildTypeData().size());
    }

    @Test
    public void focusMovesEmojiTargetAndTagIcon() throws Exception {
        open("S", "", "", "P", "", "Y");
        // Focusing an editor hides a visible emoji panel.
        emoji.setVisibility(View.VISIBLE);
        edt(4).requestFocus();
        assertEquals(View.GONE, emoji.getVisibility());
        // While row 4 has focus it shows no right-hand drawable; once focus moves to row 2, row 4
        // shows one.
        assertNull(edt(4).getCompoundDrawables()[2]);
        emoji.setVisibility(View.VISIBLE);
        edt(2).requestFocus();
        assertEquals(View.GONE, emoji.getVisibility());
        assertNotNull(edt(4).getCompoundDrawables()[2]);
        // An emoji tap goes into the focused body row; after focus moves to the title, another tap
        // leaves the title empty and the body unchanged.
        tapEmoji();
        assertEquals("\uD83C\uDF19", list.get(2).getText());
        edt(1).requestFocus();
        tapEmoji();
        assertEquals("", edt(1).getText().toString());
        assertEquals("\uD83C\uDF19", edt(2).getText().toString());
    }

    @Test
    public void itemTapReachesListenerOnceTouchHelperSet() throws Exception {
        open("S", "", "", "P", "", "Y");
        final int[] got = {-1};
        // Without a touch helper a row click reaches no listener; with one set, it reports
        // position 3.
        ad.setOnItemClickListener((view, pos) -> got[0] = pos);
        ad.setItemTouchHelper(null);
        v(3).performClick();
        assertEquals(-1, got[0]);
        ad.setItemTouchHelper(th);
        v(3).performClick();
        assertEquals(3, got[0]);
    }
}
