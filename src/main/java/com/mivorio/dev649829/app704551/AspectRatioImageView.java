/*
 * Sizes an ImageView so it follows its drawable's aspect ratio, using a mode and ratios read once
 * from XML attributes in the constructor. onMeasure removes padding, may shrink the available
 * space to a fraction of a chosen ancestor's size, then passes an exact spec for the derived side
 * to ImageView.onMeasure and adds the padding back. Without a drawable, or when a needed intrinsic
 * size is not positive, it measures like a plain ImageView.
 */
package com.mivorio.dev649829.app704551;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    /**
     * Set only in the constructor, so the resize mode cannot change after inflation.
     */
    private final boolean heightFromWidth;
    /**
     * Fractions of the ancestor's size that cap the available space. Both default to 1.0, and when
     * both stay 1.0 the ancestor cap is skipped.
     */
    private final double heightRatio;
    /**
     * Id of the ancestor whose size caps the space; the default of -1, used when the attribute is
     * missing, turns the cap off.
     */
    private final int ratioSourceId;
    private final boolean widthFromHeight;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // adjustSize is a bit set. 1 means height follows width, 2 means width follows height,
        // and 3 sets both, which fits the drawable inside the space.
        heightFromWidth = (a.getInt(R.styleable.AspectRatioImageView_adjustSize, 0) & 1) == 1;
        widthFromHeight = (a.getInt(R.styleable.AspectRatioImageView_adjustSize, 0) & 2) == 2;
        ratioSourceId = a.getResourceId(R.styleable.AspectRatioImageView_ratioSource, -1);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
        // Returns the TypedArray to the framework, which is why every attribute is read into a
        // field before this point.
        a.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double orgHeight;
        int w;
        int h;
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();
        // The spec mode is not checked, so the spec's size is used whatever its mode.
        double widthSize = MeasureSpec.getSize(widthMeasureSpec) - widthPadding;
        double heightSize = MeasureSpec.getSize(heightMeasureSpec) - heightPadding;
        // The search runs when a source id is set and at least one ratio differs from 1.0.
        if (!(ratioSourceId == -1 || (this.widthRatio == 1.0d && this.heightRatio == 1.0d))) {
            // Walks up the parent chain to the first ancestor whose id equals ratioSourceId.
            View parent = (View) getParent();
            while (parent != null) {
                if (parent.getId() != ratioSourceId) {
                    parent = (View) parent.getParent();
                } else {
                    double maxWidth;
                    double maxHeight;
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    if (layoutParams != null) {
                        // A fixed layout size takes precedence; MATCH_PARENT and WRAP_CONTENT are
                        // negative, so they use the measured size instead. Example: width 400,
                        // widthRatio 0.5 and padding 20 give maxWidth 400 * 0.5 - 20 = 180.
                        if (layoutParams.width > 0) {
                            maxWidth = (layoutParams.width * this.widthRatio) - widthPadding;
                        } else {
                            maxWidth = (parent.getMeasuredWidth() * this.widthRatio) - widthPadding;
                        }
                        if (layoutParams.height > 0) {
                            maxHeight = (layoutParams.height * this.heightRatio) - heightPadding;
                        } else {
                            maxHeight = (parent.getMeasuredHeight() * this.heightRatio) - heightPadding;
                        }
                        // The cap only shrinks the space, never grows it, and is ignored when the
                        // limit works out to zero or less.
                        if (maxHeight > 0.0d && heightSize > maxHeight) {
                            heightSize = maxHeight;
                        }
                        if (maxWidth > 0.0d && widthSize > maxWidth) {
                            widthSize = maxWidth;
                        }
                    }
                    // Stops at the first matching ancestor even when it has no layout params; in
                    // that case the sizes stay uncapped.
                    break;
                }
            }
        }
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.heightFromWidth && this.widthFromHeight) {
            double orgWidth = d.getIntrinsicWidth();
            orgHeight = d.getIntrinsicHeight();
            if (orgWidth <= 0.0d || orgHeight <= 0.0d) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Example: drawable 200x100 in 300x300 space gives scale min(1.5, 3) = 1.5, so 300x150
            // plus padding. Adding 0.5 rounds to nearest, and EXACTLY forces the computed size.
            double scale = Math.min(Math.abs(widthSize / orgWidth), Math.abs(heightSize / orgHeight));
            w = ((int) ((orgWidth * scale) + 0.5d)) + widthPadding;
            h = ((int) ((scale * orgHeight) + 0.5d)) + heightPadding;
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else if (this.heightFromWidth) {
            double origWidth = d.getIntrinsicWidth();
            // A zero or negative intrinsic width, such as the -1 that a ColorDrawable reports,
            // would break the division, so it falls back.
            if (origWidth > 0.0d) {
                h = ((int) ((widthSize * d.getIntrinsicHeight() / origWidth) + 0.5d)) + heightPadding;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.widthFromHeight) {
            orgHeight = d.getIntrinsicHeight();
            if (orgHeight > 0.0d) {
                w = ((int) ((d.getIntrinsicWidth() * heightSize / orgHeight) + 0.5d)) + widthPadding;
                super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
