package com.peltaren.teacher.widget.multiloadlistview;

import com.hq.hqlib.types.HttpResult;

/**
 * Url request task result
 */
@Deprecated
public abstract class ListTaskResult<T> extends HttpResult {
}
