package com.veldefen.smart.heatpump;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

/**
 * The start command, `mvn -B test -Dtest=StartApp`: starts the cloud stand-in, saves the region
 * pointing at it, launches the manifest's launcher activity through its MAIN/LAUNCHER intent as a
 * device would, and prints what the screen shows. Surefire's default includes leave it out of the
 * plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server runs and the region is saved before launch, so the launcher activity reads
        // that region.
        CloudServer server = new CloudServer().start();
        try {
            server.saveRegion();
            Application app = RuntimeEnvironment.getApplication();
            // setPackage limits resolution to this app's own launcher activity.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            // An explicit class name, so the activity gets the same intent a device launch would
            // give it.
            launcher.setClassName(app, info.activityInfo.name);
            // setup runs create, start and resume; the idle then runs the work those steps posted.
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
            shadowOf(getMainLooper()).idle();
            // Follow the screens the launcher opens by itself, as the device would show the newest.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(getMainLooper()).idle();
            }
            StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
            appendTexts(activity.getWindow().getDecorView(), screen);
            // Only the latest dialog is printed, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                screen.append("Dialog:\n");
                appendTexts(dialog.getWindow().getDecorView(), screen);
            }
            System.out.println(screen);
        } finally {
            server.shutdown();
        }
    }

    private static void appendTexts(View view, StringBuilder out) {
        // Skips INVISIBLE and GONE views along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with some text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
