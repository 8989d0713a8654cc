/*
 * Shows the signed-in user's profile and lets them change the avatar, gender, nickname, phone and
 * face record. getData fetches the profile and fills the views and the isHasFace flag.
 * changeUserInfo posts only the fields it is given, then posts a LoginEvent and reloads. An avatar
 * goes through a chain: pick or shoot, crop into imageUri, upload, then save the returned src
 * through changeUserInfo. Nickname, phone and face edits run in other activities, and
 * onActivityResult handles what each one returns.
 */
package com.alralix.club.activity.user_info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.activity.academy.MySubAccountActivity;
import com.alralix.club.activity.shop.ShippingAddressActivity;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.bean.ImageUploadBean;
import com.alralix.club.bean.user_info.UserInfo;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.face.FaceDetectActivity;
import com.alralix.club.utils.ImageLoadUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.ChoosePictureUtil;
import com.moon.baselibrary.utils.FileUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BasicActivity {
    /**
     * Destination file of the crop in progress, assigned in onActivityResult just before cropping
     * starts; the crop-result branch uploads whatever this points to.
     */
    private Uri imageUri;
    //性别
    private String[] sex = {"男", "女", "保密"};
    //头像选择
    private String[] picture = {"从本地相册获取", "拍照"};
    //是否录入人脸
    private boolean isHasFace = false;

    /**
     * These view fields are assigned by UserInfoActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.userHead)
    AppCompatImageView userHead;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.userPhoneTop)
    AppCompatTextView userPhoneTop;

    @BindView(R.id.userPhone)
    AppCompatTextView userPhone;
    @BindView(R.id.userSex)
    AppCompatTextView userSex;
    @BindView(R.id.userNickName)
    AppCompatTextView userNickName;
    @BindView(R.id.userFace)
    AppCompatTextView userFace;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "个人信息");
    }

    @Override
    protected void initData() {
        // The first load passes true as the callback's show flag; reloads after gender, avatar,
        // nickname or phone edits pass false, and the reload after a face upload passes true.
        getData(true);
    }

    /**
     * Fetches the profile and repaints every field; on a non-success response only the server
     * message is toasted and the views keep their old values.
     */
    private void getData(boolean isShow) {
        OkHttpUtils.post()
                .url("https://www.member.example/api/v1/user/get.info")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<UserInfo>(mContext, UserInfo.class, isShow) {
                    @Override
                    public void onResponse(UserInfo response, int id) {
                        super.onResponse(response, id);
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            ImageLoadUtil.load(mContext, response.getData().getUser_avatar(), userHead);

                            // The name falls back to username when nickname is null or empty, e.g.
                            // nickname "" and username "abc" shows "abc"; the nickname row still
                            // shows the raw nickname.
                            if (!StringUtil.isNullOrEmpty(response.getData().getNickname())) {
                                userName.setText(response.getData().getNickname());
                            } else {
                                userName.setText(response.getData().getUsername());
                            }
                            userPhoneTop.setText(response.getData().getMobile());
                            userPhone.setText(response.getData().getMobile());
                            userSex.setText(response.getData().getUser_gender_text());
                            userNickName.setText(response.getData().getNickname());
                            // Only face_ident equal to 1 counts as recorded; any other value, such
                            // as 0, shows the prompt and allows enrollment again.
                            if (1 == response.getData().getFace_ident()) {
                                userFace.setText("已录入");
                                isHasFace = true;
                            } else {
                                userFace.setText("去录入");
                                isHasFace = false;
                            }
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                });

    }

    @OnClick({R.id.userHead, R.id.ll_user_sex, R.id.ll_user_phone,
            R.id.ll_user_nick_name, R.id.ll_user_face, R.id.ll_user_address,
            R.id.ll_user_sub_account})
    public void onViewsClick(View v) {
        // One handler for all seven bound views, reached through the binding class's debouncing
        // listeners.
        switch (v.getId()) {
            case R.id.userHead:
                new XPopup.Builder(mContext)
                        .asBottomList("选择", picture, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The album branch asks only for writePermission; the camera
                                // branch asks for headPermission and, before startPhoto, gives
                                // ChoosePictureUtil a provider authority built from the package
                                // name.
                                if (position == 0) {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission(PermissionRequest.writePermission)
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    ChoosePictureUtil.startLocal(mContext);
                                                }
                                            })
                                            .start();

                                } else {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission(PermissionRequest.headPermission)
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    ChoosePictureUtil.init(getApplication().getPackageName() + ".provider.HjhClubFileProvider");
                                                    ChoosePictureUtil.startPhoto(mContext);
                                                }
                                            })
                                            .start();
                                }
                            }
                        })
                        .show();

                break;

            case R.id.ll_user_sex:
                // Finds the position of the displayed gender so the list can preselect it; stays
                // -1 when the text matches no entry, e.g. before the profile has loaded.
                int index = -1;
                for (int i = 0; i < sex.length; i++) {
                    if (sex[i].equals(userSex.getText().toString())) {
                        index = i;
                        break;
                    }
                }
                new XPopup.Builder(mContext)
                        .asBottomList("性别", sex, null, index, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Picking the value already shown sends nothing; otherwise only
                                // gender is posted, as position + 1, so choosing the second entry
                                // sends "2".
                                if (!text.equals(userSex.getText().toString())) {
                                    changeUserInfo(null, "" + (position + 1), null, null);
                                }
                            }
                        })
                        .show();
                break;

            case R.id.ll_user_phone:
                // The current number is passed along; under request code 102 the profile is
                // reloaded only when the result is RESULT_OK.
                startActivityForResult(new Intent(mContext, ChangePhoneActivity.class)
                        .putExtra("userPhone", userPhone.getText().toString()), 102);
                break;

            case R.id.ll_user_nick_name:
                // Opens the editor with type 0 and the current nickname; the result under code 101
                // brings the new name back in the userNickName extra.
                startActivityForResult(new Intent(mContext, ChangeInfoActivity.class)
                        .putExtra("type", 0)
                        .putExtra("value", userNickName.getText().toString()), 101);
                break;

            case R.id.ll_user_face:
                // Blocks a second enrollment once getData has reported a recorded face.
                if (isHasFace) {
                    ToastUtils.show("您已录入，不可重复录入");
                    return;
                }

                // Face capture needs headPermission; FaceDetectActivity answers under request code
                // 103 with the captured file path.
                AndPermission.with(this)
                        .runtime()
                        .permission(PermissionRequest.headPermission)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                startActivityForResult(new Intent(mContext, FaceDetectActivity.class), 103);
                            }
                        })
                        .start();

                break;

            case R.id.ll_user_address:
                startActivity(new Intent(mContext, ShippingAddressActivity.class));
                break;

            case R.id.ll_user_sub_account:
                startActivity(new Intent(mContext, MySubAccountActivity.class));
                break;
        }
    }

    /**
     * Posts a partial profile edit: each non-null argument becomes one form field, so callers pass
     * null for anything left unchanged, e.g. (null, "2", null, null) sends only form_token and
     * gender. On success it posts a LoginEvent on the default EventBus and reloads with
     * getData(false); the server message is toasted whether or not the edit succeeded.
     */
    private void changeUserInfo(String avatar, String gender, String nickname, String birthday) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://www.member.example/api/v1/user/edit.info")
                .addParams("form_token", StringUtil.getFormToken());

        if (avatar != null) {
            builder.addParams("avatar", avatar);
        }
        if (gender != null) {
            builder.addParams("gender", gender);
        }
        if (nickname != null) {
            builder.addParams("nickname", nickname);
        }
        if (birthday != null) {
            builder.addParams("birthday", birthday);
        }

        builder.build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) {
                            return;
                        }
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(new LoginEvent());
                            getData(false);
                        }
                    }
                });
    }

    /**
     * Resolves the URI to a file through the media DATA column, or uses the URI's own path when
     * the query returns no cursor, and uploads it with type avatar. A successful upload then saves
     * the returned src through changeUserInfo, so changing the avatar takes two requests. Any
     * exception here is only printed and shows no toast.
     */
    private void uploadImage(Uri uri) {
        try {
            File file;
            Cursor cursor;
            cursor = getContentResolver().query(uri, new String[]{
                    MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                file = new File(uri.getPath());
            } else {
                try {
                    cursor.moveToFirst();
                    file = new File(cursor.getString(cursor
                            .getColumnIndex("_data")));
                } finally {
                    // Closed in finally so the cursor is released even if reading the column
                    // throws.
                    cursor.close();
                }
            }
            OkHttpUtils.post()
                    .url("https://www.member.example/api/v1/media/image.upload")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("type", "avatar")
                    .addFile("pic", file.getName(), file)
                    .build()
                    .execute(new MyCallback<ImageUploadBean>(mContext, ImageUploadBean.class, true) {
                        @Override
                        public void onResponse(ImageUploadBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) {
                                return;
                            }
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                changeUserInfo(response.getData().getSrc(), null, null, null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11, 12 and 13 form the avatar chain: a picked or captured image is cropped into a
        // new jpg under the app directory, and the crop result uploads that file. Codes 101 to 103
        // answer the activities started in onViewsClick.
        switch (requestCode) {
            case 11:
                if (data == null) {
                    return;
                } else {
                    //相册
                    Uri uri = data.getData();
                    // The file name comes from the current time, so each crop writes a new file;
                    // it is kept in a field because the crop result arrives in a later callback.
                    imageUri = Uri.fromFile(new File(FileUtil.getInstance().getDirectory(mContext) + "/" + System.currentTimeMillis() + ".jpg"));
                    //开始裁剪
                    ChoosePictureUtil.photoClip(mContext, uri, imageUri);
                }
                break;
            case 12:
                //相机
                if (resultCode == Activity.RESULT_OK && ChoosePictureUtil.photoUri != null) {
                    imageUri = Uri.fromFile(new File(FileUtil.getInstance().getDirectory(mContext) + "/" + System.currentTimeMillis() + ".jpg"));
                    ChoosePictureUtil.photoClip(mContext, ChoosePictureUtil.photoUri, imageUri);
                }
                break;
            case 13:
                if (data == null) {
                    return;
                } else {
                    //裁剪结果
                    if (imageUri != null) {
                        uploadImage(imageUri);
                    }
                }
                break;

            case 101:
                if (data != null) {
                    // The new nickname is applied locally without a reload and also replaces the
                    // header name.
                    userName.setText(data.getStringExtra("userNickName"));
                    userNickName.setText(data.getStringExtra("userNickName"));
                    EventBus.getDefault().post(new LoginEvent());
                }
                break;

            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    getData(false);
                }
                break;

            case 103:
                // The filePath extra from face detection is uploaded as a face image.
                if (data != null) {
                    String filePath = data.getStringExtra("filePath");
                    uploadFace(new File(filePath));
                }
                break;
        }

    }

    /**
     * Uses the same upload request as the avatar, marked with type face; success reloads the
     * profile, so face_ident and isHasFace update and the row stops offering enrollment.
     */
    private void uploadFace(File file) {
        OkHttpUtils.post()
                .url("https://www.member.example/api/v1/media/image.upload")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("type", "face")
                .addFile("pic", file.getName(), file)
                .build()
                .execute(new MyCallback<ImageUploadBean>(mContext, ImageUploadBean.class, true) {
                    @Override
                    public void onResponse(ImageUploadBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) {
                            return;
                        }
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {
                            getData(true);
                        }
                    }
                });
    }

}
