/*
 * Gson fills both fields from the "status" and "message" keys. When a key is absent, status stays
 * false and message stays null.
 */
package com.template.aveeplayerstemplates.widget;

import com.google.gson.annotations.SerializedName;

/**
 * The status and message that every answer of the server carries.
 */
public class ApiResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
