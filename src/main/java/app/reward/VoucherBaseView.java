/*
 * Raw BasePresenter subtype that declares no members of its own.
 */
package app.reward;

import com.valbelio.kantar.shared.android.BasePresenter;

public interface VoucherBaseView extends BasePresenter {}
