/*
 * Entry screen for signing in, with a basic login button, a Facebook login button, an account
 * creation button and terms and privacy links. The Facebook path opens a session with four read
 * permissions, fetches the user's profile and posts an EventSignInFacebook on the bus. The
 * AnswerOnSignInFacebook that comes back opens MainActivity when the user is signed in; otherwise
 * it prefills a NewAccount from the profile and opens CreateAccountActivity. The fragment stays on
 * the bus from onCreate to onDestroy so the answer reaches it while paused, and it forwards every
 * lifecycle call and activity result to a UiLifecycleHelper.
 */
package com.ellenor.ellenor.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignInFacebook;
import com.ellenor.ellenor.bus.events.net.EventSignInFacebook;
import com.ellenor.ellenor.gui.activities.CreateAccountActivity;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.WebViewActivity;
import com.ellenor.ellenor.gui.activities.profiles.LoginActivity;
import com.ellenor.ellenor.gui.views.LinkTextView;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.network.requests.LoginFacebook;
import com.ellenor.ellenor.utils.CroutonToast;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;

public class ConnectionFragment extends BaseFragment {

    /**
     * Sets an empty bundle; the fragment reads no arguments.
     */
    public static ConnectionFragment newInstance() {
        Bundle bundle = new Bundle();

        ConnectionFragment fragment = new ConnectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwards this fragment's lifecycle to the Facebook SDK; its status callback is empty because
     * the callback given to openActiveSession handles session changes.
     */
    private UiLifecycleHelper uiHelper;

    @InjectView(R.id.fgb__fragment_login_sign_in_basic_button)
    protected Button mLoginBasicButton;

    @InjectView(R.id.fgb__fragment_login_sign_in_facebook_button)
    protected Button mLoginFacebookButton;

    @InjectView(R.id.fgb__fragment_login_create_account_button)
    protected Button mLoginCreateAccountButton;

    @InjectView(R.id.fgb__fragment_login_terms_and_privacy_text_view)
    protected LinkTextView mPrivacyAndTermsTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stay registered on the bus from onCreate to onDestroy rather than only while resumed
        setAutoRegisterEventBus(false);
        super.onCreate(savedInstanceState);
        BusProvider.getBus().register(this);

        uiHelper = new UiLifecycleHelper(getActivity(), new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {}
        });
        // Receives the saved state so the helper can restore what it wrote in onSaveInstanceState.
        uiHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        uiHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fgb__fragment_connection, container, false);

        // Fills the four @InjectView fields, which the prepare methods called from onViewCreated
        // need.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareLoginBasicButton();
        prepareFacebookLogin();
        prepareCreateAccountButton();
        preparePrivacyAndTerms();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void prepareLoginBasicButton() {
        mLoginBasicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.startActivity(getActivity(), LoginActivity.createIntent(getActivity()), null);
            }
        });
    }

    private void prepareFacebookLogin() {
        mLoginFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled so a second tap cannot open another session while one is pending; the
                // status callback and the bus answer turn it back on.
                mLoginFacebookButton.setEnabled(false);
                final List<String> facebookPermissions = Arrays.asList("public_profile", "email","user_birthday", "user_friends");

                // With allowLoginUI true the SDK may start its login UI for this fragment; that
                // result comes back through onActivityResult, which passes it to the active
                // session.
                Session.openActiveSession(getActivity(), ConnectionFragment.this, true, facebookPermissions, new Session.StatusCallback() {
                    @Override
                    public void call(final Session session, SessionState sessionState, Exception exception) {
                        // Only an opened session leads to the profile request; for any other state
                        // the callback just re-enables the button.
                        if (session.isOpened()) {

                            Request.newMeRequest(session, new Request.GraphUserCallback() {
                                @Override
                                public void onCompleted(GraphUser graphUser, Response response) {
                                    if (graphUser != null) {
                                        // The event carries the profile and a LoginFacebook
                                        // request built from the Facebook user id and the
                                        // session's access token.
                                        EventSignInFacebook eventSignInFacebook = new EventSignInFacebook(graphUser, new LoginFacebook(graphUser.getId(), session.getAccessToken()));
                                        BusProvider.getBus().post(eventSignInFacebook);
                                    } else if (mLoginBasicButton != null && getActivity() != null) {
                                        CroutonToast.show(getActivity(), R.string.fgb__error_default_title, CroutonToast.Style.WARNING);
                                    }
                                }
                            }).executeAsync();
                        }

                        // Runs on every status call, so on an opened session the button is enabled
                        // again before the profile request completes.
                        if (mLoginBasicButton != null) {
                            mLoginFacebookButton.setEnabled(true);
                        }
                    }
                });
            }
        });
    }

    @Subscribe
    public void onAnswerFacebookLogin(AnswerOnSignInFacebook answerOnSignInFacebook) {
        Twig.e("ConnectionFragment", "answerOnSignInFacebook : " + answerOnSignInFacebook);
        mLoginFacebookButton.setEnabled(true);
        // A signed-in answer goes straight to MainActivity; otherwise the Facebook profile
        // prefills a new account, and if the answer has no profile nothing more happens.
        if (!answerOnSignInFacebook.isSignedIn()) {
            GraphUser graphUser = answerOnSignInFacebook.getFacebookUser();
            if (graphUser != null) {
                NewAccount newAccount = new NewAccount();
                newAccount.setFirstName(graphUser.getFirstName());
                newAccount.setLastName(graphUser.getLastName());
                newAccount.setUserName(graphUser.getUsername());
                // The avatar address is the Graph API picture endpoint for this user id, asking
                // for the large size.
                if (graphUser.getId() != null)
                    newAccount.setAvatarPicUrl("https://graph.facebook.com/" + graphUser.getId() + "/picture?type=large");
                if (graphUser.getBirthday() != null) {
                    // The birthday comes as month/day/year, so "03/14/1990" becomes 1990-03-14; a
                    // string that does not match the pattern makes parse throw
                    // IllegalArgumentException.
                    LocalDate birthdate = LocalDate.parse(graphUser.getBirthday(), DateTimeFormat.forPattern("MM/dd/yyyy"));
                    newAccount.setBirthDate(birthdate);
                }

                try {
                    // getString throws JSONException when the profile JSON has no email key; the
                    // exception is printed and the email is left unset.
                    newAccount.setEmail(graphUser.getInnerJSONObject().getString("email"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                newAccount.setFacebookInfo(answerOnSignInFacebook.getFacebookInfo());

                startActivity(CreateAccountActivity.createIntent(getActivity(), newAccount));
            }
        } else {
            startActivity(MainActivity.createIntent(getActivity()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data);
        // Both the helper and the active session get the result so the login UI started by
        // openActiveSession can complete.
        Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    private void prepareCreateAccountButton() {
        mLoginCreateAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.startActivity(getActivity(), CreateAccountActivity.createIntent(getActivity()), null);
            }
        });
    }

    private void preparePrivacyAndTerms() {
        // Registers the TERMS key with the terms link label and a click listener that opens the
        // terms document in WebViewActivity; PRIVACY below does the same for the privacy policy.
        mPrivacyAndTermsTextView.addValueToReplace("TERMS", getString(R.string.fgb__terms_of_use_link_name), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.createIntent(getActivity(), "http://www.company.example/wp-content/uploads/2014/10/Terms1.pdf"));
            }
        });
        mPrivacyAndTermsTextView.addValueToReplace("PRIVACY", getString(R.string.fgb__privacy_policy_link_name), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.createIntent(getActivity(), "http://www.company.example/wp-content/uploads/2014/10/Privacy1.pdf"));
            }
        });
    }
}
