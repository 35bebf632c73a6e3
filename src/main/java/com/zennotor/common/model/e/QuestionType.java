/*
 * Question kinds, each holding a numeric id in genderId. valueOf maps ids 1–7 to constants, and
 * any other id, including 8, yields UNKNOWN. toString gives the id as decimal text.
 */
package com.zennotor.common.model.e;

public enum QuestionType
{
    SINGLE_CHOICE(1),
    TRUE_FALSE_CHOICE(2),
    MULTI_CHOICE(3),
    DOUBLE_CHOICE(4),
    UNDEFINED_CHOICE(5),
    FILL_BLANK(6),
    ANSWER(7),
    UNKNOWN(8);

    /**
     * Holds the question type's numeric id, despite the field name.
     */
    public final int genderId;

    QuestionType(int id)
    {
        genderId = id;
    }

    public static QuestionType valueOf(int id)
    {
        switch (id) {
            case 1:
                return SINGLE_CHOICE;
            case 2:
                return TRUE_FALSE_CHOICE;
            case 3:
                return MULTI_CHOICE;
            case 4:
                return DOUBLE_CHOICE;
            case 5:
                return UNDEFINED_CHOICE;
            case 6:
                return FILL_BLANK;
            case 7:
                return ANSWER;
        }

        return UNKNOWN;
    }

    /**
     * For example, MULTI_CHOICE prints as "3", so concatenation and logging show the number rather
     * than the constant name.
     */
    @Override
    public String toString()
    {
        return genderId + "";
    }
}
