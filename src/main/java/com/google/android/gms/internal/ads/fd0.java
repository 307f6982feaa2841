package com.google.android.gms.internal.ads;

import android.content.Intent;

import app.solitaire.services.GamesSignInHelper;

import async.SuccessListener;

/** Starts the achievements screen the games service returned. */
public final class fd0 implements SuccessListener {
    public static final int REQUEST_ACHIEVEMENTS = 9003;

    public final GamesSignInHelper helper;

    public fd0(GamesSignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object intent) {
        helper.activity.startActivityForResult((Intent) intent, REQUEST_ACHIEVEMENTS);
    }
}
