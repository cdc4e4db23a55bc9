/*
 * Binds bud_new_refresh_layout_bottom: a TextView and a BudNewRefreshLayout inside a
 * ConstraintLayout root that is also exposed as clNewRoot. Views come from inflate, which inflates
 * detached and may attach, or from bind on an existing view. BudRefreshListBinding calls bind for
 * its loadMore include. A missing child ends in a NullPointerException that names it.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.BudNewRefreshLayout;

public final class BudNewRefreshLayoutBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView budBottomText;

  @NonNull
  public final BudNewRefreshLayout budNewrefreshLayout;

  /**
   * Alias of rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clNewRoot;

  private BudNewRefreshLayoutBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView budBottomText, @NonNull BudNewRefreshLayout budNewrefreshLayout,
      @NonNull ConstraintLayout clNewRoot) {
    this.rootView = rootView;
    this.budBottomText = budBottomText;
    this.budNewrefreshLayout = budNewrefreshLayout;
    this.clNewRoot = clNewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudNewRefreshLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudNewRefreshLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view returned is this layout's root and can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.bud_new_refresh_layout_bottom, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudNewRefreshLayoutBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run text first, then layout; if both are missing the error names bud_bottom_text,
    // because the first break wins.
    missingId: {
      id = R.id.bud_bottom_text;
      TextView budBottomText = ViewBindings.findChildViewById(rootView, id);
      if (budBottomText == null) {
        break missingId;
      }

      id = R.id.bud_newrefreshLayout;
      BudNewRefreshLayout budNewrefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (budNewrefreshLayout == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, so clNewRoot can never be missing.
      ConstraintLayout clNewRoot = (ConstraintLayout) rootView;

      return new BudNewRefreshLayoutBottomBinding((ConstraintLayout) rootView, budBottomText,
          budNewrefreshLayout, clNewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id set to the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
