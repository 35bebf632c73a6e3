/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served by any registry; no service is
 * reached): UnicornMessage, a
 * message of the service. */
package com.qiyukf.unicorn.api.msg;

public class UnicornMessage {
}
