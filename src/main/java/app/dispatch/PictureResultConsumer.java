/*
 * Handles the three callbacks of taking a picture, chosen by mode. Mode 0 receives the Disposable
 * on subscribe and shows the progress dialog. Mode 1 receives the PictureInfo, hides the progress
 * dialog and posts the picture on the presenter's event bus inside a PictureHolder. Any other mode
 * receives the error, hides the progress dialog and logs the error under the presenter's log tag.
 * The view must implement ScannerView for the casts to succeed.
 */
package app.dispatch;

import android.util.Log;

import com.valbelio.kantar.feature.scanner.camera.ScannerCameraPresenter;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;

import holders.PictureHolder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class PictureResultConsumer
        implements Consumer {
    public final int mode;
    public final ScannerCameraPresenter presenter;

    public PictureResultConsumer(ScannerCameraPresenter scannerCameraPresenter, int mode) {
        this.mode = mode;
        this.presenter = scannerCameraPresenter;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            default: {
                Throwable throwable = (Throwable) object;
                ScannerCameraPresenter scannerCameraPresenter = this.presenter;
                ((ScannerView)scannerCameraPresenter.getView()).hideProgressDialog();
                Log.e((String) scannerCameraPresenter.logTag(), "Error taking picture", (Throwable) throwable);
                throwable.getCause();
                return;
            }
            case 1: {
                PictureInfo pictureInfo = (PictureInfo) object;
                ScannerCameraPresenter scannerCameraPresenter = this.presenter;
                scannerCameraPresenter.logTag();
                Thread.currentThread().getName();
                ((ScannerView)scannerCameraPresenter.getView()).hideProgressDialog();
                scannerCameraPresenter.logTag();
                scannerCameraPresenter.logTag();
                pictureInfo.toString();
                // Subscribers get the picture only through this PictureHolder; nothing else is
                // done with it here.
                scannerCameraPresenter.getEventBus().post(new PictureHolder(pictureInfo));
                return;
            }
            case 0: 
        }
        Disposable disposable = (Disposable) object;
        ((ScannerView)this.presenter.getView()).showProgressDialog();
    }
}
