/*
 * Stand-in for the app's server (outside code that can't be had): GET prod/speed/try, speed/<n>.bin.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The speed test's URL list: one test file of this server per size in {@code speed.files} (bytes).
 */
class SpeedTryEndpoint implements Endpoint {

    @Override
    public Reply handle(Call call) {
        List<String> urls = new ArrayList<String>();
        for (String size : AppServer.list(call.server.setting("speed.files", ""))) {
            urls.add(call.server.getBaseUrl() + "/speed/" + Long.parseLong(size) + ".bin");
        }
        return Reply.ok(Collections.singletonMap("infos", urls));
    }

    /** A test file: n.bin is n bytes of noise (at most {@code speed.maxBytes}). */
    static class Download implements Endpoint {
        @Override
        public Reply handle(Call call) {
            String name = call.rest("/speed/");
            if (!name.matches("\\d{1,9}\\.bin")) {
                return Reply.notFound();
            }
            int size = Integer.parseInt(name.substring(0, name.length() - 4));
            if (size > call.server.intSetting("speed.maxBytes", 16 << 20)) {
                return Reply.notFound();
            }
            byte[] data = new byte[size];
            new Random(size).nextBytes(data);
            // Sent at the link speed the settings give, so that the app measures a real download.
            return Reply.bytes("application/octet-stream", data)
                    .atRate(call.server.intSetting("speed.bytesPerSecond", 0));
        }
    }
}
