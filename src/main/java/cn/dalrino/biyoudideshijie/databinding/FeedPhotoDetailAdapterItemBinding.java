/*
 * Holds typed references for one feed_photo_detail_adapter_item view, which carries two zoomable
 * image views: a PhotoView and a SubsamplingScaleImageView. inflate creates the tree and passes it
 * to bind. bind requires both children under a ConstraintLayout root and otherwise throws an
 * exception naming the missing ID.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public final class FeedPhotoDetailAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView ivAvatarDetail;

  @NonNull
  public final SubsamplingScaleImageView ivAvatarDetailLarge;

  private FeedPhotoDetailAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivAvatarDetail, @NonNull SubsamplingScaleImageView ivAvatarDetailLarge) {
    this.rootView = rootView;
    this.ivAvatarDetail = ivAvatarDetail;
    this.ivAvatarDetailLarge = ivAvatarDetailLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoDetailAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoDetailAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, the root is added
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_photo_detail_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoDetailAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // ivAvatarDetail is checked before ivAvatarDetailLarge, so when both are missing the error
    // reports ivAvatarDetail.
    missingId: {
      id = R.id.ivAvatarDetail;
      PhotoView ivAvatarDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDetail == null) {
        break missingId;
      }

      id = R.id.ivAvatarDetailLarge;
      SubsamplingScaleImageView ivAvatarDetailLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDetailLarge == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other class throws ClassCastException
      // rather than the missing-view error.
      return new FeedPhotoDetailAdapterItemBinding((ConstraintLayout) rootView, ivAvatarDetail,
          ivAvatarDetailLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
