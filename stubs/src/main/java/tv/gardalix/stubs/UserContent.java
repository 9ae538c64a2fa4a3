// Part of the backend stand-in (README): each signed-in profile's favourites and continue-watching
// positions, kept in memory. REST marks and unmarks favourites (`favorites/{vod|epg}/{id}`) and saves,
// reads and forgets positions (`cwt/{vod|epg}/{id}`, seconds); the GraphQL fields `favorites` and
// `continueWatching` page through them, the latest first. Films, series and episodes come from the
// catalogue (Vod), programmes from the guide (Epg). The server handles one request at a time.
package tv.gardalix.stubs;

import com.google.gson.JsonObject;
import graphql.schema.DataFetcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserContent {

    /** An item started and not finished is one watched to less than this share of its length. */
    private static final double FINISHED_SHARE = 0.95;

    private final Accounts accounts;
    private final Epg epg;
    private final Map<String, JsonObject> vods;
    /** Per profile, "type/id" of each favourite, in the order added. */
    private final Map<String, LinkedHashSet<String>> favourites = new HashMap<>();
    /** Per profile, "type/id" to the position in seconds, in the order last saved. */
    private final Map<String, LinkedHashMap<String, Integer>> positions = new HashMap<>();

    UserContent(Vod catalogue, Accounts accounts, Epg epg) {
        this.accounts = accounts;
        this.epg = epg;
        this.vods = catalogue.titles();
    }

    void register(BackendServer server) {
        String path = "/(vod|epg)/([^/]+)";
        server.route("GET", "/favorites" + path, request -> Map.of("isFavorite", favouritesOf(request).contains(key(request))));
        server.route("PUT", "/favorites" + path, request -> {
            String key = key(request);
            favouritesOf(request).remove(key);
            favouritesOf(request).add(key);
            return Map.of();
        });
        server.route("DELETE", "/favorites" + path, request -> {
            favouritesOf(request).remove(key(request));
            return Map.of();
        });
        server.route("GET", "/cwt" + path, request -> Map.of("position", positionsOf(request).getOrDefault(key(request), 0)));
        server.route("PUT", "/cwt" + path, request -> {
            String key = key(request);
            JsonObject body = BackendData.GSON.fromJson(request.body, JsonObject.class);
            if (body == null || !body.has("position") || body.get("position").getAsInt() < 0) {
                throw new BackendServer.HttpError(400, "a position of 0 seconds or more is needed");
            }
            positionsOf(request).remove(key);
            positionsOf(request).put(key, body.get("position").getAsInt());
            return Map.of();
        });
        server.route("DELETE", "/cwt" + path, request -> {
            String id = request.path.group(2);
            // A series' id forgets each of its episodes.
            positionsOf(request).keySet().removeIf(key -> key.equals(request.path.group(1) + "/" + id)
                    || key.startsWith("vod/") && id.equals(seriesIdOf(key.substring(4))));
            return Map.of();
        });
    }

    /** The GraphQL `favorites` field. */
    DataFetcher<Map<String, Object>> favorites() {
        return env -> {
            BackendServer.Request request = env.getGraphQlContext().get("request");
            List<String> keys = new ArrayList<>(favouritesOf(request));
            Collections.reverse(keys);
            return page(keys, env.getArgument("type"), env.getArgument("page"), env.getArgument("pageSize"), language(request));
        };
    }

    /** The GraphQL `continueWatching` field: started and not finished, a series once, at its latest episode. */
    DataFetcher<Map<String, Object>> continueWatching() {
        return env -> {
            BackendServer.Request request = env.getGraphQlContext().get("request");
            List<Map.Entry<String, Integer>> saved = new ArrayList<>(positionsOf(request).entrySet());
            Collections.reverse(saved);
            List<String> keys = new ArrayList<>();
            Set<String> series = new HashSet<>();
            for (Map.Entry<String, Integer> entry : saved) {
                String key = entry.getKey();
                if (entry.getValue() > 0 && entry.getValue() < FINISHED_SHARE * lengthSeconds(key, language(request))) {
                    String seriesId = key.startsWith("vod/") ? seriesIdOf(key.substring(4)) : null;
                    if (seriesId == null || series.add(seriesId)) keys.add(key);
                }
            }
            return page(keys, env.getArgument("type"), env.getArgument("page"), env.getArgument("pageSize"), language(request));
        };
    }

    /** A film's or episode's watch state for the request's profile: STARTED once partly watched, FINISHED from 95% on. */
    String watchState(BackendServer.Request request, String vodId) {
        Integer position;
        try {
            position = positionsOf(request).get("vod/" + vodId);
        } catch (BackendServer.HttpError guest) {
            return "NOT_STARTED";
        }
        if (position == null || position == 0) return "NOT_STARTED";
        return position < FINISHED_SHARE * lengthSeconds("vod/" + vodId, language(request)) ? "STARTED" : "FINISHED";
    }

    /** The page of the keys' items of the type, in the keys' order. */
    private Map<String, Object> page(List<String> keys, String type, int page, int pageSize, String language) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String key : keys) {
            if (key.startsWith(type.toLowerCase() + "/")) items.add(item(key, language));
        }
        int from = Math.min(page * pageSize, items.size());
        int to = Math.min(from + pageSize, items.size());
        return Map.of("items", items.subList(from, to), "hasMore", to < items.size());
    }

    private Map<String, Object> item(String key, String language) {
        String id = key.substring(key.indexOf('/') + 1);
        Map<String, Object> item = new HashMap<>();
        if (key.startsWith("epg/")) {
            Map<String, Object> event = epg.event(id, language);
            item.put("id", id);
            item.put("kind", "EPG");
            item.put("title", event.get("title"));
            item.put("channelId", event.get("channelId"));
            item.put("start", event.get("startTimeUnix"));
            item.put("end", event.get("endTimeUnix"));
            return item;
        }
        JsonObject vod = vods.get(id);
        if (vod.has("seriesId")) {
            item.put("episodeId", id);
            vod = vods.get(vod.get("seriesId").getAsString());
        }
        item.put("id", vod.get("id").getAsString());
        item.put("kind", vod.get("type").getAsString().toUpperCase());
        item.put("title", translated(vod.getAsJsonObject("title"), language));
        item.put("isTvod", vod.has("rights") && vod.get("rights").toString().contains("TVOD"));
        return item;
    }

    private double lengthSeconds(String key, String language) {
        String id = key.substring(key.indexOf('/') + 1);
        if (key.startsWith("epg/")) {
            Map<String, Object> event = epg.event(id, language);
            return ((Long) event.get("endTimeUnix") - (Long) event.get("startTimeUnix")) / 1000.0;
        }
        JsonObject vod = vods.get(id);
        return vod.has("duration") ? vod.get("duration").getAsDouble() : Double.MAX_VALUE;
    }

    private String seriesIdOf(String vodId) {
        JsonObject vod = vods.get(vodId);
        return vod != null && vod.has("seriesId") ? vod.get("seriesId").getAsString() : null;
    }

    /** "type/id" of the request's item; 404 when there is no such film, series, episode or programme. */
    private String key(BackendServer.Request request) {
        String type = request.path.group(1);
        String id = request.path.group(2);
        if (type.equals("vod") ? !vods.containsKey(id) : epg.event(id, null) == null) {
            throw new BackendServer.HttpError(404, "no such " + type + " " + id);
        }
        return type + "/" + id;
    }

    private LinkedHashSet<String> favouritesOf(BackendServer.Request request) {
        return favourites.computeIfAbsent(accounts.profileId(request), profile -> new LinkedHashSet<>());
    }

    private LinkedHashMap<String, Integer> positionsOf(BackendServer.Request request) {
        return positions.computeIfAbsent(accounts.profileId(request), profile -> new LinkedHashMap<>());
    }

    private static String language(BackendServer.Request request) {
        String language = request.headers.getFirst("Accept-Language");
        return language != null ? language : "lv";
    }

    private static String translated(JsonObject texts, String language) {
        return texts.get(texts.has(language) ? language : "lv").getAsString();
    }
}
