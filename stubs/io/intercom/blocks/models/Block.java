// Stand-in for the intercom SDK's Block: one content block as read from JSON (Gson fills the fields).
package io.intercom.blocks.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * type is the block type's name (paragraph, heading, image, video, ...); unset fields are null.
 */
public class Block {

    private String type;
    private String id;
    private String text;
    private List<String> items;
    private String url;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("tracking_url")
    private String trackingUrl;
    private String username;
    private String provider;
    @SerializedName("embed_url")
    private String embedUrl;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<String> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getUsername() {
        return username;
    }

    public String getProvider() {
        return provider;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }
}
