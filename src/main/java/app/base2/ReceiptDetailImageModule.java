package app.base2;

/**
 * Module of the receipt image screen: KantarAppComponent.plus(ReceiptDetailImageModule) builds the
 * component that injects ReceiptDetailImageActivity.
 */
public final class ReceiptDetailImageModule {
}
