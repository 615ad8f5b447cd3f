package android.databinding;

/**
 * Stands in for the generated component: the app has no binding adapters.
 */
public interface DataBindingComponent {
}
