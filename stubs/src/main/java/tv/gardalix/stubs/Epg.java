// Part of the backend stand-in (README): the channels (GraphQL `channels`) and their programme guide
// (REST `GET epg`, `GET epg/events/{id}`). The guide is laid out when the server starts, from the
// data file's programme templates, back to back on each channel from some days before today to some
// days after it, so there are always past, live and future events.
package tv.gardalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Epg {

    private record Programme(String id, String channelId, JsonObject template, long start, long end) {}

    private final String baseUrl;
    private final JsonArray channels;
    private final List<Programme> programmes = new ArrayList<>();

    Epg(BackendData data, String baseUrl) {
        this.baseUrl = baseUrl;
        this.channels = data.get("channels").getAsJsonArray();
        JsonObject epg = data.get("epg").getAsJsonObject();
        JsonArray templates = epg.getAsJsonArray("programmes");
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        long rangeStart = today.minusDays(epg.get("daysBack").getAsInt()).atStartOfDay(zone).toInstant().toEpochMilli();
        long rangeEnd = today.plusDays(epg.get("daysAhead").getAsInt() + 1).atStartOfDay(zone).toInstant().toEpochMilli();
        for (int c = 0; c < channels.size(); c++) {
            String channelId = channels.get(c).getAsJsonObject().get("id").getAsString();
            // Each channel starts at another template, so channels show different programmes.
            long start = rangeStart;
            for (int i = c * 3; start < rangeEnd; i++) {
                JsonObject template = templates.get(i % templates.size()).getAsJsonObject();
                long end = start + template.get("minutes").getAsLong() * 60_000;
                programmes.add(new Programme(channelId + "-" + start / 60_000, channelId, template, start, end));
                start = end;
            }
        }
    }

    void register(BackendServer server) {
        server.route("GET", "/epg", request -> {
            long from = Long.parseLong(request.query("from"));
            long to = Long.parseLong(request.query("to"));
            List<Map<String, Object>> events = new ArrayList<>();
            for (Programme programme : programmes) {
                if (programme.end >= from && programme.start <= to) {
                    events.add(event(programme, request.query("lang")));
                }
            }
            return events;
        });
        server.route("GET", "/epg/events/([^/]+)", request -> {
            Map<String, Object> event = event(request.path.group(1), request.query("lang"));
            if (event == null) throw new BackendServer.HttpError(404, "no such event");
            return event;
        });
    }

    /** The event of the guide with the id, its texts in the language; null if there is none. */
    Map<String, Object> event(String id, String language) {
        for (Programme programme : programmes) {
            if (programme.id.equals(id)) return event(programme, language);
        }
        return null;
    }

    /** The GraphQL `channels` field: every channel, its logo an image address on this server. */
    List<Map<String, Object>> channels() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", channel.get("id").getAsString());
            map.put("title", channel.get("title").getAsString());
            map.put("number", channel.get("number").getAsInt());
            map.put("logo", baseUrl + channel.get("logo").getAsString());
            map.put("restriction", Map.of("id", channel.get("serviceId").getAsString()));
            map.put("hasArchive", channel.get("hasArchive").getAsBoolean());
            list.add(map);
        }
        return list;
    }

    /** Every programme of the guide, in the language given. */
    List<Map<String, Object>> events(String language) {
        List<Map<String, Object>> events = new ArrayList<>();
        for (Programme programme : programmes) events.add(event(programme, language));
        return events;
    }

    private Map<String, Object> event(Programme programme, String language) {
        JsonObject template = programme.template;
        boolean archive = false;
        for (JsonElement channel : channels) {
            if (channel.getAsJsonObject().get("id").getAsString().equals(programme.channelId)) {
                archive = channel.getAsJsonObject().get("hasArchive").getAsBoolean();
            }
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", programme.id);
        event.put("channelId", programme.channelId);
        event.put("title", translated(template.getAsJsonObject("title"), language));
        event.put("titleOriginal", template.get("titleOriginal").getAsString());
        event.put("description", translated(template.getAsJsonObject("description"), language));
        event.put("startTimeUnix", programme.start);
        event.put("endTimeUnix", programme.end);
        event.put("hasImage", template.get("hasImage").getAsBoolean());
        // Catch-up: a programme of a channel with an archive can be played from its start once it has begun.
        event.put("isRestartable", archive);
        return event;
    }

    private static String translated(JsonObject texts, String language) {
        JsonElement text = texts.get(language != null && texts.has(language) ? language : "lv");
        return text.getAsString();
    }
}
