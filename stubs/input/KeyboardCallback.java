// Stand-in for the libGDX Android backend's KeyboardHeightObserver: told the soft keyboard's height and side insets.
package input;

public interface KeyboardCallback {
    /** height 0 means the keyboard is hidden; orientation is a Configuration.ORIENTATION_* value. */
    void onKeyboardChanged(int height, int leftInset, int rightInset, int orientation);
}
