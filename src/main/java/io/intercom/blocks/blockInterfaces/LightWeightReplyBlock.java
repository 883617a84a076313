/*
 * Builds a lightweight-reply view from the block's text; Blocks adds the result.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface LightWeightReplyBlock {
    View addLWR(String text, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
