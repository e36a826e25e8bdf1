/*
 * Stand-in for the app's server (outside code that can't be had): GET wifi/v1/config/client.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The client config: the six numbers from the settings ({@code config.*}) and the operation
 * materials ({@code materials.<kind>} = image files under files/, served by this server, shown from
 * an hour before the server started for {@code materials.days} days).
 */
class ConfigEndpoint implements Endpoint {
    private static final String[] NUMBERS = {"showFreeWifiCount", "gatherWifiCountOnce", "singleTipLowThreshold",
            "singleTipReduceThreshold", "singleRefreshThreshold", "singleTipReduceThresholdInterval"};
    private static final String[] KINDS = {"splash_bg", "connected_banner_bg", "pull_to_refresh_loading",
            "pull_to_refresh_finish"};

    @Override
    public Reply handle(Call call) {
        AppServer s = call.server;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        for (String n : NUMBERS) {
            String v = s.setting("config." + n, "");
            if (!v.isEmpty()) {
                data.put(n, Integer.parseInt(v));
            }
        }
        long start = s.startedAt() - 3600000L;
        long end = s.startedAt() + s.intSetting("materials.days", 30) * 86400000L;
        Map<String, List<Map<String, Object>>> materials = new LinkedHashMap<String, List<Map<String, Object>>>();
        for (String kind : KINDS) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String name : AppServer.list(s.setting("materials." + kind, ""))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("url", s.getBaseUrl() + "/files/" + name);
                m.put("startDate", start);
                m.put("endDate", end);
                list.add(m);
            }
            materials.put(kind, list);
        }
        data.put("materials", materials);
        return Reply.ok(data);
    }
}
