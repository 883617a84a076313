/*
 * Shows box users as clustered pins on a Google map and tracks which pin is selected. refreshMap
 * replaces the whole item set, keeping one user per coordinate, and asks the ClusterManager to
 * recluster. The nested renderer then draws each single pin with an icon chosen from the user's
 * distance to the current location, and highlights the pin whose position matches the selection.
 * Taps reach the ClusterManager because it is the map's marker click listener: a cluster tap
 * passes its users to the cluster listener, and a pin tap first moves the selection and then
 * notifies the box listener. The owner must forward camera changes, and release drops every
 * reference.
 */
package com.ellenor.ellenor.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.listeners.OnBoxItemClickListener;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Distance;
import com.ellenor.ellenor.models.box.BoxUser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MapPinManager
{
    /**
     * Receives the users behind a tapped cluster, in the order the cluster iterates its items.
     */
    public interface OnClusterClickListener
    {
        public void onClusterClickListener(List<BoxUser> boxes);
    }

    /**
     * Adapts a BoxUser to the clustering library; the position is read again from the user's
     * location on every call, so items for users at equal coordinates have equal positions.
     */
    public static class BoxUserClusterItem implements ClusterItem
    {
        private final BoxUser mBoxUser;

        public BoxUserClusterItem(BoxUser boxUser)
        {
            mBoxUser = boxUser;
        }

        @Override
        public LatLng getPosition()
        {
            // Requires the user to have a location with coordinates, since clustering and
            // rendering both call this.
            Coordinates coordinates = mBoxUser.getLocation().getCoordinates();
            return new LatLng(coordinates.getLat(), coordinates.getLng());
        }

        public BoxUser getBoxUser()
        {
            return mBoxUser;
        }
    }

    private GoogleMap mMap;
    private ClusterManager<BoxUserClusterItem> mClusterManager;
    private BoxUserRenderer mBoxUserRender;
    private Context mContext;

    private OnBoxItemClickListener mOnBoxItemClickListener;
    private OnClusterClickListener mOnClusterClickListener;

    /**
     * Users currently added to the cluster manager, rebuilt by each refreshMap and used there to
     * drop users at coordinates already taken.
     */
    private Set<BoxUser> mCurrentItems = new HashSet<>();

    /**
     * Last item passed to setSelectedElement; its marker is redrawn without highlight when another
     * item is selected.
     */
    private BoxUserClusterItem mCurrentItemSelected;

    public MapPinManager(GoogleMap map)
    {
        mContext = FgbApplication.getContext();
        mMap = map;
        mClusterManager = new ClusterManager<>(mContext, mMap);
        mBoxUserRender = new BoxUserRenderer(mContext, mMap, mClusterManager);
        // Replaces the library's default renderer so that single pins get the distance-based icons
        // from BoxUserRenderer.
        mClusterManager.setRenderer(mBoxUserRender);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<BoxUserClusterItem>()
        {
            @Override
            public boolean onClusterClick(Cluster<BoxUserClusterItem> boxUserClusterItemCluster)
            {

                // Copies the users out of the cluster items so the listener deals only with
                // BoxUser.
                List<BoxUser> boxes = new ArrayList<BoxUser>();
                for (BoxUserClusterItem boxUserClusterItem : boxUserClusterItemCluster.getItems())
                {
                    boxes.add(boxUserClusterItem.getBoxUser());
                }

                if (mOnClusterClickListener != null)
                {
                    mOnClusterClickListener.onClusterClickListener(boxes);
                }
                // Returning true consumes the tap, so the map skips its default marker behaviour
                // of moving the camera and opening an info window.
                return true;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<BoxUserClusterItem>()
        {
            @Override
            public boolean onClusterItemClick(BoxUserClusterItem boxUserClusterItem)
            {
                // The selection changes before the listener is called, so the listener already
                // sees the new pin highlighted.
                setSelectedElement(boxUserClusterItem);
                if (mOnBoxItemClickListener != null)
                {
                    mOnBoxItemClickListener.onItemClickListener(boxUserClusterItem.getBoxUser());
                }
                return true;
            }
        });

        // ClusterManager acts as the map's marker click listener; without this, neither cluster
        // listener above would fire.
        mMap.setOnMarkerClickListener(mClusterManager);
    }

    public void showPin(BoxUser box)
    {

    }

    /**
     * Resets the previous pin, stores the new item, hands it to the renderer so later render
     * passes keep the highlight, then highlights the new pin directly. Passing null clears the
     * stored selection and highlights nothing, because reloadMarker ignores null, but the previous
     * pin is still reset.
     */
    public void setSelectedElement(BoxUserClusterItem boxUserClusterItem)
    {
        if (mCurrentItemSelected != null)
        {
            reloadMarker(mCurrentItemSelected, false);
        }
        mCurrentItemSelected = boxUserClusterItem;
        mBoxUserRender.setSelectedItem(boxUserClusterItem);
        reloadMarker(boxUserClusterItem, true);
    }

    // Redraws the icon of the first marker placed at the item's position
    private void reloadMarker(BoxUserClusterItem boxUserClusterItem, boolean highlighted)
    {
        if (boxUserClusterItem != null)
        {
            MarkerManager.Collection markerCollection = mClusterManager.getMarkerCollection();
            Collection<Marker> markers = markerCollection.getMarkers();
            for (Marker m : markers)
            {
                // Markers are matched to the item by coordinates only, since the marker collection
                // holds plain markers with no link back to their items.
                if (boxUserClusterItem.getPosition().equals(m.getPosition()))
                {
                    // A new IconGenerator is used so that the style state of the renderer's shared
                    // generator stays untouched.
                    BitmapDescriptor icon = createIcon(new IconGenerator(mContext), mContext, boxUserClusterItem.getBoxUser(), highlighted);
                    m.setIcon(icon);
                    return;
                }
            }
        }
    }

    /**
     * Returns the live set, not a copy, so its contents change on every refreshMap.
     */
    public Set<BoxUser> getCurrentItemsOnMap()
    {
        return mCurrentItems;
    }

    /**
     * Replaces rather than merges: all items and the tracked set are cleared first, and a null
     * list leaves the map empty after reclustering. A user whose coordinates equal a kept user's
     * is dropped, so for A(1,2), B(3,4), C(1,2) only A and B get pins. The selected item is not
     * reset, so a new item at its position is drawn highlighted.
     */
    public void refreshMap(List<BoxUser> boxUsers)
    {
        mClusterManager.clearItems();
        mCurrentItems.clear();
        if (boxUsers != null)
        {
            for (BoxUser boxUser : boxUsers)
            {
                if (!isBoxUserInCurrentList(boxUser))
                {
                    mCurrentItems.add(boxUser);
                    mClusterManager.addItem(new BoxUserClusterItem(boxUser));
                }
            }
        }
        // Adding items does not redraw anything; cluster() recomputes the clusters and starts
        // rendering.
        mClusterManager.cluster();
    }

    /**
     * Linear scan over the kept users, comparing with Coordinates.equals.
     */
    private boolean isBoxUserInCurrentList(BoxUser boxUser)
    {
        for (BoxUser existingBoxUser : mCurrentItems)
        {
            if (existingBoxUser.getLocation().getCoordinates().equals(boxUser.getLocation().getCoordinates()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Camera moves must be passed in here so that clusters split or merge as the zoom changes; the
     * null check covers calls after release.
     */
    public void onCameraChange(CameraPosition position)
    {
        if (mClusterManager != null)
        {
            mClusterManager.onCameraChange(position);
        }
    }

    /**
     * After this call, onCameraChange is the only method that checks for the nulled fields.
     */
    public void release()
    {
        mBoxUserRender = null;
        mClusterManager = null;
        mContext = null;
        mCurrentItems.clear();
        mCurrentItems = null;
        mMap = null;
        mOnBoxItemClickListener = null;
        mOnClusterClickListener = null;
    }

    public void setOnBoxItemClickListener(OnBoxItemClickListener onBoxItemClickListener)
    {
        mOnBoxItemClickListener = onBoxItemClickListener;
    }

    public void setOnClusterClickListener(OnClusterClickListener onClusterClickListener)
    {
        mOnClusterClickListener = onClusterClickListener;
    }

    /**
     * The image depends on the user's distance from the current location; clearing the background
     * leaves only the image in the bitmap, and a selected pin keeps the generator's bubble, in
     * blue, around its image.
     */
    private static BitmapDescriptor createIcon(IconGenerator iconGenerator, Context context, BoxUser user, boolean isSelected)
    {
        int iconId = getBoxIconResId(user);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconId);
        if (isSelected)
        {
            // The renderer reuses one generator for every pin, so each branch sets the background
            // state explicitly instead of relying on the previous pin's setting.
            iconGenerator.setStyle(IconGenerator.STYLE_BLUE);
        }
        else
        {
            iconGenerator.setBackground(null);
        }
        iconGenerator.setContentView(imageView);
        Bitmap icon = iconGenerator.makeIcon();
        return BitmapDescriptorFactory.fromBitmap(icon);
    }

    /**
     * Measures the distance from the location currently produced by LocationManager to the user's
     * location and lets the user choose the resource for it. This runs on every icon build, so
     * each redraw uses the latest location.
     */
    private static int getBoxIconResId(BoxUser boxUser)
    {
        Coordinates coordinates = LocationManager.getInstance().produceLocation().getCoordinates();
        Distance distance = boxUser.getLocation().getDistanceFrom(coordinates);
        return boxUser.getIconResId(distance);
    }

    /**
     * Holds the selection so that every render pass reapplies the highlight; a single
     * IconGenerator is shared by all item renders.
     */
    private static class BoxUserRenderer extends DefaultClusterRenderer<BoxUserClusterItem>
    {
        private final IconGenerator iconGenerator;
        private final ClusterManager<BoxUserClusterItem> mClusterManager;
        private final Context mContext;
        private BoxUserClusterItem mSelectedItem;

        public BoxUserRenderer(Context context, GoogleMap map, ClusterManager<BoxUserClusterItem> clusterManager)
        {
            super(context, map, clusterManager);
            mClusterManager = clusterManager;
            mContext = context;
            iconGenerator = new IconGenerator(context);
        }

        public void setSelectedItem(BoxUserClusterItem selectedItem)
        {
            mSelectedItem = selectedItem;
            // Reclustering makes the renderer draw the pins again with the new selection.
            mClusterManager.cluster();
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<BoxUserClusterItem> cluster, MarkerOptions markerOptions)
        {
            // Cluster markers keep the library's default appearance.
            super.onBeforeClusterRendered(cluster, markerOptions);
            cluster.getSize();
        }

        @Override
        protected void onBeforeClusterItemRendered(BoxUserClusterItem item, MarkerOptions markerOptions)
        {
            super.onBeforeClusterItemRendered(item, markerOptions);
            BoxUser boxUser = item.getBoxUser();
            boolean highlighted = false;
            // Compares by position, so any item at the selected coordinates is highlighted,
            // including a new item that refreshMap created for the same user.
            if (mSelectedItem != null && item.getPosition().equals(mSelectedItem.getPosition()))
            {
                highlighted = true;
            }

            BitmapDescriptor icon = createIcon(iconGenerator, mContext, boxUser, highlighted);
            markerOptions.icon(icon);
        }
    }
}
