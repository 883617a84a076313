/*
 * Shows one box read-only: its title, a fixed map centred on a marker at its location, and buttons
 * to like, comment on or share it. inflateView draws the map and texts. It runs once the view
 * exists, and again whenever a location answer or a box-changed event arrives on the bus. A like
 * or unlike changes the local box at once and posts a request on the bus. The matching answer
 * handler undoes the change when the answer reports failure.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxUnlike;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.ellenor.ellenor.bus.events.net.EventBoxLike;
import com.ellenor.ellenor.bus.events.net.EventBoxUnlike;
import com.ellenor.ellenor.exceptions.OwnBoxLikeException;
import com.ellenor.ellenor.gui.dialogs.CommentDialogFragment;
import com.ellenor.ellenor.gui.dialogs.CommentDialogFragmentBuilder;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.Distance;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.utils.CroutonToast;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.utils.IntentUtils;
import com.squareup.otto.Subscribe;

public class BoxShareFragment extends BaseFragment {

  /* ARGS ======================================================================================= */
  @Arg BoxUser mBox;

  /* VIEWS ====================================================================================== */
  @InjectView(R.id.fgb__fragment_box_sharing_map_view) protected MapView mMapView;
  @InjectView(R.id.fgb__fragment_box_sharing_box_title) protected TextView mTitleTextView;
  @InjectView(R.id.fgb__fragment_box_sharing_like_button) protected Button mLikeButton;
  @InjectView(R.id.fgb__fragment_box_sharing_comment_button) protected Button mCommentButton;
  @InjectView(R.id.fgb__fragment_box_sharing_share_button) protected Button mShareButton;

  /* VARIABLES ================================================================================== */
  private GoogleMap mMap;
  /**
   * Distance from the device to the box. It stays null until the first location answer and selects
   * the marker icon.
   */
  private Distance mDistance;

  /* LIFECYCLE ================================================================================== */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fgb__fragment_box_sharing, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @SuppressWarnings("deprecation")
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The map is set up first so that inflateView can draw the camera and marker in the same pass.
    setUpMapIfNeeded(savedInstanceState);
    inflateView(mBox);
  }

  private void inflateView(BoxUser box) {
    mTitleTextView.setText(box.getTitle());
    // The button offers the opposite action: unlike text for a liked box, like text otherwise.
    mLikeButton.setText(box.isLiked() ?
        R.string.fgb__box_feelings_unlike_button_title : R.string.fgb__box_feelings_like_button_title);

    // Without a map only the texts are refreshed. Otherwise the camera jumps to the box at zoom
    // 17, and the box chooses the marker icon from the current distance.
    if (mMap != null) {
      CameraUpdate cameraUpdate = CameraUpdateFactory
          .newLatLngZoom(box.getLocation().getCoordinates().getLatLng(), 17.0f);
      MarkerOptions markerOptions = new MarkerOptions()
          .icon(BitmapDescriptorFactory.fromResource(box.getIconResId(mDistance)))
          .position(box.getLocation().getCoordinates().getLatLng());

      mMap.moveCamera(cameraUpdate);
      // Clears the last pass's marker, so only the box's current one is shown.
      mMap.clear();
      mMap.addMarker(markerOptions);
    }
  }

  // === BUS ==================================================================================== //
  @Subscribe public void onLocationUpdate(AnswerLocation answerLocation) {
    if (mBox != null) {
      // The distance is recomputed on every answer and the whole view is redrawn so the marker
      // icon can change.
      mDistance = mBox.getLocation().getDistanceFrom(answerLocation.getCoordinates());
      inflateView(mBox);
    }
  }

  // === LIFECYCLE ============================================================================== //
  @Override public void onDestroy() {
    // mMapView is null here when no view was ever injected.
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    mMap = null;
    mMapView = null;
    ButterKnife.reset(this);
    super.onDestroy();
  }

  // === Map ================================================================================== //
  private void setUpMapIfNeeded(Bundle savedInstanceState) {
    mMapView.onCreate(savedInstanceState);
    mMapView.onResume();

    /* Initialize map */
    MapsInitializer.initialize(getActivity());
    mMap = mMapView.getMap();

    if (mMap != null) {
      mMap.setMyLocationEnabled(true);
      mMap.setBuildingsEnabled(false);
      mMap.setIndoorEnabled(false);
      // All gestures are off, so the map only shows the box and cannot be panned or zoomed.
      mMap.getUiSettings().setAllGesturesEnabled(false);
      mMap.getUiSettings().setMapToolbarEnabled(false);
    }
  }

  // === MAPVIEW LIFECYCLE ====================================================================== //
  @Override public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  @Override public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  // === Buttons ================================================================================ //
  @OnClick(R.id.fgb__fragment_box_sharing_comment_button) protected void onClickComment() {
    CommentDialogFragment commentDialogFragment =
        CommentDialogFragmentBuilder.newCommentDialogFragment(mBox);
    // The dialog gets the box through its builder and is shown under the tag "comment_dialog".
    commentDialogFragment.show(getFragmentManager(), "comment_dialog");
  }

  @OnClick(R.id.fgb__fragment_box_sharing_like_button) protected void onClickLike() {
    // The local state flips before the request is posted; onAnswerLike and onAnswerUnlike roll it
    // back if the answer fails.
    if (mBox.isLiked()) {
      mBox.unlike();
      BusProvider.getBus().post(new EventBoxUnlike(mBox));
    } else {

      try {
        mBox.like();
        BusProvider.getBus().post(new EventBoxLike(mBox));
      } catch (OwnBoxLikeException e) {
        // Liking one's own box raises OwnBoxLikeException and shows a warning; nothing is sent.
        CroutonToast.show(getActivity(), R.string.fgb_box_like_own_ellenor_error, CroutonToast.Style.WARNING);
      }
    }
  }

  /**
   * A failed like answer reverts the box to not liked. Success needs no change, because the box
   * was already updated on click.
   */
  @Subscribe public void onAnswerLike(AnswerBoxLike answerBoxLike) {
    if (!answerBoxLike.isSuccess()) {
      mBox.unlike();
    }
  }

  @Subscribe public void onAnswerUnlike(AnswerBoxUnlike answerBoxUnlike) {
    if (!answerBoxUnlike.isSuccess()) {
      // A failed unlike answer likes the box again. An OwnBoxLikeException from that attempt is
      // swallowed, which leaves the box not liked.
      try {
        mBox.like();
      } catch (OwnBoxLikeException ignored) {
      }
    }
  }

  @OnClick(R.id.fgb__fragment_box_sharing_share_button) protected void onClickShare() {
    // The subject and message strings are passed as they are, together with the community title,
    // to socialShare.
    IntentUtils.DefaultContent defaultContent = new IntentUtils.DefaultContent(
        getString(R.string.fgb__box_share_subject),
        getString(R.string.fgb__box_share_message_format));
    Intent intent = IntentUtils.socialShare(getActivity(), getString(R.string.fgb__box_community_title), defaultContent);
    startActivity(intent);
  }

  @Subscribe public void onBoxUpdated(EventBoxChanged eventBoxChanged) {
    // The event's contents are not read; mBox is redrawn as it now stands.
    inflateView(mBox);
  }
}
