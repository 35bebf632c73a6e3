/*
 * Read-only model of a recommended practice, filled from JSON by Gson. The SerializedName
 * annotations map the server's snake_case keys onto the camelCase fields.
 */
package com.zennotor.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * A practice recommended under a question for one of its knowledge points.
 */
public class KnowledgePractice {

    private String name;
    private String difficulty;
    /**
     * Numeric counterpart of the difficulty text; it stays 0 when the JSON key is absent.
     */
    @SerializedName("difficulty_level")
    private int difficultyLevel;
    @SerializedName("practice_id")
    private String practiceId;

    public String getName() {
        return name;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getPracticeId() {
        return practiceId;
    }
}
