/*
 * Lets a fragment obtain a bitmap from the camera or the gallery. showPicturePickerDialog offers
 * the choices, and the chosen option starts an activity for result. The host must forward its
 * onActivityResult here so the decoded bitmap reaches the callback, tagged with its source. On the
 * camera path a temp file in the cache directory is held in mPhotoFile from launch until the
 * result arrives, and it is deleted once read.
 */
package com.sellevex.toolkit.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.DeviceInfoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PicturePickerHelper {

    public enum Source {
        CAMERA, GALLERY;
    }

    public interface PictureFetchedCallback {
        void onPictureFetchedCallback(Source source, Bitmap map);
    }

    /**
     * onActivityResult uses these request codes to tell camera and gallery results apart; they
     * only work if the host passes its results through unchanged.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_SELECT_PHOTO = 2;

    private final PictureFetchedCallback mPictureFetchedCallback;
    private final Fragment mFragment;

    /**
     * Set when the camera is launched and read back when its result arrives. It lives only in this
     * object, so it is lost if the helper is recreated in between.
     */
    private File mPhotoFile;

    public PicturePickerHelper(Fragment fragment, PictureFetchedCallback pictureFetchedCallback) {
        mFragment = fragment;
        mPictureFetchedCallback = pictureFetchedCallback;
    }

    public void showPicturePickerDialog(MaterialDialog.Builder builder, final String takePictureString, final String existingPictureString) {
        final List<String> items = new ArrayList<>();
        // The camera option appears only when the device reports a camera; the gallery option is
        // always added.
        if (DeviceInfoUtil.hasFeature(mFragment.getActivity(), DeviceInfoUtil.Feature.CAMERA)) {
            items.add(takePictureString);
        }
        items.add(existingPictureString);
        builder.items(items.toArray(new String[items.size()]));
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                // The chosen index maps back into the list built above, and the branch is picked
                // by comparing text, so if both labels were equal the gallery would win.
                String item = items.get(i);
                if (item.equals(existingPictureString)) {
                    launchIntentGallery();
                } else if (item.equals(takePictureString)) {
                    launchIntentCamera();
                }
            }
        });
        builder.negativeText(android.R.string.cancel);
        builder.build().show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Twig.e("PicturePickerHelper", "iejfzoi + " + resultCode);
        // Results with other request codes, and cancelled results, fall through both checks and
        // are ignored.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            Twig.e("PicturePickerHelper", "ofiezjoifj");
            try {
                // The full-size image is read from the file the camera wrote to, and the file is
                // deleted before the callback runs.
                Bitmap mImageBitmap = MediaStore.Images.Media.getBitmap(mFragment.getActivity().getContentResolver(), Uri.fromFile(mPhotoFile));
                mPhotoFile.delete();
                Twig.e("PicturePickerHelper", mImageBitmap.getHeight());
                mPictureFetchedCallback.onPictureFetchedCallback(Source.CAMERA, mImageBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            try {
                final InputStream imageStream = mFragment.getActivity().getContentResolver().openInputStream(selectedImage);
                // decodeStream returns null for content it cannot decode, and that null is passed
                // to the callback as is.
                final Bitmap selectedImageBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                mPictureFetchedCallback.onPictureFetchedCallback(Source.GALLERY, selectedImageBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void launchIntentGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        mFragment.startActivityForResult(photoPickerIntent, REQUEST_SELECT_PHOTO);
    }

    private void launchIntentCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An IOException from creating the temp file is swallowed, so the camera simply does not
        // open.
        try {
            mPhotoFile = createTempImageFile();
            // The temp file already exists at this point, so if no camera app resolves, nothing
            // starts and the file stays in the cache.
            if (takePictureIntent.resolveActivity(mFragment.getActivity().getPackageManager()) != null) {
                // The camera app writes the full-size image to this file instead of returning a
                // thumbnail in the result; it reaches the app's cache through the file provider,
                // with the right to write.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mFragment.getActivity(),
                        mFragment.getActivity().getPackageName() + ".fileprovider", mPhotoFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                mFragment.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } catch (IOException ignored) {

        }
    }

    private File createTempImageFile() throws IOException {
        // The timestamp together with the random part that createTempFile adds keeps names apart.
        // getUriForFile throws if the provider's configured paths do not cover this cache
        // directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = mFragment.getActivity().getCacheDir();
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }
}
