/*
 * Copies the teacher home-screen summary from the response onto an existing User. convertToModel
 * writes the counters and flags, then the teacher's name, avatar, star count and status. Last, it
 * derives a certified flag from the certification list. Each part is skipped when its object is
 * missing, and the same User instance is returned.
 */
package com.peltaren.teacher.task.teacher.info.homeInfo;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.user.User;

import java.util.ArrayList;

public class TeacherInfoForHomeResult extends HttpResult {

    public HRData data;

    public User convertToModel(User user){
        // With no data the passed user comes back untouched; otherwise user must be non-null,
        // because its fields are written directly.
        if (data != null){
            user.students = DurationParser.parseIntOrDefault(data.student_num,0);
            user.commentScore = DurationParser.textOrEmpty(data.comment_score);
            user.currentMonthIncome = DurationParser.parseNumberOrZero(data.current_month_income);
            // Flags are true only for the exact lowercase string "true", so "1" or "TRUE" give
            // false. has_wait_lesson is compared without textOrEmpty, which changes nothing, since
            // equals on a null argument returns false.
            user.setCompleteOpenCourse("true".equals(DurationParser.textOrEmpty(data.is_open_course)));
            user.setProfileCompleteDegree(DurationParser.parseNumberOrZero(data.profile_complete_degree));
            user.setTodoNum(DurationParser.parseNumberOrZero(data.todo_num));
            user.setHasTodayLesson(("true".equals(data.has_wait_lesson)));
            user.setCompleteCourseSetting("true".equals(DurationParser.textOrEmpty(data.has_course_setting)));
            if (data.teacher != null){
                user.name = DurationParser.textOrEmpty(data.teacher.name);
                user.imageUrl = DurationParser.textOrEmpty(data.teacher.avatar_url);
                user.stars = PathBuilder.parseIntOrDefault(data.teacher.star, 0);
                user.setStatus(DurationParser.textOrEmpty(data.teacher.status));
            }
            if (data.certifications != null){
                // certified only when both type "1" and type "2" have status "2"
                boolean veri = false;
                boolean book = false;
                // Null entries are skipped and entry order does not matter. For example, entries
                // (type "1", status "2") and (type "2", status "1") set only veri, so the user is
                // not marked.
                for (HRCertification cert : data.certifications) {
                    if (cert != null){
                        if ("1".equals(cert.type) && "2".equals(cert.status)){
                            veri = true;
                        }
                        if ("2".equals(cert.type) && "2".equals(cert.status)){
                            book = true;
                        }
                    }
                }
                // The flag is only ever set to true here and never cleared, so a user already
                // marked stays marked even when this response does not qualify.
                if (veri && book){
                    user.setHomePageCertificated(true);
                }
            }
        }

        return user;
    }

    public static class HRData {
        public String student_num;
        public String comment_score;
        public String current_month_income;
        public String is_open_course;
        public String profile_complete_degree;
        public String todo_num;
        public String has_wait_lesson;
        public String has_course_setting;

        public HRTeacher teacher;
        public ArrayList<HRCertification> certifications;
    }

    public class HRTeacher{
        public String name;
        public String district;
        public String city;
        public String star;
        public String avatar_url;
        public String status;
    }

    public class HRCertification{
        public String type;
        public String status;
    }
}
