/*
 * Immutable bundle of share data set once in the constructor: the target URL, the share title and
 * the share text, each returned unchanged by its getter.
 */
package com.zennotor.common.model.invite;

/**
 * What a share sends: the page URL, its title and its text.
 */
public class InviteParameter {

    private String url;
    private String title;
    private String content;

    public InviteParameter(String url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
