/*
 * Stand-in for the vendor's add-device API that com.selrira.services.AppServiceDelegate calls under
 * the app's base_url setting. POST /device/verify?tenantId=T&userId=U issues a one-time activation
 * code for that user through Server.issueActivationCode and answers it in ApiResponse's JSON shape
 * (data.activationCode, data.activationNotAfter in epoch millis); a user the engine has not activated
 * gets 404. It listens on this machine only, in the app's process (start) or from the command line
 * (main).
 */
package engine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AddDeviceServer {

    private AddDeviceServer() {
    }

    /** Starts the API on localhost at port (0: a free one); its address names the port taken. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/device/verify", AddDeviceServer::verify);
        server.start();
        return server;
    }

    private static void verify(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        String tenantId = query.getOrDefault("tenantId", "");
        String userId = query.getOrDefault("userId", "");
        boolean known = Engine.change(state -> {
            JSONArray users = state.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("userId").equals(userId) && user.getString("tenantId").equalsIgnoreCase(tenantId)) {
                    return true;
                }
            }
            return false;
        });
        JSONObject body = new JSONObject();
        try {
            if (known) {
                Server.IssuedCode issued = Server.issueActivationCode(tenantId, userId);
                body.put("status", "OK").put("data", new JSONObject().put("activationCode", issued.code())
                        .put("activationNotAfter", issued.expiresAtMillis()).put("userId", userId));
            } else {
                body.put("status", "NOT_FOUND").put("message", "unknown user");
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(known ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** engine.AddDeviceServer STATE_FILE PORT */
    public static void main(String[] args) throws IOException {
        Engine.file = new File(args[0]);
        System.out.println("add-device API on " + start(Integer.parseInt(args[1])).getAddress());
    }
}
