// Stand-in for ChoosePictureUtil of the maker's base library (com.moon.baselibrary), which no
// registry serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the album (request code 11), the camera (12) and the crop screen (13) for the calling
 * Activity (the Context passed in must be one). The camera writes into photoUri.
 */
public class ChoosePictureUtil {

    private static final int REQUEST_LOCAL = 11;
    private static final int REQUEST_PHOTO = 12;
    private static final int REQUEST_CLIP = 13;

    /** file:// Uri of the file the last startPhoto asked the camera to write (the camera gets a FileProvider Uri). */
    public static Uri photoUri;
    private static String authority;

    /** The FileProvider authority that startPhoto uses. */
    public static void init(String fileProviderAuthority) {
        authority = fileProviderAuthority;
    }

    public static void startLocal(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_LOCAL);
    }

    /** Camera photo into a new file of FileUtil's directory; its Uri is kept in photoUri. */
    public static void startPhoto(Context context) {
        File file = new File(FileUtil.getInstance().getDirectory(context), System.currentTimeMillis() + ".jpg");
        photoUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, REQUEST_PHOTO);
    }

    /** Square crop of source, written as JPEG to output. */
    public static void photoClip(Context context, Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        ((Activity) context).startActivityForResult(intent, REQUEST_CLIP);
    }
}
