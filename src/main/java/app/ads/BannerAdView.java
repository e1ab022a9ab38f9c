package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import mobileads.AdListener;
import mobileads.AdSize;

import util.AdLogger;

/**
 * Centres a single child ad view. The ad accessors throw, so size lookups go through the catch in
 * onMeasure.
 */
public final class BannerAdView extends ViewGroup {
    protected BannerAdView() {
        super((Context) null);
    }

    public AdListener getAdListener() {
        throw null;
    }

    public AdSize getAdSize() {
        throw null;
    }

    public String getAdUnitId() {
        throw null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // 8 is View.GONE. A gone child is neither placed nor measured.
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Centring offset, for example a parent 400 wide and a child 320 wide gives
            // (400-320)/2 = 40.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize adSize;
        int measuredWidth;
        int measuredHeight;
        View childAt = getChildAt(0);
        // With no visible child, the size comes from the ad size in pixels for this context, or
        // 0x0 when it can't be read.
        if (childAt == null || childAt.getVisibility() == 8) {
            Context context = getContext();
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AdLogger.e("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                measuredWidth = adSize.b(context);
                measuredHeight = adSize.a(context);
            } else {
                measuredWidth = 0;
                measuredHeight = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            measuredWidth = childAt.getMeasuredWidth();
            measuredHeight = childAt.getMeasuredHeight();
        }
        // Never measures below the suggested minimum, then lets the parent's spec clamp or
        // override the result.
        setMeasuredDimension(ViewGroup.resolveSize(Math.max(measuredWidth, getSuggestedMinimumWidth()), widthMeasureSpec), ViewGroup.resolveSize(Math.max(measuredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public void setAdListener(AdListener adListener) {
        throw null;
    }

    public void setAdSize(AdSize adSize) {
        throw null;
    }

    public void setAdUnitId(String adUnitId) {
        throw null;
    }
}
