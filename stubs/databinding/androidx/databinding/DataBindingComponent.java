// Stand-in for AndroidX Data Binding's runtime (androidx.databinding), which no registry here
// serves: the component that generated bindings take; the project defines no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
