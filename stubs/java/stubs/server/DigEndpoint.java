/*
 * Stand-in for the app's server (outside code that can't be had): POST wifi/v1/dig, wifi/v1/share.
 */
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shared-credential lookup. Body: AES of {"infos":[{"ssid":..,"bssid":..}]}. Answers
 * {"code":0,"data":{"infos":[{"ssid","bssid","password","sec_level"}]}} for the asked BSSIDs whose
 * credentials reached this server (through wifi/v1/share or a hotspot report with a password).
 */
class DigEndpoint implements Endpoint {

    static class Credential {
        String ssid;
        String bssid;
        String password;
        int sec_level;
    }

    static class Asked {
        List<Credential> infos;
    }

    @Override
    public Reply handle(Call call) throws IOException {
        Asked asked = call.aesJson(Asked.class);
        List<Credential> found = new ArrayList<Credential>();
        if (asked != null && asked.infos != null) {
            for (Credential a : asked.infos) {
                Credential c = a == null || a.bssid == null ? null
                        : call.server.store.credentials.get(a.bssid.toLowerCase());
                if (c != null) {
                    found.add(c);
                }
            }
        }
        return Reply.ok(Collections.singletonMap("infos", found));
    }

    /** Body: AES of {"ssid","bssid","password","sec_level"}: a credential the user chose to share. */
    static class Share implements Endpoint {
        @Override
        public Reply handle(Call call) throws IOException {
            Credential c = call.aesJson(Credential.class);
            if (c == null || c.bssid == null || c.password == null) {
                return Reply.code(200, 1, "bssid and password needed");
            }
            c.bssid = c.bssid.toLowerCase();
            call.server.store.credentials.put(c.bssid, c);
            return Reply.ok(null);
        }
    }
}
