/*
 * Builds a BoxPicture with placeholder values: a random caption of 20 letters and digits, and a
 * fixed local image URL.
 */
package com.ellenor.ellenor.models.stubs;

import com.ellenor.ellenor.models.BoxPicture;
import com.sellevex.toolkit.generators.RandomUtil;

public class BoxPictureStub extends BoxPicture {

    public BoxPictureStub() {
        setCaption(RandomUtil.randomAlphaNumericString(20));
        setImageUrl("http://localhost/picture.jpg");
    }

}
