/*
 * Base data binding for bud_new_refresh_loading_layout, exposing its loading ImageView. Every
 * inflate and bind overload goes through ViewDataBinding with a binding component, and the
 * overloads without one pass DataBindingUtil's default component. Subclasses such as
 * BudNewRefreshLoadingLayoutBindingImpl build the instance and fill in the field.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dalrino.biyoudideshijie.R;

public abstract class BudNewRefreshLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBudNewLoading;

  /**
   * _localFieldCount is how many observable local fields the subclass tracks; the Impl passes 0.
   */
  protected BudNewRefreshLoadingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBudNewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBudNewLoading = ivBudNewLoading;
  }

  @NonNull
  public static BudNewRefreshLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BudNewRefreshLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Declared nullable, so callers should check the result before use.
   */
  @Nullable
  public static BudNewRefreshLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BudNewRefreshLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by ID and builds the binding through the component; with
    // attachToRoot true the view is added to root.
    return ViewDataBinding.<BudNewRefreshLoadingLayoutBinding>inflateInternal(inflater, R.layout.bud_new_refresh_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BudNewRefreshLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the result is a standalone view tree.
    return ViewDataBinding.<BudNewRefreshLoadingLayoutBinding>inflateInternal(inflater, R.layout.bud_new_refresh_loading_layout, null, false, component);
  }

  @Nullable
  @Deprecated
  public static BudNewRefreshLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, narrowed here to this type.
    return (BudNewRefreshLoadingLayoutBinding)bind(component, view, R.layout.bud_new_refresh_loading_layout);
  }
}
