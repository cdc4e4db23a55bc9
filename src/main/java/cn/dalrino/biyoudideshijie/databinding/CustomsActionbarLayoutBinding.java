/*
 * Binds the customs_actionbar_layout view tree to typed fields for the back icon, the title, the
 * right-side button, image and text, and their containers. inflate creates the tree under an
 * optional parent and passes it to bind. bind looks up all eight children in a fixed order and
 * builds the binding only when every one exists; otherwise it throws a NullPointerException naming
 * the missing resource. The root must be a LinearLayout, or the final cast fails.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.CustomBtnWithLoading;
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;

public final class CustomsActionbarLayoutBinding implements ViewBinding {
  /**
   * This is the inflated LinearLayout itself, returned by getRoot. Unlike the other fields, it is
   * not found by ID but taken from the argument to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final CustomBtnWithLoading headerRightBtn;

  @NonNull
  public final ImageView headerRightImage;

  @NonNull
  public final CustomStrokeTextView headerRightText;

  @NonNull
  public final CustomStrokeTextView headerTitle;

  @NonNull
  public final LinearLayout linearHeaderContainer;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout rlActionBarRoot;

  private CustomsActionbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerBack, @NonNull CustomBtnWithLoading headerRightBtn,
      @NonNull ImageView headerRightImage, @NonNull CustomStrokeTextView headerRightText,
      @NonNull CustomStrokeTextView headerTitle, @NonNull LinearLayout linearHeaderContainer,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlActionBarRoot) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerRightBtn = headerRightBtn;
    this.headerRightImage = headerRightImage;
    this.headerRightText = headerRightText;
    this.headerTitle = headerTitle;
    this.linearHeaderContainer = linearHeaderContainer;
    this.rightLayout = rightLayout;
    this.rlActionBarRoot = rlActionBarRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomsActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomsActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root pick up layout params that suit
    // that parent. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.customs_actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomsActionbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out of the labeled block with id
    // still set to that resource. For example, if header_back and header_right_btn exist but
    // header_right_image does not, the message ends with the resource name of header_right_image.
    missingId: {
      id = R.id.header_back;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.header_right_btn;
      CustomBtnWithLoading headerRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerRightBtn == null) {
        break missingId;
      }

      id = R.id.header_right_image;
      ImageView headerRightImage = ViewBindings.findChildViewById(rootView, id);
      if (headerRightImage == null) {
        break missingId;
      }

      id = R.id.header_right_text;
      CustomStrokeTextView headerRightText = ViewBindings.findChildViewById(rootView, id);
      if (headerRightText == null) {
        break missingId;
      }

      id = R.id.header_title;
      CustomStrokeTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.linear_header_container;
      LinearLayout linearHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rlActionBarRoot;
      RelativeLayout rlActionBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBarRoot == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new CustomsActionbarLayoutBinding((LinearLayout) rootView, headerBack, headerRightBtn,
          headerRightImage, headerRightText, headerTitle, linearHeaderContainer, rightLayout,
          rlActionBarRoot);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
