/*
 * Binds the select-video screen's layout to typed fields so callers reach its views without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods or hand
 * an already inflated root to bind. Both paths end in bind, which looks up every required child
 * and only then calls the private constructor. A binding is therefore either complete or not
 * created at all: a missing view makes bind throw instead of leaving a null field. getRoot returns
 * the layout's top-level ConstraintLayout.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.CustomBtnWithLoading;
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;

/**
 * A view binding for the layout {@link R.layout#unity_select_video_activity}.
 */
public final class UnitySelectVideoActivityBinding implements ViewBinding {
  /**
   * The inflated layout's top view, cast from the View given to bind; it is private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomStrokeTextView noPermissionBtn;

  @NonNull
  public final CustomStrokeTextView noPermissionTextView;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final CustomBtnWithLoading selectBtn;

  @NonNull
  public final CustomStrokeTextView selectVideoEmptyTextLand;

  @NonNull
  public final CustomStrokeTextView title;

  @NonNull
  public final CustomStrokeTextView tvPermission;

  @NonNull
  public final CustomStrokeTextView tvPermissionTitle;

  @NonNull
  public final ConstraintLayout unitySelectVideoLandTopView;

  @NonNull
  public final ImageView unitySelectVideoPLandBack;

  @NonNull
  public final RecyclerView unitySelectVideoRecyclerviewLand;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null as
   * its annotation states.
   */
  private UnitySelectVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomStrokeTextView noPermissionBtn,
      @NonNull CustomStrokeTextView noPermissionTextView,
      @NonNull ConstraintLayout permissionLayout, @NonNull CustomBtnWithLoading selectBtn,
      @NonNull CustomStrokeTextView selectVideoEmptyTextLand, @NonNull CustomStrokeTextView title,
      @NonNull CustomStrokeTextView tvPermission, @NonNull CustomStrokeTextView tvPermissionTitle,
      @NonNull ConstraintLayout unitySelectVideoLandTopView,
      @NonNull ImageView unitySelectVideoPLandBack,
      @NonNull RecyclerView unitySelectVideoRecyclerviewLand) {
    this.rootView = rootView;
    this.noPermissionBtn = noPermissionBtn;
    this.noPermissionTextView = noPermissionTextView;
    this.permissionLayout = permissionLayout;
    this.selectBtn = selectBtn;
    this.selectVideoEmptyTextLand = selectVideoEmptyTextLand;
    this.title = title;
    this.tvPermission = tvPermission;
    this.tvPermissionTitle = tvPermissionTitle;
    this.unitySelectVideoLandTopView = unitySelectVideoLandTopView;
    this.unitySelectVideoPLandBack = unitySelectVideoPLandBack;
    this.unitySelectVideoRecyclerviewLand = unitySelectVideoRecyclerviewLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static UnitySelectVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitySelectVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done by hand just below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.unity_select_video_activity, parent, false);
    // This path calls parent.addView, so a caller asking to attach must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitySelectVideoActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the labelled block, it still holds the
    // ID of the first view not found.
    int id;
    missingId: {
      id = R.id.noPermissionBtn;
      // Lookups run in a fixed order. The first null breaks out and later views are not searched,
      // so the error names only that one ID.
      CustomStrokeTextView noPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionBtn == null) {
        break missingId;
      }

      id = R.id.noPermissionTextView;
      CustomStrokeTextView noPermissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionTextView == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      CustomBtnWithLoading selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.selectVideoEmptyTextLand;
      CustomStrokeTextView selectVideoEmptyTextLand = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoEmptyTextLand == null) {
        break missingId;
      }

      id = R.id.title;
      CustomStrokeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      CustomStrokeTextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      CustomStrokeTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.unitySelectVideoLandTopView;
      ConstraintLayout unitySelectVideoLandTopView = ViewBindings.findChildViewById(rootView, id);
      if (unitySelectVideoLandTopView == null) {
        break missingId;
      }

      id = R.id.unitySelectVideoPLandBack;
      ImageView unitySelectVideoPLandBack = ViewBindings.findChildViewById(rootView, id);
      if (unitySelectVideoPLandBack == null) {
        break missingId;
      }

      id = R.id.unitySelectVideoRecyclerviewLand;
      RecyclerView unitySelectVideoRecyclerviewLand = ViewBindings.findChildViewById(rootView, id);
      if (unitySelectVideoRecyclerviewLand == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the layout's top view to be
      // a ConstraintLayout; otherwise a ClassCastException is thrown.
      return new UnitySelectVideoActivityBinding((ConstraintLayout) rootView, noPermissionBtn,
          noPermissionTextView, permissionLayout, selectBtn, selectVideoEmptyTextLand, title,
          tvPermission, tvPermissionTitle, unitySelectVideoLandTopView, unitySelectVideoPLandBack,
          unitySelectVideoRecyclerviewLand);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // selectBtn gives a message ending in cn.dalrino.biyoudideshijie:id/selectBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
