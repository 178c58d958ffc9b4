package addressstub;

/*
 * Stand-in for the outside address lookup service that the app's PostcodeService calls at its
 * fixed addresses (api.addressy.com: Capture/Interactive/Find and Retrieve; and
 * services.postcodeanywhere.co.uk: PostcodeAnywhere/Interactive/RetrieveById), which can't be had
 * here. It is a small HTTPS server on 127.0.0.1:443 that looks the addresses up in its own data
 * file, stubs/addressstub/addresses.txt. The run reaches it through its settings, not through a
 * change to those addresses: the test JVM resolves the two host names to 127.0.0.1 with the hosts
 * file stubs/addressstub/hosts (-Djdk.net.hosts.file) and trusts this server's certificate
 * (server.p12, for both names) through the test trust store truststore.p12
 * (-Djavax.net.ssl.trustStore); both are set in pom.xml's surefire argLine.
 *
 * Answers, in the service's JSON shapes:
 *  - Find with Text (no Container): a postcode it knows gives one item of Type "Postcode" (its Id
 *    is the container of the addresses); other text gives the addresses whose lines contain it
 *    (Type "Address"); nothing found gives no items.
 *  - Find with Container: the addresses of that postcode (Type "Address").
 *  - Retrieve with Id: the full address in Items, or an error item (Error 1001) for an unknown Id.
 *  - RetrieveById: the same as a bare list.
 * A request without a Key is refused with error 2 ("Unknown key"), as the service does.
 */

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AddressService {

    public static final int PORT = 443;
    static final String DIR = System.getProperty("addressstub.dir", "stubs/addressstub");
    static final String PASSWORD = "standin";
    static final ObjectMapper JSON = new ObjectMapper();

    private static HttpsServer server;

    /** One line of the data file. */
    static final class Entry {
        String id, company, building, line1, line2, town, county, postcode;

        String compactPostcode() {
            return compact(postcode);
        }
    }

    final List<Entry> entries = new ArrayList<>();

    AddressService(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            Entry e = new Entry();
            e.id = f[0];
            e.company = f[1];
            e.building = f[2];
            e.line1 = f[3];
            e.line2 = f[4];
            e.town = f[5];
            e.county = f[6];
            e.postcode = f[7];
            entries.add(e);
        }
    }

    static String compact(String text) {
        return text == null ? "" : text.replace(" ", "").toUpperCase(Locale.UK);
    }

    private static Thread waiting;

    /**
     * Starts the stand-in once per process. When the port is taken (another test run on this
     * machine serves the same data from the same file), that one answers meanwhile and this
     * process takes the port over as soon as it is free.
     */
    public static synchronized void start() {
        if (server != null || waiting != null) {
            return;
        }
        if (!tryStart()) {
            System.out.println("addressstub: port " + PORT + " is in use; the address service running there answers until it is free");
            waiting = new Thread(() -> {
                while (!tryStart()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "addressstub-waiting");
            waiting.setDaemon(true);
            waiting.start();
        }
    }

    /** Binds the port and serves; false when the port is taken. */
    static synchronized boolean tryStart() {
        if (server != null) {
            return true;
        }
        try {
            AddressService service = new AddressService(new File(DIR, "addresses.txt"));
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS sets up its named groups once, with the first EC provider; under the
            // test runner that is Conscrypt, which cannot give them: set them up without it.
            java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
            int at = java.util.Arrays.asList(java.security.Security.getProviders()).indexOf(conscrypt) + 1;
            if (conscrypt != null) {
                java.security.Security.removeProvider("Conscrypt");
            }
            try {
                tls.createSSLEngine();
            } finally {
                if (conscrypt != null) {
                    java.security.Security.insertProviderAt(conscrypt, at);
                }
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.setExecutor(Executors.newFixedThreadPool(2));
            https.createContext("/", webapistub.ApiServer.counted(service::dispatch));
            https.start();
            server = https;
            return true;
        } catch (java.net.BindException e) {
            return false;
        } catch (Exception e) {
            throw new IllegalStateException("The address service stand-in did not start", e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Object body;
        if (query.get("Key") == null || query.get("Key").isEmpty()) {
            body = items(error("2", "Unknown key", "The key you are using to access the service was not found.",
                    "Please check that the key is correct."));
        } else if (path.endsWith("/Capture/Interactive/Find/v1.10/json3.ws")) {
            body = items(find(query.get("Text"), query.get("Container")));
        } else if (path.endsWith("/Capture/Interactive/Retrieve/v1.00/json3.ws")) {
            body = items(retrieve(query.get("Id")));
        } else if (path.endsWith("/PostcodeAnywhere/Interactive/RetrieveById/v1.00/json.ws")) {
            body = retrieve(query.get("Id"));
        } else {
            byte[] bytes = ("No service at " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> items(List<Map<String, Object>> items) {
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("Items", items);
        return wrapper;
    }

    static List<Map<String, Object>> error(String code, String description, String cause, String resolution) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("Error", code);
        error.put("Description", description);
        error.put("Cause", cause);
        error.put("Resolution", resolution);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(error);
        return list;
    }

    static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : ", ").append(part);
            }
        }
        return text.toString();
    }

    Map<String, Object> located(Entry e) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Id", e.id);
        item.put("Type", "Address");
        item.put("Text", join(e.company, e.building, e.line1, e.line2));
        item.put("Highlight", "");
        item.put("Description", join(e.town, e.postcode));
        return item;
    }

    List<Map<String, Object>> find(String text, String container) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (container != null && !container.isEmpty()) {
            String postcode = container.startsWith("PC-") ? container.substring(3) : "";
            for (Entry e : entries) {
                if (e.compactPostcode().equals(postcode)) {
                    found.add(located(e));
                }
            }
            return found;
        }
        String wanted = compact(text);
        if (wanted.isEmpty()) {
            return found;
        }
        Entry first = null;
        int count = 0;
        for (Entry e : entries) {
            if (e.compactPostcode().equals(wanted)) {
                first = first == null ? e : first;
                count++;
            }
        }
        if (first != null) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Id", "PC-" + first.compactPostcode());
            item.put("Type", "Postcode");
            item.put("Text", first.postcode);
            item.put("Highlight", "0-" + first.postcode.length());
            item.put("Description", first.town + " - " + count + " Addresses");
            found.add(item);
            return found;
        }
        String words = text.trim().toLowerCase(Locale.UK);
        for (Entry e : entries) {
            if (join(e.company, e.building, e.line1, e.line2, e.town).toLowerCase(Locale.UK).contains(words)) {
                found.add(located(e));
            }
        }
        return found;
    }

    List<Map<String, Object>> retrieve(String id) {
        for (Entry e : entries) {
            if (e.id.equals(id)) {
                Map<String, Object> full = new LinkedHashMap<>();
                full.put("Id", e.id);
                full.put("Company", e.company);
                full.put("BuildingName", e.building);
                // The lines as the service fills them: the building (if any) first.
                List<String> lines = new ArrayList<>();
                for (String line : new String[] {e.building, e.line1, e.line2}) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
                for (int i = 0; i < 4; i++) {
                    full.put("Line" + (i + 1), i < lines.size() ? lines.get(i) : "");
                }
                full.put("District", e.town);
                full.put("City", e.county);
                full.put("PostalCode", e.postcode);
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(full);
                return list;
            }
        }
        return error("1001", "Id Invalid", "The Id parameter supplied was invalid.", "Try again, using only IDs from the Find services.");
    }
}
