// Stand-in for the intercom SDK's BlocksViewHolder: the container layout and the renderer of each block type.
package io.intercom.blocks;

import io.intercom.blocks.blockInterfaces.AttachmentBlock;
import io.intercom.blocks.blockInterfaces.ButtonBlock;
import io.intercom.blocks.blockInterfaces.CodeBlock;
import io.intercom.blocks.blockInterfaces.FacebookBlock;
import io.intercom.blocks.blockInterfaces.HeadingBlock;
import io.intercom.blocks.blockInterfaces.ImageBlock;
import io.intercom.blocks.blockInterfaces.LightWeightReplyBlock;
import io.intercom.blocks.blockInterfaces.OrderedListBlock;
import io.intercom.blocks.blockInterfaces.ParagraphBlock;
import io.intercom.blocks.blockInterfaces.SubheadngBlock;
import io.intercom.blocks.blockInterfaces.TwitterBlock;
import io.intercom.blocks.blockInterfaces.UnorderedListBlock;
import io.intercom.blocks.blockInterfaces.VideoBlock;

/**
 * The layout must inflate to a LinearLayout. A renderer left unset makes Blocks fail on a block of its type.
 */
public class BlocksViewHolder {

    private int mLayout;
    private ParagraphBlock mParagraph;
    private HeadingBlock mHeading;
    private SubheadngBlock mSubheading;
    private UnorderedListBlock mUnorderedList;
    private OrderedListBlock mOrderedList;
    private CodeBlock mCode;
    private ImageBlock mImage;
    private LightWeightReplyBlock mLwr;
    private ButtonBlock mButton;
    private AttachmentBlock mAttachment;
    private FacebookBlock mFacebookButton;
    private TwitterBlock mTwitterButton;
    private VideoBlock mVideo;

    public int getLayout() { return mLayout; }
    public void setLayout(int layout) { mLayout = layout; }

    public ParagraphBlock getParagraph() { return mParagraph; }
    public void setParagraph(ParagraphBlock paragraph) { mParagraph = paragraph; }

    public HeadingBlock getHeading() { return mHeading; }
    public void setHeading(HeadingBlock heading) { mHeading = heading; }

    public SubheadngBlock getSubheading() { return mSubheading; }
    public void setSubheading(SubheadngBlock subheading) { mSubheading = subheading; }

    public UnorderedListBlock getUnorderedList() { return mUnorderedList; }
    public void setUnorderedList(UnorderedListBlock unorderedList) { mUnorderedList = unorderedList; }

    public OrderedListBlock getOrderedList() { return mOrderedList; }
    public void setOrderedList(OrderedListBlock orderedList) { mOrderedList = orderedList; }

    public CodeBlock getCode() { return mCode; }
    public void setCode(CodeBlock code) { mCode = code; }

    public ImageBlock getImage() { return mImage; }
    public void setImage(ImageBlock image) { mImage = image; }

    public LightWeightReplyBlock getLwr() { return mLwr; }
    public void setLwr(LightWeightReplyBlock lwr) { mLwr = lwr; }

    public ButtonBlock getButton() { return mButton; }
    public void setButton(ButtonBlock button) { mButton = button; }

    public AttachmentBlock getAttachment() { return mAttachment; }
    public void setAttachment(AttachmentBlock attachment) { mAttachment = attachment; }

    public FacebookBlock getFacebookButton() { return mFacebookButton; }
    public void setFacebookButton(FacebookBlock facebookButton) { mFacebookButton = facebookButton; }

    public TwitterBlock getTwitterButton() { return mTwitterButton; }
    public void setTwitterButton(TwitterBlock twitterButton) { mTwitterButton = twitterButton; }

    public VideoBlock getVideo() { return mVideo; }
    public void setVideo(VideoBlock video) { mVideo = video; }
}
