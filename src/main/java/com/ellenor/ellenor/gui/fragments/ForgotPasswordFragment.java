/*
 * Screen for choosing a new password with a reset code received as the mCode argument. A shared
 * text watcher enables the reset button only when both fields are non-empty and equal. A click
 * shows a loader and posts EventResetPassword with the code and password on the bus. The
 * AnswerResetPassword handled in onPasswordReset completes the loader and finishes the activity on
 * success; since BaseFragment handles bus registration, the answer is only received while the
 * fragment is resumed.
 */
package com.ellenor.ellenor.gui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerResetPassword;
import com.ellenor.ellenor.bus.events.net.EventResetPassword;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.ui.LoaderView;
import com.squareup.otto.Subscribe;

public class ForgotPasswordFragment extends BaseFragment {

    @InjectView(R.id.fgb__fragment_forgot_password_password_edit_text)
    EditText mPasswordEditText;

    @InjectView(R.id.fgb__fragment_forgot_password_password_repeat_edit_text)
    EditText mPasswordRepeatEditText;

    @InjectView(R.id.fgb__fragment_forgot_password_reset_button)
    Button mResetButton;

    /**
     * FragmentArgs fills this from the "code" argument during BaseFragment.onCreate;
     * ForgotPasswordFragmentBuilder requires that argument.
     */
    @Arg
    String mCode;

    private LoaderView mLoaderView;

    private TextWatcher mTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment, attached in onViewCreated and detached in onDestroyView, so
        // it survives view recreation.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read whichever one changed, so one watcher serves both.
                String password = mPasswordEditText.getText().toString();
                String repeatPassword = mPasswordRepeatEditText.getText().toString();

                // The end state is enabled only when both fields are non-empty and equal:
                // "abc"/"abc" enables, while "abc"/"ab" or ""/"abc" disables.
                if(password.isEmpty() || repeatPassword.isEmpty()) {
                    mResetButton.setEnabled(false);
                } else {
                    mResetButton.setEnabled(true);

                    if(!password.equals(repeatPassword) ) {
                        mResetButton.setEnabled(false);
                    } else {
                        mResetButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgb__fragment_forgot_password, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPasswordEditText.addTextChangedListener(mTextWatcher);
        mPasswordRepeatEditText.addTextChangedListener(mTextWatcher);
        // The watcher only fires on edits, so the button starts disabled.
        mResetButton.setEnabled(false);
    }

    @OnClick(R.id.fgb__fragment_forgot_password_reset_button)
    public void onClickReset() {
        mLoaderView = new LoaderView.Builder(getActivity()).loadMessage(R.string.fgb__reset_password_request_progress).build();
        mLoaderView.show();

        // Only the first field is sent; the button is only enabled when the repeat matches it.
        BusProvider.getBus().post(new EventResetPassword(mCode, mPasswordEditText.getText().toString()));
    }

    @Subscribe
    public void onPasswordReset(AnswerResetPassword answerResetPassword) {
        // A new instance, as after a rotation, has no loader of its own yet: one is built here
        // to show the answer.
        boolean hasSucceded = answerResetPassword.isHasSucceded();
        if (mLoaderView == null) {
            mLoaderView = new LoaderView.Builder(getActivity()).loadMessage(R.string.fgb__reset_password_request_progress).build();
        }
        // On failure the loader just ends and the screen stays for another try; on success the
        // host activity is finished.
        mLoaderView.onComplete(hasSucceded, new LoaderView.OnAnimationEnd() {
            @Override
            public void onAnimationEnd(boolean success) {
                if(success) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before ButterKnife.reset sets the fields to null, while they still point at the
        // views.
        mPasswordEditText.removeTextChangedListener(mTextWatcher);
        mPasswordRepeatEditText.removeTextChangedListener(mTextWatcher);
        ButterKnife.reset(this);
    }
}
