package androidx.databinding;

/** Written here once: Android's data-binding compiler generates this interface in a normal build. */
public interface DataBindingComponent {
}
