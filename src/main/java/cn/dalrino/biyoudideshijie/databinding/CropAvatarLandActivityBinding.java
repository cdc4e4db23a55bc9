/*
 * Binds crop_avatar_land_activity: a ClipViewLayout for cropping, a CustomBtnWithLoading confirm
 * button and a CustomStrokeTextView cancel label inside a ConstraintLayout root. inflate inflates
 * detached, attaches only on request and hands off to bind. bind returns a filled binding or
 * throws naming the first missing ID.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.CustomBtnWithLoading;
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;
import cn.dalrino.biyoudideshijie.feature.photoselect.view.ClipViewLayout;

/**
 * CropAvatarLandActivityBinding 类
 *
 * @description 横屏
 */
public final class CropAvatarLandActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClipViewLayout cvlCropAvatar;

    @NonNull
    public final CustomBtnWithLoading doneBtn;

    @NonNull
    public final CustomStrokeTextView tvCropAvatarCancel;

    /**
     * Private, so instances come only from bind, which guarantees all three views were found.
     */
    private CropAvatarLandActivityBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ClipViewLayout cvlCropAvatar,
                                          @NonNull CustomBtnWithLoading doneBtn,
                                          @NonNull CustomStrokeTextView tvCropAvatarCancel) {
        this.rootView = rootView;
        this.cvlCropAvatar = cvlCropAvatar;
        this.doneBtn = doneBtn;
        this.tvCropAvatarCancel = tvCropAvatarCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CropAvatarLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropAvatarLandActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as this layout's root; a parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.crop_avatar_land_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropAvatarLandActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checks cvlCropAvatar, then doneBtn, then tvCropAvatarCancel; with several missing, the
        // error names the earliest.
        missingId:
        {
            id = R.id.cvlCropAvatar;
            ClipViewLayout cvlCropAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cvlCropAvatar == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            CustomBtnWithLoading doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.tvCropAvatarCancel;
            CustomStrokeTextView tvCropAvatarCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCropAvatarCancel == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a non-ConstraintLayout root throws
            // ClassCastException instead of the missing-view error.
            return new CropAvatarLandActivityBinding((ConstraintLayout) rootView, cvlCropAvatar,
                    doneBtn, tvCropAvatarCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Turns the integer id into its resource name so the message identifies the view by name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
