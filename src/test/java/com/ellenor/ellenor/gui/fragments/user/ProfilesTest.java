package com.ellenor.ellenor.gui.fragments.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerEditAccount;
import com.ellenor.ellenor.bus.answers.net.AnswerFollow;
import com.ellenor.ellenor.bus.answers.net.AnswerUnfollow;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.fragments.MapFragment;
import com.ellenor.ellenor.network.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ellenor.ellenor.TestApp.click;
import static com.ellenor.ellenor.TestApp.container;
import static com.ellenor.ellenor.TestApp.next;
import static com.ellenor.ellenor.TestApp.rows;
import static com.ellenor.ellenor.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProfilesTest {

    /**
     * Ids shared by the tests: the title view of an account cell and the follow button of an
     * account row.
     */
    private static final int TITLE = R.id.fgb__view_account_cell_title_text_view;
    private static final int FOLLOW = R.id.fgb__item_account_follow_follow_button;

    @Test
    public void myProfileShowsHistoryAndBoxesEditsTheAccountAndSignsOut() throws Exception {
        String other = TestApp.signUp("other");
        String otherUid = TestApp.uid();
        String me = TestApp.signUp("me");
        // me follows other and then creates a box, so the history holds two entries below the
        // header, giving 3 rows.
        assertTrue(TestApp.follow(otherUid));
        TestApp.createBox(TestApp.newBox("My box", TestApp.PARIS));
        MainActivity main = TestApp.start(new Intent(), TestApp.PARIS).get();
        click(main, R.id.fgb__activity_main_menu_me_text_view);

        List<View> rows = rows(main, R.id.fgb__fragment_my_profile_recycler_view, 3);
        assertEquals("@" + me, text(rows.get(0), R.id.fgb__view_user_profile_user_name_text_view));
        // The box was created after the follow and is listed first, so the history reads newest
        // first.
        assertEquals("You created My box", text(rows.get(1), TITLE));
        assertEquals("You started following @" + other, text(rows.get(2), TITLE));

        click(main, R.id.fgb__view_user_profile_my_figiboxes_button);
        assertEquals("My box", text(rows(next(Activity.class), R.id.fgb__fragment_user_ellenor_list_fragment_recycler_view, 1).get(0), TITLE));

        shadowOf(main).clickMenuItem(R.id.fgb__menu_profile_edit);
        Activity edit = next(Activity.class);
        ((EditText) edit.findViewById(R.id.fgb__fragment_create_account_first_name_edit_text)).setText("Renamed");
        // The edit must be answered with success. Reopening Me then rebuilds the header, and the
        // wait lets the new first name reach the full-name view.
        assertTrue(TestApp.answerTo(AnswerEditAccount.class, () -> click(edit, R.id.fgb__fragment_create_account_create_button)).isSuccess());
        click(main, R.id.fgb__activity_main_menu_me_text_view);
        final View header = rows(main, R.id.fgb__fragment_my_profile_recycler_view, 3).get(0);
        AppTestRunner.waitFor(() -> text(header, R.id.fgb__view_user_profile_full_name_text_view).startsWith("Renamed"));

        // After sign-out the session ends and the main container goes back to MapFragment.
        TestApp.signOutOnScreen(main);
        AppTestRunner.waitFor(() -> !SessionManager.getInstance().hasSession());
        AppTestRunner.waitFor(() -> container(main) instanceof MapFragment);
    }

    @Test
    public void anotherProfileFromItsLinkListsBoxesFollowersAndFollowingAndFollows() throws Exception {
        // friend, other and me sign up in turn; other follows friend and creates a box, and the
        // profile is then viewed as me.
        String friend = TestApp.signUp("friend");
        String friendUid = TestApp.uid();
        String other = TestApp.signUp("other");
        String otherUid = TestApp.uid();
        assertTrue(TestApp.follow(friendUid));
        TestApp.createBox(TestApp.newBox("Other box", TestApp.PARIS));
        String me = TestApp.signUp("me");

        // Starting with an accounts VIEW link makes the app open other's profile screen.
        TestApp.start(new Intent(Intent.ACTION_VIEW, Uri.parse("ellenor://accounts/" + otherUid)), TestApp.PARIS);
        Activity profile = next(Activity.class);
        AppTestRunner.waitFor(() -> text(profile.findViewById(R.id.fgb__fragment_profile_user_profile_view),
                R.id.fgb__view_user_profile_user_name_text_view).equals("@" + other));
        click(profile, R.id.fgb__view_user_profile_my_figiboxes_button);
        assertEquals("Other box", text(rows(next(Activity.class), R.id.fgb__fragment_user_ellenor_list_fragment_recycler_view, 1).get(0), TITLE));

        click(profile, R.id.fgb__view_user_profile_following_button);
        Activity following = next(Activity.class);
        View friendRow = rows(following, R.id.fgb__fragment_following_list_fragment_recycler_view, 1).get(0);
        assertEquals("@" + friend, text(friendRow, R.id.fgb__view_account_cell_subtitle_text_view));
        assertEquals("Follow", text(friendRow, FOLLOW));
        // As me: follow, unfollow, then follow again, each step waiting for its answer; the label
        // flips every time.
        TestApp.answerTo(AnswerFollow.class, () -> click(friendRow, FOLLOW));
        assertEquals("Following", text(friendRow, FOLLOW));
        TestApp.answerTo(AnswerUnfollow.class, () -> click(friendRow, FOLLOW));
        assertEquals("Follow", text(friendRow, FOLLOW));
        TestApp.answerTo(AnswerFollow.class, () -> click(friendRow, FOLLOW));
        assertEquals("Following", text(friendRow, FOLLOW));

        // friend's followers then include both other and me, checked in any order.
        friendRow.performClick();
        click(next(Activity.class), R.id.fgb__view_user_profile_followers_button);
        List<String> followers = new ArrayList<>();
        for (View row : rows(next(Activity.class), R.id.fgb__fragment_followers_list_fragment_recycler_view, 2)) {
            followers.add(text(row, R.id.fgb__view_account_cell_subtitle_text_view));
        }
        assertTrue(followers.containsAll(Arrays.asList("@" + other, "@" + me)));
    }

    @Test
    public void followingOneselfIsRefused() throws Exception {
        TestApp.signUp("other");
        String otherUid = TestApp.uid();
        String me = TestApp.signUp("me");
        // me follows other, so other's followers list has a single row: me's own. Following
        // oneself from that row must fail, and the label must stay "Follow".
        assertTrue(TestApp.follow(otherUid));

        TestApp.start(new Intent(Intent.ACTION_VIEW, Uri.parse("ellenor://accounts/" + otherUid)), TestApp.PARIS);
        click(next(Activity.class), R.id.fgb__view_user_profile_followers_button);
        View myRow = rows(next(Activity.class), R.id.fgb__fragment_followers_list_fragment_recycler_view, 1).get(0);
        assertEquals("@" + me, text(myRow, R.id.fgb__view_account_cell_subtitle_text_view));
        assertFalse(TestApp.answerTo(AnswerFollow.class, () -> click(myRow, FOLLOW)).isSuccess());
        assertEquals("Follow", text(myRow, FOLLOW));
    }
}
