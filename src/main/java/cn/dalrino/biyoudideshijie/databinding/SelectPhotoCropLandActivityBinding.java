/*
 * Binds the select_photo_crop_land_activity layout, a FrameLayout root holding two RecyclerViews,
 * three CustomBtnWithLoading buttons, triangle and back images, a plain mask View, several
 * ConstraintLayouts and CustomStrokeTextView labels. inflate produces the tree, and bind resolves
 * all seventeen children by ID in a fixed order, stopping at the first one that is missing. The
 * private constructor runs only when every lookup succeeds, so every public field of a returned
 * binding is non-null.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class SelectPhotoCropLandActivityBinding implements ViewBinding {
  /**
   * This is the FrameLayout passed to bind. getRoot returns it so callers can place the whole tree
   * at once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomBtnWithLoading btnBackGround;

  @NonNull
  public final CustomBtnWithLoading btnDone;

  @NonNull
  public final CustomBtnWithLoading btnOpenSetting;

  /**
   * The field is typed as a plain View, so callers get only View methods such as visibility or
   * alpha unless they cast.
   */
  @NonNull
  public final View chatImageGrayMask;

  /**
   * A child ConstraintLayout found by ID below the FrameLayout root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ConstraintLayout dropDownTip;

  @NonNull
  public final ImageView dropDownTriangle;

  @NonNull
  public final ImageView dropUpTriangle;

  @NonNull
  public final ImageView ivClockInBack;

  @NonNull
  public final ConstraintLayout permissionLayout;

  /**
   * No adapter or layout manager is set in this class; the binding only supplies the RecyclerView
   * instances.
   */
  @NonNull
  public final RecyclerView rvChooseAlbumGroup;

  @NonNull
  public final RecyclerView rvClockIn;

  @NonNull
  public final CustomStrokeTextView tvClockEmpty;

  @NonNull
  public final CustomStrokeTextView tvClockInTitle;

  @NonNull
  public final CustomStrokeTextView tvNoAccess;

  @NonNull
  public final CustomStrokeTextView tvPermission;

  @NonNull
  public final CustomStrokeTextView tvPermissionTitle;

  /**
   * The constructor is private, so instances come only from bind, after all seventeen lookups have
   * returned non-null views.
   */
  private SelectPhotoCropLandActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CustomBtnWithLoading btnBackGround, @NonNull CustomBtnWithLoading btnDone,
      @NonNull CustomBtnWithLoading btnOpenSetting, @NonNull View chatImageGrayMask,
      @NonNull ConstraintLayout cslRoot, @NonNull ConstraintLayout dropDownTip,
      @NonNull ImageView dropDownTriangle, @NonNull ImageView dropUpTriangle,
      @NonNull ImageView ivClockInBack, @NonNull ConstraintLayout permissionLayout,
      @NonNull RecyclerView rvChooseAlbumGroup, @NonNull RecyclerView rvClockIn,
      @NonNull CustomStrokeTextView tvClockEmpty, @NonNull CustomStrokeTextView tvClockInTitle,
      @NonNull CustomStrokeTextView tvNoAccess, @NonNull CustomStrokeTextView tvPermission,
      @NonNull CustomStrokeTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnBackGround = btnBackGround;
    this.btnDone = btnDone;
    this.btnOpenSetting = btnOpenSetting;
    this.chatImageGrayMask = chatImageGrayMask;
    this.cslRoot = cslRoot;
    this.dropDownTip = dropDownTip;
    this.dropDownTriangle = dropDownTriangle;
    this.dropUpTriangle = dropUpTriangle;
    this.ivClockInBack = ivClockInBack;
    this.permissionLayout = permissionLayout;
    this.rvChooseAlbumGroup = rvChooseAlbumGroup;
    this.rvClockIn = rvClockIn;
    this.tvClockEmpty = tvClockEmpty;
    this.tvClockInTitle = tvClockInTitle;
    this.tvNoAccess = tvNoAccess;
    this.tvPermission = tvPermission;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoCropLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoCropLandActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the FrameLayout root take layout params that
    // suit the parent. The explicit addView then attaches it only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_photo_crop_land_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoCropLandActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, and id still holds that view's
    // resource. For example, a layout that has every view up to cslRoot but no dropDownTip reports
    // dropDownTip, even if later views are also missing.
    missingId: {
      // Lookups start with the three buttons. Each step sets id before it searches, so the failure
      // path knows which ID was being sought.
      id = R.id.btnBackGround;
      CustomBtnWithLoading btnBackGround = ViewBindings.findChildViewById(rootView, id);
      if (btnBackGround == null) {
        break missingId;
      }

      id = R.id.btnDone;
      CustomBtnWithLoading btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnOpenSetting;
      CustomBtnWithLoading btnOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSetting == null) {
        break missingId;
      }

      id = R.id.chatImageGrayMask;
      View chatImageGrayMask = ViewBindings.findChildViewById(rootView, id);
      if (chatImageGrayMask == null) {
        break missingId;
      }

      id = R.id.cslRoot;
      ConstraintLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.dropDownTip;
      ConstraintLayout dropDownTip = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTip == null) {
        break missingId;
      }

      id = R.id.dropDownTriangle;
      ImageView dropDownTriangle = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTriangle == null) {
        break missingId;
      }

      id = R.id.dropUpTriangle;
      ImageView dropUpTriangle = ViewBindings.findChildViewById(rootView, id);
      if (dropUpTriangle == null) {
        break missingId;
      }

      id = R.id.ivClockInBack;
      ImageView ivClockInBack = ViewBindings.findChildViewById(rootView, id);
      if (ivClockInBack == null) {
        break missingId;
      }

      // Like every lookup here, this one is required. Dropping permissionLayout from the layout
      // makes bind throw instead of returning a binding with a null field.
      id = R.id.permissionLayout;
      ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.rvChooseAlbumGroup;
      RecyclerView rvChooseAlbumGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseAlbumGroup == null) {
        break missingId;
      }

      id = R.id.rvClockIn;
      RecyclerView rvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (rvClockIn == null) {
        break missingId;
      }

      id = R.id.tvClockEmpty;
      CustomStrokeTextView tvClockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvClockEmpty == null) {
        break missingId;
      }

      id = R.id.tvClockInTitle;
      CustomStrokeTextView tvClockInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInTitle == null) {
        break missingId;
      }

      id = R.id.tvNoAccess;
      CustomStrokeTextView tvNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccess == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      CustomStrokeTextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // This is the last lookup, so failing here means the sixteen earlier views were all found.
      id = R.id.tvPermissionTitle;
      CustomStrokeTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen views exist. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new SelectPhotoCropLandActivityBinding((FrameLayout) rootView, btnBackGround, btnDone,
          btnOpenSetting, chatImageGrayMask, cslRoot, dropDownTip, dropDownTriangle, dropUpTriangle,
          ivClockInBack, permissionLayout, rvChooseAlbumGroup, rvClockIn, tvClockEmpty,
          tvClockInTitle, tvNoAccess, tvPermission, tvPermissionTitle);
    }
    // This runs only after a break. getResourceName gives the full name of the missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
