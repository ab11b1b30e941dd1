/*
 * Runs the app's launcher activity under Robolectric and reports what its first screen shows. The
 * activity class is found through the package's launch intent and taken through setup. The test
 * then waits for the first RecyclerView in the view tree to hold at least one item. Whether or not
 * items arrive, the window is laid out at 720 by 1280, its visible texts are printed depth-first
 * and it is drawn to a PNG.
 */
package com.cyvimex.jiazaixianxian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the launcher activity under Robolectric against the server named by the
 * api.host setting; prints the texts on the screen and writes target/main-screen.png.
 * Run with: mvn -q test -Dtest=StartApp -Dapi.host=http://localhost:8080/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Going through the launch intent starts whichever activity the manifest marks as the
        // launcher, without naming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist.
        final Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        final View root = activity.getWindow().getDecorView();
        try {
            TestServer.await(() -> firstList(root) != null && firstList(root).getAdapter().getItemCount() > 0);
        } catch (AssertionError e) {
            System.out.println("(no posts arrived from " + System.getProperty("api.host") + ")");
        }
        // Exact specs force a 720 by 1280 layout whatever the emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null when
     * there is none.
     */
    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view) {
        // An invisible or gone view leaves its whole subtree out of the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
