/*
 * Builds a new User from the profile response. convertToUserModel copies names, image, birthday,
 * introduction, school and major directly, and builds a fresh address from province, city and
 * district. It hands gender, identity and education to small mapping methods.
 */
package com.peltaren.teacher.task.teacher.info.profile;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.e.Education;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.TeacherType;
import com.peltaren.teacher.model.user.User;

public class UserInfoHttpResult extends HttpResult {

    public Profile profile;

    public User convertToUserModel() {
        // Requires profile to be non-null, since it is read without a check; every call returns a
        // new User with its own new address.
        User user = new User();
        user.name = profile.name;
        user.realName = profile.real_name;
        user.imageId = profile.image_id;
        user.imageUrl = profile.image_url;
        parseGender(user);
        user.birthday = profile.birthday;
        // -1 is passed as the fallback for teach age and 0 for stars, so an unparsed teach age
        // stays distinct from zero years.
        user.teachAge = PathBuilder.parseIntOrDefault(profile.teach_years, -1);
        user.address = new BaseAddress();
        user.address.setProvince(profile.province);
        user.address.setCity(profile.city);
        user.address.setDistrict(profile.district);
        parseIdentity(user);
        user.introduction = profile.introduction;
        parseEducation(user);
        user.graduateSchool = profile.school;
        user.major = profile.major;
        user.stars = PathBuilder.parseIntOrDefault(profile.star, 0);
        return user;
    }

    private void parseGender(User user) {
        Gender gender;
        // "1" maps to MALE, "2" to FEMALE, and any other string, for example "0", to UNKNOWN.
        // profile.gender must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (profile.gender) {
            case "1":
                gender = Gender.MALE;
                break;
            case "2":
                gender = Gender.FEMALE;
                break;
            default:
                gender = Gender.UNKNOWN;
        }
        user.gender = gender;
    }

    private void parseIdentity(User user) {
        user.teacherType = TeacherType.getEnumByInterfaceValue(profile.identity);
    }

    private void parseEducation(User user) {
        user.education = Education.getEnumByInterfaceValue(profile.education);
    }

    public static class Profile {
        public String name;
        public String real_name;
        public String gender;
        public String image_id;
        public String image_url;
        public String identity;
        public String teach_years;
        public String birthday;
        public String province;
        public String city;
        public String district;
        public String star;
        public String introduction;
        public String education;
        public String school;
        public String major;
    }
}
