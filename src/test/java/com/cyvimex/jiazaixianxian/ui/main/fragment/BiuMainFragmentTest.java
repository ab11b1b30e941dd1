/*
 * Robolectric tests of BiuMainFragment hosted in MainActivity. Each test builds the activity
 * against a new TestServer, finds the fragment in the content container and waits for the newest
 * list to show rows. It then drives the UI with clicks, fake drags, scrolls and RxBus posts.
 * Helpers find views by text or class, click and then advance the main looper by one second, and
 * read the server's newest.json, so assertions can compare the screen and stored replies with that
 * data. The tests cover the title tabs and pager, the reply bar with its sign-in, empty-text and
 * server-error checks, the emoji panel, the floating menu's video, photo and picker actions with
 * their permission handling, and hiding the menu button on scroll.
 */
package com.cyvimex.jiazaixianxian.ui.main.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxBus;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.TestServer;
import com.cyvimex.jiazaixianxian.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.jiazaixianxian.ui.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.provider.MediaStore.ACTION_VIDEO_CAPTURE;
import static android.provider.MediaStore.EXTRA_OUTPUT;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class BiuMainFragmentTest {
    /**
     * Path of the posts file inside the server's data folder; t.read reads it and one test
     * rewrites it through new File(t.data, NEWEST).
     */
    static final String NEWEST = "biu/newest.json";
    TestServer t;
    ActivityController<MainActivity> c;
    MainActivity a;
    BiuMainFragment f;
    /**
     * Records started activities, results and permission requests for the current activity; it is
     * fetched again after the activity is recreated.
     */
    ShadowActivity sa;

    @Before
    public void start() throws Exception {
        t = new TestServer();
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        sa = shadowOf(a);
        // Every test relies on BiuMainFragment sitting in android.R.id.content; the same lookup is
        // repeated after recreate.
        f = (BiuMainFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waiting for bound rows means each test starts with the server's posts on screen, so
        // rv().getChildAt(i) is a real row.
        TestServer.await(() -> rv().getChildCount() > 0);
    }

    @After
    public void stop() {
        // start makes a new server for every test, so each one is stopped here.
        t.stop();
    }

    /**
     * Looked up on each call instead of cached because one test replaces the activity in a.
     */
    RecyclerView rv() {
        return (RecyclerView) a.findViewById(R.id.rv_newest);
    }

    /**
     * Depth-first search that returns the first match or null. A Class argument matches by
     * isInstance; any other argument must equal a TextView's text, which includes Buttons. For
     * example, find(root, "最新") returns the first TextView showing exactly that text. A null root
     * gives null.
     */
    static View find(View v, Object o) {
        if (o instanceof Class ? ((Class<?>) o).isInstance(v) : v instanceof TextView && o.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), o);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * performClick returns true only when a click listener ran, so a view with no handler fails
     * here; idling then runs whatever the click posted.
     */
    static void tap(View v) {
        assertTrue(v.performClick());
        idle();
    }

    /**
     * Advances the paused main looper's clock by one second, running posted tasks and any delayed
     * ones that fall due in that second.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * JsonParser reads leniently, so expected values can use unquoted keys and single quotes.
     * JsonElement equality compares trees, so key order does not matter.
     */
    static JsonElement json(String s) {
        return new JsonParser().parse(s);
    }

    /**
     * i is a child index of the RecyclerView, which matches the post index only while the list is
     * unscrolled.
     */
    void tapPost(int i) {
        tap(rv().getChildAt(i));
        assertEquals(VISIBLE, f.ekBar.getVisibility());
    }

    /**
     * The one-second idle in tap may end before the server answers, so callers that need the reply
     * await it separately.
     */
    void send(String text) {
        f.ekBar.getEtChat().setText(text);
        tap(f.ekBar.getBtnSend());
    }

    void signIn() {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the next send already sees the
        // uid.
        a.getSharedPreferences("user", 0).edit().putString("uid", "7").commit();
    }

    Intent publish() {
        // Removes the intent from the started-activity queue, so each call checks the next launch.
        Intent i = sa.getNextStartedActivity();
        assertEquals(BiuPublishActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void startShowsBothTitlesAndTheServersNewestPosts() throws Exception {
        assertNotNull(find(f.getView(), "最新"));
        assertNotNull(find(f.getView(), "话题"));
        // The first three rows must show the messages of the first three stored posts, in order.
        JsonArray posts = json(t.read(NEWEST)).getAsJsonArray();
        for (int i = 0; i < 3; i++)
            assertNotNull(find(rv().getChildAt(i), posts.get(i).getAsJsonObject().get("message").getAsString()));
        // Row 0 must also show a reply text from the stored data, not only its message.
        assertNotNull(find(rv().getChildAt(0), "好呀，我带几本童书过去！"));
    }

    @Test
    public void titleTapAndSwipeSwitchPagesAndDismissReplyBar() {
        tapPost(0);
        // A negative drag pulls the content left, moving the pager from page 0 to page 1; leaving
        // the page must also hide the open reply bar.
        f.vp.beginFakeDrag();
        f.vp.fakeDragBy(-200);
        f.vp.endFakeDrag();
        assertEquals(1, f.vp.getCurrentItem());
        assertEquals(GONE, f.ekBar.getVisibility());
        tap(find(f.getView(), "最新"));
        assertEquals(0, f.vp.getCurrentItem());
        tapPost(0);
        tap(find(f.getView(), "话题"));
        assertEquals(1, f.vp.getCurrentItem());
        // The tapped title is marked selected as well as switching the page.
        assertTrue(find(f.getView(), "话题").isSelected());
        assertEquals(GONE, f.ekBar.getVisibility());
    }

    @Test
    public void replyReachesServerAndShowsUnderItsPost() throws Exception {
        // Signing in first gets past the check in send that otherwise stops at the "请先登录" toast.
        signIn();
        tapPost(1);
        send("是我的钥匙");
        // The reply goes through the server asynchronously, so the test polls the row instead of
        // relying on idle.
        TestServer.await(() -> find(rv().getChildAt(1), "是我的钥匙") != null);
        // Comparing parsed trees checks that the server stored a reply with exactly these four
        // fields.
        assertEquals(json("{to_uid:'12',to_cid:'102',to_username:'张阿姨',comment:'是我的钥匙'}"),
                json(t.read(NEWEST)).getAsJsonArray().get(1).getAsJsonObject().getAsJsonArray("replies").get(0));
        // A successful reply clears the input and hides the bar.
        assertEquals("", f.ekBar.getEtChat().getText().toString());
        assertEquals(GONE, f.ekBar.getVisibility());
    }

    @Test
    public void sendStopsSignedOutOrEmptyAndKeepsTextOnServerError() throws Exception {
        JsonArray posts = json(t.read(NEWEST)).getAsJsonArray();
        // Post 2 is removed from the server's file while the list, loaded in start, still shows
        // it. Replying to row 2 therefore targets a post the server no longer has, which should
        // produce the "帖子不存在" error.
        posts.remove(2);
        Files.write(new File(t.data, NEWEST).toPath(), posts.toString().getBytes("UTF-8"));
        tapPost(0);
        // No uid is stored yet, so this send must stop at the sign-in toast.
        send("hi");
        assertEquals("请先登录", getTextOfLatestToast());
        signIn();
        // Once signed in, empty text is refused before anything is sent.
        send("");
        assertEquals("回复内容不能为空！", getTextOfLatestToast());
        tapPost(2);
        send("hi");
        TestServer.await(() -> "帖子不存在".equals(getTextOfLatestToast()));
        // After a server error the typed text and the open bar are kept, and the file still equals
        // the edited array, so nothing was stored.
        assertEquals("hi", f.ekBar.getEtChat().getText().toString());
        assertEquals(VISIBLE, f.ekBar.getVisibility());
        assertEquals(posts, json(t.read(NEWEST)));
    }

    @Test
    public void emojiPanelEditsAtCaretAndSwapsWithMenu() {
        tapPost(0);
        View face = find(f.ekBar, "表情");
        tap(face);
        // Opening the emoji panel hides the floating menu; tapping the face button again brings it
        // back.
        assertTrue(f.menuRed.isMenuHidden());
        EditText et = f.ekBar.getEtChat();
        et.setText("ab");
        // Puts the caret between a and b so the insert and delete positions can be seen.
        et.setSelection(1);
        GridView g = (GridView) find(f.ekBar, GridView.class);
        // The adapter's first view is an emoji and its last is the delete key. Both are built
        // fresh with no convert view and clicked directly, so they must carry their own click
        // listeners.
        View emoji = g.getAdapter().getView(0, null, g), del = g.getAdapter().getView(g.getCount() - 1, null, g);
        tap(emoji);
        assertEquals("a" + ((TextView) emoji).getText() + "b", et.getText().toString());
        tap(del);
        // One delete removes the whole emoji before the caret, however many chars it takes, giving
        // "ab" again.
        assertEquals("ab", et.getText().toString());
        tap(del);
        // With the caret after a, the next delete removes a and leaves b.
        assertEquals("b", et.getText().toString());
        tap(face);
        assertFalse(f.menuRed.isMenuHidden());
    }

    @Test
    public void menuOpensVideoCameraAndPickerThenPublish() throws Exception {
        // With both permissions granted, the shoot button launches the camera directly instead of
        // asking for permission.
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO, CAMERA);
        f.menuRed.open(false);
        idle();
        tap(f.fab_shoot);
        assertEquals(ACTION_VIDEO_CAPTURE, sa.getNextStartedActivity().getAction());
        assertFalse(f.menuRed.isOpened());
        ComponentName cam = new ComponentName("cam", "cam.A");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // Registers a fake camera activity that handles IMAGE_CAPTURE in the default category, so
        // the photo intent resolves; without it the next test shows the "打开相机失败" toast.
        pm.addActivityIfNotPresent(cam);
        IntentFilter fi = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        fi.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cam, fi);
        tap(f.fab_photograph);
        Intent r = sa.getNextStartedActivity();
        File file = new File(((Uri) r.getParcelableExtra(EXTRA_OUTPUT)).getPath());
        // The output file must already exist when the camera is launched.
        assertTrue(file.exists());
        // The request code is kept so the result can be delivered after the activity is recreated.
        int code = sa.getNextStartedActivityForResult().requestCode;
        // Recreating replaces the activity, shadow and fragment, so the result below checks that
        // the photo path survives recreation.
        a = c.recreate().get();
        sa = shadowOf(a);
        f = (BiuMainFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Null data because the camera writes to the EXTRA_OUTPUT file instead of returning it.
        sa.callOnActivityResult(code, RESULT_OK, null);
        assertEquals(file.getPath(), publish().getStringExtra("CAMERA_DATA"));
        tap(f.fab_showphoto);
        r = sa.getNextStartedActivity();
        // The picker must be asked for at most 9 pictures.
        assertEquals(9, r.getIntExtra("maxNum", 0));
        ArrayList<String> p = new ArrayList<>(Arrays.asList("/p/1.jpg", "/p/2.png"));
        // receiveResult hands the chosen paths back for this intent; the paths need not exist for
        // the publish screen to receive them.
        sa.receiveResult(r, RESULT_OK, new Intent().putStringArrayListExtra("result", p));
        assertEquals(p, publish().getStringArrayListExtra("showPhotos"));
    }

    @Test
    public void menuAsksForMissingPermissionsToastsWithoutCameraIgnoresCancel() {
        f.menuRed.open(false);
        idle();
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO);
        tap(f.fab_shoot);
        // Only CAMERA is missing, so only CAMERA is requested, and nothing but the permission
        // request is started.
        assertEquals(CAMERA, sa.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", sa.getNextStartedActivity().getAction());
        assertNull(sa.getNextStartedActivity());
        // The menu stays open while permission is pending, unlike a successful launch.
        assertTrue(f.menuRed.isOpened());
        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        tap(f.fab_photograph);
        // With permission but no activity for IMAGE_CAPTURE, the fragment only shows a toast.
        assertEquals("打开相机失败", getTextOfLatestToast());
        assertNull(sa.getNextStartedActivity());
        tap(f.fab_showphoto);
        // A cancelled picker result must not open the publish screen.
        sa.receiveResult(sa.getNextStartedActivity(), RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void scrollTogglesMenuButtonAndPublishReturnsToNewest() {
        // Scrolling down hides the menu button and scrolling back up shows it again.
        rv().scrollBy(0, 40);
        idle();
        assertTrue(f.menuRed.isMenuButtonHidden());
        rv().scrollBy(0, -40);
        idle();
        assertFalse(f.menuRed.isMenuButtonHidden());
        tap(find(f.getView(), "话题"));
        // A PUBLISH_SUCCESS event on RxBus returns the pager from the topic page to the newest
        // page.
        RxBus.getInstance().post("PUBLISH_SUCCESS", "");
        idle();
        assertEquals(0, f.vp.getCurrentItem());
    }
}
