/*
 * Stand-in inventory shared by the ad SDK stand-ins (Sun and Facebook): the ads listed in
 * stubs/resources/ads.properties, per source and placement id. Image paths are relative to the
 * app-server replacement, whose base URL is the system property wifi.server.url.
 */
package stubs.ads;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AdInventory {
    private static final Map<String, Integer> nextIndex = new HashMap<String, Integer>();

    public static class Entry {
        public String id;
        public String name;
        public String description;
        public String callToAction;
        public String icon;
        public String image;
        public String size;
    }

    /** All ads of one source for one placement id. */
    public static List<Entry> find(String source, String placementId) {
        List<Entry> list = new ArrayList<Entry>();
        Properties props = new Properties();
        try {
            InputStream in = AdInventory.class.getResourceAsStream("/ads.properties");
            if (in == null) {
                return list;
            }
            props.load(in);
            in.close();
        } catch (Exception e) {
            return list;
        }
        String server = System.getProperty("wifi.server.url", "");
        for (int i = 1; props.containsKey("ad." + i + ".source"); i++) {
            String key = "ad." + i + ".";
            if (!source.equals(props.getProperty(key + "source"))
                    || !("," + props.getProperty(key + "placements") + ",").contains("," + placementId + ",")) {
                continue;
            }
            Entry entry = new Entry();
            entry.id = source + "-" + i;
            entry.name = props.getProperty(key + "name");
            entry.description = props.getProperty(key + "description");
            entry.callToAction = props.getProperty(key + "cta");
            entry.icon = server + props.getProperty(key + "icon");
            entry.image = server + props.getProperty(key + "image");
            entry.size = props.getProperty(key + "size");
            list.add(entry);
        }
        return list;
    }

    /** The next ad in turn for the placement, or null when the inventory has none. */
    public static Entry next(String source, String placementId) {
        List<Entry> found = find(source, placementId);
        if (found.isEmpty()) {
            return null;
        }
        synchronized (nextIndex) {
            String key = source + ":" + placementId;
            Integer index = nextIndex.get(key);
            int i = index == null ? 0 : index;
            nextIndex.put(key, i + 1);
            return found.get(i % found.size());
        }
    }
}
