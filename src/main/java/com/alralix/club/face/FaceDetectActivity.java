/*
 * Takes one photo through the system camera and hands its absolute path back to the caller.
 * initData starts the camera only when no photo file is known yet. onSaveInstanceState and
 * onCreate carry the file path across recreation, so a rebuilt activity waits for the pending
 * camera result instead of launching the camera again. onActivityResult maps the camera's result
 * code to this activity's own result and finishes.
 */
package com.alralix.club.face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alralix.club.basic.BasicActivity;

import java.io.File;

/**
 * 人脸采集：通过系统相机拍照，成功时以 extra "filePath" 返回照片路径。
 * The face SDK named in Config is not available, so the photo is taken with the camera intent.
 */
public class FaceDetectActivity extends BasicActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final String FILE_PROVIDER_AUTHORITY = "com.alralix.club.provider.HjhClubFileProvider";
    private static final String KEY_FILE_PATH = "filePath";

    //拍照保存的文件
    private File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 相机返回前本页面可能被重建，照片路径需要保留
        if (savedInstanceState != null && savedInstanceState.getString(KEY_FILE_PATH) != null) {
            // Restored before super.onCreate so the file is already known to any setup the base
            // class runs; initData checks it to avoid a second camera launch.
            photoFile = new File(savedInstanceState.getString(KEY_FILE_PATH));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because this screen shows no content of its own; it only hosts the camera
        // round trip.
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
        if (photoFile == null) {
            takePhoto();
        }
    }

    private void takePhoto() {
        // The timestamp makes each name unique per call, and the app-specific pictures directory
        // needs no storage permission.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "face_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a provider declared in the manifest, and this directory must be
        // among its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Lets the camera app write the photo through this content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            //没有可用的相机应用
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set only once takePhoto has run; without it, a recreated activity would start the camera
        // again and lose the pending photo.
        if (photoFile != null) {
            outState.putString(KEY_FILE_PATH, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, and the activity stays open.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // photoFile was set before the camera launched, or restored in onCreate; this literal
            // key equals KEY_FILE_PATH.
            setResult(RESULT_OK, new Intent().putExtra("filePath", photoFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
