// Stand-in for a tracker service's presenter type.
package tracking;

public interface Presenter {
}
