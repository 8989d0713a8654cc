/*
 * Robolectric tests drive the launcher guide, the main tabs, the update popup and download, the
 * academy and shop homes, the course catalogue, settings, the demo video and log-out through real
 * activities. They check views, started intents, popups, toasts and stored values. Each test
 * builds its activity with Robolectric and first waits for the shared OkHttp client's dispatcher
 * and the main looper, so server replies are handled before any assertion. It then reads the
 * results through the private helpers at the end. The backend release and the login are set before
 * the activity under test is built, because that activity reads them while it is being set up.
 */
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alralix.club.activity.GuideActivity;
import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.SettingActivity;
import com.alralix.club.activity.VideoPlayerActivity;
import com.alralix.club.activity.CustomerServiceActivity;
import com.alralix.club.activity.academy.LessonDetailActivity;
import com.alralix.club.activity.shop.ClassifyActivity;
import com.alralix.club.activity.shop.ClassifyGoodActivity;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.SearchActivity;
import com.alralix.club.activity.shop.ShopWebActivity;
import com.alralix.club.activity.shop.ShoppingCartActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.activity.academy.SchoolDetailActivity;
import com.alralix.club.fragment.AcademyFragment;
import com.alralix.club.fragment.CulturalActivityFragment;
import com.alralix.club.fragment.OfficeFragment;
import com.alralix.club.fragment.UserFragment;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.pop.UpdatePop;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.SharedPreferencesUtil;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(ClubTestRunner.class)
public class StartAndHomeTest {

    /**
     * The Robolectric application shared by every test; its shadow collects activities started
     * outside any one activity, such as the permission request, and its package manager is stubbed
     * for installs and the app market.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A1: the launcher shows the three guide pages; tapping through opens MainActivity and records first_open=false. */
    @Test
    public void a1_firstRunGuide() {
        // Resolving the launch intent checks the manifest's launcher entry rather than assuming
        // it, so a change of launcher activity fails here first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().visible().get();
        // The permission request is started on the application's queue, not the guide's, so it is
        // awaited and taken from shadowOf(app) before the guide's own queue is checked.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(List.of(PermissionRequest.all), List.of(asked.getStringArrayExtra("KEY_PERMISSIONS")));
        // The guide banner wraps a ViewPager as its first child; the pager is reached directly to
        // read its adapter count and current item.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guideBanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Each pass checks that the pager sits on the expected page and that nothing has been
        // started yet, then taps that page; for example, after the taps on pages 0 and 1 the pager
        // is on 2, and only the third tap may open MainActivity.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertNull(shadowOf(guide).getNextStartedActivity());
            currentPage(pager).performClick();
        }
        // After the last page's tap, exactly this next intent targets MainActivity, and the guide
        // finishes so back does not return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default true is returned only if the key is missing, so reading false proves the
        // guide wrote the flag.
        assertEquals(false, SharedPreferencesUtil.get("first_open", true));
    }

    /** A2: the academy tab is selected at start; each tab shows its fragment; a recreate keeps the fragments. */
    @Test
    public void a2_switchMainTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
        // The academy item is the default selection, yet the fragment shown for it is
        // CulturalActivityFragment, so the menu id and the fragment class are checked separately.
        assertEquals(R.id.navigation_academy, navigation.getSelectedItemId());
        assertShown(controller.get(), CulturalActivityFragment.class);
        // Switching back and forth across all three tabs checks that each switch hides the others
        // rather than stacking a second visible fragment.
        navigation.setSelectedItemId(R.id.navigation_office);
        assertShown(controller.get(), OfficeFragment.class);
        navigation.setSelectedItemId(R.id.navigation_use);
        assertShown(controller.get(), UserFragment.class);
        navigation.setSelectedItemId(R.id.navigation_academy);
        assertShown(controller.get(), CulturalActivityFragment.class);
        navigation.setSelectedItemId(R.id.navigation_use);
        // The tabs' requests have come back before the recreate.
        Wait.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Wait.until(() -> true);
        List<Fragment> before = controller.get().getSupportFragmentManager().getFragments();

        // recreate saves and restores state; equal list sizes before and after show the restored
        // fragments are reused, not added a second time next to new ones.
        controller.recreate();
        MainActivity main = controller.get();
        assertEquals(before.size(), main.getSupportFragmentManager().getFragments().size());
        assertShown(main, UserFragment.class);
        navigation = main.findViewById(R.id.navigation);
        // The restored navigation must still select the me tab, and a further switch must still
        // hide and show the restored fragments.
        assertEquals(R.id.navigation_use, navigation.getSelectedItemId());
        navigation.setSelectedItemId(R.id.navigation_office);
        assertShown(main, OfficeFragment.class);
    }

    /** Once the guide has been shown, the launcher goes straight on to MainActivity and asks for nothing. */
    @Test
    public void guideSkippedOnceShown() {
        // Stored before the guide is built, so its setup sees the guide as already shown.
        SharedPreferencesUtil.put("first_open", false);
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The main looper is given a chance to run posted work, so a late permission request would
        // be on the application queue by the next assertion.
        Wait.until(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A3: a newer release shows UpdatePop; on mobile data the update is confirmed, the APK downloaded and installed. */
    @Test
    public void a3_updateDownloadAndInstall() throws Exception {
        // The backend is given a newer, non-forced release before MainActivity is built, because
        // MainActivity checks for updates during setup.
        backend.Rest.release("1.1.0", "修复已知问题", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        UpdatePop pop = waitForPopup(main, UpdatePop.class);
        assertEquals("V 1.1.0", text(pop, R.id.updateVersionCode));
        // The log text is the version prefix without a space, a newline, then the release notes as
        // sent.
        assertEquals("V1.1.0\n修复已知问题", text(pop, R.id.updateLog));
        // A visible cancel button marks an optional release; the forced-update test expects it
        // gone.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.cancelBtn).getVisibility());

        // Without onWifi the active network stays Robolectric's default non-Wi-Fi one, so tapping
        // update must close the popup and ask about mobile data first.
        pop.findViewById(R.id.updateBtn).performClick();
        assertFalse(pop.isShow());
        BasePopupView confirm = waitForPopup(main, BasePopupView.class);
        assertEquals("当前处于移动网络数据,是否继续升级?", text(confirm, R.id._xpopup_content));
        confirm.findViewById(R.id._xpopup_confirm).performClick();

        // The device's DownloadManager: fetch the enqueued URL from the backend into the destination, report success.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The shadow DownloadManager only records requests, so exactly one enqueued request proves
        // the confirm led to a single download.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest req = shadowOf(request);
        assertEquals("https://www.club.example/download/app-release_hjh-1.1.0.apk", req.getUri().toString());
        assertEquals("下载", req.getTitle().toString());
        assertEquals("application/vnd.android.package-archive", req.getMimeType().toString());
        // The destination path is set by the app; only its file name is fixed here, while its
        // directory is checked through the content URI of the install intent.
        File apk = new File(req.getDestination().getPath());
        assertEquals("app-release_hjh.apk", apk.getName());
        // The shadow downloads nothing itself, so the test fetches the enqueued URL through the
        // same OkHttp client and writes the bytes to the destination, as a real download would.
        try (okhttp3.Response r = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(req.getUri().toString()).build()).execute()) {
            assertEquals(200, r.code());
            Files.write(apk.toPath(), r.body().bytes());
        }
        // The status is set before the broadcast, because the completion handler may query the
        // request and should then find it successful.
        req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries download id 0, the id given here for the single enqueued request,
        // so the app's receiver treats this completion as its own download.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);

        // Installing unknown apps is not yet allowed: the settings screen, then back with OK.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // Because unknown-app installs are not yet allowed, the app must send the user to this
        // settings screen for its own package before it can install.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.alralix.club", settings.intent.getDataString());
        assertEquals(111, settings.requestCode);
        // The permission is granted before the result arrives, so the app's result handler sees
        // installs allowed and goes on to start the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider as a content URI, not as a file
        // path.
        assertEquals("content://com.alralix.club.provider.HjhClubFileProvider/external_files/Download/app-release_hjh.apk",
                install.getDataString());
        // Reading the downloaded archive proves the bytes came from the 1.1.0 release: its first
        // entry is version.txt, and its text starts with the version and a newline.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).startsWith("1.1.0\n"));
        }
    }

    /** On Wi-Fi an optional update downloads at once, without the mobile-data question. */
    @Test
    public void updateOnWifiDownloadsWithoutAsking() {
        backend.Rest.release("1.1.0", "修复已知问题", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Wi-Fi is made active after setup but before the update tap, so only the network check
        // done at tap time sees Wi-Fi.
        onWifi(main);
        waitForPopup(main, UpdatePop.class).findViewById(R.id.updateBtn).performClick();
        // No confirm popup is left on top; lastPopup ignores loading popups, so a loading
        // indicator would not fail this check.
        assertNull(lastPopup(main));
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /** A forced release: no cancel button, back does not close it, the update downloads without asking, and it shows again on resume. */
    @Test
    public void forcedUpdateStaysAndDownloadsWithoutAsking() {
        // The last argument marks the release as forced, which hides the cancel button and makes
        // the popup ignore back.
        backend.Rest.release("1.1.0", "修复已知问题", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        UpdatePop pop = waitForPopup(main, UpdatePop.class);
        assertEquals(View.GONE, pop.findViewById(R.id.cancelBtn).getVisibility());
        // Back goes through the activity's dispatcher, as a real back press would; the popup must
        // still be showing after it.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(pop.isShow());

        pop.findViewById(R.id.updateBtn).performClick();
        // Even a forced update closes the popup while it downloads, and no network question is
        // asked, although the network is not Wi-Fi.
        assertFalse(pop.isShow());
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // Pausing and resuming the activity shows the same popup instance again, so a forced
        // update cannot be dismissed by leaving the screen.
        controller.pause().resume();
        assertTrue(pop.isShow());
    }

    /** The latest release equal to or older than the app's own version shows no popup. */
    @Test
    public void noUpdatePopupUnlessReleaseIsNewer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // With the backend's default release, no popup may appear once every request has been
        // answered; settle comes first so a late reply cannot add one after the check.
        settle();
        assertNull(lastPopup(main));
        // 0.9.9 is older than the app's own 1.0.0, the version shown in settings, so even a forced
        // release of it must not show.
        backend.Rest.release("0.9.9", "旧版本", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        assertNull(lastPopup(main));
    }

    /** A4: the academy tab builds the server's blocks in order; banner → school, lesson → lesson detail; a refresh rebuilds. */
    @Test
    public void a4_academyHomeBlocks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewGroup blocks = main.findViewById(R.id.ll_layout_hjxy);
        // The blocks are added when the server's reply is handled; four children stand for a
        // banner, a single lesson, a lesson list and a titled lesson list, in that order.
        Wait.until(() -> blocks.getChildCount() == 4);
        XBanner banner = blocks.getChildAt(0).findViewById(R.id.schoolImageBanner);
        // Tapping the banner's child at index 1 must open the detail of school 2; assertStarted
        // also consumes that intent, so the next check sees only the lesson tap.
        banner.getChildAt(1).performClick();
        assertStarted(main, SchoolDetailActivity.class, "school_id", "2");

        View home1 = blocks.getChildAt(1);
        assertEquals("企业财税实务研修班", text(home1, R.id.lesson_title));
        // The price line joins the member label, the amount with two decimals and the currency
        // unit into one string.
        assertEquals("会员价:￥2980.00元", text(home1, R.id.lesson_price));
        home1.performClick();
        assertStarted(main, LessonDetailActivity.class, "course_id", "1");

        RecyclerView home2 = blocks.getChildAt(2).findViewById(R.id.lessonRecyclerView);
        // Only the item count of the third block's list is checked; the fourth block is checked
        // for its title and for the tap on its second row.
        assertEquals(4, home2.getAdapter().getItemCount());
        assertEquals("管理与法务", text(blocks.getChildAt(3), R.id.title));
        RecyclerView home3 = blocks.getChildAt(3).findViewById(R.id.lessonRecyclerView);
        home3.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertStarted(main, LessonDetailActivity.class, "course_id", "4");

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(4, blocks.getChildCount());
    }

    /** A5: the catalogue (hosted as MainActivity hosts its fragments) lists the first category; tabs reload; load-more ends; a row opens the course. */
    @Test
    public void a5_courseCatalogueByCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        // The catalogue fragment is added by hand into the same container MainActivity uses, after
        // the main activity has settled, so its own requests are the only ones left for the next
        // settle.
        AcademyFragment academy = new AcademyFragment();
        // commitAllowingStateLoss lets the fragment be added without a check of whether the
        // activity state has been saved.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragLayout, academy).commitAllowingStateLoss();
        settle();
        View root = academy.requireView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        RecyclerView list = root.findViewById(R.id.lessonRecyclerView);
        assertEquals(3, tabs.getTabCount());
        assertEquals("财税", tabs.getTabAt(0).getText().toString());
        // The first tab's category loads on its own when the fragment opens, giving two courses.
        assertEquals(2, list.getAdapter().getItemCount());

        // Selecting the third tab replaces the list with that category's courses, here one,
        // instead of adding them to the earlier two.
        tabs.getTabAt(2).select();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("合同风险防控实务", text(row, R.id.course_name));
        assertEquals("开课学校：样例管理学院", text(row, R.id.school_name));

        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        // The row captured before the load-more is still the shown row, so its tap opens course 4
        // and passes the course name as a second extra.
        row.performClick();
        Intent lesson = assertStarted(main, LessonDetailActivity.class, "course_id", "4");
        assertEquals("合同风险防控实务", lesson.getStringExtra("course_name"));
    }

    /** A6: the shop tab (logged in) stores the user's data, builds the templates and opens what each tap names. */
    @Test
    public void a6_shopHome() throws Exception {
        // The login is stored before the activity is built, so the shop tab takes the logged-in
        // path and fetches the user's data.
        Session.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_office);
        settle();
        // The shop tab saves the fetched name, VIP flag and purchase privilege in Constants;
        // reading them here proves the user data was fetched and stored.
        assertEquals("张伟", Constants.getUserName());
        assertTrue(Constants.getIsVip() && Constants.getPurchase_privilege());
        assertEquals("正品保障", text(main, R.id.icon_txt1));

        // The top banner wraps its pages in a first child view; page 1 is tapped directly, and it
        // passes the product and item ids as two extras.
        ViewGroup topPages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.officeTopBanner)).getChildAt(0);
        topPages.getChildAt(1).performClick();
        assertEquals("1021", assertStarted(main, GoodDetailActivity.class, "product_id", "102").getStringExtra("item_id"));
        // click is used where the app binds taps through ButterKnife, which takes a further tap
        // only after the main looper has run; performClick is enough for the list and banner
        // views.
        click(main.findViewById(R.id.menuLayout4));
        assertEquals("食品饮料", assertStarted(main, ClassifyGoodActivity.class, "category_id", "3").getStringExtra("category_name"));
        click(main.findViewById(R.id.menuLayout5));
        assertStarted(main, ShopWebActivity.class, "url", "https://mall.example/wap/activity.html");
        RecyclerView goods = main.findViewById(R.id.goodsRecyclerView);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1021", assertStarted(main, GoodDetailActivity.class, "product_id", "102").getStringExtra("item_id"));

        // Each of the four header and floating buttons opens its screen with no extras worth
        // checking, so assertStarted gets null for extra and value.
        click(main.findViewById(R.id.office_top_left));
        assertStarted(main, ClassifyActivity.class, null, null);
        click(main.findViewById(R.id.search));
        assertStarted(main, SearchActivity.class, null, null);
        click(main.findViewById(R.id.shopping_cart));
        assertStarted(main, ShoppingCartActivity.class, null, null);
        click(main.findViewById(R.id.floatView));
        assertStarted(main, CustomerServiceActivity.class, null, null);
    }

    /** Logged out, the shop tab fetches no user data and its cart button opens LoginActivity. */
    @Test
    public void shopCartNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_office);
        settle();
        // An empty stored user name shows that the logged-out shop tab fetched no user data.
        assertEquals("", Constants.getUserName());
        // Logged out, the cart tap opens LoginActivity instead of the cart.
        click(main.findViewById(R.id.shopping_cart));
        assertStarted(main, LoginActivity.class, null, null);
    }

    /** A7: settings (from the me tab) shows the image cache size and the version, clears the cache and opens the app market. */
    @Test
    public void a7_settings() throws Exception {
        // The image cache directory is filled before SettingActivity exists, so its size is read
        // when the screen is set up.
        File cache = new File(app.getCacheDir(), "HJHGlide");
        cache.mkdirs();
        // The file is 1536 bytes; 1536 / 1024 = 1.5, which the screen shows with two decimals as
        // 1.50KB.
        Files.write(new File(cache, "cached-image").toPath(), new byte[1536]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_use);
        settle();
        click(main.findViewById(R.id.setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                assertStarted(main, SettingActivity.class, null, null)).setup().visible().get();
        assertEquals("1.50KB", text(setting, R.id.cacheSize));
        assertEquals("1.0.0", text(setting, R.id.version));
        // The log-out row is hidden because no login was stored in this test.
        assertEquals(View.GONE, setting.findViewById(R.id.exitLogin).getVisibility());

        click(setting.findViewById(R.id.ll_clear_cache));
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        // After clearing, the size text drops to zero with the byte unit and one decimal.
        assertEquals("0.0Byte", text(setting, R.id.cacheSize));

        // The market intent is registered with a resolver so it resolves; the rating tap is then
        // checked to start an intent with the same market URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alralix.club"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "market.example";
        store.activityInfo.name = "market.example.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        click(setting.findViewById(R.id.ll_point));
        assertEquals(market.getData(), shadowOf(setting).getNextStartedActivity().getData());
    }

    /** Without an app market, rating only says so. */
    @Test
    public void ratingWithoutMarketSaysSo() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting.findViewById(R.id.ll_point));
        // With no resolver registered for the market URI, rating shows a toast and starts nothing.
        assertEquals("您的系统中没有安装应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /** A8: the video screen (explicit intent) sets the player up with the demo video; once playing, scrolling away makes it a tiny window. */
    @Test
    public void a8_demoVideo() {
        // An explicit intent with no extras is passed, so the player must fall back to its
        // built-in demo video and title.
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class)).setup().visible().get();
        JzvdStd player = video.findViewById(R.id.videoplayer);
        assertEquals("http://files.media.example/others/video/sample-video-006.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("ANDROID测试", player.jzDataSource.title);
        assertEquals(Jzvd.SCREEN_WINDOW_NORMAL, player.currentScreen);

        // The start tap runs with Wi-Fi as the active network.
        onWifi(video);
        player.startButton.performClick();
        // Once started, the player is the first-floor player that JzvdMgr tracks.
        assertEquals(player, JzvdMgr.getFirstFloor());
        NestedScrollView scroll = video.findViewById(R.id.nestedScrollView);
        // Scrolling 300 dp down moves the player out of view, which makes the app open a
        // tiny-window copy as the second-floor player.
        scroll.scrollTo(0, AppUtil.dp2px(video, 300));
        assertEquals(Jzvd.SCREEN_WINDOW_TINY, JzvdMgr.getSecondFloor().currentScreen);
        // Scrolling back to the top closes the tiny window, leaving no second-floor player.
        scroll.scrollTo(0, 0);
        assertNull(JzvdMgr.getSecondFloor());
    }

    /** B8: logged in, settings offers log-out; confirming clears the session, tells the screens and closes; the me tab asks to log in. */
    @Test
    public void b8_logOut() throws Exception {
        Session.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_use);
        settle();
        assertEquals("张伟", text(main, R.id.userName));
        click(main.findViewById(R.id.setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                assertStarted(main, SettingActivity.class, null, null)).setup().visible().get();
        // The subscriber is registered only after settings is built, so it counts only events sent
        // by the log-out.
        Events events = new Events();
        EventBus.getDefault().register(events);

        click(setting.findViewById(R.id.exitLogin));
        BasePopupView confirm = waitForPopup(setting, BasePopupView.class);
        assertEquals("确定退出当前账号？", text(confirm, R.id._xpopup_content));
        click(confirm.findViewById(R.id._xpopup_confirm));
        // Confirming log-out must finish settings, clear the stored session, and post exactly one
        // HjxyEvent to the other screens.
        assertTrue(setting.isFinishing());
        // checkLogin is true when no login is stored, as loginStateFollowsStoredAuthorization
        // shows, so true here means the session is gone.
        assertTrue(Constants.checkLogin());
        assertEquals("", Constants.getPerm_key());
        assertEquals(1, events.hjxy);
        // The subscriber is removed before settling, so events sent by later screens cannot change
        // the count in other tests.
        EventBus.getDefault().unregister(events);
        settle();
        // The me tab updates its own name text after the event, showing the log-in prompt in place
        // of the user's name.
        assertEquals("请先登录", text(main, R.id.userName));
    }

    /** Not logged in until a login stores the authorization; logged out again once the stored values are cleared. */
    @Test
    public void loginStateFollowsStoredAuthorization() throws Exception {
        // A fresh test starts with no stored authorization, so checkLogin reports no login and the
        // authorization is null.
        assertTrue(Constants.checkLogin());
        assertNull(Constants.getAuthorization());
        Session.login("13800000002");
        assertFalse(Constants.checkLogin());
        assertTrue(Constants.getAuthorization().startsWith("Bearer "));
        // Clearing every stored preference also removes the authorization, so the state returns to
        // no login.
        SharedPreferencesUtil.clear();
        assertTrue(Constants.checkLogin());
    }

    public static class Events {
        /**
         * Counts the HjxyEvents received while registered; the log-out test expects exactly one.
         */
        int hjxy;

        @Subscribe
        public void on(HjxyEvent event) {
            hjxy++;
        }
    }

    /**
     * Replaces the active network with a connected Wi-Fi network (type TYPE_WIFI, subtype 0,
     * available), so the app's network checks see Wi-Fi instead of mobile data.
     */
    private static void onWifi(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Consumes the next intent started from the activity, so repeated calls check intents in the
     * order they were started; a null extra skips the extra check, and the intent is returned for
     * further checks.
     */
    private static Intent assertStarted(Activity from, Class<? extends Activity> screen, String extra, String value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (extra != null) assertEquals(value, next.getStringExtra(extra));
        return next;
    }

    /**
     * Waits until the top popup is of the wanted type, then returns it already cast; a popup of
     * another type on top does not end the wait.
     */
    private static <T extends BasePopupView> T waitForPopup(Activity activity, Class<T> type) {
        Wait.until(() -> type.isInstance(lastPopup(activity)));
        return type.cast(lastPopup(activity));
    }

    /**
     * Popups are added as the last child of the content view, so only that child is checked; a
     * LoadingPopupView on top counts as no popup, which keeps loading indicators from matching
     * waitForPopup or failing the no-popup checks.
     */
    private static BasePopupView lastPopup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView && !(last instanceof LoadingPopupView) ? (BasePopupView) last : null;
    }

    /** Runs the main looper until every request sent so far has been answered and handled. */
    private static void settle() {
        // Running and queued calls must both be zero; a call still waiting in the queue would
        // otherwise be missed.
        okhttp3.Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Wait.until(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        // The looper runs only after the network is quiet, so callbacks that the replies posted to
        // the main thread are handled before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searching from the decor view finds views in the activity's layout and in popups attached to
     * its content.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Fails with a cast or null error when the id is missing or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> shown) {
        Wait.until(() -> true);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        boolean found = false;
        for (Fragment f : fragments) {
            // Each fragment must be hidden exactly when its class is not the expected one; the
            // class name is the failure message, so a wrongly visible fragment is named.
            assertEquals(f.getClass().getSimpleName(), f.getClass() != shown, f.isHidden());
            found |= f.getClass() == shown;
        }
        // The expected fragment must also exist, since hiding all the others alone would pass the
        // loop.
        assertTrue(found);
    }

    private static View currentPage(ViewPager vp) {
        // The pager is given 100 ms of main-looper time so a page change animating from the last
        // tap finishes scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll offset; for
            // example, with a page width of 1080, item 2 scrolls to 2160, and the child laid out
            // at 2160 is chosen.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        }
        // Reached only when no child lines up with the scroll offset, for example while a scroll
        // is still in progress.
        throw new AssertionError("no current page");
    }
}
