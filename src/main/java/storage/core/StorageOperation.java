package storage.core;

import ad.OpenMyAccountEvent;
import ad.OpenWebPageEvent;
import ad.OperationContext;
import ad.SettingsTutorialView;
import app.storage.CountTextWatcher;
import app.storage.StorageOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Base class for storage operations sent over an {@link HttpURLConnection}.
 */
public abstract class StorageOperation {
    /**
     * Holds the context to use for the operation.
     */
    public final StorageOptions context;

    /**
     * Holds the primary and secondary endpoints for the operation.
     */
    public final OpenMyAccountEvent storageUri;

    /**
     * Holds the location mode to use for the operation.
     */
    public int locationMode;

    /**
     * Holds the target storage location for the operation.
     */
    public int targetLocation;

    /**
     * Holds the location mode the operation is restricted to.
     */
    public int nextLocationMode;

    /**
     * Holds the content length of the stream for the operation.
     */
    public Long streamLength = null;

    /**
     * Holds the result object registered with the operation context.
     */
    public ad.RetailerAdapter blobState;

    /**
     * Holds the connection for the operation.
     */
    public HttpURLConnection connection;

    /**
     * Reset to false by registerWith for each new registration.
     */
    public boolean canRetry;

    /**
     * Reset to false by registerWith, so a reused operation starts as not yet sent.
     */
    public boolean isSent = false;

    /**
     * Holds content input stream
     */
    public InputStream inputStream;

    /**
     * Initializes a new instance of the {@link StorageOperation} class.
     */
    public StorageOperation(StorageOptions options, OpenMyAccountEvent storageUri) {
        // Set the context.
        this.context = options;

        // Set the Uri.
        this.storageUri = storageUri;

        // Set the default location mode to be the primary location mode.
        this.locationMode = 1;

        // Set the default next location mode to the primary location mode as well.
        this.nextLocationMode = 1;
    }


    /**
     * Signs a request using the specified signing credentials.
     *
     * @param conn           HttpURLConnection for the request.
     * @param credentials    Credentials to use for signing the request.
     * @param contentLength  Length of the content, or -1 if unknown.
     * @param operationState Context of the operation.
     */
    public static final void signRequest(HttpURLConnection conn, CountTextWatcher credentials, long contentLength, OperationContext operationState)
            throws OpenWebPageEvent {
        // Compares exact classes, not instanceof. Subclasses and any other credential type leave
        // the connection untouched and return without signing.
        if (credentials.storageCredentials.getClass().equals(SettingsTutorialView.class)) {
            HttpURLConnection request = conn;
            long contentLengthToUse = contentLength;

            // Set the x-ms-date header to the current time.
            Date date = new Date();
            // Builds a new formatter on each call because SimpleDateFormat is not thread-safe.
            // Fixing the locale and time zone keeps day and month names and the hour independent
            // of the device settings.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", OpenShelvesEvent.usLocale);
            format.setTimeZone(OpenShelvesEvent.gmtTimeZone);
            request.setRequestProperty("x-ms-date", format.format(date));

            // Ensure a valid ContentLength.
            if (contentLengthToUse < -1) {
                // -1 means the length is unknown; zero and positive values pass.
                throw new InvalidParameterException("ContentLength must be set to -1 or positive Long value.");
            }

            URL url = request.getURL();
            String canonicalizedHeaders;

            // Build canonicalized headers
            {
                String contentType = request.getRequestProperty("Content-Type");
                // Absent headers become empty strings so every field still gets its own line. The
                // signature identifies each field by its position, so no line may be skipped.
                contentType = contentType == null ? "" : contentType;

                // 300 is only the initial capacity; the builder grows as needed.
                StringBuilder canonicalizedStringBuilder = new StringBuilder(300);

                // append http verb
                canonicalizedStringBuilder.append(request.getRequestMethod());

                // append Content-Encoding
                String contentEncoding = request.getRequestProperty("Content-Encoding");
                contentEncoding = contentEncoding == null ? "" : contentEncoding;
                canonicalizedStringBuilder.append("\n").append(contentEncoding);

                // append Content-Language
                String contentLanguage = request.getRequestProperty("Content-Language");
                contentLanguage = contentLanguage == null ? "" : contentLanguage;
                canonicalizedStringBuilder.append("\n").append(contentLanguage);

                // append Content-Length
                String contentLength1 = contentLengthToUse <= 0 ? "" : String.valueOf(contentLengthToUse);
                canonicalizedStringBuilder.append("\n").append(contentLength1);

                // append Content-MD5
                String contentMD5 = request.getRequestProperty("Content-MD5");
                contentMD5 = contentMD5 == null ? "" : contentMD5;
                canonicalizedStringBuilder.append("\n").append(contentMD5);

                // append Content-Type
                canonicalizedStringBuilder.append("\n").append(contentType);

                // append Date: empty when x-ms-date is set, null otherwise
                String dateString = request.getRequestProperty("x-ms-date");
                dateString = dateString == null ? "" : dateString;

                // When x-ms-date is present the Date line stays empty. Otherwise StringBuilder
                // appends the literal text null.
                if (dateString.equals("")) {
                    dateString = null;
                } else {
                    dateString = "";
                }

                canonicalizedStringBuilder.append("\n").append(dateString);

                // append If-Modified-Since
                String ifModifiedSince = request.getRequestProperty("If-Modified-Since");
                ifModifiedSince = ifModifiedSince == null ? "" : ifModifiedSince;
                canonicalizedStringBuilder.append("\n").append(ifModifiedSince);

                // append If-Match
                String ifMatch = request.getRequestProperty("If-Match");
                ifMatch = ifMatch == null ? "" : ifMatch;
                canonicalizedStringBuilder.append("\n").append(ifMatch);

                // append If-None-Match
                String ifNoneMatch = request.getRequestProperty("If-None-Match");
                ifNoneMatch = ifNoneMatch == null ? "" : ifNoneMatch;
                canonicalizedStringBuilder.append("\n").append(ifNoneMatch);

                // append If-Unmodified-Since
                String ifUnmodifiedSince = request.getRequestProperty("If-Unmodified-Since");
                ifUnmodifiedSince = ifUnmodifiedSince == null ? "" : ifUnmodifiedSince;
                canonicalizedStringBuilder.append("\n").append(ifUnmodifiedSince);

                // append Range
                String range = request.getRequestProperty("Range");
                range = range == null ? "" : range;
                canonicalizedStringBuilder.append("\n").append(range);

                // handle canonicalized headers
                {
                    // Read after x-ms-date was set above, so that header is among the ones signed.
                    // HttpURLConnection throws IllegalStateException here if the connection is
                    // already connected.
                    Map<String, List<String>> headers = request.getRequestProperties();
                    ArrayList<String> xmsHeaders = new ArrayList<String>();
                    for (String key : headers.keySet()) {
                        // Lowercases with a fixed locale so the prefix check and sort order do not
                        // vary with the device locale.
                        if (key.toLowerCase(OpenShelvesEvent.usLocale).startsWith("x-ms-")) {
                            xmsHeaders.add(key.toLowerCase(OpenShelvesEvent.usLocale));
                        }
                    }

                    // Sort.
                    Collections.sort(xmsHeaders);

                    // append each canonicalized header
                    for (String xmsHeader : xmsHeaders) {
                        StringBuilder canonicalizedElement = new StringBuilder(xmsHeader);
                        String delimiter = ":";

                        // extract value and add it to the canonicalized header
                        ArrayList<String> values = new ArrayList<String>();
                        List<String> headerValues = null;

                        // Finds the first key that matches case-insensitively. Only that key's
                        // values are used.
                        for (Map.Entry<String, List<String>> pair : headers.entrySet()) {
                            if (pair.getKey().toLowerCase(OpenShelvesEvent.usLocale).equals(xmsHeader)) {
                                // HttpURLConnection returns a collection of values per header.
                                headerValues = pair.getValue();
                                break;
                            }
                        }

                        if (headerValues != null) {
                            for (String str : headerValues) {
                                // remove leading spaces
                                int start = 0;
                                // Strips only leading spaces; tabs and trailing whitespace are
                                // kept.
                                while (start < str.length() && str.charAt(start) == ' ') {
                                    start++;
                                }
                                values.add(str.substring(start));
                            }
                        }

                        // append header value
                        boolean first = true;

                        // Any non-null value marks the header as used. A header with an empty
                        // value list adds no line at all.
                        for (String val : values) {
                            if (val != null) {
                                first = false;
                            }

                            // canonicalize the header value
                            String canonicalizedValue = val;
                            // Removes CRLF so a value cannot split its header across lines in the
                            // string to sign.
                            canonicalizedValue = LineBreakPatterns.lineBreak.matcher(canonicalizedValue).replaceAll(Matcher.quoteReplacement(""));

                            // append header value
                            canonicalizedElement.append(delimiter).append(canonicalizedValue);
                            // Further values are comma-joined after the first colon, e.g. x-ms-a
                            // with values 1 and 2 gives "x-ms-a:1,2".
                            delimiter = ",";
                        }

                        if (!first) {
                            // added at least one value, append
                            String newValue = canonicalizedElement.toString();
                            canonicalizedStringBuilder.append("\n").append(newValue);
                        }
                    }
                }

                canonicalizedHeaders = canonicalizedStringBuilder.toString();
            }

            // Append canonicalized resource.
            String accountName = "null";
            StringBuilder canonicalizedResource = new StringBuilder("/").append(accountName).append(url.getPath());

            String canonicalizedResourceUrl;

            // append the sorted query parameters, one per line
            if (url.getQuery() != null && url.getQuery().contains("=")) {
                Map<String, String[]> queryVariables = EncodingUtils.parseQueryString(url.getQuery());

                Map<String, String> lowercasedKeyNameValue = new HashMap<String, String>();

                for (String key : queryVariables.keySet()) {
                    List<String> values = Arrays.asList(queryVariables.get(key));

                    // Arrays.asList is backed by the array held in the map, so this sort reorders
                    // that array in place. Values b and a join as "a,b".
                    Collections.sort(values);

                    StringBuilder builder = new StringBuilder();
                    for (String value : values) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }

                        builder.append(value);
                    }

                    // Keys that differ only in case map to one entry, and the one iterated last
                    // wins.
                    String newKey = key == null ? null : key.toLowerCase(OpenShelvesEvent.usLocale);

                    lowercasedKeyNameValue.put(newKey, builder.toString());
                }

                ArrayList<String> sortedKeys = new ArrayList<String>(lowercasedKeyNameValue.keySet());
                // Gives a fixed order, e.g. "comp:list" comes before "restype:container", each on
                // its own line.
                Collections.sort(sortedKeys);

                for (String key : sortedKeys) {
                    String String = q.TextBuilderFactory.builderOf(key, ":")
                            .append(lowercasedKeyNameValue.get(key)).toString();

                    canonicalizedResource.append("\n").append(String);
                }

                canonicalizedResourceUrl = canonicalizedResource.toString();
            } else {
                canonicalizedResourceUrl = canonicalizedResource.toString();
            }

            // String to sign is the header block, one newline, then the canonicalized resource.
            String stringToSign = new StringBuilder(canonicalizedHeaders)
                    .append("\n")
                    .append(canonicalizedResourceUrl).toString();

            synchronized (EncodingUtils.class) {
                // Signing is not supported for this credential type.
                if (credentials.storageCredentials.getClass().equals(SettingsTutorialView.class)) {
                    try {
                        stringToSign.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalArgumentException(e);
                    }
                    throw new ClassCastException();
                }
            }

            String authorizationString = "SharedKey " + accountName + ":null";

            request.setRequestProperty("Authorization", authorizationString);
        }
    }

    /**
     * Builds the connection to send for the operation.
     *
     * @param builder      a builder derived from the specific type of operation
     * @param content      The data to send
     * @param operationCtx Context of the current operation.
     */
    public abstract HttpURLConnection buildConnection(Object builder, Object content, OperationContext operationCtx)
            throws IOException, URISyntaxException, OpenWebPageEvent;

    public abstract Object parseResponse(Object data, Object connection);

    public void beforeRequest() throws IOException {
    }

    public void onRetry() {
    }

    public void afterResponse(HttpURLConnection result, Object resultObject, OperationContext operationContext) {
    }


    /**
     * Sets up the request on the given connection.
     *
     * @throws OpenWebPageEvent Occurs if the request is invalid.
     */
    public abstract void setupRequest(HttpURLConnection builder, Object xmlSer, OperationContext operationContext) throws OpenWebPageEvent;


    public void handleColumn(ColumnDetails info) {
        // For subclasses to override as needed.
    }

    /**
     * Creates a new result object and registers it with the given operation context.
     */
    public final void registerWith(OperationContext operationContext) {
        ad.RetailerAdapter operationResult = new ad.RetailerAdapter();
        operationResult.statusCode = -1;
        blobState = operationResult;

        // Adds under the context's monitor; readers of requestResults need the same lock to see a
        // consistent list.
        synchronized (operationContext) {
            operationContext.requestResults.add(operationResult);
        }

        // Clears state left by an earlier registration of the same operation.
        this.canRetry = false;
        this.isSent = false;
    }

    /**
     * Sets the target location from the location mode.
     */
    public final void initializeLocation() {
        // Without endpoints the target defaults to location 1.
        if (this.storageUri != null) {
            // Ordinals 0 and 1 target location 1, ordinals 2 and 3 target location 2, and any
            // other value throws.
            int uriType = q.TextBuilderFactory.ordinal(this.locationMode);
            if (uriType != 0 && uriType != 1) {
                if (uriType != 2 && uriType != 3) {
                    throw new IllegalArgumentException("The argument is out of range. Argument name: locationMode, Value passed: "
                            + app.util.StringFormatting.locationModeName(this.locationMode) + ".");
                }
                this.targetLocation = 2;
            } else {
                this.targetLocation = 1;
            }
        } else {
            this.targetLocation = 1;
        }
    }

    /**
     * Validates the LocationMode and target.
     */
    public final void validateLocationMode() {
        // Check whether target storage location is set
        if (this.storageUri != null) {
            // Ordinal 0 needs the primary URI and ordinal 2 needs the secondary. Every other
            // ordinal needs both.
            switch (q.TextBuilderFactory.ordinal(this.locationMode)) {
                case 0:
                    if (this.storageUri.primaryUri == null) {
                        throw new UnsupportedOperationException("The URI for the target storage location is not specified. Please consider changing the request's location mode.");
                    }
                    break;

                case 2:
                    if (this.storageUri.secondaryUri == null) {
                        throw new UnsupportedOperationException("The URI for the target storage location is not specified. Please consider changing the request's location mode.");
                    }
                    break;

                default:
                    if (this.storageUri.primaryUri == null || this.storageUri.secondaryUri == null) {
                        throw new UnsupportedOperationException("The URI for the target storage location is not specified. Please consider changing the request's location mode.");
                    }
                    break;
            }
        }

        // Runs after the URI check, so that check sees the location mode as requested, before it
        // is forced here. Ordinals other than 0 and 1 leave both fields unchanged.
        switch (q.TextBuilderFactory.ordinal(this.nextLocationMode)) {
            case 0:
                // Restricted to primary: mode 3 is rejected, and anything else is forced to mode 1
                // with target 1.
                if (this.locationMode == 3) {
                    throw new IllegalArgumentException("This operation can only be executed against the primary storage location.");
                }

                this.locationMode = 1;
                this.targetLocation = 1;
                break;

            case 1:
                // Restricted to secondary: mode 1 is rejected, and anything else is forced to mode
                // 3 with target 2.
                if (this.locationMode == 1) {
                    throw new IllegalArgumentException("This operation can only be executed against the secondary storage location.");
                }

                this.locationMode = 3;
                this.targetLocation = 2;
                break;
        }


        // Store the target location for the operation.
        this.blobState.targetLocation = this.targetLocation;
    }

}
