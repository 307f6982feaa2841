// Stand-in for Play Core's dialog wrapper: shows the store's confirmation intent and reports back to the result receiver.
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
        try {
            startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            if (receiver != null) receiver.send(3, new Bundle());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike Play Core, which reports 2 only for RESULT_CANCELED, this stub reports 2 for any
        // result other than RESULT_OK and ignores the request code.
        if (receiver != null) receiver.send(resultCode == RESULT_OK ? 1 : 2, new Bundle());
        finish();
    }
}
