package app.game;

/**
 * Callbacks for move, drag, release, undo and reset events.
 */
public interface MoveListener {
    void onMove();

    void onDrag(float amount);

    void onRelease();

    void onUndo();

    void onReset();
}
