/*
 * Screen for posting a purchase request: the user fills name, link, quantity and note fields,
 * attaches up to six images, and submits everything in one POST. Images flow from onActivityResult
 * through uploadImage, which resolves a file, compresses it off the main thread and uploads it,
 * then writes the returned URL into the first empty slot of imageUrlList; the grid adapter renders
 * that list. commit later joins the leading filled slots into a comma-separated string. On load
 * the toolbar is drawn with a plain message icon and redrawn once the unread check answers.
 */
package com.alralix.club.activity.user_info;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.ImageUploadShopBean;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.user_info.HasUnReadBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomGridLayoutManager;
import com.alralix.club.widget.recycle.GridDividerItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ChoosePictureUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传求购信息
 */
public class PostPurchaseActivity extends BasicActivity {
    @BindView(R.id.good_name)
    AppCompatEditText good_name;

    @BindView(R.id.good_link)
    AppCompatEditText good_link;

    @BindView(R.id.good_num)
    AppCompatEditText good_num;

    @BindView(R.id.good_mark)
    AppCompatEditText good_mark;

    @BindView(R.id.imageRecyclerView)
    RecyclerView imageRecyclerView;

    /**
     * Fixed-size slot list backing the image grid, where null marks an empty slot; initEvents
     * fills it with six nulls, and uploads, deletes and commit all index into it, so its size caps
     * the image count.
     */
    private List<String> imageUrlList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_purchase;
    }

    @Override
    protected void initView() {
        // Draws the toolbar with the plain icon right away; getData redraws it once the server
        // reports the unread state.
        initToolBar(false);
    }

    @Override
    protected void initEvents() {
        // Six null entries give the grid six slots, which is two rows with the three-column layout
        // manager below.
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);

        imageRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        imageRecyclerView.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(mContext, 23), ColorUtil.getResourcesColor(mContext, R.color.colorGray6)));
        initAdapter();
        imageRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Both icon variants open PurchaseReplyListActivity; the flag only picks which drawable is
     * shown.
     */
    private void initToolBar(boolean isShowMessageRed) {
        InitToolBar.init(this, R.string.post_purchase, isShowMessageRed ? R.drawable.ic_message_red : R.drawable.ic_message, new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                startActivity(new Intent(mContext, PurchaseReplyListActivity.class));
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<String>(mContext, R.layout.item_image_upload, imageUrlList) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, int position) {
                AppCompatImageView image = viewHolder.getView(R.id.image);
                // A filled slot shows its image plus a delete button; an empty slot shows the add
                // icon only when it directly follows a filled slot or is slot 0, and otherwise
                // shows nothing.
                if (!StringUtil.isNullOrEmpty(s)) {
                    ImageLoadUtil.load(mContext, s, image);
                    viewHolder.setVisible(R.id.image_delete, true);
                    viewHolder.setOnClickListener(R.id.image_delete, new ViewOneClickListener() {
                        @Override
                        protected void OnViewClick(View view) {
                            // Deleting only nulls the slot without shifting later entries, so
                            // deleting slot 0 of [a, b, c, null, null, null] leaves [null, b, c,
                            // null, null, null].
                            imageUrlList.set(position, null);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    viewHolder.setVisible(R.id.image_delete, false);
                    // Example with [a, b, null, null, null, null]: slot 2 sees slot 1 filled and
                    // shows the add icon, while slots 3 to 5 see an empty predecessor and stay
                    // blank.
                    if (position == 0 || (position > 0 && !StringUtil.isNullOrEmpty(imageUrlList.get(position - 1)))) {
                        ImageLoadUtil.load(mContext, R.drawable.ic_image_add, image);
                        image.setOnClickListener(new ViewOneClickListener() {
                            @Override
                            protected void OnViewClick(View view) {
                                showPic();
                            }
                        });
                    } else {
                        image.setImageDrawable(null);
                    }
                }
            }
        };
    }

    /**
     * Asks the server whether purchase replies are unread and refreshes the toolbar icon from the
     * answer.
     */
    private void getData() {
        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Purchase&met=getHasUnRead&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build().execute(new MyCallback<HasUnReadBean>(mContext, HasUnReadBean.class, true) {
            @Override
            public void onResponse(HasUnReadBean response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }

                if (!response.isSuccess()) {
                    ToastUtils.show(response.getMsg());
                }

                // The icon turns red only when hasUnRead equals exactly 1; any other value keeps
                // the plain icon, and this line runs after a failure toast as well.
                initToolBar(1 == response.getData().getHasUnRead());
            }
        });
    }

    /**
     * Bottom-sheet choices; showPic treats index 0 as the album and any other index as the camera.
     */
    private String[] picture = {"从本地相册获取", "拍照"};

    private void showPic() {
        new XPopup.Builder(mContext)
                .asBottomList("选择", picture, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Each branch asks for its own runtime permission set first; the picker or
                        // camera starts only in onGranted, so a denial does nothing further.
                        if (position == 0) {
                            //相册
                            AndPermission.with(mContext)
                                    .runtime()
                                    .permission(PermissionRequest.writePermission)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            ChoosePictureUtil.startLocal(mContext);
                                        }
                                    }).start();
                        } else {
                            //拍照
                            AndPermission.with(mContext)
                                    .runtime()
                                    .permission(PermissionRequest.headPermission)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // Sets the file provider authority, built from the
                                            // application's package name, before the camera is
                                            // started.
                                            ChoosePictureUtil.init(getApplication().getPackageName() + ".provider.HjhClubFileProvider");
                                            ChoosePictureUtil.startPhoto(mContext);
                                        }
                                    }).start();
                        }
                    }
                }).show();
    }

    @OnClick(R.id.commitBtn)
    public void commit() {
        // Only the product name is required; link, quantity and note may be empty and are sent as
        // typed, with quantity not trimmed.
        if (good_name.length() == 0) {
            ToastUtils.show("请填写商品名称");
            return;
        }

        // purchase_image is a field reused across commits, so it is emptied before being rebuilt.
        purchase_image.setLength(0);
        // Joins the leading run of filled slots and stops at the first empty one: [a, b, null,
        // ...] gives "a,b", while [null, b, ...] gives an empty string.
        for (int i = 0; i < imageUrlList.size(); i++) {
            if (StringUtil.isNullOrEmpty(imageUrlList.get(i))) {
                break;
            }
            if (i > 0) {
                purchase_image.append(",");
            }
            purchase_image.append(imageUrlList.get(i));
        }

        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Purchase&met=addInfo&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("product_name", good_name.getText().toString().trim())
                .addParams("product_url", good_link.getText().toString().trim())
                .addParams("product_num", good_num.getText().toString())
                .addParams("purchase_bak", good_mark.getText().toString().trim())
                .addParams("purchase_image", purchase_image.toString())
                .build().execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
            @Override
            public void onResponse(BaseShopBean response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }

                ToastUtils.show(response.getMsg());
                // The server message is shown either way; the screen closes only on success,
                // leaving the form intact for another try otherwise.
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }

    /**
     * Reusable buffer for the comma-separated image URL string sent by commit.
     */
    private StringBuffer purchase_image = new StringBuffer();

    /**
     * Turns a picked or captured image URI into an uploaded URL: resolve a file path, compress,
     * upload, then fill the first empty slot. Failures at any step are only printed and leave the
     * grid unchanged.
     */
    private void uploadImage(Uri uri) {
        try {
            File file = null;
            // Reads the file-system path from the media store DATA column; when the resolver
            // returns no cursor, the URI's own path is taken as the file path.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                file = new File(uri.getPath());
            } else {
                try {
                    // Only the first row is read, and the cursor is closed in finally even if
                    // reading the column throws.
                    cursor.moveToFirst();
                    String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    file = new File(imgPath);
                } finally {
                    cursor.close();
                }
            }

            // Compression runs on the io scheduler and its result is delivered on the main thread,
            // where the upload request and the adapter update are made.
            Compressor compressor = new Compressor(this);
            compressor.compressToFileAsFlowable(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File newFile) {
                            OkHttpUtils.post().url("https://shop.example/index.php?ctl=Media&met=uploadImage&typ=json")
                                    .addParams("perm_id", Constants.getPerm_id())
                                    .addParams("perm_key", Constants.getPerm_key())
                                    .addFile("upfile", newFile.getName(), newFile)
                                    .build().execute(new MyCallback<ImageUploadShopBean>(mContext, ImageUploadShopBean.class, true) {
                                @Override
                                public void onResponse(ImageUploadShopBean response, int id) {
                                    super.onResponse(response, id);

                                    if (response == null) {
                                        return;
                                    }

                                    if (response.isSuccess()) {
                                        // The new URL goes into the first empty slot, so after
                                        // deleting slot 0 the next upload refills slot 0; if all
                                        // six slots are filled the URL is not stored.
                                        for (int i = 0; i < imageUrlList.size(); i++) {
                                            if (StringUtil.isNullOrEmpty(imageUrlList.get(i))) {
                                                imageUrlList.set(i, response.getData().getUrl());
                                                break;
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.show(response.getMsg());
                                    }
                                }
                            });
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 carries the chosen image as the result intent's data URI; code 12 uses
        // the URI held in ChoosePictureUtil.photoUri and needs RESULT_OK; other codes are ignored.
        switch (requestCode) {
            case 11:
                // Without a result intent there is no URI to upload.
                if (data == null) {
                    return;
                }

                Uri localUri = data.getData();
                if (localUri != null) {
                    uploadImage(localUri);
                }
                break;
            case 12:
                if (resultCode == RESULT_OK && ChoosePictureUtil.photoUri != null) {
                    uploadImage(ChoosePictureUtil.photoUri);
                }
                break;
        }
    }
}
