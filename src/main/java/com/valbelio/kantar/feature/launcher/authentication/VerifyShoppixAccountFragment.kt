/*
 * Drives a screen with an email field and Done and Cancel buttons. Once the view exists, each
 * email text change goes to EmailLengthConsumer, which is bound to this fragment. Cancel goes back
 * through the activity, and each resume sets the title and the up arrow.
 */
package com.valbelio.kantar.feature.launcher.authentication

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.valbelio.kantar.shared.android.BaseFragment
import com.kantarworldpanel.shoppix.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import binding.RxTextBinding

class VerifyShoppixAccountFragment : BaseFragment() {

    @BindView(R.id.login_edit_text_email)
    lateinit var login_edit_text_email: EditText

    @BindView(R.id.btnDone)
    lateinit var btnDone: Button


    override fun getFragmentViewId(): Int = R.layout.verify_shoppix_account

    override fun onFragmentViewCreated(rootView: View, savedInstanceState: Bundle?) {


        // Subscribing and observing on the main thread keeps the consumer's work on the UI thread,
        // where it can touch views.
        RxTextBinding.textChanges(login_edit_text_email)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailLengthConsumer(this@VerifyShoppixAccountFragment))
        // setFilters replaces any filters set in the layout, so filterXSSAttack becomes the
        // field's only input filter.
        login_edit_text_email.setFilters(arrayOf<InputFilter>(filterXSSAttack))
    }

    @OnClick(R.id.btnCancel)
    fun onCancelClicked(rootView: View) {
        // activity!! throws if the fragment is no longer attached when Cancel is tapped.
        activity!!.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        (activity!!).setTitle(R.string.verify_shoppix_account)
        showHomeAsUp()
    }
}
