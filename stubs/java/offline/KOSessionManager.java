/*
 * Stand-in for the offline-activation SDK that SessionState.getKOSessionManager() hands out
 * (offLineActivateUser(code, pin), its result and its error), a second SDK surface that only one
 * product flavour's QR activation uses. That SDK is not served to this product: every code is
 * refused as by an unavailable service.
 */
package offline;

import java.net.URL;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class KOSessionManager {

    public Outcome offLineActivateUser(String activationCode, String pin) {
        return new Outcome(new OfflineActivationError("offline activation is not available", 503));
    }

    /** The activated user, as the callers read it. */
    public interface ActivateUserResult {
        Object getUserId();

        URL getHost();

        Map<String, String> getUserProperties();
    }

    public static final class OfflineActivationError {
        public final String msg;
        public final int code;

        OfflineActivationError(String msg, int code) {
            this.msg = msg;
            this.code = code;
        }
    }

    /** Either an activated user or an error; this stand-in only ever holds an error. */
    public static final class Outcome {
        private final OfflineActivationError error;

        Outcome(OfflineActivationError error) {
            this.error = error;
        }

        public <R> R fold(Function1<? super ActivateUserResult, ? extends R> onSuccess,
                          Function1<? super OfflineActivationError, ? extends R> onFailure) {
            return onFailure.invoke(error);
        }
    }
}
