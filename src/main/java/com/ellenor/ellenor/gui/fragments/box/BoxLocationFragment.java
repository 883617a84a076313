/*
 * Lets the user pick a box's location by panning a map under a fixed pin, then hands the edited
 * box back to the hosting activity as its result. onViewCreated sets up the map and centres it on
 * the box's stored coordinates or, when there are none, on the first location answer from the bus.
 * It then listens for camera moves. Each camera move replaces the box's location with the map
 * centre, shows the coordinates and a geocoded address, and sets the activity result. The search
 * button opens AddressFinderActivity, and the address it returns moves the camera and updates the
 * box.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.events.EventLocation;
import com.ellenor.ellenor.gui.activities.box.AddressFinderActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.layouts.AddressView;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Location;
import com.ellenor.ellenor.models.box.BoxFull;
import com.ellenor.ellenor.utils.GeocoderUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.helpers.UiHelper;
import com.sellevex.toolkit.helpers.ViewUtils;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;

public class BoxLocationFragment extends BaseFragment implements GoogleMap.OnCameraChangeListener {

  /* CONSTANTS ================================================================================== */
  private static final int REQUEST_ADDRESS_FINDER = 1000;
  /**
   * Extra key under which updateResult stores the edited box in the result intent.
   */
  public static final String RESULT_BOX = "extra_box";

  /* ARGS ======================================================================================= */
  @Arg BoxFull mBox;

  /* VIEWS ====================================================================================== */
  @InjectView(R.id.fgb__view_map_map_view) protected MapView mMapView;
  @InjectView(R.id.fgb__fragment_box_choose_location_search_fab) protected FloatingActionButton mSearchFab;
  @InjectView(R.id.gb__fragment_box_choose_coordinates_text_view) protected TextView mCoordinatesTextView;
  @InjectView(R.id.fgb__fragment_box_choose_location_pin_image_view) protected ImageView mPinImageView;
  @InjectView(R.id.fgb__fragment_box_choose_location_address_view) protected AddressView mAddressView;

  /* VARIABLES ================================================================================== */
  private GoogleMap mMap;
  /**
   * Last coordinates received from a location answer; every answer overwrites it, so it can be
   * null.
   */
  private Coordinates mCurrentCoordinates;

  /* LIFECYCLE ================================================================================== */

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fgb__fragment_box_choose_location, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @SuppressWarnings("deprecation")
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The map must be set up before the camera moves below, because moveCameraTo does nothing
    // while mMap is null.
    setUpMapIfNeeded(savedInstanceState);
    BusProvider.getBus().post(new EventLocation());

    mPinImageView.setImageResource(mBox.isPrivate() ?
        R.drawable.fgb__pin_private_close : R.drawable.fgb__pin_public_close);

    mSearchFab.setIconDrawable(
        ViewUtils.getTintedDrawable(getActivity(), R.drawable.fgb__ic_search, R.color.fgb__main_white));

    // The height is only known after layout. Shifting the pin up by half its height puts its
    // bottom edge where its centre was: an 80 px pin gets translationY -40, and because of integer
    // division an 81 px pin also gets -40.
    UiHelper.onGlobalLayout(mPinImageView, new UiHelper.OnGlobalLayoutListener.OnGlobalLayout() {
      @Override public void onGlobalLayout(View view) {
        Twig.e(
            "BoxLocationFragment", " : "
            + (-view.getHeight() / 2));

        // Set translationY to shift image up to half of its height
        view.setTranslationY(-view.getHeight() / 2);
      }
    });

    // A box that already has a location starts there; otherwise onLocationUpdate chooses the
    // starting point.
    if (mBox.getLocation() != null) {
      moveCameraTo(mBox.getLocation().getCoordinates());
      updateLocationText(mBox.getLocation().getCoordinates());
    }

    // The listener is attached only after the initial move; from then on every camera change
    // rewrites the box's location.
    if (mMap != null) {
      mMap.setOnCameraChangeListener(this);
    }
  }

  /**
   * Writes the coordinates as "lat lng", so 51.5 and -0.12 give "51.5 -0.12". It then clears the
   * address so an old one is not shown while the lookup runs, and fills the address in when the
   * geocoder calls back.
   */
  private void updateLocationText(Coordinates coordinates) {
    mCoordinatesTextView.setText(coordinates.getLat() + " " + coordinates.getLng());
    mAddressView.setAddress(null);
    GeocoderUtils.fetchGeocodeAddress(coordinates, new GeocoderUtils.OnAddressesFoundListener() {
      @Override public void onAddressFound(@Nullable GeocoderUtils.Address address) {
        Twig.e("BoxChooseLocationFragment", "address : " + address);

        if (mAddressView != null) {
          mAddressView.setAddress(address);
        }
      }
    });
  }

  // === Map ================================================================================== //
  private void setUpMapIfNeeded(Bundle savedInstanceState) {
    // The MapView needs its lifecycle calls forwarded. onCreate and onResume run here so the map
    // is live as soon as the view exists. getMap can return null, which is why every later use of
    // mMap is guarded.
    mMapView.onCreate(savedInstanceState);
    mMapView.onResume();

    /* Initialize map */
    MapsInitializer.initialize(getActivity());
    mMap = mMapView.getMap();

    if (mMap != null) {
      // The my-location layer is shown without its button, and all gestures stay enabled so the
      // user can pan to the spot.
      mMap.setMyLocationEnabled(true);
      mMap.getUiSettings().setMyLocationButtonEnabled(false);
      mMap.setBuildingsEnabled(false);
      mMap.setIndoorEnabled(false);
      mMap.getUiSettings().setMapToolbarEnabled(false);
      mMap.getUiSettings().setAllGesturesEnabled(true);
    }
  }

  // === Coordinates & Location ================================================================= //
  @Subscribe public void onLocationUpdate(AnswerLocation answerLocation) {
    mCurrentCoordinates = answerLocation.getCoordinates();

    // The device position steers the camera only when the box has no location yet, so this handler
    // never moves away from a stored location.
    if (answerLocation.getCoordinates() != null && mBox.getLocation() == null && mMap != null) {
      moveCameraTo(answerLocation.getCoordinates());
    }
  }

  private void moveCameraTo(Coordinates coordinates) {
    // Null coordinates or a missing map make this a no-op; every move uses the fixed zoom level
    // 17.
    if (coordinates != null && mMap != null) {
      CameraUpdate cameraUpdate = CameraUpdateFactory
          .newLatLngZoom(coordinates.getLatLng(), 17.0f);
      mMap.moveCamera(cameraUpdate);
    }
  }

  // === Tools Buttons ========================================================================== //
  @OnClick(R.id.fgb__fragment_box_choose_location_search_fab) public void onSearchClick() {
    // REQUEST_ADDRESS_FINDER lets onActivityResult recognise the answer from this activity.
    startActivityForResult(AddressFinderActivity.createIntent(getActivity()), REQUEST_ADDRESS_FINDER);
  }


  /* RESULT ===================================================================================== */

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful address-finder result is handled; a cancelled result or other request
    // codes are ignored.
    if (requestCode == REQUEST_ADDRESS_FINDER && resultCode == Activity.RESULT_OK) {
      Address address = data.getParcelableExtra(AddressFinderFragment.RESULT_ADDRESS);
      mAddressView.setAddressGoogle(address);

      // The picked address is shown as it is, and its latitude and longitude become both the
      // camera target and the box location.
      Coordinates coordinates = new Coordinates(address.getLatitude(), address.getLongitude());

      moveCameraTo(coordinates);
      updateBoxCoordinates(coordinates);
    }
  }

  @Override public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override public void onDestroyView() {
    // The map view goes with the layout. After this the view fields are null, so late callbacks
    // must check them.
    mMapView.onDestroy();
    ButterKnife.reset(this);
    super.onDestroyView();
  }

  /* OTHER ====================================================================================== */
  @Override public void onCameraChange(CameraPosition cameraPosition) {
    LatLng target = cameraPosition.target;
    updateBoxCoordinates(new Coordinates(target));
    updateLocationText(new Coordinates(target));
    updateResult();
  }

  /**
   * Replaces the box's location with a new Location holding only these coordinates, so any other
   * data in the previous location is dropped.
   */
  private void updateBoxCoordinates(Coordinates coordinates) {
    Location location = new Location();
    location.setCoordinates(coordinates);
    mBox.setLocation(location);
  }

  /**
   * Sets the activity result to RESULT_OK with the current box, so the caller receives whatever
   * the last camera move chose.
   */
  private void updateResult() {
    /* Set result */
    Intent intent = new Intent();
    intent.putExtra(RESULT_BOX, mBox);
    getActivity().setResult(Activity.RESULT_OK, intent);
  }
}
