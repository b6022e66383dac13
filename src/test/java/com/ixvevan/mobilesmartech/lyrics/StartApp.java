/*
 * Opens the app the way a device's launcher would: launch asks the package manager for the launch
 * intent, builds and sets up that activity class with Robolectric, and runs pending main-looper
 * work; the start test prints which activity came up, and HomeTest reuses launch.
 */
package com.ixvevan.mobilesmartech.lyrics;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn -q test -Dtest=StartApp): the app's launcher activity, as a device opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work that setup posted to the main looper, so callers inspect a settled activity.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        System.out.println("Started: " + launch().getLocalClassName());
    }
}
