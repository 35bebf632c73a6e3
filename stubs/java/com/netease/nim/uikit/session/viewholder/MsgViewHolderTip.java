/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): MsgViewHolderTip, the
 * row of a tip message. */
package com.netease.nim.uikit.session.viewholder;

public class MsgViewHolderTip {
}
