/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served by any registry; no service is
 * reached): ConsultSource, where a
 * consultation was opened from. */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceTitle;
    public final String custom;

    /**
     * The source URL is dropped here, while Qiyu's ConsultSource keeps it.
     */
    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
