/*
 * Receives notifications that the upload service has started and formats the action of each
 * incoming intent into a message string.
 */
package com.valbelio.kantar.feature.scanner.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadReceiptServiceBroadcastReceiver extends BroadcastReceiver
{
    /**
     * The simple class name, for use as a log tag.
     */
    public static final String TAG = UploadReceiptServiceBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String msg = String.format("Upload service start notification received: %s", intent.getAction());
    }

}
