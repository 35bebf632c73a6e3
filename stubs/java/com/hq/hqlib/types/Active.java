/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the client id and
 * secret that app/v1.0.0/active hands out. */
package com.hq.hqlib.types;

public class Active {
    public String client_id;
    public String secret;

    public String getClientId() {
        return client_id;
    }

    public String getSecret() {
        return secret;
    }
}
