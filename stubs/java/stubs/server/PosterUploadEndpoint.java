/*
 * Stand-in for the app's server (outside code that can't be had): POST wifi/v1/hotspot/poster.
 */
package stubs.server;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stores a hotspot avatar (multipart: part "poster" with the image, text part "bssid") and answers
 * its new id; findposter then answers it for that BSSID.
 */
class PosterUploadEndpoint implements Endpoint {
    private final AtomicInteger next = new AtomicInteger(1);

    @Override
    public Reply handle(Call call) throws IOException {
        Map<String, Call.Part> parts = call.multipart();
        Call.Part image = parts.get("poster");
        if (image == null || image.data.length == 0) {
            return Reply.code(200, 1, "no image");
        }
        AppServer.Poster p = new AppServer.Poster();
        p.id = "poster" + next.getAndIncrement();
        p.fileName = image.fileName;
        p.contentType = image.contentType != null ? image.contentType : "image/jpeg";
        p.data = image.data;
        Call.Part bssid = parts.get("bssid");
        if (bssid != null && !bssid.text().isEmpty()) {
            p.bssid = bssid.text().toLowerCase();
            call.server.store.posterIdByBssid.put(p.bssid, p.id);
        }
        call.server.store.postersById.put(p.id, p);
        return Reply.ok(Collections.singletonMap("id", p.id));
    }
}
