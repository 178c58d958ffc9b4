package webapistub;

/*
 * The dynamic content under dynamic_base_api_url (DynamicTextApiService: tutorials, settings,
 * faq, vouchers, homecarousel, household, ereceiptpopup) and the profile questions' content file
 * (DemographicDynamicApiService, appcontent/demographics/content.json), part of the web API stand-in (see
 * ApiServer). The texts are the seed's "dynamic" section (the pages they link to its "legal" section), the same for every caller; "{base}" in
 * them becomes the base URL the request came in on. The pictures they name under
 * dynamic/images/ are drawn here: a banner in a colour taken from the name, with the name on it.
 */

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class DynamicEndpoints {

    private DynamicEndpoints() {
    }

    /** A copy of the content with "{base}" in every string replaced. */
    @SuppressWarnings("unchecked")
    static Object withBase(Object content, String base) {
        if (content instanceof String) {
            return ((String) content).replace("{base}", base);
        }
        if (content instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) content).forEach((k, v) -> copy.put(k, withBase(v, base)));
            return copy;
        }
        if (content instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) content) {
                copy.add(withBase(item, base));
            }
            return copy;
        }
        return content;
    }

    /** A PNG banner for the picture name: width x height from "_WxH" in the name, else 720x360. */
    static byte[] picture(String name) throws Exception {
        int width = 720;
        int height = 360;
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("_(\\d{2,4})x(\\d{2,4})").matcher(name);
        if (size.find()) {
            width = Math.min(2048, Integer.parseInt(size.group(1)));
            height = Math.min(2048, Integer.parseInt(size.group(2)));
        }
        float hue = (name.hashCode() & 0xffff) / 65535f;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, height / 8)));
        String label = name.replaceAll("\\.[a-z]+$", "").replaceAll("_\\d+x\\d+", "").replace('_', ' ').replace('-', ' ');
        int textWidth = g.getFontMetrics().stringWidth(label);
        g.drawString(label, Math.max(8, (width - textWidth) / 2), height / 2 + g.getFontMetrics().getAscent() / 3);
        g.dispose();
        return png(image);
    }

    /** The drawn image as PNG bytes. */
    static byte[] png(BufferedImage image) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // DynamicTextApiService: one content file each, no headers needed.
        server.route("GET", "dynamic/(tutorials|settings|faq|vouchers|homecarousel|household|ereceiptpopup)", request -> {
            Map<String, Object> dynamic = state.section("dynamic");
            Object content = dynamic == null ? null : dynamic.get(request.params[0]);
            if (content == null) {
                return ApiServer.Response.error(404, "No content " + request.params[0]);
            }
            return ApiServer.Response.ok(withBase(content, MainEndpoints.base(request)));
        });

        // DemographicDynamicApiService: the profile questions' content file (the seed's "dynamic": "demographics").
        server.route("GET", "appcontent/demographics/content\\.json", request -> {
            Map<String, Object> dynamic = state.section("dynamic");
            Object content = dynamic == null ? null : dynamic.get("demographics");
            return content == null ? ApiServer.Response.error(404, "No content demographics")
                    : ApiServer.Response.ok(content);
        });

        // The web pages the content links to (terms, privacy, tips): the seed's "legal" texts.
        server.route("GET", "dynamic/legal/([a-z]+)\\.html", request -> {
            Map<String, Object> legal = state.section("legal");
            Object page = legal == null ? null : legal.get(request.params[0]);
            return page == null ? ApiServer.Response.error(404, "No page " + request.params[0])
                    : new ApiServer.Response(200, String.valueOf(page), "text/html; charset=utf-8");
        });

        // The pictures the content names (banners, icons, tutorial images).
        System.setProperty("java.awt.headless", "true");
        server.route("GET", "dynamic/images/([A-Za-z0-9_.-]+\\.png)",
                request -> new ApiServer.Response(200, picture(request.params[0]), "image/png"));
    }
}
