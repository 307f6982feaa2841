// Stand-in for a tracker host's settings type.
package settings;

public interface HostSettings {
}
