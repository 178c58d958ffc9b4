package webapistub;

/*
 * The scanner's endpoints (ScannerApiClient: create a receipt, its image container, the images
 * report and the quick trip survey), the blob storage the images are uploaded to, and the settings
 * lookup of the Amazon order screen (AmazonApiClient getsettingByName) and the shop's order page
 * it opens, part of the web API
 * stand-in (see ApiServer). A created receipt joins the member's "receipts" list that
 * ReceiptEndpoints answers from; its uploaded pictures are kept here and served as its imageUrls.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ScannerEndpoints {

    /** Uploaded blobs by "receiptId/fileName". */
    static final Map<String, byte[]> BLOBS = new ConcurrentHashMap<>();
    /** The settings that getsettingByName knows, by name. */
    static final Map<String, String> SETTINGS = new LinkedHashMap<>();

    static {
        SETTINGS.put("AmazonDefaultUrl", "amazon/orders/{0}");
    }

    private ScannerEndpoints() {
    }

    static ApiServer.Response notFound(String receiptId) {
        return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "The member has no receipt " + receiptId + ".");
    }

    @SuppressWarnings("unchecked")
    static void register(ApiServer server) {
        ApiState state = server.state;

        // createReceipt: a new paper receipt, waiting for its pictures.
        MainEndpoints.authorised(server, "POST", "api/profiles/me/receipts", (member, request) -> {
            Map<String, Object> payload = request.json();
            Map<String, Object> receipt = new LinkedHashMap<>();
            String id = "r-" + UUID.randomUUID().toString().substring(0, 8);
            receipt.put("receiptId", id);
            receipt.put("status", "PROCESSING");
            receipt.put("type", Boolean.TRUE.equals(payload.get("isDigitalReceipt")) ? "DIGITAL RECEIPT" : "PAPER RECEIPT");
            receipt.put("submittedDateTime", ApiState.now());
            receipt.put("imageUrls", new ArrayList<String>());
            receipt.put("deviceMake", payload.get("deviceMake"));
            receipt.put("deviceModel", payload.get("deviceModel"));
            receipt.put("sasToken", "?sv=2020-08-04&sr=c&sp=cw&sig=" + UUID.randomUUID().toString().replace("-", ""));
            ApiState.listOf(member, "receipts").add(receipt);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("receiptId", id);
            out.put("timestamp", receipt.get("submittedDateTime"));
            out.put("status", receipt.get("status"));
            return ApiServer.Response.json(201, out);
        });

        // getImageContainer: where the receipt's pictures go (the container URL) and the SAS token.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/receipts/([^/]+)/image_url", (member, request) -> {
            Map<String, Object> receipt = ReceiptEndpoints.find(member, request.params[0]);
            if (receipt == null) {
                return notFound(request.params[0]);
            }
            // Every receipt has a container; one made before (an e-receipt) gets its token now.
            receipt.putIfAbsent("sasToken", "?sv=2020-08-04&sr=c&sp=cw&sig=" + UUID.randomUUID().toString().replace("-", ""));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("imageUploadUrl", MainEndpoints.base(request) + "receipt-blobs/" + request.params[0]);
            out.put("sasToken", receipt.get("sasToken"));
            return ApiServer.Response.ok(out);
        });

        // The blob storage: a picture PUT to container/fileName with the container's token.
        server.route("PUT", "receipt-blobs/([^/]+)/([^/]+)", request -> {
            for (Map<String, Object> member : state.members.values()) {
                Map<String, Object> receipt = ReceiptEndpoints.find(member, request.params[0]);
                if (receipt != null) {
                    String token = String.valueOf(receipt.get("sasToken"));
                    if (request.query.get("sig") == null || !token.endsWith("sig=" + request.query.get("sig"))) {
                        return ApiServer.Response.error(403, "Signature did not match");
                    }
                    if (request.body.length == 0) {
                        return ApiServer.Response.error(400, "Empty blob");
                    }
                    BLOBS.put(request.params[0] + "/" + request.params[1], request.body);
                    return new ApiServer.Response(201, null, "application/xml");
                }
            }
            return ApiServer.Response.error(404, "The specified container does not exist.");
        });

        // updateReceiptImages: the app reports the pictures it uploaded; each must be in the
        // container, and a picture can be reported once.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/receipts/([^/]+)/images", (member, request) -> {
            Map<String, Object> receipt = ReceiptEndpoints.find(member, request.params[0]);
            if (receipt == null) {
                return notFound(request.params[0]);
            }
            Object images = request.json().get("images");
            if (!(images instanceof List) || ((List<?>) images).isEmpty()) {
                return LauncherEndpoints.status(400, "ERROR_NO_IMAGES", "No images were reported.");
            }
            List<Object> urls = (List<Object>) receipt.get("imageUrls");
            List<String> names = new ArrayList<>();
            for (Object image : (List<Object>) images) {
                String name = String.valueOf(((Map<String, Object>) image).get("imageName"));
                String url = "receipt-uploads/" + request.params[0] + "/" + name;
                if (urls.contains(url)) {
                    return LauncherEndpoints.status(409, "DUPLICATE_FILENAMES", "The image " + name + " was reported before.");
                }
                if (!BLOBS.containsKey(request.params[0] + "/" + name)) {
                    return LauncherEndpoints.status(400, "FILES_NOT_FOUND", "The image " + name + " is not in the container.");
                }
                names.add(url);
            }
            urls.addAll(names);
            receipt.put("images", images);
            // An Amazon order's page stands for its product lines: they are no longer asked for.
            if (Boolean.TRUE.equals(receipt.get("isProductLineRequired"))) {
                receipt.put("isProductLineRequired", false);
                receipt.put("productLinesSubmittedAt", ApiState.now());
            }
            return MainEndpoints.noContent();
        });

        // The uploaded pictures that a scanned receipt's imageUrls link to.
        server.route("GET", "receipt-uploads/([^/]+)/([^/]+)", request -> {
            byte[] blob = BLOBS.get(request.params[0] + "/" + request.params[1]);
            return blob == null ? ApiServer.Response.error(404, "No receipt image " + request.path)
                    : new ApiServer.Response(200, blob, "image/jpeg");
        });

        // completeReceiptSurvey: who paid (one of the household's people, or none given) and how likely they are
        // to recommend the shop (0 to 10); answered once per receipt.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/receipts/([^/]+)/quick_trip_survey", (member, request) -> {
            Map<String, Object> receipt = ReceiptEndpoints.find(member, request.params[0]);
            if (receipt == null) {
                return notFound(request.params[0]);
            }
            Map<String, Object> payload = request.json();
            String payer = LauncherEndpoints.text(payload, "payer");
            // No payer: the member chose "Someone else", or has no household people yet.
            boolean known = payer == null;
            for (Map<String, Object> person : ApiState.listOf(member, "individuals")) {
                known |= String.valueOf(person.get("id")).equals(payer);
            }
            int recommend = ApiState.intOf(payload, "recommend", -1);
            if (!known || recommend < 0 || recommend > 10) {
                return LauncherEndpoints.status(400, "ERROR_INVALID_SURVEY", "The payer or the rating is not valid.");
            }
            if (receipt.get("tripSurvey") != null) {
                return LauncherEndpoints.status(409, "ERROR_SURVEY_COMPLETED", "The survey was answered before.");
            }
            Map<String, Object> survey = new LinkedHashMap<>();
            survey.put("payer", payer);
            survey.put("recommend", recommend);
            survey.put("answeredAt", ApiState.now());
            receipt.put("tripSurvey", survey);
            return MainEndpoints.noContent();
        });

        // The shop's order page that the Amazon capture screen opens (the setting's address with
        // the order number): the order as the shop shows it, from the receipt with that number.
        server.route("GET", "amazon/orders/([^/]+)", request -> {
            for (Map<String, Object> member : state.members.values()) {
                for (Map<String, Object> receipt : ApiState.listOf(member, "receipts")) {
                    if (request.params[0].equals(receipt.get("orderNumber"))) {
                        String date = String.valueOf(receipt.get("receiptDateTime"));
                        String html = "<html><body><h1>Order details</h1>"
                                + "<p>Order # " + receipt.get("orderNumber") + "</p>"
                                + "<p>Ordered on " + (date.length() >= 10 ? date.substring(0, 10) : date) + "</p>"
                                + "<p>Ship to: " + member.get("addressLine1") + ", " + member.get("postcode") + "</p>"
                                + "<p>Order total: " + receipt.get("total") + "</p></body></html>";
                        return new ApiServer.Response(200, html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html");
                    }
                }
            }
            return ApiServer.Response.error(404, "No order " + request.params[0]);
        });

        // getsettingByName: a global setting (with the app's access key), e.g. the Amazon order page.
        server.route("GET", "api/profiles/getsettingByName", request -> {
            if (!LauncherEndpoints.accessKeyGood(state, request)) {
                return LauncherEndpoints.unauthorised();
            }
            String name = request.query.get("settingName");
            String value = SETTINGS.get(name);
            if (value == null) {
                return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "No setting " + name + ".");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("settingName", name);
            out.put("settingValue", value.startsWith("http") ? value : MainEndpoints.base(request) + value);
            return ApiServer.Response.ok(out);
        });
    }
}
