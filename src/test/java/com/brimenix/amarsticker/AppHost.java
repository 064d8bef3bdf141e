package com.brimenix.amarsticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the tab shadows of HostShadows, the stand-in server of
 * stubs/server on 127.0.0.1:80 (the JVM reaches it through the proxy and hosts-file settings
 * that surefire gives), and a main looper that keeps pace with real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.TabActivityShadow.class, HostShadows.ActivityGroupShadow.class,
        HostShadows.TabHostShadow.class, HostShadows.TabSpecShadow.class, HostShadows.LocalActivityManagerShadow.class})
public abstract class AppHost {
    static final File REQUESTS = new File("target/stub-requests.log");

    @BeforeClass
    public static void startServer() throws Exception {
        if (listening()) {
            return;
        }
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/server/server.py", "80")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true);
        builder.environment().put("STUB_LOG", REQUESTS.getAbsolutePath());
        Process server = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The requests the server has recorded so far, one line each: method, URL, body. */
    static List<String> requests() throws Exception {
        return REQUESTS.exists() ? Files.readAllLines(REQUESTS.toPath()) : new ArrayList<>();
    }

    /** How many of the server's requests after the first `from` ones contain `part`. */
    static long sent(int from, String part) {
        try {
            List<String> lines = requests();
            return lines.subList(from, lines.size()).stream().filter(line -> line.contains(part)).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses what ends the process and answers the status it gave System.exit, the JVM staying up. */
    @SuppressWarnings("removal")
    static String exitOf(Runnable press) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            press.run();
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            System.setSecurityManager(old);
        }
    }

    /** Runs the main looper, its clock moving with real time, until done holds or ms pass. */
    static boolean idleUntil(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return done.getAsBoolean();
    }

    static void idle(long ms) {
        idleUntil(ms, () -> false);
    }

    /** Starts the activity that from started last, as the host does. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The app's start: the launcher, then the main screen it hands on to. */
    static ActivityController<StickerTabActivity> launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(15000, splash::isFinishing);
        return follow(splash, StickerTabActivity.class);
    }
}
