/*
 * Hosts the full-size receipt image screen. It reads the required image URL extra and adds a
 * ReceiptDetailImageFragment that carries the URL as an argument, but only on first creation. It
 * also sets the toolbar as the action bar with an up arrow that acts as Back. The injector comes
 * from the app component extended with a ReceiptDetailImageModule.
 */
package com.valbelio.kantar.feature.main.receipt.detail.image;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import bundle.BundleBuilder;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.receipt.detail.image.fragment.ReceiptDetailImageFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.kantarworldpanel.shoppix.R;

import app.base2.ReceiptDetailImageModule;

public class ReceiptDetailImageActivity extends BaseActivity {
   @BindView(R.id.toolbar)
   Toolbar mToolbar;

   @Override
   public final int getContentViewId() {
      return R.layout.activity_receipt_detail_image;
   }

   @Override
   public final void onViewReady(Bundle savedInstanceState) {
      // getExtras() must not be null. A missing key gives the null default, which the next check
      // rejects.
      String imageUrl = this.getIntent().getExtras().getString("com.shoppix.image_url", (String)null);
      if(imageUrl == null) {
         throw new IllegalArgumentException("An image url is required");
      } else {
         FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
         int index = ReceiptDetailImageFragment.DEFAULT_INDEX;
         Bundle arguments = BundleBuilder.ofString("com.shoppix.image_url", imageUrl);
         Fragment fragment = new ReceiptDetailImageFragment(0);
         fragment.setArguments(arguments);
         // After recreation, the fragment manager restores the earlier fragment, so the new one is
         // built but only added when there is no saved state; adding again would stack a second
         // copy.
         if(savedInstanceState == null) {
            transaction.add(R.id.fragment_container, fragment).commit();
         }
         this.setSupportActionBar(this.mToolbar);
         androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
         // Up navigation and the title are set only when an action bar exists.
         if(actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            this.setTitle(R.string.app_title_receipt_image);
         }

      }
   }

   @Override
   public final Object createInjector() {
      ReceiptDetailImageModule module = new ReceiptDetailImageModule();
      // The subcomponent made by plus from the app component is what the base class gets as this
      // screen's injector.
      return this.getAppComponent().plus(module);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Only the home (up) item is handled here: it runs the same path as Back and reports the
      // item consumed. Other items go to the superclass.
      if(item.getItemId() != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      } else {
         this.onBackPressed();
         return true;
      }
   }
}
