/*
 * Builds a paragraph view; Blocks adds it, so it must have no parent.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface ParagraphBlock {
    View addParagraph(String text, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
