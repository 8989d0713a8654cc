/*
 * Holds the API key, secret key, group ID and license file name and ID as public static, non-final
 * strings, so any code can read or overwrite them.
 */
package com.alralix.club.face;

public class Config {
    //网络请求所用的AK及SK
    public static String apiKey = "替换为你的apiKey(ak)";
    public static String secretKey = "替换为你的secretKey(sk)";
    public static String groupID = "替换为你的人脸组groupID";

    //所使用的license文件及license_key
    public static String licenseFileName = "idl-license.face-android";
    public static String licenseID = "YOUR_LICENSE_ID-face-android";
}
