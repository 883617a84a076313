/*
 * Loads a Typeface from the app's assets folder "fonts/". For example, passing ROBOTO_MEDIUM reads
 * fonts/Roboto-Medium.ttf.
 */
package intercom.intercomsdk.utilities;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    private static String FONTS_FOLDER = "fonts/";
    public static String ROBOTO_MEDIUM = "Roboto-Medium.ttf";


    public static Typeface setTextViewFont(String fontPath, Context context) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), FONTS_FOLDER + fontPath);
        return font;
    }


}
