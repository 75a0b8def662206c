package setup

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Security

/**
 * Security provider set-up at start: the platform's trimmed "BC" provider is replaced by the full
 * Bouncy Castle provider.
 */
object ProviderSetup {
    fun init() {
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.addProvider(BouncyCastleProvider())
    }
}
