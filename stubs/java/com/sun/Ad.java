/*
 * Stand-in for the Sun ad SDK, which can't be had here. One native ad of the stand-in's inventory (stubs/resources/ads.properties).
 */
package com.sun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Ad {
    private final String name;
    private final String description;
    private final String icon;
    private final Map<String, String> creatives;

    public Ad(String name, String description, String icon, Map<String, String> creatives) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.creatives = creatives;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /** The creative URLs of one size, such as "1200x627". */
    public List<String> getCreatives(String size) {
        List<String> list = new ArrayList<String>();
        if (creatives.containsKey(size)) {
            list.add(creatives.get(size));
        }
        return list;
    }
}
