package app.ads;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public ConfirmDialogListener() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
