// Stand-in for a measurement flag-source interface: fetchData() reads the source's value.
package measurement;

public interface ConsentFormCallback {
    Object fetchData();
}
