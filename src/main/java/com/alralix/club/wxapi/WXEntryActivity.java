/*
 * Inherits all of its behavior from WXCallbackActivity and adds no members.
 */
package com.alralix.club.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
