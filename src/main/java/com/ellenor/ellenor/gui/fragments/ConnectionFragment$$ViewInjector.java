/*
 * ButterKnife injector for ConnectionFragment: inject looks up four views in the inflated layout
 * by id and stores them in the fragment's fields, and reset clears those fields again. Each lookup
 * is required, so a layout lacking one of the ids fails inside inject, with the quoted field name
 * in the message.
 */
package com.ellenor.ellenor.gui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.LinkTextView;

public class ConnectionFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.ConnectionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type: Button for the three buttons and
    // LinkTextView for the terms text.
    view = finder.findRequiredView(source, R.id.fgb__fragment_login_sign_in_basic_button, "field 'mLoginBasicButton'");
    target.mLoginBasicButton = finder.<Button>castView(view, R.id.fgb__fragment_login_sign_in_basic_button, "field 'mLoginBasicButton'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_login_sign_in_facebook_button, "field 'mLoginFacebookButton'");
    target.mLoginFacebookButton = finder.<Button>castView(view, R.id.fgb__fragment_login_sign_in_facebook_button, "field 'mLoginFacebookButton'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_login_create_account_button, "field 'mLoginCreateAccountButton'");
    target.mLoginCreateAccountButton = finder.<Button>castView(view, R.id.fgb__fragment_login_create_account_button, "field 'mLoginCreateAccountButton'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_login_terms_and_privacy_text_view, "field 'mPrivacyAndTermsTextView'");
    target.mPrivacyAndTermsTextView = finder.<LinkTextView>castView(view, R.id.fgb__fragment_login_terms_and_privacy_text_view, "field 'mPrivacyAndTermsTextView'");
  }

  @Override public void reset(T target) {
    // Called through ButterKnife.reset from onDestroyView; the fragment's Facebook callbacks test
    // these null fields to see that the view is gone.
    target.mLoginBasicButton = null;
    target.mLoginFacebookButton = null;
    target.mLoginCreateAccountButton = null;
    target.mPrivacyAndTermsTextView = null;
  }
}
