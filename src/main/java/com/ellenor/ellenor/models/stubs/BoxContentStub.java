/*
 * Builds a BoxContent filled with random data so that screens can show content without a server:
 * 313 random alphanumeric characters of text, four BoxPictureStub pictures and five LinkStub
 * links.
 */
package com.ellenor.ellenor.models.stubs;

import com.ellenor.ellenor.models.BoxPicture;
import com.ellenor.ellenor.models.Link;
import com.ellenor.ellenor.models.box.BoxContent;
import com.sellevex.toolkit.generators.RandomUtil;
import com.sellevex.toolkit.generators.StubUtil;

public class BoxContentStub extends BoxContent {

    public BoxContentStub() {
        setText(RandomUtil.randomAlphaNumericString(313));
        // Each list comes from StubUtil.createPopulatedList, given a count and an anonymous
        // creator that returns a new stub on each call.
        setBoxPictureList(StubUtil.createPopulatedList(4, new StubUtil.ObjectCreator<BoxPicture>() {
            @Override
            public BoxPicture createObject() {
                return new BoxPictureStub();
            }
        }));

        setLinkList(StubUtil.createPopulatedList(5, new StubUtil.ObjectCreator<Link>() {
            @Override
            public Link createObject() {
                return new LinkStub();
            }
        }));

    }

}
