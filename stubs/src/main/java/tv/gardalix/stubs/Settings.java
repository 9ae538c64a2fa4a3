// Part of the backend stand-in (README): the app's settings — the oldest app version the backend
// still serves and the languages its streams' audio and subtitles come in — from backend-data.json.
package tv.gardalix.stubs;

import com.google.gson.JsonObject;
import java.util.Map;

final class Settings {

    private final JsonObject settings;

    Settings(BackendData data) {
        this.settings = data.get("settings").getAsJsonObject();
    }

    void register(BackendServer server) {
        server.route("GET", "/settings", this::settings);
    }

    /** The settings for one device: the app names it by its id. */
    @SuppressWarnings("unchecked")
    private Object settings(BackendServer.Request request) {
        String deviceId = request.query("deviceId");
        if (deviceId == null || deviceId.isBlank()) {
            throw new BackendServer.HttpError(400, "settings are asked for by a device id");
        }
        return BackendData.GSON.fromJson(settings, Map.class);
    }
}
