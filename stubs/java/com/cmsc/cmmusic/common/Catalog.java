// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the content
// catalog (songs, charts and monthly-pack services) read from catalog.tsv, held in stubs/resources.
package com.cmsc.cmmusic.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    static final class Song {
        final String id;
        final String name;
        final String singer;

        Song(String id, String name, String singer) {
            this.id = id;
            this.name = name;
            this.singer = singer;
        }
    }

    final Map<String, Song> songs = new LinkedHashMap<String, Song>();
    /** Chart code to its song ids, in chart order. */
    final Map<String, List<String>> charts = new LinkedHashMap<String, List<String>>();
    /** Monthly-pack service id to the song ids it unlocks. */
    final Map<String, List<String>> cpServices = new LinkedHashMap<String, List<String>>();

    private static Catalog instance;

    static synchronized Catalog get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Catalog load() {
        Catalog catalog = new Catalog();
        InputStream in = Catalog.class.getResourceAsStream("/com/cmsc/cmmusic/catalog.tsv");
        if (in == null) {
            throw new IllegalStateException("catalog.tsv is not on the class path");
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                if ("song".equals(f[0])) {
                    catalog.songs.put(f[1], new Song(f[1], f[2], f[3]));
                } else if ("chart".equals(f[0])) {
                    catalog.charts.put(f[1], Arrays.asList(f[3].split(",")));
                } else if ("cp".equals(f[0])) {
                    catalog.cpServices.put(f[1], Arrays.asList(f[3].split(",")));
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("catalog.tsv cannot be read", e);
        }
        return catalog;
    }

    /** Songs whose name or singer contains the keyword, ignoring case. */
    List<Song> search(String keyword) {
        String key = keyword.toLowerCase(Locale.ROOT);
        List<Song> found = new ArrayList<Song>();
        for (Song song : songs.values()) {
            if (song.name.toLowerCase(Locale.ROOT).contains(key)
                    || song.singer.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(song);
            }
        }
        return found;
    }
}
