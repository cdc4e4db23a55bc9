/*
 * Inflates activity_youtube_web and finds its four required children once, exposing them as final
 * fields. inflate always inflates detached, attaches by hand when asked, then calls bind. bind
 * either returns a fully filled binding or throws naming the first absent ID. The layout root must
 * be a ConstraintLayout.
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.CustomActionBar;

import wendu.dsbridge.DWebView;

public final class ActivityYoutubeWebBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout customLayout;

    @NonNull
    public final DWebView mainWeb;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomActionBar topView;

    private ActivityYoutubeWebBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout customLayout, @NonNull DWebView mainWeb,
                                      @NonNull ProgressBar progressBar, @NonNull CustomActionBar topView) {
        this.rootView = rootView;
        this.customLayout = customLayout;
        this.mainWeb = mainWeb;
        this.progressBar = progressBar;
        this.topView = topView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoutubeWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoutubeWebBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the parent supply layout params. Attaching
        // separately keeps root as the inflated view, where inflating attached would return the
        // parent.
        View root = inflater.inflate(R.layout.activity_youtube_web, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYoutubeWebBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before the null check. Breaking out of the labeled block
        // leaves id at the first missing view, which the code after the block turns into a
        // resource name.
        missingId: {
            id = R.id.customLayout;
            FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.mainWeb;
            DWebView mainWeb = ViewBindings.findChildViewById(rootView, id);
            if (mainWeb == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.topView;
            CustomActionBar topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
            return new ActivityYoutubeWebBinding((ConstraintLayout) rootView, customLayout, mainWeb,
                    progressBar, topView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If mainWeb were absent, id would still hold R.id.mainWeb and the message would end with
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
