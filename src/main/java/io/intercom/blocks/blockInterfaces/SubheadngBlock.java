/*
 * Builds a subheading view from text; Blocks adds the view returned here.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface SubheadngBlock {
    View addSubheading(String text, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
