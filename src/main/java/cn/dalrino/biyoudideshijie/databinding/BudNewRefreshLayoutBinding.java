/*
 * Binds bud_new_refresh_layout, whose ConstraintLayout root holds one BudNewRefreshLayout and is
 * also exposed as cslRoot. inflate creates the view tree detached and attaches it only on request.
 * bind either fills both fields or throws naming the missing ID. BudRefreshListBinding uses bind
 * on an included copy of this layout.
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
import cn.dalrino.biyoudideshijie.base.customview.BudNewRefreshLayout;

public final class BudNewRefreshLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BudNewRefreshLayout budNrlTopView;

    /**
     * Same object as rootView, so both names refer to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout cslRoot;

    private BudNewRefreshLayoutBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull BudNewRefreshLayout budNrlTopView,
                                       @NonNull ConstraintLayout cslRoot) {
        this.rootView = rootView;
        this.budNrlTopView = budNrlTopView;
        this.cslRoot = cslRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BudNewRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BudNewRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching happens below so the returned root is
        // this layout, not parent.
        View root = inflater.inflate(R.layout.bud_new_refresh_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BudNewRefreshLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only one lookup can fail here, so an error always names bud_nrl_top_view.
        missingId:
        {
            id = R.id.bud_nrl_top_view;
            BudNewRefreshLayout budNrlTopView = ViewBindings.findChildViewById(rootView, id);
            if (budNrlTopView == null) {
                break missingId;
            }

            // The root carries no lookup; the view passed in is reused, so this step cannot fail
            // except by the cast.
            ConstraintLayout cslRoot = (ConstraintLayout) rootView;

            return new BudNewRefreshLayoutBinding((ConstraintLayout) rootView, budNrlTopView, cslRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full name from getResourceName rather than the raw integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
