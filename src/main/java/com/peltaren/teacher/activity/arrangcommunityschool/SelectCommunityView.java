package com.peltaren.teacher.activity.arrangcommunityschool;

import com.peltaren.teacher.task.reversecourse.SelectClassroomResult;

/**
 * Description：选择上课小区列表的View接口层<br>
 */
public interface SelectCommunityView {

    /**
     * 接收到获取班课小区列表的反馈
     */
    void onClassroomResult(SelectClassroomResult result);
}
