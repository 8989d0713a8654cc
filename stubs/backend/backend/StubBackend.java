package backend;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in backend: the app's REST API (/api/v1, /api/v2) and its shop (index.php, account.php) cannot
 * be had here, so this one HTTPS server answers them all, in the test JVM, from state kept in memory.
 * The host names come from the hosts file (-Djdk.net.hosts.file, stubs/hosts), which points them at the
 * address it gives; a certificate for them is made at run time and written as the trust store
 * (-Djavax.net.ssl.trustStore). Requests are routed by path, since host names vary between call sites.
 */
public final class StubBackend {
    private static final String STARTED = "stub.started"; // JVM-wide: a second class loader starts no second server

    public static synchronized void ensureStarted() throws Exception {
        if (System.getProperty(STARTED) != null) return;
        Path hosts = Path.of(System.getProperty("jdk.net.hosts.file", "stubs/hosts"));
        List<String> names = new ArrayList<>();
        String address = "127.0.0.1";
        for (String line : Files.readAllLines(hosts)) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            if (f.length < 2) continue;
            address = f[0];
            for (int i = 1; i < f.length; i++) names.add(f[i]);
        }
        HeldCertificate.Builder cb = new HeldCertificate.Builder().commonName("stub backend");
        for (String n : names) cb.addSubjectAlternativeName(n);
        HeldCertificate cert = cb.build();

        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        if (trustStore != null) { // must exist before the app builds its OkHttpClient
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("stub-backend", cert.certificate());
            Files.createDirectories(Path.of(trustStore).toAbsolutePath().getParent());
            try (OutputStream out = new FileOutputStream(trustStore)) {
                ks.store(out, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
            }
        }

        MockWebServer server = new MockWebServer();
        server.useHttps(serverSocketFactory(cert), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // A network round trip's delay: as on a device, a screen is laid out before its answers arrive.
                return route(Req.of(r)).setHeadersDelay(80, TimeUnit.MILLISECONDS);
            }
        });
        server.start(InetAddress.getByName(address), 443);
        System.setProperty(STARTED, address);
        System.out.println("stub backend on " + address + ":443 for " + names.size() + " host names");
    }

    /** REST API under /api/, the shop's PHP entry points, and the files the backend stores or serves. */
    static MockResponse route(Req q) {
        try {
            if (q.path.startsWith("/api/")) return Rest.handle(q);
            if (q.path.endsWith(".php") || q.query.containsKey("ctl") || q.path.startsWith("/wap/")) return Shop.handle(q);
            return Rest.file(q);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /**
     * Server TLS from a private Conscrypt provider: under Robolectric (Conscrypt inserted as provider #1),
     * the JDK's own TLS fails on Java 17 at its first handshake.
     */
    static SSLSocketFactory serverSocketFactory(HeldCertificate cert) throws Exception {
        HandshakeCertificates hc = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(new KeyManager[] {hc.keyManager()}, new TrustManager[] {hc.trustManager()}, null);
        return ctx.getSocketFactory();
    }
}
