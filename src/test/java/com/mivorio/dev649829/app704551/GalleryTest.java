/*
 * Drives Gallery114123 end to end under Robolectric: launch and thumbnails, a tap into
 * Gallery114123_Content and back up, the long-press menu, setting a wallpaper with and without the
 * storage permission, the direct fallback when no chooser resolves, and sharing through the asset
 * provider. Static helpers wait for background image loads by idling the main looper. They compare
 * a view's image with its asset through the centre pixel, and they open a cell's context menu as a
 * long press would. One test swaps in a photo list that names an asset that doesn't exist, to
 * force a failure.
 */
package com.mivorio.dev649829.app704551;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    static final String ASSET_FOLDER = "Gallery114123/gallery_704551_649829_114123/";
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms so that pool threads can
     * finish, which is about five seconds at most. A final idle delivers any last posted result
     * before the assertion.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 500 && !done.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("images did not load", done.getAsBoolean());
    }

    /** The thumbnails on screen, once every one shows its decoded photo. */
    static List<ImageView> awaitThumbnails(Gallery114123 gallery) throws InterruptedException {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        List<ImageView> thumbnails = new ArrayList<>();
        // The list is rebuilt on every poll, because the recycler may add or rebind children
        // between idles. The wait ends only when at least one child exists and every thumbnail has
        // a drawable.
        idleUntil(() -> {
            thumbnails.clear();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                thumbnails.add(recycler.getChildAt(i).findViewById(R.id.thumbnail));
            }
            return !thumbnails.isEmpty() && thumbnails.stream().allMatch(t -> t.getDrawable() != null);
        });
        return thumbnails;
    }

    static int centerPixel(Bitmap bitmap) {
        // Comparing one centre pixel is enough to tell which asset a view shows, without matching
        // the bitmap sizes.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int centerPixel(ImageView view) {
        return centerPixel(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    static byte[] assetBytes(Context context, String photo) throws IOException {
        try (InputStream in = context.getAssets().open(ASSET_FOLDER + photo)) {
            return in.readAllBytes();
        }
    }

    /** The centre pixel of a bundled photo, decoded straight from the assets. */
    static int assetPixel(Context context, String photo) throws IOException {
        byte[] bytes = assetBytes(context, photo);
        return centerPixel(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    static String[] photos() {
        // This is the array that Gallery114123_Content indexes with index_position, so photos()[n]
        // is the file expected for cell n.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.Gallery114123_photo_files);
    }

    static Gallery114123 launch() throws InterruptedException {
        Gallery114123 gallery = Robolectric.setupActivity(Gallery114123.class);
        awaitThumbnails(gallery);
        return gallery;
    }

    /** The long-press menu of the cell at the position, as the cell's listener builds it. */
    static ContextMenuBuilder longPressMenu(Gallery114123 gallery, int position) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // createContextMenu runs the cell's context-menu listener and fills the builder without a
        // real long press.
        recycler.getChildAt(position).createContextMenu(menu);
        return menu;
    }

    static MenuItem item(ContextMenuBuilder menu, int titleId) {
        for (int i = 0; i < menu.size(); i++) {
            // The match is by displayed title, not by id. When the menu lacks the title, this
            // returns null, and a caller such as setWallpaper then fails.
            if (menu.getItem(i).getTitle().equals(RuntimeEnvironment.getApplication().getString(titleId))) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    static void setWallpaper(Gallery114123 gallery, int position) {
        // This reaches the wallpaper action the way the activity's own menu would, passing the
        // built MenuItem to onContextItemSelected.
        gallery.onContextItemSelected(item(longPressMenu(gallery, position), R.string.photo_context_menu_wallpaper));
    }

    @Test
    public void launchShowsEveryPhotoWithItsImage() throws Exception {
        Gallery114123 gallery = Robolectric.setupActivity(Gallery114123.class);
        List<ImageView> thumbnails = awaitThumbnails(gallery);
        // The index-files array sets how many cells are expected, and cell i must show the i-th of
        // those files.
        String[] photos = gallery.getResources().getStringArray(R.array.Gallery114123_photo_index_files);
        assertEquals(photos.length, thumbnails.size());
        assertEquals("Wallpapers", gallery.getSupportActionBar().getTitle());
        // Exactly one item decoration on the recycler and one view in contentAdLayout are expected
        // after launch.
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.recycler)).getItemDecorationCount());
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.contentAdLayout)).getChildCount());
        for (int i = 0; i < photos.length; i++) {
            assertEquals(assetPixel(gallery, photos[i]), centerPixel(thumbnails.get(i)));
        }
    }

    @Test
    public void tapOpensThatPhotoAndUpReturnsToTheGallery() throws Exception {
        Gallery114123 gallery = launch();
        // Positions 1 and 2 run in the same gallery, so each tap must start its own content screen
        // carrying its own index.
        for (int position : new int[]{1, 2}) {
            ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performClick();
            Intent tap = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Gallery114123_Content.class.getName(), tap.getComponent().getClassName());
            assertEquals(position, tap.getIntExtra("index_position", -1));

            // The intent captured from the tap is replayed into a real Gallery114123_Content, so
            // the extra arrives unchanged.
            Gallery114123_Content content = Robolectric.buildActivity(Gallery114123_Content.class, tap).setup().get();
            ImageView photo = content.findViewById(R.id.photo);
            idleUntil(() -> photo.getDrawable() != null && photo.getHeight() > 0);
            assertEquals(assetPixel(content, photos()[position]), centerPixel(photo));
            // Its AspectRatioImageView takes its height from its width and the photo's shape.
            Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            // This allows 1 px for integer rounding; for example, a 1080 px wide view of a 3:2
            // photo must be about 720 px high.
            assertEquals(photo.getWidth() * bitmap.getHeight() / bitmap.getWidth(), photo.getHeight(), 1);

            // Up goes through MivorioActivity's home handling, which resolves the parent from the
            // content screen's class list, starts it and finishes the content screen.
            assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
            assertEquals(Gallery114123.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
            assertTrue(content.isFinishing());
        }
    }

    @Test
    public void longPressMenuOffersWallpaperOnlyWhereTheDeviceAllowsIt() throws Exception {
        ContextMenuBuilder menu = longPressMenu(launch(), 1);
        assertEquals("Photo", menu.getHeaderTitle().toString());
        assertEquals(2, menu.size());
        assertEquals(1, item(menu, R.string.photo_context_menu_wallpaper).getItemId());

        Context app = RuntimeEnvironment.getApplication();
        // Disallowing wallpapers on the shadow makes the next launched gallery build a menu with
        // share alone, id 2.
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        menu = longPressMenu(launch(), 2);
        assertEquals(1, menu.size());
        assertEquals(2, item(menu, R.string.photo_context_menu_share).getItemId());
    }

    @Test
    public void grantedWallpaperCopiesThePhotoAndOffersTheSetAsChooser() throws Exception {
        Gallery114123 gallery = launch();
        // Granting the permission first skips the request, so each wallpaper action copies the
        // photo at once.
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "John Kramer Wallpaper");
        // Successive copies into the same Pictures subfolder get new names; the second copy takes
        // a 1 suffix.
        String[] copies = {"wallpaper.jpg", "wallpaper1.jpg"};
        int[] positions = {1, 2};
        for (int i = 0; i < positions.length; i++) {
            setWallpaper(gallery, positions[i]);
            File copy = new File(folder, copies[i]);
            assertArrayEquals(assetBytes(gallery, photos()[positions[i]]), Files.readAllBytes(copy.toPath()));

            List<Intent> broadcasts = shadowOf(gallery.getApplication()).getBroadcastIntents();
            // The last broadcast must carry the copy's file URI, and one MediaStore insert is
            // expected per copy.
            assertEquals("file://" + copy, broadcasts.get(broadcasts.size() - 1).getDataString());
            List<?> inserts = shadowOf(gallery.getContentResolver()).getInsertStatements();
            assertEquals(i + 1, inserts.size());

            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // Stripping the trailing numeric id, as in .../media/42, compares the data URI with
            // the external images collection itself.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), attach.getData().toString().replaceFirst("/\\d+$", ""));
        }
    }

    @Test
    public void storagePermissionIsAskedForBeforeTheWallpaperIsSet() throws Exception {
        Gallery114123 gallery = launch();
        setWallpaper(gallery, 1);
        // Without the permission, a request with code 2 is made instead of a copy.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Clearing the started activities makes the null check after the denial look only at what
        // follows it.
        shadowOf(gallery).clearNextStartedActivities();
        // Denied: nothing more happens.
        gallery.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // A rationale is due: the dialog asks first, and only its positive button requests.
        gallery = launch();
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        setWallpaper(gallery, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A negative answer records no request, so the wallpaper action must be repeated to show
        // the dialog again.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        setWallpaper(gallery, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{STORAGE}, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);

        // Granted: the pending photo is set.
        shadowOf(gallery).clearNextStartedActivities();
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        // This copy is the first in this test, so it takes the plain name wallpaper.jpg and must
        // hold the bytes of photo 2, the position chosen in this gallery.
        gallery.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "John Kramer Wallpaper/wallpaper.jpg");
        assertArrayEquals(assetBytes(gallery, photos()[2]), Files.readAllBytes(copy.toPath()));
    }

    /** A gallery whose photo list names an asset that isn't bundled. */
    public static class MissingPhotoGallery extends Gallery114123 {
        /**
         * Built once, around the base Resources' assets, metrics and configuration, so that every
         * caller sees the same overridden list.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        // Only the photo file list is replaced, by three entries that name no
                        // bundled asset; other arrays, including the thumbnail index list, still
                        // come from the base.
                        return id == R.array.Gallery114123_photo_files ? new String[]{"missing.jpg", "missing.jpg", "missing.jpg"} : super.getStringArray(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void withoutAChooserTheWallpaperIsSetFromTheAsset() throws Exception {
        Gallery114123 gallery = launch();
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        // checkActivities makes starting an unresolvable intent fail, so with no chooser target
        // the gallery takes its fallback.
        shadowOf(gallery.getApplication()).checkActivities(true);
        for (int position : new int[]{0, 2}) {
            setWallpaper(gallery, position);
            // The fallback decodes the asset and hands it to WallpaperManager; the result is read
            // back from the shadow as the system wallpaper.
            Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertEquals(assetPixel(gallery, photos()[position]), centerPixel(wallpaper));
            // The system's broadcast brings the success toast, once.
            int toasts = ShadowToast.shownToastCount();
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        }

        // Where the system has a wallpaper picker, WallpaperHelper opens it instead.
        ComponentName picker = new ComponentName("picker", "picker.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(picker, filter);
        setWallpaper(gallery, 1);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void anUnreadablePhotoShowsTheFailureToast() throws Exception {
        Gallery114123 gallery = Robolectric.setupActivity(MissingPhotoGallery.class);
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        shadowOf(gallery.getApplication()).checkActivities(true);
        setWallpaper(gallery, 1);
        // The missing asset makes the fallback fail with the failure toast, and the later
        // broadcast must add no success toast, which leaves the count at 1.
        assertEquals("Failed to set wallpaper", ShadowToast.getTextOfLatestToast());
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareOffersThePhotoThroughTheAssetProvider() throws Exception {
        Gallery114123 gallery = launch();
        for (int position : new int[]{0, 1}) {
            // Share is picked by its title from the same long-press menu that the wallpaper tests
            // use.
            gallery.onContextItemSelected(item(longPressMenu(gallery, position), R.string.photo_context_menu_share));
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream URI must use the provider's authority, and both reading it and querying
            // its SIZE must give the asset's exact bytes and length.
            assertEquals("com.mivorio.dev649829.app704551.provider.FileAssetProvider", uri.getAuthority());
            byte[] photo = assetBytes(gallery, photos()[position]);
            try (InputStream in = gallery.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(photo, in.readAllBytes());
            }
            try (Cursor cursor = gallery.getContentResolver().query(uri, null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals(photo.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            }
        }
    }
}
