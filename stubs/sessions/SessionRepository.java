// Stand-in for Firebase Sessions' repository.
package sessions;

public interface SessionRepository {
    boolean isEnabled();

    void initialize();
}
