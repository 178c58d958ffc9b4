/*
 * Hides the error text on the email-entry fragment when the watched compound button becomes
 * checked; when it is unchecked, only a static field of that fragment is read, so the error's
 * visibility stays as it was.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CheckedErrorListener implements CompoundButton.OnCheckedChangeListener {
   public final  FbRegistrationEmailGetFragment fragment;

   public CheckedErrorListener(FbRegistrationEmailGetFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
      FbRegistrationEmailGetFragment registrationEmailGetFragment = this.fragment;
      TextView textViewError = registrationEmailGetFragment.textViewError;
      if (z) {
         textViewError.setVisibility(View.GONE);
      } else {
         int i = FbRegistrationEmailGetFragment.defaultValue;
      }
   }
}
