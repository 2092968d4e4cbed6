package android.databinding;

/**
 * The component handed to every binding. The layouts of this app bind no instance adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
