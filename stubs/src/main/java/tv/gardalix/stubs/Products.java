// Part of the backend stand-in (README): the service catalogue and the subscription plans, each
// user's products (their plan, where they bought it, the services they packaged with its points, the
// films they rented), purchase registration, films' access rights and stream addresses, which it
// gives only for content the user has the right to.
package tv.gardalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Products {

    private final Accounts accounts;
    private final String baseUrl;
    private final JsonArray services;
    private final JsonArray budgetOptions;
    private final JsonObject subscriptions;
    private final JsonArray vodRights;
    private final JsonArray channels;
    /** The films, series and episodes, by id; their streams' picture heights. */
    private final Map<String, JsonObject> titles;
    private final JsonArray videoHeights;

    Products(BackendData data, Accounts accounts, Map<String, JsonObject> titles, String baseUrl) {
        this.accounts = accounts;
        this.baseUrl = baseUrl;
        JsonObject products = data.get("products").getAsJsonObject();
        this.services = products.getAsJsonArray("services");
        this.budgetOptions = products.getAsJsonArray("budgetOptions");
        this.subscriptions = products.getAsJsonObject("subscriptions");
        this.vodRights = products.getAsJsonArray("vodRights");
        this.channels = data.get("channels").getAsJsonArray();
        this.titles = titles;
        this.videoHeights = data.get("vod").getAsJsonObject().getAsJsonArray("videoHeights");
    }

    void register(BackendServer server) {
        server.route("GET", "/products/services", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : services) list.add(service(element.getAsJsonObject(), request.query("lang")));
            return list;
        });
        server.route("GET", "/products/my", request -> userProducts(userId(request)));
        server.route("POST", "/products/my/services/([^/]+)", request -> addService(userId(request), request.path.group(1)));
        server.route("DELETE", "/products/my/services/([^/]+)", request -> removeService(userId(request), request.path.group(1)));
        server.route("POST", "/purchases/subscriptions", request -> registerSubscription(userId(request), body(request)));
        server.route("POST", "/purchases/products", request -> registerProduct(userId(request), body(request)));
        server.route("GET", "/access-rights/vods/([^/]+)", request -> vodAccessRights(optionalUserId(request), request.path.group(1)));
        server.route("GET", "/streams/channels/([^/]+)", request -> {
            String channelId = request.path.group(1);
            String serviceId = null;
            for (JsonElement channel : channels) {
                if (channel.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                    serviceId = channel.getAsJsonObject().get("serviceId").getAsString();
                }
            }
            if (serviceId == null) throw new BackendServer.HttpError(404, "no such channel");
            if (!activeServiceIds(userId(request)).contains(serviceId)) {
                throw new BackendServer.HttpError(403, "the channel needs " + serviceId);
            }
            String event = request.query("eventId");
            return Map.of("url", baseUrl + "streams/live/" + channelId + (event != null ? "/" + event : "") + ".m3u8");
        });
        server.route("GET", "/streams/vods/([^/]+)", request -> {
            String vodId = request.path.group(1);
            boolean trailer = "true".equals(request.query("trailer"));
            if (!trailer && !Boolean.TRUE.equals(vodAccessRights(optionalUserId(request), vodId).get("canPlay"))) {
                throw new BackendServer.HttpError(403, "no right to " + vodId);
            }
            return Map.of("url", baseUrl + "streams/vod/" + vodId + (trailer ? "/trailer.m3u8" : ".m3u8" + streamContents(vodId)));
        });
    }

    /** What a film's or episode's stream holds, as its address's query: length (seconds), audio and subtitle languages, picture heights. */
    private String streamContents(String vodId) {
        JsonObject title = titles.get(vodId);
        if (title == null || !title.has("duration")) return "";
        return "?duration=" + title.get("duration").getAsInt() + "&audio=" + joined(title.getAsJsonArray("audioLanguages"))
                + "&subtitles=" + joined(title.getAsJsonArray("subtitleLanguages")) + "&video=" + joined(videoHeights);
    }

    private static String joined(JsonArray values) {
        return values == null ? "" : String.join(",", strings(values));
    }

    /** The GraphQL `budgetOptions` field: the plans on sale, in the language asked for. */
    List<Map<String, Object>> budgetOptions(String language) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : budgetOptions) {
            JsonObject plan = element.getAsJsonObject();
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", plan.get("id").getAsString());
            map.put("sku", plan.get("sku").getAsString());
            map.put("title", translated(plan.getAsJsonObject("title"), language));
            map.put("description", translated(plan.getAsJsonObject("description"), language));
            map.put("points", plan.get("points").getAsInt());
            List<String> ids = strings(plan.getAsJsonArray("serviceIds"));
            map.put("serviceIds", ids);
            List<String> logos = new ArrayList<>();
            for (JsonElement channel : channels) {
                if (ids.contains(channel.getAsJsonObject().get("serviceId").getAsString())) {
                    logos.add(baseUrl + channel.getAsJsonObject().get("logo").getAsString());
                }
            }
            map.put("logos", logos);
            list.add(map);
        }
        return list;
    }

    private synchronized Map<String, Object> userProducts(String userId) {
        JsonObject subscription = subscriptions.getAsJsonObject(userId);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (subscription == null) {
            answer.put("subscription", null);
            answer.put("serviceIds", List.of());
            answer.put("points", Map.of("available", 0, "total", 0));
            return answer;
        }
        int total = plan(subscription.get("budgetOptionId").getAsString()).get("points").getAsInt();
        answer.put("subscription", Map.of(
                "budgetOptionId", subscription.get("budgetOptionId").getAsString(),
                "platform", subscription.get("platform").getAsString(),
                "state", subscription.get("state").getAsString()));
        answer.put("serviceIds", activeServiceIds(userId));
        answer.put("points", Map.of("available", total - usedPoints(subscription), "total", total));
        return answer;
    }

    private synchronized Object addService(String userId, String serviceId) {
        JsonObject subscription = subscriptionOf(userId);
        JsonObject service = service(serviceId);
        if (activeServiceIds(userId).contains(serviceId)) return userProducts(userId);
        int total = plan(subscription.get("budgetOptionId").getAsString()).get("points").getAsInt();
        if (service.get("isStatic").getAsBoolean() || service.get("value").getAsInt() > total - usedPoints(subscription)) {
            throw new BackendServer.HttpError(409, "not enough points for " + serviceId);
        }
        subscription.getAsJsonArray("packaged").add(serviceId);
        return userProducts(userId);
    }

    private synchronized Object removeService(String userId, String serviceId) {
        JsonObject subscription = subscriptionOf(userId);
        if (service(serviceId).get("isStatic").getAsBoolean()) {
            throw new BackendServer.HttpError(409, serviceId + " comes with the subscription");
        }
        JsonArray packaged = subscription.getAsJsonArray("packaged");
        for (int i = packaged.size() - 1; i >= 0; i--) {
            if (packaged.get(i).getAsString().equals(serviceId)) packaged.remove(i);
        }
        return userProducts(userId);
    }

    /** A plan bought in this app's store; one bought elsewhere can't be changed here (409). */
    private synchronized Object registerSubscription(String userId, JsonObject purchase) {
        JsonObject bought = null;
        for (JsonElement plan : budgetOptions) {
            if (plan.getAsJsonObject().get("sku").getAsString().equals(purchase.get("sku").getAsString())) {
                bought = plan.getAsJsonObject();
            }
        }
        if (bought == null) throw new BackendServer.HttpError(404, "no plan for " + purchase.get("sku"));
        JsonObject subscription = subscriptions.getAsJsonObject(userId);
        if (subscription != null && subscription.has("platform") && !"android".equals(subscription.get("platform").getAsString())) {
            throw new BackendServer.HttpError(409, "the subscription was bought on another platform");
        }
        if (subscription == null) {
            subscription = new JsonObject();
            subscription.add("packaged", new JsonArray());
            subscription.add("rented", new JsonArray());
            subscriptions.add(userId, subscription);
        }
        subscription.addProperty("budgetOptionId", bought.get("id").getAsString());
        subscription.addProperty("platform", "android");
        subscription.addProperty("state", "ACTIVE");
        // Packaged services the new plan's points don't cover are taken out.
        if (usedPoints(subscription) > bought.get("points").getAsInt()) subscription.add("packaged", new JsonArray());
        return userProducts(userId);
    }

    private synchronized Object registerProduct(String userId, JsonObject purchase) {
        String sku = purchase.get("sku").getAsString();
        for (JsonElement element : vodRights) {
            JsonObject rights = element.getAsJsonObject();
            if (rights.has("sku") && !rights.get("sku").isJsonNull() && rights.get("sku").getAsString().equals(sku)) {
                JsonObject subscription = subscriptions.getAsJsonObject(userId);
                if (subscription == null) {
                    subscription = new JsonObject();
                    subscription.add("packaged", new JsonArray());
                    subscription.add("rented", new JsonArray());
                    subscription.addProperty("budgetOptionId", "");
                    subscriptions.add(userId, subscription);
                }
                subscription.getAsJsonArray("rented").add(rights.get("vodId").getAsString());
                return Map.of("vodId", rights.get("vodId").getAsString());
            }
        }
        throw new BackendServer.HttpError(404, "no film for " + sku);
    }

    /** Whether the request's user has rented the film (a guest has rented none). */
    synchronized boolean rented(BackendServer.Request request, String vodId) {
        String userId = optionalUserId(request);
        JsonObject subscription = userId == null ? null : subscriptions.getAsJsonObject(userId);
        return subscription != null && strings(subscription.getAsJsonArray("rented")).contains(vodId);
    }

    private synchronized Map<String, Object> vodAccessRights(String userId, String vodId) {
        for (JsonElement element : vodRights) {
            JsonObject rights = element.getAsJsonObject();
            if (!rights.get("vodId").getAsString().equals(vodId)) continue;
            boolean free = rights.get("isFree").getAsBoolean();
            boolean tvod = !rights.get("sku").isJsonNull();
            String serviceId = rights.get("serviceId").isJsonNull() ? null : rights.get("serviceId").getAsString();
            JsonObject subscription = userId == null ? null : subscriptions.getAsJsonObject(userId);
            boolean purchased = subscription != null && strings(subscription.getAsJsonArray("rented")).contains(vodId);
            boolean service = serviceId != null && userId != null && activeServiceIds(userId).contains(serviceId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isFree", free);
            answer.put("isTvod", tvod);
            answer.put("sku", tvod ? rights.get("sku").getAsString() : null);
            answer.put("isPurchased", purchased);
            answer.put("serviceId", serviceId);
            answer.put("canPlay", free || (userId != null && (tvod ? purchased : serviceId == null || service)));
            return answer;
        }
        throw new BackendServer.HttpError(404, "no such film");
    }

    private List<String> activeServiceIds(String userId) {
        JsonObject subscription = subscriptions.getAsJsonObject(userId);
        List<String> ids = new ArrayList<>();
        if (subscription == null || !subscription.has("state")) return ids;
        ids.addAll(strings(plan(subscription.get("budgetOptionId").getAsString()).getAsJsonArray("serviceIds")));
        ids.addAll(strings(subscription.getAsJsonArray("packaged")));
        return ids;
    }

    private int usedPoints(JsonObject subscription) {
        int used = 0;
        for (String id : strings(subscription.getAsJsonArray("packaged"))) used += service(id).get("value").getAsInt();
        return used;
    }

    private JsonObject subscriptionOf(String userId) {
        JsonObject subscription = subscriptions.getAsJsonObject(userId);
        if (subscription == null || !subscription.has("state")) throw new BackendServer.HttpError(409, "no subscription");
        return subscription;
    }

    private JsonObject plan(String id) {
        for (JsonElement plan : budgetOptions) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(id)) return plan.getAsJsonObject();
        }
        throw new BackendServer.HttpError(404, "no such plan");
    }

    private JsonObject service(String id) {
        for (JsonElement service : services) {
            if (service.getAsJsonObject().get("id").getAsString().equals(id)) return service.getAsJsonObject();
        }
        throw new BackendServer.HttpError(404, "no such service");
    }

    private Map<String, Object> service(JsonObject service, String language) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", service.get("id").getAsString());
        map.put("title", translated(service.getAsJsonObject("title"), language));
        map.put("type", service.get("type").getAsString());
        map.put("value", service.get("value").getAsInt());
        map.put("isStatic", service.get("isStatic").getAsBoolean());
        map.put("genre", service.get("genre").isJsonNull() ? null : service.get("genre").getAsString());
        map.put("channelIds", strings(service.getAsJsonArray("channelIds")));
        map.put("logo", service.get("logo").isJsonNull() ? null : baseUrl + service.get("logo").getAsString());
        map.put("background", service.get("background").isJsonNull() ? null : baseUrl + service.get("background").getAsString());
        return map;
    }

    private String userId(BackendServer.Request request) {
        return accounts.user(request).get("id").getAsString();
    }

    /** The signed-in user's id, none for a guest. */
    private String optionalUserId(BackendServer.Request request) {
        try {
            return userId(request);
        } catch (BackendServer.HttpError e) {
            return null;
        }
    }

    private static JsonObject body(BackendServer.Request request) {
        return BackendData.GSON.fromJson(request.body, JsonObject.class);
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsString());
        return list;
    }

    private static String translated(JsonObject texts, String language) {
        JsonElement text = texts.get(language != null && texts.has(language) ? language : "lv");
        return text.getAsString();
    }
}
