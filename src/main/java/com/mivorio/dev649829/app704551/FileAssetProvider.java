/*
 * Serves files from the app's assets through a content provider, treating a URI's path, minus its
 * leading slash, as the asset name. onCreate caches the AssetManager that openAssetFile,
 * openTypedAssetFile and query then use. The two open methods return the asset's descriptor or
 * throw FileNotFoundException with a localized message. query returns a one-row cursor with
 * display name, the size when it is known, and a fixed JPEG MIME type.
 */
package com.mivorio.dev649829.app704551;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate; every lookup below depends on it.
     */
    private AssetManager assetManager;

    private static String createErrorMessage(Uri uri) {
        // The URI is inserted into the localized "unable to open file" string resource.
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the same type for every URI, matching the mime_type column in query.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash, so "/img/a.jpg" becomes the asset name "img/a.jpg"; a null or
        // empty path leaves null.
        String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(createErrorMessage(uri));
        }

        try {
            // openFd throws IOException for a missing asset or one stored compressed, and that
            // becomes FileNotFoundException.
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(createErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(createErrorMessage(uri));
        }

        try {
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(createErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        // Zero stands for both an empty asset and one that could not be opened.
        long fileSize = 0;
        if (path != null) {
            try {
                AssetFileDescriptor desc = assetManager.openFd(path);
                if (desc != null) {
                    fileSize = desc.getLength();
                    // Only the length is needed, so the descriptor is closed right away.
                    desc.close();
                }
            } catch (IOException e) {
                // Do nothing, assume file (and size) cannot be found
            }
        }

        // With no known size, the SIZE column is left out instead of being reported as zero.
        String[] columns = fileSize == 0
                ? new String[]{OpenableColumns.DISPLAY_NAME, "mime_type", "_data"}
                : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (fileSize == 0)
            cursor.addRow(new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        else
            cursor.addRow(new Object[] {uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
