/*
 * Converts between density-independent pixels and physical pixels using the display's density,
 * with 160 dpi as the baseline.
 */
package intercom.intercomsdk.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At 480 dpi the factor is 3, so 10 dp becomes 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This reverses the factor, so at 480 dpi 30 px becomes 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
}
