// Stand-in for the Umeng share SDK (com.umeng.socialize): it is not served by any registry
// reachable here, and sharing is a service that is not rebuilt; written from the app's calls only.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A share to one platform (share()) or a share board to pick one (open()). Handing the content to
 * a platform's client app is the part not rebuilt: share() reports onStart and then onError, saying
 * the client cannot be reached.
 */
public class ShareAction {
    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        media = min;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = new ArrayList<>(Arrays.asList(list));
        return this;
    }

    /**
     * Adds a custom entry to the share board; the icons are not shown.
     */
    public ShareAction addButton(String showword, String keyword, String icon, String grayicon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showword;
        button.mKeyword = keyword;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        String message = platform == null ? "未选择分享平台" : clientName(platform) + "客户端未安装或不可用";
        callback.onError(platform, new IllegalStateException(message));
    }

    /**
     * Shows the share board: the display-list platforms, then the added buttons. A tap goes to the
     * board listener; without one, a platform tap shares this content to that platform.
     */
    public void open() {
        final List<SnsPlatform> entries = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            SnsPlatform entry = new SnsPlatform();
            entry.mKeyword = media.name();
            entry.mShowWord = showWord(media);
            entries.add(entry);
            medias.add(media);
        }
        for (SnsPlatform button : buttons) {
            entries.add(button);
            medias.add(null);
        }
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = entries.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (boardListener != null) {
                            boardListener.onclick(entries.get(which), medias.get(which));
                        } else if (medias.get(which) != null) {
                            setPlatform(medias.get(which));
                            share();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String showWord(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return "新浪微博";
        }
    }

    private static String clientName(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
            case QZONE:
                return "QQ";
            default:
                return "新浪微博";
        }
    }
}
