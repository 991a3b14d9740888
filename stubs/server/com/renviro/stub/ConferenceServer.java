// Replacement of the conference's server, for tests and the start command; not the real server.
package com.renviro.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the data set of stubs/data/conference.json at the paths of res/raw/common.plist
 * ("api/" + the plist key), checks assoc_id, conf_id and api_key on each of them, and keeps what
 * the app posts: feedback, password reset requests, each aff id's agenda and the poster votes.
 * Files it hands out (documents, e-posters, PDFs, pictures) are the two placeholders next to it.
 */
public class ConferenceServer {

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject data;
    private final byte[] pdf, png;
    private final Set<String> files = new HashSet<>();

    private final List<String> feedback = new CopyOnWriteArrayList<>();
    private final List<String> resetRequests = new CopyOnWriteArrayList<>();
    private final Map<Integer, String> agendas = new ConcurrentHashMap<>();
    private final Set<String> votes = ConcurrentHashMap.newKeySet();
    private volatile String attendeesClosed;
    private volatile String agendaRefused;

    public static ConferenceServer start(int port) {
        try {
            return new ConferenceServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ConferenceServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
        System.out.println("Conference server replacement listening on " + server.url());
    }

    private ConferenceServer(int port) throws IOException {
        data = JsonParser.parseString(new String(resource("conference.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        pdf = resource("placeholder.pdf");
        png = resource("placeholder.png");
        for (JsonElement e : data.getAsJsonArray("documents")) files.add(str(e, "file"));
        for (JsonElement e : data.getAsJsonArray("eposters")) files.add(str(e, "file"));
        files.add(data.get("abstract_book").getAsString());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                route(ex);
            } catch (Exception e) {
                send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public void stop() { http.stop(0); }
    public List<String> feedback() { return feedback; }
    public List<String> resetRequests() { return resetRequests; }
    public Map<Integer, String> agendas() { return agendas; }
    public Set<String> votes() { return votes; }
    public int dataVersion() { return data.getAsJsonObject("info").get("data_version").getAsInt(); }

    /** With a message, conf_attendees_list answers {err_msg: message} (the list is closed); null opens it again. */
    public void setAttendeesClosed(String message) { attendeesClosed = message; }

    /** With a message, a posted agenda is not kept and answers {err_msg: message}; null accepts it again. */
    public void setAgendaRefused(String message) { agendaRefused = message; }

    private static byte[] resource(String name) throws IOException {
        InputStream in = ConferenceServer.class.getClassLoader().getResourceAsStream("stubdata/" + name);
        if (in == null) in = Files.newInputStream(Paths.get("stubs", "data", name));
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject posted = null;
        if (body.startsWith("{")) {
            // UpdateSchedule's JSON body carries assoc_id, api_key, conf_id and aff_id itself
            posted = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            p.putAll(form(body));
        }

        if (path.startsWith("files/")) {
            String name = path.substring(6);
            if (!files.contains(name)) text(ex, 404, "No file " + name);
            else send(ex, 200, name.endsWith(".png") ? "image/png" : "application/pdf", name.endsWith(".png") ? png : pdf);
            return;
        }
        if (path.startsWith("social/") || path.startsWith("video/")) {
            String page = "<html><head><title>" + path + "</title></head><body><h1>" + data.getAsJsonObject("info").get("name").getAsString()
                    + "</h1><p>Local page: " + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!path.startsWith("api/")) {
            text(ex, 404, "Not found: " + path);
            return;
        }
        // BaseActivity.downloadFile opens a URL as a PDF only when its extension is pdf or php,
        // so common.plist names the abstract PDF "api/conf_submission_pdf.php"
        String name = path.substring(4).replaceFirst("\\.php$", "");
        for (String key : new String[]{"assoc_id", "conf_id", "api_key"}) {
            // the app's map, sponsor and pdf URLs carry no api_key, its profile picture URL no conf_id
            boolean optional = key.equals("api_key") && (name.equals("conf_map_url") || name.equals("conf_sponsor_url"))
                    || key.equals("conf_id") && name.equals("conf_profile_picture");
            if (p.get(key) == null ? !optional : !p.get(key).equals(data.get(key).getAsString())) {
                json(ex, 403, obj("err_msg", "Invalid " + key + " for this conference"));
                return;
            }
        }

        switch (name) {
            case "conf_affiliate_login": {
                for (JsonElement a : data.getAsJsonArray("accounts")) {
                    if (str(a, "email").equalsIgnoreCase(p.getOrDefault("email", "")) && str(a, "password").equals(p.get("pass"))) {
                        JsonObject user = obj("fname", str(a, "fname"));
                        user.addProperty("lname", str(a, "lname"));
                        user.addProperty("aff_id", a.getAsJsonObject().get("aff_id").getAsInt());
                        json(ex, 200, user);
                        return;
                    }
                }
                json(ex, 401, obj("err_msg", "Incorrect email or password"));
                return;
            }
            case "conf_data_version": {
                JsonObject v = new JsonObject();
                v.add("version", data.getAsJsonObject("info").get("data_version"));
                json(ex, 200, v);
                return;
            }
            case "conf_info":
                json(ex, 200, data.get("info"));
                return;
            case "conf_sessions":
            case "conf_abstracts": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(name.substring(5))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("meeting");
                    rows.add(row);
                }
                json(ex, 200, rows);
                return;
            }
            case "conf_speakers":
                json(ex, 200, people("is_speaker"));
                return;
            case "conf_attendees_list":
                json(ex, 200, attendeesClosed != null ? obj("err_msg", attendeesClosed) : people("is_attendee"));
                return;
            case "conf_abstract_speakers":
                json(ex, 200, data.get("participants"));
                return;
            case "conf_travel_awardees":
                json(ex, 200, data.get("travel_awardees"));
                return;
            case "conf_notifications": {
                List<JsonElement> list = new ArrayList<>();
                data.getAsJsonArray("notifications").forEach(list::add);
                list.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
                JsonArray rows = new JsonArray();
                list.forEach(rows::add);
                json(ex, 200, rows);
                return;
            }
            case "conf_documents":
            case "conf_presentation_materials": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(name.equals("conf_documents") ? "documents" : "eposters")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("url", url() + "files/" + str(row, "file"));
                    row.remove("file");
                    rows.add(row);
                }
                json(ex, 200, rows);
                return;
            }
            case "conf_abstract_eposter": {
                String file = "";
                for (JsonElement e : data.getAsJsonArray("eposters")) {
                    if (str(e, "abstract_id").equals(p.get("abstract_id"))) file = url() + "files/" + str(e, "file");
                }
                json(ex, 200, obj("url", file));
                return;
            }
            case "conf_virtual_meeting": {
                JsonObject meeting = find("abstracts", "abstract_id", p.get("abstract_id"));
                if (meeting == null || !meeting.has("meeting")) meeting = find("sessions", "ssn_id", p.get("ssn_id"));
                JsonObject answer = obj("type", "");
                answer.addProperty("link", "");
                if (meeting != null && meeting.has("meeting")) {
                    String type = str(meeting.get("meeting"), "type"), link = str(meeting.get("meeting"), "link");
                    answer.addProperty("type", type);
                    answer.addProperty("link", type.equals("meeting") ? link : url() + link);
                }
                json(ex, 200, answer);
                return;
            }
            case "conf_submission_pdf":
                if (find("abstracts", "abstract_id", p.get("abstract_id")) == null) text(ex, 404, "No abstract " + p.get("abstract_id"));
                else send(ex, 200, "application/pdf", pdf);
                return;
            case "conf_map_url":
            case "conf_sponsor_url":
                send(ex, 200, "application/pdf", pdf);
                return;
            case "conf_profile_picture":
                if (find("people", "aff_id", p.get("aff_id")) == null) text(ex, 404, "No picture for " + p.get("aff_id"));
                else send(ex, 200, "image/png", png);
                return;
            case "conf_poster_voting": {
                String poster = p.getOrDefault("poster_num", "").trim();
                boolean exists = false;
                for (JsonElement e : data.getAsJsonArray("abstracts")) {
                    JsonObject session = find("sessions", "ssn_id", str(e, "ssn_id"));
                    exists |= !poster.isEmpty() && str(e, "poster_seq").equalsIgnoreCase(poster)
                            && session != null && session.get("poster_ssn").getAsBoolean();
                }
                if (!exists) text(ex, 400, "There is no poster " + poster + ".");
                else if (!votes.add(poster.toUpperCase())) text(ex, 400, "You have already voted for poster " + poster + ".");
                else json(ex, 200, obj("success", 1));
                return;
            }
            case "conf_feedback": {
                String text = p.getOrDefault("feedback", "").trim();
                if (text.isEmpty()) {
                    text(ex, 400, "The feedback is empty.");
                    return;
                }
                feedback.add(text);
                json(ex, 200, obj("success", 1));
                return;
            }
            case "conf_affiliate_reset": {
                String email = p.getOrDefault("email", "").trim();
                resetRequests.add(email);
                boolean known = false;
                for (JsonElement a : data.getAsJsonArray("accounts")) known |= str(a, "email").equalsIgnoreCase(email);
                JsonObject answer = obj("success", known ? 1 : 0);
                answer.addProperty("message", known ? "Password reset instructions were sent to " + email + "."
                        : "There is no account for " + email + ".");
                json(ex, 200, answer);
                return;
            }
            case "conf_my_agenda": {
                if (p.get("aff_id") == null) {
                    text(ex, 400, "aff_id is missing.");
                    return;
                }
                int affId = Integer.parseInt(p.get("aff_id"));
                if (posted != null && agendaRefused != null) {
                    json(ex, 200, obj("err_msg", agendaRefused));
                    return;
                }
                if (posted != null) {
                    agendas.put(affId, body);
                    json(ex, 200, obj("success", 1));
                    return;
                }
                JsonObject agenda = JsonParser.parseString(agendas.getOrDefault(affId, "{}")).getAsJsonObject();
                JsonObject answer = new JsonObject();
                answer.add("sessions", agenda.has("sessions") ? agenda.get("sessions") : new JsonArray());
                answer.add("submissions", agenda.has("submissions") ? agenda.get("submissions") : new JsonArray());
                json(ex, 200, answer);
                return;
            }
            default:
                text(ex, 404, "Unknown endpoint " + name);
        }
    }

    private JsonArray people(String flag) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("people")) {
            if (e.getAsJsonObject().get(flag).getAsBoolean()) rows.add(e);
        }
        return rows;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
