package app.ads;

import android.content.DialogInterface;

import com.solririo.androary.solitaire.Solitaire;

/**
 * Dialog click listener that does nothing.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public ConfirmDialogListener() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int sentinel = Solitaire.INITIAL_STATE;
   }
}
