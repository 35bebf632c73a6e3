/*
 * Shows an explanation dialog for one teacher-page statistic, chosen by the type code passed to
 * createDialog. Each handled case calls ConfirmDialog.createPictureShowDialog with a fixed title,
 * description, the "我知道了" button text and its own icon. Only FEEDBACK_RATE, RENEWAL_RATE and
 * THE_TEACHING_TIME have cases, so TYPE_STAR_LEVEL, TYPE_COURSE_INFO and any other value leave the
 * switch without showing anything.
 */
package com.zennotor.common.widget.dialog;

import android.content.Context;

import com.zennotor.common.R;
import com.zennotor.common.widget.ConfirmDialog;

/**
 *
 * 老师主页中的说明弹框
 */

public class TeacherPageDialogHelp {

    public static final int FEEDBACK_RATE = 1;   //好评率
    public static final int RENEWAL_RATE = 2;    //续课率
    public static final int THE_TEACHING_TIME = 3;    //授课时长
    public static final int TYPE_STAR_LEVEL = 4;    //星级
    public static final int TYPE_COURSE_INFO = 5;    //课程信息

    public static void createDialog(Context context, int type) {
        switch (type) {
            case FEEDBACK_RATE:
                //好评率
                ConfirmDialog.createPictureShowDialog(context, "好评率", "老师收到的所有学生评价中，4.5分以上的评分占比。", "我知道了", R.drawable.ic_feedback_rate, true);
                break;
            case RENEWAL_RATE:
                //续课率
                ConfirmDialog.createPictureShowDialog(context, "续课率","再次购买该老师课程的学生占比","我知道了", R.drawable.ic_teacher_renewal, true);
                break;
            case THE_TEACHING_TIME:
                //授课时长
                ConfirmDialog.createPictureShowDialog(context, "授课时长","老师累计上课小时数","我知道了", R.drawable.ic_teacher_hours, true);
                break;
        }

    }
}
