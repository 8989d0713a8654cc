/*
 * Collects feedback text and up to six images, then posts them to the shop server. The image grid
 * is backed by imageUrlList, a fixed list of six slots whose filled entries stay packed at the
 * front. The first empty slot shows an add button that opens a picker, and onActivityResult passes
 * the chosen Uri to uploadImage. A successful upload writes the returned URL into the first empty
 * slot. commit joins the packed URLs with commas and sends them with the text, closing the screen
 * when the server reports success.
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
 * 意见反馈
 */
public class FeedbackActivity extends BasicActivity {

    @BindView(R.id.et_feedback)
    AppCompatEditText et_feedback;
    @BindView(R.id.imageRecyclerView)
    RecyclerView imageRecyclerView;
    /**
     * Built over imageUrlList itself, so edits to the list appear once notifyDataSetChanged is
     * called.
     */
    private CommonAdapter adapter;

    /**
     * After initEvents this always holds six entries, uploaded URLs first and null slots after;
     * each edit below keeps both the size and the packing.
     */
    private List<String> imageUrlList = new ArrayList<>();
    
    /**
     * Reused across taps and cleared at the start of each commit, so a second tap does not append
     * to the previous string.
     */
    private StringBuffer feedback_image = new StringBuffer();//图片地址

    /**
     * Labels for the picker sheet; onSelect treats index 0 as the album and any other index as the
     * camera.
     */
    private String[] picture = {"从本地相册获取", "拍照"};

    @Override
    protected void initView() {
        InitToolBar.init(this, R.string.feedback);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // Six null slots fill two rows of the three-column grid; they must exist before
        // initAdapter hands this list to the adapter.
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        imageUrlList.add(null);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(mContext, 3);
        imageRecyclerView.setLayoutManager(layoutManager);
        // A 23dp gap between cells, converted to pixels for the current screen density.
        imageRecyclerView.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(mContext, 23), ColorUtil.getResourcesColor(mContext, R.color.colorGray6)));
        initAdapter();
        imageRecyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<String>(mContext, R.layout.item_image_upload, imageUrlList) {
            // Draws one slot: a filled slot shows its image and a delete button, the first empty
            // slot shows the add icon, and later empty slots stay blank. Example: with [a, b,
            // null, null, null, null], slot 2 gets the add icon and slots 3 to 5 are blank.
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                AppCompatImageView image = holder.getView(R.id.image);
                if (!StringUtil.isNullOrEmpty(s)) {
                    ImageLoadUtil.load(mContext, s, image);
                    holder.setVisible(R.id.image_delete, true);
                    holder.setOnClickListener(R.id.image_delete, new ViewOneClickListener() {
                        @Override
                        protected void OnViewClick(View view) {
                            //移除图片并在末尾补空位，保持图片连续
                            imageUrlList.remove(position);
                            // Example: deleting a from [a, b, null, null, null, null] leaves [b,
                            // null, null, null, null, null], still six long, and the refresh
                            // rebinds every slot with its new position.
                            imageUrlList.add(null);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    holder.setVisible(R.id.image_delete, false);
                    // Only the slot right after the last image, or slot 0 when there are none,
                    // acts as the add button, so images are added in order; with all six filled no
                    // slot qualifies and the button disappears.
                    if (position == 0 || (position > 0 && !StringUtil.isNullOrEmpty(imageUrlList.get(position - 1)))) {
                        ImageLoadUtil.load(mContext, R.drawable.ic_image_add, image);
                        image.setOnClickListener(new ViewOneClickListener() {
                            @Override
                            protected void OnViewClick(View view) {
                                showPic();
                            }
                        });
                    } else {
                        // Clears any image left from an earlier binding of this recycled cell.
                        image.setImageDrawable(null);
                    }
                }
            }
        };
    }

    /**
     * Each branch asks for its runtime permission and opens the picker only once it is granted; no
     * action is set for a refusal, so a denied request ends there.
     */
    private void showPic() {
        new XPopup.Builder(mContext)
                .asBottomList("选择", picture, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            //本地相册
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
                            //拍照
                            AndPermission.with(mContext)
                                    .runtime()
                                    .permission(PermissionRequest.headPermission)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // Hands ChoosePictureUtil an authority string built
                                            // from the package name before the camera is started.
                                            ChoosePictureUtil.init(getApplication().getPackageName() + ".provider.HjhClubFileProvider");
                                            ChoosePictureUtil.startPhoto(mContext);
                                        }
                                    })
                                    .start();
                        }
                    }
                })
                .show();
    }

    /**
     * Because filled slots are packed at the front, the join can stop at the first empty slot, and
     * the i>0 check only keeps a comma off the first URL. Example: [a, b, null, null, null, null]
     * sends a,b; with no images an empty string is sent.
     */
    @OnClick(R.id.commitBtn)
    public void commit(){
        // Rejects only an empty field; the length counts spaces, while the content sent below is
        // trimmed.
        if(et_feedback.length() == 0){
            ToastUtils.show("请填写意见反馈");
            return;
        }

        //拼接图片地址
        feedback_image.setLength(0);
        for(int i=0; i<imageUrlList.size(); i++) {
            //判断是否为空
            if(!StringUtil.isNullOrEmpty(imageUrlList.get(i))){
                //不是第一条时添加分隔号
                if(i>0){
                    feedback_image.append(",");
                }
                feedback_image.append(imageUrlList.get(i));
            }else{
                break;
            }
        }
        
        OkHttpUtils.post()
                .url("https://shop.club-app.example/index.php?ctl=User_Feedback&met=addInfo&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("feedback_content",et_feedback.getText().toString().trim())
                .addParams("feedback_image",feedback_image.toString())
                .build()
                .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class,true) {
                    @Override
                    public void onResponse(BaseShopBean bean, int id) {
                        super.onResponse(bean, id);
                        // After the superclass callback, a null bean ends handling; otherwise the
                        // server message is shown, and the screen closes only on success.
                        if(bean == null) return;
                        ToastUtils.show(bean.getMsg());
                        if(bean.isSuccess()){
                            finish();
                        }
                    }
                });
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
    
    /**
     * Turns a picked or captured Uri into a file, compresses it off the main thread and uploads
     * it. The path comes from the media store DATA column when the resolver returns a cursor, or
     * from the Uri path otherwise. Any exception while resolving the file is caught and printed,
     * and nothing is uploaded; an empty cursor, for example, makes getString fail.
     */
    private void uploadImage(Uri uri) {
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            File file;
            if (cursor == null) {
                file = new File(uri.getPath());
            } else {
                try {
                    cursor.moveToFirst();
                    file = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                } finally {
                    // Closed in finally so the cursor is released even when reading the column
                    // throws.
                    cursor.close();
                }
            }
            new Compressor(this)
                    .compressToFileAsFlowable(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File compressedFile) {
                            OkHttpUtils.post()
                                    .url("https://shop.club-app.example/index.php?ctl=Media&met=uploadImage&typ=json")
                                    .addParams("perm_id", Constants.getPerm_id())
                                    .addParams("perm_key", Constants.getPerm_key())
                                    .addFile("upfile", compressedFile.getName(), compressedFile)
                                    .build()
                                    .execute(new MyCallback<ImageUploadShopBean>(mContext, ImageUploadShopBean.class, true) {
                                        @Override
                                        public void onResponse(ImageUploadShopBean bean, int id) {
                                            super.onResponse(bean, id);
                                            if (bean == null) return;
                                            if (bean.isSuccess()) {
                                                // Puts the returned URL into the first empty slot,
                                                // which keeps the URLs packed. If no slot is empty
                                                // the URL is dropped. The refresh then moves the add
                                                // icon one slot on.
                                                for (int i = 0; i < imageUrlList.size(); i++) {
                                                    if (StringUtil.isNullOrEmpty(imageUrlList.get(i))) {
                                                        imageUrlList.set(i, bean.getData().getUrl());
                                                        break;
                                                    }
                                                }
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                ToastUtils.show(bean.getMsg());
                                            }

                                        }
                                    });

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                            // A compression failure is only printed, and the grid is left
                            // unchanged.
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
        // Only these two request codes are acted on; any other result is ignored after the
        // superclass call.
        switch (requestCode) {
            case 12:
                //拍照
                if (resultCode == RESULT_OK && ChoosePictureUtil.photoUri != null) {
                    uploadImage(ChoosePictureUtil.photoUri);
                }
                break;
            case 11:
                //本地相册
                if (null == data) {
                    return;
                }
                Uri uri = data.getData();
                if (uri != null) {
                    uploadImage(uri);
                }
                break;
        }
    }


}
