// Stand-in for androidx.core's OnApplyWindowInsetsListener: sees window insets and returns the ones to pass on.
package insets;

public interface InsetsListener {
    WindowInsets2 onApplyInsets(WindowInsets2 insets);
}
