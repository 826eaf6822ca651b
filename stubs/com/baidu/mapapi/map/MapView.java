/* Stand-in for the Baidu map SDK's MapView (no such SDK is served here): a plain view group holding its BaiduMap; it draws no tiles,
 * only the markers (Web Mercator around the camera), holds the shown info window's view, and turns a tap into a marker or map click. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; the Baidu MapView pauses and resumes its map rendering here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double scale() {
        return 256 * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double[] world(LatLng p) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return new double[]{(p.longitude + 180) / 360, 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)};
    }

    PointF toScreen(LatLng p) {
        double[] w = world(p), c = world(map.getMapStatus().target);
        return new PointF((float) ((w[0] - c[0]) * scale() + getWidth() / 2.0), (float) ((w[1] - c[1]) * scale() + getHeight() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        double[] c = world(map.getMapStatus().target);
        double wx = c[0] + (x - getWidth() / 2.0) / scale(), wy = c[1] + (y - getHeight() / 2.0) / scale();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }

    /** Places the info window's view above its position, or removes it (null). */
    void showInfoWindow(InfoWindow w) {
        removeAllViews();
        if (w != null) {
            if (w.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) w.view.getParent()).removeView(w.view);
            }
            addView(w.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        InfoWindow w = map.getInfoWindow();
        if (w != null && w.view.getParent() == this) {
            PointF p = toScreen(w.position);
            int left = (int) p.x - w.view.getMeasuredWidth() / 2, top = (int) p.y + w.yOffset - w.view.getMeasuredHeight();
            w.view.layout(left, top, left + w.view.getMeasuredWidth(), top + w.view.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Overlay o : map.overlays) {
            if (o instanceof Marker && ((Marker) o).icon != null && ((Marker) o).icon.getBitmap() != null) {
                Marker m = (Marker) o;
                PointF p = toScreen(m.position);
                canvas.drawBitmap(m.icon.getBitmap(), p.x - m.icon.getBitmap().getWidth() / 2f, p.y - m.icon.getBitmap().getHeight(), null);
            }
        }
    }

    /** A tap on a marker's icon (the topmost one) clicks it; elsewhere it clicks the map at that point. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only a finished tap is handled; unlike the Baidu MapView, dragging or pinching never
        // moves the camera.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay o = map.overlays.get(i);
                if (o instanceof Marker && ((Marker) o).icon != null && ((Marker) o).icon.getBitmap() != null) {
                    PointF p = toScreen(((Marker) o).position);
                    float hw = ((Marker) o).icon.getBitmap().getWidth() / 2f;
                    if (Math.abs(e.getX() - p.x) <= hw && e.getY() <= p.y && e.getY() >= p.y - ((Marker) o).icon.getBitmap().getHeight()) {
                        map.markerClicked((Marker) o);
                        return true;
                    }
                }
            }
            map.mapClicked(fromScreen(e.getX(), e.getY()));
        }
        return true;
    }
}
