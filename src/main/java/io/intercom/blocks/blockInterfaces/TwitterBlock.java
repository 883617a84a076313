/*
 * Builds a follow-button view from a full Twitter profile URL built by Blocks.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface TwitterBlock {
    View addTwitterButton(String url, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
