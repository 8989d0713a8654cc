/*
 * Robolectric tests of the member's "me" tab, personal info, phone change, face enrolment and
 * company screens, checked against both the UI and the backend. Each test logs in through
 * `Session.login` by phone number before building its screens. Other activities (album, camera,
 * crop, editor, face detection) are played by capturing the intent the screen started with
 * `startedForResult` and answering it with `receiveResult`. Asynchronous replies are awaited with
 * `Wait.until` on a toast or a view's text. Saved state is then read back from the backend with
 * `api`, `profile` or `download`, so each assertion covers the round trip and not just the screen.
 */
package com.alralix.club;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.moon.baselibrary.utils.ChoosePictureUtil;
import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.SettingActivity;
import com.alralix.club.activity.academy.MySubAccountActivity;
import com.alralix.club.activity.academy.VipActivity;
import com.alralix.club.activity.shop.ImActivity;
import com.alralix.club.activity.shop.ShippingAddressActivity;
import com.alralix.club.activity.user_info.ChangeInfoActivity;
import com.alralix.club.activity.user_info.ChangePhoneActivity;
import com.alralix.club.activity.user_info.CompanyInfoActivity;
import com.alralix.club.activity.user_info.CompanyLicenseActivity;
import com.alralix.club.activity.user_info.InvoiceManageActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.activity.user_info.UserInfoActivity;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.face.FaceDetectActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BasePopupView;
import com.moon.baselibrary.utils.SharedPreferencesUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(ClubTestRunner.class)
public class UserInfoTest {

    /** C1: the "me" tab of a member shows the account, and its entries open their screens. */
    @Test
    public void c1_meDashboard() throws Exception {
        Session.login("13800000001");
        MainActivity main = meTab("张伟");
        assertEquals("上海示例科技有限公司", text(main, R.id.company));
        assertEquals(View.VISIBLE, main.findViewById(R.id.setSubAccount).getVisibility());
        // The expected amount is fetched from the backend here, so the asserted text follows the
        // data instead of a fixed figure. The `ctl=` URL makes `api` add the perm parameters.
        String saved = api("https://shop.club-api.example?ctl=User_Purchase&met=getSaved&typ=json").getAsJsonObject("data").get("saved_money").getAsString();
        // The saved amount arrives after the user name shows, hence the wait.
        Wait.until(() -> ("已为您节省" + saved + "元").equals(text(main, R.id.user_saved)));
        // Loading the dashboard also stores the company name in shared preferences, as this line
        // checks.
        assertEquals("上海示例科技有限公司", SharedPreferencesUtil.get("user_company_name", ""));
        // Each `assertOpens` consumes one started intent, so these checks run independently in
        // sequence.
        assertOpens(main, R.id.ll_user_info, UserInfoActivity.class);
        assertOpens(main, R.id.ll_company_info, CompanyInfoActivity.class);
        assertOpens(main, R.id.ll_invoice_manage, InvoiceManageActivity.class);
        assertOpens(main, R.id.vip_image, VipActivity.class);
        assertOpens(main, R.id.setSubAccount, MySubAccountActivity.class);
    }

    /** Logged out, entries but settings open the login; no company refuses company info; a pending company gets the review dialog. */
    @Test
    public void meEntriesGatedByLoginAndCompany() throws Exception {
        // No login precedes this, so the tab is expected to show the logged-out prompt.
        MainActivity main = meTab("请先登录");
        assertOpens(main, R.id.ll_invoice_manage, LoginActivity.class);
        assertOpens(main, R.id.setting, SettingActivity.class);

        // After this login, the already built `MainActivity` is told to reload through a
        // `LoginEvent`. The wait on the user name confirms the new account is shown before
        // tapping.
        Session.login("13800000002");
        EventBus.getDefault().post(new LoginEvent());
        Wait.until(() -> "lina".equals(text(main, R.id.userName)));
        main.findViewById(R.id.ll_company_info).performClick();
        assertEquals("您还未加入企业！", ShadowToast.getTextOfLatestToast());
        // The refusal is a toast only; no activity is queued.
        assertNull(shadowOf(main).getNextStartedActivity());

        Session.login("13800000003");
        EventBus.getDefault().post(new LoginEvent());
        Wait.until(() -> "陈静".equals(text(main, R.id.userName)));
        main.findViewById(R.id.ll_invoice_manage).performClick();
        // A pending company shows a dialog instead of opening the invoice screen. Its cancel
        // button is labelled "contact customer service" and opens `ImActivity` with
        // `user_other_id` "1".
        BasePopupView dialog = popup(main);
        assertEquals("您的企业信息暂未审核", text(dialog, R.id._xpopup_content));
        assertEquals("联系客服", text(dialog, R.id._xpopup_cancel));
        dialog.findViewById(R.id._xpopup_cancel).performClick();
        Intent im = shadowOf(main).getNextStartedActivity();
        assertEquals(ImActivity.class.getName(), im.getComponent().getClassName());
        assertEquals("1", im.getStringExtra("user_other_id"));
    }

    /** C2: the personal info screen shows the profile and opens addresses and sub-accounts. */
    @Test
    public void c2_viewPersonalInfo() throws Exception {
        Session.login("13800000001");
        UserInfoActivity info = userInfo("13800000001");
        assertEquals("张伟", text(info, R.id.userName));
        assertEquals("13800000001", text(info, R.id.userPhoneTop));
        assertEquals("男", text(info, R.id.userSex));
        assertEquals("张伟", text(info, R.id.userNickName));
        assertEquals("已录入", text(info, R.id.userFace));
        assertOpens(info, R.id.ll_user_address, ShippingAddressActivity.class);
        assertOpens(info, R.id.ll_user_sub_account, MySubAccountActivity.class);
    }

    /** C3: a picture from the album is cropped, uploaded and becomes the avatar, which the backend serves back. */
    @Test
    public void c3_changeAvatarFromAlbum() throws Exception {
        Session.login("13800000002");
        // The album path is exercised with the storage permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.writePermission);
        UserInfoActivity info = userInfo("13800000002");
        info.findViewById(R.id.userHead).performClick();
        pick(info, "从本地相册获取");
        // Request code 11 is the album, 12 the camera and 13 the crop, as `fromAlbum`,
        // `avatarFromCamera` and `crop` also rely on.
        Intent album = startedForResult(info, 11);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = new File(info.getCacheDir(), "album.jpg");
        // A 400 × 300 red JPEG in the cache directory stands as the picked picture.
        jpeg(picked, 400, 300, Color.RED);
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop must receive the picked file's URI as its source.
        byte[] cropped = crop(info, Uri.fromFile(picked));
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend serves back exactly the bytes the crop wrote, not the original picture, so
        // the upload used the cropped file.
        assertArrayEquals(cropped, download(profile().get("user_avatar").getAsString()));
    }

    /** The camera's photo (through the FileProvider) is cropped and uploaded the same way. */
    @Test
    public void avatarFromCamera() throws Exception {
        Session.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.headPermission);
        UserInfoActivity info = userInfo("13800000002");
        info.findViewById(R.id.userHead).performClick();
        pick(info, "拍照");
        Intent camera = startedForResult(info, 12);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is given an output URI and returns no data, so the photo is written where
        // that URI points. The file name is taken as the URI's last segment inside the external
        // pictures directory.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()), 640, 480, Color.BLUE);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

        // After a camera shot, the crop source is the static `ChoosePictureUtil.photoUri`, not a
        // URI from the result.
        byte[] cropped = crop(info, ChoosePictureUtil.photoUri);
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(cropped, download(profile().get("user_avatar").getAsString()));
    }

    /** C4: choosing another gender saves it; choosing the one shown sends nothing. */
    @Test
    public void c4_changeGender() throws Exception {
        Session.login("13800000001");
        UserInfoActivity info = userInfo("13800000001");
        info.findViewById(R.id.ll_user_sex).performClick();
        pick(info, "女");
        Wait.until(() -> "女".equals(text(info, R.id.userSex)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The backend stores this gender as 2.
        assertEquals(2, profile().get("gender").getAsInt());

        // Toasts are cleared so that a count of zero after the second pick proves no save request
        // was answered.
        ShadowToast.reset();
        info.findViewById(R.id.ll_user_sex).performClick();
        pick(info, "女");
        // `Wait.until` is used here only as a half-second pause, giving any request sent time to
        // come back.
        long end = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > end);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** C5: a new nickname is saved and handed back to the profile screen. */
    @Test
    public void c5_changeNickname() throws Exception {
        Session.login("13800000002");
        UserInfoActivity info = userInfo("13800000002");
        assertEquals("lina", text(info, R.id.userName));
        info.findViewById(R.id.ll_user_nick_name).performClick();
        // Request code 101 opens the nickname editor, which is built from the captured intent.
        Intent edit = startedForResult(info, 101);
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, edit).setup().visible().get();
        assertEquals("会员昵称", text(change, R.id.base_toolbar_title));
        save(change, "小李");
        // The editor's result intent is handed back to the profile screen, which updates both rows
        // from it.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("小李", text(info, R.id.userName));
        assertEquals("小李", text(info, R.id.userNickName));
        assertEquals("小李", profile().get("nickname").getAsString());
    }

    /** A blank nickname or company field is refused with the screen's own message, and nothing is saved. */
    @Test
    public void changeInfoRefusesBlankContent() throws Exception {
        Session.login("13800000003");
        // Both editor types, 0 and 1, are checked the same way.
        for (int type = 0; type <= 1; type++) {
            ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChangeInfoActivity.class).putExtra("type", type).putExtra("value", "")).setup().get();
            ((EditText) change.findViewById(R.id.et_changeInfo)).setText("   ");
            change.findViewById(R.id.base_toolbar_right_text).performClick();
            assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
            // A refused save leaves the editor open.
            assertFalse(change.isFinishing());
        }
        // The backend is untouched: the nickname is still the seeded one and the company phone is
        // still the empty string.
        assertEquals("陈静", profile().get("nickname").getAsString());
        assertEquals("", api("https://www.shop.example/api/v1/user/get.company.info").getAsJsonObject("data").get("company_phone").getAsString());
    }

    /** C6: the old number is proved by SMS, then the new number by its own code; the profile reloads it. */
    @Test
    public void c6_changeMobileBySms() throws Exception {
        Session.login("13800000002");
        UserInfoActivity info = userInfo("13800000002");
        info.findViewById(R.id.ll_user_phone).performClick();
        Intent start = startedForResult(info, 102);
        assertEquals("13800000002", start.getStringExtra("userPhone"));
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class, start).setup().visible().get();
        // The SMS route is chosen; the text below confirms a code was sent to the current number.
        click(phone, R.id.smsCheckImage);
        Wait.until(() -> "验证码已发送至13800000002的手机".equals(text(phone, R.id.checkAccountText)));
        // A three-digit code gets the same "enter a code" message as no code at all.
        code(phone, R.id.codeCurrentPhone, "123");
        click(phone, R.id.btn_sms_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The real code is read from the backend helper, so the step passes only when the server
        // accepts it.
        code(phone, R.id.codeCurrentPhone, backend.Rest.smsCode("13800000002"));
        click(phone, R.id.btn_sms_next);
        // Proving the old number reveals the new-number section.
        Wait.until(() -> phone.findViewById(R.id.ll_new_phone).getVisibility() == View.VISIBLE);

        ((EditText) phone.findViewById(R.id.newPhone)).setText("13800000009");
        click(phone, R.id.sendNewPhoneCode);
        Wait.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        code(phone, R.id.codeNewPhone, backend.Rest.smsCode("13800000009"));
        click(phone, R.id.btn_confirm);
        Wait.until(phone::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // The phone screen's result code is forwarded with no data, and the profile then reloads
        // and shows the new number.
        shadowOf(info).receiveResult(start, shadowOf(phone).getResultCode(), null);
        Wait.until(() -> "13800000009".equals(text(info, R.id.userPhone)));
    }

    /** The old number proved by password instead: an empty or wrong password, then the new number's checks. */
    @Test
    public void changeMobileByPasswordChecksInput() throws Exception {
        Session.login("13800000001");
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class).putExtra("userPhone", "13800000001")).setup().visible().get();
        click(phone, R.id.pwdCheckImage);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.ll_pwd_check).getVisibility());
        // Each check happens in order: an empty password is refused locally, a wrong one by the
        // backend (hence the wait), and the right one reveals the new-number section.
        click(phone, R.id.btn_pwd_next);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.pwd)).setText("club0000");
        click(phone, R.id.btn_pwd_next);
        Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.pwd)).setText("club1234");
        click(phone, R.id.btn_pwd_next);
        Wait.until(() -> phone.findViewById(R.id.ll_new_phone).getVisibility() == View.VISIBLE);

        // New-number checks run in order: no number, then a seven-digit number, each refused with
        // its own message.
        click(phone, R.id.sendNewPhoneCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.newPhone)).setText("1380000");
        click(phone, R.id.sendNewPhoneCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.newPhone)).setText("13800000009");
        // A code typed without one having been sent for the new number is still refused with
        // "enter a code", and the screen stays open.
        code(phone, R.id.codeNewPhone, "1234");
        click(phone, R.id.btn_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        // The backend's mobile is unchanged after all the refused steps.
        assertEquals("13800000001", profile().get("mobile").getAsString());
    }

    /** C7: the face is taken through FaceDetectActivity and the camera, uploaded once; a second try is refused. */
    @Test
    public void c7_enrolFace() throws Exception {
        Session.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.headPermission);
        UserInfoActivity info = userInfo("13800000002");
        assertEquals("去录入", text(info, R.id.userFace));
        info.findViewById(R.id.ll_user_face).performClick();
        Intent face = startedForResult(info, 103);
        assertEquals(FaceDetectActivity.class.getName(), face.getComponent().getClassName());

        // Face detection starts the camera during setup, so its request is read straight away
        // without making the activity visible.
        FaceDetectActivity detect = Robolectric.buildActivity(FaceDetectActivity.class, face).setup().get();
        Intent camera = shadowOf(detect).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 480 × 640 grey portrait JPEG is written where the camera was told to save.
        jpeg(new File(detect.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()), 480, 640, Color.GRAY);
        shadowOf(detect).receiveResult(camera, Activity.RESULT_OK, null);
        // The detector finishes itself after the camera's answer, leaving a result to forward.
        assertTrue(detect.isFinishing());

        shadowOf(info).receiveResult(face, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
        Wait.until(() -> "已录入".equals(text(info, R.id.userFace)));
        // Enrolment is stored as `face_ident` 1 on the backend.
        assertEquals(1, profile().get("face_ident").getAsInt());
        info.findViewById(R.id.ll_user_face).performClick();
        assertEquals("您已录入，不可重复录入", ShadowToast.getTextOfLatestToast());
    }

    /** C8: the company screen shows the company; fields already on file are locked. */
    @Test
    public void c8_viewCompanyInfo() throws Exception {
        Session.login("13800000001");
        CompanyInfoActivity company = companyInfo("上海示例科技有限公司");
        assertEquals("上海示例科技有限公司", text(company, R.id.companyNameTop));
        assertEquals("张伟", text(company, R.id.companyPrincipalName));
        assertEquals("91310000MA1FL0000N", text(company, R.id.companyCode));
        assertEquals("上海市浦东新区世纪大道100号", text(company, R.id.companyAddress));
        assertEquals("021-50000001", text(company, R.id.company_phone));
        assertEquals("招商银行上海分行", text(company, R.id.companyBank));
        assertEquals("6214830000000001", text(company, R.id.companyBankCode));
        // Rows with values already on file are disabled, so they cannot be edited.
        assertFalse(company.findViewById(R.id.ll_company_phone).isEnabled());
        assertFalse(company.findViewById(R.id.ll_company_bank_code).isEnabled());
    }

    /** C9: the empty phone, bank and account are filled once each; each row is locked after, also on a new visit. */
    @Test
    public void c9_fillCompanyPhoneBankAccount() throws Exception {
        Session.login("13800000003");
        CompanyInfoActivity company = companyInfo("北京样例贸易有限公司");
        // Each `fill` uses its own request code (101, 102, 103), which must match what the company
        // screen starts for that row.
        fill(company, R.id.ll_company_phone, 101, "010-62000002", R.id.company_phone);
        fill(company, R.id.ll_company_bank, 102, "工商银行北京分行", R.id.companyBank);
        fill(company, R.id.ll_company_bank_code, 103, "6222020000000002", R.id.companyBankCode);

        // A new instance loads from the backend, so the lock and the hidden edit icon here come
        // from saved data, not from the first screen's state.
        CompanyInfoActivity again = companyInfo("北京样例贸易有限公司");
        assertEquals("工商银行北京分行", text(again, R.id.companyBank));
        assertFalse(again.findViewById(R.id.ll_company_bank).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.companyBank_edit).getVisibility());
    }

    /** C10: from the Me tab's company info, 营业执照 opens the licence screen; a picture from the album is uploaded and stored for the company. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picked file
    public void c10_uploadBusinessLicence() throws Exception {
        Session.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.writePermission);
        MainActivity main = meTab("张伟");
        click(main, R.id.ll_company_info);
        // A plain `startActivity` is recorded with request code -1, which is why -1 is expected
        // here and below.
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class, startedForResult(main, -1)).setup().visible().get();
        Wait.until(() -> "上海示例科技有限公司".equals(text(company, R.id.companyName)));
        click(company, R.id.ll_company_license);
        Intent open = startedForResult(company, -1); // a plain start, no result asked
        assertEquals(CompanyLicenseActivity.class.getName(), open.getComponent().getClassName());
        CompanyLicenseActivity licence = Robolectric.buildActivity(CompanyLicenseActivity.class, open).setup().visible().get();
        // Upload stays disabled until a picture has been chosen.
        assertFalse(licence.findViewById(R.id.upload).isEnabled());
        byte[] image = fromAlbum(licence, R.id.chooseLicense, Color.YELLOW);
        assertTrue(licence.findViewById(R.id.upload).isEnabled());
        click(licence, R.id.upload);
        Wait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The licence the backend holds must match the chosen picture byte for byte.
        assertArrayEquals(image, download(backend.Rest.companyLicense(1)));
    }

    /** C10: the company logo taps through to the album; the picked picture is uploaded to the backend. */
    @Test
    public void c10_uploadCompanyLogo() throws Exception {
        Session.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.writePermission);
        CompanyInfoActivity company = companyInfo("上海示例科技有限公司");
        byte[] image = fromAlbum(company, R.id.companyHead, Color.CYAN);
        Wait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // This checks only that the backend received these bytes in some upload.
        assertTrue(backend.Rest.holdsUpload(image));
    }

    // ---- helpers ----

    private static MainActivity meTab(String name) {
        // The "me" tab's views exist only after it is selected. The wait first checks that
        // `userName` is present, then that it shows the expected name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_use);
        Wait.until(() -> main.findViewById(R.id.userName) != null && name.equals(text(main, R.id.userName)));
        return main;
    }

    /**
     * Returns once the profile has loaded, as shown by the expected phone number appearing.
     */
    private static UserInfoActivity userInfo(String mobile) {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().visible().get();
        Wait.until(() -> mobile.equals(text(info, R.id.userPhone)));
        return info;
    }

    /**
     * Returns once the company screen has loaded the expected company name.
     */
    private static CompanyInfoActivity companyInfo(String name) {
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class)).setup().visible().get();
        Wait.until(() -> name.equals(text(company, R.id.companyName)));
        return company;
    }

    /** Opens a row's editor, saves the value and hands the result back; the row then shows it, locked. */
    private static void fill(CompanyInfoActivity company, int row, int requestCode, String value, int shown) {
        // The row must be editable before the fill and locked after it.
        assertTrue(company.findViewById(row).isEnabled());
        click(company, row);
        Intent edit = startedForResult(company, requestCode);
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, edit).setup().visible().get();
        save(change, value);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        shadowOf(company).receiveResult(edit, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals(value, text(company, shown));
        assertFalse(company.findViewById(row).isEnabled());
    }

    /**
     * Types the value and taps the toolbar's save text. It then waits for the editor to finish and
     * requires `RESULT_OK`, so a refused value fails here.
     */
    private static void save(ChangeInfoActivity change, String value) {
        ((EditText) change.findViewById(R.id.et_changeInfo)).setText(value);
        change.findViewById(R.id.base_toolbar_right_text).performClick();
        Wait.until(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
    }

    /** Plays the crop screen: writes a square JPEG where the app asked and answers; returns the bytes written. */
    private static byte[] crop(Activity activity, Uri source) throws Exception {
        // The crop must be requested with code 13. Its output URI is treated as a file path, and
        // the helper writes a 300 × 300 green JPEG there, then answers with an empty intent.
        Intent crop = startedForResult(activity, 13);
        assertEquals(source, crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] bytes = jpeg(new File(out.getPath()), 300, 300, Color.GREEN);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return bytes;
    }

    /** Taps a view, picks the album entry and answers with a new picture; returns its bytes. */
    private static byte[] fromAlbum(Activity activity, int view, int color) throws Exception {
        click(activity, view);
        pick(activity, "从本地相册获取");
        Intent album = startedForResult(activity, 11);
        // A fixed file name in the cache directory is overwritten on each call.
        File picked = new File(activity.getCacheDir(), "album-picture.jpg");
        byte[] image = jpeg(picked, 600, 800, color);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return image;
    }

    /** Waits for the next activity started for a result and checks its request code. */
    private static Intent startedForResult(Activity activity, int requestCode) {
        // A one-element array holds the result because the lambda cannot assign a local. Each poll
        // consumes a started intent, so an unrelated start just before would be taken and fail the
        // request-code check.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(requestCode, next[0].requestCode);
        return next[0].intent;
    }

    /**
     * The main looper clock is advanced 501 ms before every tap, so taps in one test are always
     * more than half a second apart. The next started intent is consumed and its class compared.
     */
    private static void assertOpens(Activity activity, int view, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
        activity.findViewById(view).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(Activity activity, int view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
        activity.findViewById(view).performClick();
    }

    /** Taps an entry of the bottom list that is showing. */
    private static void pick(Activity activity, String entry) {
        // Matches the entry by its exact text among the list's rows, which must all be
        // `TextView`s. An entry not found fails with `AssertionError`.
        ViewGroup list = popup(activity).findViewById(R.id._xpopup_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (entry.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /**
     * The popup is taken to be the last child added to the activity's content view.
     */
    private static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (BasePopupView) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The code field is a container whose first child is the `EditText` that takes the digits.
     */
    private static void code(Activity activity, int view, String digits) {
        ((EditText) ((ViewGroup) activity.findViewById(view)).getChildAt(0)).setText(digits);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This overload searches under any view, such as a dialog, rather than an activity.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A real JPEG picture of one colour, written to file; returns its bytes. */
    private static byte[] jpeg(File file, int width, int height, int color) throws Exception {
        // The returned bytes are exactly what is written to the file, so tests can compare them
        // with what the backend serves. Quality is 90, and missing parent directories are created.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        return bytes.toByteArray();
    }

    /** The logged-in user's profile as the backend keeps it (user/get.info, the session's token). */
    private static JsonObject profile() throws Exception {
        // Returns the `data` object of the response.
        return api("https://www.member.example/api/v1/user/get.info").getAsJsonObject("data");
    }

    /**
     * Posts the form synchronously and parses the body as a JSON object. Every call sends the form
     * token; URLs containing `ctl=` also send the perm id and key. A body that is not a JSON
     * object makes the parse throw.
     */
    private static JsonObject api(String url) throws Exception {
        PostFormBuilder post = OkHttpUtils.post().url(url).addParams("form_token", StringUtil.getFormToken());
        if (url.contains("ctl=")) post.addParams("perm_id", Constants.getPerm_id()).addParams("perm_key", Constants.getPerm_key());
        return JsonParser.parseString(post.build().execute().body().string()).getAsJsonObject();
    }

    /** A file the backend serves, fetched without the app's client (whose interceptor reads every body as text). */
    private static byte[] download(String url) throws Exception {
        // A new plain client is used and the raw body bytes are returned, for a byte-for-byte
        // comparison.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
