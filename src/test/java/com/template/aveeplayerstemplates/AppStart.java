/*
 * Drives one launch of the app under Robolectric. The splash activity is set up, and the main
 * looper is stepped until the splash starts another activity. That activity is built from the same
 * intent and waited on until its video list has rows. The decor view is then measured, laid out
 * and drawn into a PNG. The AppTestSupport rule has already started the server and set the proxy
 * before any of this runs.
 */
package com.template.aveeplayerstemplates;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): runs the app as Android would, the manifest's application and
 * then its launcher activity, against the stand-in server, and saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void start() throws Exception {
        // Granted up front so the splash has no permission request to wait on before it starts the
        // next screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // At most 500 steps of 20 ms each, about ten seconds of looper time. If nothing is
        // started, the splash itself is pictured.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity shown = splash;
        if (next != null) {
            // The started intent only names its class, so the class is loaded by that name and
            // built with the intent that started it.
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(nextClass, next).setup().get();
            final View root = shown.getWindow().getDecorView();
            AppTestSupport.waitFor("the home list", () -> {
                RecyclerView list = root.findViewById(R.id.aVideoList_rvVideoList);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            });
        }
        View root = shown.getWindow().getDecorView();
        // Measured with exact specs of its current size and laid out again, so rows added after
        // setup are placed before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory; FileOutputStream throws if the target folder
        // does not exist.
        File picture = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(shown.getClass().getSimpleName() + " shown; picture saved to " + picture);
    }
}
