/*
 * Checks that the date interval given to the four-argument TeachExperience constructor comes back
 * unchanged from getDateInterval.
 */
package com.zennotor.common.model.teacherpagemodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The date interval a teaching experience shows. */
public class TeachExperienceTest {

    @Test
    public void anExperienceBuiltWithItsIntervalShowsThatInterval() {
        assertEquals("2012-09~至今", new TeachExperience("e1", "2012-09~至今", "Tutor", "Maths").getDateInterval());
    }
}
