/*
 * Builds a bulleted list view from item strings; Blocks appends it to its container.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface UnorderedListBlock {
    View addUnorderedList(List<String> items, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
