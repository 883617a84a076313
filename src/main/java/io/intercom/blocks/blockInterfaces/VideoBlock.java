/*
 * Builds a video view from the embed URL, block id and provider. The provider is unknown when the
 * block's provider string is unrecognised.
 */
package io.intercom.blocks.blockInterfaces;

import android.view.View;
import android.view.ViewGroup;

import io.intercom.blocks.VideoProvider;

public interface VideoBlock {
    View addVideo(String embedUrl, VideoProvider videoProvider, String id, boolean isFirstObject, boolean isLastObject, ViewGroup parentLayout);
}
