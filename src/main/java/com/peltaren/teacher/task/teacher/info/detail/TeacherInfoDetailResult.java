/*
 * Turns the teacher-detail response into a TeacherDetailInfo model. convertToTeacherDetailInfo
 * reads the nested Data object and converts the gender code, the flag and the delimited strings
 * itself. It hands the success-case, experience and honor lists to private helpers, and the
 * certification list to Data.getTeacherCertification. Each of these four builds a fresh list and
 * returns an empty one when the response omits the list, so the model never receives null for
 * them.
 */
package com.peltaren.teacher.task.teacher.info.detail;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.teacher.model.teacherhomepage.TeacherCertification;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.utils.GradeStringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoDetailResult extends HttpResult {
    public Data data;

    /**
     * 将服务端的返回数据转换成 TeacherDetailInfo
     *
     * @return TeacherDetailInfo
     */
    public TeacherDetailInfo convertToTeacherDetailInfo() {
        // Stays null when the response carries no data, so callers must check the returned value
        // before using it.
        TeacherDetailInfo info = null;

        if (data != null) {
            // The gender string is parsed to an int with 0 passed as the fallback, and the result
            // goes to Gender.valueOf; for example "2" is handed on as 2.
            Gender gender = Gender.valueOf(PathBuilder.parseIntOrDefault(data.gender, 0));
            // Only the exact string "1" counts as having show URLs, so "0", "true" or null all
            // give false. show_urls goes through the pipe-list helper, while show_pids and price
            // go through the comma-list helper, so each field must arrive in the delimiter its
            // helper splits on.
            info = new TeacherDetailInfo(data.surname, data.name,
                    data.avatar_url, gender, data.city,
                    data.star, data.introduction,
                    GradeStringUtils.splitPipeList(data.show_urls),
                    GradeStringUtils.splitCommaList(data.show_pids),
                    "1".equals(data.has_show_url),
                    GradeStringUtils.splitCommaList(data.price),
                    data.duration,
                    data.teach_years, data.rebuy_ratio,
                    data.praise_ratio, data.getTeacherCertification(),
                    data.grades, data.teach_subjects, data.teach_feature,
                    convertToSuccessList(data.success_case),
                    convertToExperience(data.experiences),
                    convertToHonors(data.honors),
                    data.stages

            );
            // These five values are not constructor arguments, so they are set after construction;
            // exam URLs and ids use the same pipe and comma helpers as the show URLs and ids.
            info.setExamPids(GradeStringUtils.splitCommaList(data.examination_pids));
            info.setExamUrls(GradeStringUtils.splitPipeList(data.examination_urls));
            info.setIdentify(data.identity);
            info.setBirthday(data.birthday);
            info.setDistrict(data.district);
        }
        return info;
    }

    /**
     * 将接口中的honors数据转换成TeachHonor
     */
    private List<TeachHonor> convertToHonors(List<Data.Honors> honors) {
        // Honors are copied in response order, one TeachHonor per entry, and a null honors list
        // yields an empty list rather than null.
        List<TeachHonor> honorsList = new ArrayList<>();
        if (honors != null) {
            for (Data.Honors honor : honors) {
                honorsList.add(new TeachHonor(
                        honor.honor_id,
                        honor.honor_name,
                        honor.honor_description,
                        honor.image_url,
                        honor.image_id
                ));
            }
        }
        return honorsList;
    }

    /**
     * 将接口中的experiences数据转换成TeachExperience
     */
    private List<TeachExperience> convertToExperience(List<Data.Experiences> experiencesList) {
        // Experiences keep their response order, with start and end passed on as raw strings; a
        // null input gives an empty list.
        List<TeachExperience> experiences = new ArrayList<>();
        if (experiencesList != null) {
            for (Data.Experiences experience : experiencesList) {
                experiences.add(new TeachExperience(
                        experience.exp_id,
                        experience.start_at,
                        experience.end_at,
                        experience.exp_name,
                        experience.exp_description
                ));
            }
        }
        return experiences;
    }

    /**
     * 将接口中的success_case数据转换成SuccessSample
     */
    private List<SuccessSample> convertToSuccessList(List<Data.Success_case> success_case) {
        // Each success case becomes a SuccessSample built from its id, name and description, in
        // response order; a null input gives an empty list.
        List<SuccessSample> successList = new ArrayList<>();
        if (success_case != null) {
            for (Data.Success_case successCase : success_case) {
                successList.add(new SuccessSample(
                        successCase.case_id,
                        successCase.case_name,
                        successCase.case_description
                ));
            }
        }
        return successList;
    }

    /**
     * Holds the response fields as raw strings and nested lists; numeric, flag and delimited
     * values are only interpreted by the outer conversion methods.
     */
    public class Data {
        public String surname;
        public String name;
        public String gender;
        public String identity;
        public String birthday;
        public String city;
        public String district;
        public String star;
        public String introduction;
        public String show_urls;
        public String show_pids;
        public String has_show_url;

        public String price;
        public String course_time;
        public String duration;

        public String teach_years;
        public String rebuy_ratio;
        public String praise_ratio;

        public List<Certification> certification;

        public String grades;
        public String teach_subjects;
        public String teach_feature;
        public String stages;
        public String bottom_price;

        public List<Success_case> success_case;
        public List<Experiences> experiences;
        public List<Honors> honors;
        public String avatar_url;
        public String examination_pids;
        public String examination_urls;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Builds a new list on every call, with one TeacherCertification per entry that keeps type
         * and status as raw strings; a missing certification list gives an empty one.
         */
        public List<TeacherCertification> getTeacherCertification() {
            List<TeacherCertification> list = new ArrayList<>();
            if (certification != null) {
                // The loop variable shadows the field of the same name, which is why the list
                // being iterated is reached through this.certification.
                for (Certification certification : this.certification) {
                    list.add(new TeacherCertification(certification.type, certification.status));
                }
            }
            return list;
        }

        public class Certification {
            public String type;
            public String status;
        }

        public class Success_case {
            public String case_id;
            public String case_name;
            public String case_description;
        }

        public class Experiences {
            public String exp_id;
            public String start_at;
            public String end_at;
            public String exp_name;
            public String exp_description;
        }

        public class Honors {
            public String honor_id;
            public String honor_name;
            public String honor_description;
            public String image_url;
            /**
             * Although private, this field is readable from the outer class's convertToHonors,
             * because Java lets enclosing and nested classes access each other's private members.
             */
            private String image_id;
        }
    }

}
