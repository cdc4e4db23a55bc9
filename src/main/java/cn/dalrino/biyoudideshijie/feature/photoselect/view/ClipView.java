package cn.dalrino.biyoudideshijie.feature.photoselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

/**
 * 裁剪框：在图片上盖一层半透明遮罩，中间挖出裁剪区域并描边。
 * The clip area is centred. A circle or square is clipRadiusWidth from the centre to each side
 * (the view's half width less the horizontal padding while no radius is set); the landscape
 * rectangle keeps the 1404:692 output shape, and the custom one the ratio set through setRatio.
 */
public class ClipView extends View {

    public enum ClipType {
        CIRCLE, RECTANGLE, LANDSCAPE_RECTANGLE, CUSTOM_RECTANGLE
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClipType clipType = ClipType.CIRCLE;
    private float mHorizontalPadding;
    private int clipRadiusWidth;
    private float ratio = 1f;
    private boolean transparent;

    public ClipView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#99000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }

    public void setClipBorderWidth(int clipBorderWidth) {
        borderPaint.setStrokeWidth(clipBorderWidth);
    }

    public void setHorizontalPadding(float mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
    }

    public void setClipRadiusWidth(int clipRadiusWidth) {
        this.clipRadiusWidth = clipRadiusWidth;
    }

    /** Width to height of the custom rectangle. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** While the image is moved the mask is lighter, so more of the picture shows. */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        invalidate();
    }

    public Rect getClipRect() {
        int centreX = getWidth() / 2;
        int centreY = getHeight() / 2;
        int halfHeight = clipRadiusWidth > 0 ? clipRadiusWidth : (int) (getWidth() / 2f - mHorizontalPadding);
        int halfWidth = halfHeight;
        if (clipType == ClipType.LANDSCAPE_RECTANGLE) {
            halfWidth = halfHeight * 1404 / 692;
        } else if (clipType == ClipType.CUSTOM_RECTANGLE) {
            halfWidth = (int) (halfHeight * ratio);
        }
        halfWidth = Math.min(halfWidth, centreX);
        halfHeight = Math.min(halfHeight, centreY);
        return new Rect(centreX - halfWidth, centreY - halfHeight, centreX + halfWidth, centreY + halfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPaint.setAlpha(transparent ? 0x40 : 0x99);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        Rect rect = getClipRect();
        if (clipType == ClipType.CIRCLE) {
            float radius = rect.width() / 2f;
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), radius, clearPaint);
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), radius, borderPaint);
        } else {
            canvas.drawRect(rect, clearPaint);
            canvas.drawRect(rect, borderPaint);
        }
    }
}
