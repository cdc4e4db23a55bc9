/*
 * Binds bud_refresh_list: a SmartRefreshLayout with a RecyclerView, an empty-state LinearLayout
 * with text, and two included sub-layouts. The included layouts are wrapped in their own bindings,
 * refresh and loadMore. bind looks up each ID in a fixed order and hands each included view to
 * that layout's bind. A missing view, here or inside an include, ends in a NullPointerException
 * that names it.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BudRefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Nested binding for the included bottom layout; reach its views through it, such as
   * loadMore.budBottomText.
   */
  @NonNull
  public final BudNewRefreshLayoutBottomBinding loadMore;

  /**
   * Nested binding for the included top layout, giving access to refresh.budNrlTopView.
   */
  @NonNull
  public final BudNewRefreshLayoutBinding refresh;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final SmartRefreshLayout srlRoot;

  @NonNull
  public final CustomStrokeTextView tvEmpty;

  private BudRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull BudNewRefreshLayoutBottomBinding loadMore,
      @NonNull BudNewRefreshLayoutBinding refresh, @NonNull RecyclerView rlList,
      @NonNull SmartRefreshLayout srlRoot, @NonNull CustomStrokeTextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadMore = loadMore;
    this.refresh = refresh;
    this.rlList = rlList;
    this.srlRoot = srlRoot;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the view returned stays this layout's root; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bud_refresh_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudRefreshListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is emptyLayout, loadMore, refresh, rlList, srlRoot, tvEmpty; the first one missing is
    // the one reported.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loadMore;
      // Fetched as a plain View because it is only handed to the included layout's bind, which
      // casts it to ConstraintLayout.
      View loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }
      // If a child inside the include is missing, the nested bind throws its own exception naming
      // that child, so this method's id is not used for that case.
      BudNewRefreshLayoutBottomBinding binding_loadMore = BudNewRefreshLayoutBottomBinding.bind(loadMore);

      id = R.id.refresh;
      View refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      // Same handoff for the top include; failures inside it report IDs from that layout.
      BudNewRefreshLayoutBinding binding_refresh = BudNewRefreshLayoutBinding.bind(refresh);

      id = R.id.rlList;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.srlRoot;
      SmartRefreshLayout srlRoot = ViewBindings.findChildViewById(rootView, id);
      if (srlRoot == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      CustomStrokeTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw included views.
      return new BudRefreshListBinding((ConstraintLayout) rootView, emptyLayout, binding_loadMore,
          binding_refresh, rlList, srlRoot, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first ID in this layout that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
