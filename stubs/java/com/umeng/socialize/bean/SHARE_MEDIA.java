/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): SHARE_MEDIA, the
 * share platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
