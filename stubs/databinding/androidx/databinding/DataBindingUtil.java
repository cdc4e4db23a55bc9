// Stand-in for AndroidX Data Binding's runtime (androidx.databinding), which no registry here
// serves: inflates a data-binding layout and binds it through the mapper that data binding
// generates for the app (<application package>.DataBinderMapperImpl).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object component) {
        int childrenBefore = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // Binds only the first view added, where the library binds every view that a merge
            // layout adds.
            view = parent.getChildAt(childrenBefore);
        }
        return (T) bind(component, view, layoutId);
    }

    static ViewDataBinding bind(Object component, View root, int layoutId) {
        String mapperName = root.getContext().getPackageName() + ".DataBinderMapperImpl";
        try {
            // Loads a mapper on each call; the library keeps one generated mapper.
            DataBinderMapper mapper = (DataBinderMapper) Class.forName(mapperName).getDeclaredConstructor().newInstance();
            return mapper.getDataBinder((DataBindingComponent) component, root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding mapper " + mapperName, e);
        }
    }
}
