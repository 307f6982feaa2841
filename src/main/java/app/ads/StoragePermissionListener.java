/*
 * Whichever dialog button is pressed, passes the activity, an array holding only the
 * WRITE_EXTERNAL_STORAGE permission, and 0 to k.b_2.b.
 */
package app.ads;

import android.content.DialogInterface;

import com.solririo.androary.solitaire.Solitaire;

/**
 * Dialog click listener that requests the storage permission.
 */
public final class StoragePermissionListener implements DialogInterface.OnClickListener {
   public final Solitaire activity;

   public StoragePermissionListener(Solitaire activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Solitaire activity = this.activity;
      activity.getClass();
      k.b_2.b(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
   }
}
