package host;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a phone's web view engine does with its page, which Robolectric's WebView does not: reads
 * the page at the address the app loaded (only pages of this machine, the API stand-in's), shows
 * its text, and follows a link that a finger taps. As on a phone, each navigation the page starts
 * (a tapped link, a page that sends itself on with a refresh) is first offered to the app's
 * WebViewClient (shouldOverrideUrlLoading), and loaded only when the client does not take it.
 */
public final class WebPages {

    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern REFRESH = Pattern.compile(
            "<meta\\s+http-equiv=\"refresh\"\\s+content=\"\\d+;\\s*url=([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private WebPages() {
    }

    /** The HTML of the page the web view shows ("" when it has none or it is not on this machine). */
    public static String html(WebView view) {
        String url = view.getUrl();
        return url == null ? "" : fetch(url);
    }

    /** The page's text as a person reads it; links in [brackets]. */
    public static String text(WebView view) {
        String html = html(view).replaceAll("(?is)<head>.*?</head>", " ")
                .replaceAll("(?is)<a\\s[^>]*>(.*?)</a>", "[$1]");
        return unescape(html.replaceAll("<[^>]*>", " ")).replaceAll("\\s+", " ").trim();
    }

    /** A finger taps the link that shows TEXT on the page. */
    public static void tap(WebView view, String text) {
        Matcher link = LINK.matcher(html(view));
        while (link.find()) {
            if (unescape(link.group(2).replaceAll("<[^>]*>", "")).trim().equals(text)) {
                navigate(view, URI.create(view.getUrl()).resolve(unescape(link.group(1))).toString(), true);
                return;
            }
        }
        throw new IllegalArgumentException("No link " + text + " on the page " + view.getUrl());
    }

    private static void navigate(WebView view, String url, boolean gesture) {
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        if (client != null && client.shouldOverrideUrlLoading(view, request(url, gesture))) {
            return;
        }
        view.loadUrl(url);
        Matcher refresh = REFRESH.matcher(fetch(url));
        if (refresh.find()) {
            navigate(view, URI.create(url).resolve(unescape(refresh.group(1))).toString(), false);
        }
    }

    private static WebResourceRequest request(String url, boolean gesture) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return gesture;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String fetch(String url) {
        try {
            URL address = new URL(url);
            if (!"localhost".equals(address.getHost()) && !"127.0.0.1".equals(address.getHost())) {
                return ""; // no network here: only the stand-in's pages can be had
            }
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream body = in) {
                    body.transferTo(out);
                }
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
