// Part of the backend stand-in (README): the catalogue. Films, series with their seasons and episodes,
// the content library's pages of categories, search, filters (GraphQL), and over REST the
// recommendations after a title, the votes on titles and the start page's banners. The data file's
// `vod`, `contentLibrary`, `banners` and `filters`; votes are kept in memory.
package tv.gardalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.TypeRuntimeWiring;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;

final class Vod {

    private final Epg epg;
    private final Accounts accounts;
    /** Every film, series and episode by id; an episode carries its series' fields and its place in it. */
    private final Map<String, JsonObject> titles = new LinkedHashMap<>();
    private final JsonObject library;
    private final JsonArray banners;
    private final JsonArray filters;
    /** Title id to user id to "LIKE" or "DISLIKE". */
    private final Map<String, Map<String, String>> votes = new HashMap<>();
    private final Random seeds = new Random();
    /** The request's profile's watch state of a title (continue watching's). */
    private BiFunction<BackendServer.Request, String, String> watchStates = (request, id) -> "NOT_STARTED";
    /** Whether the request's user has rented a film (the products' registered rentals). */
    private BiFunction<BackendServer.Request, String, Boolean> rentals = (request, id) -> false;

    Vod(BackendData data, Epg epg, Accounts accounts) {
        this.epg = epg;
        this.accounts = accounts;
        JsonObject vod = data.get("vod").getAsJsonObject();
        for (JsonElement movie : vod.getAsJsonArray("movies")) {
            JsonObject object = movie.getAsJsonObject();
            object.addProperty("type", "movie");
            titles.put(object.get("id").getAsString(), object);
        }
        for (JsonElement element : vod.getAsJsonArray("series")) {
            JsonObject series = element.getAsJsonObject();
            series.addProperty("type", "series");
            titles.put(series.get("id").getAsString(), series);
            for (JsonElement season : series.getAsJsonArray("seasons")) {
                int number = season.getAsJsonObject().get("number").getAsInt();
                int episodeNumber = 0;
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject merged = series.deepCopy();
                    merged.remove("seasons");
                    episode.getAsJsonObject().entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
                    merged.addProperty("type", "episode");
                    merged.addProperty("seriesId", series.get("id").getAsString());
                    merged.addProperty("seasonNumber", number);
                    merged.addProperty("episodeNumber", ++episodeNumber);
                    titles.put(merged.get("id").getAsString(), merged);
                }
            }
        }
        this.library = data.get("contentLibrary").getAsJsonObject();
        this.banners = data.get("banners").getAsJsonArray();
        this.filters = data.get("filters").getAsJsonArray();
    }

    void register(BackendServer server) {
        server.route("GET", "/vod/([^/]+)/recommendations", request ->
                recommendations(title(request.path.group(1)), request.query("lang")));
        server.route("GET", "/votes/([^/]+)", request -> {
            String user;
            try {
                user = accounts.user(request).get("id").getAsString();
            } catch (BackendServer.HttpError guest) {
                user = null;
            }
            return vote(title(request.path.group(1)), user);
        });
        server.route("PUT", "/votes/([^/]+)", request -> {
            String user = accounts.user(request).get("id").getAsString();
            JsonObject title = title(request.path.group(1));
            JsonElement opinion = BackendData.GSON.fromJson(request.body, JsonObject.class).get("userOpinion");
            Map<String, String> byUser = votes.computeIfAbsent(title.get("id").getAsString(), k -> new HashMap<>());
            synchronized (byUser) {
                if (opinion == null || opinion.isJsonNull()) byUser.remove(user);
                else byUser.put(user, opinion.getAsString());
            }
            return vote(title, user);
        });
        server.route("GET", "/banners", request -> "tv".equals(request.query("context")) ? banners : new JsonArray());
    }

    void watchStates(BiFunction<BackendServer.Request, String, String> watchStates) {
        this.watchStates = watchStates;
    }

    void rentals(BiFunction<BackendServer.Request, String, Boolean> rentals) {
        this.rentals = rentals;
    }

    /** The GraphQL fields of the catalogue. */
    TypeRuntimeWiring.Builder wire(TypeRuntimeWiring.Builder query) {
        return query
                .dataFetcher("vod", env -> {
                    JsonObject title = titles.get(env.<String>getArgument("id"));
                    if (title == null) return null;
                    Map<String, Object> details = details(title, language(env), true);
                    details.put("watchState", watchStates.apply(env.getGraphQlContext().get("request"), title.get("id").getAsString()));
                    // A series' episodes carry the profile's watch state too.
                    if (details.get("seasons") instanceof List<?> seasons) {
                        for (Object season : seasons) {
                            for (Object episode : (List<?>) ((Map<?, ?>) season).get("episodes")) {
                                @SuppressWarnings("unchecked") Map<String, Object> fields = (Map<String, Object>) episode;
                                fields.put("watchState", watchStates.apply(env.getGraphQlContext().get("request"), (String) fields.get("id")));
                            }
                        }
                    }
                    details.put("purchased", rentals.apply(env.getGraphQlContext().get("request"), title.get("id").getAsString()));
                    return details;
                })
                .dataFetcher("contentLibrary", env -> {
                    JsonArray page = library.getAsJsonArray(env.<String>getArgument("page"));
                    int index = env.<Integer>getArgument("index");
                    int count = env.<Integer>getArgument("categoriesPerPage");
                    List<Map<String, Object>> categories = new ArrayList<>();
                    for (int i = index; page != null && i < Math.min(page.size(), index + count); i++) {
                        categories.add(category(page.get(i).getAsJsonObject(), null, 0,
                                env.<Integer>getArgument("itemsPerPage"), language(env)));
                    }
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("categories", categories);
                    answer.put("nextIndex", page != null && index + count < page.size() ? index + count : null);
                    return answer;
                })
                .dataFetcher("contentLibraryCategory", env -> {
                    Double seed = env.getArgument("seed");
                    for (Map.Entry<String, JsonElement> page : library.entrySet()) {
                        for (JsonElement spec : page.getValue().getAsJsonArray()) {
                            if (spec.getAsJsonObject().get("id").getAsString().equals(env.getArgument("id"))) {
                                return category(spec.getAsJsonObject(), seed == null ? null : seed.longValue(),
                                        env.<Integer>getArgument("page"), env.<Integer>getArgument("itemsPerPage"), language(env));
                            }
                        }
                    }
                    return null;
                })
                .dataFetcher("search", env -> {
                    List<Map<String, Object>> groups = new ArrayList<>();
                    for (String scope : List.of("VOD", "EPG", "CHANNELS")) {
                        groups.add(scoped(env.getArgument("query"), scope, 0, env.<Integer>getArgument("itemsPerPage"), language(env)));
                    }
                    return groups;
                })
                .dataFetcher("scopedSearch", env -> scoped(env.getArgument("query"), env.getArgument("scope"),
                        env.<Integer>getArgument("page"), env.<Integer>getArgument("itemsPerPage"), language(env)))
                .dataFetcher("filteredSearch", this::filtered)
                .dataFetcher("filters", env -> {
                    List<Map<String, Object>> answer = new ArrayList<>();
                    for (JsonElement element : filters) {
                        JsonObject filter = element.getAsJsonObject();
                        List<Map<String, Object>> options = new ArrayList<>();
                        for (JsonElement option : filter.getAsJsonArray("options")) {
                            options.add(Map.of("value", option.getAsJsonObject().get("value").getAsString(),
                                    "localized", translated(option.getAsJsonObject(), "title", language(env))));
                        }
                        answer.add(Map.of("key", filter.get("key").getAsString(),
                                "localized", translated(filter, "title", language(env)), "options", options));
                    }
                    return answer;
                });
    }

    /** A page of a category's items; a shuffled category gets a seed (a new one unless given) that fixes its order. */
    private Map<String, Object> category(JsonObject spec, Long seed, int page, int size, String language) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (spec.has("vod")) {
            for (JsonElement id : spec.getAsJsonArray("vod")) items.add(item(titles.get(id.getAsString()), language));
        }
        if (spec.has("genre")) {
            for (JsonObject title : titles.values()) {
                if (!title.get("type").getAsString().equals("episode") && hasValue(title, "genres", spec.get("genre").getAsString())) {
                    items.add(item(title, language));
                }
            }
        }
        if (spec.has("channels")) {
            boolean archiveOnly = spec.get("channels").getAsString().equals("archive");
            long now = System.currentTimeMillis();
            for (Map<String, Object> channel : epg.channels()) {
                if (archiveOnly && !(Boolean) channel.get("hasArchive")) continue;
                Map<String, Object> item = new LinkedHashMap<>(Map.of("type", "channel", "id", channel.get("id"), "channel", channel));
                if (!archiveOnly) {
                    for (Map<String, Object> event : epg.events(language)) {
                        if (event.get("channelId").equals(channel.get("id")) && (Long) event.get("startTimeUnix") <= now
                                && (Long) event.get("endTimeUnix") > now) item.put("event", event);
                    }
                }
                items.add(item);
            }
        }
        if (spec.has("archive")) {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> past = new ArrayList<>();
            for (Map<String, Object> event : epg.events(language)) {
                if ((Boolean) event.get("isRestartable") && (Long) event.get("endTimeUnix") <= now) past.add(event);
            }
            past.sort((a, b) -> Long.compare((Long) b.get("startTimeUnix"), (Long) a.get("startTimeUnix")));
            for (Map<String, Object> event : past.subList(0, Math.min(past.size(), 30))) {
                items.add(Map.of("type", "epg", "id", event.get("id"), "event", event));
            }
        }
        if (spec.has("myContent")) {
            for (JsonElement kind : spec.getAsJsonArray("myContent")) items.add(Map.of("type", "my_content", "id", kind.getAsString()));
        }
        if (spec.has("shuffle")) {
            if (seed == null) seed = (long) seeds.nextInt(1_000_000);
            Collections.shuffle(items, new Random(seed));
        }
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", spec.get("id").getAsString());
        category.put("title", translated(spec, "title", language));
        category.put("type", spec.get("type").getAsString());
        category.put("totalItems", items.size());
        category.put("seed", seed);
        category.put("items", page(items, page, size));
        return category;
    }

    /** One page of one group of search results: titles, programmes or channels whose name holds the query. */
    private Map<String, Object> scoped(String query, String scope, int page, int size, String language) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> items = new ArrayList<>();
        switch (scope) {
            case "VOD" -> {
                for (JsonObject title : titles.values()) {
                    if (!title.get("type").getAsString().equals("episode") && matches(title, needle)) items.add(item(title, language));
                }
            }
            case "EPG" -> {
                for (Map<String, Object> event : epg.events(language)) {
                    if (String.valueOf(event.get("title")).toLowerCase(Locale.ROOT).contains(needle)) {
                        items.add(Map.of("type", "epg", "id", event.get("id"), "event", event));
                    }
                }
            }
            case "CHANNELS" -> {
                for (Map<String, Object> channel : epg.channels()) {
                    if (String.valueOf(channel.get("title")).toLowerCase(Locale.ROOT).contains(needle)) {
                        items.add(Map.of("type", "channel", "id", channel.get("id"), "channel", channel));
                    }
                }
            }
            default -> throw new IllegalArgumentException("no search scope " + scope);
        }
        Map<String, String> names = Map.of("VOD", "Filmas un seriāli/Films and series",
                "EPG", "TV raidījumi/TV programmes", "CHANNELS", "Kanāli/Channels");
        String[] name = names.get(scope).split("/");
        return group("en".equals(language) ? name[1] : name[0], scope, page, size, items);
    }

    /** Films and series with, for each filter given, one of its values, and the query in their name. */
    private Map<String, Object> filtered(DataFetchingEnvironment env) {
        List<Map<String, Object>> chosen = env.getArgument("filters");
        String needle = env.<String>getArgument("query").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject title : titles.values()) {
            String type = title.get("type").getAsString();
            if (type.equals("episode") || !matches(title, needle)) continue;
            boolean all = true;
            for (Map<String, Object> filter : chosen) {
                @SuppressWarnings("unchecked")
                List<String> values = (List<String>) filter.get("values");
                all &= switch ((String) filter.get("key")) {
                    case "genre" -> values.stream().anyMatch(value -> hasValue(title, "genres", value));
                    case "type" -> values.contains(type);
                    case "decade" -> values.contains(String.valueOf(title.get("year").getAsInt() / 10 * 10));
                    default -> false;
                };
            }
            if (all) items.add(item(title, language(env)));
        }
        return group("en".equals(language(env)) ? "Results" : "Rezultāti", "VOD", env.<Integer>getArgument("page"),
                env.<Integer>getArgument("pageSize"), items);
    }

    private List<Map<String, Object>> recommendations(JsonObject title, String language) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonObject other : titles.values()) {
            if (other == title || other.get("type").getAsString().equals("episode") || answer.size() == 8) continue;
            boolean shared = false;
            for (JsonElement genre : title.getAsJsonArray("genres")) shared |= hasValue(other, "genres", genre.getAsString());
            if (shared) answer.add(item(other, language));
        }
        return answer;
    }

    private Map<String, Object> vote(JsonObject title, String user) {
        Map<String, String> byUser = votes.getOrDefault(title.get("id").getAsString(), Map.of());
        synchronized (byUser) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("likes", title.get("likes").getAsInt() + Collections.frequency(byUser.values(), "LIKE"));
            answer.put("dislikes", title.get("dislikes").getAsInt() + Collections.frequency(byUser.values(), "DISLIKE"));
            answer.put("userOpinion", user == null ? null : byUser.get(user));
            return answer;
        }
    }

    /** A title's details; a series with its seasons, each episode's details in them. */
    private Map<String, Object> details(JsonObject title, String language, boolean withSeasons) {
        Map<String, Object> vod = new LinkedHashMap<>();
        String type = title.get("type").getAsString();
        for (String key : List.of("id", "type", "originalTitle", "year", "imdbRating", "maturityRating", "seriesId",
                "seasonNumber", "episodeNumber", "serviceId", "recap", "intro")) {
            vod.put(key, title.has(key) ? BackendData.GSON.fromJson(title.get(key), Object.class) : null);
        }
        vod.put("title", translated(title, "title", language));
        vod.put("description", translated(title, "description", language));
        vod.put("duration", title.has("duration") ? title.get("duration").getAsInt() : 0);
        vod.put("creditsStart", title.has("creditsStart") ? title.get("creditsStart").getAsInt() : null);
        for (String key : List.of("genres", "audioLanguages", "subtitleLanguages", "directors", "actors", "rights")) {
            vod.put(key, title.has(key) ? BackendData.GSON.fromJson(title.get(key), List.class)
                    : key.equals("rights") ? List.of("SVOD") : List.of());
        }
        vod.put("hasTrailer", title.has("hasTrailer") && title.get("hasTrailer").getAsBoolean());
        vod.put("sku", title.has("sku") && !title.get("sku").isJsonNull() ? title.get("sku").getAsString() : null);
        // The vod field sets the user's rental and the profile's watch state.
        vod.put("purchased", false);
        vod.put("watchState", "NOT_STARTED");
        if (type.equals("series") && withSeasons) {
            List<Map<String, Object>> seasons = new ArrayList<>();
            for (JsonElement season : title.getAsJsonArray("seasons")) {
                List<Map<String, Object>> episodes = new ArrayList<>();
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    episodes.add(details(titles.get(episode.getAsJsonObject().get("id").getAsString()), language, false));
                }
                seasons.add(Map.of("number", season.getAsJsonObject().get("number").getAsInt(), "episodes", episodes));
            }
            vod.put("seasons", seasons);
        }
        return vod;
    }

    private Map<String, Object> item(JsonObject title, String language) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", title.get("type").getAsString());
        item.put("id", title.get("id").getAsString());
        item.put("title", translated(title, "title", language));
        item.put("tvod", hasValue(title, "rights", "TVOD"));
        return item;
    }

    private static Map<String, Object> group(String title, String scope, int page, int size, List<Map<String, Object>> items) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", title);
        group.put("scope", scope);
        group.put("page", page);
        group.put("totalItems", items.size());
        group.put("items", page(items, page, size));
        return group;
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min(items.size(), page * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** The films, series and episodes, by id. */
    Map<String, JsonObject> titles() {
        return titles;
    }

    private JsonObject title(String id) {
        JsonObject title = titles.get(id);
        if (title == null) throw new BackendServer.HttpError(404, "no such title");
        return title;
    }

    private static boolean matches(JsonObject title, String needle) {
        if (needle.isEmpty()) return true;
        StringBuilder names = new StringBuilder(title.has("originalTitle") ? title.get("originalTitle").getAsString() : "");
        title.getAsJsonObject("title").entrySet().forEach(e -> names.append('\n').append(e.getValue().getAsString()));
        return names.toString().toLowerCase(Locale.ROOT).contains(needle);
    }

    private static boolean hasValue(JsonObject title, String key, String value) {
        if (!title.has(key)) return false;
        for (JsonElement element : title.getAsJsonArray(key)) if (element.getAsString().equals(value)) return true;
        return false;
    }

    private static String translated(JsonObject object, String key, String language) {
        JsonObject texts = object.getAsJsonObject(key);
        return texts.get(language != null && texts.has(language) ? language : "lv").getAsString();
    }

    private static String language(DataFetchingEnvironment env) {
        BackendServer.Request request = env.getGraphQlContext().get("request");
        return request == null ? null : request.headers.getFirst("Accept-Language");
    }
}
