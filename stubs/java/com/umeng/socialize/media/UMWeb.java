/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): UMWeb, a web page to
 * share. */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
