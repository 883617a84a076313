// Small replacement for kbeanie image-chooser's ChosenImage: the local file a chosen image was copied to.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private final String mFilePath;

    public ChosenImage(String filePath) {
        mFilePath = filePath;
    }

    public String getFilePathOriginal() {
        return mFilePath;
    }

    /**
     * No smaller copy is made: the thumbnails are the original file, which the callers scale.
     */
    public String getFileThumbnail() {
        return mFilePath;
    }

    public String getFileThumbnailSmall() {
        return mFilePath;
    }
}
