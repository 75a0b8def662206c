/*
 * Stand-in for the vendor's server behind the security SDK: it issues one-time activation codes,
 * queues transactions and admin messages for a user (pushed to the app when that user is logged
 * in), holds the app versions for update checks and sets device properties. It works on the
 * engine's state file, in the app's process or from the command line (main).
 */
package engine;

import com.selrira.wrapper.events.PropertyType;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public final class Server {

    static final long CODE_VALIDITY_MILLIS = 15 * 60 * 1000;

    public record IssuedCode(String code, long expiresAtMillis) {
    }

    private Server() {
    }

    public static IssuedCode issueActivationCode(String tenantId, String userId) {
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            code.append(random.nextInt(10));
        }
        IssuedCode issued = new IssuedCode(code.toString(), Engine.now() + CODE_VALIDITY_MILLIS);
        return Engine.change(state -> {
            state.getJSONObject("server").getJSONArray("codes").put(new JSONObject().put("tenantId", tenantId)
                    .put("userId", userId).put("code", issued.code()).put("expires", issued.expiresAtMillis()));
            return issued;
        });
    }

    public static void queueTransaction(String userId, String text, int timeoutSeconds) {
        queue("transaction", userId, text, timeoutSeconds);
    }

    public static void queueMessage(String userId, String text) {
        queue("message", userId, text, 0);
    }

    private static void queue(String type, String userId, String text, int timeoutSeconds) {
        Engine.change(state -> state.getJSONObject("server").getJSONArray("queue").put(new JSONObject().put("type", type)
                .put("userId", userId).put("text", text).put("timeoutSeconds", timeoutSeconds)));
    }

    /** An app older than minVersion must update, one older than latestVersion may. */
    public static void configureUpdate(String minVersion, String latestVersion, String updateUrl, String infoUrl, int expiresInSeconds) {
        Engine.change(state -> state.getJSONObject("server").put("update", new JSONObject().put("minVersion", minVersion)
                .put("latestVersion", latestVersion).put("updateUrl", updateUrl).put("infoUrl", infoUrl)
                .put("expiresInSeconds", expiresInSeconds)));
    }

    /** Sets a device property the app reads through the SDK (e.g. KS.PinScreenPopup false). */
    public static void setProperty(String key, String value) {
        Engine.change(state -> state.getJSONObject("properties").put("DEVICE/" + key,
                Engine.property(PropertyType.UTF8_STRING, value.getBytes(StandardCharsets.UTF_8))));
    }

    /** Moves the clock the engine and the server share (code expiry, OTP time step); the next push goes out. */
    public static void advanceClock(long seconds) {
        Engine.clockOffsetMillis += seconds * 1000;
        Engine.change(state -> null);
    }

    /**
     * engine.Server STATE_FILE issue TENANT USER | transaction USER TIMEOUT_SECONDS TEXT |
     * message USER TEXT | update MIN_VERSION LATEST_VERSION UPDATE_URL INFO_URL EXPIRES_IN_SECONDS |
     * property KEY VALUE
     */
    public static void main(String[] args) {
        Engine.file = new File(args[0]);
        switch (args[1]) {
            case "issue" -> {
                IssuedCode issued = issueActivationCode(args[2], args[3]);
                System.out.println(issued.code() + " valid until " + new java.util.Date(issued.expiresAtMillis()));
            }
            case "transaction" -> queueTransaction(args[2], args[4], Integer.parseInt(args[3]));
            case "message" -> queueMessage(args[2], args[3]);
            case "update" -> configureUpdate(args[2], args[3], args[4], args[5], Integer.parseInt(args[6]));
            case "property" -> setProperty(args[2], args[3]);
            default -> throw new IllegalArgumentException(args[1]);
        }
    }
}
