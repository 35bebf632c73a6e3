/*
 * Holds the outcome of one class-feedback submission as four Strings set through setters. Nothing
 * here converts the cent amounts, so a fine of 150 stays the text "150" until a caller parses it.
 */
package com.peltaren.teacher.model.feedback;

/**
 * What submitting a class feedback earned: its status, the bonus or the fine (in cents) and how
 * late it was.
 */
public class FeedbackResult {

    private String status;
    private String bonus;
    private String fine;
    private String lateDuration;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getLateDuration() {
        return lateDuration;
    }

    public void setLateDuration(String lateDuration) {
        this.lateDuration = lateDuration;
    }
}
