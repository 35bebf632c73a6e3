/*
 * Registers string page keys against the Activity classes that show those pages, by filling the
 * pagesMap inherited from HQPushNavigationAbstract when initPageMap runs.
 */
package com.peltaren.teacher.utils.push;

import com.zennotor.common.utils.push.HQPushNavigationAbstract;
import com.peltaren.teacher.activity.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.teacher.activity.changecoursedetail.ChangeCourseDetailActivity;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.activity.homeworkreport.HomeworkReportActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.lessonhourreward.LessonHourRewardActivity;
import com.peltaren.teacher.activity.lessonincome.LessonIncomeActivity;
import com.peltaren.teacher.activity.opencourseprocess.OpenCourseProcessActivity;
import com.peltaren.teacher.activity.order.orderdetail.OrderDetailActivity;
import com.peltaren.teacher.activity.personaccount.account.MyWalletActivity;
import com.peltaren.teacher.activity.picturehomeworkdetail.PictureHomeworkDetailActivity;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.RenewBonusActivity;
import com.peltaren.teacher.activity.webview.NotificationWebViewActivity;

/**
 * 页面跳转策略
 */
public class PushNavigation extends HQPushNavigationAbstract {
    @Override
    protected void initPageMap() {
        // Keys mix camelCase spellings such as "lessonIncome" with snake_case ones such as
        // "open_course"; each must stay exactly as written, since its spelling is the only link to
        // its page.
        pagesMap.put("order", OrderDetailActivity.class);
        pagesMap.put("course", CourseDetailActivity.class);
        // "lesson" and "lesson_adjust" map to different Activities, so they are not
        // interchangeable.
        pagesMap.put("lesson", LessonDetailActivity.class);
        pagesMap.put("wallet", MyWalletActivity.class);
        pagesMap.put("lessonIncome", LessonIncomeActivity.class);
        pagesMap.put("renewBonus", RenewBonusActivity.class);
        pagesMap.put("lessonHourReward", LessonHourRewardActivity.class);
        // Besides "course", the keys "open_course", "course_reserve" and "course_adjust" each map
        // to a different Activity.
        pagesMap.put("open_course", OpenCourseProcessActivity.class);
        pagesMap.put("course_reserve", ArrangeCourseDetailActivity.class);
        pagesMap.put("lesson_adjust", ChangeLessonDetailActivity.class);
        pagesMap.put("course_adjust", ChangeCourseDetailActivity.class);
        pagesMap.put("homework_report", HomeworkReportActivity.class);
        pagesMap.put("picture_homework_question_detail", PictureHomeworkDetailActivity.class);
        // "web" maps to NotificationWebViewActivity, unlike the other keys, which go to native
        // detail pages.
        pagesMap.put("web", NotificationWebViewActivity.class);
    }
}
