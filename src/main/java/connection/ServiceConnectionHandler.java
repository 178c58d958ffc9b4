package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.receipt.upload.UploadBinder;

import com.valbelio.kantar.feature.scanner.ScannerActivity;

/**
 * Binding of the scanner to the receipt upload service: once connected the activity holds the
 * running service (uploadService) and marks itself bound, so onStop unbinds it. kind names the
 * bound service; 1 is the receipt upload service, the only one bound this way.
 */
public final class ServiceConnectionHandler implements ServiceConnection {
    public final ScannerActivity activity;
    public final int kind;

    public ServiceConnectionHandler(ScannerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.uploadService = ((UploadBinder) service).service;
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The service died; the activity rebinds on its next start.
        activity.uploadService = null;
        activity.serviceBound = false;
    }
}
