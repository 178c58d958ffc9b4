package app.upload;

/**
 * Module of the receipt upload service: KantarAppComponent.plus(UploadReceiptServiceModule) builds
 * the component that injects UploadReceiptService.
 */
public final class UploadReceiptServiceModule {
}
