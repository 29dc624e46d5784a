package com.mivorio.dev649829.app704551;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes itself from the drawable's intrinsic aspect ratio. The available space can optionally be
 * capped by an ancestor's size times a ratio.
 */
public class AspectRatioImageView extends ImageView {

    private final boolean heightFromWidth;
    private final double heightRatio;
    private final int ratioSourceId;
    private final boolean widthFromHeight;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // Attribute 0 is a bit set. 1 means height follows width, 2 means width follows height,
        // and 3 sets both, which fits the drawable inside the space.
        heightFromWidth = (a.getInt(0, 0) & 1) == 1;
        widthFromHeight = (a.getInt(0, 0) & 2) == 2;
        // -1 means no ancestor is used as a cap.
        ratioSourceId = a.getResourceId(1, -1);
        widthRatio = (double) a.getFloat(2, 1.0f);
        heightRatio = (double) a.getFloat(3, 1.0f);
        a.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double orgHeight;
        int w;
        int h;
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();
        // The available size excludes padding, and it goes negative when the padding exceeds the
        // spec size.
        double widthSize = (double) (MeasureSpec.getSize(widthMeasureSpec) - widthPadding);
        double heightSize = (double) (MeasureSpec.getSize(heightMeasureSpec) - heightPadding);
        // The cap applies only when an ancestor id is set and at least one ratio differs from 1.
        if (!(ratioSourceId == -1 || (this.widthRatio == 1.0d && this.heightRatio == 1.0d))) {
            View parent = (View) getParent();
            while (parent != null) {
                if (parent.getId() != ratioSourceId) {
                    parent = (View) parent.getParent();
                } else {
                    double maxWidth;
                    double maxHeight;
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    if (layoutParams != null) {
                        // A positive fixed layout size wins. Otherwise the ancestor's last
                        // measured size is used. Example: width 400, ratio 0.5, padding 20 gives
                        // maxWidth 180.
                        if (layoutParams.width > 0) {
                            maxWidth = (((double) layoutParams.width) * this.widthRatio) - ((double) widthPadding);
                        } else {
                            maxWidth = (((double) parent.getMeasuredWidth()) * this.widthRatio) - ((double) widthPadding);
                        }
                        if (layoutParams.height > 0) {
                            maxHeight = (((double) layoutParams.height) * this.heightRatio) - ((double) heightPadding);
                        } else {
                            maxHeight = (((double) parent.getMeasuredHeight()) * this.heightRatio) - ((double) heightPadding);
                        }
                        // The cap only ever shrinks the space, and it is ignored when
                        // non-positive.
                        if (maxHeight > 0.0d && heightSize > maxHeight) {
                            heightSize = maxHeight;
                        }
                        if (maxWidth > 0.0d && widthSize > maxWidth) {
                            widthSize = maxWidth;
                        }
                    }
                    break;
                }
            }
        }
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.heightFromWidth && this.widthFromHeight) {
            double orgWidth = (double) d.getIntrinsicWidth();
            orgHeight = (double) d.getIntrinsicHeight();
            // Drawables without a positive intrinsic size fall back to default measuring.
            if (orgWidth <= 0.0d || orgHeight <= 0.0d) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Example: drawable 200x100 in 300x300 space gives scale min(1.5, 3) = 1.5, so 300x150
            // plus padding. Adding 0.5 rounds to nearest.
            double scale = Math.min(Math.abs(widthSize / orgWidth), Math.abs(heightSize / orgHeight));
            w = ((int) ((orgWidth * scale) + 0.5d)) + widthPadding;
            h = ((int) ((scale * orgHeight) + 0.5d)) + heightPadding;
            // 1073741824 is MeasureSpec.EXACTLY, which forces the computed size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, 1073741824), MeasureSpec.makeMeasureSpec(h, 1073741824));
        } else if (this.heightFromWidth) {
            double origWidth = (double) d.getIntrinsicWidth();
            if (origWidth > 0.0d) {
                // Example: width 300 with a 200x100 drawable gives h = 150 + padding. The width
                // spec passes through unchanged.
                h = ((int) ((widthSize * d.getIntrinsicHeight() / origWidth) + 0.5d)) + heightPadding;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, 1073741824));
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.widthFromHeight) {
            orgHeight = (double) d.getIntrinsicHeight();
            if (orgHeight > 0.0d) {
                w = ((int) ((d.getIntrinsicWidth() * heightSize / orgHeight) + 0.5d)) + widthPadding;
                super.onMeasure(MeasureSpec.makeMeasureSpec(w, 1073741824), heightMeasureSpec);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
