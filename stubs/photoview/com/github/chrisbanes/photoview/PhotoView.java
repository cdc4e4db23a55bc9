// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an ImageView
// that zooms with a pinch between its minimum and maximum scale and reports each scale change.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public interface OnScaleChangedListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private OnScaleChangedListener scaleListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(minimumScale / scale, Math.min(maximumScale / scale, detector.getScaleFactor()));
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        scale *= factor;
        zoom.postScale(factor, factor, focusX, focusY);
        setImageMatrix(zoom);
        setScaleType(ScaleType.MATRIX);
        if (scaleListener != null) {
            scaleListener.onScaleChange(factor, focusX, focusY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch zoom is handled; PhotoView also pans, flings and zooms on double tap.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleListener = listener;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // No range check here: PhotoView throws IllegalArgumentException for a scale outside
        // minimum to maximum, while this stub zooms anyway.
        zoomBy(scale / this.scale, getWidth() / 2f, getHeight() / 2f);
    }
}
