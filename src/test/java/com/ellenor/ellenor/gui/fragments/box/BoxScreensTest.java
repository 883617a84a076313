package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxComment;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxGetComments;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.events.net.EventBoxComment;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventBoxGetComments;
import com.ellenor.ellenor.bus.events.net.EventCreateEllenor;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesRadius;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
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
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.BoxPicture;
import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Link;
import com.ellenor.ellenor.models.Location;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxContent;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.SessionManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.kbeanie.imagechooser.api.ChooserType;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ellenor.ellenor.AppTestRunner.waitFor;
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

    private final List<Object> mAnswers = new ArrayList<>();
    private final String mTag = "t" + System.nanoTime();
    private final double mLat = -50 + Math.random() * 10;
    private final double mLng = -150 + Math.random() * 60;

    @Before
    public void listen() {
        BusProvider.getBus().register(new Object() {
            @Subscribe
            public void on(AnswerBoxCreated answer) {
                mAnswers.add(answer);
            }

            @Subscribe
            public void on(AnswerBoxRadius answer) {
                mAnswers.add(answer);
            }

            @Subscribe
            public void on(AnswerGetBoxDetails answer) {
                mAnswers.add(answer);
            }

            @Subscribe
            public void on(AnswerBoxComment answer) {
                mAnswers.add(answer);
            }

            @Subscribe
            public void on(AnswerBoxGetComments answer) {
                mAnswers.add(answer);
            }
        });
    }

    @Test
    public void searchListsTheBoxesAroundNarrowedByWhatIsTypedAndOpensOne() throws Exception {
        signUp("owner" + mTag);
        box("Alpha " + mTag, mLat, mLng);
        box("Beta " + mTag, mLat + 0.01, mLng);
        box("Far " + mTag, mLat + 5, mLng);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.fgb__menu_map_search);
        SearchBoxActivity search = next(SearchBoxActivity.class);
        // The location comes after the first frames, which build the search view.
        idleFor(1000);
        locate(mLat, mLng);
        SearchView searchView = find(search.getWindow().getDecorView(), SearchView.class);
        RecyclerView list = ((SuperRecyclerView) search.findViewById(R.id.fgb__fragment_search_box_recycler_view)).getRecyclerView();
        searchView.setQuery(mTag.toUpperCase(), false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        searchView.setQuery("alpha " + mTag, false);
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        BoxDetailsActivity details = next(BoxDetailsActivity.class);
        assertEquals("Alpha " + mTag, text(details, R.id.fgb__fragment_box_details_title_text_view));
    }

    @Test
    public void detailsFromALinkShowTheBoxAndItsPicturesAndTakeALikeAndAnUnlike() throws Exception {
        signUp("owner" + mTag);
        BoxUser box = box("Liked " + mTag, mLat, mLng, "http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png");
        signUp("fan" + mTag);
        locate(mLat, mLng);

        BoxDetailsActivity details = details(box.getUid());
        assertEquals("Created by @owner" + mTag, text(details.findViewById(R.id.fgb__fragment_box_details_account_view), R.id.fgb__view_account_cell_title_text_view));
        ViewPager pager = (ViewPager) details.findViewById(R.id.fgb__fragment_box_details_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        tap(pager.getChildAt(0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:1/a.png", url(next(PictureViewerActivity.class)));

        Button like = (Button) details.findViewById(R.id.fgb__fragment_box_details_likes_button);
        like.performClick();
        assertEquals("1 like", like.getText().toString());
        waitFor(() -> fetch(box).getLikesCount() == 1);
        like.performClick();
        assertEquals("0 like", like.getText().toString());
        waitFor(() -> fetch(box).getLikesCount() == 0);
    }

    @Test
    public void likingOnesOwnBoxIsRefused() throws Exception {
        signUp("owner" + mTag);
        BoxUser box = box("Mine " + mTag, mLat, mLng);

        BoxDetailsActivity details = details(box.getUid());
        Button like = (Button) details.findViewById(R.id.fgb__fragment_box_details_likes_button);
        like.performClick();
        waitFor(() -> findText(details.getWindow().getDecorView(), "You cannot like your own box.") != null || idleFor(100));
        assertEquals("0 like", like.getText().toString());
        assertEquals(0, fetch(box).getLikesCount());
    }

    @Test
    public void openingABoxNearbyShowsItsContentLinksAndPictures() throws Exception {
        signUp("owner" + mTag);
        BoxContent content = new BoxContent();
        content.setText("Hidden words " + mTag);
        Link link = new Link();
        link.setTitle("Read more");
        link.setUrl("http://example.org/more");
        content.setLinkList(Collections.singletonList(link));
        content.setBoxPictureList(Collections.singletonList(new BoxPicture("http://127.0.0.1:1/c.png", "c", null)));
        BoxUser box = box("Open " + mTag, mLat, mLng, content);
        signUp("opener" + mTag);
        locate(mLat, mLng);

        BoxDetailsActivity details = details(box.getUid());
        Button open = (Button) details.findViewById(R.id.fgb__fragment_box_details_open_button);
        assertTrue(open.isEnabled());
        open.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || idleFor(500));
        BoxContentActivity contentScreen = next(BoxContentActivity.class);
        assertEquals("Hidden words " + mTag, text(contentScreen, R.id.fgb__fragment_box_content_description_text_view));
        ViewGroup links = (ViewGroup) contentScreen.findViewById(R.id.fgb__fragment_box_content_links_container_layout);
        assertEquals("Read more", ((Button) links.getChildAt(0)).getText().toString());
        links.getChildAt(0).performClick();
        assertEquals("http://example.org/more", url(next(WebViewActivity.class)));
        ViewPager pictures = (ViewPager) contentScreen.findViewById(R.id.fgb__fragment_box_content_view_pager);
        pictures.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:1/c.png", url(next(PictureViewerActivity.class)));
    }

    @Test
    public void commentsListAllAndAddOneWithAndOneWithoutAPicture() throws Exception {
        signUp("owner" + mTag);
        BoxUser box = box("Talk " + mTag, mLat, mLng);
        for (int i = 0; i < 12; i++) {
            BusProvider.getBus().post(new EventBoxComment(new com.ellenor.ellenor.network.requests.Comment("Comment " + i, null), box));
            int posted = i + 1;
            waitFor(() -> count(AnswerBoxComment.class) == posted);
        }
        signUp("talker" + mTag);

        BoxDetailsActivity details = details(box.getUid());
        assertEquals("Comments (12)", text(details, R.id.fgb__fragment_box_details_comment_button));
        details.findViewById(R.id.fgb__fragment_box_details_comment_button).performClick();
        BoxCommentsActivity comments = next(BoxCommentsActivity.class);
        RecyclerView list = ((SuperRecyclerView) comments.findViewById(R.id.fgb__fragment_box_comments_recycler_view)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        assertEquals("Comment 11", text(row(list, 11), R.id.fgb__view_account_cell_subtitle_text_view));

        MaterialDialog dialog = commentDialog(comments);
        EditText field = (EditText) dialog.getCustomView().findViewById(R.id.fgb__dialog_comment_comment_edit_text);
        field.setText("a");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        field.setText("Nice box");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(12);
        assertEquals("Ann Lee @talker" + mTag, text(row(list, 12), R.id.fgb__view_account_cell_title_text_view));

        MaterialDialog withPicture = commentDialog(comments);
        withPicture.getActionButton(DialogAction.NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(choices.getCount() - 1), choices.getCount() - 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(ChooserType.REQUEST_PICK_PICTURE, pick.requestCode & 0xffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://gallery.test/images/1");
        shadowOf(comments.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(comments).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) withPicture.getCustomView().findViewById(R.id.fgb__dialog_comment_comment_edit_text)).setText("With a view");
        withPicture.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !withPicture.isShowing());
        assertEquals(14, list.getAdapter().getItemCount());
        list.scrollToPosition(13);
        assertEquals(View.VISIBLE, row(list, 13).findViewById(R.id.fgb__item_comment_picture_image_view).getVisibility());
        int fetched = count(AnswerBoxGetComments.class);
        BusProvider.getBus().post(new EventBoxGetComments(box));
        waitFor(() -> count(AnswerBoxGetComments.class) > fetched);
        List<Comment> stored = last(AnswerBoxGetComments.class).getCommentList();
        assertEquals(14, stored.size());
        assertEquals("talker" + mTag, stored.get(12).getAuthor().getUserName());
        assertTrue(stored.get(13).getPictureUrl().startsWith(AppTestRunner.SERVER.getBaseUrl() + "files/"));
    }

    @Test
    public void shareScreenLikesAndSharesTheBoxAndTheInviteListTakesEachNewAddressOnce() throws Exception {
        signUp("owner" + mTag);
        BoxUser box = box("Shared " + mTag, mLat, mLng);
        signUp("friend" + mTag);
        Activity host = Robolectric.buildActivity(Activity.class).get();

        BoxShareActivity share = Robolectric.buildActivity(BoxShareActivity.class, BoxShareActivity.createIntent(host, box)).setup().get();
        assertEquals("Shared " + mTag, text(share, R.id.fgb__fragment_box_sharing_box_title));
        Button like = (Button) share.findViewById(R.id.fgb__fragment_box_sharing_like_button);
        like.performClick();
        assertEquals("Unlike", like.getText().toString());
        waitFor(() -> fetch(box).getLikesCount() == 1);
        share.findViewById(R.id.fgb__fragment_box_sharing_share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("A box for you on Ellenor", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I found a box on Ellenor. Come and open it!", send.getStringExtra(Intent.EXTRA_TEXT));

        BoxCreation creation = BoxCreation.initialize(new BoxCreation());
        creation.setType(BoxCreation.Type.PRIVATE);
        Activity create = Robolectric.buildActivity(BoxCreateActivity.class, BoxCreateActivity.createIntent(host, creation)).setup().get();
        create.findViewById(R.id.fgb__fragment_box_create_invitees_text_view).performClick();
        PeopleEmailListActivity people = next(PeopleEmailListActivity.class);
        RecyclerView list = ((SuperRecyclerView) people.findViewById(R.id.fgb__fragment_email_list_recycler_view)).getRecyclerView();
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
        assertEquals(Arrays.asList("ann@example.org", "bob@example.org"),
                shadowOf(people).getResultIntent().getStringArrayListExtra(PeopleEmailListActivity.RESULT_EMAILS));
    }

    // ------------------------------------------------------------------ helpers

    private void signUp(String name) throws Exception {
        SessionManager.getInstance().removeSession();
        NewAccount account = new NewAccount();
        account.setUserName(name);
        account.setEmail(name + "@example.org");
        account.setPassword("secret1");
        account.setFirstName("Ann");
        account.setLastName("Lee");
        BusProvider.getBus().post(new EventNewAccountCreation(account));
        waitFor(() -> SessionManager.getInstance().hasSession());
        BusProvider.getBus().post(new EventGetUser());
        waitFor(() -> UserManager.getInstance().getAccount() != null && name.equals(UserManager.getInstance().getAccount().getUserName()));
    }

    private BoxUser box(String title, double lat, double lng, Object... extras) throws Exception {
        BoxCreation box = BoxCreation.initialize(new BoxCreation());
        box.setTitle(title);
        box.setType(BoxCreation.Type.PUBLIC);
        box.setCategoryList(Arrays.asList(Box.Category.ART));
        Location location = new Location();
        location.setCoordinates(new Coordinates(lat, lng));
        box.setLocation(location);
        ArrayList<String> pictures = new ArrayList<>();
        for (Object extra : extras) {
            if (extra instanceof BoxContent) box.setContent((BoxContent) extra);
            else pictures.add((String) extra);
        }
        box.setPictureList(pictures);
        int created = count(AnswerBoxCreated.class);
        BusProvider.getBus().post(new EventCreateEllenor(box));
        waitFor(() -> count(AnswerBoxCreated.class) > created);
        int fetched = count(AnswerBoxRadius.class);
        BusProvider.getBus().post(new EventFetchBoxesRadius(new Coordinates(lat, lng), 10));
        waitFor(() -> count(AnswerBoxRadius.class) > fetched);
        for (BoxUser found : last(AnswerBoxRadius.class).getBoxUserList()) {
            if (title.equals(found.getTitle())) return found;
        }
        throw new AssertionError(title);
    }

    private BoxUser fetch(BoxUser box) throws Exception {
        int fetched = count(AnswerGetBoxDetails.class);
        BusProvider.getBus().post(new EventBoxGet(box.getUid()));
        waitFor(() -> count(AnswerGetBoxDetails.class) > fetched);
        return last(AnswerGetBoxDetails.class).getBoxUser();
    }

    private void locate(double lat, double lng) {
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class))
                .simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BoxDetailsActivity details(String uid) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ellenor://boxes/" + uid));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        BoxDetailsActivity details = next(BoxDetailsActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        waitFor(() -> text(details, R.id.fgb__fragment_box_details_title_text_view).length() > 0);
        return details;
    }

    private MaterialDialog commentDialog(FragmentActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.fgb__menu_box_comments_comment);
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_dialog")).getDialog();
    }

    /**
     * Builds the next started activity of the given class, skipping the others started meanwhile.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String url(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        return extras.getString(extras.keySet().iterator().next());
    }

    private static boolean idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int count(Class<?> type) {
        int count = 0;
        for (Object answer : mAnswers) {
            if (type.isInstance(answer)) count++;
        }
        return count;
    }

    private <T> T last(Class<T> type) {
        for (int i = mAnswers.size() - 1; i >= 0; i--) {
            if (type.isInstance(mAnswers.get(i))) return type.cast(mAnswers.get(i));
        }
        return null;
    }
}
