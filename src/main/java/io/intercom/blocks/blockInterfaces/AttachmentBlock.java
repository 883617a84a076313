/*
 * Builds an attachment view from a name and URL; Blocks adds the returned view.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

public interface AttachmentBlock {
    View addAttachment(String name, String url, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
