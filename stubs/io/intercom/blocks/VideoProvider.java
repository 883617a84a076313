// Stand-in for the intercom SDK's VideoProvider: the hosts a video block can come from.
package io.intercom.blocks;

/**
 * Constant names match the provider strings of video blocks; unknown is the fallback.
 */
public enum VideoProvider {
    youtube,
    vimeo,
    wistia,
    unknown
}
