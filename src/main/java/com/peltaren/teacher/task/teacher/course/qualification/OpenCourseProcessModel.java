/*
 * Local model of a teacher's course-opening progress: star level, profile completion, opening
 * status, certification status and a list of certifications by type and status. All values are
 * strings whose defaults, such as "0" and "1", hold until they are assigned. isCertSuccess checks
 * the certification list against the type and status constants declared below.
 */
package com.peltaren.teacher.task.teacher.course.qualification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 开课流程
 *
 */
public class OpenCourseProcessModel {
    /**
     * 课程体系等级
     */
    public String star = "0";
    /**
     * 个人信息完成度
     */
    public String profileProgress = "0";
    /**
     * 开课状态
     *
     * 1：待初定级，外教可以填写个人信息及资质认证，海外教师不可填写需要由学学管拉入开班
     *
     * 2:课程体系等级，课程体系与初定课程等级相同，可以填写个人信息及资质认证，同时进入培训流程
     *
     */
    public String openCourseStatus = "1";
    /**
     * 1：已通过资质认证（显示获得课程体系星级），外教老师如果有资质认证已过，但是个人信息未填写完整，显示个人信息尚不完整，不可升星
     */
    public String teacherCertStatus = "0";

    /**
     * 资历认证
     */
    public List<Certification> certTypes = new ArrayList<>();

    /**
     * 认证类型列表中存在指定类型且审核通过(status:2)的认证时返回true
     */
    public boolean isCertSuccess(String type) {
        // A null or empty list means that no certification has passed.
        if (certTypes == null || certTypes.size() == 0) {
            return false;
        }

        Iterator<Certification> iterator = certTypes.iterator();
        while (iterator.hasNext()) {
            Certification aCertTypes = iterator.next();
            // Null entries and entries without a type are skipped, and the first match ends the
            // search. For example, with entries (type "1", status "0") and (type "1", status "2"),
            // a call for type "1" returns true on the second entry.
            if (aCertTypes != null && aCertTypes.type != null &&
                    aCertTypes.type.equals(type) && aCertTypes.status.equals(CERT_STATUS_SUCCESS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type and status default to empty strings, which match none of the constants below.
     */
    public static class Certification {
        public String type = "";// 1：实名认证；2：学历认证；3：学分认证
        public String status = "";// 0：已上传；1：审核未通过；2：已通过
    }

    /**
     * Type codes are compared with Certification.type, and the CERT_STATUS codes below are
     * compared with Certification.status.
     */
    public static final String CERT_TYPE_REAL_NAME = "1";
    public static final String CERT_TYPE_EDUCATION = "2";
    public static final String CERT_TYPE_CREDIT = "3";

    public static final String CERT_STATUS_UPLOADED = "0";
    public static final String CERT_STATUS_FAILED = "1";
    public static final String CERT_STATUS_SUCCESS = "2";

    /**
     * This value is compared with openCourseStatus and matches the status-2 case described on that
     * field.
     */
    public static final String OPEN_COURSE_STATUS_OPEN = "2";

    public enum QualificationStatus {
        NOT_UPLOAD,
        UPLOADED,
        FAILED,
        SUCCESS
    }

    /**
     * Codes 0 to 5 describe the star-level stage, combining certification and training progress.
     */
    public static final int STAR_LEVEL_STATUS_NOT_CERTED = 0;// 未完成资质认证，未完成职业培训
    public static final int STAR_LEVEL_STATUS_CERT_FAILED = 1;// 未完成资质认证，也未完成职业培训，
    public static final int STAR_LEVEL_STATUS_NOT_HAVE_LEVEL = 2;// 尚不能升级，已完成资质认证和职业培训
    public static final int STAR_LEVEL_STATUS_LEVEL_CERT_FAILED = 3;// 已获取升星资格，资质认证失败，
    public static final int STAR_LEVEL_STATUS_LEVEL_CERT_SUCCESS = 4;// 已获取升星资格，资质认证成功
    public static final int STAR_LEVEL_STATUS_CERT_PROCESSING = 5;// 资质认证审核中
}
