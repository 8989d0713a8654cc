// Stand-in for HtmlUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {

    /** Styled text of an HTML fragment (e.g. "<font><big>128</big></font>") for a TextView. */
    public static Spanned strToHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
