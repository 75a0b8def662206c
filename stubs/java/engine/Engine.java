/*
 * Stand-in for the vendor's native security SDK (the engine behind com.selrira.wrapper.NativeInterface)
 * and, in Server.java, for the vendor's server. A small JVM engine: it keeps users (salted PBKDF2 PIN
 * hash, retry counter, OTP secret), properties, the push token and data entries in a JSON file in
 * the app's files folder, and computes every answer from the request and that state. Events go back
 * through AbstractNativeInterface.onEvent; an answer to a request carries the request as its event
 * pointer, so a posted request gets it through its Future.
 */
package engine;

import com.selrira.wrapper.AbstractNativeInterface;
import com.selrira.wrapper.events.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class Engine {

    public static final String STATE_FILE = "sdk-engine.json";
    public static final String SDK_VERSION = "1.0.0-standin";
    /** Whether a transaction asks for the PIN on the app's PIN screen; on unless the server turns it off. */
    static final String PIN_SCREEN = "DEVICE/KS.PinScreenPopup";
    static final int MAX_RETRIES = 3;
    static final int OTP_STEP_SECONDS = 30;
    /** The server pushes the next queued item this long after the last one ended, when the app is back. */
    static final int NEXT_PUSH_SECONDS = 2;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "engine-timer");
        thread.setDaemon(true);
        return thread;
    });

    static File file;
    static long clockOffsetMillis;
    private static final List<EventFrameworkEvent> outbox = new ArrayList<>();
    private static boolean started;
    private static boolean suspended;
    private static boolean changingPin;
    private static String locale;
    private static AppVersion appVersion;
    private static UserIdentifier session;
    private static UserIdentifier unlocked; // the user whose PIN an offline OTP request proved, until a restart
    private static Flow flow;
    private static boolean activated; // the login after an activation is the app's own, not the user's

    /** A transaction or admin message from the server queue, on its way through the app. */
    private static final class Flow {
        final JSONObject item;
        int stage; // 0 banner sent, 1 confirmation requested, 2 PIN requested
        ScheduledFuture<?> timeout;
        long deadline; // on the engine's clock, which Server.advanceClock moves

        Flow(JSONObject item) {
            this.item = item;
        }

        boolean isTransaction() {
            return "transaction".equals(item.optString("type"));
        }
    }

    private Engine() {
    }

    public static synchronized void init(File stateFile) {
        file = stateFile;
        clockOffsetMillis = 0;
        started = suspended = changingPin = activated = false;
        session = unlocked = null;
        endFlow();
    }

    public static synchronized void handle(EventFrameworkEvent request) {
        JSONObject state = load();
        EventFrameworkEvent answer;
        try {
            answer = answer(state, request);
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        save(state);
        if (answer != null) {
            answer.setEventPointer(request);
            AbstractNativeInterface.onEvent(answer);
        }
        flush();
    }

    public static synchronized StatusType resume() {
        suspended = false;
        change(state -> null);
        return status();
    }

    public static synchronized void suspend() {
        suspended = true;
    }

    public static synchronized StatusType status() {
        return started ? StatusType.OK : StatusType.NOT_DETERMINED;
    }

    interface Change<T> {
        T apply(JSONObject state) throws JSONException;
    }

    /** Changes the stored state (the server's part too), then sends what became due. */
    static synchronized <T> T change(Change<T> change) {
        JSONObject state = load();
        T result;
        try {
            result = change.apply(state);
            if (flow != null && flow.timeout != null && now() >= flow.deadline) {
                finish(state, StatusType.USER_CONFIRMATION_TIMEOUT);
            }
            deliverQueued(state);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save(state);
        flush();
        return result;
    }

    static long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private static EventFrameworkEvent answer(JSONObject state, EventFrameworkEvent request)
            throws JSONException, GeneralSecurityException {
        JSONObject data = state.getJSONObject("data");
        JSONObject properties = state.getJSONObject("properties");
        // data entries, properties and the push token work before the start
        if (request instanceof GetDataEntryEvent e) {
            return data.has(e.getKey())
                    ? new GetDataEntryResultEvent(DataModelRequestStatus.SUCCESS, data.getString(e.getKey()))
                    : new GetDataEntryResultEvent(DataModelRequestStatus.NOT_FOUND, "");
        }
        if (request instanceof SetDataEntryEvent e) {
            data.put(e.getKey(), e.getValue());
            return new SetDataEntryResultEvent(DataModelRequestStatus.SUCCESS);
        }
        if (request instanceof SetPropertyEvent e) {
            if (e.getKey() == null || e.getValue() == null) {
                return new SetPropertyResultEvent(StatusType.INVALID_PARAMETER);
            }
            String key = propertyKey(e.getOwnerType(), e.getKey());
            if (key == null) {
                return new SetPropertyResultEvent(StatusType.INVALID_STATE);
            }
            properties.put(key, property(e.getPropertyType(), e.getValue()));
            return new SetPropertyResultEvent(StatusType.OK);
        }
        if (request instanceof GetPropertyEvent e) {
            String key = propertyKey(e.getOwnerType(), e.getKey());
            JSONObject property = key == null ? null : properties.optJSONObject(key);
            if (property == null) {
                return new GetPropertyResultEvent(key == null ? StatusType.INVALID_STATE : StatusType.PROPERTY_NOT_EXISTS, new byte[0]);
            }
            return new GetPropertyResultEvent(StatusType.OK, Base64.getDecoder().decode(property.getString("value")));
        }
        if (request instanceof SetPushTokenEvent e) {
            String token = e.getPushToken();
            if (token == null || token.substring(token.indexOf(':') + 1).isEmpty()) {
                return new SetPushTokenResultEvent(StatusType.INVALID_PARAMETER);
            }
            state.put("pushToken", token);
            return new SetPushTokenResultEvent(StatusType.OK);
        }
        if (request instanceof StartEvent e) {
            return start(state, e.getLocale(), e.getVersion(), false);
        }
        if (request instanceof RestartEvent e) {
            return start(state, e.getLocale(), e.getVersion(), true);
        }
        if (!started) {
            return new InvalidStateEvent();
        }
        if (request instanceof GetInformationEvent) {
            return new GetInformationResultEvent(appVersion, SDK_VERSION, state.getString("serial"), locale);
        }
        if (request instanceof ActivateEvent e) {
            return new ActivationResultEvent(activate(state, e.getUserIdentifier(), e.getActivationCode(), e.getPin(), true));
        }
        if (request instanceof AddUserEvent e) {
            return new AddUserResultEvent(activate(state, e.getUserIdentifier(), e.getActivationCode(), e.getPin(), false));
        }
        if (request instanceof LoginEvent e) {
            JSONObject user = findUser(state, e.getUserIdentifier());
            if (user == null) {
                return new LoginResultEvent(StatusType.UNKNOWN_USER, e.getUserIdentifier(), null, 0);
            }
            if (!verifyPin(user, e.getPin())) {
                return new LoginResultEvent(StatusType.PIN_INCORRECT, identifier(user), null, user.getInt("retries"));
            }
            // the server's update entry: an optional update logs in, a mandatory one stops here
            StatusType update = updateStatus(state.getJSONObject("server").optJSONObject("update"));
            if (update == StatusType.UPDATE_NECESSARY) {
                activated = false;
                return new LoginResultEvent(update, identifier(user), null, MAX_RETRIES);
            }
            session = identifier(user);
            if (!activated) {
                deliverQueued(state);
            }
            activated = false;
            return new LoginResultEvent(update == StatusType.OK ? StatusType.SUCCESS : update, session, otp(user, new byte[0]), MAX_RETRIES);
        }
        if (request instanceof GenerateOtpEvent e) {
            JSONObject user = e.getUserIdentifier() != null ? findUser(state, e.getUserIdentifier())
                    : session != null ? sessionUser(state) : findUser(state, unlocked);
            if (user == null) {
                return new GenerateOtpResultEvent(StatusType.NO_APP_USER, null, 0);
            }
            if (e.getPin() != null && !verifyPin(user, e.getPin())) {
                int left = user.getInt("retries");
                return new GenerateOtpResultEvent(left > 0 ? StatusType.PIN_DISABLED : StatusType.MAX_PIN_ENTRIES_EXCEEDED, null, left);
            }
            if (e.getPin() != null) {
                unlocked = identifier(user);
            }
            return new GenerateOtpResultEvent(StatusType.OTP_SUCCESS, otp(user, e.getChallenge()), user.getInt("retries"));
        }
        if (request instanceof StartChangePinEvent) {
            if (sessionUser(state) == null) {
                return new InvalidStateEvent();
            }
            changingPin = true;
            return new StartSetNewPinEvent();
        }
        if (request instanceof ProvideSetNewPinEvent e) {
            JSONObject user = sessionUser(state);
            if (!changingPin || user == null) {
                return new InvalidStateEvent();
            }
            changingPin = false;
            if (!verifyPin(user, e.getOldPin())) {
                return new ChangePinResultEvent(StatusType.INVALID_PIN, user.getInt("retries"));
            }
            setPin(user, e.getNewPin());
            return new ChangePinResultEvent(StatusType.OK, MAX_RETRIES);
        }
        if (request instanceof DeleteUserEvent e) {
            return deleteUser(state, e.getUserIdentifier());
        }
        if (request instanceof StartTransactionEvent || request instanceof StartDisplayMessageEvent) {
            boolean transaction = request instanceof StartTransactionEvent;
            if (flow == null || flow.stage != 0 || flow.isTransaction() != transaction) {
                return new InvalidStateEvent();
            }
            String text = flow.item.getString("text");
            if (!transaction) {
                finish(state, null);
                return new DisplayMessageEvent(text);
            }
            flow.stage = 1;
            return new DisplayConfirmationRequestEvent(text);
        }
        if (request instanceof DisplayConfirmationEvent e) {
            if (flow == null || flow.stage == 0 || !flow.isTransaction()) {
                return new InvalidStateEvent();
            }
            if (e.getConfirmationType() == ConfirmationType.CANCEL) {
                finish(state, StatusType.USER_CANCEL);
            } else if (flow.stage == 1) {
                flow.stage = 2;
                return new TransactionPinRequiredRequestEvent();
            } else {
                // the app confirms the PIN step itself when its PIN screen is turned off
                finish(state, StatusType.OK);
            }
            return null;
        }
        if (request instanceof ProvidePinEvent e) {
            if (flow == null || flow.stage != 2) {
                return new InvalidStateEvent();
            }
            JSONObject user = sessionUser(state);
            if (e.getConfirmationType() == ConfirmationType.CANCEL) {
                finish(state, StatusType.USER_CANCEL);
                return new ProvidePinResultEvent(StatusType.USER_CANCEL, user.getInt("retries"));
            }
            boolean right = verifyPin(user, e.getPin());
            int left = user.getInt("retries");
            if (right) {
                finish(state, StatusType.OK);
            } else if (left == 0) {
                // no tries left: the app reads that from the answer below and restarts itself
                record(state, StatusType.FAILED);
                endFlow();
            }
            return new ProvidePinResultEvent(right ? StatusType.OK : StatusType.INVALID_PIN, left);
        }
        if (request instanceof CancelEvent) {
            changingPin = false;
            if (flow != null) {
                finish(state, StatusType.USER_CANCEL);
            }
            return null;
        }
        if (request instanceof GetUpdateInformationEvent) {
            JSONObject update = state.getJSONObject("server").optJSONObject("update");
            StatusType status = updateStatus(update);
            return status == StatusType.OK ? new UpdateInformationEvent(status, null, null, 0)
                    : new UpdateInformationEvent(status, update.optString("updateUrl", null),
                    update.optString("infoUrl", null), update.optInt("expiresInSeconds"));
        }
        if (request instanceof UpdateEvent || request instanceof OpenInfoUrlEvent) {
            return null; // the product opens the store or info page; nothing comes back
        }
        return new InvalidStateEvent();
    }

    private static EventFrameworkEvent start(JSONObject state, String locale, AppVersion version, boolean restart)
            throws JSONException {
        started = true;
        Engine.locale = locale;
        appVersion = version;
        session = unlocked = null;
        changingPin = false;
        if (flow != null && flow.isTransaction()) {
            record(state, StatusType.CANCELED);
        }
        endFlow();
        List<UserIdentifier> users = new ArrayList<>();
        JSONArray stored = state.getJSONArray("users");
        for (int i = 0; i < stored.length(); i++) {
            users.add(identifier(stored.getJSONObject(i)));
        }
        SdkState sdkState = users.isEmpty() ? SdkState.ACTIVATION_REQUIRED : SdkState.LOGIN_REQUIRED;
        return restart ? new RestartResultEvent(sdkState, users) : new StartResultEvent(sdkState, users);
    }

    /** Checks the code against the ones the server issued and stores the new user. */
    private static StatusType activate(JSONObject state, UserIdentifier id, String code, String pin, boolean first)
            throws JSONException, GeneralSecurityException {
        JSONObject issued = null;
        JSONArray codes = state.getJSONObject("server").getJSONArray("codes");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).getString("code").equals(code)) {
                issued = codes.getJSONObject(i);
            }
        }
        if (issued == null) {
            return StatusType.INVALID_USER_CREDENTIALS;
        }
        if (!issued.getString("userId").equals(id.getUserId()) || !issued.getString("tenantId").equalsIgnoreCase(id.getTenantId())) {
            return StatusType.INVALID_USER_ID;
        }
        if (issued.optBoolean("used") || now() > issued.getLong("expires")) {
            return StatusType.INVALID_ACTIVATION_NUMBER;
        }
        JSONArray users = state.getJSONArray("users");
        if (first && users.length() > 0 && !users.getJSONObject(0).getString("tenantId").equalsIgnoreCase(id.getTenantId())) {
            return StatusType.FIRST_ID_ALREADY_SET;
        }
        if (findUser(state, id) != null) {
            return StatusType.INVALID_USER_ID_ALREADY_EXISTS;
        }
        issued.put("used", true);
        activated = true;
        byte[] secret = new byte[20];
        RANDOM.nextBytes(secret);
        JSONObject user = new JSONObject().put("tenantId", id.getTenantId()).put("userId", id.getUserId())
                .put("secret", Base64.getEncoder().encodeToString(secret));
        setPin(user, pin);
        users.put(user);
        return StatusType.OK;
    }

    /** An empty user id removes every user. */
    private static EventFrameworkEvent deleteUser(JSONObject state, UserIdentifier id) throws JSONException {
        boolean all = id == null || id.getUserId() == null || id.getUserId().isEmpty();
        JSONArray users = state.getJSONArray("users");
        JSONArray kept = new JSONArray();
        JSONObject properties = state.getJSONObject("properties");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (all || matches(user, id)) {
                String prefix = "USER/" + user.getString("tenantId") + "/" + user.getString("userId") + "/";
                for (String key : toList(properties.names())) {
                    if (key.startsWith(prefix)) {
                        properties.remove(key);
                    }
                }
            } else {
                kept.put(user);
            }
        }
        if (!all && kept.length() == users.length()) {
            return new DeleteUserResultEvent(StatusType.UNKNOWN_USER, 1);
        }
        state.put("users", kept);
        if (sessionUser(state) == null) {
            session = null;
        }
        return new DeleteUserResultEvent(StatusType.OK, 0);
    }

    private static List<String> toList(JSONArray names) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; names != null && i < names.length(); i++) {
            list.add(names.getString(i));
        }
        return list;
    }

    /** Starts the next queued transaction or message of the logged-in user. */
    private static void deliverQueued(JSONObject state) throws JSONException {
        if (!started || suspended || session == null || flow != null) {
            return;
        }
        JSONArray queue = state.getJSONObject("server").getJSONArray("queue");
        for (int i = 0; i < queue.length(); i++) {
            JSONObject item = queue.getJSONObject(i);
            if (item.getString("userId").equals(session.getUserId())) {
                queue.remove(i);
                Flow next = new Flow(item);
                flow = next;
                int seconds = item.getInt("timeoutSeconds");
                if (next.isTransaction()) {
                    next.timeout = TIMER.schedule(() -> timeout(next), seconds, TimeUnit.SECONDS);
                    next.deadline = now() + seconds * 1000L;
                }
                outbox.add(new TriggerBannerEvent(next.isTransaction() ? BannerType.CARD_INSERT : BannerType.CARD_REMOVED, seconds));
                return;
            }
        }
    }

    private static synchronized void timeout(Flow timedOut) {
        if (flow == timedOut) {
            change(state -> {
                finish(state, StatusType.USER_CONFIRMATION_TIMEOUT);
                return null;
            });
        }
    }

    /** Ends the running flow; the next queued item follows on the server's next push. */
    private static void finish(JSONObject state, StatusType status) throws JSONException {
        if (status != null) {
            record(state, status);
            outbox.add(new TransactionEndEvent(status));
        }
        endFlow();
        TIMER.schedule(() -> change(next -> null), NEXT_PUSH_SECONDS, TimeUnit.SECONDS);
    }

    /** Keeps the running transaction's outcome for the server, signed when confirmed. */
    private static void record(JSONObject state, StatusType status) throws JSONException {
        JSONObject user = sessionUser(state);
        String text = flow.item.getString("text");
        String signature = status == StatusType.OK && user != null ? hex(hmac(user, text.getBytes(StandardCharsets.UTF_8))) : "";
        state.getJSONObject("server").getJSONArray("outcomes").put(new JSONObject().put("userId", flow.item.getString("userId"))
                .put("text", text).put("status", status.name()).put("signature", signature));
    }

    private static void endFlow() {
        if (flow != null && flow.timeout != null) {
            flow.timeout.cancel(false);
        }
        flow = null;
    }

    private static void flush() {
        List<EventFrameworkEvent> events = new ArrayList<>(outbox);
        outbox.clear();
        for (EventFrameworkEvent event : events) {
            AbstractNativeInterface.onEvent(event);
        }
    }

    private static String propertyKey(PropertyOwnerType owner, String key) {
        if (owner == PropertyOwnerType.DEVICE) {
            return "DEVICE/" + key;
        }
        return session == null ? null : "USER/" + session.getTenantId() + "/" + session.getUserId() + "/" + key;
    }

    private static StatusType updateStatus(JSONObject update) throws JSONException {
        if (update == null) {
            return StatusType.OK;
        }
        long app = versionKey(appVersion.toString());
        if (app < versionKey(update.getString("minVersion"))) {
            return StatusType.UPDATE_NECESSARY;
        }
        return app < versionKey(update.getString("latestVersion")) ? StatusType.UPDATE_AVAILABLE : StatusType.OK;
    }

    private static long versionKey(String version) {
        long key = 0;
        for (String part : version.split("\\.")) {
            key = key * 1000 + Long.parseLong(part.trim());
        }
        return key;
    }

    private static JSONObject findUser(JSONObject state, UserIdentifier id) throws JSONException {
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; id != null && i < users.length(); i++) {
            if (matches(users.getJSONObject(i), id)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** An empty tenant matches any tenant. */
    private static boolean matches(JSONObject user, UserIdentifier id) throws JSONException {
        String tenant = id.getTenantId() == null ? "" : id.getTenantId();
        return user.getString("userId").equals(id.getUserId())
                && (tenant.isEmpty() || user.getString("tenantId").equalsIgnoreCase(tenant));
    }

    private static JSONObject sessionUser(JSONObject state) throws JSONException {
        return findUser(state, session);
    }

    private static UserIdentifier identifier(JSONObject user) throws JSONException {
        return new UserIdentifier(user.getString("tenantId"), user.getString("userId"));
    }

    private static void setPin(JSONObject user, String pin) throws JSONException, GeneralSecurityException {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        String encodedSalt = Base64.getEncoder().encodeToString(salt);
        user.put("salt", encodedSalt).put("hash", hash(pin, encodedSalt)).put("retries", MAX_RETRIES);
    }

    /** A right PIN resets the retry counter, a wrong one counts it down; at 0 the user is locked. */
    private static boolean verifyPin(JSONObject user, String pin) throws JSONException, GeneralSecurityException {
        int retries = user.getInt("retries");
        if (retries > 0 && pin != null && hash(pin, user.getString("salt")).equals(user.getString("hash"))) {
            user.put("retries", MAX_RETRIES);
            return true;
        }
        user.put("retries", Math.max(0, retries - 1));
        return false;
    }

    private static String hash(String pin, String salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
        return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
    }

    /** HOTP (RFC 4226) over the current time step, followed by the challenge when there is one. */
    private static String otp(JSONObject user, byte[] challenge) throws JSONException {
        byte[] step = ByteBuffer.allocate(8).putLong(now() / 1000 / OTP_STEP_SECONDS).array();
        byte[] message = ByteBuffer.allocate(8 + challenge.length).put(step).put(challenge).array();
        byte[] h = hmac(user, message);
        int offset = h[h.length - 1] & 0xf;
        int code = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16) | ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
        return String.format("%08d", code % 100_000_000);
    }

    private static byte[] hmac(JSONObject user, byte[] message) throws JSONException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(user.getString("secret")), "HmacSHA1"));
            return mac.doFinal(message);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** A stored property: its type and its value in Base64. */
    static JSONObject property(PropertyType type, byte[] value) throws JSONException {
        return new JSONObject().put("type", type.name()).put("value", Base64.getEncoder().encodeToString(value));
    }

    private static JSONObject load() {
        try {
            if (file.exists()) {
                return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
            byte[] serial = new byte[8];
            RANDOM.nextBytes(serial);
            JSONObject pinScreen = property(PropertyType.UTF8_STRING, "true".getBytes(StandardCharsets.UTF_8));
            return new JSONObject().put("users", new JSONArray()).put("properties", new JSONObject().put(PIN_SCREEN, pinScreen))
                    .put("data", new JSONObject()).put("serial", hex(serial))
                    .put("server", new JSONObject().put("codes", new JSONArray()).put("queue", new JSONArray())
                            .put("outcomes", new JSONArray()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(JSONObject state) {
        try {
            Files.write(file.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
