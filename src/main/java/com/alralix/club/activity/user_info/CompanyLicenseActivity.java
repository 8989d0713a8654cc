/*
 * Lets the user pick a business licence image from the album or the camera and upload it.
 * chooseLicense asks for the matching runtime permission and starts the picker. onActivityResult
 * stores the returned Uri, previews it and enables the upload button. uploadImage turns that Uri
 * into a file and posts it with type license, then shows the server's message.
 */
package com.alralix.club.activity.user_info;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.ImageUploadBean;
import com.alralix.club.callback.MyCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.ChoosePictureUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

public class CompanyLicenseActivity extends BasicActivity {

    @BindView(R.id.chooseImage)
    AppCompatImageView chooseImage;
    @BindView(R.id.upload)
    MaterialButton upload;

    /**
     * Order matters: position 0 opens the album, and any other position opens the camera.
     */
    private String[] picture = {"从本地相册获取", "拍照"};

    /**
     * Written only by onActivityResult and read by uploadImage, so uploading depends on a pick
     * having returned first.
     */
    private Uri uploadImageUri = null;

    @Override
    protected void initView() {
        InitToolBar.init(this, "上传营业执照");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.chooseLicense, R.id.upload})
    public void onViewsClick(View v) {
        switch (v.getId()) {
            case R.id.chooseLicense:
                chooseLicense();
                break;
            case R.id.upload:
                uploadImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picked from the local album
            case 11:
                // Album results are accepted whenever data is present, without checking
                // resultCode; a pick that returns no data changes nothing.
                if (data == null) {
                    return;
                }
                uploadImageUri = data.getData();
                if (uploadImageUri != null) {
                    chooseImage.setImageURI(uploadImageUri);
                    // Full alpha together with enabled marks the upload button usable only after
                    // an image has been shown.
                    upload.setAlpha(1);
                    upload.setEnabled(true);
                }
                break;
            // taken with the camera
            case 12:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The camera result carries no Uri here, so the one ChoosePictureUtil prepared
                // before starting the camera is used instead.
                uploadImageUri = ChoosePictureUtil.photoUri;
                if (uploadImageUri != null) {
                    chooseImage.setImageURI(uploadImageUri);
                    upload.setAlpha(1);
                    upload.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_license;
    }

    private void chooseLicense() {
        new XPopup.Builder(mContext)
                .asBottomList("选择", picture, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The album needs the write permission and the camera needs CAMERA; each
                        // picker starts only in its grant callback, so a denial just does nothing.
                        if (position == 0) {
                            AndPermission.with(mContext).runtime().permission(PermissionRequest.writePermission)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            ChoosePictureUtil.startLocal(mContext);
                                        }
                                    }).start();
                        } else {
                            AndPermission.with(mContext).runtime().permission(Manifest.permission.CAMERA)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // init is called before startPhoto so the photo Uri is
                                            // built with this app's file provider authority.
                                            ChoosePictureUtil.init("com.alralix.club.provider.HjhClubFileProvider");
                                            ChoosePictureUtil.startPhoto(mContext);
                                        }
                                    }).start();
                        }
                    }
                })
                .show();
    }

    private void uploadImage() {
        // Any exception here, including one from resolving the Uri, is only printed, so a failed
        // attempt shows no message to the user.
        try {
            // As in CompanyInfoActivity: the "_data" column of a content Uri gives the file path;
            // when the resolver returns no cursor, the Uri's own path is used.
            Cursor cursor = getContentResolver().query(uploadImageUri, new String[]{"_data"},
                    null, null, null);
            File file;
            if (cursor == null) {
                file = new File(uploadImageUri.getPath());
            } else {
                try {
                    // Only the first row is read, since the Uri names a single image.
                    cursor.moveToFirst();
                    file = new File(cursor.getString(cursor.getColumnIndex("_data")));
                } finally {
                    // Closed in finally, so the cursor is released even when the column lookup or
                    // read throws.
                    cursor.close();
                }
            }
            OkHttpUtils.post().url("https://www.shop.example/api/v1/media/image.upload")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("type", "license")
                    .addFile("pic", file.getName(), file)
                    .build().execute(new MyCallback<ImageUploadBean>(mContext, ImageUploadBean.class, true) {
                @Override
                public void onResponse(ImageUploadBean response, int id) {
                    super.onResponse(response, id);
                    // A null response shows nothing; otherwise the server's message is shown
                    // whether the upload succeeded or not.
                    if (response == null) {
                        return;
                    }
                    ToastUtils.show(response.getMsg());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
