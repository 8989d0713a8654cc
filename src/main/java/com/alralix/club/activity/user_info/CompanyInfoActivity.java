/*
 * Shows a company's profile screen. initData posts a request for company info and fills the text
 * and image views from the reply. The phone, deposit bank and bank code rows start disabled; a row
 * is enabled, with its edit icon shown, only when the reply leaves that value empty. Tapping an
 * enabled row opens ChangeInfoActivity with a type extra and a request code, and onActivityResult
 * writes the returned value back and disables the row again. Tapping the logo opens an
 * album-or-camera list and asks for the matching permission; the picked image returns through
 * onActivityResult to uploadImage, which posts it as a multipart file.
 */
package com.alralix.club.activity.user_info;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.ImageUploadBean;
import com.alralix.club.bean.user_info.CompanyInfo;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ChoosePictureUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

public class CompanyInfoActivity extends BasicActivity {

    /**
     * Option labels for the logo picker. The index of each label is the position that onSelect
     * receives, so 0 means album and 1 means camera, and the order must not change.
     */
    private String[] picture = {"从本地相册获取", "拍照"};

    @BindView(R.id.companyHead)
    AppCompatImageView companyHead;
    @BindView(R.id.companyPrincipalName)
    AppCompatTextView companyPrincipalName;
    @BindView(R.id.companyPhone)
    AppCompatTextView companyPhone;
    @BindView(R.id.companyNameTop)
    AppCompatTextView companyNameTop;
    @BindView(R.id.companyName)
    AppCompatTextView companyName;
    @BindView(R.id.companyCode)
    AppCompatTextView companyCode;
    @BindView(R.id.companyAddress)
    AppCompatTextView companyAddress;
    @BindView(R.id.company_phone)
    AppCompatTextView company_phone;
    @BindView(R.id.companyBank)
    AppCompatTextView companyBank;
    @BindView(R.id.companyBankCode)
    AppCompatTextView companyBankCode;

    /**
     * Row containers that act as click targets. Their enabled state decides whether a tap can open
     * the editor for that field.
     */
    @BindView(R.id.ll_company_phone)
    View ll_company_phone;
    @BindView(R.id.ll_company_bank)
    View ll_company_bank;
    @BindView(R.id.ll_company_bank_code)
    View ll_company_bank_code;

    @BindView(R.id.company_phone_edit)
    AppCompatImageView company_phone_edit;
    @BindView(R.id.companyBank_edit)
    AppCompatImageView companyBank_edit;
    @BindView(R.id.companyBankCode_edit)
    AppCompatImageView companyBankCode_edit;

    @Override
    protected void initView() {
        InitToolBar.init(this, "企业信息");
    }

    @Override
    protected void initEvents() {
        // Rows start disabled so they cannot be tapped before the data arrives. getData later
        // enables only the rows whose value is still empty.
        ll_company_phone.setEnabled(false);
        ll_company_bank.setEnabled(false);
        ll_company_bank_code.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The first load passes true as isProgress.
        getData(true);
    }

    /**
     * Posts the form token and fills the views from the reply. isProgress is passed unchanged as
     * the third MyCallback argument.
     */
    private void getData(boolean isProgress) {

        OkHttpUtils.post().url("https://www.shop.example/api/v1/user/get.company.info")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<CompanyInfo>(mContext, CompanyInfo.class, isProgress) {
                    @Override
                    public void onResponse(CompanyInfo response, int id) {
                        // super.onResponse runs before the null check, so MyCallback's own
                        // handling happens even when the response is null.
                        super.onResponse(response, id);
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // Loads the logo with 5 dp round corners, converted to pixels for the
                            // screen density.
                            ImageLoadUtil.loadRound(mContext, response.getData().getCompany_logo(),
                                    AppUtil.dp2px(mContext, 5), companyHead);

                            companyPrincipalName.setText(response.getData().getLegal_person_name());
                            // The company name is written to two views: the header and the detail
                            // row.
                            companyNameTop.setText(response.getData().getCompany_name());
                            companyName.setText(response.getData().getCompany_name());
                            companyCode.setText(response.getData().getCompany_business_license_number());
                            companyAddress.setText(response.getData().getCompany_address_detail());

                            // an empty field can be filled in once
                            if (StringUtil.isNullOrEmpty(response.getData().getCompany_phone())) {
                                // A null or empty value leaves the text view blank and unlocks the
                                // row for one edit. A filled value is shown, and the row stays
                                // disabled as initEvents left it.
                                company_phone_edit.setVisibility(View.VISIBLE);
                                ll_company_phone.setEnabled(true);
                            } else {
                                company_phone.setText(response.getData().getCompany_phone());
                            }

                            if (StringUtil.isNullOrEmpty(response.getData().getDeposit_bank())) {
                                companyBank_edit.setVisibility(View.VISIBLE);
                                ll_company_bank.setEnabled(true);
                            } else {
                                companyBank.setText(response.getData().getDeposit_bank());
                            }

                            if (StringUtil.isNullOrEmpty(response.getData().getBank_code())) {
                                companyBankCode_edit.setVisibility(View.VISIBLE);
                                ll_company_bank_code.setEnabled(true);
                            } else {
                                companyBankCode.setText(response.getData().getBank_code());
                            }
                        } else {
                            // On a failed reply, the server message is the only output and all
                            // three editable rows stay disabled.
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.companyHead, R.id.ll_company_phone, R.id.ll_company_bank,
            R.id.ll_company_bank_code, R.id.ll_company_license})
    public void onViewsClick(View v) {
        // The cases match the ids listed in @OnClick. The three row cases can only fire while
        // their row is enabled.
        switch (v.getId()) {
            case R.id.companyHead:
                // Opens a bottom list of the two picture options. The chosen position picks both
                // the permission to request and the picker to start once that permission is
                // granted.
                new XPopup.Builder(mContext)
                        .asBottomList("选择", picture, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Album (11) needs writePermission, camera (12) headPermission.
                                AndPermission.with(mContext)
                                        .runtime()
                                        .permission(position == 0 ? PermissionRequest.writePermission : PermissionRequest.headPermission)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                // position comes from the select callback: 0 opens
                                                // the album picker, and any other index opens the
                                                // camera.
                                                if (position == 0) {
                                                    ChoosePictureUtil.startLocal(mContext);
                                                } else {
                                                    // The FileProvider authority, built from the package
                                                    // name, is registered before startPhoto, so this
                                                    // call must come first.
                                                    ChoosePictureUtil.init(getApplication().getPackageName() + ".provider.HjhClubFileProvider");
                                                    ChoosePictureUtil.startPhoto(mContext);
                                                }
                                            }
                                        })
                                        .start();
                            }
                        })
                        .show();
                break;
            case R.id.ll_company_license:
                startActivity(new Intent(mContext, CompanyLicenseActivity.class));
                break;
            case R.id.ll_company_phone:
                // Request codes 101, 102 and 103 pair each row with its case in onActivityResult.
                // The type extra 1, 2 or 3 sent to ChangeInfoActivity differs for each row.
                startActivityForResult(new Intent(mContext, ChangeInfoActivity.class).putExtra("type", 1), 101);
                break;
            case R.id.ll_company_bank:
                startActivityForResult(new Intent(mContext, ChangeInfoActivity.class).putExtra("type", 2), 102);
                break;
            case R.id.ll_company_bank_code:
                startActivityForResult(new Intent(mContext, ChangeInfoActivity.class).putExtra("type", 3), 103);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    /**
     * Turns a content or file uri into a File, then uploads it. It queries the resolver for the
     * _data column; if the resolver returns no cursor, the uri's own path is used as the file
     * path.
     */
    private void uploadImage(Uri uri) {
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{"_data"},
                    null, null, null);
            File file = null;
            if (cursor == null) {
                file = new File(uri.getPath());
            } else {
                try {
                    // Reads the _data column from the first row. The cursor is closed in finally
                    // whether or not that read succeeds.
                    cursor.moveToFirst();
                    file = new File(cursor.getString(cursor.getColumnIndex("_data")));
                } finally {
                    cursor.close();
                }
            }

            // Sends the form token, the type "avatar" and the file as the multipart part "pic".
            // The callback then shows the server's message.
            OkHttpUtils.post().url("https://www.shop.example/api/v1/media/image.upload")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("type", "avatar")
                    .addFile("pic", file.getName(), file)
                    .build().execute(new MyCallback<ImageUploadBean>(mContext, ImageUploadBean.class, true) {
                @Override
                public void onResponse(ImageUploadBean response, int id) {
                    super.onResponse(response, id);
                    if (response == null) {
                        return;
                    }
                    ToastUtils.show(response.getMsg());
                    response.isSuccess();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null Intent ends the method early; a null uri just skips the upload.
            case 11: // picked from the local album
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri != null) {
                    uploadImage(uri);
                }
                break;
            case 12: // taken with the camera
                // The camera result needs both RESULT_OK and the uri that ChoosePictureUtil stored
                // in photoUri.
                if (resultCode == RESULT_OK && ChoosePictureUtil.photoUri != null) {
                    uploadImage(ChoosePictureUtil.photoUri);
                }
                break;
            case 101: // 企业电话
                // A returned Intent is enough here. The extra's value is shown, the edit icon is
                // hidden, and the row is disabled again, so each empty field can be set once per
                // screen.
                if (data != null) {
                    company_phone.setText(data.getStringExtra("company_phone"));
                    company_phone_edit.setVisibility(View.GONE);
                    ll_company_phone.setEnabled(false);
                }
                break;
            case 102: // 对公账户
                if (data != null) {
                    companyBank.setText(data.getStringExtra("deposit_bank"));
                    companyBank_edit.setVisibility(View.GONE);
                    ll_company_bank.setEnabled(false);
                }
                break;
            case 103: // 联行号
                if (data != null) {
                    companyBankCode.setText(data.getStringExtra("bank_code"));
                    companyBankCode_edit.setVisibility(View.GONE);
                    ll_company_bank_code.setEnabled(false);
                }
                break;
        }
    }
}
