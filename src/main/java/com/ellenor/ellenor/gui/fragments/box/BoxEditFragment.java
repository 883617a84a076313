/*
 * Screen for editing one existing box: it fetches the box by its uid, shows its title,
 * descriptions, picture count and a map pin, then sends the edited box back. All network work goes
 * through the event bus: onViewCreated posts EventBoxGet, and onBoxDetailsFetch stores the answer
 * in mBoxEdit, which the title watcher, the dialogs and the picture handlers then edit in place.
 * Saving first uploads newly chosen bitmaps with EventUploadFiles; onPictureUploaded appends their
 * URLs and posts EventEditEllenor, whose answer drives the loader and navigation. mLoader is
 * shared by fetch, save and delete, so each answer acts on whichever loader was built last.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxDelete;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxEdited;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.answers.net.AnswerUploadFiles;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventDeleteBox;
import com.ellenor.ellenor.bus.events.net.EventEditEllenor;
import com.ellenor.ellenor.bus.events.net.EventUploadFiles;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.box.BoxChooseLocationActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.managers.PreferencesManager;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Photo;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxContent;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.requests.NetworkFile;
import com.ellenor.ellenor.utils.BitmapUtils;
import com.ellenor.ellenor.utils.FileUtils;
import com.ellenor.ellenor.utils.PictureChooserUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.LoaderView;
import com.sellevex.toolkit.utils.ListUtils;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BoxEditFragment extends BaseFragment {

    /**
     * onActivityResult matches this code to pick out the location result; every result is also
     * handed to the picture chooser first.
     */
    private static final int REQUEST_CHOOSE_LOCATION = 2000;
    private GoogleMap mMap;
    @Nullable
    BoxUser mBoxEdit;
    private LoaderView mLoader;
    /**
     * BoxEditFragmentBuilder.injectArguments sets this from the "boxEditUid" argument; it is the
     * uid posted in EventBoxGet.
     */
    @Arg
    String mBoxEditUid;

    @InjectView(R.id.fgb__fragment_box_edit_map_view)
    protected MapView mMapView;
    @InjectView(R.id.fgb__fragment_box_edit_title_text_view)
    protected EditText mTitleEditText;
    @InjectView(R.id.fgb__fragment_box_edit_description_text_view)
    protected TextView mDescriptionTextView;
    @InjectView(R.id.fgb__fragment_box_edit_content_description_text_view)
    protected TextView mContentDescriptionTextView;
    @InjectView(R.id.fgb__fragment_box_edit_picture_text_view)
    protected TextView mPictureTextView;
    private PictureChooserUtils mPictureChooserUtils;
    /**
     * Pictures picked in this session but not yet uploaded. The count shown adds them to the box's
     * stored URLs, e.g. 2 saved URLs plus 1 new bitmap shows 3.
     */
    private ArrayList<Bitmap> mBitmapList;
    /**
     * Set only after a successful edit; until then a back press asks for confirmation before
     * leaving.
     */
    private boolean mHasSend = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mBitmapList = new ArrayList<>();

        mPictureChooserUtils = new PictureChooserUtils(this);
        // The result is handled on the UI thread because it updates mPictureTextView. A pick is
        // ignored when no image came back or the box has not loaded yet.
        mPictureChooserUtils.setOnPictureListener(new PictureChooserUtils.OnPictureListener() {
            @Override
            public void onPicture(final ChosenImage chosenImage) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chosenImage != null) {
                            if (mBoxEdit != null) {
                                // Only the thumbnail is kept as a bitmap, and it is what updateBox
                                // later writes to a file and uploads.
                                mBitmapList.add(BitmapUtils.createBitmapFromFile(chosenImage.getFileThumbnail()));

                                int nbPicture = 0;
                                if (mBoxEdit.getPictureList() != null) {
                                    nbPicture = mBoxEdit.getPictureList().size();
                                }
                                mPictureTextView.setText(getString(R.string.fgb__box_gallery_button_format, mBitmapList.size() + nbPicture));
                            }
                        }
                    }
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgb__fragment_box_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // setUpMapIfNeeded can leave mMap null; then map taps open no location picker, though the
        // location control still does.
        setUpMapIfNeeded(savedInstanceState);
        if (mMap != null) {
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    startActivityForResult(BoxChooseLocationActivity.createIntent(getActivity(), mBoxEdit), REQUEST_CHOOSE_LOCATION);
                }
            });
        }

        // Typing writes straight into mBoxEdit, so the title needs no separate save step. Text
        // typed before the box loads is not kept, and updateView overwrites the field once the box
        // arrives.
        mTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mBoxEdit != null) {
                    mBoxEdit.setTitle(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Nothing
            }
        });

        // The loader covers the screen until the details answer arrives, and onBoxDetailsFetch
        // cancels it.
        mLoader = new LoaderView.Builder(getActivity()).build();
        mLoader.show();
        BusProvider.getBus().post(new EventBoxGet(mBoxEditUid));
    }

    @Subscribe
    public void onBoxDetailsFetch(AnswerGetBoxDetails answer) {
        mLoader.cancel();
        // Replaces any earlier box, so edits made to a previous instance are dropped; updateView
        // then repaints every field from the new one.
        mBoxEdit = answer.getBoxUser();
        updateView();
    }

    @Override
    public void onBackPress() {
        // Before a successful save, back goes through showCancelDialog instead of leaving.
        if (!mHasSend) {
            showCancelDialog();
        } else {
            super.onBackPress();
        }
    }

    @OnClick(R.id.fgb__fragment_box_edit_edit_button)
    public void onClickEdit() {
        if (mBoxEdit != null) {
            // canEdit decides whether the box may be sent. Otherwise getEditError supplies the
            // dialog's title and message, and nothing is shown when it returns null.
            if (mBoxEdit.canEdit(getActivity())) {
                updateBox();
            } else {
                Box.BoxError error = mBoxEdit.getEditError(getActivity());
                if (error != null) {
                    getDialog(error.getTitle(), error.getDescription()).show();
                }
            }
        }
    }

    private void updateBox() {
        // A new loader with send, success and error messages replaces the previous one, so
        // onBoxEditd completes this one.
        mLoader = new LoaderView.Builder(getActivity())
                .loadMessage(R.string.fgb__box_edit_send_progress_title)
                .success(R.string.fgb__box_edit_success_title)
                .error(R.string.fgb__box_edit_error_message)
                .build();
        mLoader.show();

        // mBitmapList is created in onCreate, so this branch runs even with no new pictures and
        // then posts an empty file list.
        if (mBitmapList != null) {
            try {
                ArrayList<NetworkFile> networkFileList = new ArrayList<>();
                for (int i = 0; i < mBitmapList.size(); i++) {
                    // Each bitmap is written to a file named from its index, e.g. "0" and "1", so
                    // files from one save get distinct names.
                    networkFileList.add(new NetworkFile(FileUtils.createFileForBitmap(getActivity(), "" + i, mBitmapList.get(i))));
                }
                BusProvider.getBus().post(new EventUploadFiles(networkFileList));
            } catch (IOException e) {
                BusProvider.getBus().post(new EventEditEllenor(mBoxEdit));
            }
        } else {
            BusProvider.getBus().post(new EventEditEllenor(mBoxEdit));
        }
    }

    @Subscribe
    public void onPictureUploaded(AnswerUploadFiles answer) {
        if (mBoxEdit != null) {
            // A null photo list sends the box with only its existing pictures and keeps the
            // bitmaps for the next attempt.
            if (answer.getListPhoto() == null) {
                BusProvider.getBus().post(new EventEditEllenor(mBoxEdit));
            } else {
                // Each returned Photo is reduced to its URL, in the order of the answer.
                List<String> picturesUrls = ListUtils.createListString(answer.getListPhoto(), new ListUtils.Formatter<Photo>() {
                    @Override
                    public String getString(Photo object) {
                        return object.getUrl();
                    }
                });

                // A box with no picture list gets an empty one first, so addAll has a list to add
                // to.
                if (mBoxEdit.getPictureList() == null) {
                    mBoxEdit.setPictureList(new ArrayList<String>());
                }
                mBoxEdit.getPictureList().addAll(new ArrayList<String>(picturesUrls));
                // The uploaded bitmaps are now among the box's URLs: a retry uploads only new picks.
                mBitmapList.clear();
                BusProvider.getBus().post(new EventEditEllenor(mBoxEdit));
            }
        }
    }

    @Subscribe
    public void onBoxEditd(AnswerBoxEdited answer) {
        if (mLoader != null) {
            // Navigation and the error dialog wait for the loader's closing animation, which
            // reports the outcome back.
            mLoader.onComplete(answer.isSuccess(), new LoaderView.OnAnimationEnd() {
                @Override
                public void onAnimationEnd(boolean isSuccess) {
                    Twig.e("BoxCreateFragment", "isSuccess : " + isSuccess);
                    if (isSuccess) {
                        // Going up to MainActivity leaves the screen; mHasSend then lets a later
                        // back press skip the confirmation.
                        NavUtils.navigateUpTo(getActivity(), MainActivity.createIntent(getActivity()));
                        mHasSend = true;
                    } else {
                        // On failure the edited box and any unsent bitmaps stay in memory for
                        // another try.
                        getDialog(R.string.fgb__box_edit_error_title, R.string.fgb__box_edit_error_message).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.fgb__fragment_box_create_edit_location)
    public void onClickLocationEdit() {
        // The picker gets the current box, which is still null before the details load; its result
        // returns through onActivityResult.
        startActivityForResult(BoxChooseLocationActivity.createIntent(getActivity(), mBoxEdit), REQUEST_CHOOSE_LOCATION);
    }

    /**
     * Repaints every field from mBoxEdit. The content label keeps its old text when the box has no
     * content, and the map pin is moved back to the box's coordinates.
     */
    private void updateView() {
        if (mBoxEdit != null) {
            Twig.e("BoxEditFragment", "mBoxEdit : " + mBoxEdit);
            if (mBoxEdit.getContent() != null) {
                mContentDescriptionTextView.setText(mBoxEdit.getContent().getText());
            }
            mTitleEditText.setText(mBoxEdit.getTitle());
            mDescriptionTextView.setText(mBoxEdit.getDescription());
            int nbPicture = 0;
            if (mBoxEdit.getPictureList() != null) {
                nbPicture = mBoxEdit.getPictureList().size();
            }
            // Same count as after a pick: stored URLs plus unsent bitmaps.
            mPictureTextView.setText(getString(R.string.fgb__box_gallery_button_format, mBitmapList.size() + nbPicture));

            //Update map
            updatePinLocation(mBoxEdit.getLocation().getCoordinates());
        }
    }

    @OnClick(R.id.fgb__fragment_box_edit_description_text_view)
    public void onDescriptionClick() {
        if (mBoxEdit != null) {
            // The dialog edits the text in its own field; only OK writes it to the box and
            // repaints the screen.
            final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.fgb__box_creation_description_placeholder)
                    .customView(R.layout.fgb__dialog_box_description, false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            String text = ((EditText) dialog.getCustomView()).getText().toString();
                            mBoxEdit.setDescription(text);
                            updateView();
                        }

                    })
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .build();
            materialDialog.show();
            ((EditText) materialDialog.getCustomView()).setText(mBoxEdit.getDescription());
        }
    }

    @OnClick(R.id.fgb__fragment_box_edit_content_description_text_view)
    public void onContentDescriptionClick() {
        if (mBoxEdit != null) {
            // A box without content gets an empty BoxContent, so the dialog has an object to write
            // into. The new object stays on the box even if the dialog is cancelled.
            if (mBoxEdit.getContent() == null) {
                mBoxEdit.setContent(new BoxContent());
            }
            final BoxContent content = mBoxEdit.getContent();

            final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.fgb__box_creation_content_text_title)
                    .customView(R.layout.fgb__dialog_box_description, false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            String text = ((EditText) materialDialog.getCustomView()).getText().toString();
                            content.setText(text);
                            // Only the content label is updated here; calling updateView would
                            // also reset the other fields and move the map camera.
                            mContentDescriptionTextView.setText(text);
                        }
                    })
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .build();
            materialDialog.show();
            ((EditText) materialDialog.getCustomView()).setText(content.getText());
        }
    }

    @OnClick(R.id.fgb__fragment_box_edit_picture_text_view)
    public void onClickPictures() {
        // onActivityResult hands every activity result to this chooser.
        mPictureChooserUtils.showPicturePicker();
    }

    /**
     * Centres the camera on the coordinates at zoom 17 and redraws a single marker. The map is
     * cleared first so old pins do not pile up, and the icon shows whether the box is private or
     * public. Nothing happens without a loaded box and a map.
     */
    private void updatePinLocation(Coordinates coordinates) {
        if (mBoxEdit != null && mMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinates.getLatLng(), 17);
            mMap.moveCamera(cameraUpdate);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(mBoxEdit.isPrivate() ? R.drawable.fgb__pin_private_close : R.drawable.fgb__pin_public_close));
            markerOptions.position(coordinates.getLatLng());

            mMap.clear();
            mMap.addMarker(markerOptions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the picture chooser before the location code is checked, so picture
        // picks and location choices share this entry point.
        mPictureChooserUtils.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned box replaces mBoxEdit entirely, not just its location.
                    mBoxEdit = (BoxUser) data.getParcelableExtra(BoxLocationFragment.RESULT_BOX);
                    updatePinLocation(mBoxEdit.getLocation().getCoordinates());
                }
                break;
        }
        // Runs for every request code, so fields are refreshed after a picture result as well as
        // after a location pick.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the fragment's lifecycle forwarded by hand; onResume, onPause, onLowMemory
        // and the destroy methods each do this.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // onDestroyView destroys the map view and ButterKnife.reset nulls this field, so it is
        // already null here once the view was made.
        if (mMapView!=null){
            mMapView.onDestroy();
        }
        // The chooser is released here rather than in onDestroyView because it was created in
        // onCreate.
        mPictureChooserUtils.onDestroy();
        mMap = null;
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    private void setUpMapIfNeeded(Bundle savedInstanceState) {
        // onCreate and onResume are forwarded at once because the map view only exists after the
        // fragment's own onCreate; the saved state lets the map view restore itself.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        // MapsInitializer prepares the Maps classes, such as BitmapDescriptorFactory, before they
        // are used. getMap can return null, e.g. when Play services are unavailable, so callers
        // check mMap.
        MapsInitializer.initialize(getActivity());
        mMap = mMapView.getMap();

        if (mMap != null) {
            mMap.setMyLocationEnabled(true);
            mMap.setBuildingsEnabled(false);
            mMap.setIndoorEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);

            // The map type comes from the saved MAP_MODE preference and defaults to a normal map.
            mMap.setMapType(PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT)
                    .getInt(PreferencesManager.DefaultPreferencesKey.MAP_MODE, GoogleMap.MAP_TYPE_NORMAL));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view goes with the layout, before ButterKnife.reset nulls the field.
        mMapView.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fgb__menu_edit_box, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.fgb__menu_edit_box_delete:
                showDeleteDialog();
                break;
        }
        // Delete is handled, but the item still falls through to the superclass, whose return
        // value is used.
        return super.onOptionsItemSelected(item);
    }

    private void showDeleteDialog() {
        // The positive button repeats the title text and is tinted with the destructive colour;
        // only it triggers deleteBox.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__box_edit_delete_confirm_title)
                .content(R.string.fgb__box_edit_delete_confirm_message)
                .positiveText(R.string.fgb__box_edit_delete_confirm_title)
                .positiveColor(getResources().getColor(R.color.fgb__destructive))
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        deleteBox();
                    }
                })
                .show();
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__box_edit_cancel_confirm_title)
                .positiveText(R.string.fgb__box_edit_cancel_confirm_positive)
                .positiveColor(getResources().getColor(R.color.fgb__destructive))
                .negativeText(R.string.fgb__box_edit_cancel_confirm_negative)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Confirming finishes the whole activity, discarding unsent edits and
                        // bitmaps.
                        getActivity().finish();
                    }
                })
                .content(R.string.fgb__box_edit_cancel_confirm_message)
                .build()
                .show();
    }

    private void deleteBox() {
        // Replaces mLoader with a plain loader, which onBoxDeleted completes.
        mLoader = new LoaderView.Builder(getActivity()).build();
        mLoader.show();
        BusProvider.getBus().post(new EventDeleteBox(mBoxEdit));
    }

    @Subscribe
    public void onBoxDeleted(AnswerBoxDelete answer) {
        // Relies on mLoader being the loader built in deleteBox.
        mLoader.onComplete(answer.isSuccess(), new LoaderView.OnAnimationEnd() {
            @Override
            public void onAnimationEnd(boolean isSuccess) {
                // On failure the loader's own animation is the only feedback, and the screen stays
                // open.
                if (isSuccess) {
                    NavUtils.navigateUpTo(getActivity(), MainActivity.createIntent(getActivity()));
                }
            }
        });
    }
}
