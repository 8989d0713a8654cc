// Stand-in for FileUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Path of the app's external pictures directory (internal files dir when there is no external
     * storage), created if missing. The manifest's FileProvider paths cover it.
     */
    public String getDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes bitmap as JPEG named fileName into getDirectory; a failure is logged. */
    public void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(getDirectory(context), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("saveBitmap: " + e.getMessage());
        }
    }
}
