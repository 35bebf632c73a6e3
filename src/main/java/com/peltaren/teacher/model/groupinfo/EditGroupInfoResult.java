package com.peltaren.teacher.model.groupinfo;

import com.hq.hqlib.types.HttpResult;

/**
 * Description: 编辑小组返回结果
 */
public class EditGroupInfoResult extends HttpResult {
}
