/*
 * Part of the school information server stand-in (see StubServer): the records it answers from, held in
 * memory as JSON collections and seeded from seed.json beside this file, and the sessions login issues.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Where the seed records are read from; the project root is the working directory of tests and runs. */
    public static final String SEED_PROPERTY = "sis.stub.seed";

    private final String seedText;
    private JsonObject data;
    /** Session key "session|token" -> the user and the role and area the user logged in with. */
    private final Map<String, Session> sessions = new HashMap<>();

    Store(String seedText) {
        this.seedText = seedText;
        reload();
    }

    static Store seeded() throws IOException {
        String path = System.getProperty(SEED_PROPERTY, "stubs/server/seed.json");
        return new Store(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    synchronized void reload() {
        data = JsonParser.parseString(seedText).getAsJsonObject();
        sessions.clear();
    }

    /** A collection of records, created empty when the seed has none. */
    public JsonArray list(String collection) {
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    /** The records of a collection whose field equals the value (compared as text). */
    public List<JsonObject> where(String collection, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String collection, String field, Object value) {
        List<JsonObject> rows = where(collection, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a record, giving it the next free number in its id field; returns that id. */
    public int insert(String collection, JsonObject row, String idField) {
        int id = nextId(idField, collection);
        row.addProperty(idField, id);
        list(collection).add(row);
        return id;
    }

    /** The next free number of an id field that the collections share. */
    public int nextId(String idField, String... collections) {
        int max = 0;
        for (String collection : collections) {
            for (JsonElement e : list(collection)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(idField) && !o.get(idField).isJsonNull()) {
                    try {
                        max = Math.max(max, Integer.parseInt(o.get(idField).getAsString().trim()));
                    } catch (NumberFormatException ignored) {
                        // a non-numeric id takes no part in numbering
                    }
                }
            }
        }
        return max + 1;
    }

    /** Removes the records whose field equals the value; returns how many went. */
    public int remove(String collection, String field, Object value) {
        JsonArray rows = list(collection);
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** A setting of the seed ("settings" object), or "" when it has none. */
    public String setting(String name) {
        JsonObject settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
        return settings.has(name) && !settings.get(name).isJsonNull() ? settings.get(name).getAsString() : "";
    }

    /** A list setting of the seed, as text values; empty when it has none. */
    public List<String> settingList(String name) {
        List<String> values = new ArrayList<>();
        JsonObject settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
        if (settings.has(name) && settings.get(name).isJsonArray()) {
            for (JsonElement e : settings.getAsJsonArray(name)) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    /**
     * Opens a session for the user logged in with the role and area of the login reply (r_level, districts,
     * tehsils, markazes, schools, st_id); returns {session id, token}.
     */
    public String[] openSession(JsonObject user, JsonObject login) {
        String session = UUID.randomUUID().toString();
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session + "|" + token, new Session(user, login));
        return new String[]{session, token};
    }

    /** Ends every session of the user (password reset). */
    public void closeSessions(JsonObject user) {
        sessions.values().removeIf(s -> s.user == user);
    }

    Session session(String session, String token) {
        if (session == null || token == null) {
            return null;
        }
        return sessions.get(session + "|" + token);
    }

    /** The session a token was issued with, for requests that carry the token alone (the complaint resolver's). */
    Session sessionOfToken(String token) {
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (token != null && !token.isEmpty() && e.getKey().endsWith("|" + token)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A logged-in user and the role and area of that login. */
    static final class Session {
        final JsonObject user;
        final JsonObject login;

        Session(JsonObject user, JsonObject login) {
            this.user = user;
            this.login = login;
        }
    }
}
