package com.ellenor.ellenor.gui.fragments;

import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventCreateEllenor;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.managers.MapPinManager;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MapFragmentTest {

    @Test
    public void tappingAPinShowsTheCardOfItsBoxAndDraggingTheMapHidesIt() throws Exception {
        Coordinates here = somewhere();
        String title = createBoxesNear(here, 0.001)[0];
        MapFragment map = map(startDiscover(here));
        AppTestRunner.waitFor(() -> pins(map, false).size() == 1);

        tap(map, pins(map, false).iterator().next());

        View pager = map.getView().findViewById(R.id.fgb__fragment_map_box_list_view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        AppTestRunner.waitFor(() -> pager.findViewById(R.id.fgb__view_box_card_title_text_view) != null);
        assertEquals(title, ((TextView) pager.findViewById(R.id.fgb__view_box_card_title_text_view)).getText().toString());

        View frame = map.getView().findViewById(R.id.fgb__fragment_map_frame_layout);
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void fiveBoxesCloseTogetherShowOneClusterPinThatZoomsInToTheirOwnPinsWhenTapped() throws Exception {
        Coordinates here = somewhere();
        createBoxesNear(here, 0.001, 0.0011, 0.0012, 0.0013, 0.0014);
        MapFragment map = map(startDiscover(here));
        AppTestRunner.waitFor(() -> pins(map, true).size() == 1);
        assertEquals(0, pins(map, false).size());

        tap(map, pins(map, true).iterator().next());

        AppTestRunner.waitFor(() -> pins(map, false).size() == 5);
    }

    @Test
    public void withoutALocationTheMapReopensWhereItWasLeftWithThePinsOfThatRegion() throws Exception {
        Coordinates here = somewhere();
        createBoxesNear(here, 0.001);
        ActivityController<MainActivity> first = startDiscover(here);
        AppTestRunner.waitFor(() -> pins(map(first), false).size() == 1);
        LatLng left = mapOf(map(first)).getCameraPosition().target;
        first.pause().stop().destroy();

        MapFragment map = map(startDiscover(null));
        AppTestRunner.waitFor(() -> pins(map, false).size() == 1);
        assertEquals(left.latitude, mapOf(map).getCameraPosition().target.latitude, 1e-4);
        assertFalse(ReflectionHelpers.<Boolean>getField(map, "mHasFirstFetch"));
    }

    private static Coordinates somewhere() {
        return new Coordinates(Math.random() * 60 - 30, Math.random() * 300 - 150);
    }

    /**
     * Signs up a user through the app's services, who creates a public box at each offset (degrees north of here).
     */
    public static String[] createBoxesNear(Coordinates here, double... offsets) throws Exception {
        List<Object> answers = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void on(AnswerNewAccountCreation answer) {
                answers.add(answer);
            }

            @Subscribe
            public void on(AnswerBoxCreated answer) {
                answers.add(answer.isSuccess());
            }
        };
        BusProvider.getBus().register(listener);
        NewAccount account = new NewAccount();
        account.setUserName("maker" + System.nanoTime());
        account.setEmail(account.getUserName() + "@example.org");
        account.setPassword("secret1");
        BusProvider.getBus().post(new EventNewAccountCreation(account));
        AppTestRunner.waitFor(() -> answers.size() == 1);
        String[] titles = new String[offsets.length];
        for (int i = 0; i < offsets.length; i++) {
            BoxCreation box = BoxCreation.initialize(new BoxCreation());
            box.setType(BoxCreation.Type.PUBLIC);
            titles[i] = "box" + System.nanoTime();
            box.setTitle(titles[i]);
            com.ellenor.ellenor.models.Location location = new com.ellenor.ellenor.models.Location();
            location.setCoordinates(new Coordinates(here.getLat() + offsets[i], here.getLng()));
            box.setLocation(location);
            BusProvider.getBus().post(new EventCreateEllenor(box));
        }
        AppTestRunner.waitFor(() -> answers.size() == 1 + offsets.length);
        assertFalse(answers.contains(false));
        BusProvider.getBus().unregister(listener);
        return titles;
    }

    /**
     * Puts the device at here (nowhere when null) and opens the app on Discover.
     */
    public static ActivityController<MainActivity> startDiscover(Coordinates here) {
        Location location = null;
        if (here != null) {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(here.getLat());
            location.setLongitude(here.getLng());
            location.setTime(System.currentTimeMillis());
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static MapFragment map(ActivityController<MainActivity> activity) {
        return (MapFragment) activity.get().getSupportFragmentManager().findFragmentById(R.id.fgb__fragment_container);
    }

    /**
     * The markers that the app's pin manager has put on the map: its boxes' own pins, or its cluster pins.
     */
    public static Collection<Marker> pins(MapFragment map, boolean clusters) {
        MapPinManager pins = ReflectionHelpers.getField(map, "mMapPinManager");
        ClusterManager<?> manager = ReflectionHelpers.getField(pins, "mClusterManager");
        return (clusters ? manager.getClusterMarkerCollection() : manager.getMarkerCollection()).getMarkers();
    }

    private static GoogleMap mapOf(MapFragment map) {
        return ((MapView) map.getView().findViewById(R.id.fgb__view_map_map_view)).getMap();
    }

    private static void tap(MapFragment map, Marker marker) {
        Point point = mapOf(map).getProjection().toScreenLocation(marker.getPosition());
        View mapView = map.getView().findViewById(R.id.fgb__view_map_map_view);
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }
}
