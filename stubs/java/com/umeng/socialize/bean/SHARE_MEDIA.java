// Stand-in for the Umeng share SDK (com.umeng.socialize): it is not served by any registry
// reachable here, and sharing is a service that is not rebuilt; written from the app's calls only.
package com.umeng.socialize.bean;

/**
 * The share platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
