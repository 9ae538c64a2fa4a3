// Part of the backend stand-in (README): the data it serves, read from backend-data.json, and the
// state its requests change, kept in memory.
package tv.gardalix.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BackendData {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final JsonObject root;

    private BackendData(JsonObject root) {
        this.root = root;
    }

    /** The data file shipped in this module's resources. */
    public static BackendData load() throws IOException {
        try (Reader reader = new InputStreamReader(
                BackendData.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            return new BackendData(GSON.fromJson(reader, JsonObject.class));
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> appConfigs() {
        return GSON.fromJson(root.get("appConfigs"), Map.class);
    }

    /** A copy of one top-level entry of the data file, for state a server instance changes. */
    JsonElement get(String key) {
        return root.get(key).deepCopy();
    }
}
