/*
 * Builds a heading view from text; first and last flags mark its position.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface HeadingBlock {
    View addHeading(String text, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
