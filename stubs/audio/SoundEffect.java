// Stand-in for libGDX's Sound under the game's name; the backend's silent audio hands these out.
package audio;

import com.badlogic.gdx.audio.Sound;

public interface SoundEffect extends Sound {
}
