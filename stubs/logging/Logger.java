// Stand-in for a tracker host's logger type.
package logging;

public interface Logger {
}
