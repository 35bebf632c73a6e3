/*
 * Read-only pair of a type code and a display name. There are no setters and no constructor
 * arguments, so code outside this class can fill the fields only by reflection.
 */
package com.zennotor.common.model;

/**
 * A kind of error a teacher can report in a question: its type code and shown name.
 */
public class ErrorType {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
