/*
 * Binds the select_photo_detail_land_activity layout and exposes a BannerViewPager and three
 * ImageViews beneath a ConstraintLayout root. inflate builds the tree, attaches it if asked, and
 * passes it to bind. bind resolves the four children in order and throws a NullPointerException
 * with the first missing resource name instead of returning a partial binding.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;

import com.zhpan.bannerview.BannerViewPager;

public final class SelectPhotoDetailLandActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as BannerViewPager. The view with this ID in the layout must be that class
   * or a subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final BannerViewPager ivAvatarDetail;

  @NonNull
  public final ImageView ivClockInDetailLandBack;

  @NonNull
  public final ImageView ivClockInFavorites;

  @NonNull
  public final ImageView ivSelectPhotoStatus;

  private SelectPhotoDetailLandActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager ivAvatarDetail, @NonNull ImageView ivClockInDetailLandBack,
      @NonNull ImageView ivClockInFavorites, @NonNull ImageView ivSelectPhotoStatus) {
    this.rootView = rootView;
    this.ivAvatarDetail = ivAvatarDetail;
    this.ivClockInDetailLandBack = ivClockInDetailLandBack;
    this.ivClockInFavorites = ivClockInFavorites;
    this.ivSelectPhotoStatus = ivSelectPhotoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoDetailLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoDetailLandActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params. addView
    // below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.select_photo_detail_land_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoDetailLandActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which ID is reported. If ivClockInFavorites and
    // ivSelectPhotoStatus are both missing, the message names ivClockInFavorites because it is
    // looked up first.
    missingId: {
      id = R.id.ivAvatarDetail;
      BannerViewPager ivAvatarDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDetail == null) {
        break missingId;
      }

      id = R.id.ivClockInDetailLandBack;
      ImageView ivClockInDetailLandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivClockInDetailLandBack == null) {
        break missingId;
      }

      id = R.id.ivClockInFavorites;
      ImageView ivClockInFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivClockInFavorites == null) {
        break missingId;
      }

      id = R.id.ivSelectPhotoStatus;
      ImageView ivSelectPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhotoStatus == null) {
        break missingId;
      }

      return new SelectPhotoDetailLandActivityBinding((ConstraintLayout) rootView, ivAvatarDetail,
          ivClockInDetailLandBack, ivClockInFavorites, ivSelectPhotoStatus);
    }
    // Reached only through break, so id still holds the resource of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
