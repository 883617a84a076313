/*
 * Lets a fragment obtain a picture from the camera or the gallery through the ImageChooserManager
 * library. showPicturePicker offers the choices in a dialog and creates a manager for the picked
 * source. The fragment must forward its onActivityResult here so the manager can process the
 * returned data. The library then calls onImageChosen, which passes the picture to the
 * OnPictureListener. The listener has to be set before a picture arrives, and onDestroy drops the
 * fragment reference.
 */
package com.ellenor.ellenor.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellenor.ellenor.R;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureChooserUtils implements ImageChooserListener {

    // Chooser types passed to ImageChooserManager, also used as request codes
    private static final int REQUEST_PICK_PICTURE = ChooserType.REQUEST_PICK_PICTURE;
    private static final int REQUEST_CAPTURE_PICTURE = ChooserType.REQUEST_CAPTURE_PICTURE;

    private Fragment mFragment;
    private OnPictureListener mOnPictureListener;
    /**
     * Created anew on each selection; onActivityResult feeds whichever manager was created last.
     */
    private ImageChooserManager mImageChooserManager;

    public PictureChooserUtils(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void showPicturePicker() {
        final List<String> items = new ArrayList<>();
        final String takePictureString = mFragment.getString(R.string.fgb__sign_up_photo_chooser_from_camera);
        final String existingPictureString = mFragment.getString(R.string.fgb__sign_up_photo_chooser_from_library);
        // The camera entry is listed only on devices with a camera, so a list position does not
        // map to a fixed source.
        if (DeviceInfoUtil.hasFeature(mFragment.getActivity(), DeviceInfoUtil.Feature.CAMERA))
            items.add(takePictureString);
        items.add(existingPictureString);

        new MaterialDialog.Builder(mFragment.getActivity())
                .title(R.string.fgb__sign_up_photo_chooser_title)
                .theme(Theme.LIGHT)
                .items(items.toArray(new String[items.size()]))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        try{
                            // Matches by text, not by index: without a camera the list holds only
                            // the library entry, so index 0 means picking from the library.
                            String selected = items.get(i);
                            if (selected.equals(existingPictureString))
                                mImageChooserManager = new ImageChooserManager(mFragment,
                                        REQUEST_PICK_PICTURE);
                            else if (selected.equals(takePictureString))
                                mImageChooserManager = new ImageChooserManager(mFragment,
                                        REQUEST_CAPTURE_PICTURE);

                            mImageChooserManager.setImageChooserListener(PictureChooserUtils.this);
                            mImageChooserManager.choose();
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }).negativeText(android.R.string.cancel)
                .build().show();

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Twig.e("PictureChooserUtils", "requestCode : " + requestCode);
        Twig.e("PictureChooserUtils", "resultCode : " + resultCode);

        // Other request codes and cancelled results are ignored and never reach the library.
        if ((requestCode == REQUEST_PICK_PICTURE || requestCode ==
                REQUEST_CAPTURE_PICTURE) && resultCode == Activity.RESULT_OK) {
            // Null until the user has picked a source in the dialog.
            if (mImageChooserManager != null) {
                mImageChooserManager.submit(requestCode, data);
            }
        }
    }

    public void onDestroy() {
        // After this, showPicturePicker would dereference a null fragment, so it must not be
        // called again.
        mFragment = null;
    }

    @Override
    public void onImageChosen(ChosenImage chosenImage) {
        Twig.e("PictureChooserUtils", " : ");
        // Throws NullPointerException if setOnPictureListener was never called.
        mOnPictureListener.onPicture(chosenImage);

    }

    public void setOnPictureListener(OnPictureListener onPictureListener) {
        this.mOnPictureListener = onPictureListener;
    }

    @Override
    public void onError(String s) {
        // Errors are only logged; the listener receives no call.
        Twig.e("PictureChooserUtils", "equals() : " + s);
    }

    public interface OnPictureListener {
        public void onPicture(ChosenImage chosenImage);
    }
}
