package webapistub;

/*
 * The receipt endpoints (ReceiptApiClient: the member's receipts, one receipt, its challenge) and
 * the receipt images they link to, part of the web API stand-in (see ApiServer). A member's
 * receipts are its "receipts" list (seed.json, and what the scanner's upload adds); each answer
 * is computed from that list. A receipt's images are drawn here: a paper slip with the shop, the
 * date and the total, so the app has a picture to show full screen.
 */

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


public final class ReceiptEndpoints {

    /** The receipt's fields as the app's Receipt model names them. */
    static final List<String> FIELDS = Arrays.asList("receiptId", "shopName", "total", "points", "bonus",
            "surveyPoints", "status", "reason", "reasonDescription", "type", "receiptDateTime", "challengeable",
            "imageUrls", "orderNumber", "productLineBonus", "submittedDateTime", "isProductLineRequired");
    /** The statuses a receipt can be challenged from. */
    static final List<String> CHALLENGEABLE_STATES = Arrays.asList("REJECTED", "APPROVED");

    private ReceiptEndpoints() {
    }

    /** The stored receipt with this id, or null. */
    static Map<String, Object> find(Map<String, Object> member, String receiptId) {
        for (Map<String, Object> receipt : ApiState.listOf(member, "receipts")) {
            if (receiptId.equals(receipt.get("receiptId"))) {
                return receipt;
            }
        }
        return null;
    }

    /**
     * A stored receipt as the API answers it: every field present (counts 0, flags false when
     * missing), image paths made into URLs on the base the request came in on.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(Map<String, Object> receipt, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : FIELDS) {
            out.put(field, receipt.get(field));
        }
        for (String count : Arrays.asList("points", "bonus", "surveyPoints", "productLineBonus")) {
            out.put(count, ApiState.intOf(receipt, count, 0));
        }
        out.put("status", receipt.getOrDefault("status", "PROCESSING"));
        out.put("challengeable", Boolean.TRUE.equals(receipt.get("challengeable")));
        out.put("isProductLineRequired", Boolean.TRUE.equals(receipt.get("isProductLineRequired")));
        List<String> urls = new ArrayList<>();
        if (receipt.get("imageUrls") instanceof List) {
            for (Object path : (List<Object>) receipt.get("imageUrls")) {
                String url = String.valueOf(path);
                urls.add(url.startsWith("http") ? url : base + url);
            }
        }
        out.put("imageUrls", urls);
        return out;
    }

    /**
     * The member's receipts, newest submission first, that match the query: receiptType a
     * comma-separated list of types, filtername=ShopName with filtervalue a part of the shop name
     * (case ignored); then the page of offset and numberOfItems.
     */
    static List<Map<String, Object>> receipts(Map<String, Object> member, ApiServer.Request request) {
        String types = request.query.get("receiptType");
        List<String> wanted = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        String shop = "ShopName".equalsIgnoreCase(request.query.get("filtername")) ? request.query.get("filtervalue") : null;
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> receipt : ApiState.listOf(member, "receipts")) {
            if (wanted != null && !wanted.contains(String.valueOf(receipt.get("type")))) {
                continue;
            }
            if (shop != null && !String.valueOf(receipt.get("shopName")).toLowerCase(Locale.ROOT)
                    .contains(shop.toLowerCase(Locale.ROOT))) {
                continue;
            }
            matching.add(answer(receipt, MainEndpoints.base(request)));
        }
        matching.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("submittedDateTime"))).reversed());
        return MainEndpoints.page(matching, request);
    }

    /** A receipt image: a white slip with the shop, the purchase date, the total and the page. */
    static byte[] slip(Map<String, Object> receipt, int page) throws Exception {
        int width = 360;
        int height = 640;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x55, 0x5b, 0x66));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(30, 20, width - 60, height - 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(String.valueOf(receipt.get("shopName")), 50, 80);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 18));
        String date = String.valueOf(receipt.get("receiptDateTime"));
        g.drawString(date.length() >= 10 ? date.substring(0, 10) : date, 50, 120);
        for (int line = 0; line < 8; line++) {
            g.drawString("item " + (line + 1) + " ..........", 50, 180 + line * 32);
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString("TOTAL " + receipt.get("total"), 50, 470);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 16));
        g.drawString("page " + page, 50, height - 50);
        g.dispose();
        return DynamicEndpoints.png(image);
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // ReceiptApiClient getReceipts / getFilterReceipts: a page of the member's receipts.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/receipts",
                (member, request) -> ApiServer.Response.ok(receipts(member, request)));

        // ReceiptApiClient getReceipt: one receipt.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/receipts/([^/]+)", (member, request) -> {
            Map<String, Object> receipt = find(member, request.params[0]);
            return receipt == null
                    ? LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "The member has no receipt " + request.params[0] + ".")
                    : ApiServer.Response.ok(answer(receipt, MainEndpoints.base(request)));
        });

        // ReceiptApiClient challengeReceipt: the member disputes the outcome with a reason; the
        // receipt goes back under review and can't be challenged again.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/receipts/([^/]+)/status", (member, request) -> {
            Map<String, Object> receipt = find(member, request.params[0]);
            if (receipt == null) {
                return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "The member has no receipt " + request.params[0] + ".");
            }
            String reason = LauncherEndpoints.text(request.json(), "reason");
            if (reason == null || reason.isEmpty()) {
                return LauncherEndpoints.status(400, "ERROR_REASON_REQUIRED", "A challenge needs a reason.");
            }
            if (!Boolean.TRUE.equals(receipt.get("challengeable"))
                    || !CHALLENGEABLE_STATES.contains(String.valueOf(receipt.get("status")))) {
                return LauncherEndpoints.status(409, "ERROR_NOT_CHALLENGEABLE", "This receipt can't be challenged.");
            }
            receipt.put("status", "UNDER_REVIEW");
            receipt.put("challengeable", false);
            receipt.put("challengeReason", reason);
            receipt.put("challengedAt", ApiState.now());
            return MainEndpoints.noContent();
        });

        // The receipt images that imageUrls link to (loaded by the image view, without headers).
        server.route("GET", "receipt-images/(.+)-(\\d+)\\.png", request -> {
            for (Map<String, Object> member : state.members.values()) {
                Map<String, Object> receipt = find(member, request.params[0]);
                if (receipt != null && receipt.get("imageUrls") instanceof List
                        && ((List<?>) receipt.get("imageUrls")).contains(request.path)) {
                    return new ApiServer.Response(200, slip(receipt, Integer.parseInt(request.params[1])), "image/png");
                }
            }
            return ApiServer.Response.error(404, "No receipt image " + request.path);
        });
    }
}
