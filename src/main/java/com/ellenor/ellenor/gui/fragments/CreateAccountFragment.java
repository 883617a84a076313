/*
 * Runs one form in two modes: it creates a new account, or it edits an existing one when
 * mEditAccount is supplied, and onCreate settles the mode once. onViewCreated binds the views,
 * wires the picture, country, date and submit handlers, hides the fields used only for sign-up in
 * edit mode, and fills the form from the given account. Submitting first runs getFormErrorList; a
 * form with no errors shows a loader, then uploadProfilePicture either posts an upload event or
 * posts the edit or creation event at once. Bus answers arrive through the @Subscribe methods: an
 * upload answer leads to the account event carrying the picture URL, and account answers end in
 * handleWsResponse.
 */
package com.ellenor.ellenor.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.datetimepicker.date.DatePickerDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerEditAccount;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.answers.net.AnswerUploadFiles;
import com.ellenor.ellenor.bus.answers.net.AnswerUserAvailability;
import com.ellenor.ellenor.bus.events.net.EventEditAccount;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventUploadFiles;
import com.ellenor.ellenor.bus.events.net.EventUsernameAvailability;
import com.ellenor.ellenor.gui.activities.CountryChooserActivity;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.views.CountryChooserButton;
import com.ellenor.ellenor.gui.views.DatePickerButton;
import com.ellenor.ellenor.gui.views.models.Country;
import com.ellenor.ellenor.gui.views.widgets.UserPictureView;
import com.ellenor.ellenor.managers.CountryManager;
import com.ellenor.ellenor.models.Phone;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.network.requests.NetworkFile;
import com.ellenor.ellenor.utils.BitmapUtils;
import com.ellenor.ellenor.utils.CroutonToast;
import com.ellenor.ellenor.utils.FileUtils;
import com.ellenor.ellenor.utils.PictureChooserUtils;
import com.ellenor.ellenor.utils.StringUtils;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.LoaderView;
import com.sellevex.toolkit.utils.ConverterUtils;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;

/**
 * Implements OnDateSetListener so the date dialog built in onCreate reports the chosen date back
 * through onDateSet.
 */
public class CreateAccountFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Tag under which the birth date dialog is shown in the activity's fragment manager.
     */
    private static final String TAG_DIALOG_DATE_PICKER = "date_picker_dialog";

    private static final String TAG = "CreateAccountFragment";

    @InjectView(R.id.fgb__fragment_create_account_picture_image_view)
    protected UserPictureView mPictureImageView;

    @InjectView(R.id.fgb__fragment_create_account_first_name_edit_text)
    protected EditText mFirstNameEditText;

    @InjectView(R.id.fgb__fragment_create_account_last_name_edit_text)
    protected EditText mLastNameEditText;

    @InjectView(R.id.fgb__fragment_create_account_user_name_edit_text)
    protected EditText mUserNameEditText;

    @InjectView(R.id.fgb__fragment_create_account_password_edit_text)
    protected EditText mPasswordEditText;

    @InjectView(R.id.fgb__fragment_create_account_password_verification_edit_text)
    protected EditText mPasswordRepeatEditText;

    @InjectView(R.id.fgb__fragment_create_account_country_button)
    protected CountryChooserButton mPrefixPickerView;

    @InjectView(R.id.fgb__fragment_create_account_phone_number)
    protected EditText mPhoneEditText;

    @InjectView(R.id.fgb__fragment_create_account_email_edit_text)
    protected EditText mEmailEditText;

    @InjectView(R.id.fgb__fragment_create_account_birth_date_picker_view)
    protected DatePickerButton mBirthDatePickerView;

    @InjectView(R.id.fgb__fragment_create_account_create_button)
    protected Button mSignUpButton;
    /**
     * List of view that is present only {@code mIsEditMode} is set to {@code false}
     */
    @InjectViews({
            R.id.fgb__fragment_create_account_empty_view_separator,
            R.id.fgb__fragment_create_account_user_name_separator,
            R.id.fgb__fragment_create_account_password_separator,
            R.id.fgb__fragment_create_account_password_repeat_separator,
            R.id.fgb__fragment_create_account_separator,
    })
    List<View> mOptionalViews;

    /**
     * Optional argument. When it is absent, onCreate replaces it with an empty NewAccount, so
     * later code reads it without null checks. Its Facebook info, and in one path its avatar URL,
     * are copied into the account sent for creation.
     */
    @Arg(required = false)
    NewAccount mNewAccount;

    /**
     * When this is supplied the fragment runs in edit mode for its whole lifetime.
     */
    @Arg(required = false)
    AccountPrivateInfo mEditAccount;

    /**
     * Today's date, set once in onCreate. The date dialog opens on it, and the age check measures
     * against it.
     */
    private LocalDate mCurrentDate;

    /**
     * Loader shown while a request is pending. handleWsResponse acts only when this is non-null,
     * so answers that arrive before the first submission are ignored.
     */
    private LoaderView mCreationLoader;

    /**
     * Starts false, so create mode rejects the form until an availability answer reports the name
     * free. It holds the last answer received, whichever text that answer was for.
     */
    private boolean mIsUsernameAvailable;

    /**
     * Country used for the phone prefix, set by the chooser result or matched from the edited
     * account's phone. While it is null, getPhoneNumberFromFields builds no Phone.
     */
    private Country mCurrentCountry;

    /**
     * File name used when the chosen bitmap is written out for upload.
     */
    private static final String USER_PICTURE_FILE_NAME = "user_profile_picture";

    private PictureChooserUtils mPictureChooserUtil;

    private DatePickerDialog mDatePickerDialog;

    /**
     * Larger thumbnail of the picture the user picked. Whether it is null decides if an upload is
     * attempted and which success message is shown.
     */
    private Bitmap mPictureBitmap;

    private boolean mIsEditMode;

    /**
     * True only when the last upload answer carried a photo list. showAccountCreatedDialog uses it
     * to warn that a picked picture was not saved.
     */
    private boolean mIsProfilePictureUploaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentDate = new LocalDate();
        // Joda months run 1 to 12 and the dialog takes 0 to 11, hence the minus one. For example,
        // the 15th of March becomes (year, 2, 15); onDateSet adds the one back.
        mDatePickerDialog =
                DatePickerDialog.newInstance(this, mCurrentDate.getYear(), mCurrentDate.getMonthOfYear() - 1, mCurrentDate.getDayOfMonth());
        // The mode is fixed here and never changes afterwards.
        mIsEditMode = mEditAccount != null;

        if (mNewAccount == null) {
            mNewAccount = new NewAccount();
        }

        // The chooser receives picked images through the result forwarding in onActivityResult,
        // and it is released in onDestroy.
        mPictureChooserUtil = new PictureChooserUtils(this);
        mPictureChooserUtil.setOnPictureListener(new PictureChooserUtils.OnPictureListener() {
            @Override
            public void onPicture(final ChosenImage image) {

                // Views are updated on the UI thread. The small thumbnail is displayed and the
                // larger one is kept for upload; a null image leaves any earlier choice as it was.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (image != null) {
                            mPictureImageView.setImageBitmap(BitmapUtils.createBitmapFromFile(image.getFileThumbnailSmall()));
                            mPictureBitmap = BitmapUtils.createBitmapFromFile(image.getFileThumbnail());
                        }
                    }
                });
            }
        });
        getActivity().setTitle(mIsEditMode ? R.string.fgb__edit_profile_title : R.string.fgb__sign_up_title);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgb__fragment_create_account, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPictureChooserUtil.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any listener is attached, because every view field is null until it is
        // injected.
        ButterKnife.inject(this, view);
        mPictureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPictureChooserUtil.showPicturePicker();
            }
        });
        mUserNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change puts a spinner at the right of the username field. The spinner
                // stays until onUserAvailabilty replaces it with a check or a cross.
                CircularProgressDrawable loaderDrawable = new CircularProgressDrawable.Builder(getActivity())
                        .color(getResources().getColor(R.color.fgb__primary))
                        .sweepSpeed(2.0f)
                        .strokeWidth(ConverterUtils.dp2px(getActivity(), 8))
                        .style(CircularProgressDrawable.Style.NORMAL)
                        .build();
                mUserNameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, loaderDrawable, null);
                // Posted for every change, including empty text, and always carries the full
                // current text.
                BusProvider.getBus().post(new EventUsernameAvailability(s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPrefixPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country returns through onActivityResult under this request code.
                startActivityForResult(CountryChooserActivity.createIntent(getActivity()), CountryChooserActivity.REQUEST_CODE_COUNTRY_CHOOSER);
            }
        });

        mBirthDatePickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePickerDialog.show(getActivity().getFragmentManager(), TAG_DIALOG_DATE_PICKER);
            }
        });

        // Preloads the birth date from whichever account matches the mode. setupViewWith sets it
        // again when that account is non-null.
        setBirthDateButton(mIsEditMode ? mEditAccount.getBirthDate() : mNewAccount.getBirthDate());

        mSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrEditAccount();
            }
        });

        // The mode is applied before the form is filled, and both happen after injection.
        setViewMode(mIsEditMode);

        if (!mIsEditMode) {
            // In create mode mNewAccount is non-null here, because onCreate created one if none
            // was passed.
            setupViewWith(mNewAccount);
        } else {
            setupViewWith(mEditAccount);
        }
    }

    /**
     * Edit mode hides the username, password, password repeat and email fields, because
     * getEditAccountFromField sends only the names, phone and birth date. The separators follow
     * the field mIsEditMode and the four fields follow the parameter; the only call passes
     * mIsEditMode, so they match.
     */
    private void setViewMode(boolean isEditMode) {
        ButterKnife.apply(mOptionalViews, new ButterKnife.Action<View>() {
            @Override
            public void apply(View view, int index) {
                view.setVisibility(mIsEditMode ? View.GONE : View.VISIBLE);
            }
        });

        mSignUpButton.setText(mIsEditMode ? R.string.fgb__edit_profile_title : R.string.fgb__login_create_account_button);
        mUserNameEditText.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mPasswordEditText.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mPasswordRepeatEditText.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mEmailEditText.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picture chooser first so it can handle its own requests. The
        // switch then handles only the country chooser.
        mPictureChooserUtil.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CountryChooserActivity.REQUEST_CODE_COUNTRY_CHOOSER:
                // A cancelled chooser leaves the previous country and prefix unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Country country = data.getParcelableExtra(CountryChooserActivity.RESULT_COUNTRY);
                    mCurrentCountry = country;
                    setPrefix(country);
                }
                break;
            default:
                break;
        }
    }

    private void setPrefix(Country country) {
        // A country with prefix P and code C is shown as "(P) " followed by the name that
        // StringUtils.getCountryName returns for C.
        mPrefixPickerView.setText("(" + country.getPrefix() + ") " +
                StringUtils.getCountryName(country.getCountryCode()));
    }

    private void setBirthDateButton(LocalDate dateTime) {
        if (dateTime == null) {
            mBirthDatePickerView.setValueText(getString(R.string.fgb__sign_up_birthday_placeholder));
        } else {
            mBirthDatePickerView.setValueText(StringUtils.formatDate(dateTime));
        }
        // The date is kept as the button's tag. Validation and both account builders read this
        // tag, so null means no date was chosen, and that fails the age check.
        mBirthDatePickerView.setTag(dateTime);
    }

    /**
     * Fills the form fields with the given account's data.
     */
    private void setupViewWith(AccountPrivateInfo account) {
        // A null account leaves the form untouched.
        if (account != null) {
            mFirstNameEditText.setText(account.getFirstName());
            mLastNameEditText.setText(account.getLastName());
            mEmailEditText.setText(account.getEmail());
            mPictureImageView.setImageBitmap(account.getAvatarPicUrl());

            Phone number = account.getPhoneNumber();

            if (number != null) {
                Set<Country> countrySet = CountryManager.getInstance().getCountryList();
                String countryCode = number.getCountryCode();
                //noinspection Convert2streamapi
                for (Country country : countrySet) {
                    if (countryCode != null && countryCode.equals(country.getCountryCode())) {
                        mCurrentCountry = country;
                        setPrefix(country);
                        String internationalNumber = number.getInternationalNumber();
                        // The phone field gets only the text after the prefix: an international
                        // number P123456 with prefix P shows 123456. substringAfter returns an
                        // empty string when the prefix does not occur.
                        mPhoneEditText.setText(org.apache.commons.lang3.StringUtils.substringAfter(internationalNumber, country.getPrefix()));
                        break;
                    }
                }
            }
            setBirthDateButton(account.getBirthDate());
        }
    }

    /**
     * Builds the creation payload from the form, including the username, password and email, which
     * only create mode shows.
     */
    private NewAccount getAccountFromField() {
        NewAccount account = new NewAccount();
        account.setUserName(mUserNameEditText.getText().toString());
        account.setFirstName(mFirstNameEditText.getText().toString());
        account.setLastName(mLastNameEditText.getText().toString());
        account.setPassword(mPasswordEditText.getText().toString());
        account.setEmail(mEmailEditText.getText().toString());
        if (mNewAccount != null) {
            // Carries any Facebook info passed in with mNewAccount into the new payload.
            account.setFacebookInfo(mNewAccount.getFacebookInfo());
        }

        Phone phone = getPhoneNumberFromFields();

        // A phone is attached only when a country is chosen and the field is non-empty; otherwise
        // it is set to null explicitly.
        if (phone != null && !mPhoneEditText.getText().toString().isEmpty()) {
            account.setPhoneNumber(phone);
        } else {
            account.setPhoneNumber(null);
        }
        // The birth date comes from the button's tag and may be null.
        account.setBirthDate((LocalDate) mBirthDatePickerView.getTag());
        return account;
    }

    /**
     * The edit payload carries only the first and last name, phone and birth date.
     */
    private NewAccount getEditAccountFromField() {
        NewAccount account = new NewAccount();
        account.setFirstName(mFirstNameEditText.getText().toString());
        account.setLastName(mLastNameEditText.getText().toString());

        Phone phone = getPhoneNumberFromFields();

        if (phone != null && !mPhoneEditText.getText().toString().isEmpty()) {
            account.setPhoneNumber(phone);
        } else {
            account.setPhoneNumber(null);
        }
        account.setBirthDate((LocalDate) mBirthDatePickerView.getTag());
        return account;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Turns the dialog's 0-based month back into Joda's 1-based month.
        LocalDate dateTime = new LocalDate(year, monthOfYear + 1, dayOfMonth);
        setBirthDateButton(dateTime);
    }

    private void createOrEditAccount() {

        List<String> formError = getFormErrorList();
        // Only a form with no errors is submitted. The button stays disabled until
        // handleWsResponse enables it again, which blocks a second tap from sending twice.
        if (formError.size() == 0) {
            mSignUpButton.setEnabled(false);
            mCreationLoader = new LoaderView.Builder(getActivity())
                    .loadMessage(mIsEditMode ? R.string.fgb__box_edit_send_progress_title : R.string.fgb__sign_up_progress_title).build();
            mCreationLoader.show();
            uploadProfilePicture();
        } else {
            showErrorDialog(formError);
        }
    }

    private void showErrorDialog(List<String> errorList) {
        StringBuilder content = new StringBuilder();
        //noinspection Convert2streamapi
        for (String error : errorList) {
            // The errors are joined with a blank line between them into one dialog body.
            content.append(error).append("\n\n");
        }
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(content)
                .title(R.string.fgb__error_default_title)
                .positiveText(android.R.string.ok)
                .build();
        dialog.show();
    }

    /**
     * There are three paths. If a picture exists and its file is written, an upload event is
     * posted and onPictureUploaded sends the account later. If writing throws IOException, the
     * account is sent at once with no picture. With no picture, the account is sent at once.
     */
    private void uploadProfilePicture() {
        if (mPictureBitmap != null) {
            ArrayList<NetworkFile> networkFileList = new ArrayList<>();

            try {
                File pictureFile = FileUtils.createFileForBitmap(getActivity(), USER_PICTURE_FILE_NAME, mPictureBitmap);
                NetworkFile networkFile = new NetworkFile(pictureFile);
                networkFileList.add(networkFile);
                BusProvider.getBus().post(new EventUploadFiles(networkFileList));
            } catch (IOException e) {
                e.printStackTrace();
                // Marked as not uploaded while mPictureBitmap stays set, so the success dialog
                // reports the picture problem.
                mIsProfilePictureUploaded = false;
                NewAccount newAccount;
                if (mIsEditMode) {
                    newAccount = getEditAccountFromField();
                    BusProvider.getBus().post(new EventEditAccount(newAccount));
                } else {
                    newAccount = getAccountFromField();
                    BusProvider.getBus().post(new EventNewAccountCreation(newAccount));
                }
            }

        } else {
            mIsProfilePictureUploaded = false;
            NewAccount newAccount;
            if (mIsEditMode) {
                newAccount = getEditAccountFromField();
                BusProvider.getBus().post(new EventEditAccount(newAccount));
            } else {
                newAccount = getAccountFromField();
                // In create mode with no picked picture, an avatar URL supplied with mNewAccount
                // is kept.
                if (mNewAccount.getAvatarPicUrl() != null) {
                    newAccount.setAvatarPicUrl(mNewAccount.getAvatarPicUrl());
                }
                BusProvider.getBus().post(new EventNewAccountCreation(newAccount));
            }
        }
    }

    @Subscribe
    public void onPictureUploaded(AnswerUploadFiles event) {
        // A null photo list counts as a failed upload, and the account is still sent without an
        // avatar. On success only the first photo's URL is used.
        mIsProfilePictureUploaded = event.getListPhoto() != null;

        NewAccount newAccount;
        if (mIsEditMode) {
            newAccount = getEditAccountFromField();
        } else {
            newAccount = getAccountFromField();
        }
        if (mIsProfilePictureUploaded) {
            newAccount.setAvatarPicUrl(event.getListPhoto().get(0).getUrl());
        }
        if (mIsEditMode) {
            BusProvider.getBus().post(new EventEditAccount(newAccount));
        } else {
            BusProvider.getBus().post(new EventNewAccountCreation(newAccount));
        }
    }

    @Subscribe
    public void onSignedUp(AnswerNewAccountCreation event) {
        Twig.e(CreateAccountFragment.TAG, "answerNewAccountCreation : " + event);
        Twig.e(CreateAccountFragment.TAG, "answerNewAccountCreation : " + event.getError());
        // Passes the success flag and the server's error code to the shared handler.
        handleWsResponse(event.hasSuccess(), event.getError());
    }

    @Subscribe
    public void onEditedAnswer(AnswerEditAccount event) {
        // Edit answers carry no error code, so a failed edit only closes the loader and enables
        // the button again.
        handleWsResponse(event.isSuccess(), null);
    }

    private void handleWsResponse(boolean isSuccess, @Nullable AnswerNewAccountCreation.Error error) {
        // The loader reference is not cleared after cancel, so answers that arrive after a
        // submission are still handled.
        if (mCreationLoader != null) {
            mSignUpButton.setEnabled(true);
            mCreationLoader.cancel();
            if (isSuccess) {
                showAccountCreatedDialog();
            } else if (error != null) {
                switch (error) {
                    case ACCOUNT_ALREADY_EXIST:
                        CroutonToast.show(getActivity(), R.string.fgb__sign_up_error_account_already_exist_message, CroutonToast.Style.ALERT);
                        break;
                    default:
                        CroutonToast.show(getActivity(), R.string.fgb__error_default_message, CroutonToast.Style.ALERT);
                        break;
                }
            }
        }
    }

    private void showAccountCreatedDialog() {
        int messageResId = mIsEditMode ? R.string.fgb__success : R.string.fgb__create_account;
        // Edit mode always shows the plain success text. Create mode shows a photo-upload warning
        // when a picture was picked but its upload did not succeed.
        if (mPictureBitmap != null && !mIsProfilePictureUploaded) {
            messageResId = mIsEditMode ? R.string.fgb__success : R.string.fgb__sign_up_photo_upload_error_message;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(messageResId)
                .title(mIsEditMode ? R.string.fgb__edit_profile_title : R.string.fgb__sign_up_title)
                .positiveText(android.R.string.ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Confirming the dialog navigates up to MainActivity.
                        NavUtils.navigateUpTo(getActivity(), MainActivity.createIntent(getActivity()));
                    }
                })
                .build();
        dialog.show();
    }

    @Subscribe
    public void onUserAvailabilty(AnswerUserAvailability event) {
        // Stores the latest answer and replaces the spinner with a check or a cross icon.
        mIsUsernameAvailable = event.isAvailable();
        if (event.isAvailable()) {
            mUserNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fgb_ic_check_available, 0);
        } else {
            mUserNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fgb_ic_cross_not_available, 0);
        }
    }

    /**
     * Checks every rule instead of stopping at the first failure, so the dialog lists them all. An
     * empty list means the form may be submitted.
     */
    private List<String> getFormErrorList() {
        List<String> errorList = new ArrayList<>();
        if (mFirstNameEditText.getText().length() == 0) {
            errorList.add(getString(R.string.fgb__sign_up_first_name_missing_error_message));
        }
        if (mLastNameEditText.getText().length() == 0) {
            errorList.add(getString(R.string.fgb__sign_up_last_name_missing_error_message));
        }

        if (!mIsEditMode) {
            String p1 = mPasswordEditText.getText().toString();
            String p2 = mPasswordRepeatEditText.getText().toString();
            // Two empty passwords count as equal and pass.
            if (!p1.equals(p2)) {
                errorList.add(getString(R.string.fgb__sign_up_password_mismatch_error_title));
            }
        }

        if (!mIsEditMode && !mIsUsernameAvailable) {
            errorList.add(getString(R.string.fgb__sign_up_invalid_usernam_error_title));
        }

        // A missing date fails the age rule in both modes.
        LocalDate birthDate = (LocalDate) mBirthDatePickerView.getTag();
        if (!isAtLeast13YearsOld(birthDate)) {
            errorList.add(getString(R.string.fgb__sign_up_age_restriction_description));
        }

        if (!mIsEditMode) {
            String username = mUserNameEditText.getText().toString();
            // Allows only letters, digits and underscore. Because of the star, an empty name
            // passes this rule. A name of 16 or more characters is also rejected.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]*$");
            if (!pattern.matcher(username).matches()) {
                errorList.add(getString(R.string.fgb__sign_up_invalid_usernam_error_message));
            }
            if (username.length() > 15) {
                errorList.add(getString(R.string.fgb__sign_up_username_too_long_error_message));
            }
        }

        if (!mIsEditMode) {
            String email = mEmailEditText.getText().toString();
            // Uses Android's built-in email address pattern.
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            if (!pattern.matcher(email).matches()) {
                errorList.add(getString(R.string.fgb__sign_up_email_error_message));
            }
        }

        Phone phone = getPhoneNumberFromFields();
        // An empty phone field is always accepted. A non-empty one needs a chosen country, a built
        // Phone, and Phone.isValid to return true.
        if (mPhoneEditText.getText().toString().length() > 0 && (phone == null || !phone.isValid() || mCurrentCountry == null)) {
            errorList.add(getString(R.string.fgb__edit_profile_invalid_phone_number_alert_message));
        }
        return errorList;
    }

    @Nullable
    private Phone getPhoneNumberFromFields() {
        Phone phone = null;
        // Returns null when there is no country or prefix. Otherwise the trimmed prefix and the
        // trimmed field text go to setInternationalNumber together.
        if (mCurrentCountry != null && mCurrentCountry.getPrefix() != null) {
            phone = new Phone();

            String internationalCode = mCurrentCountry.getPrefix().trim();
            String numberPlusInternationalCode = mPhoneEditText.getText().toString();
            numberPlusInternationalCode = numberPlusInternationalCode.trim();

            phone.setInternationalNumber(internationalCode, numberPlusInternationalCode);
            phone.setCountryCode(mCurrentCountry.getCountryCode());
        }
        return phone;
    }

    public boolean isAtLeast13YearsOld(LocalDate date) {
        // Adds 13 years to the birth date and requires the result not to be after today. Someone
        // whose 13th birthday is today passes, and someone born one day later fails.
        return date != null && !date.plusYears(13).isAfter(mCurrentDate);
    }

}
