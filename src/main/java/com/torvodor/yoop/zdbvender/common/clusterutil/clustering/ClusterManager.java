package com.torvodor.yoop.zdbvender.common.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图点聚合：按当前缩放级别，把屏幕上相距不到 MAX_DISTANCE_PX 的点合成一个带数量的标记。
 * 须注册为地图的状态变化和标记点击监听：缩放级别变化后重新聚合，点击标记回调聚合或单点监听。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    private static final int MAX_DISTANCE_PX = 100;

    private final Context mContext;
    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private final Map<Marker, StaticCluster<T>> mMarkers = new HashMap<>();
    /**
     * -1 means not yet clustered, so the first finished status change reclusters.
     */
    private float mZoom = -1;
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    /**
     * Adding or clearing items does not redraw; call cluster() afterwards.
     */
    public void addItem(T item) {
        mItems.add(item);
    }

    public void clearItems() {
        mItems.clear();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
    }

    /** 按当前缩放级别重新聚合并重画标记 */
    public void cluster() {
        // Stored before grouping so onMapStatusChangeFinish compares against the zoom of the
        // markers on screen.
        mZoom = mMap.getMapStatus().zoom;
        // Markers leave the map before the map is cleared, or they stay visible with no cluster
        // behind them.
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        for (StaticCluster<T> cluster : group(mZoom)) {
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
                    .icon(cluster.getSize() == 1 ? cluster.items.get(0).getBitmapDescriptor()
                            : BitmapDescriptorFactory.fromBitmap(countIcon(cluster.getSize())));
            mMarkers.put((Marker) mMap.addOverlay(options), cluster);
        }
    }

    private List<StaticCluster<T>> group(float zoom) {
        // At zoom 10 this is 256 × 1024 = 262144 px, so 100 px spans about 0.137° of longitude.
        double worldSize = 256 * Math.pow(2, zoom);
        List<StaticCluster<T>> clusters = new ArrayList<>();
        List<double[]> points = new ArrayList<>();
        for (T item : mItems) {
            points.add(toPoint(item.getPosition(), worldSize));
        }
        boolean[] used = new boolean[mItems.size()];
        // Greedy pass: each unused item seeds a cluster at its own position and takes every later
        // unused item inside the square box, so results depend on item order.
        for (int i = 0; i < mItems.size(); i++) {
            if (used[i]) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(mItems.get(i).getPosition());
            for (int j = i; j < mItems.size(); j++) {
                if (!used[j] && Math.abs(points.get(j)[0] - points.get(i)[0]) <= MAX_DISTANCE_PX
                        && Math.abs(points.get(j)[1] - points.get(i)[1]) <= MAX_DISTANCE_PX) {
                    used[j] = true;
                    cluster.items.add(mItems.get(j));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    /** 墨卡托投影下的世界像素坐标 */
    private static double[] toPoint(LatLng latLng, double worldSize) {
        double x = (latLng.longitude / 360 + 0.5) * worldSize;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // Mercator y grows southward: latitude 0 gives worldSize / 2, as longitude 0 does for x.
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    private Bitmap countIcon(int count) {
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(43, 140, 235));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 2.5f);
        // ascent is negative, so this centres the digits vertically; at density 2 the icon is 80
        // px with 32 px text.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        return bitmap;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Only zoom changes recluster, because world-pixel distances do not depend on panning.
        if (status.zoom != mZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = mMarkers.get(marker);
        if (cluster == null) {
            // Markers not made here return false, leaving them to the map's default handling.
            return false;
        }
        if (cluster.getSize() == 1) {
            return mClusterItemClickListener != null && mClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /**
     * A cluster's position is its seed item's position, not a centroid.
     */
    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
