/*
 * Supplies extra parameters passed through the presenter to the list model.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import java.util.Map;

/**
 *列表请求的额外参数
 */

public interface ExtraParamsProvider {
    Map<String, Object> getParams();
}
