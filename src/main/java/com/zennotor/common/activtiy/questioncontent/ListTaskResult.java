/*
 * Deprecated empty abstract HttpResult subclass with a type parameter S.
 */
package com.zennotor.common.activtiy.questioncontent;

import com.hq.hqlib.types.HttpResult;

@Deprecated
public abstract class ListTaskResult<S> extends HttpResult {
}
