/*
 * Checks how AspectRatioImageView measures itself under Robolectric, using an activity set up from
 * Gallery114123_Content for its context and resources. Each case builds the view from attributes,
 * gives it a 60x40 bitmap, measures it with exact specs and compares the measured size as one
 * "WxH" string, so a failure shows both numbers.
 */
package com.mivorio.dev649829.app704551;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
    private final Activity activity = Robolectric.setupActivity(Gallery114123_Content.class);

    /** A view for a 60x40 photo, measured in the given space. */
    private AspectRatioImageView measure(String adjust, int width, int height, boolean withPhoto) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        // A null adjust leaves the attribute out, which tests the view's default behaviour.
        if (adjust != null) {
            attrs.addAttribute(R.attr.adjustSize, adjust);
        }
        AspectRatioImageView view = new AspectRatioImageView(activity, attrs.build());
        if (withPhoto) {
            view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return view;
    }

    private static void assertSize(int width, int height, AspectRatioImageView view) {
        assertEquals(width + "x" + height, view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
    }

    @Test
    public void sizesFromThePhotosShape() {
        // Worked cases for the 3:2 photo: a width of 300 gives a height of 200, and a height of
        // 120 gives a width of 180. With both flags, the size that fits wins: 300x300 gives
        // 300x200, while 300x100 gives 150x100. Without the attribute or without a drawable, the
        // exact spec stays as it is.
        assertSize(300, 200, measure("heightFromWidth", 300, 500, true));
        assertSize(180, 120, measure("widthFromHeight", 500, 120, true));
        assertSize(300, 200, measure("heightFromWidth|widthFromHeight", 300, 300, true));
        assertSize(150, 100, measure("heightFromWidth|widthFromHeight", 300, 100, true));
        assertSize(300, 500, measure(null, 300, 500, true));
        assertSize(300, 500, measure("heightFromWidth", 300, 500, false));
    }

    @Test
    public void anAncestorCapsTheSpace() {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjustSize, "heightFromWidth|widthFromHeight")
                .addAttribute(R.attr.ratioSource, "@id/photo")
                .addAttribute(R.attr.widthRatio, "0.5");
        AspectRatioImageView view = new AspectRatioImageView(activity, attrs.build());
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(R.id.photo);
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(400, 1000));
        FrameLayout parent = new FrameLayout(activity);
        ancestor.addView(parent);
        parent.addView(view);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        // The ancestor with id photo caps the width at 0.5 of its 400 px, so 200 instead of 300;
        // the height then follows the photo, 200*40/60 = 133 after truncation.
        assertSize(200, 133, view);
    }
}
