/*
 * Builds a numbered list view from its item strings, kept in the given order.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface OrderedListBlock {
    View addOrderedList(List<String> items, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
