// Stand-in for ToastUtils of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context appContext;

    /** Called once by the Application. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        show(appContext.getString(resId));
    }

    /** Shows any value as text (the app also passes booleans). */
    public static void show(Object message) {
        Toast.makeText(appContext, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}
