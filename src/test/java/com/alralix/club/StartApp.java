/*
 * Runs the app's start path under Robolectric and records what each screen shows. It grants
 * permissions first, then builds whatever activity the package's launch intent names and taps
 * through its guide pager until another activity is queued. That activity is then built from the
 * recorded intent, and its first three bottom-navigation items are selected in turn. After each
 * screen, `show` walks the visible views for their texts and draws the decor view into a PNG.
 * `settle` gives pending replies time to arrive before a tab is captured.
 */
package com.alralix.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Pstart): the app in its host. Launches the launcher activity that the
 * manifest names, goes on to MainActivity and each of its three tabs, prints the texts each screen shows
 * and saves a PNG of each under target/screens/.
 */
@RunWith(ClubTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any activity is built, so the screens' permission checks
        // find them already held.
        shadowOf(app).grantPermissions(PermissionRequest.all);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the launch intent's component, so the test follows
        // whatever the manifest declares rather than a fixed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity guide = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        show("guide", guide);

        // The guide's last page leads on to MainActivity.
        for (int page = 0; page < 6 && shadowOf(guide).peekNextStartedActivity() == null; page++) {
            // Each pass advances the main looper one second before tapping. The loop ends after
            // six taps, or as soon as a started activity is queued; `peek` leaves that intent in
            // place for the read below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Child 0 of the guide banner is taken to be the `ViewPager` that `currentPage` casts
            // it to.
            View pager = ((ViewGroup) guide.findViewById(R.id.guideBanner)).getChildAt(0);
            currentPage((ViewGroup) pager).performClick();
        }
        // This consumes the queued intent. If six taps never started an activity, `next` is null
        // and the following line throws.
        Intent next = shadowOf(guide).getNextStartedActivity();
        // Building from the recorded intent, not just its class, keeps any extras the guide put on
        // it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        String[] names = {"academy", "shop", "me"};
        for (int tab = 0; tab < 3; tab++) {
            // Tabs are picked by menu position 0 to 2, and `names` pairs each position with its
            // file name.
            navigation.setSelectedItemId(navigation.getMenu().getItem(tab).getItemId());
            // Settling before `show` lets the tab's network replies be drawn into the capture.
            settle();
            show(names[tab], main);
        }
    }

    /** Lets the requests that the screen sent come back and be drawn. */
    private static void settle() throws InterruptedException {
        // The wait is a fixed three seconds whether or not the replies are done: roughly 60 passes
        // of the loop.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // A condition that is already true is handed to `Wait.until` so that whatever that
            // helper runs while checking gets a turn on each pass.
            Wait.until(() -> true);
            Thread.sleep(50);
        }
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset. For
     * example, with 720 px pages and `scrollX` 1440, that is the child laid out at left 1440.
     * Matching is by position rather than by child index, and child 0 is the fallback.
     */
    private static View currentPage(ViewGroup pager) {
        androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) pager;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            if (child.getLeft() == vp.getScrollX()) {
                return child;
            }
        }
        return vp.getChildAt(0);
    }

    /**
     * Prints the screen's texts and saves a PNG of the whole decor view. With the
     * `w360dp-h640dp-xhdpi` qualifiers, that view is 720 × 1280 px. The activity must already be
     * laid out, since a zero width or height makes `createBitmap` throw.
     */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of `mkdirs` is ignored; it returns false when the directory already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the views depth-first, each parent before its children, and appends every non-empty
     * text as " [text]". `isShown` is false when the view or any ancestor is hidden, so a hidden
     * subtree is skipped whole. Buttons and edit fields are `TextView`s, so their texts are
     * included too.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
