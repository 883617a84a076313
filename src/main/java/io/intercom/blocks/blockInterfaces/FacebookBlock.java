/*
 * Builds a Facebook like-button view from the block's URL for Blocks.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface FacebookBlock {
    View addFacebookButton(String url, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
