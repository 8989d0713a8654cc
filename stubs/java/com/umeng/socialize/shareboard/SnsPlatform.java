// Stand-in for the Umeng share SDK (com.umeng.socialize): it is not served by any registry
// reachable here, and sharing is a service that is not rebuilt; written from the app's calls only.
package com.umeng.socialize.shareboard;

/**
 * One entry of the share board: its keyword and the text it shows.
 */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
}
