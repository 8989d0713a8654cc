/*
 * Fetches the user's class card from the server and fills the avatar, name, company, study count,
 * student number and a QR code image with a logo. When the response reports face_ident below 1, it
 * asks for confirmation, requests the permissions in PermissionRequest.headPermission, and starts
 * FaceDetectActivity with request code 103. onActivityResult reads the "filePath" extra from that
 * result and passes the file to uploadImage, which posts it with type "face". After a successful
 * upload, getData runs again, so the card and the face check are refreshed from the server.
 */
package com.alralix.club.activity.academy;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.ImageUploadBean;
import com.alralix.club.bean.academy.MyLessonClassCard;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.face.FaceDetectActivity;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.utils.ZxingUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

public class MyClassCertificateActivity extends BasicActivity {
    @BindView(R.id.user_avatar)
    AppCompatImageView user_avatar;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.companyName)
    AppCompatTextView companyName;
    @BindView(R.id.studyNum)
    AppCompatTextView studyNum;
    @BindView(R.id.studentID)
    AppCompatTextView studentID;
    @BindView(R.id.qrCode)
    AppCompatImageView qrCode;

    /**
     * Holds the most recent QR bitmap and is replaced on each successful getData.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class_certificate;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, getResources().getString(R.string.my_class_certificate));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Posts only the form token. The boolean passed to MyCallback goes to its constructor. A null
     * result is ignored, and a failed result shows the server message as a toast.
     */
    private void getData() {
        OkHttpUtils.post().url("https://www.club.example/api/v1/my/lesson/class.card")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<MyLessonClassCard>(mContext, MyLessonClassCard.class, true) {
                    @Override
                    public void onResponse(MyLessonClassCard result, int id) {
                        // The base callback runs before any view is touched.
                        super.onResponse(result, id);
                        if (result == null) return;
                        if (result.isSuccess()) {
                                ImageLoadUtil.loadCircle(mContext, result.getData().getUser_avatar(), user_avatar);
                                // An empty name leaves the view blank rather than showing the
                                // label prefix alone; company is handled the same way.
                                if (StringUtil.isNullOrEmpty(result.getData().getUser_name())) {
                                    userName.setText("");
                                } else {
                                    userName.setText("姓名：" + result.getData().getUser_name());
                                }
                                if (StringUtil.isNullOrEmpty(result.getData().getCompany_name())) {
                                    companyName.setText("");
                                } else {
                                    companyName.setText("公司：" + result.getData().getCompany_name());
                                }
                                // Count and class_card are appended without a null check, so a
                                // missing value shows as text after the prefix.
                                studyNum.setText("学习次数：" + result.getData().getCount());
                                studentID.setText("学号：" + result.getData().getClass_card());
                                // The QR code encodes class_card_code at qrCode's current pixel
                                // size, with the launcher logo decoded from resources and drawn
                                // in.
                                bitmap = ZxingUtil.generateBitmapWithLogo(result.getData().getClass_card_code(), qrCode.getWidth(), qrCode.getHeight(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_logo));
                                qrCode.setImageBitmap(bitmap);

                                // Only values of 0 or below trigger the prompt. For example,
                                // face_ident 0 shows the dialog, while 1 or more skips it.
                                if (1 > result.getData().getFace_ident()) {
                                    new XPopup.Builder(mContext).asConfirm("提示", "您还未进行实人认证，请点击确定进行认证", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // FaceDetectActivity starts only in onGranted; if the
                                            // permissions are denied, nothing follows.
                                            AndPermission.with(mContext).runtime().permission(PermissionRequest.headPermission).onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    // 103 must match the request code checked in
                                                    // onActivityResult.
                                                    startActivityForResult(new Intent(mContext, FaceDetectActivity.class), 103);
                                                }
                                            }).start();
                                        }
                                    }).show();
                                }
                        }else{
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 图片上传
     */
    private void uploadImage(Uri uri) {
        // Resolves the Uri to a File by reading the MediaStore DATA column; if the query returns
        // no cursor, the Uri's own path is used instead.
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            File imageFile = null;
            if (cursor == null) {
                imageFile = new File(uri.getPath());
            } else {
                try {
                    cursor.moveToFirst();
                    //获取绝对路径
                    String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    imageFile = new File(imagePath);
                } finally {
                    // The cursor is closed in finally, so it is released even if reading the
                    // column throws.
                    cursor.close();
                }
            }
            // Sends the file as the multipart field "pic" under its own name, tagged with type
            // "face" and the form token.
            OkHttpUtils.post().url("https://www.club.example/api/v1/media/image.upload")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("type", "face")
                    .addFile("pic", imageFile.getName(), imageFile)
                    .build()
                    .execute(new MyCallback<ImageUploadBean>(mContext, ImageUploadBean.class, true) {
                        @Override
                        public void onResponse(ImageUploadBean result, int id) {
                            super.onResponse(result, id);
                            if (result == null) return;
                            ToastUtils.show(result.getMsg());
                            // On success the card is fetched again; if the server now reports
                            // face_ident of 1 or more, the prompt does not reappear.
                            if (result.isSuccess()) {
                                getData();
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception from resolving the path or building the request is only printed; no
            // toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 with non-null data is handled, and resultCode is not examined.
        if (requestCode == 103 && null != data) {
            String filePath = data.getStringExtra("filePath");
            // The returned path is wrapped as a file Uri, so uploadImage sees a file Uri rather
            // than a content Uri.
            uploadImage(Uri.fromFile(new File(filePath)));
        }
    }
}
