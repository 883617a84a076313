/*
 * Binds each view of the create-account layout to its field on a CreateAccountFragment, and clears
 * those fields again. inject looks up each required view by id in the source through the Finder,
 * casts it to the field's type and assigns it. The five separator views are collected into the
 * single list mOptionalViews. reset nulls every field that inject assigns, so the two calls form a
 * pair, inject first and reset afterwards.
 */
package com.ellenor.ellenor.gui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.CountryChooserButton;
import com.ellenor.ellenor.gui.views.DatePickerButton;
import com.ellenor.ellenor.gui.views.widgets.UserPictureView;

/**
 * The type parameter lets the binder serve any subclass of CreateAccountFragment, because every
 * field is written through a target typed as T.
 */
public class CreateAccountFragment$$ViewInjector<T extends CreateAccountFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches, such as the root view passed to ButterKnife.inject
   * in onViewCreated. Each field takes two steps: findRequiredView locates the view by id, and
   * ButterKnife throws if it is absent. castView then converts it to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field being bound, so a failed lookup or cast points to the
    // field that caused it.
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_picture_image_view, "field 'mPictureImageView'");
    target.mPictureImageView = finder.castView(view, R.id.fgb__fragment_create_account_picture_image_view, "field 'mPictureImageView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_first_name_edit_text, "field 'mFirstNameEditText'");
    target.mFirstNameEditText = finder.castView(view, R.id.fgb__fragment_create_account_first_name_edit_text, "field 'mFirstNameEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_last_name_edit_text, "field 'mLastNameEditText'");
    target.mLastNameEditText = finder.castView(view, R.id.fgb__fragment_create_account_last_name_edit_text, "field 'mLastNameEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_user_name_edit_text, "field 'mUserNameEditText'");
    target.mUserNameEditText = finder.castView(view, R.id.fgb__fragment_create_account_user_name_edit_text, "field 'mUserNameEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.fgb__fragment_create_account_password_edit_text, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_password_verification_edit_text, "field 'mPasswordRepeatEditText'");
    target.mPasswordRepeatEditText = finder.castView(view, R.id.fgb__fragment_create_account_password_verification_edit_text, "field 'mPasswordRepeatEditText'");
    // The country button id is bound to mPrefixPickerView, so the field name and the id name
    // differ here.
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_country_button, "field 'mPrefixPickerView'");
    target.mPrefixPickerView = finder.castView(view, R.id.fgb__fragment_create_account_country_button, "field 'mPrefixPickerView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_phone_number, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.fgb__fragment_create_account_phone_number, "field 'mPhoneEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.fgb__fragment_create_account_email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_birth_date_picker_view, "field 'mBirthDatePickerView'");
    target.mBirthDatePickerView = finder.castView(view, R.id.fgb__fragment_create_account_birth_date_picker_view, "field 'mBirthDatePickerView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_account_create_button, "field 'mSignUpButton'");
    target.mSignUpButton = finder.castView(view, R.id.fgb__fragment_create_account_create_button, "field 'mSignUpButton'");
    // The list keeps the order of the ids. That order is the index that ButterKnife.apply passes
    // to each action.
    target.mOptionalViews = finder.listOf(
        finder.<View>findRequiredView(source, R.id.fgb__fragment_create_account_empty_view_separator, "field 'mOptionalViews'"),
        finder.<View>findRequiredView(source, R.id.fgb__fragment_create_account_user_name_separator, "field 'mOptionalViews'"),
        finder.<View>findRequiredView(source, R.id.fgb__fragment_create_account_password_separator, "field 'mOptionalViews'"),
        finder.<View>findRequiredView(source, R.id.fgb__fragment_create_account_password_repeat_separator, "field 'mOptionalViews'"),
        finder.<View>findRequiredView(source, R.id.fgb__fragment_create_account_separator, "field 'mOptionalViews'")
    );
  }

  /**
   * Nulls the same twelve fields that inject assigns. After reset the fragment holds no reference
   * to any of these views.
   */
  @Override public void reset(T target) {
    target.mPictureImageView = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mPasswordRepeatEditText = null;
    target.mPrefixPickerView = null;
    target.mPhoneEditText = null;
    target.mEmailEditText = null;
    target.mBirthDatePickerView = null;
    target.mSignUpButton = null;
    target.mOptionalViews = null;
  }
}
