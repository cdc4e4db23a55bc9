// Stand-in for AndroidX Data Binding's runtime (androidx.databinding), which no registry here
// serves: the mapper from a layout id to its binding, which data binding generates for the app.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
