// Stand-in for AndroidX View Binding's runtime (androidx.viewbinding), which no registry here
// serves: the interface that every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
