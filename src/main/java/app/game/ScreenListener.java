/*
 * Callbacks a game screen implements: pause, render with a frame delta, resize, show, hide.
 */
package app.game;

/**
 * A screen of the game: GameBridge shows, hides, renders, resizes and pauses the current one.
 */
public interface ScreenListener {
    void pause();

    void render(float delta);

    void resize();

    void show();

    void hide();
}
