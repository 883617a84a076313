/*
 * Binds the login fragment's four view fields from the inflated view by id: the username and
 * password edit texts, the sign-in button and the forgot-password text. Each lookup is required
 * and cast to the field's widget type, and the field name is passed as the description for lookup
 * errors.
 */
package com.ellenor.ellenor.gui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class LoginFragment$$ViewInjector<T extends LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fgb__fragment_login_username_edit_view, "field 'mUserNameEditText'");
    target.mUserNameEditText = (EditText) finder.castView(view, R.id.fgb__fragment_login_username_edit_view, "field 'mUserNameEditText'");
    view = (View) finder.findRequiredView(source, R.id.fgb__fragment_login_password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = (EditText) finder.castView(view, R.id.fgb__fragment_login_password_edit_text, "field 'mPasswordEditText'");
    view = (View) finder.findRequiredView(source, R.id.fgb__fragment_login_sign_in_button, "field 'mSignInButton'");
    target.mSignInButton = (Button) finder.castView(view, R.id.fgb__fragment_login_sign_in_button, "field 'mSignInButton'");
    view = (View) finder.findRequiredView(source, R.id.fgb__fragment_login_forgot_password_text_view, "field 'mForgotPasswordTextView'");
    target.mForgotPasswordTextView = (TextView) finder.castView(view, R.id.fgb__fragment_login_forgot_password_text_view, "field 'mForgotPasswordTextView'");
  }

  /**
   * Mirrors inject: every field assigned there is cleared here, so the fragment holds no views
   * after teardown.
   */
  @Override public void reset(T target) {
    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mSignInButton = null;
    target.mForgotPasswordTextView = null;
  }
}
