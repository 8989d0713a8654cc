// Stand-in for ColorUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    public static int getResourcesColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** "#RRGGBB" or "#AARRGGBB" to a color int. */
    public static int HextoColor(String hex) {
        return Color.parseColor(hex);
    }
}
