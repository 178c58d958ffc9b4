/*
 * Holds per-operation storage settings in which null, or 0 for concurrency, means unset. mergeWith
 * copies the caller's options and fills each unset field from requestOptions.defaultOptions.
 * applyDefaults then fills whatever is still unset with built-in values, some of which depend on
 * operationType. The copy constructor and both default paths route the put threshold through its
 * range-checking setter.
 */
package app.storage;

import retry.RetryPolicy;

import text.StringFormat;

/** Specifies various options for storage operations. */
public final class StorageOptions {

    /**
     * When unset, applyDefaults creates a new RetryPolicy.
     */
    public RetryPolicy retryPolicy;

    /**
     * 0 means unset; applyDefaults turns it into 1.
     */
    public int concurrency;

    public Boolean checksumEnabled;

    public Boolean verifyEnabled;

    public Boolean overwriteEnabled;

    public Boolean compressionEnabled;

    /**
     * Forced to 1 for operationType 4 even when already set.
     */
    public Integer parallelism;

    /**
     * Copied by the constructor but never merged or defaulted.
     */
    public Long timeoutMillis;

    /**
     * When non-null, lies between 1 MiB and 64 MiB inclusive, as enforced by the setter.
     */
    public Integer singleBlobPutThresholdInBytes;

    /**
     * Leaves everything unset when options is null; the threshold is re-validated through the
     * setter, so an out-of-range value in options throws here.
     */
    public StorageOptions(StorageOptions options) {
        // Values that should not default to 0 and null
        if (options != null) {
            this.retryPolicy = options.retryPolicy;
            this.concurrency = options.concurrency;
            this.timeoutMillis = options.timeoutMillis;
        }

        this.checksumEnabled = null;
        this.parallelism = null;
        this.verifyEnabled = null;
        this.overwriteEnabled = null;
        this.compressionEnabled = null;
        this.singleBlobPutThresholdInBytes = null;

        // Values that default to null
        if (options != null) {
            this.checksumEnabled = options.checksumEnabled;
            this.parallelism = options.parallelism;
            this.verifyEnabled = options.verifyEnabled;
            this.overwriteEnabled = options.overwriteEnabled;
            this.compressionEnabled = options.compressionEnabled;
            this.setSingleBlobPutThresholdInBytes(options.singleBlobPutThresholdInBytes);
        }
    }

    /**
     * Fills unset fields in place. Example: with everything unset and operationType 2, the result
     * has a new RetryPolicy, concurrency 1, parallelism 1, a 32 MiB threshold, overwriteEnabled
     * true and every other Boolean false.
     */
    public static void applyDefaults (StorageOptions options, int operationType) {
        if(options.retryPolicy == null) {
            options.retryPolicy = new RetryPolicy();
        }
        if (options.concurrency == 0)
            options.concurrency = 1;

        if (options.checksumEnabled == null)
            options.checksumEnabled = false;

        // Type 4 overrides any caller or merged parallelism with 1.
        if (operationType == 4) {
            options.parallelism = 1;
        } else if (options.parallelism == null) {
            options.parallelism = 1;
        }

        if (options.singleBlobPutThresholdInBytes == null) {
            options.setSingleBlobPutThresholdInBytes(DEFAULT_SINGLE_BLOB_PUT_THRESHOLD_IN_BYTES);
        }

        if (options.verifyEnabled == null)
            options.verifyEnabled = false;

        // Type 1 leaves overwriteEnabled null, type 2 sets true, and any other type sets false.
        if (options.overwriteEnabled == null) {
            if (operationType == 1) {
            } else if (operationType == 2){
                options.overwriteEnabled = true;
            }
            else
                options.overwriteEnabled = false;
        }

        if (options.compressionEnabled == null)
            options.compressionEnabled = false;
    }

    /**
     * Precedence is caller options, then requestOptions.defaultOptions, then applyDefaults;
     * requestOptions and its defaultOptions must be non-null, and options itself is only read.
     */
    public static final StorageOptions mergeWith(StorageOptions options, int operationType,
                                                 CountTextWatcher requestOptions, boolean updateRequestOption) {
        StorageOptions mergedOptions = new StorageOptions(options);
        if (mergedOptions.retryPolicy == null)
            mergedOptions.retryPolicy = requestOptions.defaultOptions.retryPolicy;

        if (mergedOptions.concurrency == 0)
            mergedOptions.concurrency = requestOptions.defaultOptions.concurrency;

        if (mergedOptions.checksumEnabled == null)
            mergedOptions.checksumEnabled = requestOptions.defaultOptions.checksumEnabled;

        // A merged parallelism is still replaced by 1 afterwards when operationType is 4.
        if (mergedOptions.parallelism == null)
            mergedOptions.parallelism = requestOptions.defaultOptions.parallelism;

        if (mergedOptions.singleBlobPutThresholdInBytes == null) {
            mergedOptions.setSingleBlobPutThresholdInBytes(requestOptions.defaultOptions.singleBlobPutThresholdInBytes);
        }

        if (mergedOptions.verifyEnabled == null)
            mergedOptions.verifyEnabled = requestOptions.defaultOptions.verifyEnabled;

        // A value from defaultOptions here takes priority over the operationType rule in
        // applyDefaults.
        if (mergedOptions.overwriteEnabled == null)
            mergedOptions.overwriteEnabled = requestOptions.defaultOptions.overwriteEnabled;

        if (mergedOptions.compressionEnabled == null)
            mergedOptions.compressionEnabled = requestOptions.defaultOptions.compressionEnabled;
        applyDefaults(mergedOptions, operationType);
        return mergedOptions;
    }

    /**
     * Accepts null, meaning unset, or a value from 1,048,576 to 67,108,864 bytes; for example
     * 524,288 throws IllegalArgumentException quoting the value, while 33,554,432 is stored.
     */
    public final void setSingleBlobPutThresholdInBytes(Integer singleBlobPutThresholdInBytes) {
        if (singleBlobPutThresholdInBytes != null) {
            if (singleBlobPutThresholdInBytes > (64 * 1024 * 1024)
                    || (singleBlobPutThresholdInBytes < (1024 * 1024))) {
                throw new IllegalArgumentException(StringFormat.concat("The argument is out of range. Argument name: singleBlobPutThresholdInBytes, Value passed: ", singleBlobPutThresholdInBytes.toString(), "."));
            }
        }
        this.singleBlobPutThresholdInBytes = singleBlobPutThresholdInBytes;
    }

    /**
     * Equals 33,554,432 bytes, inside the setter's accepted range.
     */
    private static final int DEFAULT_SINGLE_BLOB_PUT_THRESHOLD_IN_BYTES = 32 * 1024 * 1024; // 32MB


    /**
     * Leaves every field unset, with concurrency 0.
     */
    public StorageOptions() { }
}
