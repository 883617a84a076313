/*
 * Builds a button view whose URL is the tracking URL or the link URL.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface ButtonBlock {
    View addButton(String text, String url, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
