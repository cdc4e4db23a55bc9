/*
 * Wraps the custom_btn_with_loading layout and holds typed references to its image and text views,
 * so callers do not repeat the lookups. inflate builds the view tree, adds it to a parent if
 * asked, and hands it to bind. bind finds each required child and returns a binding, or throws an
 * exception naming the first ID it could not find.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;

public final class CustomBtnWithLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customBtnLoadingImage;

  @NonNull
  public final TextView customBtnTextView;

  /**
   * This is the same object as rootView. bind casts the root itself instead of looking it up,
   * because ViewBindings.findChildViewById only searches below the root.
   */
  @NonNull
  public final ConstraintLayout customBtnWithLoadingRoot;

  private CustomBtnWithLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customBtnLoadingImage, @NonNull TextView customBtnTextView,
      @NonNull ConstraintLayout customBtnWithLoadingRoot) {
    this.rootView = rootView;
    this.customBtnLoadingImage = customBtnLoadingImage;
    this.customBtnTextView = customBtnTextView;
    this.customBtnWithLoadingRoot = customBtnWithLoadingRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBtnWithLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBtnWithLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching happens in
    // the explicit addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.custom_btn_with_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBtnWithLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id still holding the resource it just tried.
    // The image is checked before the text, so the exception below names the first view the layout
    // lacks.
    missingId: {
      id = R.id.customBtnLoadingImage;
      ImageView customBtnLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (customBtnLoadingImage == null) {
        break missingId;
      }

      id = R.id.customBtnTextView;
      TextView customBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (customBtnTextView == null) {
        break missingId;
      }

      ConstraintLayout customBtnWithLoadingRoot = (ConstraintLayout) rootView;

      return new CustomBtnWithLoadingBinding((ConstraintLayout) rootView, customBtnLoadingImage,
          customBtnTextView, customBtnWithLoadingRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
