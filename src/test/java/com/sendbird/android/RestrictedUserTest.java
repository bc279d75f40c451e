/*
 * Writes a RestrictedUser out with serialize() and reads it back through buildFromSerializedData.
 * The checks cover a user built from JSON with a BANNED restriction, the bytes of a plain User,
 * and bytes that are not a serialized user at all.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sendbird.android.shadow.com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestrictedUserTest {

    @Test
    public void aBannedUserKeepsItsRestrictionThroughItsSerializedBytes() {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", "u1");
        json.addProperty("nickname", "Kim");
        json.addProperty("description", "spam");
        json.addProperty("end_at", 1700000000000L);

        // Builds the user from the JSON, serializes it, and reads the bytes back in one chain, so
        // every check below sees only the restored copy.
        RestrictedUser restored = RestrictedUser.buildFromSerializedData(
                RestrictedUser.Companion.newInstance(json, RestrictionType.BANNED).serialize());

        assertEquals("u1", restored.getUserId());
        assertEquals("Kim", restored.getNickname());
        assertEquals(RestrictionType.BANNED, restored.getRestrictionInfo().getRestrictionType());
        assertEquals("spam", restored.getRestrictionInfo().getDescription());
        // The end time given at creation comes back unchanged as a long.
        assertEquals(1700000000000L, restored.getRestrictionInfo().getEndAt());
    }

    @Test
    public void aPlainUsersBytesReadAsMutedAndBadBytesAsNone() {
        // A plain User's bytes carry no restriction data, yet they read back as a RestrictedUser.
        RestrictedUser restored = RestrictedUser.buildFromSerializedData(new User("u2", "Lee", "").serialize());

        assertEquals("u2", restored.getUserId());
        // Without restriction data, the restored type is MUTED.
        assertEquals(RestrictionType.MUTED, restored.getRestrictionInfo().getRestrictionType());
        // Bytes that cannot be read as a user give null instead of throwing.
        assertNull(RestrictedUser.buildFromSerializedData("not base64!".getBytes()));
    }
}
