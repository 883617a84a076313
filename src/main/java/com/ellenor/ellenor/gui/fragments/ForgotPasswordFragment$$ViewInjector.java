/*
 * ButterKnife injector for ForgotPasswordFragment: inject binds the two password fields and the
 * reset button by id and attaches the click handler that calls onClickReset; reset clears the
 * three fields. Each lookup is required, so a missing id fails inside inject.
 */
package com.ellenor.ellenor.gui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;

public class ForgotPasswordFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.ForgotPasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_forgot_password_password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.<EditText>castView(view, R.id.fgb__fragment_forgot_password_password_edit_text, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_forgot_password_password_repeat_edit_text, "field 'mPasswordRepeatEditText'");
    target.mPasswordRepeatEditText = finder.<EditText>castView(view, R.id.fgb__fragment_forgot_password_password_repeat_edit_text, "field 'mPasswordRepeatEditText'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_forgot_password_reset_button, "field 'mResetButton' and method 'onClickReset'");
    target.mResetButton = finder.<Button>castView(view, R.id.fgb__fragment_forgot_password_reset_button, "field 'mResetButton'");
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap calls onClickReset once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickReset();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view.
   */
  @Override public void reset(T target) {
    target.mPasswordEditText = null;
    target.mPasswordRepeatEditText = null;
    target.mResetButton = null;
  }
}
