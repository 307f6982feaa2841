/*
 * Forwards each inset change on the view to Solitaire.applyWindowInsets for the stored activity
 * and returns the same insets object it received.
 */
package app.ads;

import android.view.View;
import android.view.WindowInsets;

import com.solririo.androary.solitaire.Solitaire;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
   public WindowInsetsListener(Solitaire activity) {
      this.activity = activity;
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
      Solitaire.applyWindowInsets(this.activity, insets);
      return insets;
   }

   public final Solitaire activity;
}
