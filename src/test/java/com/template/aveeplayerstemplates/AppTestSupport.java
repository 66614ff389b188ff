/*
 * A JUnit rule for all the app's tests. Before each test it makes Retrofit pick its Android
 * platform, copies the server's files into a fresh temporary folder, and clears process-wide
 * singletons. It then starts VideoServer on that folder and routes HTTP and HTTPS through it with
 * its certificate trusted. After the test it drains the main looper and stops the server. Tests
 * change the server's answers by rewriting files through read and write. They drive the UI with
 * the static helpers, each of which steps the main looper so queued callbacks run before
 * assertions.
 */
package com.template.aveeplayerstemplates;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

import stubserver.VideoServer;

/**
 * Starts the stand-in server on a copy of stubs/server-data and points the JVM's proxy at it, so
 * the app's fixed hosts reach it.
 */
public class AppTestSupport extends ExternalResource {
    /**
     * Set by before. A test that stops it can call before again, which puts a new server on a new
     * copy in its place.
     */
    public VideoServer server;
    /**
     * The temporary copy the server answers from. read and write work under it, so changes last
     * only for this test.
     */
    public File data;

    @Override
    public void before() throws Exception {
        // On a phone the VM is Dalvik, and Retrofit then answers on the main thread: its platform
        // is picked once, by that name, when its class loads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        // The real name is put back at once; only Retrofit's already-made choice keeps Dalvik.
        System.setProperty("java.vm.name", vm);
        // A new folder on every call, so a test's writes never reach stubs/server-data or another
        // test.
        data = Files.createTempDirectory("server-data").toFile();
        Path source = new File("stubs/server-data").toPath();
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // The source folder itself relativizes to an empty path, which resolves to data
                // itself. Files.walk lists parents before children, so each directory is created
                // before files are copied into it.
                Path target = data.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Singletons that live as long as the app's process: each test is a new process here.
        resetStatic(LocalBroadcastManager.class, "mInstance", null);
        // Given an empty map rather than null, unlike the other two fields.
        resetStatic(FileProvider.class, "sCache", new HashMap<>());
        // Looked up by name, so if that class or field is renamed, every test using this rule
        // throws here.
        resetStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // The ports are read back from the server after it starts, so the proxy settings below
        // follow whatever it bound.
        server = VideoServer.start(0, data);
        // JVM-wide: plain HTTP goes to the server's port and HTTPS to its separate tunnel port,
        // for every client using the default proxy selection.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        // The phone trusts the server's certificate, and its default hostname verifier checks the
        // name in it (the JVM's own default refuses every name).
        System.setProperty("javax.net.ssl.trustStore", new File(data, "tls.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        // The device ID the app sends when registering; StartTest expects it in devices.json.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after idling, so anything queued runs while the server still answers.
        server.stop();
    }

    /**
     * Decodes with the platform's default charset, which write also uses, so reading and then
     * writing the same text leaves the file unchanged.
     */
    public String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(data, file).toPath()));
    }

    /**
     * Sets a static field, private or not, on owner. The name must match exactly, or before
     * throws.
     */
    private static void resetStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field declared = owner.getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(null, value);
    }

    /** Replaces one of the server's data files. */
    public void write(String file, String text) throws IOException {
        Files.write(new File(data, file).toPath(), text.getBytes());
    }

    /** The app's network goes away. */
    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the shadow's active network is cleared; the server stays up.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Waits until the app's HTTP calls have all been answered, and runs their callbacks. */
    public static void awaitAnswers() {
        // runningCallsCount counts calls being executed, not ones still waiting in the
        // dispatcher's queue.
        waitFor("answers", () -> TheVideoStatusApp.getInstance().getHttpClient().dispatcher().runningCallsCount() == 0);
        // The answers' callbacks are posted to the main looper, so it is idled after the calls
        // end.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server fails the next page; once it is back, the user scrolls to the end again. */
    public void failNextPageThenScrollAgain(RecyclerView list) throws IOException {
        // The good page is kept so it can be put back once the failure has been seen.
        String videos = read("videos.json");
        // The next-page call then gets text that does not parse, so it fails.
        write("videos.json", "not json");
        scrollToEnd(list);
        awaitAnswers();
        write("videos.json", videos);
        // scrollBy at the end of the list moves nothing. Scrolling up 200 pixels first makes the
        // next call a real movement to the end.
        list.scrollBy(0, -200);
        scrollToEnd(list);
    }

    /** Scrolls the list to its end and lets it lay out, as a user's fling does. */
    public static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is far past any list here; RecyclerView stops at its last row.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pull to refresh: the layout tells its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // The listener is a private field. Reading it lets the test call the listener as a
            // finished pull would.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing(true) does not call the listener itself; it only leaves the spinner
            // showing, as a real pull does.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of skipping the refresh.
            throw new AssertionError(e);
        }
    }

    /** A user's tap on a row of the list, as its item touch listeners see it. */
    public static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out. 100 ms of
        // looper time lets pending layout settle first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // One pixel inside the row's top-left corner, in the list's coordinates, which is what
        // dispatchTouchEvent on the list expects.
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point read as a tap, not a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is absent under root or is not a TextView.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time. Answers come from real network threads,
        // so the loop also sleeps.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (true) {
            // Idled before each check, so callbacks posted from network threads have run and the
            // condition sees their effect.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Gives the server and OkHttp threads real time to answer between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
