/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry): OverlayOptions, what
 * is laid on a map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
