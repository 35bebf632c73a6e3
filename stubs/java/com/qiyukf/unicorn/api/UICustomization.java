/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served by any registry; no service is
 * reached): UICustomization. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
