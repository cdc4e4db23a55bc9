/*
 * Gives typed access to the views of the select_status_photo_land_item layout. inflate builds the
 * view tree and passes its root to bind, which looks up five required child views by id and stores
 * them, with the root, in final fields. bind stops at the first id it cannot find and throws, so a
 * returned object never holds a null view. Callers get an instance from inflate, or from bind on a
 * tree that is already inflated, then read the public fields and place getRoot() where it is
 * needed.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;

/**
 * A view binding for the {@code select_status_photo_land_item} layout file.
 */
public final class SelectStatusPhotoLandItemBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout whose top view is of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvClockIn;

  @NonNull
  public final ImageView ivClockIn;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSelectPhotoSelect;

  @NonNull
  public final View vSelectPhotoSelect;

  private SelectStatusPhotoLandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvClockIn, @NonNull ImageView ivClockIn, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivSelectPhotoSelect, @NonNull View vSelectPhotoSelect) {
    this.rootView = rootView;
    this.cvClockIn = cvClockIn;
    this.ivClockIn = ivClockIn;
    this.ivFavorite = ivFavorite;
    this.ivSelectPhotoSelect = ivSelectPhotoSelect;
    this.vSelectPhotoSelect = vSelectPhotoSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStatusPhotoLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStatusPhotoLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params; attaching is done
    // by hand below. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.select_status_photo_land_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStatusPhotoLandItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so after a break id names the view that failed, and
    // the views after it are not checked. Example: with cvClockIn and ivClockIn present but
    // ivFavorite absent, the block breaks with id = R.id.ivFavorite.
    missingId: {
      id = R.id.cvClockIn;
      CardView cvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (cvClockIn == null) {
        break missingId;
      }

      id = R.id.ivClockIn;
      ImageView ivClockIn = ViewBindings.findChildViewById(rootView, id);
      if (ivClockIn == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivSelectPhotoSelect;
      ImageView ivSelectPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhotoSelect == null) {
        break missingId;
      }

      id = R.id.vSelectPhotoSelect;
      View vSelectPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPhotoSelect == null) {
        break missingId;
      }

      return new SelectStatusPhotoLandItemBinding((ConstraintLayout) rootView, cvClockIn,
          ivClockIn, ivFavorite, ivSelectPhotoSelect, vSelectPhotoSelect);
    }
    // getResourceName turns the int id into its package:id/entry form, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
