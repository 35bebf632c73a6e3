/*
 * Decodes the teacher certification summary and converts it into the app's Certification model.
 * convertToModel first builds a model with empty ID card, education and teaching licence parts. It
 * fills those parts from the certifications list by type code and copies every other proof into an
 * image list. It also writes the star value back into the stored user and posts "profileChanged"
 * on EventBus when that value changed, so calling it has effects beyond returning the model.
 */
package com.peltaren.teacher.task.teacher.certification.summary;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Image;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.certification.CertificateImage;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.model.user.User;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CertificationInfo extends HttpResult {
    public Data data;

    public class Data {
        public String status;
        public String star;
        public String id_number;
        ArrayList<CertificationResult> certifications;
        ArrayList<OtherProve> other_prove;
    }


    public class CertificationResult {
        public String image_url;
        public String image_id;
        public String id;
        public String reason;
        public String status;
        public String type;
    }

    public class OtherProve {
        public String image_url;
        public String image_id;
        public String name;
    }

    /**
     * data is dereferenced without a check, so it must have been decoded, and SettingsManager must
     * already hold a user.
     */
    public Certification convertToModel() {
        Certification c = new Certification();
        // The overall status is parsed with a fallback of 0, whereas per-item statuses and the
        // star use -1.
        c.setStatus(PathBuilder.parseInt(data.status, 0));
        // All three parts and their images are created up front. This lets the loop below call
        // getIdCardImage() and similar getters without null checks, and the model has every part
        // even when the response lacks that type.
        c.setIdCard(new Certification.IDCard());
        c.getIdCard().setIdCardImage(new Image());
        c.setEducation(new Certification.Education());
        c.getEducation().setEducationImage(new Image());
        c.setTeachingLicense(new Certification.TeachingLicense());
        c.getTeachingLicense().setTeachingCertificateImage(new Image());
        c.setOtherImage(new ArrayList<CertificateImage>());

        if (data.certifications != null && data.certifications.size() > 0) {
            for (CertificationResult r : data.certifications) {
                // A null type would make this string switch throw NullPointerException. Unknown
                // codes are ignored, and if a code appears twice, the later entry overwrites the
                // earlier one.
                switch (r.type) {
                    case "1":
                        Certification.IDCard idCard = c.getIdCard();
                        idCard.setStatus(PathBuilder.parseInt(r.status, -1));
                        idCard.setErrorMeg(r.reason);
                        // The ID number comes from the top-level data, not from the list item.
                        idCard.setIdCardNumber(data.id_number);
                        idCard.getIdCardImage().setId(r.image_id);
                        idCard.getIdCardImage().setImgUrl(r.image_url);
                        break;
                    case "2":
                        Certification.Education education = c.getEducation();
                        education.setStatus(PathBuilder.parseInt(r.status, -1));
                        education.setErrorMsg(r.reason);
                        education.getEducationImage().setId(r.image_id);
                        education.getEducationImage().setImgUrl(r.image_url);
                        break;
                    case "3":
                        Certification.TeachingLicense teachingLicense = c.getTeachingLicense();
                        teachingLicense.setStatus(PathBuilder.parseInt(r.status, -1));
                        teachingLicense.setErrorMsg(r.reason);
                        teachingLicense.getTeachingCertificateImage().setId(r.image_id);
                        teachingLicense.getTeachingCertificateImage().setImgUrl(r.image_url);
                        break;
                    default:
                        break;
                }

            }
        }
        if (data.other_prove != null && data.other_prove.size() > 0) {
            // Proofs are appended in response order, keeping name, id and URL.
            for (OtherProve other : data.other_prove) {
                ArrayList<CertificateImage> images = c.getOtherImage();
                CertificateImage image = new CertificateImage();
                image.setName(other.name);
                image.setId(other.image_id);
                image.setUrl(other.image_url);
                images.add(image);
            }
        }

        // Example: the stored user has 3 stars and data.star is "4". newStar becomes 4, the user
        // is saved and "profileChanged" is posted. If the values are equal, nothing is saved or
        // posted.
        User user = SettingsManager.getInstance().getUser();
        int newStar = PathBuilder.parseInt(data.star, -1);
        if (user.stars != newStar) {
            user.stars = newStar;
            SettingsManager.getInstance().setUser(user);
            EventBus.getDefault().post("profileChanged");
        }

        return c;
    }
}
