package com.valbelio.kantar.feature.scanner.uploadservice;

/**
 * Injects the dependencies of the upload receipt service
 */
public interface UploadReceiptServiceComponent {
    /**
     * Fills the service's public dependency fields before the service uses them.
     */
    void inject(UploadReceiptService service);
}
