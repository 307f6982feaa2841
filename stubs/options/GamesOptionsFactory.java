// Stand-in for Play Games v1 options: the Games API and options bound to a signed-in account.
package options;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.a_2;

public final class GamesOptionsFactory {
    public static final a_2<GamesOptions> api = new a_2<>("Games.API");

    private GamesOptionsFactory() {
    }

    public static GamesOptions forAccount(GoogleSignInAccount account) {
        return new GamesOptions(account);
    }

    public static final class GamesOptions implements a_2.d_2 {
        public final GoogleSignInAccount account;

        GamesOptions(GoogleSignInAccount account) {
            this.account = account;
        }
    }
}
