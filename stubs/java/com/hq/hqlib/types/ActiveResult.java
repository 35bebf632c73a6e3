/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the reply of
 * app/v1.0.0/active, {"active":{"client_id":..,"secret":..}}. */
package com.hq.hqlib.types;

public class ActiveResult extends HttpResult {
    public Active active;

    public Active getActive() {
        return active;
    }
}
