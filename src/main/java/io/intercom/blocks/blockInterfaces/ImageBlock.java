/*
 * Builds an image view from its image URL and a separate tracking-or-link redirect URL.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface ImageBlock {
    View addImage(String imageUrl, String redirectUrl, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
