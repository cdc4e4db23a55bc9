/*
 * Binds one list-item layout's views (a text view, two image views and a card) to typed fields. It
 * follows the same flow as the screen binding: inflate creates the item's views, and bind looks up
 * each required child and throws on the first one missing. The private constructor therefore only
 * ever receives a complete set.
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
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;

/**
 * A view binding for the layout {@link R.layout#unity_select_video_list_item}.
 */
public final class UnitySelectVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomStrokeTextView duration;

  @NonNull
  public final ImageView unitySelectVideoItemImage;

  @NonNull
  public final CardView unitySelectVideoItemImageCard;

  /**
   * Same object as rootView. bind passes the layout's root for both parameters, so this field and
   * getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout unitySelectVideoRoot;

  @NonNull
  public final ImageView videoSelectIcon;

  private UnitySelectVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomStrokeTextView duration, @NonNull ImageView unitySelectVideoItemImage,
      @NonNull CardView unitySelectVideoItemImageCard,
      @NonNull ConstraintLayout unitySelectVideoRoot, @NonNull ImageView videoSelectIcon) {
    this.rootView = rootView;
    this.duration = duration;
    this.unitySelectVideoItemImage = unitySelectVideoItemImage;
    this.unitySelectVideoItemImageCard = unitySelectVideoItemImageCard;
    this.unitySelectVideoRoot = unitySelectVideoRoot;
    this.videoSelectIcon = videoSelectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitySelectVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitySelectVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the item's own root. A parent given here only
    // supplies layout params, and attaching, if asked for, happens through addView below.
    View root = inflater.inflate(R.layout.unity_select_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitySelectVideoListItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves the missing one available for the
    // error message.
    int id;
    missingId: {
      id = R.id.duration;
      CustomStrokeTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.unitySelectVideoItemImage;
      ImageView unitySelectVideoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (unitySelectVideoItemImage == null) {
        break missingId;
      }

      id = R.id.unitySelectVideoItemImageCard;
      CardView unitySelectVideoItemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (unitySelectVideoItemImageCard == null) {
        break missingId;
      }

      // The layout's root view is itself the item root
      ConstraintLayout unitySelectVideoRoot = (ConstraintLayout) rootView;

      // The root assignment above sets no ID, so until here id still holds the card's ID. It now
      // switches to the icon's, so a miss reports videoSelectIcon.
      id = R.id.videoSelectIcon;
      ImageView videoSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectIcon == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeed. rootView is cast for both the root and
      // unitySelectVideoRoot, and both casts need the top view to be a ConstraintLayout.
      return new UnitySelectVideoListItemBinding((ConstraintLayout) rootView, duration,
          unitySelectVideoItemImage, unitySelectVideoItemImageCard, unitySelectVideoRoot,
          videoSelectIcon);
    }
    // Converts the numeric ID into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
