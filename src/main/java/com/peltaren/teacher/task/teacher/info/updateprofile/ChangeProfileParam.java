/*
 * Builds the profile payload from a User. convertToParam copies teaching age and teacher type into
 * base_info, and name, gender, image, birthday and address parts into id_cert, all as strings.
 */
package com.peltaren.teacher.task.teacher.info.updateprofile;

import com.peltaren.teacher.model.user.User;

/*
 * 个人资料修改数据，以 JSON 方式提交：base_info（教龄、教师类型）与 id_cert（身份信息）。
 */
public class ChangeProfileParam {

    public BaseInfo base_info;
    public IDCart id_cert;

    /**
     * user.teacherType and user.gender are dereferenced, so both must be non-null; a null address
     * gives empty province, city and district instead of failing.
     */
    public static ChangeProfileParam convertToParam(User user) {
        ChangeProfileParam param = new ChangeProfileParam();
        BaseInfo base = new BaseInfo();
        // Concatenating with "" turns each value into its string form, so a teachAge of 5 is sent
        // as "5".
        base.teach_years = user.teachAge + "";
        base.identity = user.teacherType.getInterfaceID() + "";
        param.base_info = base;
        IDCart idCart = new IDCart();
        idCart.name = user.name;
        idCart.gender = user.gender.genderId + "";
        idCart.image_id = user.imageId;
        idCart.birthday = user.birthday;
        idCart.province = user.address == null ? "" : user.address.getProvince();
        idCart.city = user.address == null ? "" : user.address.getCity();
        idCart.district = user.address == null ? "" : user.address.getDistrict();
        param.id_cert = idCart;
        return param;
    }

    public static class BaseInfo {
        public String teach_years;
        public String identity;
    }

    public static class IDCart {
        public String name;
        public String gender;
        public String birthday;
        public String image_id;
        public String province;
        public String city;
        public String district;
    }
}
