/*
 * The version-check response; convertToVersion turns its newest block into the app's Version
 * model.
 */
package com.peltaren.teacher.task.app.version;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.app.Version;

/**
 * Answer of the version check: a status and, when there is one, the newest version.
 */
public class VersionResult extends HttpResult {

    private String status;
    private Newest newest;

    public String getStatus() {
        return status;
    }

    public Newest getNewest() {
        return newest;
    }

    public Version convertToVersion() {
        // Null when there is no newest block; the nested fields are private but readable here
        // because Newest is a member class.
        return newest == null ? null : new Version(newest.version, newest.url, newest.description);
    }

    public static class Newest {
        private String version;
        private String url;
        private String description;

        public String getUrl() {
            return url;
        }
    }
}
