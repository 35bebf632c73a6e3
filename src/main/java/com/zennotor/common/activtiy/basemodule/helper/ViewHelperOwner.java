package com.zennotor.common.activtiy.basemodule.helper;

/**
 * @类的功能说明: 持有 ActivityViewHelper 的页面
 */

public interface ViewHelperOwner {

    /**
     * Lets callers reach the page's shared view helper without knowing its concrete class.
     */
    ActivityViewHelper getViewHelper();
}
