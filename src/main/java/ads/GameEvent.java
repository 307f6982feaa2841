package ads;

/**
 * An event named for GameBridge.requestRestart.
 */
public final class GameEvent {
    public final String name;

    public GameEvent(String name) {
        this.name = name;
    }
}
