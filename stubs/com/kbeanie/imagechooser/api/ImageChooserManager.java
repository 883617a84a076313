// Small replacement for kbeanie image-chooser's ImageChooserManager: starts the gallery or the camera
// from a fragment and copies the image it gets back to a file in the app's cache.
package com.kbeanie.imagechooser.api;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    private final Fragment mFragment;
    private final int mType;
    private final Context mContext;
    private ImageChooserListener mListener;

    /**
     * @param type ChooserType.REQUEST_PICK_PICTURE or ChooserType.REQUEST_CAPTURE_PICTURE
     */
    public ImageChooserManager(Fragment fragment, int type) {
        mFragment = fragment;
        mType = type;
        mContext = fragment.getActivity().getApplicationContext();
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        mListener = listener;
    }

    /**
     * Starts the chooser for result, the type being the request code. The camera hands back its
     * picture in the result (no file Uri is given to it).
     */
    public void choose() {
        Intent intent;
        if (mType == ChooserType.REQUEST_PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else if (mType == ChooserType.REQUEST_CAPTURE_PICTURE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            throw new IllegalArgumentException("Unknown chooser type " + mType);
        }
        mFragment.startActivityForResult(intent, mType);
    }

    /**
     * Copies the result (a content Uri, or the camera's "data" bitmap) to a new file and tells the
     * listener on the calling thread.
     */
    public void submit(int requestCode, Intent data) {
        if (mListener == null) {
            return;
        }
        if (requestCode != mType || data == null) {
            mListener.onError("No image returned");
            return;
        }
        try {
            Uri uri = data.getData();
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            File file;
            if (uri != null) {
                file = copy(uri);
            } else if (bitmap != null) {
                file = newFile("jpg");
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } else {
                mListener.onError("No image returned");
                return;
            }
            mListener.onImageChosen(new ChosenImage(file.getAbsolutePath()));
        } catch (IOException | RuntimeException e) {
            mListener.onError(e.toString());
        }
    }

    private File copy(Uri uri) throws IOException {
        ContentResolver resolver = mContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = newFile(extension == null ? "jpg" : extension);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private File newFile(String extension) throws IOException {
        File dir = new File(mContext.getCacheDir(), "imagechooser");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return File.createTempFile("IMG_", "." + extension, dir);
    }
}
