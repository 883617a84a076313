/*
 * Turns a list of content blocks into one inflated LinearLayout, with one child view per block.
 * Each block's type string picks one of the block builders held by a BlocksViewHolder. Each
 * builder gets the block's fields plus flags saying whether it is first or last. The class is
 * Parcelable, and writing and reading the parcel both use only the inflater.
 */
package io.intercom.blocks;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import io.intercom.blocks.models.Block;

import java.util.List;

public class Blocks implements Parcelable {
    /**
     * Taken from the context at construction and used for each call to createBlocks.
     */
    private final LayoutInflater inflater;

    public Blocks(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the holder's container layout and appends each block's view in list order. A null
     * body returns the empty container.
     */
    public LinearLayout createBlocks(List<Block> body, BlocksViewHolder blocksViewHolder) {
        // A null root means the container is not attached anywhere, and its XML root layout
        // parameters are not applied; the caller must add it to a parent.
        LinearLayout linearLayout = (LinearLayout)inflater.inflate(blocksViewHolder.getLayout(), null);

        if(body != null){
            for (int i = 0; i < body.size(); i++) {
                Block block = body.get(i);

                // Based on list position. With a single block both flags are true, and with three
                // blocks only index 0 is first and only index 2 is last.
                boolean isFirstObject = (i == 0);
                boolean isLastObject = (i == body.size() - 1);

                Type blockType = Type.valueOf("unknown");
                try {
                    // The type string must match a constant name exactly, including case. For
                    // example "Paragraph" fails, is logged, and stays unknown.
                    blockType = Type.valueOf(block.getType());
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }

                // Prefers a non-empty tracking URL and otherwise falls back to the link URL. This
                // value is passed only to image and button blocks; attachments get the link URL
                // directly.
                String url = (block.getTrackingUrl() == null || block.getTrackingUrl().isEmpty()) ? block.getLinkUrl(): block.getTrackingUrl();

                switch (blockType){
                    case paragraph:
                        linearLayout.addView(blocksViewHolder.getParagraph().addParagraph(block.getText(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case heading:
                        linearLayout.addView(blocksViewHolder.getHeading().addHeading(block.getText(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case subheading:
                        linearLayout.addView(blocksViewHolder.getSubheading().addSubheading(block.getText(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case unorderedList:
                        linearLayout.addView(blocksViewHolder.getUnorderedList().addUnorderedList(block.getItems(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case orderedList:
                        linearLayout.addView(blocksViewHolder.getOrderedList().addOrderedList(block.getItems(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case code:
                        linearLayout.addView(blocksViewHolder.getCode().addCode(block.getText(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case image:
                        linearLayout.addView(blocksViewHolder.getImage().addImage(block.getUrl(), url, isFirstObject, isLastObject, linearLayout));
                        break;
                    case lwr:
                        linearLayout.addView(blocksViewHolder.getLwr().addLWR(block.getText(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case button:
                        linearLayout.addView(blocksViewHolder.getButton().addButton(block.getText(), url, isFirstObject, isLastObject, linearLayout));
                        break;
                    case attachment:
                        linearLayout.addView(blocksViewHolder.getAttachment().addAttachment(block.getText(), block.getLinkUrl(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case facebookLikeButton:
                        linearLayout.addView(blocksViewHolder.getFacebookButton().addFacebookButton(block.getUrl(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case twitterFollowButton:
                        // The username is appended to a fixed Twitter profile prefix to form the
                        // URL passed on.
                        linearLayout.addView(blocksViewHolder.getTwitterButton().addTwitterButton("http://twitter.com/" + block.getUsername(), isFirstObject, isLastObject, linearLayout));
                        break;
                    case video:
                        // An unrecognised provider falls back to unknown silently, without
                        // logging, and the video is still added.
                        VideoProvider videoProvider = VideoProvider.valueOf("unknown");
                        try {
                            videoProvider = VideoProvider.valueOf(block.getProvider());
                        }catch (IllegalArgumentException e){
                        }
                        linearLayout.addView(blocksViewHolder.getVideo().addVideo(block.getEmbedUrl(), videoProvider, block.getId(), isFirstObject, isLastObject, linearLayout));
                        break;
                    // Reached for unknown types. Text is shown as a paragraph when present, or the
                    // block is skipped. A skipped block still counts toward its neighbours' first
                    // and last flags, since those come from the index.
                    default:
                        if (block.getText() != null){
                            linearLayout.addView(blocksViewHolder.getParagraph().addParagraph(block.getText(), isFirstObject, isLastObject, linearLayout));
                        }
                        break;
                }
            }
        }

        return linearLayout;
    }

    /**
     * Constant names are the exact type strings accepted from blocks. unknown must stay, because
     * createBlocks uses it as the starting value.
     */
    private enum Type {
        paragraph,
        heading,
        subheading,
        unorderedList,
        orderedList,
        code,
        image,
        lwr,
        button,
        facebookLikeButton,
        twitterFollowButton,
        video,
        attachment,
        unknown
    }

    /**
     * Mirrors writeToParcel by reading back the single value written there.
     */
    protected Blocks(Parcel in) {
        this.inflater = (LayoutInflater) in.readValue(LayoutInflater.class.getClassLoader());
    }

    public static final Creator<Blocks> CREATOR = new Creator<Blocks>() {
        @Override
        public Blocks createFromParcel(Parcel in) {
            return new Blocks(in);
        }

        @Override
        public Blocks[] newArray(int size) {
            return new Blocks[size];
        }
    };

    /**
     * 0 declares no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the inflater is written; no block data is kept in this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(inflater);
    }
}
