/*
 * Shows one box: a pager whose first page is a lite-mode map and whose other pages are the box's
 * pictures, plus title, hashtags, distance, likes, owner, creation time and an open button gated
 * by distance or account role. Data moves over the Otto bus: the fragment posts request events
 * (box, comments, like, unlike, open, location) and its @Subscribe methods take the answers, store
 * them in mBoxUser and redraw through updateView. mBoxUser is either passed as an argument or,
 * when only mBoxId is given, built as a placeholder and filled by the box-details answer. Likes
 * change locally first and are rolled back if the server reports failure.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerLocation;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxGetComments;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxOpen;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxUnlike;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.ellenor.ellenor.bus.events.EventLocation;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventBoxGetComments;
import com.ellenor.ellenor.bus.events.net.EventBoxLike;
import com.ellenor.ellenor.bus.events.net.EventBoxOpen;
import com.ellenor.ellenor.bus.events.net.EventBoxUnlike;
import com.ellenor.ellenor.exceptions.OwnBoxLikeException;
import com.ellenor.ellenor.gui.activities.PictureViewerActivity;
import com.ellenor.ellenor.gui.activities.box.BoxCommentsActivity;
import com.ellenor.ellenor.gui.activities.box.BoxContentActivity;
import com.ellenor.ellenor.gui.activities.box.BoxEditActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.gui.views.layouts.AccountCellInfoView;
import com.ellenor.ellenor.managers.LocationManager;
import com.ellenor.ellenor.managers.PreferencesManager;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Distance;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.utils.CroutonToast;
import com.ellenor.ellenor.utils.DateUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.BasePagerAdapter;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.helpers.UiHelper;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.LoaderView;
import com.sellevex.toolkit.utils.IntentUtils;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents the details of a {@link Box}: its creation time as elapsed time and a
 * Google Maps preview with a representative {@link com.google.android.gms.maps.model.Marker}
 * for that {@link Box}.
 *
 * A {@link com.sellevex.toolkit.ui.LoaderView} is showed when the server is called.
 */
public class BoxDetailsFragment extends BaseFragment {

    /**
     * Request code for the comments screen; onActivityResult uses it to recognise that screen's
     * result and raise the stored comment count by one on RESULT_OK.
     */
    private static final int REQUEST_COMMENTS = 1000;

    // -----------------------------------------------------
    // Injected Views
    // -----------------------------------------------------

    @InjectView(R.id.fgb__fragment_box_details_view_pager)
    protected ViewPager mViewPager;

    @InjectView(R.id.fgb__fragment_box_details_indicator)
    protected CirclePageIndicator mCirclePageIndicator;

    @InjectView(R.id.fgb__fragment_box_details_pager_layout)
    protected ViewGroup mPagerViewGroup;

    @InjectView(R.id.fgb__fragment_box_details_title_text_view)
    protected TextView mTitleTextView;

    @InjectView(R.id.fgb__fragment_box_details_hash_tags_text_view)
    protected TextView mHashTagsTextView;

    @InjectView(R.id.fgb__fragment_box_details_distance_text_view)
    protected TextView mDistanceTextView;

    /**
     * Despite its name this is a Button; updateLikesView sets both its count text and its left
     * heart icon.
     */
    @InjectView(R.id.fgb__fragment_box_details_likes_button)
    protected Button mLikesTextView;

    @InjectView(R.id.fgb__fragment_box_details_account_view)
    protected AccountCellInfoView mPictureCellInfoView;

    @InjectView(R.id.fgb__fragment_box_details_create_time_text_view)
    protected TextView mCreateTimeTextView;

    /**
     * A TextView used as a button: its click listener in onViewCreated swaps its text for the full
     * description and disables it, so the expansion happens once.
     */
    @InjectView(R.id.fgb__fragment_box_details_description_button)
    protected TextView mDescriptionButton;

    @InjectView(R.id.fgb__fragment_box_details_navigate_to_button)
    protected Button mNavigateButton;

    @InjectView(R.id.fgb__fragment_box_details_open_button)
    protected Button mOpenButton;

    @InjectView(R.id.fgb__fragment_box_details_state_text_view)
    protected TextView mDistanceStateTextView;

    @InjectView(R.id.fgb__fragment_box_details_comment_button)
    protected Button mCommentButton;

    @InjectView(R.id.fgb__fragment_box_details_action_button)
    protected FloatingActionButton mActionButton;

    // -----------------------------------------------------
    // GUI Variables
    // -----------------------------------------------------

    private LoaderView mBoxLoader;
    /**
     * Created anew on each open click; onBoxOpened completes whichever loader was created last.
     */
    private LoaderView mOpenLoader;
    private Adapter mAdapterPager;
    /**
     * Built in code rather than from the layout and handed to the pager as page 0; its lifecycle
     * calls are forwarded from setUpMapIfNeeded, onResume, onPause, onLowMemory and onDestroy.
     */
    protected MapView mMapView;

    // -----------------------------------------------------
    // Outside Variables
    // -----------------------------------------------------

    @Nullable @Arg
    BoxUser mBoxUser;
    /**
     * Fragment arguments; when mBoxUser is absent, mBoxId becomes both the id and the uid of a
     * placeholder box that the box-details answer later replaces.
     */
    @Nullable  @Arg
    String mBoxId;

    /**
     * Stays null when the map view returns no map; updateView checks it before moving the camera
     * or adding a marker.
     */
    private GoogleMap mMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any view exists, so onViewCreated can show it while a box is fetched
        // by id; onBoxDetailsFetch then ends it with either the error path or cancel.
        mBoxLoader = new LoaderView.Builder(getActivity())
                .loadMessage(R.string.fgb__box_edit_loading_hud)
                .showLoaderAfterMillis(0)
                .error(R.string.fgb__box_not_found)
                .build();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgb__fragment_box_details, container, false);
        // Binding must happen here because onViewCreated uses the injected fields; it also wires
        // the injector's click listeners.
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items that the activity or other fragments added, so only this
        // fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.fgb__menu_box_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the three items handled here; other ids fall back to the superclass
        // result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.fgb__menu_box_details_share: {
                if(mBoxUser != null) {
                    // The subject and message come from string resources; the null check only
                    // gates whether the share intent is started.
                    IntentUtils.DefaultContent defaultContent = new IntentUtils.DefaultContent(
                            getString(R.string.fgb__box_share_subject),
                            getString(R.string.fgb__box_share_message_format)
                    );
                    Intent intent = IntentUtils.socialShare(getActivity(),
                            getString(R.string.fgb__box_community_title), defaultContent);
                    startActivity(intent);
                }
                break;
            }
            case R.id.fgb__menu_box_details_report_problem: {
                CroutonToast.show(getActivity(), "Work in progress", CroutonToast.Style.ALERT);
                break;
            }
            case R.id.fgb__menu_box_details_edit_box: {
                Twig.e("BoxDetailsFragment","mBoxUser : "+ mBoxUser);

                // The editor is keyed by the box's uid, which for the placeholder built from
                // mBoxId equals that id.
                startActivity(BoxEditActivity.createIntent(getActivity(), mBoxUser.getUid()));
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init the Map view
        GoogleMapOptions options = new GoogleMapOptions().liteMode(true);
        // Lite mode renders the map as a static image; the map type comes from the stored
        // preference and defaults to the normal type when none is saved.
        options.mapType(PreferencesManager.getInstance()
                .getPreferencesFor(PreferencesManager.PreferenceFile.DEFAULT)
                .getInt(PreferencesManager.DefaultPreferencesKey.MAP_MODE, GoogleMap.MAP_TYPE_NORMAL));
        mMapView = new MapView(getActivity(), options);
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must run before the adapter below shows mMapView, since it forwards onCreate to the map
        // view and obtains mMap.
        setUpMapIfNeeded(savedInstanceState);

        // Opened with only an id: a placeholder box is built, the loader is shown and the box is
        // requested; onBoxDetailsFetch replaces the placeholder with the answer.
        if(mBoxUser == null) {
            mBoxUser = new BoxUser();
            mBoxUser.setId(mBoxId);
            mBoxUser.setUid(mBoxId);
            mBoxLoader.show();
            BusProvider.getBus().post(new EventBoxGet(mBoxUser.getId()));
        }

        mAdapterPager = new Adapter();
        mAdapterPager.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                // Positions include the map page, so getItemAt maps pager position p to picture p
                // - 1.
                startActivity(PictureViewerActivity.createIntent(getActivity(), mAdapterPager.getItemAt(position)));
            }
        });
        mViewPager.setAdapter(mAdapterPager);
        // The indicator draws one dot per pager page, the map page included.
        mCirclePageIndicator.setViewPager(mViewPager);

        mDescriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling it after the first tap keeps the expanded text and stops further
                // clicks.
                mDescriptionButton.setEnabled(false);
                mDescriptionButton.setText(mBoxUser.getDescription());
            }
        });

        // This listener replaces the one the injector attached and repeats the checks of
        // onClickNavigateTo: nothing happens without a location, a null intent is ignored, and the
        // coordinates are narrowed to float for IntentUtils.
        mNavigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBoxUser != null && mBoxUser.getLocation() != null) {
                    Coordinates coordinates = mBoxUser.getLocation().getCoordinates();
                    Intent intent = IntentUtils.navigateTo(getContext(),
                            (float) coordinates.getLat(), (float) coordinates.getLng());
                    if(intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        // The floating button offers the same navigation as the navigate button.
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBoxUser != null && mBoxUser.getLocation() != null) {
                    Coordinates coordinates = mBoxUser.getLocation().getCoordinates();
                    Intent intent = IntentUtils.navigateTo(getContext(),
                            (float) coordinates.getLat(), (float) coordinates.getLng());
                    if(intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        moveActionButton();

        // Draws defaults before any answer arrives: zero comments, and with no distance the open
        // button is disabled with the undefined state text unless the box is opened or the user is
        // team or admin.
        updateCommentsCount(null);
        updateOpenBoxButtonText(null);
        updateView(mBoxUser);

        if(mBoxUser != null) {
            // The comment count is requested separately; onBoxCommentFetch updates the button
            // text.
            BusProvider.getBus().post(new EventBoxGetComments(mBoxUser));
        }
    }

    @Subscribe
    public void onBoxDetailsFetch(AnswerGetBoxDetails event) {
        // The answer's box replaces mBoxUser even when null; a null box plays the loader's error
        // animation and then closes the activity, while a found box just ends the loader.
        mBoxUser = event.getBoxUser();
        if(mBoxLoader != null) {
            if(mBoxUser == null) {
                mBoxLoader.onError(new LoaderView.OnAnimationEnd() {
                    @Override
                    public void onAnimationEnd(boolean isSuccess) {
                        getActivity().finish();
                    }
                });
            } else {
                mBoxLoader.cancel();
            }
        }
        // updateView ignores a null box, and comments are requested only for a found box.
        updateView(event.getBoxUser());
        if(mBoxUser != null) {
            BusProvider.getBus().post(new EventBoxGetComments(mBoxUser));
        }
    }

    @Subscribe
    public void onBoxCommentFetch(AnswerBoxGetComments event) {
        List<Comment> comments = event.getCommentList();
        updateCommentsCount(comments);
    }

    private void updateCommentsCount(List<Comment> comments) {
        // A null list, as on the first draw, shows a count of zero.
        mCommentButton.setText(getString(R.string.fgb__box_comments_count_format,
                comments == null ? 0 : comments.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host's lifecycle calls forwarded to keep the map running.
        mMapView.onResume();

        // Refetches box and comments whenever an id is known, so changes made on the edit or
        // comments screens are redrawn on return; on the first resume this repeats the request
        // posted in onViewCreated.
        if(mBoxUser != null && !StringUtils.isEmpty(mBoxUser.getId())) {
            BusProvider.getBus().post(new EventBoxGet(mBoxUser.getId()));
            BusProvider.getBus().post(new EventBoxGetComments(mBoxUser));
        }

        // Trigger location
        BusProvider.getBus().post(new EventLocation());
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before onViewCreated has built the map view.
        if(mMapView != null) {
            mMapView.onDestroy();
        }
        mMap = null;
        mMapView = null;
        // Runs the injector's reset, nulling every bound view.
        ButterKnife.reset(this);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_COMMENTS: {
                if(resultCode == Activity.RESULT_OK) {
                    if(mBoxUser != null) {
                        // Only the model's count changes here; the comments button text is
                        // refreshed by the comments request that onResume posts afterwards.
                        mBoxUser.setCommentsCount(mBoxUser.getCommentsCount() + 1);
                    }
                }
                break;
            }
        }
    }

    // -----------------------------------------------------
    // Private Methods
    // -----------------------------------------------------


    /**
     * Initializes the map view and configures the map.
     */
    private void setUpMapIfNeeded(Bundle savedInstanceState) {
        // Init the map
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        // MapsInitializer prepares CameraUpdateFactory and BitmapDescriptorFactory, which
        // updateView uses.
        MapsInitializer.initialize(getActivity());
        // getMap may return null, for instance when Google Play services are unavailable; the
        // settings below are then skipped.
        mMap = mMapView.getMap();
        if(mMap != null) {
            // The my-location layer needs location permission; gestures and the map toolbar are
            // turned off so the preview does not react to touch.
            mMap.setMyLocationEnabled(true);
            mMap.setBuildingsEnabled(false);
            mMap.setIndoorEnabled(false);
            mMap.getUiSettings().setAllGesturesEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * Redraws every section from boxUser and does nothing for null; it runs on each answer,
     * location update and box change, so each step must be safe to repeat.
     */
    private void updateView(BoxUser boxUser) {
        if(boxUser != null) {
            mTitleTextView.setText(boxUser.getTitle());
            updateCategoriesWith(boxUser.getCategoryList());

            // The current coordinates may be null; updateDistanceTextView falls back to a zero
            // distance in that case.
            Coordinates coordinates = LocationManager.getInstance().produceLocation().getCoordinates();
            updateDistanceTextView(boxUser, coordinates);

            if(boxUser.getLocation() != null) {
                // The same distance also chooses the marker icon below; without a box location the
                // open button keeps its previous state.
                updateOpenBoxButtonText(boxUser.getLocation().getDistanceFrom(coordinates));

                if(mMap != null) {
                // Zoom level 17 centres the map on the box at street scale.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        boxUser.getLocation().getCoordinates().getLatLng(), 17);
                    mMap.moveCamera(cameraUpdate);

                    Distance distance = boxUser.getLocation().getDistanceFrom(coordinates);
                    MarkerOptions marker = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(boxUser.getIconResId(distance)))
                            .position(boxUser.getLocation().getCoordinates().getLatLng());
                    // Clears the last refresh's marker, so only the current one is shown.
                    mMap.clear();
                    mMap.addMarker(marker);
                }
            }
            updateLikesView(boxUser);

            // The owner is optional; without it the account cell keeps whatever it showed before.
            if(boxUser.getOwner() != null) {
                mPictureCellInfoView.setPictureAccount(boxUser.getOwner());
                mPictureCellInfoView.setTitle(
                        String.format(getActivity().getString(R.string.fgb__box_created_by_format),
                                "@" + boxUser.getOwner().getUserName()));
                mPictureCellInfoView.setSubTitle(boxUser.getOwner().getFirstName() + " "
                        + boxUser.getOwner().getLastName());
            }
            mCreateTimeTextView.setText(DateUtils.printRelativeString(boxUser.getCreatedOn()));

            if(boxUser.getPictureList() != null) {
                // A null or empty picture list hides the dots, leaving the map as the only page.
                mCirclePageIndicator.setVisibility(boxUser.getPictureList().size() <= 0 ? View.GONE : View.VISIBLE);
            } else {
                mCirclePageIndicator.setVisibility(View.GONE);
            }
            // The adapter's pictures follow the map page, at pager positions 1 and up.
            mAdapterPager.setData(boxUser.getPictureList());
        }
    }

    /**
     * The edit item is shown and enabled only for the owner; when the box or its owner is unknown
     * the item keeps the state given by the menu resource.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if(mBoxUser != null) {
            AccountPrivateInfo userAccount = UserManager.getInstance().getAccount();
            boolean isOwner = mBoxUser.isOwnedBy(userAccount);
            if(mBoxUser.getOwner() != null) {
                MenuItem item = menu.findItem(R.id.fgb__menu_box_details_edit_box);
                if (item != null) {
                    item.setVisible(isOwner);
                    item.setEnabled(isOwner);
                }
            }
        }
    }

    /**
     * Hides the floating button, waits for its own layout to learn its height and then for the
     * pager's layout to learn its bottom, and centres the button on that edge: with a pager bottom
     * of 600 px and a 56 px button, Y = 600 - 28 = 572, so half the button overlaps the pager.
     */
    private void moveActionButton() {
        // Init The FAB Button position
        mActionButton.setVisibility(View.INVISIBLE);
        UiHelper.onGlobalLayout(mActionButton,
                new UiHelper.OnGlobalLayoutListener.OnGlobalLayout() {
                    @Override
                    public void onGlobalLayout(View actionButtonView) {
                        UiHelper.onGlobalLayout(mPagerViewGroup, new UiHelper.OnGlobalLayoutListener.OnGlobalLayout() {
                            @Override
                            public void onGlobalLayout(View pagerView) {
                                mActionButton.setVisibility(View.VISIBLE);
                                mActionButton.setY(mPagerViewGroup.getBottom()
                                        - mActionButton.getHeight() / 2);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the distance string when both ends are known; a missing position, box location or
     * distance shows the metre format with 0.
     */
    private void updateDistanceTextView(BoxUser boxUser, Coordinates coordinates) {
        Distance distance;
        if(coordinates == null || boxUser.getLocation() == null) {
            String format = getString(R.string.fgb__box_distance_m_format);
            mDistanceTextView.setText(String.format(format, 0));
        } else {
            distance = boxUser.getLocation().getDistanceFrom(coordinates);
            if(distance != null) {
                mDistanceTextView.setText(distance.getDistanceString());
            } else {
                String format = getString(R.string.fgb__box_distance_m_format);
                mDistanceTextView.setText(String.format(format, 0));
            }
        }
    }

    /**
     * Posts the open request for the current box and shows a fresh loader that onBoxOpened
     * completes with the answer.
     */
    @OnClick(R.id.fgb__fragment_box_details_open_button)
    public void openAEllenor(Button button) {
        mOpenLoader = new LoaderView.Builder(getActivity())
                .loadMessage(R.string.fgb__box_link_open_hud).build();
        mOpenLoader.show();
        BusProvider.getBus().post(new EventBoxOpen(mBoxUser));
    }

    /**
     * Same navigation as the listeners set in onViewCreated: a missing location or a null intent
     * does nothing.
     */
    @OnClick(R.id.fgb__fragment_box_details_navigate_to_button)
    public void onClickNavigateTo() {
        if(mBoxUser != null && mBoxUser.getLocation() != null) {
            Coordinates coordinates = mBoxUser.getLocation().getCoordinates();
            Intent intent = IntentUtils.navigateTo(getContext(),
                    (float) coordinates.getLat(), (float) coordinates.getLng());
            if(intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the comments screen for a result, so a successful comment raises the count in
     * onActivityResult.
     */
    @OnClick(R.id.fgb__fragment_box_details_comment_button)
    public void onClickCommentButton() {
        startActivityForResult(BoxCommentsActivity.createIntent(getActivity(), mBoxUser), REQUEST_COMMENTS);
    }

    @Subscribe
    public void onBoxOpened(final AnswerBoxOpen answerOpenBox) {
        // Success is judged by whether content came back; content is opened only after the
        // loader's animation ends, with the box title, or null if no box is held.
        mOpenLoader.onComplete(answerOpenBox.getBoxContent() != null, new LoaderView.OnAnimationEnd() {
            @Override
            public void onAnimationEnd(boolean isSuccess) {
                if (answerOpenBox.getBoxContent() != null) {
                    String title = mBoxUser != null ? mBoxUser.getTitle() : null;
                    startActivity(BoxContentActivity.createIntent(getActivity(), title, answerOpenBox.getBoxContent()));
                }
            }
        });
    }

    /**
     * Recomputes the distance to the new position for the open button, and redraws the rest
     * through updateView, which reads the position from LocationManager rather than from this
     * event.
     */
    @Subscribe
    public void onLocationUpdate(AnswerLocation event) {
        if(mBoxUser != null && mBoxUser.getLocation() != null) {
            Distance distance = mBoxUser.getLocation().getDistanceFrom(event.getCoordinates());
            if(mBoxUser != null) {
                updateView(mBoxUser);
                Twig.e("BoxDetailsFragment", "mBoxUser : " + distance);
            }
            updateOpenBoxButtonText(distance);
        }
    }

    /**
     * Likes are applied to the model first and the request posted after; liking one's own box
     * throws OwnBoxLikeException, which posts nothing and shows a warning. The likes view is
     * redrawn in every case.
     */
    @OnClick(R.id.fgb__fragment_box_details_likes_button)
    public void onClickLikeButton() {
        if(mBoxUser != null) {
            if(mBoxUser.isLiked()) {
                mBoxUser.unlike();
                BusProvider.getBus().post(new EventBoxUnlike(mBoxUser));
            } else {
                try {
                    mBoxUser.like();
                    BusProvider.getBus().post(new EventBoxLike(mBoxUser));
                } catch (OwnBoxLikeException exception) {
                    Twig.e("BoxDetailsFragment", "");
                    CroutonToast.show(getActivity(), R.string.fgb_box_like_own_ellenor_error, CroutonToast.Style.WARNING);
                }

            }
            updateLikesView(mBoxUser);
        }
    }

    /**
     * A failed like is rolled back by unliking locally; a success keeps the state already shown.
     */
    @Subscribe
    public void onLiked(AnswerBoxLike event) {
        if(mBoxUser != null) {
            if(!event.isSuccess()) {
                mBoxUser.unlike();
            }
            updateLikesView(mBoxUser);
        }
    }

    /**
     * A failed unlike is rolled back by liking again; an OwnBoxLikeException during that rollback
     * leaves the box unliked.
     */
    @Subscribe
    public void onDislike(AnswerBoxUnlike event) {
        if(mBoxUser != null) {
            if(!event.isSuccess()) {
                try {
                    mBoxUser.like();
                } catch (OwnBoxLikeException exception) {
                }
            }
            updateLikesView(mBoxUser);
        }
    }

    /**
     * Redraws from the held box rather than from anything in the event.
     */
    @Subscribe
    public void onBoxChangedEvent(EventBoxChanged event) {
        updateView(mBoxUser);
    }

    /**
     * Rules in order: an opened box or a team or admin account enables the button without touching
     * the state text; no distance shows the undefined text and disables it; otherwise the button
     * is enabled only below Box.sBoxOpenThresholdInMeters.
     */
    private void updateOpenBoxButtonText(Distance distance) {
        AccountPrivateInfo me = UserManager.getInstance().getAccount();
        if(mBoxUser != null && mBoxUser.isOpened()) {
            mOpenButton.setEnabled(true);
        } else if(me != null
                && (me.getRole() == AccountPrivateInfo.Role.TEAM || me.getRole() == AccountPrivateInfo.Role.ADMIN)) {
            // Team and admin accounts can open a box from anywhere
            mOpenButton.setEnabled(true);
        } else if(distance == null) {
            mDistanceStateTextView.setText(R.string.fgb__box_open_button_undefined);
            mOpenButton.setEnabled(false);
        } else {
            Twig.e("BoxDetailsFragment", "mDistance : " + distance.getDistanceInMeters());
            Twig.e("BoxDetailsFragment", "mDistance.getDistanceInMeters() < Box.sBoxOpenThresholdInMeters : " + (distance.getDistanceInMeters() < Box.sBoxOpenThresholdInMeters));
            mOpenButton.setEnabled(distance.getDistanceInMeters() < Box.sBoxOpenThresholdInMeters);
            // Text by range: 1200 m gives far, 750 m near, 150 m nearer; under 100 m it is nearer
            // when above the threshold and the open text when below it, and for a threshold under
            // 100 m a distance exactly equal to it lands in the last branch.
            if(distance.getDistanceInMeters() >= 1000.0) {
                mDistanceStateTextView.setText(R.string.fgb__box_open_button_far);
            } else if(distance.getDistanceInMeters() >= 500.0) {
                mDistanceStateTextView.setText(R.string.fgb__box_open_button_near);
            } else if(distance.getDistanceInMeters() >= 100.0
                    || distance.getDistanceInMeters() > Box.sBoxOpenThresholdInMeters) {
                mDistanceStateTextView.setText(R.string.fgb__box_open_button_nearer);
            } else if(distance.getDistanceInMeters() < Box.sBoxOpenThresholdInMeters) {
                mDistanceStateTextView.setText(R.string.fgb__box_open_button);
            } else {
                Twig.e("BoxDetailsFragment", "distance : " + distance.getDistanceInMeters());
                mDistanceStateTextView.setText(R.string.fgb__box_open_button_undefined);
                mOpenButton.setEnabled(false);
            }
        }
    }

    /**
     * Builds one "#name " token per category from its string resource, so two categories give "#A
     * #B " with a trailing space; an empty list hides the view but still sets empty text.
     */
    private void updateCategoriesWith(List<Box.Category> categoryList) {
        if(categoryList == null) {
            mHashTagsTextView.setVisibility(View.GONE);
        } else {
            mHashTagsTextView.setVisibility(categoryList.size() > 0 ? View.VISIBLE : View.GONE);
            StringBuilder hashTagsBuilder = new StringBuilder("");
            for(Box.Category category : categoryList) {
                hashTagsBuilder.append("#").append(getString(category.getDescriptionResId())).append(" ");
            }
            mHashTagsTextView.setText(hashTagsBuilder.toString());
        }
    }

    /**
     * Counts of 0 and 1 use the singular format and larger counts the plural one; the heart icon
     * is active only when the box is liked.
     */
    private void updateLikesView(BoxUser boxUser) {
        Twig.e("BoxDetailsFragment", "boxUser : " + boxUser.isLiked());
        String likesStringFormat ;
        if(boxUser.getLikesCount() <= 1) {
            likesStringFormat = getString(R.string.fgb__box_likes_count_format);
        } else {
            likesStringFormat = getString(R.string.fgb__box_likes_count_plural_format);
        }
        likesStringFormat = String.format(likesStringFormat, boxUser.getLikesCount());

        int iconId = boxUser.isLiked() ? R.drawable.fgb__btn_favorite_active : R.drawable.fgb__btn_unfavorite;

        mLikesTextView.setText(likesStringFormat);
        mLikesTextView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    /**
     * Pager with the map as page 0 and the box's picture paths after it.
     */
    private class Adapter extends BasePagerAdapter<String> {

        @Override
        public int getCount() {
            // One extra page for the map: three pictures give a count of 4.
            return getData().size() + 1;
        }

        @Override
        public String getItemAt(int position) {
            // Shifts past the map page: position 2 returns picture index 1, and position 0 has no
            // picture.
            return getData().get(position - 1);
        }

        @Override
        protected View provideView(Context context, ViewGroup container, int position) {
            View result;
            if(position == 0) {
                // The single map view instance is reused for page 0 rather than inflated.
                result = mMapView;
            } else {
                ImageView imageView = (ImageView) LayoutInflater.from(context)
                        .inflate(R.layout.fgb__item_picture, container, false);
                result = imageView;
                // Picasso loads the picture into the new view, showing the placeholder until it
                // arrives and cropping it to fill the view.
                Picasso.with(context)
                        .load(getItemAt(position))
                        .placeholder(R.drawable.fgb__placeholder_photos)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }
            return result;
        }
    }
}
