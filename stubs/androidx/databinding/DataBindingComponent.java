// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry serves.
package androidx.databinding;

/**
 * Holds the binding adapters a layout's bindings may need. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
