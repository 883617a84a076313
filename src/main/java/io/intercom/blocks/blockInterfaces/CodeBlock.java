/*
 * Builds a view for a code block from its raw text string.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface CodeBlock {
    View addCode(String text, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
