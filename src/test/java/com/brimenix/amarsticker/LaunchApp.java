/*
 * Runs the app's main screen inside a nested JUnit run so that the console can be switched around
 * it. start sends System.err to a log file, runs Screen (or its NativeScreen subclass on x86_64
 * hosts), puts the console back and fails if the nested run failed. Screen launches the main
 * activity and idles for launch.seconds (6 by default). It then prints the visible view tree and
 * any dialog still showing, and draws the window to a PNG only when it runs as NativeScreen.
 */
package com.brimenix.amarsticker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

/**
 * The app's start (README): launches it under Robolectric against the stand-in server, lets it
 * run a few seconds, prints what the main screen shows and, where Robolectric's native graphics
 * load (Linux x86_64), saves a picture of it in target/launch.png. The app's own log goes to
 * target/launch-log.txt.
 * Run it with: mvn test -Dtest=LaunchApp
 */
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // Either spelling of the x86_64 architecture picks NativeScreen; any other host runs plain
        // Screen, which draws no picture.
        boolean nativeGraphics = System.getProperty("os.arch").matches("amd64|x86_64");
        // Kept so the console can be restored once the nested run returns.
        PrintStream console = System.err;
        // What the app writes to its log (logcat on a phone, and the errors it catches and prints)
        System.setErr(new PrintStream(new FileOutputStream("target/launch-log.txt"), true));
        // The nested run gives Robolectric a test class whose annotation sets the graphics mode;
        // its failures come back in result instead of being thrown here.
        Result result = JUnitCore.runClasses(nativeGraphics ? NativeScreen.class : Screen.class);
        // Restored before anything is printed, so the failure traces reach the console rather than
        // the log file.
        System.setErr(console);
        System.out.println("The app's log is in target/launch-log.txt");
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        assertTrue(result.wasSuccessful());
    }

    public static class Screen extends AppHost {
        @Test
        public void show() throws Exception {
            View window = launch().get().getWindow().getDecorView();
            // With launch.seconds unset, idle is given 6000 ms so the start-up work can finish
            // before the screen is read.
            idle(Integer.getInteger("launch.seconds", 6) * 1000L);
            System.out.println("Main screen:");
            print(window, "  ");
            // Only the most recent dialog is looked at, and it is printed only while it is still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog on top:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            // getClass gives the running subclass, so the one method saves a picture only under
            // native graphics.
            if (NativeScreen.class.equals(getClass())) {
                // Sized from the laid-out window; ARGB_8888 keeps full colour and alpha.
                Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                window.draw(new Canvas(picture));
                try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Saved a picture of the main screen in target/launch.png");
            } else {
                System.out.println("No picture: Robolectric's native graphics load on Linux x86_64 only");
            }
        }

        /**
         * Walks the tree depth-first and skips hidden views together with their subtrees. A text
         * view with text prints that text, and any other leaf view with an id prints the id's
         * resource name. A TabWidget adds a [tabs] line and indents its children two more spaces.
         */
        private static void print(View view, String indent) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TabWidget) {
                System.out.println(indent + "[tabs]");
            }
            // A text view with empty text falls through to the next branch, so it still prints its
            // id name when it has one.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            } else if (!(view instanceof ViewGroup) && view.getId() != View.NO_ID) {
                System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + (view instanceof TabWidget ? "  " : ""));
                }
            }
        }
    }

    /**
     * The same test as Screen, but Robolectric draws real pixels here, which the saved picture
     * needs.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class NativeScreen extends Screen {
    }
}
