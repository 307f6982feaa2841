// Stand-in for the transport runtime's scheduling setting passed to its work scheduler (a plain int mode).
package ui;

public final class Screen {
    public final int mode;

    public Screen(int mode) {
        this.mode = mode;
    }
}
