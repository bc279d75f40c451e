/*
 * Holds the TLS settings for the CIO client: an optional trust manager, a random-algorithm name
 * and the allowed cipher suites.
 */
package io.ktor.client.engine.cio

import io.ktor.network.tls.CIOCipherSuites
import io.ktor.network.tls.CipherSuite
import javax.net.ssl.X509TrustManager

class HttpsConfig {
    var trustManager: X509TrustManager? = null

    var randomAlgorithm: String = a
    /**
     * The default is the full CIOCipherSuites supported list.
     */
    var cipherSuites: List<CipherSuite> = CIOCipherSuites.SupportedSuites
}
