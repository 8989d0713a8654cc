/*
 * Runs the message, customer-service, feedback and purchase-request screens under Robolectric and
 * checks both what they show and what reaches the test backend. Screens are opened from their
 * me-tab entry (meEntry), from another screen's started intent, or with a plain intent (open);
 * start() lays out the first frame at once, before queued backend answers run. The waiting helpers
 * move the main looper forward in 20 ms steps until lists reach their row count or popups are
 * gone. Images are added by answering the album or camera intent with a JPEG written to disk, and
 * uploads and chat pages are fetched with a plain OkHttp client to compare against what the app
 * sent.
 */
package com.alralix.club;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.moon.baselibrary.utils.ChoosePictureUtil;
import com.alralix.club.activity.CustomerServiceActivity;
import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.ImActivity;
import com.alralix.club.activity.user_info.FeedbackActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.activity.user_info.MyMessageActivity;
import com.alralix.club.activity.user_info.PostPurchaseActivity;
import com.alralix.club.activity.user_info.PurchaseReplyListActivity;
import com.alralix.club.fragment.OfficeFragment;
import com.alralix.club.fragment.UserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(ClubTestRunner.class)
public class MessageFeedbackTest {

    @Test
    public void e1_messageConversations() throws Exception {
        Session.login("13800000001");
        // meEntry taps the messages entry on the me tab and returns its intent; start() asserts
        // that the intent targets MyMessageActivity.
        MyMessageActivity messages = start(meEntry(R.id.notice), MyMessageActivity.class);
        // The backend holds two conversations for user 1, and the rows are awaited until both are
        // bound and laid out.
        RecyclerView list = rows(messages, R.id.messageRecyclerView, 2);
        assertEquals("青禾客服", text(list.getChildAt(0), R.id.name));
        assertEquals("您好，今天下午统一发货，请耐心等待。", text(list.getChildAt(0), R.id.content));
        // The last message, 80 minutes ago (the backend gives seconds).
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(list.getChildAt(0), R.id.time)).getTime();
        // The shown time must lie within 120 000 ms of now minus 80 × 60 000 = 4 800 000 ms, which
        // allows for the time between the backend's stamp and this check.
        assertTrue(Math.abs(System.currentTimeMillis() - 80 * 60_000L - shown) < 120_000L);
        assertEquals("京东直供专营店", text(list.getChildAt(1), R.id.name));

        // Tapping the second conversation opens the chat, passing that store's user id 1002 as
        // user_other_id.
        list.getChildAt(1).performClick();
        Intent im = shadowOf(messages).getNextStartedActivity();
        assertEquals(ImActivity.class.getName(), im.getComponent().getClassName());
        assertEquals("1002", im.getStringExtra("user_other_id"));
    }

    @Test
    public void e2_deleteConversation() throws Exception {
        Session.login("13800000001");
        MyMessageActivity messages = open(MyMessageActivity.class);
        RecyclerView list = rows(messages, R.id.messageRecyclerView, 2);
        // Deleting the first row leaves one, and the first child of the same list then shows the
        // second conversation.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        rows(messages, R.id.messageRecyclerView, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("京东直供专营店", text(list.getChildAt(0), R.id.name));
    }

    @Test
    public void e3_chatWithCustomerService() throws Exception {
        Session.login("13800000001");
        MainActivity main = main();
        // Tab 2 (the me tab) loads the profile, so the user name is known before the chat URL is
        // built; tab 1 holds OfficeFragment with the floating service button.
        tab(main, 2);
        Wait.until(() -> !Constants.getUserName().isEmpty());
        tab(main, 1);
        fragment(main, OfficeFragment.class).getView().findViewById(R.id.floatView).performClick();
        CustomerServiceActivity service = start(shadowOf(main).getNextStartedActivity(), CustomerServiceActivity.class);
        service.findViewById(R.id.customer_service_im).performClick();
        ImActivity im = start(shadowOf(service).getNextStartedActivity(), ImActivity.class);

        String url = shadowOf((android.webkit.WebView) im.findViewById(R.id.webView)).getLastLoadedUrl();
        // The chat URL carries the encoded user name and avatar, uid 1 and the perm key; the
        // service side is user_other_id 1, with item_id and puid left empty.
        assertEquals("https://shop.mall.example/wap/tmpl/member/chat_info.html?from=app&item_id=&user_other_id=1&puid=&name="
                + Uri.encode(Constants.getUserName()) + "&uid=1&ukey=" + Constants.getPerm_key() + "&avatar=" + Uri.encode(Constants.getUserAvatar()), url);
        // Fetched as a browser would fetch it, the page must show the service title, the seeded
        // question, and the user's own name in the paragraph styled for self.
        String page = fetch(url);
        assertTrue(page, page.contains("<h3>青禾客服</h3>") && page.contains("请问复印纸什么时候发货？")
                && page.contains("<p class=\"me\">" + Constants.getUserName() + "</p>"));
    }

    @Test
    public void e4_callHotline() {
        MainActivity main = main();
        tab(main, 1);
        fragment(main, OfficeFragment.class).getView().findViewById(R.id.floatView).performClick();
        CustomerServiceActivity service = start(shadowOf(main).getNextStartedActivity(), CustomerServiceActivity.class);
        service.findViewById(R.id.customer_service_phone).performClick();
        // The hotline opens the dialer with ACTION_DIAL, which needs no call permission, and the
        // tel: number as data.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void e5_feedbackWithImage() throws Exception {
        Session.login("13800000001");
        // The write permission is granted in advance, so picking from the album works without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.writePermission);
        FeedbackActivity feedback = start(meEntry(R.id.ll_feedback), FeedbackActivity.class);
        addImage(feedback, 0);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  希望增加夜间配送  ");
        // The feedback text has padding on both sides, and the stored content is expected trimmed.
        feedback.findViewById(R.id.commitBtn).performClick();
        Wait.until(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The backend's feedback rows: exactly one, sent by user 1, with the trimmed text and an
        // image address.
        List<Map<String, Object>> stored = backend.Shop.feedbacks();
        assertEquals(1, stored.size());
        assertEquals("1", stored.get(0).get("user_id"));
        assertEquals("希望增加夜间配送", stored.get(0).get("feedback_content"));
        // The one image stored is the photo as Compressor wrote it, uploaded and served under that address
        // (fetched with a plain client: the app's client reads every body as text).
        byte[] image = new OkHttpClient().newCall(new Request.Builder().url((String) stored.get(0).get("feedback_image")).build())
                .execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(new File(feedback.getCacheDir(), "images/IMG_0001.jpg").toPath()), image);
    }

    @Test
    public void e6_postPurchaseRequest() throws Exception {
        Session.login("13800000001");
        // The camera path needs headPermission, which is granted here the same way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.headPermission);
        PostPurchaseActivity post = start(meEntry(R.id.ll_commodity_purchase), PostPurchaseActivity.class);
        Wait.until(() -> loaded(post));
        // User 1 starts with an unread reply, which the red message icon shows; e7 checks that the
        // icon goes back to plain after reading.
        assertEquals(R.drawable.ic_message_red, toolbarIcon(post));
        addImage(post, 1);
        ((EditText) post.findViewById(R.id.good_name)).setText("晨光 中性笔 0.5mm");
        ((EditText) post.findViewById(R.id.good_num)).setText("100");
        ((EditText) post.findViewById(R.id.good_mark)).setText("黑色");
        post.findViewById(R.id.commitBtn).performClick();
        Wait.until(post::isFinishing);
        assertEquals("发布成功，请留意回复消息", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> stored = backend.Shop.purchases("1");
        // User 1 already has one seeded purchase request, so the new one is the second, at index
        // 1.
        assertEquals(2, stored.size());
        assertEquals("晨光 中性笔 0.5mm", stored.get(1).get("product_name"));
        assertEquals("100", stored.get(1).get("product_num"));
        assertEquals("黑色", stored.get(1).get("purchase_bak"));
        // The stored image is an upload address on the shop host rather than a local path.
        assertTrue(stored.get(1).get("purchase_image").startsWith("https://shop.example/"));
    }

    @Test
    public void e7_readPurchaseReplies() throws Exception {
        Session.login("13800000001");
        PostPurchaseActivity post = open(PostPurchaseActivity.class);
        Wait.until(() -> loaded(post));
        // The toolbar's right icon opens the list of replies to this user's purchase requests.
        post.findViewById(R.id.base_toolbar_right_image).performClick();
        PurchaseReplyListActivity replies = start(shadowOf(post).getNextStartedActivity(), PurchaseReplyListActivity.class);
        RecyclerView list = rows(replies, R.id.recyclerView, 2);
        assertEquals("求购商品名称：得力 碎纸机 9918", text(list.getChildAt(0), R.id.product_name));
        assertEquals("碎纸机已上架，可在商城搜索“碎纸机”购买。", text(list.getChildAt(0), R.id.resume_content));

        // The replies shown are marked read: the next visit has no red badge.
        PostPurchaseActivity again = open(PostPurchaseActivity.class);
        Wait.until(() -> loaded(again));
        assertEquals(R.drawable.ic_message, toolbarIcon(again));
    }

    /** A product's customer-service button asks for login first; logged in, the chat is about that item and its store. */
    @Test
    public void goodDetailCustomerServiceNeedsLoginAndNamesTheItem() throws Exception {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("item_id", "1011");
        GoodDetailActivity guest = start(detail, GoodDetailActivity.class);
        // As a guest, the customer-service button starts LoginActivity instead of the chat.
        guest.findViewById(R.id.ll_customer_service).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Session.login("13800000001");
        GoodDetailActivity member = start(detail, GoodDetailActivity.class);
        // The same intent is started after login; loaded waits for the detail request, so the
        // item's store is known before the tap.
        Wait.until(() -> loaded(member));
        member.findViewById(R.id.ll_customer_service).performClick();
        ImActivity im = start(shadowOf(member).getNextStartedActivity(), ImActivity.class);
        String url = shadowOf((android.webkit.WebView) im.findViewById(R.id.webView)).getLastLoadedUrl();
        // The chat is tied to item 1011 and its store 1002, the same store id as the second
        // conversation in e1.
        assertTrue(url, url.contains("?from=app&item_id=1011&user_other_id=1&puid=1002&"));
        assertTrue(fetch(url).contains("咨询商品：[京东直供] 得力 A4 复印纸 70g 单包500张 ￥25.90"));
    }

    /** The me tab's entries of these jobs lead a guest to the login screen. */
    @Test
    public void meEntriesAskGuestsToLogIn() {
        // There is no Session.login here, so each entry must lead to LoginActivity; each meEntry
        // call builds its own MainActivity.
        for (int id : new int[] {R.id.notice, R.id.ll_feedback, R.id.ll_commodity_purchase}) {
            assertEquals(LoginActivity.class.getName(), meEntry(id).getComponent().getClassName());
        }
    }

    /** Loading more replies past the last page says so and stops loading. */
    @Test
    public void replyListEndsAfterLastPage() throws Exception {
        Session.login("13800000001");
        PurchaseReplyListActivity replies = open(PurchaseReplyListActivity.class);
        rows(replies, R.id.recyclerView, 2);
        ((SmartRefreshLayout) replies.findViewById(R.id.refreshLayout)).autoLoadMore();
        Wait.until(() -> replies.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((RecyclerView) replies.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The checks before sending: empty feedback text, empty product name; nothing reaches the backend. */
    @Test
    public void emptyFeedbackAndProductNameAreRefused() throws Exception {
        Session.login("13800000001");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // An empty feedback is refused on the screen, so the backend's feedback list stays empty.
        feedback.findViewById(R.id.commitBtn).performClick();
        assertEquals("请填写意见反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.Shop.feedbacks().size());

        PostPurchaseActivity post = open(PostPurchaseActivity.class);
        Wait.until(() -> loaded(post));
        ((EditText) post.findViewById(R.id.good_link)).setText("https://mall.example/item/1");
        post.findViewById(R.id.commitBtn).performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.Shop.purchases("1").size());
    }

    // ---- helpers ----

    private static MainActivity main() {
        return open(MainActivity.class);
    }

    private static void tab(MainActivity main, int index) {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The item is picked by menu position rather than by id; frame() then lets the switch run.
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
        frame();
    }

    /** MainActivity, the me tab, a click on one of its entries: the intent it starts. */
    private static Intent meEntry(int id) {
        MainActivity main = main();
        tab(main, 2);
        fragment(main, UserFragment.class).getView().findViewById(id).performClick();
        // Returns the intent the tap started, without starting it; callers build it with start()
        // or inspect its component.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Returns the first attached fragment of the given class; a wrong tab leaves none and
        // fails the test with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A screen started with the plain intent its caller builds. */
    private static <A extends Activity> A open(Class<A> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    /**
     * The screen started by the intent, laid out at once as a device does at its first frame, before the
     * backend's answer is let in (the paused looper would run that answer before the first frame).
     */
    private static <A extends Activity> A start(Intent intent, Class<A> type) {
        // The intent must target the expected class, which checks that the app launched the right
        // screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Calls doTraversal on the ViewRootImpl through reflection, running measure, layout and
        // draw right away instead of waiting for a posted traversal.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "doTraversal");
        return activity;
    }

    /** Waits until the list shows n rows. */
    private static RecyclerView rows(Activity activity, int id, int n) {
        RecyclerView list = activity.findViewById(id);
        Wait.until(() -> {
            frame();
            // Both the adapter's count and the laid-out children must equal n, so a list with data
            // but no layout pass yet keeps the wait going.
            return list.getAdapter().getItemCount() == n && list.getChildCount() == n;
        });
        return list;
    }

    /** No request of the screen still running (its loading popup is gone). */
    private static boolean loaded(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns false while any BasePopupView child, shown or not, remains in the content view.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof BasePopupView) return false;
        }
        return true;
    }

    private static int toolbarIcon(Activity activity) {
        ImageView icon = activity.findViewById(R.id.base_toolbar_right_image);
        // Returns the resource id that the icon's drawable was created from, so tests can compare
        // it with drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the add slot, picks the album from the popup and answers the album's intent with a photo
     * the way a file manager does (file Uri); waits for the compressed upload.
     */
    /** Adds an image from the album (index 0) or the camera (1), answering its intent as the device would. */
    private static void addImage(Activity activity, int source) throws Exception {
        // The image grid is expected to have six slots, with the add slot first.
        RecyclerView images = rows(activity, R.id.imageRecyclerView, 6);
        // Drains the earlier started-for-result intents, so the one read below is the intent the
        // picker choice started.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // earlier starts, such as the one that opened this screen
        }
        images.getChildAt(0).findViewById(R.id.image).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup popup = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup choices = popup.findViewById(R.id._xpopup_list);
        // Row 0 of the popup list is the album and row 1 the camera; the label is asserted before
        // the tap.
        assertEquals(source == 0 ? "从本地相册获取" : "拍照", ((TextView) choices.getChildAt(source)).getText().toString());
        choices.getChildAt(source).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(source == 0 ? Intent.ACTION_PICK : MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());

        // The album answer is a cache file returned as a file Uri with the result; the camera
        // answer is written to ChoosePictureUtil.photoUri and returns no data.
        File photo = source == 0 ? new File(activity.getCacheDir(), "IMG_0001.jpg") : new File(ChoosePictureUtil.photoUri.getPath());
        // The photo is an 800×600 ARGB bitmap written as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, source == 0 ? new Intent().setData(Uri.fromFile(photo)) : null);
        // The upload counts as done once the first slot shows its delete icon, meaning it now
        // holds the image.
        Wait.until(() -> {
            frame();
            return images.getChildAt(0).findViewById(R.id.image_delete).getVisibility() == View.VISIBLE;
        });
    }

    /** The page as the backend serves it to a browser (a plain client, without the app's headers). */
    private static String fetch(String url) throws Exception {
        // Fetched without the app's headers, the page is the same one a browser would get.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void frame() {
        // One 20 ms step of the main looper, about a frame; callers repeat it inside Wait.until.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
