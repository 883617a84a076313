/*
 * Drives the form for creating a box: it holds a BoxCreation model, fills it from text fields,
 * dialogs, date and time pickers, a map pin and child activities, and redraws it through
 * updateView after each change. Location comes from the event bus: an EventLocation request is
 * posted when the view is created, and the first AnswerLocation fix is used if the model has no
 * location yet. Sending is a bus round trip: picked bitmaps are written to files and posted for
 * upload, the upload answer adds picture URLs to the content and posts creation, and the creation
 * answer ends the loader and either navigates up or shows an error. The MapView needs its
 * lifecycle forwarded by hand, and the injected views only exist between onCreateView and
 * onDestroyView.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.datetimepicker.date.DatePickerDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerUploadFiles;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.ellenor.ellenor.bus.events.EventLocation;
import com.ellenor.ellenor.bus.events.net.EventCreateEllenor;
import com.ellenor.ellenor.bus.events.net.EventUploadFiles;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.box.BoxChooseLocationActivity;
import com.ellenor.ellenor.gui.activities.box.PeopleEmailListActivity;
import com.ellenor.ellenor.gui.activities.box.PeopleSelectorActivity;
import com.ellenor.ellenor.gui.dialogs.IntervalTimePickerDialog;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.DatePickerButton;
import com.ellenor.ellenor.managers.PreferencesManager;
import com.ellenor.ellenor.models.BoxPicture;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Location;
import com.ellenor.ellenor.models.Photo;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxContent;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.network.requests.NetworkFile;
import com.ellenor.ellenor.utils.BitmapUtils;
import com.ellenor.ellenor.utils.DateUtils;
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
import com.sellevex.toolkit.helpers.UiHelper;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.LoaderView;
import com.sellevex.toolkit.utils.ListUtils;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Serves as the date-set listener for both the start and the end DatePickerDialog. onDateSet tells
 * them apart by the tag each one was shown with.
 */
public class BoxCreateFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * The annotated view fields are set by BoxCreateFragment$$ViewInjector when onCreateView runs
     * and nulled again in onDestroyView, so they may only be used while the view exists.
     */
    @InjectView(R.id.fgb__fragment_box_create_map_view)
    protected MapView mMapView;
    @InjectView(R.id.fgb__fragment_box_create_recipient_text_view)
    protected TextView mRecipientTextView;
    @InjectView(R.id.fgb__fragment_box_create_invitees_text_view)
    protected TextView mInviteesTextView;
    @InjectView(R.id.fgb__fragment_box_create_title_text_view)
    protected EditText mTitleTextView;
    @InjectView(R.id.fgb__fragment_box_create_description_text_view)
    protected TextView mDescriptionTextView;
    @InjectView(R.id.fgb__fragment_box_create_content_description_text_view)
    protected TextView mContentDescriptionTextView;
    @InjectView(R.id.fgb__fragment_box_create_picture_text_view)
    protected TextView mPicturesView;
    @InjectView(R.id.fgb__fragment_box_create_start_text_picker_view)
    protected DatePickerButton mStartDatePickerView;
    @InjectView(R.id.fgb__fragment_box_create_end_text_picker_view)
    protected DatePickerButton mEndDatePickerView;
    @InjectView(R.id.fgb__fragment_box_create_tags_text_view)
    protected TextView mTagsTextView;
    @InjectView(R.id.fgb__fragment_box_create_always_active_layout)
    protected ViewGroup mNeverExpirationViewGroup;
    @InjectView(R.id.fgb__fragment_box_create_always_active_check_box)
    protected CheckBox mNeverExpirationCheckBox;
    @InjectView(R.id.fgb__fragment_box_create_footer_text_view)
    protected TextView mFooterTextView;
    @InjectView(R.id.fgb__fragment_box_create_create_button)
    protected Button mCreateButton;
    @InjectView(R.id.fgb__fragment_box_create_recipients_header)
    protected View mRecipientsHeader;

    /**
     * Request codes for the child activities. onActivityResult switches on them after first
     * handing every result to the picture chooser.
     */
    private static final int REQUEST_CHOOSE_RECIPIENTS = 1000;
    private static final int REQUEST_ADD_INVITEES = 1001;
    private static final int REQUEST_CHOOSE_LOCATION = 2000;
    /**
     * Fragment tags given to the date dialogs in show() and compared again in onDateSet to decide
     * which date was picked.
     */
    private static final String TAG_DIALOG_START_DATE_PICKER = "start_dialog_picker_date";
    private static final String TAG_DIALOG_START_DATE_TIME_PICKER = "start_dialog_picker_date_time";
    private static final String TAG_DIALOG_END_DATE_PICKER = "end_dialog_picker_date";
    private static final String TAG_DIALOG_END_DATE_TIME_PICKER = "end_dialog_picker_date_time";

    /**
     * Stays null when the MapView returns no map; every use below checks it first.
     */
    private GoogleMap mMap;
    /**
     * Optional argument. onCreate replaces it with the result of BoxCreation.initialize, and the
     * location chooser can replace it again with the box it returns, so the rest of the fragment
     * treats it as non-null.
     */
    @Arg(required = false)
    BoxCreation mBoxCreation;
    /**
     * Built once in onCreate, so their minimum dates are the ones computed at that moment, not
     * when the dialog is opened.
     */
    private DatePickerDialog mStartPickerDialog;
    private DatePickerDialog mEndPickerDialog;
    private PictureChooserUtils mPictureChooserUtils;
    /**
     * Thumbnails in the order they were picked; the index of each becomes its file name when
     * sendBox writes them out.
     */
    private ArrayList<Bitmap> mBitmapList;
    private LoaderView mLoader;
    /**
     * Set only after a successful creation animation; until then onBackPress asks for confirmation
     * before leaving.
     */
    private boolean mHasSend;
    /**
     * Preselected rows for the tags dialog, seeded from the model's categories and replaced by
     * each confirmed selection.
     */
    private Integer[] mCategoriesSelectedIndexes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picked images come back through onPicture, and onActivityResult forwards every activity
        // result to this chooser.
        mPictureChooserUtils = new PictureChooserUtils(this);
        mPictureChooserUtils.setOnPictureListener(new PictureChooserUtils.OnPictureListener() {
            @Override
            public void onPicture(final ChosenImage chosenImage) {
                // Switches to the UI thread before changing mBitmapList and the label, so the list
                // is only modified there. A null image is ignored.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Twig.e("BoxCreateFragment", " : ");
                        if (chosenImage != null)
                        {
                            // Only the decoded thumbnail file is kept, and the label shows the
                            // running count; for example, the third pick formats the button text
                            // with 3.
                            mBitmapList.add(BitmapUtils.createBitmapFromFile(chosenImage.getFileThumbnail()));
                            mPicturesView.setText(getString(R.string.fgb__box_gallery_button_format, mBitmapList.size()));
                        }
                    }
                });
            }
        });
        setHasOptionsMenu(true);
        // Must run before the dates below are set, since they are stored on whatever object
        // initialize returns.
        mBoxCreation = BoxCreation.initialize(mBoxCreation);
        mBitmapList = new ArrayList<>();
        DateTime now = new DateTime();
        // Rounds the current minute down to a quarter hour with integer division. At 14:37, 37 /
        // 15 = 2 and 2 * 15 = 30, giving 14:30; seconds and milliseconds are left as they were.
        DateTime startDate = now.withMinuteOfHour(((now.getMinuteOfHour() / 15) * 15));
        // The end is two hours later with the same rounded minute, so 14:37 gives 16:30.
        DateTime endDate = now.plusHours(2).withMinuteOfHour(((now.getMinuteOfHour() / 15) * 15));
        mBoxCreation.setActivationDateTime(startDate);
        mBoxCreation.setDeactivationDateTime(endDate);
        // Joda months run 1 to 12 while the dialog takes 0 to 11, so March (3) is passed as 2;
        // onDateSet adds the 1 back.
        mStartPickerDialog = DatePickerDialog.newInstance(this, startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
        // Start dates before the moment onCreate ran are blocked. The end dialog below uses one
        // hour after that moment as its minimum.
        mStartPickerDialog.setMinDate(DateTime.now().toGregorianCalendar());

        mEndPickerDialog = DatePickerDialog.newInstance(this, endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
        mEndPickerDialog.setMinDate(DateTime.now().plusHours(1).toGregorianCalendar());

        // Converts the model's categories into row positions, so the tags dialog opens with them
        // checked.
        List<Integer> indexes = Box.Category.getIndexesOf(mBoxCreation.getCategoryList());
        mCategoriesSelectedIndexes = indexes.toArray(new Integer[indexes.size()]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment's container receives the returned view
        // separately. It then binds the annotated fields and click handlers to it.
        View view = inflater.inflate(R.layout.fgb__fragment_box_create, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Formats the current time in the default locale's short style and treats it as 24-hour unless
     * the text contains " AM" or " PM" with a leading space. For example, "2:05 PM" gives false
     * and "14:05" gives true.
     */
    public static boolean is24HourLocale() {
        String output = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(new Date());
        return !output.contains(" AM") && !output.contains(" PM");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        boolean defaultPrivate = false;
        super.onViewCreated(view, savedInstanceState);
        // Sets up the map first, since the click listener and pin placement below both need mMap.
        setUpMapIfNeeded(savedInstanceState);
        // Asks for the current position; the reply arrives as an AnswerLocation in
        // onLocationUpdate.
        BusProvider.getBus().post(new EventLocation());
        if (mMap != null) {
            // Any tap on the map opens the location chooser with the current model; its result
            // comes back under REQUEST_CHOOSE_LOCATION.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    startActivityForResult(BoxChooseLocationActivity.createIntent(getActivity(), mBoxCreation), REQUEST_CHOOSE_LOCATION);
                }
            });
        }
        // A box that arrives with a location gets its pin at once, and onLocationUpdate then
        // leaves that location alone.
        if (mBoxCreation.getLocation() != null) {
            updatePinLocation(mBoxCreation.getLocation().getCoordinates());
        }
        // Public boxes hide the recipient header and the recipient and invitee rows, and show the
        // tags row and the never-expire row. Every other type gets the opposite.
        mRecipientsHeader.setVisibility(mBoxCreation.getType() == BoxCreation.Type.PUBLIC ? View.GONE : View.VISIBLE);
        mRecipientTextView.setVisibility(mBoxCreation.getType() == BoxCreation.Type.PUBLIC ? View.GONE : View.VISIBLE);
        mInviteesTextView.setVisibility(mBoxCreation.getType() == BoxCreation.Type.PUBLIC ? View.GONE : View.VISIBLE);
        mTagsTextView.setVisibility(mBoxCreation.getType() == BoxCreation.Type.PUBLIC ? View.VISIBLE : View.GONE);
        mNeverExpirationViewGroup.setVisibility(mBoxCreation.getType() == BoxCreation.Type.PUBLIC ? View.VISIBLE : View.GONE);
        // Checking never-expire only hides the end picker; the stored end date is cleared later,
        // in sendBox.
        mNeverExpirationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mEndDatePickerView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });

        if (mBoxCreation.getType() == BoxCreation.Type.PRIVATE) {
            mFooterTextView.setText(R.string.fgb__box_creation_lifetime_footer_private);
        }

        // Private-type boxes are always marked private; any other type gets defaultPrivate, which
        // is false.
        mBoxCreation.setPrivate(mBoxCreation.getType() == BoxCreation.Type.PRIVATE ? true : defaultPrivate);

        // Copies every edit of the title field into the model, so no separate read is needed at
        // send time.
        mTitleTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBoxCreation.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updateView();
    }

    @Subscribe
    public void onLocationUpdate(AnswerLocation answerLocation) {
        // Only the first fix is used. Once a location is stored on the model this condition fails,
        // so later answers, and boxes that already had a location, are left as they are.
        if (answerLocation.getCoordinates() != null && mBoxCreation.getLocation() == null) {
            if (mMap != null) {
                updatePinLocation(answerLocation.getCoordinates());
            }
            Twig.e("BoxCreateFragment", " : ");
            Location location = new Location();
            location.setCoordinates(answerLocation.getCoordinates());
            mBoxCreation.setLocation(location);
            updateView();
        }
    }

    @Override
    public void onBackPress() {
        // Before a box has been sent, back asks for confirmation; after mHasSend is set, the base
        // class handles it.
        if (!mHasSend) {
            showCancelDialog();
        } else {
            super.onBackPress();
        }
    }

    @Subscribe
    public void onBoxUpdated(EventBoxChanged eventBoxChanged) {
        updateView();
    }

    @OnClick(R.id.fgb__fragment_box_create_create_button)
    public void onClickCreate() {
        // canSend decides whether to start the upload. Otherwise the model's creation error, if
        // any, is shown as a dialog with its title and description.
        if (mBoxCreation.canSend(getActivity())) {
            sendBox();
        } else {
            Box.BoxError error = mBoxCreation.getCreationError(getActivity());
            if (error != null) {
                getDialog(error.getTitle(), error.getDescription()).show();
            }
        }
    }

    @OnClick(R.id.fgb__fragment_box_create_edit_location)
    public void onClickLocationEdit() {
        startActivityForResult(BoxChooseLocationActivity.createIntent(getActivity(), mBoxCreation), REQUEST_CHOOSE_LOCATION);
    }

    private void sendBox() {
        // The loader is kept in mLoader so onBoxCreated can finish its animation with the server's
        // result.
        mLoader = new LoaderView.Builder(getActivity())
                .loadMessage(R.string.fgb__box_creation_send_progress_title)
                .success(R.string.fgb__box_creation_success_title)
                .error(R.string.fgb__box_creation_send_error_message)
                .build();
        mLoader.show();
        // Stays disabled until onBoxCreated, so the button cannot start a second send while this
        // one is pending.
        mCreateButton.setEnabled(false);
        // A never-expiring box is sent with no deactivation date.
        if (mNeverExpirationCheckBox.isChecked()) {
            mBoxCreation.setDeactivationDateTime(null);
        }
        // Each bitmap is written to a file named by its index (0, 1, ...), and the whole list is
        // posted for upload, even when it is empty. The upload answer continues in
        // onPictureUploaded.
        if (mBitmapList != null) {
            try {
                ArrayList<NetworkFile> networkFileList = new ArrayList<>();
                for (int i = 0; i < mBitmapList.size(); i++) {
                    networkFileList.add(new NetworkFile(FileUtils.createFileForBitmap(getActivity(), "" + i, mBitmapList.get(i))));
                }
                BusProvider.getBus().post(new EventUploadFiles(networkFileList));
            } catch (IOException e) {
                BusProvider.getBus().post(new EventCreateEllenor(mBoxCreation));
            }
        } else {
            BusProvider.getBus().post(new EventCreateEllenor(mBoxCreation));
        }
    }

    @Subscribe
    public void onPictureUploaded(AnswerUploadFiles answerUploadFiles) {
        // A null photo list creates the box without pictures. Otherwise each uploaded photo
        // becomes a BoxPicture holding only its URL.
        if (answerUploadFiles.getListPhoto() == null) {
            BusProvider.getBus().post(new EventCreateEllenor(mBoxCreation));
        } else {
            List<BoxPicture> picturesUrls = ListUtils.createListObject(answerUploadFiles.getListPhoto(), new ListUtils.Instanciator<BoxPicture, Photo>() {
                @Override
                public BoxPicture instanciate(Photo photo) {
                    return new BoxPicture(photo.getUrl(), null, null);
                }
            });

            // Content is created on demand, and the new picture list replaces any list already on
            // it.
            if (mBoxCreation.getContent() == null) {
                mBoxCreation.setContent(new BoxContent());
            }
            mBoxCreation.getContent().setBoxPictureList(new ArrayList<>(picturesUrls));
            BusProvider.getBus().post(new EventCreateEllenor(mBoxCreation));
        }
    }

    @Subscribe
    public void onBoxCreated(AnswerBoxCreated answerBoxCreated) {
        Twig.e("BoxCreateFragment", "answerBoxCreated : " + answerBoxCreated.isSuccess());
        // Re-enables the create button before the result animation, so a failed send can be
        // retried.
        mCreateButton.setEnabled(true);
        mLoader.onComplete(answerBoxCreated.isSuccess(), new LoaderView.OnAnimationEnd() {
            @Override
            public void onAnimationEnd(boolean isSuccess) {
                Twig.e("BoxCreateFragment", "isSuccess : " + isSuccess);
                if (isSuccess) {
                    // On success the app returns to MainActivity and mHasSend is set. On failure
                    // an error dialog is shown and the form stays as it was.
                    NavUtils.navigateUpTo(getActivity(), MainActivity.createIntent(getActivity()));
                    mHasSend = true;
                } else {
                    getDialog(R.string.fgb__box_creation_send_error_title, R.string.fgb__box_creation_send_error_message).show();
                }
            }
        });
    }

    /**
     * Pushes the model into every display field. It is called after each change, so it only reads
     * from mBoxCreation and never writes to it.
     */
    private void updateView() {
        updateCategoriesWith(mBoxCreation.getCategoryList());
        if (mBoxCreation.getContent() != null) {
            mContentDescriptionTextView.setText(mBoxCreation.getContent().getText());
        }
        mDescriptionTextView.setText(mBoxCreation.getDescription());

        // The recipient label is the count followed by the section title; for example, 2
        // recipients gives "2 " plus that title.
        mRecipientTextView.setText(mBoxCreation.getRecipientsList().size() + " " + getString(R.string.fgb__box_creation_recipients_section_title));

        int size = mBoxCreation.getInvitedList().size();
        int stringResId;
        // Picks the invitee string by count: 0 uses the placeholder, 1 the singular format and 3
        // the plural format, each filled with the count.
        if (size == 0) {
            stringResId = R.string.fgb__box_creation_invitees_placeholder;
        } else if (size == 1) {
            stringResId = R.string.fgb__box_creation_invitees_format;
        } else {
            stringResId = R.string.fgb__box_creation_invitees_plural_format;
        }
        mInviteesTextView.setText(String.format(getString(stringResId), size));

        // A start equal to the current instant is shown as the 'now' text; any other start is
        // printed in short date-time form.
        if (mBoxCreation.getActivationDateTime() != null ) {
            if (mBoxCreation.getActivationDateTime().isEqualNow()) {
                mStartDatePickerView.setValueText(getString(R.string.fgb__box_creation_lifetime_start_now));
            } else {
                mStartDatePickerView.setValueText(DateUtils.printDateTimeShort(mBoxCreation.getActivationDateTime().toDateTime()));
            }
        }

        // The end date is null once sendBox has cleared it for a never-expiring box, in which case
        // the label is left unchanged.
        if (mBoxCreation.getDeactivationDateTime() != null) {
            if (mBoxCreation.getDeactivationDateTime().isBefore(DateTime.now().plus(23L))) {
                mEndDatePickerView.setValueText(DateUtils.printDateTimeShort(mBoxCreation.getDeactivationDateTime().toDateTime()));
            } else {
                mEndDatePickerView.setValueText(DateUtils.printDateTimeShort(mBoxCreation.getDeactivationDateTime().toDateTime()));
            }
        }

        updateCategoriesWith(mBoxCreation.getCategoryList());
    }

    @OnClick(R.id.fgb__fragment_box_create_description_text_view)
    public void onDescriptionClick() {
        // The dialog's custom view must be the EditText read back on OK. Confirming stores its
        // text as the description, while cancel changes nothing.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__box_creation_description_placeholder)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        UiHelper.showKeyboard(getActivity(), mDescriptionTextView);
                    }
                })
                .customView(R.layout.fgb__dialog_box_description, true)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        String s = ((EditText) dialog.getCustomView()).getText().toString();
                        mBoxCreation.setDescription(s);
                        updateView();
                    }
                })
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .build().show();
    }

    @OnClick(R.id.fgb__fragment_box_create_content_description_text_view)
    public void onContentDescriptionClick() {
        // Uses the same input layout as the description dialog. On OK the text goes into the box
        // content, which is created first if the model has none.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__box_creation_content_text_title)
                .customView(R.layout.fgb__dialog_box_description, true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        UiHelper.showKeyboard(getActivity(), mContentDescriptionTextView);
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        String s = ((EditText) materialDialog.getCustomView()).getText().toString();
                        if (mBoxCreation.getContent() == null) {
                            mBoxCreation.setContent(new BoxContent());
                        }
                        mBoxCreation.getContent().setText(s);
                        mBoxCreation.setContent(mBoxCreation.getContent());
                        updateView();
                    }
                })
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .build().show();
    }

    @OnClick(R.id.fgb__fragment_box_create_recipient_text_view)
    public void onClickRecipients() {
        // The selector receives a new list copied from the model, so changes it makes only reach
        // the model through onActivityResult.
        startActivityForResult(PeopleSelectorActivity.createIntent(getActivity(), new ArrayList<>(mBoxCreation.getRecipientsList())), REQUEST_CHOOSE_RECIPIENTS);
    }

    @OnClick(R.id.fgb__fragment_box_create_invitees_text_view)
    public void onClickInvitees() {
        startActivityForResult(PeopleEmailListActivity.createIntent(getActivity(), new ArrayList<>(mBoxCreation.getInvitedList())), REQUEST_ADD_INVITEES);
    }

    @OnClick(R.id.fgb__fragment_box_create_picture_text_view)
    public void onClickPictures() {
        // The picked image arrives later through the listener set in onCreate.
        mPictureChooserUtils.showPicturePicker();
    }

    @OnClick(R.id.fgb__fragment_box_create_start_text_picker_view)
    public void onClickDateStart() {
        // Shown with the tag that onDateSet switches on; picking a date then opens the matching
        // time dialog.
        mStartPickerDialog.show(getActivity().getFragmentManager(), TAG_DIALOG_START_DATE_PICKER);
    }

    @OnClick(R.id.fgb__fragment_box_create_end_text_picker_view)
    public void onClickDateEnd() {
        mEndPickerDialog.show(getActivity().getFragmentManager(), TAG_DIALOG_END_DATE_PICKER);
    }

    @OnClick(R.id.fgb__fragment_box_create_tags_text_view)
    public void onTagsClick() {
        // Row positions in this list are what mCategoriesSelectedIndexes holds and what
        // getTagsWithoutStaffFromIndexes turns back into categories, so both must follow this same
        // order.
        final List<String> tags = Box.Category.getLocalisedTagsWihoutStaffList();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__box_creation_missing_categories_alert_message)
                .itemsCallbackMultiChoice(mCategoriesSelectedIndexes, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] indexes, CharSequence[] charSequences) {
                        // Keeps the chosen positions for the next opening of the dialog and stores
                        // the matching categories on the model.
                        mCategoriesSelectedIndexes = indexes;
                        mBoxCreation.setCategoryList(Box.Category.getTagsWithoutStaffFromIndexes(indexes));
                        updateView();
                        return true;
                    }
                })
                .contentColorRes(R.color.fgb__main_light_green)
                .items(tags.toArray(new String[tags.size()]))
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .build().show();
    }

    /**
     * Joins the localised category names as hashtags, so two categories give "#First #Second "
     * with a trailing space. A null list leaves the label unchanged.
     */
    private void updateCategoriesWith(List<Box.Category> categoryList) {
        if (categoryList != null) {
            String text = "";
            for (Box.Category category : categoryList) {
                text += "#" +getString(category.getDescriptionResId()) + " ";
            }
            mTagsTextView.setText(text);
        }
    }

    /**
     * Centres the camera on the point at zoom 17 and clears the map so only one marker remains. It
     * then adds a pin whose icon depends on whether the box type is private.
     */
    private void updatePinLocation(Coordinates coordinates) {
        if (mMap != null) {
            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(coordinates.getLatLng(), 17F);
            mMap.moveCamera(cameraUpdate);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(mBoxCreation.getType() == BoxCreation.Type.PRIVATE ? R.drawable.fgb__pin_private_close : R.drawable.fgb__pin_public_close));
            markerOptions.position(coordinates.getLatLng());
            mMap.clear();
            mMap.addMarker(markerOptions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture chooser receives every result before the switch below handles the fragment's
        // own request codes.
        mPictureChooserUtils.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_INVITEES:
                // With no result intent the method returns early and skips the final updateView.
                // Otherwise the returned e-mail list replaces the invitees.
                if (data != null) {
                    ArrayList<String> resultEmails = data.getStringArrayListExtra(PeopleEmailListActivity.RESULT_EMAILS);
                    mBoxCreation.setInvitedList(resultEmails);
                } else {
                    return;
                }
                break;
            case REQUEST_CHOOSE_RECIPIENTS:
                if (data != null) {
                    ArrayList<String> resultSelectedPeoples = data.getStringArrayListExtra(PeopleSelectorActivity.RESULT_PEOPLE_SELECTED);
                    mBoxCreation.setRecipientsList(resultSelectedPeoples);
                    updateView();
                } else {
                    return;
                }
                break;
            case REQUEST_CHOOSE_LOCATION:
                // Only a successful result is used. The chooser returns a whole BoxCreation, which
                // replaces the model, and its location moves the pin.
                if (resultCode == Activity.RESULT_OK) {
                    mBoxCreation = data.getParcelableExtra(BoxLocationFragment.RESULT_BOX);
                    updatePinLocation(mBoxCreation.getLocation().getCoordinates());
                }
                break;
        }
        // Refreshes after any handled or unknown request code, except where the cases above return
        // early.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each host lifecycle call forwarded by hand; onResume and onPause here
        // mirror the fragment's own.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // ButterKnife.reset in onDestroyView normally nulls mMapView before this runs, so it is
        // checked before use.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Releases the picture chooser and drops both map references.
        mPictureChooserUtils.onDestroy();
        mMap = null;
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded to the map view like the other lifecycle calls.
        mMapView.onLowMemory();
    }

    private void setUpMapIfNeeded(Bundle savedInstanceState) {
        // Called from onViewCreated, so the map view is created and resumed here once its layout
        // exists. MapsInitializer runs before getMap because the camera and marker factories used
        // later depend on it.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        MapsInitializer.initialize(getActivity());
        // getMap can return null, which leaves mMap null and skips the setup below.
        mMap = mMapView.getMap();
        if (mMap != null) {
            mMap.setMyLocationEnabled(true);
            mMap.setBuildingsEnabled(false);
            mMap.setIndoorEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            // The map type comes from the saved MAP_MODE preference, defaulting to a normal map.
            mMap.setMapType(PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).getInt(PreferencesManager.DefaultPreferencesKey.MAP_MODE, GoogleMap.MAP_TYPE_NORMAL));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view goes with the layout, before the injected view fields are nulled.
        mMapView.onDestroy();
        // Nulls every injected field through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The picked day is stored at midnight; the time dialog that follows sets the hour and
        // minute on it.
        DateTime date = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0);
        switch (datePickerDialog.getTag()) {
            case TAG_DIALOG_START_DATE_PICKER:
                mBoxCreation.setActivationDateTime(date);
                showStartTimeDialog();
                break;
            case TAG_DIALOG_END_DATE_PICKER:
                mBoxCreation.setDeactivationDateTime(date);
                showEndTimeDialog();
                break;
        }
    }

    private void showStartTimeDialog() {

        // The dialog opens at the stored start time and uses 24-hour mode when is24HourLocale says
        // so.
        IntervalTimePickerDialog intervalTimePickerDialog = new IntervalTimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Keeps the date chosen just before and replaces only hour and minute, so the 5th
                // at 00:00 with 9:15 picked becomes the 5th at 09:15.
                mBoxCreation.setActivationDateTime(mBoxCreation.getActivationDateTime().withHourOfDay(hour).withMinuteOfHour(minute));
            }
        }, mBoxCreation.getActivationDateTime().getHourOfDay(), mBoxCreation.getActivationDateTime().getMinuteOfHour(), is24HourLocale());
        intervalTimePickerDialog.updateTime(mBoxCreation.getActivationDateTime().getHourOfDay(), mBoxCreation.getActivationDateTime().getMinuteOfHour());
        intervalTimePickerDialog.show();
    }

    private void showEndTimeDialog() {
        IntervalTimePickerDialog intervalTimePickerDialog = new IntervalTimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Works like the start dialog, applied to the deactivation date.
                mBoxCreation.setDeactivationDateTime(mBoxCreation.getDeactivationDateTime().withHourOfDay(hour).withMinuteOfHour(minute));
            }
        }, mBoxCreation.getDeactivationDateTime().getHourOfDay(), mBoxCreation.getDeactivationDateTime().getMinuteOfHour(), is24HourLocale());
        intervalTimePickerDialog.updateTime(mBoxCreation.getDeactivationDateTime().getHourOfDay(), mBoxCreation.getDeactivationDateTime().getMinuteOfHour());
        intervalTimePickerDialog.show();
    }

    private void showCancelDialog() {
        // Confirming finishes the whole activity; the negative button only closes the dialog and
        // leaves the form as it is.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__box_creation_cancel_confirm_title)
                .positiveText(R.string.fgb__box_creation_cancel_confirm_positive)
                .positiveColor(getResources().getColor(R.color.fgb__destructive))
                .negativeText(R.string.fgb__box_creation_cancel_confirm_negative)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        getActivity().finish();
                    }
                })
                .content(R.string.fgb__box_creation_cancel_confirm_message)
                .build().show();
    }
}
