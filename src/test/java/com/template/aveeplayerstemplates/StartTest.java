/*
 * Tests the splash screen's start-up. It asks for the storage permission, fetches ad ids and
 * registers the device over HTTPS, keeps the interstitial id in preferences, and then opens
 * MainActivity. When something fails, a snackbar appears whose text depends on the kind of
 * failure. Each case changes the server's files, the server's state or the network before the
 * activity is built, then waits on the main looper for the effect.
 */
package com.template.aveeplayerstemplates;

import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.template.aveeplayerstemplates.category.MainActivity;
import com.template.aveeplayerstemplates.utils.PrefsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Null when no snackbar view is attached under the activity.
     */
    private static String snackbarText(SplashActivity splash) {
        TextView text = splash.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void splashLoadsAdIdsRegistersAndOpensMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Plain HTTP leads nowhere here: the ids and the device's registration come over HTTPS.
        System.setProperty("http.proxyPort", "1");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The file's appearing is taken as the sign that the registration reached the server.
        waitFor("device registered", () -> new File(app.data, "devices.json").exists());
        assertTrue(app.read("devices.json").contains("\"device_id\":\"test-device\""));
        // The answer's interstitial_id value must end up under the key interstitial in the
        // video_details preferences.
        assertEquals("interstitial-placement", PrefsUtils.getString(RuntimeEnvironment.getApplication(), "video_details", "interstitial", ""));
        // Three seconds of looper time, so the splash's posted start of the next screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAdIdWithoutANameIsPassedOver() throws Exception {
        // The first entry has no id_name. The second must still be stored, so one unnamed entry
        // cannot stop the others.
        app.write("ads.json", "[{\"value\":\"unnamed\"},{\"id_name\":\"interstitial_id\",\"value\":\"interstitial-placement\"}]");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("ad id kept", () -> "interstitial-placement".equals(PrefsUtils.getString(RuntimeEnvironment.getApplication(), "video_details", "interstitial", "")));
    }

    @Test
    public void mainOpensOnceTheStoragePermissionIsGranted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Clears any start made before the grant, so the next read sees only the one the grant
        // caused.
        shadowOf(splash).getNextStartedActivity();
        // Called directly with request code 105 and result 0, which is
        // PackageManager.PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsTheErrorWhoseRetryRegistersAgain() throws Exception {
        // Stopped before the activity is built, so its first calls fail to connect.
        app.server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("error snackbar", () -> "Could not reach the server".equals(snackbarText(splash)));
        // before runs again: a new data copy, a new server and new proxy ports, so the retry
        // reaches a live server.
        app.before();
        splash.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor("device registered", () -> new File(app.data, "devices.json").exists());
    }

    @Test
    public void refusedAnswerShowsTheServersMessage() {
        // With ads.json gone, the snackbar must carry the server's message, which names the
        // missing file.
        new File(app.data, "ads.json").delete();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("error snackbar", () -> snackbarText(splash) != null && snackbarText(splash).contains("ads.json"));
    }

    @Test
    public void offlineShowsTheNoInternetSnackbar() {
        AppTestSupport.goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Offline, no call is waited on, so a single idle is enough before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet", snackbarText(splash));
        assertEquals(View.VISIBLE, splash.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
    }
}
