/*
 * Shows a MaterialDialog asking for a user name and, when the positive button is pressed, hands
 * the typed text to the host activity through OnPasswordResetRequest. The dialog does not send any
 * request itself. The host is cast to OnPasswordResetRequest on attach and cleared on detach.
 */
package com.ellenor.ellenor.gui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellenor.ellenor.R;
import com.sellevex.toolkit.twig.Twig;

public class ForgotPasswordDialogFragment extends BaseDialogFragment {

    /**
     * Host activity callback. It is null after detach, or when the activity does not implement the
     * interface.
     */
    private OnPasswordResetRequest mPasswordCallback;
    protected EditText mUserNameEditText;

    //
    // Instantiation
    //

    public static ForgotPasswordDialogFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordDialogFragment f = new ForgotPasswordDialogFragment();
        f.setArguments(args);
        return f;
    }

    //
    // Life cycle
    //

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // On a failed cast the error is logged and the callback stays null, so the positive
            // button does nothing.
            mPasswordCallback = (OnPasswordResetRequest) activity;
        } catch (ClassCastException e) {
            Twig.e("CountryChooserDialogFragment", "The activity must implement OnPasswordRequest");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPasswordCallback = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the field up again in the fragment's view if one is created; generateView has
        // already set it from the dialog's view.
        mUserNameEditText = ButterKnife.findById(view, R.id.fgb__dialog_forgot_password_user_name_edit_text);
    }

    //
    // Dialog
    //

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__forgot_password_title)
                .positiveText(R.string.fgb__forgot_password_request_button)
                .negativeText(android.R.string.cancel)
                .theme(Theme.LIGHT)
                .customView(generateView(R.layout.fgb__dialog_forgot_password), false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        // The guard skips the request when no host callback is set. The text is
                        // passed as typed, so it may be empty.
                        if (mPasswordCallback != null) {
                            mPasswordCallback.onPasswordResetRequest(mUserNameEditText.getText().toString());
                        }
                    }
                })
                .build();
    }

    /**
     * Generate the view of the dialog.
     *
     * @param layoutId The layout to inflate.
     * @return The view.
     */
    private View generateView(int layoutId) {
        // Inflated with no parent because the MaterialDialog adds it as its custom view.
        final View view = LayoutInflater.from(getActivity())
                .inflate(layoutId, null, false);
        // Sets the field from the dialog's own view so onPositive reads the field the user
        // actually typed into.
        mUserNameEditText = ButterKnife.findById(view, R.id.fgb__dialog_forgot_password_user_name_edit_text);
        return view;
    }

    //
    // Callbacks
    //

    public interface OnPasswordResetRequest {
        public void onPasswordResetRequest(String userName);
    }
}
