/*
 * Robolectric tests of the find-friends screens reached from the main drawer: searching by name,
 * matching the device's contacts, listing Facebook friends who are members, and inviting by email.
 * Each test signs up accounts, and the last one signed up is the account the screens act as. open
 * then reaches a screen, and the tests check follow and invite buttons against the answers they
 * cause. Contacts is a content provider, registered under the contacts authority, that serves
 * fixed rows to the contacts screen. assertInvited asks the server whether an address is marked
 * invited.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerFollow;
import com.ellenor.ellenor.bus.answers.net.AnswerFriendsState;
import com.ellenor.ellenor.bus.answers.net.AnswerInviteFriend;
import com.ellenor.ellenor.bus.events.net.EventFriendsState;
import com.ellenor.ellenor.gui.activities.BaseActivity;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.profiles.ProfileActivity;
import com.ellenor.ellenor.gui.adapters.UserStateAdapter;
import com.ellenor.ellenor.models.account.FacebookInfo;
import com.ellenor.ellenor.models.account.NewAccount;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.ellenor.ellenor.TestApp.click;
import static com.ellenor.ellenor.TestApp.idleFor;
import static com.ellenor.ellenor.TestApp.list;
import static com.ellenor.ellenor.TestApp.next;
import static com.ellenor.ellenor.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FindFriendsTest {

    @Test
    public void searchByNameListsTheMemberFollowsHimAndOpensHisProfile() throws Exception {
        // pal signs up first and me second, so the search runs as me and finds pal.
        String pal = TestApp.signUp("pal");
        TestApp.signUp("me");
        BaseActivity search = open(R.id.fgb__fragment_find_friends_search_button);
        // The SearchView is the action view of the toolbar's search item, not a view in the
        // layout.
        SearchView searchView = (SearchView) search.getMainToolBar().getMenu()
                .findItem(R.id.fgb__menu_search_search_view).getActionView();
        searchView.setQuery(pal, false);
        RecyclerView list = list(search, R.id.fgb__fragment_search_friends_recycler_view);
        AppTestRunner.waitFor(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).getTop() > 0);
        assertEquals(search.getString(R.string.fgb__user_follow_button), button(list.getChildAt(0)).getText().toString());
        // answerTo runs the click and yields the AnswerFollow it causes, and the follow must
        // succeed.
        assertTrue(TestApp.answerTo(AnswerFollow.class, button(list.getChildAt(0))::performClick).isSuccess());

        // Clearing the query empties the list. Searching again must then show pal with the
        // "following" label, so the second search reflects the follow made above.
        searchView.setQuery("", false);
        AppTestRunner.waitFor(() -> list.getChildCount() == 0);
        searchView.setQuery(pal, false);
        AppTestRunner.waitFor(() -> list.getChildCount() == 1 && button(list.getChildAt(0)).getText().toString()
                .equals(search.getString(R.string.fgb__user_following_button)));
        list.getChildAt(0).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchByNameEmptiedBeforeTheStatesArriveListsNobody() throws Exception {
        String pal = TestApp.signUp("pal");
        TestApp.signUp("me");
        BaseActivity search = open(R.id.fgb__fragment_find_friends_search_button);
        SearchView searchView = (SearchView) search.getMainToolBar().getMenu()
                .findItem(R.id.fgb__menu_search_search_view).getActionView();
        // Counts of friend-state requests and answers are taken before the query, so the waits
        // below notice only new ones. The query is cleared after the state request goes out but
        // before its answer comes back; once that late answer arrives, the list must still be
        // empty.
        int asked = TestApp.answers(EventFriendsState.class).size();
        int answered = TestApp.answers(AnswerFriendsState.class).size();
        searchView.setQuery(pal, false);
        AppTestRunner.waitFor(() -> TestApp.answers(EventFriendsState.class).size() > asked);
        searchView.setQuery("", false);
        AppTestRunner.waitFor(() -> TestApp.answers(AnswerFriendsState.class).size() > answered);
        assertEquals(0, list(search, R.id.fgb__fragment_search_friends_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void contactsShowNamedContactsAndMembersAndInviteStrangersOnceEach() throws Exception {
        String pal = TestApp.signUp("pal");
        TestApp.signUp("me");
        String stranger = "stranger" + System.nanoTime() + "@example.org";
        String other = "other" + System.nanoTime() + "@example.org";
        // Registering Contacts under ContactsContract.AUTHORITY routes the app's contact queries
        // to it.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Six rows: pal's address makes one member, solo has no family name, and the other
        // addresses are made unique with the clock.
        contacts.mRows = new String[][]{{"1", pal + "@example.org", "Pat", "Pal"}, {"2", stranger, "Sam", "Stranger"},
                {"3", "solo@example.org", "Solo", null}, {"4", other, "Oli", "Other"},
                {"5", "ann" + System.nanoTime() + "@example.org", "Ann", "Abel"}, {"6", "bob" + System.nanoTime() + "@example.org", "Bob", "Bell"}};
        BaseActivity screen = open(R.id.fgb__fragment_find_friends_contact_button);
        RecyclerView list = list(screen, R.id.fgb__fragment_search_friends_contacts_recycler_view);
        UserStateAdapter adapter = (UserStateAdapter) list.getAdapter();
        // All six contacts are listed, members and non-members alike.
        AppTestRunner.waitFor(() -> adapter.getItemCount() == 6);
        TestApp.idle();
        assertTrue(list.getChildCount() > 1);
        int strangerAt = -1;
        int otherAt = -1;
        int members = 0;
        // Positions are looked up rather than assumed, so the test does not depend on the
        // adapter's order.
        for (int i = 0; i < 6; i++) {
            if (stranger.equals(adapter.getItem(i).getAccount().getEmail())) strangerAt = i;
            if (other.equals(adapter.getItem(i).getAccount().getEmail())) otherAt = i;
            if (pal.equals(adapter.getItem(i).getAccount().getUserName())) members++;
        }
        // Exactly one row carries pal's user name, so the member appears once.
        assertEquals(1, members);
        Button invite = button(row(list, strangerAt));
        assertEquals(screen.getString(R.string.fgb__user_invite_button), invite.getText().toString());
        // The first click sends an invite. A second click on the invited button must send nothing
        // more, so after a second of idling only one AnswerInviteFriend exists.
        invite.performClick();
        AppTestRunner.waitFor(() -> invite.getText().toString().equals(screen.getString(R.string.fgb__user_invited_button)));
        invite.performClick();
        idleFor(1000);
        assertEquals(1, TestApp.answers(AnswerInviteFriend.class).size());

        // A row scrolled away leaves the window and comes back from the list's cache.
        TestApp.scrollAway(list, otherAt);
        // The button is taken from the row after it comes back, and the test waits for its invite
        // answer; both addresses must then be stored as invited.
        TestApp.answerTo(AnswerInviteFriend.class, button(row(list, otherAt))::performClick);
        assertInvited(stranger);
        assertInvited(other);
    }

    @Test
    public void facebookListsTheFriendsWhoAreMembers() throws Exception {
        // pal's account carries a unique Facebook id. The local session's friend list holds that
        // id and one no account has, so only pal should be listed.
        String palFacebookId = "fb" + System.nanoTime();
        NewAccount palAccount = TestApp.newAccount("pal");
        palAccount.setFacebookInfo(new FacebookInfo(palFacebookId, "pal-token"));
        String pal = TestApp.signUp(palAccount);
        TestApp.signUp("me");
        Session.setLocalAccount("my-token", new GraphUser("fb-me", "Me"),
                Arrays.asList(new GraphUser(palFacebookId, "Pal"), new GraphUser("fb-nobody", "Nobody")));
        BaseActivity screen = open(R.id.fgb__fragment_find_friends_facebook_button);
        RecyclerView list = list(screen, R.id.fgb__fragment_search_friends_facebook_recycler_view);
        AppTestRunner.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(pal, ((UserStateAdapter) list.getAdapter()).getItem(0).getAccount().getUserName());
        // The local Facebook account is reset so it does not carry over into later tests.
        Session.setLocalAccount(null, null, null);
    }

    @Test
    public void facebookListKeepsItsFriendsWhenAFriendsFollowersAreOpenedFromIt() throws Exception {
        String palFacebookId = "fb" + System.nanoTime();
        NewAccount palAccount = TestApp.newAccount("pal");
        palAccount.setFacebookInfo(new FacebookInfo(palFacebookId, "pal-token"));
        String pal = TestApp.signUp(palAccount);
        String palUid = TestApp.uid();
        TestApp.signUp("me");
        // me follows pal before the list opens, so pal's followers list has one row.
        assertTrue(TestApp.follow(palUid));
        Session.setLocalAccount("my-token", new GraphUser("fb-me", "Me"), Arrays.asList(new GraphUser(palFacebookId, "Pal")));
        BaseActivity screen = open(R.id.fgb__fragment_find_friends_facebook_button);
        RecyclerView list = list(screen, R.id.fgb__fragment_search_friends_facebook_recycler_view);
        AppTestRunner.waitFor(() -> list.getChildCount() == 1);

        // Opens pal's profile from the row and then pal's followers list; rows(..., 1) waits for
        // that one row. Afterwards the Facebook list must still hold pal alone.
        list.getChildAt(0).performClick();
        click(next(ProfileActivity.class), R.id.fgb__view_user_profile_followers_button);
        TestApp.rows(next(Activity.class), R.id.fgb__fragment_followers_list_fragment_recycler_view, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(pal, ((UserStateAdapter) list.getAdapter()).getItem(0).getAccount().getUserName());
        Session.setLocalAccount(null, null, null);
    }

    @Test
    public void inviteByEmailRefusesEmptyAndMalformedAddressesAndSendsAGoodOne() throws Exception {
        TestApp.signUp("me");
        // open(0) stops at the find-friends page of the main activity, and the invite action is
        // then fired through the toolbar menu.
        open(0).getMainToolBar().getMenu().performIdentifierAction(R.id.fgb__menu_find_friends_invite_friends, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) dialog.getCustomView().findViewById(R.id.fgb__dialog_emails_edit_text);
        View add = dialog.getActionButton(DialogAction.POSITIVE);
        // The add button stays disabled while the field is empty and for an address with nothing
        // after the @.
        assertFalse(add.isEnabled());
        field.setText("friend@");
        assertFalse(add.isEnabled());
        String email = "friend" + System.nanoTime() + "@example.org";
        field.setText(email);
        assertTrue(add.isEnabled());
        TestApp.answerTo(AnswerInviteFriend.class, add::performClick);
        // After the invite answer and two seconds of idling, the latest dialog must be a success
        // message that names the address.
        idleFor(2000);
        MaterialDialog success = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(success.getContentView().getText().toString().contains(email));
        assertInvited(email);
    }

    /**
     * Asks the server for the friend state of a single address and asserts that its entry is
     * marked invited. An address missing from the map throws a NullPointerException here.
     */
    private static void assertInvited(String email) throws Exception {
        AnswerFriendsState state = TestApp.send(new EventFriendsState(Collections.singletonList(email), null), AnswerFriendsState.class);
        assertTrue(state.getUserMap().get(email).isInvited());
    }

    /** Opens Find friends from the drawer, then the entry with this id (if any) and the screen it starts. */
    private static BaseActivity open(int entryId) throws Exception {
        // With entryId 0, the main activity is returned showing the find-friends page. Otherwise
        // the entry is clicked and main is paused, as it is when a new screen covers it, and
        // next() returns that screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.fgb__activity_main_menu_find_friends_text_view);
        if (entryId == 0) return main.get();
        main.get().findViewById(entryId).performClick();
        main.pause();
        return next(BaseActivity.class);
    }

    /**
     * Account rows use this one button for the follow, following, invite and invited labels.
     */
    private static Button button(View row) {
        return (Button) row.findViewById(R.id.fgb__item_account_follow_follow_button);
    }

    /** The device's contacts: rows of contact id, email, given name, family name. */
    public static class Contacts extends ContentProvider {
        /**
         * Each test replaces these rows before opening the screen; empty by default, so every
         * query returns no rows.
         */
        String[][] mRows = {};

        /**
         * An email query gets (email, contact id) for each row. Any other URI is treated as a name
         * lookup and returns (given, family) for the row whose id equals args[0]. Values are
         * placed by position, so the projection the app asks for must list its columns in that
         * order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : mRows) {
                if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                    cursor.addRow(new Object[]{row[1], row[0]});
                } else if (row[0].equals(args[0])) {
                    cursor.addRow(new Object[]{row[2], row[3]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
