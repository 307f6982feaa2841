package ads;

/**
 * An event named for GameBridge.requestRestart.
 */
public final class GameEvent {
}
