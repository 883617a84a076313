/*
 * Robolectric tests drive box creation, editing and deletion through the real screens. A box is
 * opened from the drawer's Create entry, filled through dialogs for tags, pictures, start time,
 * location and recipients, then sent, and the server's answer and the Discover screen are checked.
 * The helpers at the end hold the shared steps. openCreate returns the create screen, and fill
 * gives it a unique title that find later looks for. send captures the creation answer before
 * discover builds a fresh MainActivity and waits for its own radius fetch. Child screens are left
 * with onBackPressed and then back(parent, child), always from the deepest screen outward.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxDelete;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxEdited;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.answers.net.AnswerUploadFiles;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventDeleteBox;
import com.ellenor.ellenor.gui.activities.BaseActivity;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.activities.box.BoxEditActivity;
import com.ellenor.ellenor.gui.activities.box.PeopleSelectorActivity;
import com.ellenor.ellenor.gui.adapters.BoxDetailsAdapter;
import com.ellenor.ellenor.gui.dialogs.IntervalTimePickerDialog;
import com.ellenor.ellenor.gui.views.layouts.AccountFollowButtonView;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxContent;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.utils.DateUtils;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.ellenor.ellenor.TestApp.back;
import static com.ellenor.ellenor.TestApp.click;
import static com.ellenor.ellenor.TestApp.dialogTitle;
import static com.ellenor.ellenor.TestApp.idle;
import static com.ellenor.ellenor.TestApp.idleFor;
import static com.ellenor.ellenor.TestApp.list;
import static com.ellenor.ellenor.TestApp.next;
import static com.ellenor.ellenor.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BoxCreateEditTest {

    /** Where the device is, near the Eiffel tower. */
    private static final Coordinates HERE = new Coordinates(48.857, 2.297);

    @Test
    public void aPublicBoxMadeFromTheDrawerShowsOnDiscover() throws Exception {
        // The last location is set before the create screen opens; the location map below waits
        // for its address to read "Tour Eiffel".
        TestApp.setLastLocation(HERE);
        TestApp.signUp("maker");
        Activity create = openCreate(R.id.fgb__fragment_create_box_public_box_image_view);
        String title = fill(create);
        click(create, R.id.fgb__fragment_box_create_tags_text_view);
        // The tags dialog is the latest dialog, and its first row title should use the main light
        // green colour.
        MaterialDialog tags = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(create.getResources().getColor(R.color.fgb__main_light_green),
                ((TextView) tags.getListView().getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());
        // Indices 0 and 2 are ticked; the saved box later lists CHILDREN then TECH.
        tags.setSelectedIndices(new Integer[]{0, 2});
        tags.getActionButton(DialogAction.POSITIVE).performClick();

        pickPicture(create, R.id.fgb__fragment_box_create_picture_text_view);

        // The start picker is a dialog fragment, so pending transactions are run before the latest
        // dialog is read. Its first dialog is confirmed as is, and an IntervalTimePickerDialog
        // follows.
        click(create, R.id.fgb__fragment_box_create_start_text_picker_view);
        create.getFragmentManager().executePendingTransactions();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        IntervalTimePickerDialog time = (IntervalTimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:40 is entered but the field reads today at 9:30, so the picked time is brought down
        // onto the picker's interval.
        time.updateTime(9, 40);
        click(time.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(DateUtils.printDateTimeShort(new DateTime().withTime(9, 30, 0, 0)),
                text(create, R.id.fgb__fragment_box_create_start_text_picker_view));

        click(create, R.id.fgb__fragment_box_create_edit_location);
        Activity map = next(Activity.class);
        // Waits until the map has resolved the device location to an address.
        AppTestRunner.waitFor(() -> text(map, R.id.fgb__layout_address_address_text_view).equals("Tour Eiffel"));
        click(map, R.id.fgb__fragment_box_choose_location_search_fab);
        BaseActivity finder = next(BaseActivity.class);
        SearchView address = (SearchView) finder.getMainToolBar().getMenu()
                .findItem(R.id.fgb__menu_address_finder_address_search_menu).getActionView();
        SuperRecyclerView found = (SuperRecyclerView) finder.findViewById(R.id.fgb__fragment_address_finder_recycler_view);
        // A street that does not exist makes the finder show its empty view with the no-result
        // placeholder.
        address.setQuery("Rue de Nulle Part", true);
        AppTestRunner.waitFor(() -> found.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(finder.getString(R.string.fgb__no_result_placeholder), ((TextView) found.getEmptyView()).getText().toString());
        // A real query should give exactly one row, and clicking it sets the map to that place.
        address.setQuery("Tour Eiffel, Paris", true);
        AppTestRunner.waitFor(() -> found.getRecyclerView().getChildCount() == 1);
        click(found.getRecyclerView().getChildAt(0));
        // Finder, then map, then back to the create screen, each through onBackPressed and back.
        back(map, finder);
        map.onBackPressed();
        back(create, map);

        assertTrue(send(create).isSuccess());
        BoxUser box = find(discover(), title);
        assertEquals(Arrays.asList(Box.Category.CHILDREN, Box.Category.TECH), box.getCategoryList());
        // The saved place is the search result (48.8584, 2.2945), not the device location HERE
        // (48.857, 2.297), so the address search won.
        assertEquals(48.8584, box.getLocation().getCoordinates().getLat(), 1e-6);
        assertEquals(2.2945, box.getLocation().getCoordinates().getLng(), 1e-6);
        // Content text and pictures come from the box details fetch, not from the Discover list;
        // the one picture is the one picked above.
        BoxContent content = TestApp.send(new EventBoxGet(box.getUid()), AnswerGetBoxDetails.class).getBoxUser().getContent();
        assertEquals("The content", content.getText());
        assertEquals(1, content.getBoxPictureList().size());
    }

    @Test
    public void aBoxIsMadeWhereTheMapIsDraggedTo() throws Exception {
        TestApp.setLastLocation(HERE);
        TestApp.signUp("dragger");
        Activity create = openCreate(R.id.fgb__fragment_create_box_public_box_image_view);
        String title = fill(create);
        pickTag(create, 1);
        click(create, R.id.fgb__fragment_box_create_edit_location);
        Activity map = next(Activity.class);
        MapView mapView = TestApp.find(map.getWindow().getDecorView(), MapView.class);
        Projection projection = mapView.getMap().getProjection();
        // Screen point of the camera target; dragged is the map point 60 px left of and 90 px
        // above it.
        Point center = projection.toScreenLocation(mapView.getMap().getCameraPosition().target);
        LatLng dragged = projection.fromScreenLocation(new Point(center.x - 60, center.y - 90));
        long now = SystemClock.uptimeMillis();
        // The finger goes from the center to (+60, +90) in three 20/30 px moves, 20 ms apart, and
        // lifts at 80 ms. This pulls the map so that the point that was at (-60, -90) ends under
        // the center.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, center.x, center.y, 0));
        for (int step = 1; step <= 3; step++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, center.x + 20 * step, center.y + 30 * step, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, center.x + 60, center.y + 90, 0));
        // Lets the drag and camera update finish before leaving the map.
        idle();
        map.onBackPressed();
        back(create, map);

        assertTrue(send(create).isSuccess());
        Coordinates place = find(discover(), title).getLocation().getCoordinates();
        // The box is placed at the dragged point. Since that differs from HERE by more than 1e-4
        // in latitude, the drag changed the place.
        assertEquals(dragged.latitude, place.getLat(), 1e-6);
        assertEquals(dragged.longitude, place.getLng(), 1e-6);
        assertTrue(Math.abs(place.getLat() - HERE.getLat()) > 1e-4);
    }

    @Test
    public void aBoxWithoutTitleOrPlaceIsRefused() throws Exception {
        // No last location is set in this test, so the box has no place.
        TestApp.signUp("placeless");
        Activity create = openCreate(R.id.fgb__fragment_create_box_public_box_image_view);
        fill(create);
        pickTag(create, 1);
        ((EditText) create.findViewById(R.id.fgb__fragment_box_create_title_text_view)).setText("");
        click(create, R.id.fgb__fragment_box_create_create_button);
        assertEquals(create.getString(R.string.fgb__box_creation_missing_data_alert_title), dialogTitle());
        assertTrue(create.findViewById(R.id.fgb__fragment_box_create_create_button).isEnabled());

        ((EditText) create.findViewById(R.id.fgb__fragment_box_create_title_text_view)).setText("Nowhere");
        // With a title but still no place the form passes, but the send fails and the send error
        // dialog shows.
        assertFalse(send(create).isSuccess());
        assertEquals(create.getString(R.string.fgb__box_creation_send_error_title), dialogTitle());
    }

    @Test
    public void aPrivateBoxNeedsARecipientAndReachesTheOneChosen() throws Exception {
        TestApp.setLastLocation(HERE);
        // "pal" signs up first; "sender" signs up last and is the account that makes the box.
        String pal = TestApp.signUp("pal");
        TestApp.signUp("sender");
        Activity create = openCreate(R.id.fgb__fragment_create_box_private_box_image_view);
        String title = fill(create);
        // A private box with no recipient is stopped by the missing-recipients alert.
        click(create, R.id.fgb__fragment_box_create_create_button);
        assertEquals(create.getString(R.string.fgb__box_creation_missing_recipients_alert_title), dialogTitle());

        click(create, R.id.fgb__fragment_box_create_recipient_text_view);
        Activity people = next(Activity.class);
        pickRecipient(people, pal);
        people.onBackPressed();
        back(create, people);
        // The recipient field text begins with the number of picked people.
        assertTrue(text(create, R.id.fgb__fragment_box_create_recipient_text_view).startsWith("1 "));
        assertTrue(send(create).isSuccess());

        // The box reaches the recipient's Discover list and is marked private there.
        TestApp.signIn(pal);
        assertTrue(find(discover(), title).isPrivate());
    }

    @Test
    public void recipientsPickedBeforeTheScreenTurnsStayPicked() throws Exception {
        String ann = TestApp.signUp("ann");
        String bob = TestApp.signUp("bob");
        TestApp.signUp("sender");
        Activity create = openCreate(R.id.fgb__fragment_create_box_private_box_image_view);
        click(create, R.id.fgb__fragment_box_create_recipient_text_view);
        // The people selector is built by hand from the intent the create screen started, so its
        // controller can recreate it like a screen turn.
        ActivityController<PeopleSelectorActivity> people = Robolectric.buildActivity(PeopleSelectorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        pickRecipient(people.get(), ann);
        // One pick is made before the recreate and one after; the count of 2 shows the first pick
        // survived.
        people.recreate();
        pickRecipient(people.get(), bob);
        people.get().onBackPressed();
        back(create, people.get());
        assertTrue(text(create, R.id.fgb__fragment_box_create_recipient_text_view).startsWith("2 "));
    }

    @Test
    public void aRecipientTickedAfterItsRowWasScrolledAwayAndBackIsKept() throws Exception {
        TestApp.setLastLocation(HERE);
        // Six accounts share the name "recip", so the search list has six rows, enough to push the
        // first one off screen.
        for (int i = 0; i < 6; i++) {
            TestApp.signUp("recip");
        }
        TestApp.signUp("sender");
        Activity create = openCreate(R.id.fgb__fragment_create_box_private_box_image_view);
        fill(create);
        click(create, R.id.fgb__fragment_box_create_recipient_text_view);
        Activity people = next(Activity.class);
        click(people, R.id.fgb__fragment_box_create_recipients_search_button);
        BaseActivity search = next(BaseActivity.class);
        ((SearchView) search.getMainToolBar().getMenu().findItem(R.id.fgb__menu_search_search_view).getActionView()).setQuery("recip", false);
        RecyclerView list = list(search, R.id.fgb__fragment_search_friends_recycler_view);
        AppTestRunner.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Row 0 is scrolled out of view and back before its box is ticked, so it is ticked on a
        // reused row view; the count must still be 1.
        TestApp.scrollAway(list, 0);
        click(((AccountFollowButtonView) TestApp.row(list, 0)).getCheckBox());
        search.onBackPressed();
        back(people, search);
        people.onBackPressed();
        back(create, people);
        assertTrue(text(create, R.id.fgb__fragment_box_create_recipient_text_view).startsWith("1 "));
    }

    @Test
    public void theOwnerEditsHisBoxThenDeletesItAndItLeavesDiscover() throws Exception {
        TestApp.setLastLocation(HERE);
        // The box is made by the API as the signed-in owner, close to HERE, so the fresh Discover
        // screen lists it.
        TestApp.signIn(TestApp.signUp("editor"));
        BoxCreation creation = TestApp.newBox("box" + System.nanoTime(), new Coordinates(48.858, 2.296));
        creation.setDescription("Old description");
        creation.getContent().setText("Content");
        TestApp.createBox(creation);
        MainActivity main = discover();
        BaseActivity details = (BaseActivity) Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.createIntent(main, find(main, creation.getTitle()))).setup().get();
        // Lets the details screen finish loading before its edit menu item is used.
        idle();
        details.getMainToolBar().getMenu().performIdentifierAction(R.id.fgb__menu_box_details_edit_box, 0);
        BaseActivity edit = next(BaseActivity.class);
        EditText title = (EditText) edit.findViewById(R.id.fgb__fragment_box_edit_title_text_view);
        // The edit form fills itself asynchronously, so the test waits for the stored title before
        // changing it.
        AppTestRunner.waitFor(() -> title.getText().toString().equals(creation.getTitle()));
        title.setText("");
        click(edit, R.id.fgb__fragment_box_edit_edit_button);
        // Editing keeps the same rule as creating: an empty title gives the missing-data alert.
        assertEquals(edit.getString(R.string.fgb__box_creation_missing_data_alert_title), dialogTitle());

        title.setText(creation.getTitle() + " edited");
        click(edit, R.id.fgb__fragment_box_edit_description_text_view);
        MaterialDialog description = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The description dialog opens with the stored text.
        assertEquals("Old description", ((EditText) description.getCustomView()).getText().toString());
        ((EditText) description.getCustomView()).setText("New description");
        description.getActionButton(DialogAction.POSITIVE).performClick();
        // answerTo returns the edit answer produced by this click; the changed description then
        // shows in a new Discover.
        assertTrue(TestApp.answerTo(AnswerBoxEdited.class, () -> click(edit, R.id.fgb__fragment_box_edit_edit_button)).isSuccess());
        assertEquals("New description", find(discover(), creation.getTitle() + " edited").getDescription());

        edit.getMainToolBar().getMenu().performIdentifierAction(R.id.fgb__menu_edit_box_delete, 0);
        // Delete asks for confirmation, and its positive button sends the delete; after that, find
        // no longer sees the box.
        assertTrue(TestApp.answerTo(AnswerBoxDelete.class,
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE)::performClick).isSuccess());
        assertNull(find(discover(), creation.getTitle() + " edited"));
    }

    @Test
    public void anEditRefusedAfterItsPictureWentUpSendsItOnce() throws Exception {
        TestApp.setLastLocation(HERE);
        TestApp.signIn(TestApp.signUp("retrier"));
        BoxCreation creation = TestApp.newBox("box" + System.nanoTime(), new Coordinates(48.858, 2.296));
        creation.setDescription("A description");
        creation.getContent().setText("Content");
        TestApp.createBox(creation);
        MainActivity main = discover();
        BoxUser box = find(main, creation.getTitle());
        ActivityController<BoxEditActivity> edit = Robolectric.buildActivity(BoxEditActivity.class,
                BoxEditActivity.createIntent(main, box.getUid())).setup();
        EditText title = (EditText) edit.get().findViewById(R.id.fgb__fragment_box_edit_title_text_view);
        AppTestRunner.waitFor(() -> title.getText().toString().equals(creation.getTitle()));
        pickPicture(edit.get(), R.id.fgb__fragment_box_edit_picture_text_view);
        // Meanwhile the box is deleted from another device: the edit is refused.
        edit.pause();
        TestApp.send(new EventDeleteBox(box), AnswerBoxDelete.class);
        edit.resume();
        assertFalse(TestApp.answerTo(AnswerBoxEdited.class, () -> click(edit.get(), R.id.fgb__fragment_box_edit_edit_button)).isSuccess());
        // The error dialog is checked only after 2 s of idle time.
        idleFor(2000);
        assertEquals(edit.get().getString(R.string.fgb__box_edit_error_title), dialogTitle());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // After the refused edit, a second picture is added; the label then counts both.
        pickPicture(edit.get(), R.id.fgb__fragment_box_edit_picture_text_view);
        assertEquals("Pictures (2)", text(edit.get(), R.id.fgb__fragment_box_edit_picture_text_view));
        // Only one photo is uploaded this time: the picture already sent with the refused edit
        // does not go up again.
        assertEquals(1, TestApp.answerTo(AnswerUploadFiles.class, () -> click(edit.get(), R.id.fgb__fragment_box_edit_edit_button)).getListPhoto().size());
    }

    /** Opens the drawer's Create entry and the box type with this image. */
    private static Activity openCreate(int typeImageId) throws Exception {
        // A fresh MainActivity each time, from which the drawer's Create entry and then the box
        // type image are clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.fgb__activity_main_menu_create_text_view);
        click(main, typeImageId);
        return next(Activity.class);
    }

    /** Types a new title, a description and a content text; answers the title. */
    private static String fill(Activity create) {
        // nanoTime makes each title unique, so find can pick this box out of Discover among boxes
        // from other runs.
        String title = "box" + System.nanoTime();
        ((EditText) create.findViewById(R.id.fgb__fragment_box_create_title_text_view)).setText(title);
        // Both fields open a MaterialDialog with an EditText as custom view. The loop picks the
        // text by id: "A description" for the description and "The content" for the content.
        for (int id : new int[]{R.id.fgb__fragment_box_create_description_text_view, R.id.fgb__fragment_box_create_content_description_text_view}) {
            click(create, id);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.getCustomView()).setText(id == R.id.fgb__fragment_box_create_description_text_view ? "A description" : "The content");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        return title;
    }

    /** Taps the screen's pictures entry, chooses the library and hands back a new picture. */
    private static void pickPicture(Activity screen, int picturesId) throws Exception {
        // Writes a blank 8x8 PNG with a unique name into the cache directory to serve as the
        // chosen picture.
        File png = new File(screen.getCacheDir(), "picture" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen, picturesId);
        ListView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the first choice in the pictures dialog, then answers the activity it started
        // with RESULT_OK and the file's URI.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Lets the screen take in the result before the caller reads labels or sends.
        idle();
    }

    /** On the people selector, searches this user by name, ticks them and comes back. */
    private static void pickRecipient(Activity people, String username) throws Exception {
        click(people, R.id.fgb__fragment_box_create_recipients_search_button);
        BaseActivity search = next(BaseActivity.class);
        ((SearchView) search.getMainToolBar().getMenu().findItem(R.id.fgb__menu_search_search_view).getActionView()).setQuery(username, false);
        RecyclerView list = list(search, R.id.fgb__fragment_search_friends_recycler_view);
        // The name is expected to match exactly one account, whose row checkbox is then ticked.
        AppTestRunner.waitFor(() -> list.getChildCount() == 1);
        click(((AccountFollowButtonView) list.getChildAt(0)).getCheckBox());
        search.onBackPressed();
        back(people, search);
    }

    /** Picks the category at this index in the tags dialog. */
    private static void pickTag(Activity create, int index) {
        click(create, R.id.fgb__fragment_box_create_tags_text_view);
        MaterialDialog tags = (MaterialDialog) ShadowDialog.getLatestDialog();
        tags.setSelectedIndices(new Integer[]{index});
        tags.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Creates the box, waits for the end of the loader and returns the server's answer. */
    private static AnswerBoxCreated send(Activity create) throws Exception {
        // The answer is the one the click produces. The 2 s idle lets the screen react to it
        // before the caller reads any dialog title.
        AnswerBoxCreated answer = TestApp.answerTo(AnswerBoxCreated.class, () -> click(create, R.id.fgb__fragment_box_create_create_button));
        idleFor(2000);
        return answer;
    }

    /** Discover as it opens anew (where a sent box leads), once the boxes around the user are in. */
    private static MainActivity discover() throws Exception {
        // The radius answer count is read before the activity is built. Waiting for it to grow
        // then means a fetch started by this activity has arrived.
        int fetched = TestApp.answers(AnswerBoxRadius.class).size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.waitFor(() -> TestApp.answers(AnswerBoxRadius.class).size() > fetched);
        return main;
    }

    /**
     * Returns the first box in the map pager's adapter with this exact title, or null if none has
     * it; tests rely on unique titles.
     */
    private static BoxUser find(MainActivity main, String title) {
        ViewPager boxes = (ViewPager) main.findViewById(R.id.fgb__fragment_map_box_list_view_pager);
        for (BoxUser box : ((BoxDetailsAdapter) boxes.getAdapter()).getBoxList()) {
            if (box.getTitle().equals(title)) return box;
        }
        return null;
    }
}
