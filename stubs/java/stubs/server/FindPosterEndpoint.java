/*
 * Stand-in for the app's server (outside code that can't be had): POST wifi/v1/findposter.
 */
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Body: AES of {"infos":[{"_id":..,"bssid":..}]}. Answers, for each asked BSSID that has an
 * uploaded poster, {"bssid":..,"poster":{"normal":<URL of the poster on this server>}}.
 */
class FindPosterEndpoint implements Endpoint {
    static class Asked {
        List<Info> infos;
    }

    static class Info {
        String _id;
        String bssid;
    }

    @Override
    public Reply handle(Call call) throws IOException {
        Asked asked = call.aesJson(Asked.class);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        if (asked != null && asked.infos != null) {
            for (Info info : asked.infos) {
                if (info == null || info.bssid == null) {
                    continue;
                }
                String id = call.server.store.posterIdByBssid.get(info.bssid.toLowerCase());
                if (id != null && call.server.store.postersById.containsKey(id)) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("bssid", info.bssid);
                    item.put("poster", Collections.singletonMap("normal", call.server.getBaseUrl() + "/posters/" + id));
                    found.add(item);
                }
            }
        }
        return Reply.ok(Collections.singletonMap("infos", found));
    }
}
