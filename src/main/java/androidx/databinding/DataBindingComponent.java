package androidx.databinding;

/**
 * The app's binding component type. The data-binding runtime passes it through to the binding
 * classes; the data-binding compiler would generate it with a getter for each instance binding
 * adapter, and the app's binding classes use only static adapters, so it declares none.
 */
public interface DataBindingComponent {
}
