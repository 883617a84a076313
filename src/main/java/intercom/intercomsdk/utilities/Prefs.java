/*
 * Stores and reads the preview presentation position in the private preferences file
 * "INTERCOM_SDK_PREFS". Position values are saved by their string form and turned back into the
 * enum on read. The left-alignment check is derived from the position read back.
 */
package intercom.intercomsdk.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import intercom.intercomsdk.enums.IntercomPreviewPosition;

public class Prefs {

    private static final String PRESENTATION_MODE = "PresentationMode";


    public static void setPresentationMode(IntercomPreviewPosition mode, Context context) {
        SharedPreferences.Editor editor = getPrefs("INTERCOM_SDK_PREFS", context).edit();
        // Passing null removes the key, so the next read falls back to BOTTOM_LEFT.
        if (mode == null) {
            editor.remove(PRESENTATION_MODE);
        } else {
            editor.putString(PRESENTATION_MODE, mode.toString());
        }
        editor.apply();
    }

    public static IntercomPreviewPosition getPresentationMode(Context context) {
        SharedPreferences settings = getPrefs("INTERCOM_SDK_PREFS", context);
        // When nothing is stored, BOTTOM_LEFT's string is used. The stored string is then mapped
        // back to the enum.
        String myEnumString = settings.getString(PRESENTATION_MODE, IntercomPreviewPosition.BOTTOM_LEFT.toString());
        return IntercomPreviewPosition.toPresentationModeEnum(myEnumString);
    }

    public static boolean isLeftAligned(Context context) {
        boolean leftAligned;
        IntercomPreviewPosition presentationMode = getPresentationMode(context);
        // Only BOTTOM_LEFT and TOP_LEFT count as left-aligned. Every other position returns false.
        switch (presentationMode) {
            case BOTTOM_LEFT:
            case TOP_LEFT:
                leftAligned = true;
                break;
            default:
                leftAligned = false;
                break;
        }
        return leftAligned;
    }


    private static SharedPreferences getPrefs(String preferenceName, Context context) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return settings;
    }

}
