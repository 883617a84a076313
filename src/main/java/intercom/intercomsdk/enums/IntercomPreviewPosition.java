/*
 * Maps four corner positions to Android Gravity flags and turns a string name into a position,
 * falling back to bottom-left when parsing fails.
 */
package intercom.intercomsdk.enums;

import android.view.Gravity;

public enum IntercomPreviewPosition {

    BOTTOM_LEFT {
        @Override
        public int getGravity() { return Gravity.BOTTOM | Gravity.LEFT; }
    },

    BOTTOM_RIGHT {
        @Override
        public int getGravity() { return Gravity.BOTTOM | Gravity.RIGHT; }
    },

    TOP_LEFT {
        @Override
        public int getGravity() { return Gravity.TOP | Gravity.LEFT; }
    },

    TOP_RIGHT {
        @Override
        public int getGravity() { return Gravity.TOP | Gravity.RIGHT; }
    };

    /**
     * Each constant ORs one vertical and one horizontal Gravity flag to name a corner.
     */
    public abstract int getGravity();

    public static IntercomPreviewPosition toPresentationModeEnum(String myEnumString){

        try {
            // valueOf needs the exact, case-sensitive constant name, so "top_right" or null throws
            // and BOTTOM_LEFT is returned.
            return IntercomPreviewPosition.valueOf(myEnumString);
        } catch (Exception ex) {
            return BOTTOM_LEFT;
        }
    }
}
