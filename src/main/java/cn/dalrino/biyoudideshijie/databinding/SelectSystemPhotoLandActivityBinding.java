/*
 * Gives typed access to the thirteen child views of the select_system_photo_land_activity layout:
 * three CustomBtnWithLoading buttons, one plain View, one ConstraintLayout, three ImageViews, two
 * RecyclerViews and three CustomStrokeTextView labels. inflate turns the layout into a view tree
 * and hands its root to bind. bind resolves each id in field order and throws on the first one
 * that is absent, so a constructed binding holds every view. Callers get an instance from inflate
 * or from bind on an existing tree, then work through the public fields and use getRoot() as the
 * content view.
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
 * A view binding for the {@code select_system_photo_land_activity} layout file.
 */
public final class SelectSystemPhotoLandActivityBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts its argument to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBtnWithLoading btnBackGround;

  @NonNull
  public final CustomBtnWithLoading btnDone;

  @NonNull
  public final CustomBtnWithLoading btnOpenSetting;

  @NonNull
  public final View chatImageGrayMask;

  /**
   * findChildViewById returns a generic type, so the real view with this id must be a
   * ConstraintLayout; any other type fails with ClassCastException where bind assigns it.
   */
  @NonNull
  public final ConstraintLayout dropDownTip;

  @NonNull
  public final ImageView dropDownTriangle;

  @NonNull
  public final ImageView dropUpTriangle;

  @NonNull
  public final ImageView ivClockInBack;

  /**
   * This binding only finds the two RecyclerViews; it sets no adapter or layout manager on them.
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

  /**
   * Private so that only bind can build an instance, and only after all thirteen lookups have
   * returned non-null views.
   */
  private SelectSystemPhotoLandActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBtnWithLoading btnBackGround, @NonNull CustomBtnWithLoading btnDone,
      @NonNull CustomBtnWithLoading btnOpenSetting, @NonNull View chatImageGrayMask,
      @NonNull ConstraintLayout dropDownTip, @NonNull ImageView dropDownTriangle,
      @NonNull ImageView dropUpTriangle, @NonNull ImageView ivClockInBack,
      @NonNull RecyclerView rvChooseAlbumGroup, @NonNull RecyclerView rvClockIn,
      @NonNull CustomStrokeTextView tvClockEmpty, @NonNull CustomStrokeTextView tvClockInTitle,
      @NonNull CustomStrokeTextView tvNoAccess) {
    this.rootView = rootView;
    this.btnBackGround = btnBackGround;
    this.btnDone = btnDone;
    this.btnOpenSetting = btnOpenSetting;
    this.chatImageGrayMask = chatImageGrayMask;
    this.dropDownTip = dropDownTip;
    this.dropDownTriangle = dropDownTriangle;
    this.dropUpTriangle = dropUpTriangle;
    this.ivClockInBack = ivClockInBack;
    this.rvChooseAlbumGroup = rvChooseAlbumGroup;
    this.rvClockIn = rvClockIn;
    this.tvClockEmpty = tvClockEmpty;
    this.tvClockInTitle = tvClockInTitle;
    this.tvNoAccess = tvNoAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSystemPhotoLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root has no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemPhotoLandActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params. When
    // attachToParent is true the root is added by hand, so a null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.select_system_photo_land_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemPhotoLandActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, and each sets id first, so a break leaves id on the failing
    // view and skips the rest. Example: if the three buttons are found but chatImageGrayMask is
    // absent, the block breaks with id = R.id.chatImageGrayMask and dropDownTip is never looked
    // up.
    missingId: {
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

      // Reached only when all thirteen views were found; the cast here needs the root passed to
      // bind to be a ConstraintLayout.
      return new SelectSystemPhotoLandActivityBinding((ConstraintLayout) rootView, btnBackGround,
          btnDone, btnOpenSetting, chatImageGrayMask, dropDownTip, dropDownTriangle, dropUpTriangle,
          ivClockInBack, rvChooseAlbumGroup, rvClockIn, tvClockEmpty, tvClockInTitle, tvNoAccess);
    }
    // getResourceName gives the package:id/entry name, so the NullPointerException message names
    // the first view that was missing, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
