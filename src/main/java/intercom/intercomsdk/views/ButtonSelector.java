/*
 * A state-list drawable that shows the given drawable resource for the enabled, focused and
 * pressed states and tints it with the base color read from the Bridge app config. While pressed
 * or focused it uses a shade of that color darkened to 90 percent; otherwise it uses the color as
 * is.
 */
package intercom.intercomsdk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

import intercom.intercomsdk.Bridge;

public class ButtonSelector extends StateListDrawable {

    /**
     * Parsed once per instance; Color.parseColor throws IllegalArgumentException if the configured
     * string is not a color it understands.
     */
    private int color = Color.parseColor(Bridge.getIdentityStore().getAppConfig().getBaseColor());

    public ButtonSelector(Context context, int drawableResource) {
        addState(new int[]{android.R.attr.state_enabled}, context.getResources().getDrawable(drawableResource));
        addState(new int[]{android.R.attr.state_focused}, context.getResources().getDrawable(drawableResource));
        addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(drawableResource));
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean foundpressed = false;
        // Focused counts the same as pressed, so a focused button also shows the darker tint.
        for(int x: states) if(x == android.R.attr.state_pressed || x == android.R.attr.state_focused) foundpressed = true;
        if(foundpressed) {
            setColorFilter(darken(color, 0.9), PorterDuff.Mode.SRC);
        }else{
            setColorFilter(color, PorterDuff.Mode.SRC);
        }
        return super.onStateChange(states);
    }

    /**
     * Scales each channel and truncates, e.g. red 200 at 0.9 gives 180. Alpha is forced to 255, so
     * any transparency in the input is dropped.
     */
    private static int darken(int color, double fraction) {
        int red = (int) (Color.red(color) * fraction);
        int green = (int) (Color.green(color) * fraction);
        int blue = (int) (Color.blue(color) * fraction);
        return Color.argb(255, red, green, blue);
    }
}
