/*
 * Checks that each of FivemainPresenter's two loaders passes its answer from the local API server
 * to the matching view callback, which collects it in main or card. A fresh TestServer per test
 * sets api.host, the presenter gets an activity context, a view and a FivemainModel, and tearDown
 * stops the server and resets the RxJava hooks. Tests that call sync() run their requests on the
 * calling thread, so one looper idle delivers their answers.
 */
package com.cyvimex.jiazaixianxian.ui.fivecard;

import android.app.Activity;

import com.cyvimex.jiazaixianxian.TestServer;
import com.cyvimex.jiazaixianxian.bean.CardInfo;
import com.cyvimex.jiazaixianxian.bean.FivemainBean;
import com.cyvimex.jiazaixianxian.ui.fivecard.contract.FivemainContract;
import com.cyvimex.jiazaixianxian.ui.fivecard.model.FivemainModel;
import com.cyvimex.jiazaixianxian.ui.fivecard.persenter.FivemainPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FivemainPresenterTest {
    TestServer server;
    /**
     * Answers reach these lists only through the view callbacks set up below.
     */
    List<Object> main = new ArrayList<>(), card = new ArrayList<>();
    FivemainPresenter p = new FivemainPresenter();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        p.mContext = Robolectric.buildActivity(Activity.class).setup().get();
        p.setVM(new FivemainContract.View() {
            public void returnCarddata(CardInfo c) { card.add(c); }
            public void returnMaindata(FivemainBean b) { main.add(b); }
        }, new FivemainModel());
    }

    @After
    public void tearDown() {
        server.stop();
        // Resets the scheduler hook that sync() may install, so it cannot leak into other tests.
        RxJavaHooks.reset();
    }

    // requests run at once, their answers wait on the main looper until it idles
    static void sync() {
        // Swapping the IO scheduler for the immediate one makes each request run inside the loader
        // call.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loadsMainAndCardData() throws Exception {
        p.lodeMaindataRequest("fivecard/main");
        p.loadcarddataRequest("fivecard/card");
        // Without sync() the requests run on IO threads, so the test pumps the looper until both
        // answers arrive.
        TestServer.await(() -> main.size() + card.size() == 2);
        assertTrue(main.get(0) instanceof FivemainBean);
        assertTrue(card.get(0) instanceof CardInfo);
    }

    @Test
    public void errorAnswerAndFailedConnectionReachNoCallback() throws Exception {
        sync();
        // "fivecard/none" gets an error answer from the server.
        p.lodeMaindataRequest("fivecard/none");
        p.loadcarddataRequest("fivecard/none");
        // Binding and then closing a socket yields a port where nothing listens, so the next two
        // requests fail to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("api.host", "http://localhost:" + closed.getLocalPort() + "/");
        p.lodeMaindataRequest("fivecard/main");
        p.loadcarddataRequest("fivecard/card");
        idle();
        // Neither the error answers nor the failed connections reach a callback.
        assertEquals(0, main.size() + card.size());
    }

    @Test
    public void clearingStopsPendingRequest() {
        sync();
        p.lodeMaindataRequest("fivecard/main");
        // onDestroy before idling drops the pending main answer, yet a request made afterwards
        // still delivers.
        p.onDestroy();
        p.loadcarddataRequest("fivecard/card");
        idle();
        assertEquals(0, main.size());
        assertEquals(1, card.size());
    }
}
