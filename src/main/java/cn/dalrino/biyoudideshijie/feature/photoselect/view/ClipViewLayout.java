/*
 * Builds an image-cropping widget by stacking an ImageView, an optional border view and a ClipView
 * overlay that marks the crop area. initSrcPic scales a bitmap so it covers the crop rect and
 * centres it through `matrix`. Touch events then drag or pinch that matrix, and checkBorder shifts
 * it so the image keeps covering the crop rect. clip() cuts the crop rect out of the image view's
 * drawing cache and resizes it to an output size chosen by the clip type. initSrcPic reads the
 * image view's width and height, which are 0 before layout, so its centring depends on being
 * called after layout.
 */
package cn.dalrino.biyoudideshijie.feature.photoselect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.dalrino.biyoudideshijie.R;

public class ClipViewLayout extends RelativeLayout {

    private ImageView imageView;

    private ClipView clipView;

    private View borderView;

    /**
     * Live transform of the image view; savedMatrix is a snapshot taken when a gesture starts, and
     * each move rebuilds from it so deltas never pile up.
     */
    private Matrix matrix = new Matrix();

    private Matrix savedMatrix = new Matrix();

    private static final int NONE = 0;

    private static final int DRAG = 1;

    private static final int ZOOM = 2;

    /**
     * DRAG on first finger down, ZOOM on a second finger more than 10px away, NONE when a second
     * finger lifts; ACTION_UP leaves it as is, but the next ACTION_DOWN resets it to DRAG.
     */
    private int mode = NONE;

    private PointF start = new PointF();

    private PointF mid = new PointF();

    private float oldDist = 1f;

    private static final float MAX_SCALE = 4.0f;
    /**
     * Scales are relative to the fitted bitmap, which already exactly covers the crop rect, so
     * 1.01 keeps it slightly larger than that rect.
     */
    private static final float MIN_SCALE = 1.01f;

    /**
     * The larger of the two axis ratios between the crop rect and the source bitmap, so the scaled
     * bitmap covers the rect on both axes.
     */
    private float fitScale;

    private float mHorizontalPadding;

    /**
     * Only assigned during gestures, from the crop rect's top; it is 0 until the first move.
     */
    private float mVerticalPadding;

    private int mRadius;

    /**
     * Reused buffer for getScale, so no array is allocated per touch event.
     */
    private final float[] matrixValues = new float[9];

    private ClipView.ClipType mClipType = ClipView.ClipType.CIRCLE;

    /**
     * Half the displayed image height after initSrcPic; 0 before that.
     */
    private int mImageMidY = 0;

    /**
     * Width-to-height ratio used only to size CUSTOM_RECTANGLE output in clip().
     */
    private float crossRatio = 1f;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Adds children bottom to top: image, optional border, then the clip overlay, so the overlay
     * draws above the picture.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ClipViewLayout);

        // The defaults are 50dp padding and a 1dp border.
        mHorizontalPadding =  a.getDimensionPixelSize(
                R.styleable.ClipViewLayout_clipHorizontalPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        50,
                        getResources().getDisplayMetrics()));

        int borderWidth = a.getDimensionPixelSize(
                R.styleable.ClipViewLayout_clipBorderWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        1,
                        getResources().getDisplayMetrics()
                )
        );
        //设置截图区域的形状，默认为circle,1-circle,2-rect
        int type = a.getInt(R.styleable.ClipViewLayout_clipType, 1);
        //设置截图框线，2 时添加边框
        int borderType = a.getInt(R.styleable.ClipViewLayout_clipBorderType, 1);
        a.recycle();

        clipView = new ClipView(context);
        clipView.setClipType(type == 1 ? ClipView.ClipType.CIRCLE : ClipView.ClipType.RECTANGLE);
        mClipType = type == 1 ? ClipView.ClipType.CIRCLE : ClipView.ClipType.RECTANGLE;
        clipView.setClipBorderWidth(borderWidth);
        clipView.setHorizontalPadding(mHorizontalPadding);

        imageView = new ImageView(context);
        borderView = new View(context);

        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        addView(imageView, lp);
        // The border view exists either way but is attached only for borderType 2; otherwise
        // initSrcPic's sizing and visibility changes never show.
        if(borderType==2){
            addView(borderView, lp);
        }
        addView(clipView, lp);
        borderView.setVisibility(View.GONE);
        borderView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_border));
    }

    public void initSrcPic(Bitmap bm) {
        if (bm == null) return;
        Matrix m = new Matrix();
        m.setRotate(0);
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        //等比缩放图片，使其铺满截图区域
        if (bm.getWidth() >= bm.getHeight()) {
            Rect rect = clipView.getClipRect();
            float scaleHeight = rect.height() * 1.0f / bm.getHeight();
            float scaleWidth = rect.width() * 1.0f / bm.getWidth();
            fitScale = scaleHeight;
            if (scaleWidth > scaleHeight) {
                fitScale = scaleWidth;
            }
        } else {
            Rect rect = clipView.getClipRect();
            float scaleHeight = rect.height() * 1.0f / bm.getHeight();
            float scaleWidth = rect.width() * 1.0f / bm.getWidth();
            fitScale = scaleHeight;
            if (scaleWidth > scaleHeight) {
                fitScale = scaleWidth;
            }
        }
        Matrix fitMatrix = new Matrix();
        fitMatrix.postScale(fitScale, fitScale);
        Bitmap fitBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), fitMatrix, true);
        // Each picture starts from a clean matrix, not the previous picture's scale and offset.
        matrix.reset();
        // Applies MIN_SCALE and then centres the image. Continuing the example in a 1080x1920
        // view: dx = (int)(1600*1.01/2) = 808, dy = 404, so the translation is (540-808, 960-404)
        // = (-268, 556).
        matrix.postScale(MIN_SCALE, MIN_SCALE);
        int viewMidX = imageView.getWidth() / 2;
        int viewMidY = imageView.getHeight() / 2;
        int dx = (int) (fitBitmap.getWidth() * MIN_SCALE / 2);
        int dy = (int) (fitBitmap.getHeight() * MIN_SCALE / 2);
        mImageMidY = (int) (fitBitmap.getHeight() * MIN_SCALE / 2);
        matrix.postTranslate(viewMidX - dx, viewMidY - dy);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);

        imageView.setImageBitmap(fitBitmap);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The border params are non-null only when the border was attached in init. The border is
        // then sized to the displayed image. leftMargin drops to 0 when the image is wider than
        // the view (1616 > 1080 in the example), while topMargin is used as computed and can be
        // negative.
        RelativeLayout.LayoutParams borderParams = (LayoutParams) borderView.getLayoutParams();
        if (borderParams != null) {
            layoutParams.width = dx * 2;
            layoutParams.height = dy * 2;
            if (dx * 2 > viewMidX * 2) {
                layoutParams.leftMargin = 0;
            }else{
                layoutParams.leftMargin = viewMidX - dx;
            }
            layoutParams.topMargin = viewMidY - dy;
        }
        // When the border is not attached, a MATCH_PARENT params object is still set and the
        // border is marked visible.
        borderView.setLayoutParams(layoutParams);
        borderView.setVisibility(View.VISIBLE);
    }

    /**
     * Scales each axis independently, without keeping the aspect ratio and without filtering; an
     * 800x800 crop resized to 1404x692 uses factors 1.755 and 0.865.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) newWidth / (float) width;
        float scaleHeight = (float) newHeight / (float) height;
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, false);
    }

    /**
     * Crops from the rendered image view, so the crop rect's view coordinates match what the user
     * sees. Output is 1404x692 for LANDSCAPE_RECTANGLE, 265dp tall by crossRatio times that wide
     * for CUSTOM_RECTANGLE, and 1000x1000 otherwise. If cropping or scaling throws, the exception
     * is printed and null is returned.
     */
    public Bitmap clip() {
        Bitmap zoomedBitmap = null;
        Bitmap cropBitmap = null;
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Rect rect = clipView.getClipRect();

        try {
            int x = rect.left;
            int y = rect.top;
            int w = rect.width();
            int h = rect.height();

            //剪切出截图区域
            cropBitmap = Bitmap.createBitmap(imageView.getDrawingCache(), x, y, w, h);

            if (mClipType == ClipView.ClipType.LANDSCAPE_RECTANGLE) {
                zoomedBitmap = zoomBitmap(cropBitmap, 1404, 692);
            } else if (mClipType == ClipView.ClipType.CUSTOM_RECTANGLE) {
                float customHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        265,
                        getResources().getDisplayMetrics());
                zoomedBitmap = zoomBitmap(cropBitmap, (int) (crossRatio * customHeight), (int) customHeight);
            } else {
                zoomedBitmap = zoomBitmap(cropBitmap, 1000, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // zoomBitmap may hand back the same instance when no scaling is needed
        if (cropBitmap != null && cropBitmap != zoomedBitmap) {
            cropBitmap.recycle();
        }
        // Frees the cache built at the start; the next clip() builds it again from the current
        // matrix.
        imageView.destroyDrawingCache();
        return zoomedBitmap;
    }

    /**
     * Moves the image back so that none of its edges sits inside the crop rect. Each axis is
     * checked only when the image is at least as large as the padded area. On each axis the right
     * or bottom check runs second and wins. Example: padding 50 and rect.left 80 give deltaX =
     * -30.
     */
    private void checkBorder() {

        RectF rect = getMatrixRectF(matrix);

        float deltaX = 0;
        float deltaY = 0;

        float imageViewWidth = imageView.getWidth();
        float imageViewHeight = imageView.getHeight();

        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (rect.width() >= imageViewWidth - mHorizontalPadding * 2) {
            if (rect.left > mHorizontalPadding) {
                deltaX = -rect.left + mHorizontalPadding;
            }
            if (rect.right < width - mHorizontalPadding) {
                deltaX = width - mHorizontalPadding - rect.right;
            }
        }
        if (rect.height() >= imageViewHeight - mVerticalPadding * 2) {
            if (rect.top > mVerticalPadding) {
                deltaY = -rect.top + mVerticalPadding;
            }
            if (rect.bottom < height - mVerticalPadding) {
                deltaY = height - mVerticalPadding - rect.bottom;
            }
        }
        matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix; without a drawable it returns an
     * empty rect at the origin.
     */
    private RectF getMatrixRectF(Matrix matrix) {
        RectF rect = new RectF();
        Drawable d = imageView.getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Always returns true, so this view keeps every event of a gesture it receives.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                clipView.setTransparent(true);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Pinches closer than 10px are ignored, which keeps oldDist from being a near-zero
                // divisor for the scale ratio.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;

            case MotionEvent.ACTION_UP:
                clipView.setTransparent(false);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;

                    // Paddings are refreshed from the crop rect on each move, so checkBorder uses
                    // the overlay's current bounds.
                    mVerticalPadding = clipView.getClipRect().top;
                    mHorizontalPadding = clipView.getClipRect().left;

                    matrix.postTranslate(dx, dy);

                    checkBorder();
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        float scale = newDist / oldDist;
                        // A ratio below 1 means the fingers moved together since the second finger
                        // touched down.
                        if (scale < 1) {
                            //缩小
                            if (getScale() > MIN_SCALE) {
                                matrix.set(savedMatrix);
                                mVerticalPadding = clipView.getClipRect().top;
                                mHorizontalPadding = clipView.getClipRect().left;
                                matrix.postScale(scale, scale, mid.x, mid.y);

                                // Grows by 1.01 steps until the scale reaches MIN_SCALE; a scale
                                // of exactly 1.0 reaches 1.01 after one pass.
                                while (getScale() < MIN_SCALE) {
                                    matrix.postScale(MIN_SCALE, MIN_SCALE, mid.x, mid.y);
                                }
                            }

                            checkBorder();
                        } else {
                            //放大
                            if (getScale() <= MAX_SCALE) {
                                matrix.set(savedMatrix);
                                mVerticalPadding = clipView.getClipRect().top;
                                mHorizontalPadding = clipView.getClipRect().left;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                                // A fast spread is held at MAX_SCALE, so later moves still zoom.
                                float over = MAX_SCALE / getScale();
                                // A result of 5.0 gives over = 0.8, bringing the scale back to
                                // exactly 4.0; results of 4.0 or less are left unchanged.
                                if (over < 1) {
                                    matrix.postScale(over, over, mid.x, mid.y);
                                }
                            }
                        }
                    }
                }
                // Runs on every move, including in NONE mode, where the matrix is unchanged.
                imageView.setImageMatrix(matrix);
                break;
        }

        return true;
    }

    /**
     * Uses only pointers 0 and 1, so a third finger has no effect on the pinch.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Reads only the X scale entry; this works as the overall scale because this class applies
     * only uniform scales and translations.
     */
    public final float getScale() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }


    /**
     * The argument is in dp; it is converted to pixels, truncated to an int and passed on to the
     * overlay.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mHorizontalPadding,
                getResources().getDisplayMetrics());
        clipView.setHorizontalPadding(this.mHorizontalPadding);
    }

    public void setImageSrc(final Bitmap bitmap) {
        initSrcPic(bitmap);
    }

    /**
     * A quarter of the image view's width, which is 0 before layout.
     */
    public void setRadius() {
        mRadius = imageView.getWidth() / 4;
        clipView.setClipRadiusWidth(mRadius);
    }

    /**
     * mClipType also picks the output size that clip() uses.
     */
    public void setClipType(ClipView.ClipType clipType) {
        if (clipView != null) {
            clipView.setClipType(clipType);
            clipView.invalidate();
            mClipType = clipType;
        }
    }

    /**
     * Radius is half the screen height minus 10px.
     */
    public void setLandRadius(Context context) {
        int screenHeight = ClipView.getScreenHeight(context);
        mRadius = screenHeight / 2 - 10;
        clipView.setClipRadiusWidth(mRadius);
    }

    /**
     * Stored so that clip() can size CUSTOM_RECTANGLE output to the same ratio the overlay shows.
     */
    public void setCropAspectRatio(float ratio) {
        if (clipView != null) {
            clipView.setRatio(ratio);
            clipView.invalidate();
            crossRatio = ratio;
        }
    }

    public int getImageMid() {
        return mImageMidY;
    }

    public ImageView getImageView(){
        return imageView;
    }
}
