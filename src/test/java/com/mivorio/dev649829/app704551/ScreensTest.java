/*
 * Robolectric tests of the app's screens: how many grid columns the gallery settles on at a given
 * width, that the preferences fragment attaches inside an activity, that an AudioItem comes back
 * from a parcel, and where the toolbar offers up navigation. Each test builds its own activities,
 * and spanCountAt is the only shared helper.
 */
package com.mivorio.dev649829.app704551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The span count that a grid starting at two columns settles on at the given width, attached
     * before or after the RecyclerView's first layout, and attached to the window once more as after
     * a rotation.
     */
    private static int spanCountAt(Activity activity, int width, boolean laidOut) {
        // The grid starts at two columns; laidOut picks whether the manager is attached before the
        // first layout pass or after it, so both paths are checked.
        ColumnGridLayoutManager layoutManager = new ColumnGridLayoutManager(activity, 2);
        RecyclerView recycler = new RecyclerView(activity);
        if (!laidOut) {
            recycler.setLayoutManager(layoutManager);
        }
        activity.addContentView(recycler, new ViewGroup.LayoutParams(width, 100));
        // Running the main looper's pending work lets the first layout happen before the manager
        // is set in the laidOut case.
        shadowOf(Looper.getMainLooper()).idle();
        if (laidOut) {
            recycler.setLayoutManager(layoutManager);
        }
        // Removing the view and adding it back detaches and reattaches it, as after a rotation, so
        // the count must survive a second attach.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        parent.removeView(recycler);
        parent.addView(recycler);
        return layoutManager.getSpanCount();
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void gridColumnsFollowTheWidthOnAWideDisplay() {
        Activity activity = Robolectric.setupActivity(Gallery114123.class);
        // Both expectations equal the width divided by 180: 1080 gives 6 and 720 gives 4. The
        // second call reuses the activity and adds another RecyclerView to its content.
        assertEquals(6, spanCountAt(activity, 1080, false));
        assertEquals(4, spanCountAt(activity, 720, true));
    }

    @Test
    public void gridColumnsStayOnADisplayNoWiderThanTheBase() {
        // With the default qualifiers the display is no wider than the base, so even a 1080-pixel
        // view keeps the starting two columns.
        assertEquals(2, spanCountAt(Robolectric.setupActivity(Gallery114123.class), 1080, false));
    }

    @Test
    public void preferencesShowInAnAppScreen() {
        Gallery114123 gallery = Robolectric.setupActivity(Gallery114123.class);
        MivorioPreferencesFragment preferences = new MivorioPreferencesFragment();
        // commitNow attaches the fragment at once, so its preference screen and list view already
        // exist on the next line.
        gallery.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preferences).commitNow();
        assertNotNull(preferences.getPreferenceScreen());
        // A parent shows that the list view sits in the view hierarchy.
        assertNotNull(preferences.getListView().getParent());
    }

    @Test
    public void audioItemSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // The first item is read from an empty parcel and then written back into it.
        AudioItem.CREATOR.createFromParcel(parcel).writeToParcel(parcel, 0);
        // Rewinding lets the second read see the bytes just written.
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        assertEquals(3, AudioItem.CREATOR.newArray(3).length);
        parcel.recycle();
    }

    @Test
    public void upShowsOnlyWhereAParentIsReachable() {
        Gallery114123 gallery = Robolectric.setupActivity(Gallery114123.class);
        // Masking with DISPLAY_HOME_AS_UP gives 0 when the up arrow is off.
        assertEquals(0, gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // False means no handler took the home item, so no activity is started.
        assertFalse(shadowOf(gallery).clickMenuItem(android.R.id.home));
        assertNull(shadowOf(gallery).getNextStartedActivity());

        Gallery114123_Content content = Robolectric.setupActivity(Gallery114123_Content.class);
        assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Wallpaper", content.getSupportActionBar().getTitle());
    }
}
