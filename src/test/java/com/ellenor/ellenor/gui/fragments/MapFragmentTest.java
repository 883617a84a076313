/*
 * Robolectric tests of the map screen. Boxes are created by TestApp near a random point,
 * MainActivity is started at that point, and pins are read back with the flag true for cluster
 * pins and false for single box pins. A tap goes through the map's own projection, which turns a
 * marker's position into screen pixels. Drags are raw MotionEvents sent to the frame layout around
 * the map. The tests cover the card pager a pin opens and how a drag hides it, the likes shown on
 * two cards after failed requests, the clustering of five close boxes, and what a reopened map
 * keeps: its camera when there is no location, and its map type.
 */
package com.ellenor.ellenor.gui.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxDelete;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxUnlike;
import com.ellenor.ellenor.bus.events.net.EventDeleteBox;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.adapters.BoxDetailsAdapter;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.box.BoxUser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static com.ellenor.ellenor.TestApp.idleFor;
import static com.ellenor.ellenor.TestApp.map;
import static com.ellenor.ellenor.TestApp.pins;
import static com.ellenor.ellenor.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MapFragmentTest {

    /**
     * The like button and the likes count of a box card, looked up inside each card view.
     */
    private static final int LIKE = R.id.fgb__view_box_card_like_image_view;
    private static final int LIKES = R.id.fgb__view_box_card_likes_text_view;

    /**
     * Native graphics give the pin icons real bitmaps, whose widths are compared before and after
     * the tap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAPinShowsTheCardOfItsBoxDraggingTheMapHidesItAndMyLocationBringsTheMapBack() throws Exception {
        Coordinates here = somewhere();
        String title = TestApp.createBoxesNear(here, 0.001)[0];
        MapFragment map = map(start(new Intent(), here));
        AppTestRunner.waitFor(() -> pins(map, false).size() == 1);
        Marker pin = pins(map, false).iterator().next();
        int plainWidth = pin.getIcon().toBitmap(null).getWidth();

        tap(map, pin);
        // A tapped pin gets a wider icon than the plain one.
        assertTrue(pin.getIcon().toBitmap(null).getWidth() > plainWidth);

        View pager = map.getView().findViewById(R.id.fgb__fragment_map_box_list_view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The card is inflated after the pager shows, so the test waits for the title view.
        AppTestRunner.waitFor(() -> pager.findViewById(R.id.fgb__view_box_card_title_text_view) != null);
        assertEquals(title, ((TextView) pager.findViewById(R.id.fgb__view_box_card_title_text_view)).getText().toString());

        View frame = map.getView().findViewById(R.id.fgb__fragment_map_frame_layout);
        long now = SystemClock.uptimeMillis();
        // A drag of 100 pixels downward, 50 ms after the press.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        idleFor(1000);
        // The one-second idle lets the drag's hiding of the pager take effect.
        assertEquals(View.GONE, pager.getVisibility());

        // The drag moved the camera away; "my location" brings it back over the device at zoom 14.
        assertTrue(Math.abs(mapOf(map).getCameraPosition().target.latitude - here.getLat()) > 1e-4);
        map.getView().findViewById(R.id.fgb__view_map_localisation_fab_button).performClick();
        idleFor(1000);
        CameraPosition camera = mapOf(map).getCameraPosition();
        assertEquals(here.getLat(), camera.target.latitude, 1e-6);
        assertEquals(here.getLng(), camera.target.longitude, 1e-6);
        // The zoom must be exactly 14, with a tolerance of 0.
        assertEquals(14f, camera.zoom, 0f);
    }

    /**
     * Runs at xhdpi, two pixels per dp, with the same drag gesture as above but 60 pixels long
     * instead of 100.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void onADenseScreenAShortDragKeepsTheCard() throws Exception {
        Coordinates here = somewhere();
        TestApp.createBoxesNear(here, 0.001);
        MapFragment map = map(start(new Intent(), here));
        AppTestRunner.waitFor(() -> pins(map, false).size() == 1);
        // Opens the card, so the drag below has something it could close.
        tap(map, pins(map, false).iterator().next());

        // 60 pixels are 30 dp here, less than the 50 dp that close the card.
        View frame = map.getView().findViewById(R.id.fgb__fragment_map_frame_layout);
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 160, 0));
        idleFor(1000);
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.fgb__fragment_map_box_list_view_pager).getVisibility());
    }

    @Test
    public void aFailedLikeOrUnlikeOfOneCardLeavesTheOtherCardAsItWas() throws Exception {
        Coordinates here = somewhere();
        // maker creates both boxes, and then me signs up, so me can like boxes that maker is able
        // to delete.
        String maker = TestApp.signUp("maker");
        // Near sits 0.001 degrees north of the device, and Far 0.002.
        TestApp.createBox(TestApp.newBox("Near", new Coordinates(here.getLat() + 0.001, here.getLng())));
        TestApp.createBox(TestApp.newBox("Far", new Coordinates(here.getLat() + 0.002, here.getLng())));
        String me = TestApp.signUp("me");
        ActivityController<MainActivity> main = start(new Intent(), here);
        MapFragment map = map(main);
        AppTestRunner.waitFor(() -> pins(map, false).size() == 2);
        // Either pin opens a pager holding both cards. The cards are found by title, not by their
        // order.
        tap(map, pins(map, false).iterator().next());
        ViewPager pager = (ViewPager) map.getView().findViewById(R.id.fgb__fragment_map_box_list_view_pager);
        AppTestRunner.waitFor(() -> pager.getChildCount() == 2);
        View near = card(pager, "Near");
        View far = card(pager, "Far");
        // answerTo returns the answer the click produced. This successful like puts Near at "1
        // like".
        assertTrue(TestApp.answerTo(AnswerBoxLike.class, near.findViewById(LIKE)::performClick).isSuccess());
        assertEquals("1 like", TestApp.text(near, LIKES));

        // While the screen is paused, their maker deletes both boxes: a like of Far, then an unlike of Near, fail.
        main.pause();
        TestApp.signIn(maker);
        // Deletes every box the pager's adapter holds, signed in as maker.
        for (BoxUser box : ((BoxDetailsAdapter) pager.getAdapter()).getBoxList()) {
            assertTrue(TestApp.send(new EventDeleteBox(box), AnswerBoxDelete.class).isSuccess());
        }
        TestApp.signIn(me);
        main.resume();
        // The like on Far fails because the box is gone, and Near keeps its count.
        assertFalse(TestApp.answerTo(AnswerBoxLike.class, far.findViewById(LIKE)::performClick).isSuccess());
        assertEquals("1 like", TestApp.text(near, LIKES));
        // The unlike on Near fails as well; Far stays at 0 and Near at 1.
        assertFalse(TestApp.answerTo(AnswerBoxUnlike.class, near.findViewById(LIKE)::performClick).isSuccess());
        assertEquals("0 like", TestApp.text(far, LIKES));
        assertEquals("1 like", TestApp.text(near, LIKES));
    }

    @Test
    public void fiveBoxesCloseTogetherShowOneClusterPinThatZoomsInToTheirOwnPinsWhenTapped() throws Exception {
        Coordinates here = somewhere();
        // Five boxes between 0.001 and 0.0014 north, 0.0001 degrees apart, give one cluster pin
        // and no single pins at the starting zoom.
        TestApp.createBoxesNear(here, 0.001, 0.0011, 0.0012, 0.0013, 0.0014);
        MapFragment map = map(start(new Intent(), here));
        AppTestRunner.waitFor(() -> pins(map, true).size() == 1);
        assertEquals(0, pins(map, false).size());

        tap(map, pins(map, true).iterator().next());

        // Tapping the cluster zooms in until all five boxes show as single pins.
        AppTestRunner.waitFor(() -> pins(map, false).size() == 5);
    }

    @Test
    public void withoutALocationTheMapReopensWhereItWasLeftWithThePinsOfThatRegion() throws Exception {
        Coordinates here = somewhere();
        TestApp.createBoxesNear(here, 0.001);
        ActivityController<MainActivity> first = start(new Intent(), here);
        AppTestRunner.waitFor(() -> pins(map(first), false).size() == 1);
        // The camera target the first run leaves, compared after reopening.
        LatLng left = mapOf(map(first)).getCameraPosition().target;
        // A full teardown, so the second start builds a new activity.
        first.pause().stop().destroy();

        // With a null location, the map must reopen at the camera it was left at.
        MapFragment map = map(start(new Intent(), null));
        AppTestRunner.waitFor(() -> pins(map, false).size() == 1);
        assertEquals(left.latitude, mapOf(map).getCameraPosition().target.latitude, 1e-4);
        // ReflectionHelpers reads the field whatever its access. The field stays false here, while
        // the pin still arrives.
        assertFalse(ReflectionHelpers.<Boolean>getField(map, "mHasFirstFetch"));

        // Its pin, fetched for the region only, opens the box's details and the map keeps its buttons.
        tap(map, pins(map, false).iterator().next());
        // The tap starts BoxDetailsActivity instead of opening a card.
        assertEquals(BoxDetailsActivity.class.getName(), shadowOf(map.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.fgb__view_map_localisation_fab_button).getVisibility());
    }

    @Test
    public void theMapTypeChosenJustBeforeLeavingIsTheOneItReopensWith() throws Exception {
        ActivityController<MainActivity> first = start(new Intent(), somewhere());
        // One click of the mode button; after reopening, the map must be MAP_TYPE_HYBRID.
        first.get().findViewById(R.id.fgb__view_map_mode_fab_button).performClick();
        first.pause().stop().destroy();
        // Runs any work posted during teardown before the second start.
        TestApp.idle();

        MapFragment map = map(start(new Intent(), somewhere()));
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, mapOf(map).getMapType());
    }

    /** The card of the box with this title among the pages of the pager. */
    private static View card(ViewGroup pager, String title) {
        // Searches only the pages the pager has created. Returns the first one whose title
        // matches, or null when none does.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(TestApp.text(pager.getChildAt(i), R.id.fgb__view_box_card_title_text_view))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static Coordinates somewhere() {
        // Latitude falls in [-30, 30) and longitude in [-150, 150).
        return new Coordinates(Math.random() * 60 - 30, Math.random() * 300 - 150);
    }

    private static GoogleMap mapOf(MapFragment map) {
        return ((MapView) map.getView().findViewById(R.id.fgb__view_map_map_view)).getMap();
    }

    private static void tap(MapFragment map, Marker marker) {
        // The map's projection turns the marker's position into pixels on the map view, and
        // TestApp.tap sends the touch there.
        Point point = mapOf(map).getProjection().toScreenLocation(marker.getPosition());
        TestApp.tap(map.getView().findViewById(R.id.fgb__view_map_map_view), point.x, point.y);
    }
}
