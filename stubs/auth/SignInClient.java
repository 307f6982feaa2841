// Stand-in for Play services' GoogleSignInClient, answered by the local stand-in sign-in service.
package auth;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.b_2;

import signin.SignInStore;

import tasks.TaskImpl;
import tasks.TaskUtils;

public final class SignInClient extends b_2 {
    public static final SignInResultConverter resultConverter = new SignInResultConverter();

    public SignInClient(Context context, Activity activity,
            com.google.android.gms.common.api.a_2<GoogleSignInOptions> api, GoogleSignInOptions options,
            b_2.a_2 settings) {
        super(context, activity, api, options, settings);
    }

    // 4: the sign-in service is present (here, the stand-in); 3: only the fallback sign-in is
    // available, as on a device without the service.
    public int implementationMode = 4;

    public final int getImplementationMode() {
        return implementationMode;
    }

    public final TaskImpl signOut() {
        SignInStore.getInstance(context).clear();
        return TaskUtils.forResult(null);
    }
}
