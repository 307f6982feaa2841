// Stand-in for a Play Games v1 client (the sign-in helper keeps it as its leaderboards client), answered by the local stand-in games service.
package games;

import android.app.Activity;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.internal.measurement.x9;

import options.GamesOptionsFactory;

public final class GamesPlayersClient extends b_2 {
    public GamesPlayersClient(Activity activity, GamesOptionsFactory.GamesOptions options) {
        super(activity, activity, GamesOptionsFactory.api, options, new b_2.a_2(new x9(5), activity.getMainLooper()));
    }
}
