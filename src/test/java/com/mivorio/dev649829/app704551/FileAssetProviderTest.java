/*
 * Exercises FileAssetProvider through the app's ContentResolver under Robolectric, with URIs built
 * from the provider's authority and the gallery asset folder. One test reads a bundled photo three
 * ways (its type, its stream and its metadata cursor) and checks each against the raw asset bytes.
 * The other test checks how the provider answers for a name that has no asset.
 */
package com.mivorio.dev649829.app704551;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * ASSET_FOLDER ends with a slash, so a file name can be appended directly.
     */
    static final String BASE = "content://com.mivorio.dev649829.app704551.provider.FileAssetProvider/" + GalleryTest.ASSET_FOLDER;

    @Test
    public void servesABundledAsset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri photo = Uri.parse(BASE + "photo3.jpg");
        byte[] bytes = GalleryTest.assetBytes(app, "photo3.jpg");
        assertEquals("image/jpeg", resolver.getType(photo));
        try (AssetFileDescriptor file = resolver.openTypedAssetFileDescriptor(photo, "image/*", null);
             InputStream in = file.createInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        try (Cursor cursor = resolver.query(photo, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo3.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // SIZE must equal the byte count read from the asset, and a mime_type column is
            // expected beside the two OpenableColumns.
            assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
        }
    }

    @Test
    public void refusesAMissingAsset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Uri missing = Uri.parse(BASE + "missing.jpg");
        try (Cursor cursor = app.getContentResolver().query(missing, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // For a missing asset the cursor still has a row with the display name, but it has no
            // SIZE column, so getColumnIndex returns -1.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            app.getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // Opening the missing asset must throw FileNotFoundException, with the
            // unable_to_open_file string formatted with the URI as its message.
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
