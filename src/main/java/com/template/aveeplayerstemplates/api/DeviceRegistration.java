/*
 * Request body for the notification registration call; Gson serializes it to a JSON object with
 * register_id and device_id keys.
 */
package com.template.aveeplayerstemplates.api;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistration {

    @SerializedName("register_id")
    String registerId;

    @SerializedName("device_id")
    String deviceId;

    public DeviceRegistration(String registerId, String deviceId) {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }
}
