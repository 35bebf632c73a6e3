package com.peltaren.teacher.basemodule;

import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;

/**
 * Common fragment base for the teacher app; it adds nothing to BaseCommonFragment.
 */
public abstract class BaseFragment extends BaseCommonFragment {
}
