// Stand-in for the Firebase component that hands out the sessions repository.
package sessions;

public interface SessionRepositoryProvider {
    SessionRepository getRepository();
}
