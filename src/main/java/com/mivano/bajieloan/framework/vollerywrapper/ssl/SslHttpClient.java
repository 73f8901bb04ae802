/*
 * Apache HTTP client whose https connections accept only the certificate supplied at construction,
 * on the given port. The certificate stream is read when the connection manager is built, not in
 * the constructor.
 */
package com.mivano.bajieloan.framework.vollerywrapper.ssl;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

/**
 * HttpClient 只信任给定的证书 (https 使用给定端口)
 */
public class SslHttpClient extends DefaultHttpClient {
    private final InputStream certificate;
    private final String keyStorePassword;
    private final int httpsPort;

    public SslHttpClient(InputStream certificate, String keyStorePassword, int httpsPort) {
        this.certificate = certificate;
        this.keyStorePassword = keyStorePassword;
        this.httpsPort = httpsPort;
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store, so the single entry added next is
            // the only trusted certificate.
            trustStore.load(null, keyStorePassword.toCharArray());
            trustStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(certificate));
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("https", new SSLSocketFactory(trustStore), httpsPort));
            // Only https is registered, and SingleClientConnManager keeps one connection at a
            // time.
            return new SingleClientConnManager(getParams(), registry);
        } catch (Exception e) {
            // Any setup failure, such as an unreadable certificate, surfaces as an unchecked
            // exception from the client.
            throw new IllegalStateException(e);
        }
    }
}
