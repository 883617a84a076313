/*
 * Builds a Link with a random 34-character alphanumeric title and a fixed URL.
 */
package com.ellenor.ellenor.models.stubs;

import com.ellenor.ellenor.models.Link;
import com.sellevex.toolkit.generators.RandomUtil;

public class LinkStub extends Link {

    public LinkStub() {
        setTitle(RandomUtil.randomAlphaNumericString(34));
        setUrl("www.google.be");
    }

}
