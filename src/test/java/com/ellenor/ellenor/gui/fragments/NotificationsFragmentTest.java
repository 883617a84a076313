/*
 * Robolectric tests check what the notifications screen lists for the signed-in account and where
 * its rows lead. Each test builds its data first through TestApp as different accounts: sign-ups,
 * follows, boxes, comments and likes. It then signs back in as the account under test, opens the
 * notifications entry of a new MainActivity and compares row titles in their on-screen order.
 * clickLink fires the link over one word of a row title, so a test can check which activity, if
 * any, gets started.
 */
package com.ellenor.ellenor.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxComment;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.events.net.EventBoxComment;
import com.ellenor.ellenor.bus.events.net.EventBoxLike;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesRadius;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.views.layouts.PictureActivityView;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.requests.Comment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.ellenor.ellenor.TestApp.click;
import static com.ellenor.ellenor.TestApp.next;
import static com.ellenor.ellenor.TestApp.rows;
import static com.ellenor.ellenor.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NotificationsFragmentTest {

    /**
     * Title view of a notification row, read by every row check and searched by clickLink for its
     * links.
     */
    private static final int TITLE = R.id.fgb__view_account_cell_title_text_view;

    @Test
    public void notificationsListTheAccountActivitiesAndOpenTheirBoxOrAccount() throws Exception {
        // signUp returns the account name, and each uid() call comes right after its signUp so the
        // two refer to the same account.
        String other = TestApp.signUp("other");
        String otherUid = TestApp.uid();
        String me = TestApp.signUp("me");
        String meUid = TestApp.uid();
        // Made as "me", the latest sign-up; "other" then follows back and creates a box, so "me"
        // should get both a follow row and a box row.
        assertTrue(TestApp.follow(otherUid));
        TestApp.signIn(other);
        assertTrue(TestApp.follow(meUid));
        TestApp.createBox(TestApp.newBox("News box", TestApp.PARIS));
        TestApp.signIn(me);

        MainActivity main = TestApp.start(new Intent(), TestApp.PARIS).get();
        click(main, R.id.fgb__activity_main_menu_notifications_text_view);
        // Exactly two rows are expected, and the box created last comes first, so rows run newest
        // first.
        List<View> rows = rows(main, R.id.fgb__fragment_notifications_recycler_view, 2);
        assertEquals("@" + other + " created News box", text(rows.get(0), TITLE));
        assertEquals("@" + other + " started following @" + me, text(rows.get(1), TITLE));

        // The box name inside the title is a clickable span, and firing it should start the box
        // details screen.
        clickLink(rows.get(0), "News box");
        assertEquals(BoxDetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ((PictureActivityView) rows.get(1)).getPictureView().performClick();
        // Tapping the row picture opens a profile that shows the follower's name.
        View profile = next(Activity.class).findViewById(R.id.fgb__fragment_profile_user_profile_view);
        assertEquals("@" + other, text(profile, R.id.fgb__view_user_profile_user_name_text_view));
    }

    @Test
    public void aFollowACommentAndALikeOnMyBoxShowTheFollowAndTheCommentOnceEach() throws Exception {
        String me = TestApp.signUp("me");
        String meUid = TestApp.uid();
        // Random coordinates with latitude between -60 and -50 and longitude between 100 and 150;
        // the radius fetch below takes its first box as the one just made here.
        Coordinates place = new Coordinates(-60 + Math.random() * 10, 100 + Math.random() * 50);
        TestApp.createBox(TestApp.newBox("Liked box", place));
        BoxUser box = TestApp.send(new EventFetchBoxesRadius(place, 10), AnswerBoxRadius.class).getBoxUserList().get(0);
        String other = TestApp.signUp("other");
        assertTrue(TestApp.follow(meUid));
        TestApp.send(new EventBoxComment(new Comment("Nice", null), box), AnswerBoxComment.class);
        // Three actions are made on the box owner's account, yet two rows are expected below, so
        // the like gives no row of its own.
        assertTrue(TestApp.send(new EventBoxLike(box), AnswerBoxLike.class).isSuccess());
        TestApp.signIn(me);

        MainActivity main = TestApp.start(new Intent(), place).get();
        click(main, R.id.fgb__activity_main_menu_notifications_text_view);
        List<View> rows = rows(main, R.id.fgb__fragment_notifications_recycler_view, 2);
        assertEquals("@" + other + " added a comment on Liked box", text(rows.get(0), TITLE));
        assertEquals("@" + other + " started following @" + me, text(rows.get(1), TITLE));
    }

    @Test
    public void aBoxNoLongerActiveOpensNothing() throws Exception {
        String other = TestApp.signUp("other");
        String otherUid = TestApp.uid();
        String me = TestApp.signUp("me");
        assertTrue(TestApp.follow(otherUid));
        TestApp.signIn(other);
        BoxCreation old = TestApp.newBox("Old box", TestApp.PARIS);
        // Deactivation a day in the past makes the box inactive before it is even created.
        old.setDeactivationDateTime(DateTime.now().minusDays(1));
        TestApp.createBox(old);
        TestApp.signIn(me);

        MainActivity main = TestApp.start(new Intent(), TestApp.PARIS).get();
        click(main, R.id.fgb__activity_main_menu_notifications_text_view);
        clickLink(rows(main, R.id.fgb__fragment_notifications_recycler_view, 1).get(0), "Old box");
        // Firing the link of an inactive box must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Goes through every ClickableSpan in the title and fires the first one whose covered text
     * equals the given text exactly, passing the title view as the clicked view. If no span
     * matches, the test fails with the missing text.
     */
    private static void clickLink(View row, String text) {
        TextView title = (TextView) row.findViewById(TITLE);
        Spanned spanned = (Spanned) title.getText();
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals(text)) {
                link.onClick(title);
                return;
            }
        }
        fail("no link " + text);
    }
}
