/*
 * Gives typed access to the four child views of the system_album_group_land_item layout: two
 * ImageViews and two CustomStrokeTextView labels. inflate builds the view tree and passes its root
 * to bind, which finds each view by id in field order and throws on the first that is absent. A
 * returned binding therefore always holds all four views, and its root is the ConstraintLayout
 * returned by getRoot().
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
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;

/**
 * A view binding for the {@code system_album_group_land_item} layout file.
 */
public final class SystemAlbumGroupLandItemBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumGroupSelected;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final CustomStrokeTextView tvAlbumGroupCount;

  @NonNull
  public final CustomStrokeTextView tvAlbumGroupName;

  /**
   * Private so that only bind creates instances, after each of the four lookups succeeded.
   */
  private SystemAlbumGroupLandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumGroupSelected, @NonNull ImageView ivHeaderImg,
      @NonNull CustomStrokeTextView tvAlbumGroupCount,
      @NonNull CustomStrokeTextView tvAlbumGroupName) {
    this.rootView = rootView;
    this.albumGroupSelected = albumGroupSelected;
    this.ivHeaderImg = ivHeaderImg;
    this.tvAlbumGroupCount = tvAlbumGroupCount;
    this.tvAlbumGroupName = tvAlbumGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemAlbumGroupLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemAlbumGroupLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and the root is added
    // by hand below when asked. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.system_album_group_land_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemAlbumGroupLandItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id names the missing view. Example:
    // with albumGroupSelected and ivHeaderImg found but tvAlbumGroupCount absent, the block breaks
    // with id = R.id.tvAlbumGroupCount and tvAlbumGroupName is not looked up.
    missingId: {
      id = R.id.albumGroupSelected;
      ImageView albumGroupSelected = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupSelected == null) {
        break missingId;
      }

      id = R.id.ivHeaderImg;
      ImageView ivHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImg == null) {
        break missingId;
      }

      id = R.id.tvAlbumGroupCount;
      CustomStrokeTextView tvAlbumGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumGroupCount == null) {
        break missingId;
      }

      id = R.id.tvAlbumGroupName;
      CustomStrokeTextView tvAlbumGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumGroupName == null) {
        break missingId;
      }

      return new SystemAlbumGroupLandItemBinding((ConstraintLayout) rootView, albumGroupSelected,
          ivHeaderImg, tvAlbumGroupCount, tvAlbumGroupName);
    }
    // getResourceName turns the int id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
