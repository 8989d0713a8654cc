/*
 * Checks, through the app's shared OkHttpUtils client, how requests behave when the stored token
 * is expired or unknown, and which toast MyCallback shows for each kind of failure. Before each
 * test a network interceptor appends every outgoing request to sent in send order. The tests then
 * make calls directly or through UserInfoActivity, and assertResent, paths and formTokens read
 * that list back. The resend checks pass only if the original request, the refresh call and the
 * resend sit next to each other in that order.
 */
package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alralix.club.activity.user_info.UserInfoActivity;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.Request;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** TokenInterceptor's refresh-and-resend rules and MyCallback's error messages, through the app's own client. */
@RunWith(ClubTestRunner.class)
public class NetworkRulesTest {
    private static final String USER_BASE = "https://www.club-api.example/api/v1/user/base";
    /** Every request as it left the app's client, after TokenInterceptor. */
    private final List<Request> sent = new CopyOnWriteArrayList<>();

    @Before
    public void recordRequests() {
        // The client is rebuilt from the current one, so its other interceptors and settings stay.
        // A network interceptor runs once for each request put on the wire, so a resend made
        // further up the chain is recorded as its own entry.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build());
    }

    @Test
    public void getResentWithNewTokenAndFreshFormToken() throws Exception {
        Session.login("13800000001");
        String old = Constants.getAuthorization();
        backend.Rest.expireAll();
        String body = OkHttpUtils.get().url(USER_BASE).addParams("form_token", StringUtil.getFormToken()).build().execute().body().string();
        // The body read here comes from the final response, so code 200 shows that the caller
        // receives the resend's answer rather than the first attempt's.
        assertTrue(body.contains("\"code\":200"));
        assertResent("/api/v1/user/base", old);
    }

    /** UserInfoActivity's form post (get.info) and its multipart face upload, each sent with an expired token. */
    @Test
    public void formAndMultipartResentWithNewTokenAndFreshFormToken() throws Exception {
        Session.login("13800000002");
        String old = Constants.getAuthorization();
        backend.Rest.expireAll();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        Wait.until(() -> "去录入".equals(((TextView) info.findViewById(R.id.userFace)).getText().toString()));
        assertResent("/api/v1/user/get.info", old);

        // The first refresh stored a new authorization, so the upload round must compare against
        // that one, not the original.
        old = Constants.getAuthorization();
        backend.Rest.expireAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.headPermission);
        info.findViewById(R.id.ll_user_face).performClick();
        Wait.until(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The camera result is delivered by hand, with a filePath extra naming the small file just
        // written; that file is what the upload then sends.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", photo.getPath()));
        Wait.until(() -> "已录入".equals(((TextView) info.findViewById(R.id.userFace)).getText().toString()));
        assertResent("/api/v1/media/image.upload", old);
    }

    /** A refresh that fails drops the stored login and hands back the 401; later requests go without a token and trigger no refresh. */
    @Test
    public void failedRefreshRemovesAuthorization() throws Exception {
        Session.login("13800000001");
        backend.Rest.reset(); // the server no longer knows the token
        // Cleared after login so that the path list holds only the two calls of the loop and
        // whatever they trigger.
        sent.clear();
        for (int i = 0; i < 2; i++) {
            String body = OkHttpUtils.post().url(USER_BASE).addParams("form_token", StringUtil.getFormToken()).build().execute().body().string();
            assertTrue(body.contains("\"code\":401"));
        }
        assertNull(Constants.getAuthorization());
        // Three entries, not four: only the first POST is followed by a refresh, and neither POST
        // is resent.
        assertEquals(List.of("/api/v1/user/base", "/api/v1/auth/refresh", "/api/v1/user/base"), paths());
        // Index 2 is the second POST, sent after the failed refresh removed the stored login.
        assertNull(sent.get(2).header("Authorization"));
    }

    @Test
    public void callbackErrorMessages() {
        List<Object> answers = new ArrayList<>();
        call("https://www.club.example/static/avatar-default.png", answers); // 200, not JSON
        // Each case waits on the latest toast text, so every call's message must differ from the
        // one before it, which these four do.
        Wait.until(() -> "未能请求到数据,攻城狮正在修复!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answers.isEmpty()); // no bean is handed on

        call("https://www.club.example:4443/api/v1/user/base", answers); // nothing listens there
        Wait.until(() -> "网络连接超时,请检查您的网络状态！".equals(ShadowToast.getTextOfLatestToast()));
        call("https://no-such-host.example/api/v1/user/base", answers); // not in the hosts file
        Wait.until(() -> "服务器开小差,请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        call("https://www.club.example/api/v1/no/such/path", answers); // HTTP 404
        Wait.until(() -> "哎呀故障了,攻城狮正在修复!".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static void call(String url, List<Object> answers) {
        // The anonymous callback runs MyCallback's own onResponse first and then records the bean,
        // so answers grows only when onResponse is reached.
        OkHttpUtils.get().url(url).addParams("form_token", StringUtil.getFormToken()).build()
                .execute(new MyCallback<BaseBean>(RuntimeEnvironment.getApplication(), BaseBean.class) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        answers.add(response);
                    }
                });
    }

    /** The path was sent with the old token, the token refreshed with it, and the path sent again with the new token and a fresh form_token. */
    private void assertResent(String path, String oldAuthorization) throws IOException {
        List<Request> calls = sent.stream().filter(r -> r.url().encodedPath().equals(path)).collect(Collectors.toList());
        assertEquals(2, calls.size());
        // The position of the first send in the whole list; the refresh and the resend must follow
        // it directly, with no other request between them.
        int first = sent.indexOf(calls.get(0));
        assertEquals("/api/v1/auth/refresh", sent.get(first + 1).url().encodedPath());
        assertEquals(calls.get(1), sent.get(first + 2));
        assertEquals(oldAuthorization, calls.get(0).header("Authorization"));
        assertEquals(Constants.getAuthorization(), calls.get(1).header("Authorization"));
        assertNotEquals(oldAuthorization, Constants.getAuthorization());
        List<String> before = formTokens(calls.get(0)), after = formTokens(calls.get(1));
        // The original holds exactly one form_token; the resend may hold more than one, so only
        // its last is compared.
        assertEquals(1, before.size());
        assertNotEquals(before.get(0), after.get(after.size() - 1)); // the server reads the last one
    }

    private List<String> paths() {
        return sent.stream().map(r -> r.url().encodedPath()).collect(Collectors.toList());
    }

    /** Every form_token of a request: query, url-encoded body or multipart parts, in order. */
    private static List<String> formTokens(Request r) throws IOException {
        List<String> tokens = new ArrayList<>(r.url().queryParameterValues("form_token"));
        if (r.body() != null) {
            Buffer buffer = new Buffer();
            // Writing the body into an okio Buffer gives its exact bytes, for url-encoded and
            // multipart bodies alike.
            r.body().writeTo(buffer);
            // The pattern takes either form_token= as in a url-encoded body, or form_token"
            // closing a multipart Content-Disposition line, followed by CRLF, any further header
            // lines and the blank line. In both cases the value must be exactly 32 lowercase hex
            // characters, so a token of any other shape is not collected.
            Matcher m = Pattern.compile("form_token(?:=|\"\r\n(?:[^\r\n]+\r\n)*\r\n)([0-9a-f]{32})").matcher(buffer.readUtf8());
            while (m.find()) tokens.add(m.group(1));
        }
        return tokens;
    }
}
