/*
 * Callback that receives one SessionItem.
 */
package com.zennotor.im.consult;

import com.zennotor.im.session.SessionItem;

public interface ConsultCallback {
    void onSession(SessionItem sessionItem);
}
