/*
 * Binder that carries the UploadReceiptService it was built with, so a bound client can reach it
 * through service.
 */
package app.receipt.upload;

import android.os.Binder;

import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;

public final class UploadBinder extends Binder {
	public final UploadReceiptService service;

	public UploadBinder(final UploadReceiptService service) {
		super();
		this.service = service;
	}
}
