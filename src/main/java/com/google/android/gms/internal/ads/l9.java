package com.google.android.gms.internal.ads;

import app.solitaire.services.GamesSignInHelper;

import com.solririo.androary.solitaire.Solitaire;

import async.TaskCompleteListener;
import async.TaskResult;

/** Sign-out finished: the helper drops its games clients whatever the outcome. */
public final class l9 implements TaskCompleteListener {
    public final GamesSignInHelper helper;
    public final Solitaire solitaire;
    public final boolean flag;

    public l9(GamesSignInHelper helper, Solitaire solitaire, boolean flag) {
        this.helper = helper;
        this.solitaire = solitaire;
        this.flag = flag;
    }

    @Override
    public final void onComplete(TaskResult task) {
        helper.onSignedOut(solitaire);
    }
}
