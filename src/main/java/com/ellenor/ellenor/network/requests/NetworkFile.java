/*
 * Wraps a File as an upload part whose MIME type is fixed to image/png.
 */
package com.ellenor.ellenor.network.requests;

import java.io.File;

import retrofit.mime.TypedFile;

public class NetworkFile extends TypedFile {

    public NetworkFile(File file) {
        super("image/png", file);
    }

    @Override
    public String fileName() {
        // Appends .png whatever the name is, so photo becomes photo.png and photo.png becomes
        // photo.png.png.
        return file().getName().concat(".png");
    }
}
