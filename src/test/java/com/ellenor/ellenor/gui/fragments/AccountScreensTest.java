/*
 * Robolectric tests of the account screens against the test server in AppTestRunner.SERVER. They
 * cover sign-up, sign-in with a password or a Facebook session, the forgot-password request and
 * its reset link, sign-out, and a session the server refuses. Several tests open a form from the
 * Me entry of MainActivity's drawer through openFromDrawer. That helper keeps the activity's
 * controller in mMain, so backToMe can resume it once the form is done; backToMe is only valid
 * after openFromDrawer in the same test. Network answers, dialogs and on-screen messages appear
 * asynchronously, so the helpers below poll for them or idle for a set time.
 */
package com.ellenor.ellenor.gui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerForgotPassword;
import com.ellenor.ellenor.bus.answers.net.AnswerResetPassword;
import com.ellenor.ellenor.bus.events.net.EventForgotPassword;
import com.ellenor.ellenor.gui.activities.ConnectionActivity;
import com.ellenor.ellenor.gui.activities.CountryChooserActivity;
import com.ellenor.ellenor.gui.activities.CreateAccountActivity;
import com.ellenor.ellenor.gui.activities.ForgotPasswordActivity;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.profiles.LoginActivity;
import com.ellenor.ellenor.gui.fragments.user.MyProfileFragment;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.requests.Username;
import com.ellenor.ellenor.utils.StringUtils;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.ellenor.ellenor.TestApp.back;
import static com.ellenor.ellenor.TestApp.click;
import static com.ellenor.ellenor.TestApp.container;
import static com.ellenor.ellenor.TestApp.dialogTitle;
import static com.ellenor.ellenor.TestApp.find;
import static com.ellenor.ellenor.TestApp.findText;
import static com.ellenor.ellenor.TestApp.idle;
import static com.ellenor.ellenor.TestApp.idleFor;
import static com.ellenor.ellenor.TestApp.list;
import static com.ellenor.ellenor.TestApp.next;
import static com.ellenor.ellenor.TestApp.row;
import static com.ellenor.ellenor.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountScreensTest {

    @Test
    public void signUpFromTheDrawerWithCountryBirthDateAndAvatarSignsTheNewAccountIn() throws Exception {
        // mMain now holds the paused MainActivity that backToMe resumes at the end.
        Activity form = openFromDrawer(R.id.fgb__fragment_login_create_account_button, CreateAccountActivity.class);
        // A unique username, so the remote availability check can pass.
        EditText username = fill(form, "Ada", "Lovelace", TestApp.uniqueName("u"), "secret1");
        // icon reads the right-hand drawable of the field, so this waits for the check mark of a
        // free name.
        AppTestRunner.waitFor(() -> icon(username) == R.drawable.fgb_ic_check_available);

        form.findViewById(R.id.fgb__fragment_create_account_country_button).performClick();
        // The country button starts the chooser for a result. The chooser is built from that same
        // intent, so its reply answers this request.
        Intent chooserIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity chooser = Robolectric.buildActivity(CountryChooserActivity.class, chooserIntent).setup().get();
        View first = row(list(chooser, R.id.fgb__fragment_countries_recycle_view), 0);
        // The button is expected to show the chosen row as "(prefix) name", for example "(+44)
        // United Kingdom" for a row with those texts.
        String label = "(" + text(first, R.id.fgb__item_country_prefix_text_view) + ") " + text(first, R.id.fgb__item_country_country_name_text_view);
        first.performClick();
        // After the row click, back returns to the form, which must then show the choice on its
        // button.
        back(form, chooser);
        assertEquals(label, text(form, R.id.fgb__fragment_create_account_country_button));
        ((EditText) form.findViewById(R.id.fgb__fragment_create_account_phone_number)).setText("612345678");

        // DatePicker months count from 0, so 6 is July and the form shows 14 July 1990.
        pickBirthDate(form, 1990, 6, 14);
        assertEquals(StringUtils.formatDate(new LocalDate(1990, 7, 14)), text(form, R.id.fgb__fragment_create_account_birth_date_picker_view));

        form.findViewById(R.id.fgb__fragment_create_account_picture_image_view).performClick();
        MaterialDialog pictureDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = pictureDialog.getListView();
        String library = form.getString(R.string.fgb__sign_up_photo_chooser_from_library);
        // The loop clicks whichever row carries the "from library" label, wherever it sits in the
        // list.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (library.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        // Choosing the library must start a GET_CONTENT pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 64 by 64 PNG in a temp file answers the pick, so the form gets a readable image.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Create asks for confirmation in a MaterialDialog whose content is the create-account
        // string, and its positive button sends the sign-up.
        form.findViewById(R.id.fgb__fragment_create_account_create_button).performClick();
        waitForDialog(form.getString(R.string.fgb__create_account)).getActionButton(DialogAction.POSITIVE).performClick();
        // Me showing the profile on the resumed MainActivity shows the new account is signed in.
        assertTrue(backToMe() instanceof MyProfileFragment);
        // The account loads asynchronously. Its avatar URL must point under the server's files/
        // path, which shows the picture was uploaded.
        AppTestRunner.waitFor(() -> UserManager.getInstance().getAccount() != null);
        AccountPrivateInfo account = UserManager.getInstance().getAccount();
        assertTrue(account.getAvatarPicUrl().startsWith(AppTestRunner.SERVER.getBaseUrl() + "files/"));
        // This is the same date the picker set: month 6 in the picker is month 7 in LocalDate.
        assertEquals(new LocalDate(1990, 7, 14), account.getBirthDate());
        // The stored number is in international form, so only its end is compared with the digits
        // typed.
        assertTrue(account.getPhoneNumber().getInternationalNumber().endsWith("612345678"));
    }

    @Test
    public void signUpRefusesATakenUsernameAndAnEmptyField() throws Exception {
        // signUp returns the new name, and removeSession signs it out, so the form is used signed
        // out with a name that is already taken.
        String taken = TestApp.signUp("u");
        SessionManager.getInstance().removeSession();
        Activity form = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // Only null skips a field, so "" empties the first name.
        EditText username = fill(form, "", "Lovelace", taken, "secret1");
        // The cross icon means the remote check found the name taken.
        AppTestRunner.waitFor(() -> icon(username) == R.drawable.fgb_ic_cross_not_available);
        // Month 0 is January.
        pickBirthDate(form, 1990, 0, 1);

        form.findViewById(R.id.fgb__fragment_create_account_create_button).performClick();
        // The errors come in one dialog, separated by a blank line, with the first name before the
        // username.
        String errors = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
        assertEquals(form.getString(R.string.fgb__sign_up_first_name_missing_error_message) + "\n\n"
                + form.getString(R.string.fgb__sign_up_invalid_usernam_error_title), errors.trim());
        // A refused form leaves the user signed out.
        assertFalse(SessionManager.getInstance().hasSession());
    }

    @Test
    public void signInFromTheDrawerRefusesAWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        String name = TestApp.signUp("u");
        SessionManager.getInstance().removeSession();
        Activity login = openFromDrawer(R.id.fgb__fragment_login_sign_in_basic_button, LoginActivity.class);

        // signIn types the credentials, waits for the button to come back, then idles two seconds
        // for the outcome to show.
        signIn(login, name, "wrong");
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.fgb__sign_in_error_account_not_found)));
        assertFalse(SessionManager.getInstance().hasSession());

        signIn(login, name, TestApp.PASSWORD);
        assertTrue(SessionManager.getInstance().hasSession());
        // On success the login screen finishes itself.
        assertTrue(login.isFinishing());
        assertTrue(backToMe() instanceof MyProfileFragment);
    }

    @Test
    public void aRefusalMessageShowsAgainAfterAnotherMessageOrTheDrawerTookItAway() throws Exception {
        String name = TestApp.signUp("u");
        SessionManager.getInstance().removeSession();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        String refused = login.getString(R.string.fgb__sign_in_error_account_not_found);
        signIn(login, name, "wrong");
        assertTrue(shows(screen, refused));

        click(login, R.id.fgb__fragment_login_forgot_password_text_view);
        MaterialDialog request = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) request.findViewById(R.id.fgb__dialog_forgot_password_user_name_edit_text)).setText("nobody" + System.nanoTime());
        request.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(shows(screen, login.getString(R.string.fgb__forgot_password_invalid_message)));
        // The forgot-password message has taken the place of the refusal on screen.
        assertNull(findText(screen, refused));
        signIn(login, name, "wrong");
        assertTrue(shows(screen, refused));

        idleFor(1000);
        // A separate MainActivity, whose drawer opens without animation, must clear the message
        // still showing over the login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.fgb__activity_main_drawer_layout)).openDrawer(GravityCompat.START, false);
        // Runs the work posted by opening the drawer before checking.
        idle();
        assertNull(findText(screen, refused));
        signIn(login, name, "wrong");
        assertTrue(shows(screen, refused));
    }

    @Test
    public void facebookSignInOfAnUnknownUserOpensAPrefilledSignUpThatLinksTheAccountForTheNextSignIn() throws Exception {
        // A new Facebook id on each run, so the server has no account linked to it yet.
        String id = "fb" + System.nanoTime();
        // The birthday string is read month first, as the expected LocalDate(1980, 12, 9) shows.
        GraphUser me = new GraphUser(new JSONObject().put("id", id).put("first_name", "Grace")
                .put("last_name", "Hopper").put("birthday", "12/09/1980").put("email", id + "@example.org"));
        // Gives the Facebook session this token and user, which the Facebook button below then
        // uses.
        Session.setLocalAccount("token-" + id, me, null);
        // An unknown Facebook account leads to the sign-up form, prefilled, rather than to a
        // session.
        Activity form = openFromDrawer(R.id.fgb__fragment_login_sign_in_facebook_button, CreateAccountActivity.class);
        assertEquals("Grace", text(form, R.id.fgb__fragment_create_account_first_name_edit_text));
        assertEquals(id + "@example.org", text(form, R.id.fgb__fragment_create_account_email_edit_text));
        assertEquals(StringUtils.formatDate(new LocalDate(1980, 12, 9)), text(form, R.id.fgb__fragment_create_account_birth_date_picker_view));

        EditText username = fill(form, null, null, TestApp.uniqueName("u"), "secret1");
        AppTestRunner.waitFor(() -> icon(username) == R.drawable.fgb_ic_check_available);
        form.findViewById(R.id.fgb__fragment_create_account_create_button).performClick();
        waitForDialog(form.getString(R.string.fgb__create_account)).getActionButton(DialogAction.POSITIVE).performClick();
        // Only the app session is removed; the Facebook token set above stays for the next click.
        SessionManager.getInstance().removeSession();

        // mMain is the MainActivity that openFromDrawer paused, and its login fragment is still
        // shown.
        MainActivity main = mMain.resume().get();
        main.findViewById(R.id.fgb__fragment_login_sign_in_facebook_button).performClick();
        // This time the server knows the linked Facebook account, so the click alone yields a
        // session and Me shows the profile.
        AppTestRunner.waitFor(() -> SessionManager.getInstance().hasSession());
        assertTrue(container(main) instanceof MyProfileFragment);
    }

    @Test
    public void forgotPasswordSendsACodeWhoseResetLinkSetsANewPasswordWhileABadCodeIsRefused() throws Exception {
        String name = TestApp.signUp("u");
        SessionManager.getInstance().removeSession();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.fgb__fragment_login_forgot_password_text_view);
        MaterialDialog request = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) request.findViewById(R.id.fgb__dialog_forgot_password_user_name_edit_text)).setText(name);
        request.getActionButton(DialogAction.POSITIVE).performClick();
        // Once the server answers, the request dialog is replaced by a new one.
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() != request);
        assertEquals(login.getString(R.string.fgb__forgot_password_success_title), dialogTitle());
        // Its email button opens no screen on a device without an email app, and the app goes on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        // The test server keeps the reset code it issued for this user, and lastResetCode reads it
        // back.
        String code = AppTestRunner.SERVER.lastResetCode(name);
        assertNotNull(code);

        // Prefixing "bad" gives a code the server does not know. The link still opens the reset
        // form through MainActivity.
        Activity refused = resetForm("ellenor://password-reset?code=bad" + code, "secret2");
        // A refused code keeps the form open for another try.
        assertFalse(reset(refused).isHasSucceded());
        assertFalse(refused.isFinishing());

        Activity accepted = resetForm("ellenor://password-reset?code=" + code, "secret2");
        assertTrue(reset(accepted).isHasSucceded());
        assertTrue(accepted.isFinishing());

        // The login screen from earlier is reused, and the new password must now sign in.
        signIn(login, name, "secret2");
        assertTrue(SessionManager.getInstance().hasSession());
    }

    @Test
    public void aResetAnsweredAfterTheScreenTurnedShowsItsOutcomeAndCloses() throws Exception {
        String name = TestApp.signUp("u");
        SessionManager.getInstance().removeSession();
        // Requests the code directly through TestApp.send, without the dialog.
        TestApp.send(new EventForgotPassword(new Username(name)), AnswerForgotPassword.class);
        ActivityController<ForgotPasswordActivity> form = Robolectric.buildActivity(ForgotPasswordActivity.class,
                ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication(), AppTestRunner.SERVER.lastResetCode(name))).setup();
        ((EditText) form.get().findViewById(R.id.fgb__fragment_forgot_password_password_edit_text)).setText("secret2");
        ((EditText) form.get().findViewById(R.id.fgb__fragment_forgot_password_password_repeat_edit_text)).setText("secret2");
        // The click sends the request and recreate rebuilds the activity before the answer is
        // handled, as a rotation would. answerTo returns the answer the click produced.
        assertTrue(TestApp.answerTo(AnswerResetPassword.class, () -> {
            form.get().findViewById(R.id.fgb__fragment_forgot_password_reset_button).performClick();
            form.recreate();
        }).isHasSucceded());
        // form.get() now returns the recreated activity. It must still receive the outcome and
        // finish once the two-second end animation has run.
        idleFor(2000);
        assertTrue(form.get().isFinishing());
    }

    @Test
    public void signOutFromMyProfileEndsTheSessionAndReturnsToDiscover() throws Exception {
        TestApp.signUp("u");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.fgb__activity_main_menu_me_text_view);
        assertTrue(container(main) instanceof MyProfileFragment);

        TestApp.signOutOnScreen(main);
        // Sign-out ends asynchronously. idle then lets the screen switch back to the map with
        // Discover selected.
        AppTestRunner.waitFor(() -> !SessionManager.getInstance().hasSession());
        idle();
        assertTrue(container(main) instanceof MapFragment);
        assertTrue(main.findViewById(R.id.fgb__activity_main_menu_discover_text_view).isSelected());
    }

    @Test
    public void aSessionTheServerRefusesEndsAndOpensTheConnectionScreen() throws Exception {
        // A session token the test server never issued, so the server refuses it.
        SessionManager.getInstance().saveSession(new SessionManager.Session("expired", "someone"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fgb__activity_main_menu_me_text_view).performClick();
        // Once the connection screen has been started, the refused session must already be
        // removed.
        AppTestRunner.waitFor(() -> next(ConnectionActivity.class) != null);
        assertFalse(SessionManager.getInstance().hasSession());
    }

    // ---------------------------------------------------------------- helpers

    private ActivityController<MainActivity> mMain;

    /**
     * Opens Me in the drawer of a new MainActivity (signed out: the connection screen), clicks a button there and
     * answers the screen it opens, MainActivity being paused below it.
     */
    private Activity openFromDrawer(int buttonId, Class<? extends Activity> type) throws Exception {
        // Kept in the field so backToMe can resume this same activity later.
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        click(mMain.get(), R.id.fgb__activity_main_menu_me_text_view);
        mMain.get().findViewById(buttonId).performClick();
        // A one-element array, because a lambda can only assign into an effectively final holder.
        // It keeps the activity that next found.
        Activity[] opened = new Activity[1];
        AppTestRunner.waitFor(() -> (opened[0] = next(type)) != null);
        // The opened screen now covers MainActivity, so it is paused until backToMe resumes it.
        mMain.pause();
        return opened[0];
    }

    /**
     * Back on MainActivity, opens Me in its drawer.
     */
    private Fragment backToMe() {
        // Requires mMain from openFromDrawer in the same test; without it mMain is null.
        MainActivity main = mMain.resume().get();
        main.findViewById(R.id.fgb__activity_main_menu_me_text_view).performClick();
        return container(main);
    }

    /** The reset screen that the link opens, with the new password typed twice. */
    private static Activity resetForm(String link, String password) throws Exception {
        // A VIEW intent carrying the link goes to MainActivity, and next returns the
        // ForgotPasswordActivity it started.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Activity reset = next(ForgotPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.fgb__fragment_forgot_password_password_edit_text)).setText(password);
        ((EditText) reset.findViewById(R.id.fgb__fragment_forgot_password_password_repeat_edit_text)).setText(password);
        return reset;
    }

    /** Taps the reset button and returns the server's answer, once the loader's end animation has run. */
    private static AnswerResetPassword reset(Activity form) throws Exception {
        // answerTo runs the button click and returns the answer it produced. The two-second idle
        // afterwards lets the form either finish or stay.
        AnswerResetPassword answer = TestApp.answerTo(AnswerResetPassword.class,
                form.findViewById(R.id.fgb__fragment_forgot_password_reset_button)::performClick);
        idleFor(2000);
        return answer;
    }

    /** Whether the message comes on screen within five seconds (croutons show one after another). */
    private static boolean shows(View screen, String message) {
        // 50 rounds of 100 ms make the five seconds. The final find decides, so a message that
        // appears in the last round still counts.
        for (int i = 0; i < 50 && findText(screen, message) == null; i++) {
            idleFor(100);
        }
        return findText(screen, message) != null;
    }

    private static void signIn(Activity login, String name, String password) throws Exception {
        TestApp.typeSignIn(login, name, password);
        // The tests take the sign-in button being enabled again as the end of the request.
        AppTestRunner.waitFor(login.findViewById(R.id.fgb__fragment_login_sign_in_button)::isEnabled);
        idleFor(2000);
    }

    /**
     * Fills the sign-up form; a null value leaves its field as it is. Answers the username field.
     */
    private static EditText fill(Activity form, String firstName, String lastName, String username, String password) {
        int[] ids = {R.id.fgb__fragment_create_account_first_name_edit_text, R.id.fgb__fragment_create_account_last_name_edit_text,
                R.id.fgb__fragment_create_account_password_edit_text, R.id.fgb__fragment_create_account_password_verification_edit_text,
                R.id.fgb__fragment_create_account_email_edit_text, R.id.fgb__fragment_create_account_user_name_edit_text};
        String[] values = {firstName, lastName, password, password, username == null ? null : username + "@example.org", username};
        for (int i = 0; i < ids.length; i++) {
            // null skips the field and keeps prefilled text, while an empty string clears it.
            if (values[i] != null) {
                ((EditText) form.findViewById(ids[i])).setText(values[i]);
            }
        }
        return (EditText) form.findViewById(R.id.fgb__fragment_create_account_user_name_edit_text);
    }

    private static void pickBirthDate(Activity form, int year, int month, int day) {
        click(form, R.id.fgb__fragment_create_account_birth_date_picker_view);
        // The picker is a framework DialogFragment tagged date_picker_dialog in the activity's
        // fragment manager, not in the support one.
        AlertDialog dialog = (AlertDialog) ((android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("date_picker_dialog")).getDialog();
        // month is zero-based, as DatePicker expects. The positive button confirms the date.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static MaterialDialog waitForDialog(String content) throws Exception {
        // Matching on the content text means an earlier MaterialDialog does not count. The null
        // check covers dialogs with no content view.
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && content.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static int icon(TextView view) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. The result is 0 when there
        // is none, otherwise the resource id it was created from, which callers compare with
        // R.drawable values.
        return view.getCompoundDrawables()[2] == null ? 0 : shadowOf(view.getCompoundDrawables()[2]).getCreatedFromResId();
    }
}
