package com.ellenor.ellenor.gui.fragments;

import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxProjection;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxRadius;
import com.ellenor.ellenor.bus.events.EventRequestLocationDialog;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesProjection;
import com.ellenor.ellenor.bus.events.net.EventFetchBoxesRadius;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.activities.box.SearchBoxActivity;
import com.ellenor.ellenor.gui.adapters.BoxDetailsAdapter;
import com.ellenor.ellenor.gui.helper.AnimationHelper;
import com.ellenor.ellenor.gui.views.layouts.CustomMapView;
import com.ellenor.ellenor.gui.views.widgets.BoxViewPager;
import com.ellenor.ellenor.gui.views.widgets.DraggableLayout;
import com.ellenor.ellenor.listeners.OnBoxItemClickListener;
import com.ellenor.ellenor.managers.LocationManager;
import com.ellenor.ellenor.managers.MapManager;
import com.ellenor.ellenor.managers.MapPinManager;
import com.ellenor.ellenor.managers.PreferencesManager;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Distance;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.requests.CoordinatesProjection;
import com.ellenor.ellenor.utils.CroutonToast;
import com.ellenor.ellenor.utils.MapsUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sellevex.toolkit.callbacks.CompletionEmpty;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.ConverterUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapFragment extends BaseFragment implements GoogleMap.OnCameraChangeListener, DraggableLayout.OnDragListener {
    private static final int REQUEST_CHECK_SETTINGS = 10000;
    private static final float DEFAULT_ZOOM = 17.0f;
    /**
     * Computed once when the class loads, from the application context: 70dp in pixels, e.g. 210px
     * at a density of 3. Used as the edge padding when fitting the camera to a cluster.
     */
    private static final int MAP_PADDING = ConverterUtils.dp2px(FgbApplication.getContext(), 70);

    @InjectView(R.id.fgb__fragment_map_map_fragment)
    protected CustomMapView mCustomMapView;

    @InjectView(R.id.fgb__fragment_map_progress_bar)
    protected View mProgressBar;

    @InjectView(R.id.fgb__fragment_map_frame_layout)
    protected DraggableLayout mDraggableLayout;

    @Nullable // null until the map is set up and after onDestroyView
    private MapManager mMapHelper;

    protected MapView mMapView; // inner mapview from custom mapview

    private MapPinManager mMapPinManager;

    /**
     * True while a fetch answer is awaited. refreshPinsOnScreen posts nothing while it is set, so
     * camera moves don't stack requests.
     */
    private boolean mIsRefreshing = false;
    /**
     * Set only by onBoxRadiusFetched. Until then, visible-region fetches run only when the user
     * has no location.
     */
    private boolean mHasFirstFetch = false;

    // LIST

    @InjectView(R.id.fgb__fragment_map_box_list_view_pager)
    protected BoxViewPager mBoxListViewPager;

    private BoxDetailsAdapter mBoxAdapter;

    private AnimationHelper mAnimationHelper;

    private int mBoxListViewPagerHeight;

    // CONSTRUCTORS

    public static MapFragment newInstance() {
        Bundle arguments = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // Connected here so a location can arrive, through onLocationRetrieved, before the map is
        // shown.
        LocationManager.getInstance().connect();
        mAnimationHelper = new AnimationHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgb__fragment_map, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inner MapView must be read before setUpMapIfNeeded, which forwards lifecycle calls
        // to it.
        mMapView = ((CustomMapView) ButterKnife.findById(view, R.id.fgb__fragment_map_map_fragment)).getMapView();

        // In this branch no map, pin manager or list is set up, so mMapHelper stays null and the
        // guarded methods below do nothing.
        if (!MapsUtils.checkGoogleServicesAvailability(getActivity())) { // google services are not available
            CroutonToast.show(getActivity(), R.string.fgb__location_denied_alert_title, CroutonToast.Style.WARNING);

        } else { // google services are available
            setUpMapIfNeeded(savedInstanceState);

            // Must come after setUpMapIfNeeded, which creates mMapHelper and its map.
            mMapPinManager = new MapPinManager(mMapHelper.getMap());

            mMapPinManager.setOnBoxItemClickListener(new OnBoxItemClickListener() {
                @Override
                public void onItemClickListener(BoxUser aBoxUser) {
                    showBoxList(aBoxUser);
                }
            });

            mMapPinManager.setOnClusterClickListener(new MapPinManager.OnClusterClickListener() {
                @Override
                public void onClusterClickListener(List<BoxUser> aBoxUserList) {
                    // A cluster click zooms to fit every box in it. The list is never empty here,
                    // since zoomOnCoordinates returns early on an empty list.
                    List<Coordinates> coordinatesList = new ArrayList<>();
                    for (BoxUser box : aBoxUserList) {
                        coordinatesList.add(box.getLocation().getCoordinates());
                    }
                    zoomOnCoordinates(coordinatesList, null);
                }
            });


            // List Part
            mBoxListViewPagerHeight = ConverterUtils.dp2px(getActivity(), 210);
            ViewGroup.LayoutParams layoutParams = mBoxListViewPager.getLayoutParams();
            layoutParams.height = mBoxListViewPagerHeight;
            mBoxListViewPager.setLayoutParams(layoutParams);
            // Hidden until a pin whose box is in the adapter's list is clicked.
            mBoxListViewPager.setVisibility(View.GONE);

            mBoxAdapter = new BoxDetailsAdapter();
            mBoxListViewPager.setAdapter(mBoxAdapter);
            mBoxListViewPager.setOnTapListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = mBoxListViewPager.getCurrentItem();
                    // The current page indexes the adapter's list directly, so the pager and the
                    // adapter must hold the same list.
                    BoxUser displayedBoxUser = mBoxAdapter.getBoxList().get(position);
                    startActivity(BoxDetailsActivity.createIntent(getActivity(), displayedBoxUser));

                }
            });
            mBoxListViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping to another page re-centres the camera on that box.
                    BoxUser box = mBoxAdapter.getItemAtPosition(position);
                    zoomOn(box.getLocation().getCoordinates(), null);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            mDraggableLayout.setOnDragListener(this);
            /**
             * Time to manage drag element (ListViewPager) to hide it
             */
            getActivity().getWindow().getDecorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideBoxList();
                }
            });


            mBoxListViewPager.setOnSwipeDownListener(new BoxViewPager.OnSwipeDownListener() {
                @Override
                public void onSwipeDownListener() {
                    hideBoxList();
                }
            });
            // end of framelayout
        }
    }

    /**
     * Opens the dialog that lets the user resolve the location settings, with a callback on result
     *
     * @param aEventRequestLocationDialog the event to, as a side effect, open a dialog
     */

    @Subscribe
    public void onEventRequestNeedsLocation(EventRequestLocationDialog aEventRequestLocationDialog) {
        try {
            aEventRequestLocationDialog.getStatus().startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    /**
     * The MapView receives onCreate and onResume by hand here, before MapsInitializer and before
     * the map is read, since it is not driven by the fragment lifecycle on its own.
     */
    private void setUpMapIfNeeded(Bundle aSavedInstance) {
        // Bit to initialize the mMapView
        mMapView.onCreate(aSavedInstance);
        mMapView.onResume();
        MapsInitializer.initialize(getActivity());

        mMapHelper = new MapManager(mMapView.getMap(), getActivity());
        mMapHelper.setUpMapIfNeeded();
        // Installed before the saved camera move below, so that move can reach onCameraChange.
        // That method tolerates mMapPinManager still being null.
        mMapHelper.getMap().setOnCameraChangeListener(this);
        mMapHelper.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        mMapHelper.getMap().setBuildingsEnabled(false);
        zoomOnSavedProjection();
        mMapHelper.getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideBoxList();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Pins, the MapView and mMapHelper are released with the view, since onViewCreated makes
        // new ones for the next view.
        if (mMapPinManager != null) {
            mMapPinManager.release();
            mMapPinManager = null;
        }
        if (mMapView != null) {
            // The MapView is destroyed before the helper is released. Both fields are then nulled
            // so the null checks elsewhere skip them.
            mMapView.onDestroy();
        }
        if (mMapHelper != null) {
            mMapHelper.release();
        }
        mMapHelper = null;
        mMapView = null;
        getActivity().getWindow().getDecorView().setOnClickListener(null);
        super.onDestroyView();
    }

    // MENU

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items other menus may have added, so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.fgb__menu_map, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fgb__menu_map_search:
                startActivity(SearchBoxActivity.createIntent(getActivity()));
                break;
        }
        // The search item still reaches super after starting its activity.
        return super.onOptionsItemSelected(item);
    }


    // OVERRIDES

    @Override
    public void onResume() {
        super.onResume();
        // lifecycle
        if (mMapView != null) {
            mMapView.onResume();
        }

        // business code
        if (mHasFirstFetch) {
            // Clears the in-flight flag so the refresh on return is never blocked by a fetch
            // flagged before the pause.
            mIsRefreshing = false;
            refreshPinsOnScreen();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }

        // Saved before super.onPause so the camera of the still-live map is stored.
        saveCurrentProjection();
        super.onPause();
    }

    /**
     * Moves the camera to the map projection saved in the default preferences
     */
    private void zoomOnSavedProjection() {
        if (mMapView != null && mMapView.getMap() != null) {
            // With nothing saved, the defaults of 0 give latitude 0, longitude 0 and zoom 0: the
            // whole-world view.
            float currentLatitude = PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).getFloat(PreferencesManager.DefaultPreferencesKey.MAP_LAT, 0);
            float currentLongitude = PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).getFloat(PreferencesManager.DefaultPreferencesKey.MAP_LNG, 0);
            float currentZoom = PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).getFloat(PreferencesManager.DefaultPreferencesKey.MAP_ZOOM, 0);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), currentZoom);
            mMapView.getMap().moveCamera(cameraUpdate);
        }
    }

    /**
     * Saved a map projection to reuse it later
     */
    private void saveCurrentProjection() {
        // first check
        if (mMapView == null || mMapView.getMap() == null) return;

        // then saving data
        PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).edit()
                .putFloat(PreferencesManager.DefaultPreferencesKey.MAP_LAT, (float) mMapView.getMap().getCameraPosition().target.latitude)
                .apply();
        // Each value goes through its own editor and apply. Latitude and longitude are narrowed
        // from double to float to fit these float keys.
        PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).edit()
                .putFloat(PreferencesManager.DefaultPreferencesKey.MAP_LNG, (float) mMapView.getMap().getCameraPosition().target.longitude)
                .apply();
        PreferencesManager.getInstance().getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT).edit()
                .putFloat(PreferencesManager.DefaultPreferencesKey.MAP_ZOOM, mMapView.getMap().getCameraPosition().zoom)
                .apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is never left open when the fragment comes back.
        hideBoxList();
    }


    @Override
    public void onDestroy() {
        // Nulls the injected views. Animation callbacks that finish later must therefore check
        // them for null.
        ButterKnife.reset(this);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    // GOOGLE MAP


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mMapPinManager != null) {
            mMapPinManager.onCameraChange(cameraPosition);
        }

        refreshPinsOnScreen();
    }


    /**
     * Refetches the pins on the visible region of the map, once the first fetch
     * around the user is done or when the user is not located
     */

    private void refreshPinsOnScreen() {
        // Coordinates are null when the user is not located.
        Coordinates coordinates = LocationManager.getInstance().produceLocation().getCoordinates();

        // Should refresh if the user is not geolocalised or (if it is, and this is not the first fetch)
        boolean shouldFetch = mHasFirstFetch || coordinates == null;

        // Only fetch if no fetch is already running

        if (shouldFetch && !mIsRefreshing) {
            mIsRefreshing = true;
            CoordinatesProjection coordinatesProjection = getCoordinatesProjection();
            if (coordinatesProjection != null) {
                mProgressBar.setVisibility(View.VISIBLE);
                BusProvider.getBus().post(new EventFetchBoxesProjection(coordinates, coordinatesProjection));
            }
        }
    }


    /**
     * Retrieved the actual map projection to fetch the good pins on the map screen
     *
     * @return a CoordinatesProjection object or null if no helper is loaded on the fragment (bounds are unknown)
     */

    @Nullable
    private CoordinatesProjection getCoordinatesProjection() {
        // Returns null when the map was never set up or has been destroyed.
        if (mMapHelper == null) return null;
        LatLng southWestCorner = mMapHelper.getMap().
                getProjection().getVisibleRegion().latLngBounds.southwest;
        LatLng northEastCorner = mMapHelper.getMap().
                getProjection().getVisibleRegion().latLngBounds.northeast;
        return new CoordinatesProjection(new Coordinates(southWestCorner), new Coordinates(northEastCorner));
    }


    /**
     * Trigger a fetch request for box on a circle
     *
     * @param aAnswerLocation the location of the mobile user (null if the user is not geolocated)
     */

    @Subscribe
    public void onLocationRetrieved(AnswerLocation aAnswerLocation) {
        Coordinates coordinates = aAnswerLocation.getCoordinates();
        // Only the first located answer starts a radius fetch, and only once a map exists. Later
        // answers are ignored.
        if (coordinates != null && !mHasFirstFetch && mMapHelper != null) {
            // The circle is drawn around the user before the boxes within the radius are
            // requested.
            mMapHelper.drawCircle(coordinates.getLatLng());
            mIsRefreshing = true;
            BusProvider.getBus().post(new EventFetchBoxesRadius(coordinates, Box.sBoxDistanceRadiusInMeters));
        }
    }


    /**
     * Manage map data when we need to fetch box on a circle
     * Fills the map and the list with the boxes sorted by distance, then refetches the boxes on the visible region
     *
     * @param aAnswerBoxesRadius the answer with the Box list fetched from user location and circle radius
     */
    @Subscribe
    public void onBoxRadiusFetched(AnswerBoxRadius aAnswerBoxesRadius) {
        // From here on, every camera change may refetch the visible region.
        mHasFirstFetch = true;
        mIsRefreshing = false;
        mProgressBar.setVisibility(View.GONE);
        final Coordinates coordinates = LocationManager.getInstance().produceLocation().getCoordinates();

        // Show a message when no box was found
        if (aAnswerBoxesRadius.getBoxUserList() == null) {
            CroutonToast.show(getActivity(), R.string.fgb__box_not_found, CroutonToast.Style.INFO);
            zoomOnCircle(coordinates, null);
        } else {

            // filling the list

            // sort the list the list
            List<BoxUser> boxUserList = aAnswerBoxesRadius.getBoxUserList();

            Collections.sort(boxUserList, new Comparator<BoxUser>() {
                @Override
                public int compare(BoxUser lhs, BoxUser rhs) {
                    Distance leftDistance = lhs.getLocation().getDistanceFrom(coordinates);
                    // A box with no distance is ranked as Integer.MAX_VALUE metres, so it sorts
                    // after every box whose distance is known.
                    double leftDistanceValue = (leftDistance == null) ? Integer.MAX_VALUE : leftDistance.getDistanceInMeters();
                    Distance rightDistance = rhs.getLocation().getDistanceFrom(coordinates);
                    double rightDistanceValue = (rightDistance == null) ? Integer.MAX_VALUE : rightDistance.getDistanceInMeters();

                    // Compared as doubles, so boxes less than a metre apart are ordered too:
                    // 12.2 comes before 12.7.
                    return Double.compare(leftDistanceValue, rightDistanceValue);
                }
            });

            // filling map
            refreshMap(boxUserList);

            // The visible-region fetch waits until the camera has settled on the circle, so the
            // projection it reads is the final one.
            zoomOnCircle(coordinates, new CompletionEmpty() {
                @Override
                public void onComplete() {
                    // refetching boxes on map projection
                    // first generate projection
                    CoordinatesProjection coordinatesProjection = getCoordinatesProjection();
                    // then fetch
                    mIsRefreshing = true;
                    BusProvider.getBus().post(new EventFetchBoxesProjection(coordinates, coordinatesProjection));


                }
            });


            // then filling the list
            mBoxAdapter.setBoxList(boxUserList);

        }
    }

    /**
     * Zoom on the circle phase of the map, send a callback empty on finish
     *
     * @param coordinates the coordinates of circle
     * @param callbackEmpty a callback to trigger on finish
     */

    private void zoomOnCircle(Coordinates coordinates, CompletionEmpty callbackEmpty) {
        if (mMapHelper != null) {
            mMapHelper.zoomOnCircle(coordinates, callbackEmpty);
        }
    }


    /**
     * Manage map pins when we need to fetch box on a region
     *
     * @param aAnswerBoxProjection the answer with the Box list fetched on projection
     */

    @Subscribe
    public void onBoxProjectionFetched(AnswerBoxProjection aAnswerBoxProjection) {
        mIsRefreshing = false;
        mProgressBar.setVisibility(View.GONE);
        // Filling pins on map
        refreshMap(aAnswerBoxProjection.getBoxUserList());
    }


    /**
     * Refresh the map with a new list
     * <p/>
     * this will fill the map with the right pins thanks to mMapPinManager
     * if there is no box fetch, this will show a message
     */

    private void refreshMap(List<BoxUser> boxUsers) {
        // Pins are replaced even when the list is null or empty. The message is shown in both
        // cases.
        mMapPinManager.refreshMap(boxUsers);
        if (boxUsers == null || boxUsers.isEmpty()) {
            CroutonToast.show(getActivity(), R.string.fgb__box_not_found, CroutonToast.Style.INFO);
        }
    }

    /**
     * Show a list at the bottom of the screen to choose a box and get details.
     * <p/>
     * If the box isn't part of the adapter's list, the BoxDetailsActivity is started for it
     * Otherwise the list slides up on that box and the map zooms on it
     *
     * @param aBoxUser the box the user clicked on
     */

    private void showBoxList(BoxUser aBoxUser) {
        List<BoxUser> currentListFilled = mBoxAdapter.getBoxList();
        // A box missing from the adapter's list, for example one only fetched for the visible
        // region, opens its details directly.
        if (!contains(aBoxUser, currentListFilled)) {
            // Starting new activity
            startActivity(BoxDetailsActivity.createIntent(getActivity(), aBoxUser));
        } else {
            // The map buttons stay hidden until hideBoxList finishes its slide-down.
            mCustomMapView.showButtons(false);
            mBoxListViewPager.setVisibility(View.VISIBLE);
            if (mMapHelper != null) {
                // The bottom padding equals the list height, so camera moves centre on the part of
                // the map the list leaves uncovered.
                mMapHelper.getMap().setPadding(0, 0, 0, mBoxListViewPagerHeight);
            }
            mAnimationHelper.slideUp(mBoxListViewPager, mBoxListViewPagerHeight, null);
            // index never returns -1 here, since contains just matched with the same coordinate
            // test.
            mBoxListViewPager.setCurrentItem(index(aBoxUser, currentListFilled));

            zoomOn(aBoxUser.getLocation().getCoordinates(), null);
        }
    }


    /**
     * Gets the index of the box in the list of box,
     * matching on the coordinates of its location
     *
     * @param boxUser the box to compare with
     * @param aBoxList the list in which iterates
     * @return the index of the box, -1 if not found
     */

    private int index(BoxUser boxUser, List<BoxUser> aBoxList) {
        for (int index = 0; index < aBoxList.size(); ++index) {
            BoxUser aDummyBoxUser = aBoxList.get(index);
            // Boxes are matched by location coordinates, not by identity. With two boxes at the
            // same point, the first one wins.
            if (aDummyBoxUser.getLocation().getCoordinates().equals(boxUser.getLocation().getCoordinates())) {
                return index;
            }
        }
        return -1;
    }


    /**
     * Same matching as index, on the coordinates of the location
     *
     * @param boxUser the box
     * @param aBoxList the list
     * @return true if the box is in the list
     */

    private boolean contains(BoxUser boxUser, List<BoxUser> aBoxList) {
        for (BoxUser aDummyBoxUser : aBoxList) {
            Coordinates aCoordinate = aDummyBoxUser.getLocation().getCoordinates();
            if (aCoordinate.equals(boxUser.getLocation().getCoordinates())) {
                return true;
            }
        }
        return false;

    }


    private void hideBoxList() {
        // Does nothing once the map is gone, as after onDestroyView or when Google services were
        // unavailable.
        if (mMapHelper == null || mMapHelper.getMap() == null)
            return;

        // The padding is cleared even when the list is not up.
        mMapHelper.getMap().setPadding(0, 0, 0, 0);
        if (mAnimationHelper.isUp()) {
            mAnimationHelper.slideDown(mBoxListViewPager, mBoxListViewPagerHeight, new CompletionEmpty() {
                @Override
                public void onComplete() {
                    // The slide can end after ButterKnife.reset has nulled the views.
                    if (mBoxListViewPager != null) {
                        mBoxListViewPager.setVisibility(View.GONE);
                        mCustomMapView.showButtons(true);
                    }
                }
            });


        }
    }


    /**
     * A simple parser to get a list of Coordinate from a boxUserList
     *
     * @param boxUserList the list to parse
     * @return a simple list
     */

    private List<Coordinates> getBoxesCoordinatesList(List<BoxUser> boxUserList) {
        List<Coordinates> coordinatesList = new ArrayList<>();
        for (BoxUser boxUser : boxUserList) {
            coordinatesList.add(boxUser.getLocation().getCoordinates());
        }
        return coordinatesList;
    }


    /**
     * Cameraupdate to zoom on a list of coordinates with padding from the screen
     *
     * @param coordinatesList the coordinates list to zoom on them
     * @param callbackEmpty the callback to be execute on finish
     */

    private void zoomOnCoordinates(List<Coordinates> coordinatesList, CompletionEmpty callbackEmpty) {
        // Pre condition
        if (coordinatesList == null || coordinatesList.size() == 0) {
            Twig.w("MapFragment", "no coordinates to zoom for");
            return;
        }
        // generating the LatLngBound (shouldn't be illegalargument because of pre-cond)

        LatLngBounds.Builder mapBoundsBuilder = new LatLngBounds.Builder();

        for (Coordinates coordinate : coordinatesList)
            mapBoundsBuilder.include(coordinate.getLatLng());
        LatLngBounds mapBounds = mapBoundsBuilder.build();

        // generate the CameraUpdate with bounds and padding
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(mapBounds, MAP_PADDING);
        if (mMapHelper != null) {
            mMapHelper.animateCamera(cameraUpdate, callbackEmpty);
        }

    }


    /**
     * A simple camera update to move to a box with keeping the zoom.
     * this also reset the zoom to DEFAULT_ZOOM if it is too low
     *
     * @param aCoordinates the coordinates to go to.
     * @param callbackEmpty a callbackempty to be executed after it.
     */

    private void zoomOn(Coordinates aCoordinates, CompletionEmpty callbackEmpty) {
        if (aCoordinates == null || mMapHelper == null) return;
        LatLng latLng = aCoordinates.getLatLng();
        CameraUpdate update;
        // Zoom is raised to DEFAULT_ZOOM and never lowered. From zoom 12 the camera goes to 17; at
        // 19 it stays at 19.
        if (mMapHelper.getMap().getCameraPosition().zoom < DEFAULT_ZOOM) {
            update = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
        } else {
            update = CameraUpdateFactory.newLatLngZoom(latLng, mMapHelper.getMap().getCameraPosition().zoom);
        }
        mMapHelper.animateCamera(update, callbackEmpty);
    }

    private boolean isBoxDetailsLayoutVisible() {
        // The pager stays VISIBLE until the slide-down animation completes.
        return mBoxListViewPager.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onBackPress() {
        // Back closes the list first. Only when the list is hidden is it passed on.
        if (isBoxDetailsLayoutVisible()) hideBoxList();
        else super.onBackPress();
    }

    @Override
    public void onDrag(int dragDistanceDp) {
        // A drag of more than 50 closes the list. Smaller drags are ignored.
        if (dragDistanceDp > 50) hideBoxList();
    }
}
