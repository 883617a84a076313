/*
 * Runs the sign-in screen and the forgot-password flow over an Otto event bus. A sign-in tap
 * disables the button, shows a loader and posts a sign-in event with the typed credentials. The
 * matching answer re-enables the button, finishes the loader animation, and then navigates up to
 * the main activity or shows an alert. A forgot-password request posts an event with the email;
 * its answer cancels the loader and shows either a success dialog or an alert. Each answer handler
 * relies on the loader that its request created.
 */
package com.ellenor.ellenor.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerForgotPassword;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.events.net.EventForgotPassword;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.dialogs.ForgotPasswordDialogFragment;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.ellenor.ellenor.network.requests.Username;
import com.ellenor.ellenor.utils.CroutonToast;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.LoaderView;
import com.squareup.otto.Subscribe;

public class LoginFragment extends BaseFragment {


    /**
     * Fragment-manager tag under which the forgot-password dialog is shown.
     */
    private static final String TAG_DIALOG_PASSWORD = "dialog_forgot_password";
    private LoaderView mForgotLoader;
    @InjectView(R.id.fgb__fragment_login_username_edit_view)
    protected EditText mUserNameEditText;
    @InjectView(R.id.fgb__fragment_login_password_edit_text)
    protected EditText mPasswordEditText;
    @InjectView(R.id.fgb__fragment_login_sign_in_button)
    protected Button mSignInButton;

    @InjectView(R.id.fgb__fragment_login_forgot_password_text_view)
    protected TextView mForgotPasswordTextView;
    private LoaderView mSignInLoader;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment p = new LoginFragment();
        p.setArguments(args);
        return p;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fgb__fragment_login, container, false);
        return v;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listeners and prefill below use the fields bound by this call, so it must come
        // first.
        ButterKnife.inject(this, view);

        mForgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordDialogFragment forgotPasswordDialogFragment = ForgotPasswordDialogFragment.newInstance();
                forgotPasswordDialogFragment.show(getFragmentManager(), TAG_DIALOG_PASSWORD);
            }
        });
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        // Prefills the username with the value stored by the user manager; the password field
        // keeps its inflated content.
        mUserNameEditText.setText(UserManager.getInstance().getStoreUserName());
    }

    private void signIn() {
        String userName = mUserNameEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        // Stays disabled until onSignIn re-enables it, so further taps cannot post another sign-in
        // event while one is pending.
        mSignInButton.setEnabled(false);

        // A new loader is built for each attempt and kept in a field, because onSignIn completes
        // it later.
        mSignInLoader = new LoaderView.Builder(getActivity()).build();
        mSignInLoader.show();
        BusProvider.getBus().post(new EventSignIn(new LoginBasic(userName, password)));
    }

    @Subscribe
    public void onSignIn(final AnswerOnSignIn event) {

        // Assumes signIn ran first, since mSignInLoader is only assigned there.
        mSignInButton.setEnabled(true);


        Twig.e("LoginFragment", "event : " + event.isSignedIn());
        // The branch runs only after the loader's completion animation ends. On success it
        // navigates up to a new main-activity intent; otherwise it shows an alert toast.
        mSignInLoader.onComplete(event.isSignedIn(), new LoaderView.OnAnimationEnd() {
            @Override
            public void onAnimationEnd(boolean successful) {
                Twig.e("LoginFragment", " : ");
                boolean signedIn = event.isSignedIn();
                if (signedIn) {
                    NavUtils.navigateUpTo(getActivity(), MainActivity.createIntent(getActivity()));
                } else {
                    CroutonToast.show(getActivity(), R.string.fgb__sign_in_error_account_not_found, CroutonToast.Style.ALERT);

                }
            }
        });
    }

    /**
     * Posts the email wrapped as a username. The answer arrives in onPasswordForgot, which cancels
     * the loader stored here.
     */
    public void onPasswordForgotRequest(String email) {

        mForgotLoader = new LoaderView.Builder(getActivity()).loadMessage(R.string.fgb__forgot_password_request_progress).build();
        mForgotLoader.show();

        BusProvider.getBus().post(new EventForgotPassword(new Username(email)));

    }

    private void showResetSuccessDialog() {

        // The positive button only closes the dialog; the neutral button is handled in onNeutral
        // below.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__forgot_password_success_title)
                .content(R.string.fgb__forgot_password_success_message)
                .positiveText(android.R.string.ok)
                .neutralText(R.string.fgb__sign_up_email_placeholder)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);

                         // Opens the device's email app from the success dialog, when there is
                         // one.
                         Intent emailLauncher = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                         // Starting an intent that no activity matches would throw, so the launch
                         // is skipped when no email app resolves.
                         if (emailLauncher.resolveActivity(getActivity().getPackageManager()) != null)
                             startActivity(emailLauncher);
                    }
                })
                .build();

        dialog.show();
    }

    @Subscribe
    public void onPasswordForgot(AnswerForgotPassword answerForgotPassword) {

        boolean succeded = answerForgotPassword.hasSucceded();
        // Requires onPasswordForgotRequest to have set mForgotLoader first. The loader is
        // cancelled whether the request succeeded or failed.
        mForgotLoader.cancel();
        if(succeded) {
            showResetSuccessDialog();
        } else {
            CroutonToast.show(getActivity(), R.string.fgb__forgot_password_invalid_message, CroutonToast.Style.ALERT);
        }
    }

}
