/*
 * Builds a circular image button, sizes it in density-independent pixels and attaches it to the
 * activity's content frame. The Builder only collects the drawable, colour, gravity and margins,
 * and create() does all the work at once: it paints an oval background, converts sizes to pixels
 * with the screen density and adds the view. The button is therefore already on screen when
 * create() returns.
 */
package com.renviro.Util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * A round button laid over the activity's content.
 */
public class FAB extends ImageButton {

    /**
     * Width and height of the button in dp; create turns this into pixels.
     */
    private static final int SIZE_DP = 56;

    public FAB(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private Drawable drawable;
        /**
         * Stays 0, a fully transparent colour, if withButtonColor is never called.
         */
        private int buttonColor;
        /**
         * Defaults to the bottom corner on the end side unless withGravity replaces it; the
         * margins default to 0.
         */
        private int gravity = Gravity.END | Gravity.BOTTOM;
        private int left, top, right, bottom;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder withButtonColor(int color) {
            this.buttonColor = color;
            return this;
        }

        public Builder withGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        // Margins in dp.
        public Builder withMargins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public FAB create() {
            FAB button = new FAB(activity);
            ShapeDrawable background = new ShapeDrawable(new OvalShape());
            background.getPaint().setColor(buttonColor);
            button.setBackground(background);
            button.setImageDrawable(drawable);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(SIZE_DP), dp(SIZE_DP), gravity);
            params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
            // The content root must be a FrameLayout for this assignment to hold, and each create
            // call adds another button.
            FrameLayout root = activity.findViewById(android.R.id.content);
            root.addView(button, params);
            return button;
        }

        private int dp(int value) {
            // Converts dp to pixels: at density 2.0, 56 dp gives 112 px and a 16 dp margin gives
            // 32 px.
            return Math.round(value * activity.getResources().getDisplayMetrics().density);
        }
    }
}
