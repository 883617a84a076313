package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxComment;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxGetComments;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.events.net.EventBoxComment;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventBoxGetComments;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesRadius;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.PictureViewerActivity;
import com.ellenor.ellenor.gui.activities.WebViewActivity;
import com.ellenor.ellenor.gui.activities.box.BoxCommentsActivity;
import com.ellenor.ellenor.gui.activities.box.BoxContentActivity;
import com.ellenor.ellenor.gui.activities.box.BoxCreateActivity;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.activities.box.BoxShareActivity;
import com.ellenor.ellenor.gui.activities.box.PeopleEmailListActivity;
import com.ellenor.ellenor.gui.activities.box.SearchBoxActivity;
import com.ellenor.ellenor.gui.adapters.BoxAdapter;
import com.ellenor.ellenor.models.BoxPicture;
import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Link;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxContent;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.models.box.BoxUser;
import com.kbeanie.imagechooser.api.ChooserType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ellenor.ellenor.AppTestRunner.waitFor;
import static com.ellenor.ellenor.TestApp.find;
import static com.ellenor.ellenor.TestApp.findText;
import static com.ellenor.ellenor.TestApp.idle;
import static com.ellenor.ellenor.TestApp.idleFor;
import static com.ellenor.ellenor.TestApp.list;
import static com.ellenor.ellenor.TestApp.moveTo;
import static com.ellenor.ellenor.TestApp.next;
import static com.ellenor.ellenor.TestApp.row;
import static com.ellenor.ellenor.TestApp.tap;
import static com.ellenor.ellenor.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Boxes as a user finds and visits them: search, details, likes, opening, comments and sharing.
 */
@RunWith(AppTestRunner.class)
public class BoxScreensTest {

    /**
     * Built from the nanosecond clock when each test instance is created and appended to every box
     * title, so searches and title lookups pick out this test's boxes and not those left by other
     * tests.
     */
    private final String mTag = "t" + System.nanoTime();
    /**
     * Math.random() is in [0, 1), so the latitude falls in [-50, -40) and the longitude below in
     * [-150, -90); for example 0.5 gives -45 and -120. A random spot keeps the boxes of different
     * tests apart, though it does not guarantee it.
     */
    private final double mLat = -50 + Math.random() * 10;
    private final double mLng = -150 + Math.random() * 60;

    /**
     * Two boxes are 0.01 degree of latitude apart and a third is 5 degrees away; the assertions
     * expect the search from the device's spot to list the near two and leave out the far one.
     */
    @Test
    public void searchListsTheBoxesAroundNarrowedByWhatIsTypedAndOpensOne() throws Exception {
        signUp("owner");
        box("Alpha " + mTag, mLat, mLng);
        box("Beta " + mTag, mLat + 0.01, mLng);
        box("Far " + mTag, mLat + 5, mLng);

        // The device is located before the search opens: its answer comes before the search view is made.
        MainActivity main = TestApp.start(new Intent(), new Coordinates(mLat, mLng)).get();
        // The search screen is reached through the map's menu item, so it starts the way a user
        // opens it.
        shadowOf(main).clickMenuItem(R.id.fgb__menu_map_search);
        SearchBoxActivity search = next(SearchBoxActivity.class);
        RecyclerView list = list(search, R.id.fgb__fragment_search_box_recycler_view);
        // The list fills after the screen opens, so the test waits for its first rows before
        // reading the adapter's data.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter's data, not from row views, so rows that are not laid
        // out are counted too.
        for (BoxUser shown : ((BoxAdapter) list.getAdapter()).getData()) {
            titles.add(shown.getTitle());
        }
        assertTrue(titles.containsAll(Arrays.asList("Alpha " + mTag, "Beta " + mTag)));
        assertFalse(titles.contains("Far " + mTag));
        SearchView searchView = find(search.getWindow().getDecorView(), SearchView.class);
        // The upper-cased tag checks that the filter ignores case: both near titles contain the
        // tag, so 2 rows remain. Then "alpha " plus the tag matches only the Alpha box, leaving 1.
        // Each count is read straight after setQuery, with no wait.
        searchView.setQuery(mTag.toUpperCase(), false);
        assertEquals(2, list.getAdapter().getItemCount());
        searchView.setQuery("alpha " + mTag, false);
        assertEquals(1, list.getAdapter().getItemCount());

        // The only remaining row is Alpha's, so clicking row 0 should open Alpha's details.
        row(list, 0).performClick();
        BoxDetailsActivity details = next(BoxDetailsActivity.class);
        assertEquals("Alpha " + mTag, text(details, R.id.fgb__fragment_box_details_title_text_view));
    }

    /**
     * The box carries two picture URLs, and the assertions expect a pager of 3 pages: tapping page
     * 0 starts no activity, while clicking page 1 opens the first URL in the picture viewer.
     */
    @Test
    public void detailsFromALinkShowTheBoxAndItsPicturesAndTakeALikeAndAnUnlike() throws Exception {
        String owner = signUp("owner");
        BoxUser box = box("Liked " + mTag, mLat, mLng, "http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png");
        // The owner creates the box, then a second account signs up and the screens act as that
        // account, so the like comes from someone other than the owner; moveTo places the device
        // at the box.
        signUp("fan");
        moveTo(new Coordinates(mLat, mLng));

        BoxDetailsActivity details = details(box.getUid());
        // The account cell names the owner with the user name that signUp returned.
        assertEquals("Created by @" + owner, text(details.findViewById(R.id.fgb__fragment_box_details_account_view), R.id.fgb__view_account_cell_title_text_view));
        ViewPager pager = (ViewPager) details.findViewById(R.id.fgb__fragment_box_details_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 0 is tapped at a point rather than clicked, and nothing may have been started
        // afterwards.
        tap(pager.getChildAt(0), 10, 10);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // idle() runs between setCurrentItem and the click so the page change has settled before
        // page 1's view is clicked.
        pager.setCurrentItem(1);
        idle();
        pager.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:1/a.png", url(next(PictureViewerActivity.class)));

        Button like = (Button) details.findViewById(R.id.fgb__fragment_box_details_likes_button);
        // The label changes straight after the click, before the server answers, while the stored
        // count is awaited separately through fetch. The second click takes both back to 0.
        like.performClick();
        assertEquals("1 like", like.getText().toString());
        waitFor(() -> fetch(box).getLikesCount() == 1);
        like.performClick();
        assertEquals("0 like", like.getText().toString());
        waitFor(() -> fetch(box).getLikesCount() == 0);
    }

    /**
     * Only the owner signs up here, so the details screen is opened by the box's own creator.
     */
    @Test
    public void likingOnesOwnBoxIsRefused() throws Exception {
        signUp("owner");
        BoxUser box = box("Mine " + mTag, mLat, mLng);

        BoxDetailsActivity details = details(box.getUid());
        Button like = (Button) details.findViewById(R.id.fgb__fragment_box_details_likes_button);
        like.performClick();
        // The wait ends once the refusal message is found or idleFor(100) yields true. Either way,
        // both the label and the stored count must still read 0.
        waitFor(() -> findText(details.getWindow().getDecorView(), "You cannot like your own box.") != null || idleFor(100));
        assertEquals("0 like", like.getText().toString());
        assertEquals(0, fetch(box).getLikesCount());
    }

    @Test
    public void theShareScreenSendsNoLikeOfOnesOwnBox() throws Exception {
        signUp("owner");
        BoxUser box = box("Own " + mTag, mLat, mLng);
        // A plain Activity serves only as the Context for createIntent.
        Activity host = Robolectric.buildActivity(Activity.class).get();

        // setup() takes the activity through creation and resume, so its views exist before the
        // click.
        BoxShareActivity share = Robolectric.buildActivity(BoxShareActivity.class, BoxShareActivity.createIntent(host, box)).setup().get();
        share.findViewById(R.id.fgb__fragment_box_sharing_like_button).performClick();
        waitFor(() -> findText(share.getWindow().getDecorView(), "You cannot like your own box.") != null || idleFor(100));
        // This is a 2000 ms deadline: the wait stops early if any AnswerBoxLike arrives and
        // otherwise stops after two seconds. The list must then still be empty, showing that no
        // like request was answered.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> !TestApp.answers(AnswerBoxLike.class).isEmpty() || System.currentTimeMillis() > end);
        assertTrue(TestApp.answers(AnswerBoxLike.class).isEmpty());
    }

    @Test
    public void openingABoxNearbyShowsItsContentLinksAndPictures() throws Exception {
        signUp("owner");
        // The text, link and picture sit in the box's content, which the screens show only after
        // the box is opened; box() takes this BoxContent through its extras.
        BoxContent content = new BoxContent();
        content.setText("Hidden words " + mTag);
        Link link = new Link();
        link.setTitle("Read more");
        link.setUrl("http://example.org/more");
        content.setLinkList(Collections.singletonList(link));
        content.setBoxPictureList(Collections.singletonList(new BoxPicture("http://127.0.0.1:1/c.png", "c", null)));
        BoxUser box = box("Open " + mTag, mLat, mLng, content);
        signUp("opener");
        // The opener and the device both stand at the box, so the Open button is expected to be
        // enabled.
        moveTo(new Coordinates(mLat, mLng));

        BoxDetailsActivity details = details(box.getUid());
        Button open = (Button) details.findViewById(R.id.fgb__fragment_box_details_open_button);
        assertTrue(open.isEnabled());
        open.performClick();
        // Waits until some activity has been started, or until idleFor(500) yields true, before
        // taking the content screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || idleFor(500));
        BoxContentActivity contentScreen = next(BoxContentActivity.class);
        assertEquals("Hidden words " + mTag, text(contentScreen, R.id.fgb__fragment_box_content_description_text_view));
        ViewGroup links = (ViewGroup) contentScreen.findViewById(R.id.fgb__fragment_box_content_links_container_layout);
        // The links container holds one Button per link, labelled with the link's title.
        assertEquals("Read more", ((Button) links.getChildAt(0)).getText().toString());
        links.getChildAt(0).performClick();
        assertEquals("http://example.org/more", url(next(WebViewActivity.class)));
        ViewPager pictures = (ViewPager) contentScreen.findViewById(R.id.fgb__fragment_box_content_view_pager);
        pictures.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:1/c.png", url(next(PictureViewerActivity.class)));
    }

    /**
     * Native graphics mode lets Bitmap.createBitmap and compress below write real PNG bytes for
     * the picked image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsListAllAndAddOneWithAndOneWithoutAPicture() throws Exception {
        signUp("owner");
        BoxUser box = box("Talk " + mTag, mLat, mLng);
        // Twelve comments are posted as the owner before the talker signs up. This fully qualified
        // Comment is the request type, separate from the imported models.Comment that is read back
        // at the end.
        for (int i = 0; i < 12; i++) {
            TestApp.send(new EventBoxComment(new com.ellenor.ellenor.network.requests.Comment("Comment " + i, null), box), AnswerBoxComment.class);
        }
        String talker = signUp("talker");

        BoxDetailsActivity details = details(box.getUid());
        // The details button's label carries the number of stored comments, 12.
        assertEquals("Comments (12)", text(details, R.id.fgb__fragment_box_details_comment_button));
        details.findViewById(R.id.fgb__fragment_box_details_comment_button).performClick();
        BoxCommentsActivity comments = next(BoxCommentsActivity.class);
        RecyclerView list = list(comments, R.id.fgb__fragment_box_comments_recycler_view);
        // Waits for all 12 rows; the last row, index 11, holds the last comment sent.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("Comment 11", text(row(list, 11), R.id.fgb__view_account_cell_subtitle_text_view));

        MaterialDialog dialog = commentDialog(comments);
        EditText field = (EditText) dialog.getCustomView().findViewById(R.id.fgb__dialog_comment_comment_edit_text);
        // A one-letter comment keeps the positive button disabled, and only the longer text is
        // sent.
        field.setText("a");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        field.setText("Nice box");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog closes once the comment is added. The list then has 13 rows, and row 12 names
        // the talker.
        waitFor(() -> !dialog.isShowing());
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Ann Lee @" + talker, text(row(list, 12), R.id.fgb__view_account_cell_title_text_view));

        MaterialDialog withPicture = commentDialog(comments);
        // The neutral button opens a list of choices. Its last item is clicked, and the test
        // expects it to start a GET_CONTENT pick for a result.
        withPicture.getActionButton(DialogAction.NEUTRAL).performClick();
        idle();
        ListView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(choices.getCount() - 1), choices.getCount() - 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Only the low 16 bits are compared, because the support library stores a fragment index
        // in the high bits of the request code when a fragment starts an activity for a result.
        assertEquals(ChooserType.REQUEST_PICK_PICTURE, pick.requestCode & 0xffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 bitmap is compressed to PNG and registered under a content Uri, so the app can
        // read the image through its ContentResolver when the pick result arrives.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://gallery.test/images/1");
        shadowOf(comments.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // The result carries RESULT_OK and the image Uri as its data, as a gallery would return
        // it.
        shadowOf(comments).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        ((EditText) withPicture.getCustomView().findViewById(R.id.fgb__dialog_comment_comment_edit_text)).setText("With a view");
        withPicture.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !withPicture.isShowing());
        assertEquals(14, list.getAdapter().getItemCount());
        // The 14th row, index 13, shows its picture view.
        assertEquals(View.VISIBLE, row(list, 13).findViewById(R.id.fgb__item_comment_picture_image_view).getVisibility());
        // Rereading from the server confirms what was stored: 14 comments in all, the 13th written
        // by the talker, and the 14th's picture uploaded under the server's files/ path.
        List<Comment> stored = TestApp.send(new EventBoxGetComments(box), AnswerBoxGetComments.class).getCommentList();
        assertEquals(14, stored.size());
        assertEquals(talker, stored.get(12).getAuthor().getUserName());
        assertTrue(stored.get(13).getPictureUrl().startsWith(AppTestRunner.SERVER.getBaseUrl() + "files/"));
    }

    /**
     * The owner creates the box and a friend signs up, so the like on the share screen comes from
     * a different account.
     */
    @Test
    public void shareScreenLikesAndSharesTheBoxAndTheInviteListTakesEachNewAddressOnce() throws Exception {
        signUp("owner");
        BoxUser box = box("Shared " + mTag, mLat, mLng);
        signUp("friend");
        Activity host = Robolectric.buildActivity(Activity.class).get();

        BoxShareActivity share = Robolectric.buildActivity(BoxShareActivity.class, BoxShareActivity.createIntent(host, box)).setup().get();
        assertEquals("Shared " + mTag, text(share, R.id.fgb__fragment_box_sharing_box_title));
        Button like = (Button) share.findViewById(R.id.fgb__fragment_box_sharing_like_button);
        like.performClick();
        // On the share screen the like button switches to "Unlike" after a click; the details
        // screen shows a count instead.
        assertEquals("Unlike", like.getText().toString());
        waitFor(() -> fetch(box).getLikesCount() == 1);
        share.findViewById(R.id.fgb__fragment_box_sharing_share_button).performClick();
        // The share button starts an ACTION_CHOOSER intent whose EXTRA_INTENT is the ACTION_SEND
        // carrying the subject and the text.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("A box for you on Ellenor", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I found a box on Ellenor. Come and open it!", send.getStringExtra(Intent.EXTRA_TEXT));

        // The invite list is reached through the creation screen of a PRIVATE box.
        BoxCreation creation = BoxCreation.initialize(new BoxCreation());
        creation.setType(BoxCreation.Type.PRIVATE);
        Activity create = Robolectric.buildActivity(BoxCreateActivity.class, BoxCreateActivity.createIntent(host, creation)).setup().get();
        create.findViewById(R.id.fgb__fragment_box_create_invitees_text_view).performClick();
        PeopleEmailListActivity people = next(PeopleEmailListActivity.class);
        RecyclerView list = list(people, R.id.fgb__fragment_email_list_recycler_view);
        // The first address is entered twice, so the second entry must be refused with the
        // duplicate message, leaving 2 rows. Each round first types an incomplete address to check
        // that the add button stays disabled.
        for (String email : Arrays.asList("ann@example.org", "bob@example.org", "ann@example.org")) {
            shadowOf(people).clickMenuItem(R.id.fgb__menu_people_list_emails_add);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            EditText field = (EditText) dialog.getCustomView().findViewById(R.id.fgb__dialog_emails_edit_text);
            field.setText("ann@");
            assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
            field.setText(email);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        waitFor(() -> findText(people.getWindow().getDecorView(), "This email address is already in the list.") != null || idleFor(100));
        assertEquals(2, list.getAdapter().getItemCount());
        // The result intent lists the addresses in the order they were added, without the
        // duplicate.
        assertEquals(Arrays.asList("ann@example.org", "bob@example.org"),
                shadowOf(people).getResultIntent().getStringArrayListExtra(PeopleEmailListActivity.RESULT_EMAILS));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs up and has the app fetch the account, as it does on starting signed in. */
    private static String signUp(String prefix) throws Exception {
        // TestApp.signUp returns the new user name. Posting EventGetUser and waiting for knowsUser
        // makes sure the app holds the new account before any screen opens.
        String name = TestApp.signUp(prefix);
        BusProvider.getBus().post(new EventGetUser());
        waitFor(() -> TestApp.knowsUser(name));
        return name;
    }

    /**
     * Creates a box in the ART category at (lat, lng), then finds it again by title among the
     * boxes within radius 10 of the same point, so the caller gets the server's BoxUser with its
     * uid. Each extra is either a BoxContent, used as the content, or a String picture URL. A
     * title not found throws an AssertionError carrying the title.
     */
    private static BoxUser box(String title, double lat, double lng, Object... extras) throws Exception {
        BoxCreation box = TestApp.newBox(title, new Coordinates(lat, lng));
        box.setCategoryList(Arrays.asList(Box.Category.ART));
        ArrayList<String> pictures = new ArrayList<>();
        for (Object extra : extras) {
            if (extra instanceof BoxContent) box.setContent((BoxContent) extra);
            else pictures.add((String) extra);
        }
        // With no URL extras, the picture list is set empty.
        box.setPictureList(pictures);
        TestApp.createBox(box);
        for (BoxUser found : TestApp.send(new EventFetchBoxesRadius(new Coordinates(lat, lng), 10), AnswerBoxRadius.class).getBoxUserList()) {
            if (title.equals(found.getTitle())) return found;
        }
        throw new AssertionError(title);
    }

    /**
     * Rereads the box by uid, so likes and other counts reflect what the server stored rather than
     * what a screen shows.
     */
    private static BoxUser fetch(BoxUser box) throws Exception {
        return TestApp.send(new EventBoxGet(box.getUid()), AnswerGetBoxDetails.class).getBoxUser();
    }

    private static BoxDetailsActivity details(String uid) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ellenor://boxes/" + uid));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        BoxDetailsActivity details = next(BoxDetailsActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        waitFor(() -> text(details, R.id.fgb__fragment_box_details_title_text_view).length() > 0);
        return details;
    }

    /**
     * Clicking the menu item shows the dialog inside a DialogFragment tagged "comment_dialog".
     * idle() runs before the lookup so the fragment is in place when the manager is asked for it.
     */
    private static MaterialDialog commentDialog(FragmentActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.fgb__menu_box_comments_comment);
        idle();
        return (MaterialDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_dialog")).getDialog();
    }

    /**
     * Returns the first extra of the activity's starting intent as a String. It depends on the
     * intent carrying a single extra, because a Bundle's key order is not defined.
     */
    private static String url(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        return extras.getString(extras.keySet().iterator().next());
    }
}
