/*
 * A LinearLayout that inflates the small-announcement layout into itself from either constructor.
 * It exposes an avatar button and an image view through getters and setters.
 */
package intercom.intercomsdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import intercom.intercomsdk.R;
import intercom.intercomsdk.adapters.BlockAdapter;

public class SmallAnnouncement extends LinearLayout {

    private View announcement;
    private BlockAdapter blockAdapter;
    private Button customAvatar;
    private ImageView networkAvatar;

    /**
     * Returns null until setCustomAvatar has been called, because inflation does not assign this
     * field.
     */
    public Button getCustomAvatar() {
        return customAvatar;
    }

    public void setCustomAvatar(Button customAvatar) {
        this.customAvatar = customAvatar;
    }

    /**
     * Like the button getter, this returns null until a setter supplies the view.
     */
    public ImageView getNetworkAvatar() {
        return networkAvatar;
    }

    public void setNetworkAvatar(ImageView networkAvatar) {
        this.networkAvatar = networkAvatar;
    }

    public SmallAnnouncement(Context context) {
        super(context);
        inflateView(context);
    }

    public SmallAnnouncement(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * Attaches to this layout, so the inflated views become its children. Both constructors run
     * this after super.
     */
    private void inflateView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.intercomsdk_small_announcement_layout, this, true);
    }

}
