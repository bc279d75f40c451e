package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** SmartMedic's database handlers open the scanner's database file that is already there, for writing, and close it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    @Test
    public void opensOnlyTheExistingFileForWritingAndClosesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // The file the SDK's updater leaves in the app's files.
        SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), "smartmedic.db"), null).close();

        SQLiteDatabase db = DatabaseManager.openDatabase(context);
        assertTrue(db.isOpen() && !db.isReadOnly());
        DatabaseManager.closeDatabaseQuietly(db);
        assertFalse(db.isOpen());

        // No file, no database: the handlers never create one.
        try {
            DatabaseManager1.openDatabase(context);
            throw new AssertionError("smartmedic1.db was created");
        } catch (SQLiteException expected) {
            assertFalse(new File(context.getFilesDir(), "smartmedic1.db").exists());
        }
    }
}
