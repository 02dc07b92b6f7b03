/*
 * Robolectric run of the app's entry screen: it asks the package manager for the launch intent and
 * builds whichever activity that intent names. It waits for the more-apps button to appear, then
 * renders the decor view into a bitmap. AppTestBase has already pointed the app at the stub server
 * before start runs.
 */
package com.telnelor.musicking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stub server in-process, launches the manifest's
 * launcher activity through ShareApplication and saves a screenshot to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        ShareApplication app = (ShareApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loading the class named by the intent makes the run follow the manifest instead of a
        // fixed activity type.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible, so the
        // views are laid out and have a size before drawing.
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final View more = activity.findViewById(R.id.more_app);
        // waitFor idles the main looper until the button shows, and fails after ten seconds.
        waitFor(() -> more.getVisibility() == View.VISIBLE);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File shot = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screenshot: " + shot.getAbsolutePath());
    }
}
