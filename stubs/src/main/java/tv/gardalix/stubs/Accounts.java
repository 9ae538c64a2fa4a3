// Part of the backend stand-in (README): sign-in by device code, sessions as signed JWTs (guest or
// a user's, bound to one of their profiles), the signed-in user, their profiles and the avatars.
// The users come from backend-data.json; codes, sessions and profile changes are kept in memory.
package tv.gardalix.stubs;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** A device code the TV shows, until a signed-in phone or website approves it for its user. */
    private static final class DeviceCode {
        final long expiresAt;
        String userId;

        DeviceCode(long expiresAt) {
            this.expiresAt = expiresAt;
        }
    }

    /** What a refresh token renews: a guest's session (no user) or a user's, on one profile. */
    private record Session(String device, String userId, String profileId) {}

    private final BackendData data;
    private final String baseUrl;
    private final JsonObject settings;
    private final JsonArray users;
    private final JsonArray avatars;
    private final Algorithm algorithm;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, DeviceCode> codes = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();

    Accounts(BackendData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.settings = data.get("session").getAsJsonObject();
        this.users = data.get("users").getAsJsonArray();
        this.avatars = data.get("avatars").getAsJsonArray();
        byte[] secret = new byte[32];
        random.nextBytes(secret);
        this.algorithm = Algorithm.HMAC256(secret);
    }

    void register(BackendServer server) {
        server.route("POST", "/device-auth/code", request -> newCode());
        server.route("POST", "/device-auth/token", request -> tokenForCode(body(request).get("code").getAsString()));
        server.route("POST", "/device-auth/approve", request -> approve(body(request)));
        server.route("POST", "/session", request -> newSession(new Session(
                body(request).get("device").getAsString(), null, null)));
        server.route("POST", "/session/refresh", request -> refresh(body(request).get("refreshToken").getAsString()));
        server.route("POST", "/session/profile", request -> selectProfile(request, body(request).get("profileId").getAsString()));
        server.route("GET", "/user", request -> {
            JsonObject user = user(request);
            JsonObject answer = new JsonObject();
            answer.add("id", user.get("id"));
            answer.add("email", user.get("email"));
            return answer;
        });
        server.route("GET", "/v2/avatars", request -> {
            JsonArray answer = new JsonArray();
            avatars.forEach(avatar -> answer.add(withImageUrl(avatar.getAsJsonObject())));
            return answer;
        });
        server.route("GET", "/v2/profiles", request -> profilesOf(user(request)));
        server.route("POST", "/v2/profiles", request -> createProfile(user(request), body(request)));
        server.route("PUT", "/v2/profiles/([^/]+)", request -> editProfile(user(request), request.path.group(1), body(request)));
        server.route("DELETE", "/v2/profiles/([^/]+)", request -> deleteProfile(user(request), request.path.group(1)));
    }

    private synchronized Object newCode() {
        StringBuilder code = new StringBuilder();
        do {
            code.setLength(0);
            for (int i = 0; i < 6; i++) {
                code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            }
        } while (codes.containsKey(code.toString()));
        long lifetime = settings.get("deviceCodeSeconds").getAsLong();
        codes.put(code.toString(), new DeviceCode(System.currentTimeMillis() + lifetime * 1000));
        return Map.of("code", code.toString(), "expiresIn", lifetime, "interval", settings.get("pollIntervalSeconds").getAsLong());
    }

    private synchronized DeviceCode liveCode(String code) {
        DeviceCode deviceCode = codes.get(code);
        if (deviceCode == null || deviceCode.expiresAt < System.currentTimeMillis()) {
            codes.remove(code);
            throw new BackendServer.HttpError(404, "no such code, or it expired");
        }
        return deviceCode;
    }

    private synchronized Object tokenForCode(String code) {
        DeviceCode deviceCode = liveCode(code);
        if (deviceCode.userId == null) {
            throw new BackendServer.HttpError(428, "authorization_pending");
        }
        codes.remove(code);
        JsonObject firstProfile = profilesOf(userById(deviceCode.userId)).get(0).getAsJsonObject();
        return newSession(new Session(null, deviceCode.userId, firstProfile.get("id").getAsString()));
    }

    /** The phone's or website's call: its user, signed in with email and password, approves the code. */
    private synchronized Object approve(JsonObject body) {
        DeviceCode deviceCode = liveCode(body.get("code").getAsString());
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(body.get("email").getAsString())
                    && user.get("password").getAsString().equals(body.get("password").getAsString())) {
                deviceCode.userId = user.get("id").getAsString();
                return Map.of();
            }
        }
        throw new BackendServer.HttpError(401, "wrong email or password");
    }

    private synchronized Object newSession(Session session) {
        JWTCreator.Builder token = JWT.create()
                .withJWTId(UUID.randomUUID().toString())
                .withIssuedAt(Instant.now())
                .withExpiresAt(Instant.now().plusSeconds(settings.get("accessTokenSeconds").getAsLong()));
        if (session.userId() != null) {
            token.withSubject(session.userId()).withClaim("profile", session.profileId());
        }
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, session);
        return Map.of("accessToken", token.sign(algorithm), "refreshToken", refreshToken);
    }

    private synchronized Object refresh(String refreshToken) {
        Session session = refreshTokens.remove(refreshToken);
        if (session == null) {
            throw new BackendServer.HttpError(401, "unknown refresh token");
        }
        return newSession(session);
    }

    private synchronized Object selectProfile(BackendServer.Request request, String profileId) {
        JsonObject user = user(request);
        findProfile(user, profileId);
        return newSession(new Session(null, user.get("id").getAsString(), profileId));
    }

    /** The user whose valid access token the request carries; 401 for none, a guest's or an expired one. */
    synchronized JsonObject user(BackendServer.Request request) {
        return userById(userToken(request).getSubject());
    }

    /** The profile the request's user session is on; 401 as for user(). */
    synchronized String profileId(BackendServer.Request request) {
        return userToken(request).getClaim("profile").asString();
    }

    private DecodedJWT userToken(BackendServer.Request request) {
        String authorization = request.headers.getFirst("Authorization");
        try {
            DecodedJWT token = JWT.require(algorithm).build()
                    .verify(authorization == null ? "" : authorization.replaceFirst("^Bearer ", ""));
            if (token.getSubject() != null) {
                return token;
            }
        } catch (JWTVerificationException e) {
            throw new BackendServer.HttpError(401, e.getMessage());
        }
        throw new BackendServer.HttpError(401, "sign in first");
    }

    private JsonObject userById(String id) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw new BackendServer.HttpError(401, "no such user");
    }

    private JsonArray profilesOf(JsonObject user) {
        JsonArray answer = new JsonArray();
        user.getAsJsonArray("profiles").forEach(profile -> answer.add(withAvatar(profile.getAsJsonObject())));
        return answer;
    }

    private JsonObject findProfile(JsonObject user, String profileId) {
        for (JsonElement profile : user.getAsJsonArray("profiles")) {
            if (profile.getAsJsonObject().get("id").getAsString().equals(profileId)) {
                return profile.getAsJsonObject();
            }
        }
        throw new BackendServer.HttpError(404, "no such profile");
    }

    private synchronized Object createProfile(JsonObject user, JsonObject body) {
        JsonArray profiles = user.getAsJsonArray("profiles");
        if (profiles.size() >= ((Number) data.appConfigs().get("maxProfileCount")).intValue()) {
            throw new BackendServer.HttpError(409, "the profile limit is reached");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", "profile-" + UUID.randomUUID());
        profile.add("audioLanguages", new JsonArray());
        profile.add("subtitleLanguages", new JsonArray());
        update(profile, body);
        profiles.add(profile);
        return withAvatar(profile);
    }

    private synchronized Object editProfile(JsonObject user, String profileId, JsonObject body) {
        JsonObject profile = findProfile(user, profileId);
        update(profile, body);
        return withAvatar(profile);
    }

    private void update(JsonObject profile, JsonObject body) {
        String title = body.get("title").getAsString().trim();
        Map<String, Object> config = data.appConfigs();
        if (title.length() < ((Number) config.get("minProfileNameLength")).intValue()
                || title.length() > ((Number) config.get("maxProfileNameLength")).intValue()) {
            throw new BackendServer.HttpError(400, "the name's length is out of bounds");
        }
        profile.addProperty("title", title);
        JsonElement avatarId = body.get("avatarId");
        if (avatarId != null && !avatarId.isJsonNull()) {
            avatar(avatarId.getAsString());
            profile.add("avatarId", avatarId);
        }
        for (String languages : List.of("audioLanguages", "subtitleLanguages")) {
            if (body.get(languages) != null && body.get(languages).isJsonArray()) {
                profile.add(languages, body.get(languages));
            }
        }
    }

    private synchronized Object deleteProfile(JsonObject user, String profileId) {
        JsonArray profiles = user.getAsJsonArray("profiles");
        JsonObject profile = findProfile(user, profileId);
        if (profiles.size() == 1) {
            throw new BackendServer.HttpError(409, "the last profile can't be deleted");
        }
        profiles.remove(profile);
        return Map.of();
    }

    private JsonObject avatar(String id) {
        for (JsonElement avatar : avatars) {
            if (avatar.getAsJsonObject().get("id").getAsString().equals(id)) {
                return avatar.getAsJsonObject();
            }
        }
        throw new BackendServer.HttpError(400, "no such avatar");
    }

    private JsonObject withAvatar(JsonObject profile) {
        JsonObject answer = profile.deepCopy();
        answer.remove("avatarId");
        if (profile.has("avatarId")) {
            answer.add("avatar", withImageUrl(avatar(profile.get("avatarId").getAsString())));
        }
        return answer;
    }

    private JsonObject withImageUrl(JsonObject avatar) {
        JsonObject answer = avatar.deepCopy();
        answer.addProperty("image", baseUrl + avatar.get("image").getAsString());
        return answer;
    }

    private static JsonObject body(BackendServer.Request request) {
        JsonObject body = BackendData.GSON.fromJson(request.body, JsonObject.class);
        if (body == null) {
            throw new BackendServer.HttpError(400, "a JSON body is needed");
        }
        return body;
    }
}
