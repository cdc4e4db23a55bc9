/*
 * Resolves the binding for an inflated layout id. bud_new_refresh_loading_layout is the only id
 * handled: it gets a BudNewRefreshLoadingLayoutBindingImpl over its root view after a tag check,
 * and every other id gets null.
 */
package cn.dalrino.biyoudideshijie;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dalrino.biyoudideshijie.databinding.BudNewRefreshLoadingLayoutBindingImpl;

/**
 * Maps the app's data-binding layouts to their bindings; the root of each carries the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.bud_new_refresh_loading_layout) {
            Object tag = view.getTag();
            // Calling equals on the literal keeps a view with no tag from crashing here; that view
            // reaches the exception, which reports Received: null.
            if ("layout/bud_new_refresh_loading_layout_0".equals(tag)) {
                return new BudNewRefreshLoadingLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for bud_new_refresh_loading_layout is invalid. Received: " + tag);
        }
        return null;
    }
}
