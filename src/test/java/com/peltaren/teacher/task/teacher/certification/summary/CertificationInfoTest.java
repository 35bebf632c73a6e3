/*
 * Parses a certification summary with Gson and converts it to the Certification model, then checks
 * where each entry lands by its type and how bad statuses fall back. It then writes the model into
 * a Parcel and reads it back, to check that image IDs and proof names survive.
 */
package com.peltaren.teacher.task.teacher.certification.summary;

import android.os.Parcel;

import com.google.gson.Gson;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.certification.Certification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The certification summary as the certification screens get it: types, statuses, proofs and stars. */
@RunWith(RobolectricTestRunner.class)
public class CertificationInfoTest {

    @Test
    public void sortsCertificationsByTypeAndKeepsTheStars() {
        // Type 1 fills the ID card and type 3 the teaching licence. The status "x" becomes -1, and
        // the reason becomes the error message. The type 9 entry does not reach education, whose
        // status stays at -1.
        Certification c = new Gson().fromJson("{\"state\":200,\"data\":{\"status\":\"2\",\"star\":\"3\",\"id_number\":\"110\","
                + "\"certifications\":[{\"type\":\"1\",\"status\":\"2\",\"image_id\":\"5\",\"image_url\":\"u\"},"
                + "{\"type\":\"3\",\"status\":\"x\",\"reason\":\"blurred\"},{\"type\":\"9\",\"status\":\"2\"}],"
                + "\"other_prove\":[{\"name\":\"p\",\"image_id\":\"8\"}]}}", CertificationInfo.class).convertToModel();
        assertEquals(2, c.getStatus());
        assertEquals(2, c.getIdCard().getStatus());
        assertEquals("110", c.getIdCard().getIdCardNumber());
        assertEquals(-1, c.getTeachingLicense().getStatus());
        assertEquals("blurred", c.getTeachingLicense().getErrorMsg());
        assertEquals(-1, c.getEducation().getStatus());
        assertEquals("8", c.getOtherImage().get(0).getId());
        // Converting also writes the star count into the user stored in SettingsManager, so the
        // string "3" reads back as 3.
        assertEquals(3, SettingsManager.getInstance().getUser().stars);

        // The screens hand it on in an Intent.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(c, 0);
        // Rewinding to position 0 is needed before reading; otherwise readParcelable would start
        // after the written data.
        parcel.setDataPosition(0);
        Certification copy = parcel.readParcelable(Certification.class.getClassLoader());
        assertEquals("5", copy.getIdCard().getIdCardImage().getId());
        assertEquals("p", copy.getOtherImage().get(0).getName());
    }
}
