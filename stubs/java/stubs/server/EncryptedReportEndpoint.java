/*
 * Stand-in for the app's server (outside code that can't be had): POST prod/data/encrypted.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores the app's encrypted reports by {@code type}: hp (its own hotspot) and hd (hotspot
 * sessions). A hotspot report with a BSSID and a known avatar id gives that BSSID its poster; one
 * with a password adds a shared credential.
 */
class EncryptedReportEndpoint implements Endpoint {

    @Override
    public Reply handle(Call call) throws IOException {
        String type = call.query.get("type");
        if (!"hp".equals(type) && !"hd".equals(type)) {
            return Reply.code(400, 400, "unknown type " + type);
        }
        String json = call.aesText();
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        List<String> list = call.server.store.reports.computeIfAbsent(type, k -> new CopyOnWriteArrayList<String>());
        list.add(json);
        if ("hp".equals(type)) {
            String bssid = string(o, "bssid");
            String avatar = string(o, "avatarId");
            if (bssid != null && avatar != null && call.server.store.postersById.containsKey(avatar)) {
                call.server.store.posterIdByBssid.put(bssid.toLowerCase(), avatar);
            }
            if (bssid != null && string(o, "password") != null) {
                DigEndpoint.Credential c = new DigEndpoint.Credential();
                c.ssid = string(o, "ssid");
                c.bssid = bssid.toLowerCase();
                c.password = string(o, "password");
                c.sec_level = o.has("secLevel") ? o.get("secLevel").getAsInt() : 3;
                call.server.store.credentials.put(c.bssid, c);
            }
        }
        return Reply.ok(null);
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
