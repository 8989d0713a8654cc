package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alralix.club.activity.GuideActivity;
import com.alralix.club.activity.MainActivity;
import com.alralix.club.fragment.CulturalActivityFragment;
import com.alralix.club.fragment.OfficeFragment;
import com.alralix.club.fragment.UserFragment;
import com.alralix.club.pop.UpdatePop;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.moon.baselibrary.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(ClubTestRunner.class)
public class StartAndHomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A1: the launcher shows the three guide pages; tapping through opens MainActivity and records first_open=false. */
    @Test
    public void a1_firstRunGuide() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().visible().get();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(List.of(PermissionRequest.all), List.of(asked.getStringArrayExtra("KEY_PERMISSIONS")));
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guideBanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertNull(shadowOf(guide).getNextStartedActivity());
            currentPage(pager).performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(false, SharedPreferencesUtil.get("first_open", true));
    }

    /** A2: the academy tab is selected at start; each tab shows its fragment; a recreate keeps the fragments. */
    @Test
    public void a2_switchMainTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
        assertEquals(R.id.navigation_academy, navigation.getSelectedItemId());
        assertShown(controller.get(), CulturalActivityFragment.class);
        navigation.setSelectedItemId(R.id.navigation_office);
        assertShown(controller.get(), OfficeFragment.class);
        navigation.setSelectedItemId(R.id.navigation_use);
        assertShown(controller.get(), UserFragment.class);
        navigation.setSelectedItemId(R.id.navigation_academy);
        assertShown(controller.get(), CulturalActivityFragment.class);
        navigation.setSelectedItemId(R.id.navigation_use);
        Wait.until(() -> true);
        List<Fragment> before = controller.get().getSupportFragmentManager().getFragments();

        controller.recreate();
        MainActivity main = controller.get();
        assertEquals(before.size(), main.getSupportFragmentManager().getFragments().size());
        assertShown(main, UserFragment.class);
        navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_use, navigation.getSelectedItemId());
        navigation.setSelectedItemId(R.id.navigation_office);
        assertShown(main, OfficeFragment.class);
    }

    /** A3: a newer release shows UpdatePop; on mobile data the update is confirmed, the APK downloaded and installed. */
    @Test
    public void a3_updateDownloadAndInstall() throws Exception {
        backend.Rest.release("1.1.0", "修复已知问题", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        UpdatePop pop = waitForPopup(main, UpdatePop.class);
        assertEquals("V 1.1.0", text(pop, R.id.updateVersionCode));
        assertEquals("V1.1.0\n修复已知问题", text(pop, R.id.updateLog));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.cancelBtn).getVisibility());

        pop.findViewById(R.id.updateBtn).performClick();
        assertFalse(pop.isShow());
        BasePopupView confirm = waitForPopup(main, BasePopupView.class);
        assertEquals("当前处于移动网络数据,是否继续升级?", text(confirm, R.id._xpopup_content));
        confirm.findViewById(R.id._xpopup_confirm).performClick();

        // The device's DownloadManager: fetch the enqueued URL from the backend into the destination, report success.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest req = shadowOf(request);
        assertEquals("https://www.club.example/download/app-release_hjh-1.1.0.apk", req.getUri().toString());
        assertEquals("下载", req.getTitle().toString());
        assertEquals("application/vnd.android.package-archive", req.getMimeType().toString());
        File apk = new File(req.getDestination().getPath());
        assertEquals("app-release_hjh.apk", apk.getName());
        try (okhttp3.Response r = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(req.getUri().toString()).build()).execute()) {
            assertEquals(200, r.code());
            Files.write(apk.toPath(), r.body().bytes());
        }
        req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);

        // Installing unknown apps is not yet allowed: the settings screen, then back with OK.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.alralix.club", settings.intent.getDataString());
        assertEquals(111, settings.requestCode);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.alralix.club.provider.HjhClubFileProvider/external_files/Download/app-release_hjh.apk",
                install.getDataString());
        assertTrue(apk.length() > 0);
    }

    /** On Wi-Fi an optional update downloads at once, without the mobile-data question. */
    @Test
    public void updateOnWifiDownloadsWithoutAsking() {
        backend.Rest.release("1.1.0", "修复已知问题", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        waitForPopup(main, UpdatePop.class).findViewById(R.id.updateBtn).performClick();
        assertNull(lastPopup(main));
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /** A forced release: no cancel button, back does not close it, the update downloads without asking, and it shows again on resume. */
    @Test
    public void forcedUpdateStaysAndDownloadsWithoutAsking() {
        backend.Rest.release("1.1.0", "修复已知问题", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        UpdatePop pop = waitForPopup(main, UpdatePop.class);
        assertEquals(View.GONE, pop.findViewById(R.id.cancelBtn).getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(pop.isShow());

        pop.findViewById(R.id.updateBtn).performClick();
        assertFalse(pop.isShow());
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        controller.pause().resume();
        assertTrue(pop.isShow());
    }

    /** The latest release equal to or older than the app's own version shows no popup. */
    @Test
    public void noUpdatePopupUnlessReleaseIsNewer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        assertNull(lastPopup(main));
        backend.Rest.release("0.9.9", "旧版本", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        assertNull(lastPopup(main));
    }

    private static <T extends BasePopupView> T waitForPopup(Activity activity, Class<T> type) {
        Wait.until(() -> type.isInstance(lastPopup(activity)));
        return type.cast(lastPopup(activity));
    }

    private static BasePopupView lastPopup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView && !(last instanceof LoadingPopupView) ? (BasePopupView) last : null;
    }

    /** Runs the main looper until every request sent so far has been answered and handled. */
    private static void settle() {
        okhttp3.Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Wait.until(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> shown) {
        Wait.until(() -> true);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        boolean found = false;
        for (Fragment f : fragments) {
            assertEquals(f.getClass().getSimpleName(), f.getClass() != shown, f.isHidden());
            found |= f.getClass() == shown;
        }
        assertTrue(found);
    }

    private static View currentPage(ViewPager vp) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        }
        throw new AssertionError("no current page");
    }
}
