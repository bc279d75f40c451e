package com.veltevik.tour.type;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Carries the tour search bodies through a Parcel as their JSON, the form the APIs and the
 * saved recent searches already use.
 */
final class JsonParcel {
    private static final ObjectMapper MAPPER = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private JsonParcel() {
    }

    static void write(Parcel dest, Object value) {
        try {
            dest.writeString(MAPPER.writeValueAsString(value));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(Parcel in, Class<T> type) {
        try {
            return MAPPER.readValue(in.readString(), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
