// Stand-in for Play Games v1 GamesClient, answered by the local stand-in games service.
package games;

import android.app.Activity;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.internal.measurement.x9;

import options.GamesOptionsFactory;

public final class GamesSessionClient extends b_2 {
    // The view the games service shows its pop-ups in, as the last view-for-popups call set it.
    public static android.view.View popupView;

    public GamesSessionClient(Activity activity, GamesOptionsFactory.GamesOptions options) {
        super(activity, activity, GamesOptionsFactory.api, options, new b_2.a_2(new x9(5), activity.getMainLooper()));
    }
}
