/*
 * Binds confirm_purchase_dialog: a ConstraintLayout root holding four ImageViews and an inner
 * ConstraintLayout, with the root also exposed under the name root. Callers inflate detached and
 * optionally attach, or call bind on an existing view. bind checks each required child in field
 * order and throws naming the first absent ID.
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

public final class ConfirmPurchaseDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ConstraintLayout confirmExit;

    @NonNull
    public final ImageView exitBtn;

    @NonNull
    public final ImageView playMoreBtn;

    /**
     * The same object as rootView, published as a public field because the layout root carries
     * this ID.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView titleBg;

    private ConfirmPurchaseDialogBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView closeBtn, @NonNull ConstraintLayout confirmExit,
                                         @NonNull ImageView exitBtn, @NonNull ImageView playMoreBtn,
                                         @NonNull ConstraintLayout root, @NonNull ImageView titleBg) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.confirmExit = confirmExit;
        this.exitBtn = exitBtn;
        this.playMoreBtn = playMoreBtn;
        this.root = root;
        this.titleBg = titleBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; attaching is done next, so bind receives this
        // layout's root and not the parent.
        View root = inflater.inflate(R.layout.confirm_purchase_dialog, parent, false);
        if (attachToParent) {
            // Fails with a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmPurchaseDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run closeBtn, confirmExit, exitBtn, playMoreBtn, titleBg; a missing view stops
        // the chain at once.
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.confirmExit;
            ConstraintLayout confirmExit = ViewBindings.findChildViewById(rootView, id);
            if (confirmExit == null) {
                break missingId;
            }

            id = R.id.exitBtn;
            ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.playMoreBtn;
            ImageView playMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (playMoreBtn == null) {
                break missingId;
            }

            // No lookup is made, so this step cannot fail; id still holds R.id.playMoreBtn until
            // the next line replaces it.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.titleBg;
            ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as the public root
            // field, and both are the same object.
            return new ConfirmPurchaseDialogBinding((ConstraintLayout) rootView, closeBtn,
                    confirmExit, exitBtn, playMoreBtn, root, titleBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If titleBg alone were absent, id would hold R.id.titleBg and the message would end with
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
