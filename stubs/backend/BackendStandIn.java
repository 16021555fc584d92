/*
 * Stand-in for the app's server (LPServiceRequest's SERVER_ADDRESS), which can't be had here. It
 * runs in-process on 127.0.0.1 with its own state: users, comments, places, position statistics
 * and the versions of comments, places and descriptions. It takes the form fields the app POSTs
 * and answers "ok", a refusal text, or for get_updates_json the JSON array UpdateServiceJson reads.
 * See README.md.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BackendStandIn {

    /** Stat names as the app sends them, with the key prefix of the "pstat" entries. */
    private static final String[][] STATS = {
            {"love_it", "li"}, {"tried", "t"}, {"tried_again", "ta"}, {"todo", "td"},
            {"li_view", "liv"}, {"li_orgasm", "lio"}, {"li_intimacy", "lii"}, {"li_easiness", "lie"},
            {"li_anal", "lia"}, {"li_gspot", "lig"}, {"li_clitoral", "lic"}};
    /** Female-only statistics: the app has no male column for them. */
    private static final List<String> FEMALE_ONLY = Arrays.asList("lig", "lic");

    private final HttpServer server;
    private final int positionCount;
    private final Map<String, Map<String, String>> users = new HashMap<String, Map<String, String>>();
    private final Map<Integer, Map<String, Object>> comments = new TreeMap<Integer, Map<String, Object>>();
    private final Map<Integer, Map<String, Object>> places = new TreeMap<Integer, Map<String, Object>>();
    private final Map<Integer, Map<String, Integer>> stats = new TreeMap<Integer, Map<String, Integer>>();
    private int commentsVersion = 0;
    private int placesVersion = 0;

    /**
     * Starts serving positions 1 to positionCount on a free port of 127.0.0.1.
     */
    public BackendStandIn(int positionCount) throws IOException {
        this.positionCount = positionCount;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** The base address for the app's lp.server setting. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The fields of the user of that installation, as last sent with new_user. */
    public synchronized Map<String, String> getUser(String uuid) {
        return users.get(uuid);
    }

    public void stop() {
        server.stop(1);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] answer = answer(exchange.getRequestURI().getPath().substring(1), fields).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /**
     * Handles one request of a service with its form fields, as the HTTP exchange does.
     */
    public synchronized String answer(String service, Map<String, String> fields) {
        String missing = missing(fields, "descv", "plcv", "cmnts", "uuid");
        if (missing == null && !service.equals("get_updates_json")) {
            missing = missing(fields, "gender", "birth");
        }
        if (missing != null) {
            return "missing field " + missing;
        }
        String voter = fields.get("gender");
        switch (service) {
            case "new_user":
                if ((missing = missing(fields, "n", "g", "b", "l")) != null) return "missing field " + missing;
                users.put(fields.get("uuid"), fields);
                return "ok";
            case "suggest_comment": {
                if ((missing = missing(fields, "p", "t")) != null) return "missing field " + missing;
                Integer position = position(fields.get("p"));
                if (position == null) return "unknown id";
                Map<String, Object> comment = entry("c", comments.size() + 1, position, ++commentsVersion);
                comment.put("u_n", fields.getOrDefault("n", ""));
                comment.put("u_l", fields.getOrDefault("l", ""));
                comment.put("u_g", "m".equals(fields.get("g")) ? 0 : "f".equals(fields.get("g")) ? 1 : 2);
                comment.put("t", fields.get("t"));
                comments.put((Integer) comment.get("id"), comment);
                return "ok";
            }
            case "suggest_place": {
                if ((missing = missing(fields, "p", "text")) != null) return "missing field " + missing;
                Integer position = position(fields.get("p"));
                if (position == null) return "unknown id";
                Map<String, Object> place = entry("p", places.size() + 1, position, ++placesVersion);
                place.put("n", fields.get("text"));
                places.put((Integer) place.get("id"), place);
                return "ok";
            }
            case "vote_comment":
            case "vote_place": {
                if ((missing = missing(fields, "id")) != null) return "missing field " + missing;
                Map<String, Object> voted = (service.equals("vote_comment") ? comments : places).get(number(fields.get("id")));
                if (voted == null) return "unknown id";
                if (!voter.equals("m") && !voter.equals("f")) return "unknown gender";
                String key = voter.equals("f") ? "lif" : "lim";
                voted.put(key, (Integer) voted.get(key) + 1);
                return "ok";
            }
            case "vote_stats": {
                if ((missing = missing(fields, "id", "s", "g", "v")) != null) return "missing field " + missing;
                Integer position = position(fields.get("id"));
                if (position == null) return "unknown id";
                String key = statKey(fields.get("s"), fields.get("g"));
                if (key == null) return "unknown stat";
                if (!fields.get("v").equals("+")) return "unknown vote";
                stats.computeIfAbsent(position, p -> new HashMap<String, Integer>()).merge(key, 1, Integer::sum);
                return "ok";
            }
            case "get_updates_json":
                return updates(number(fields.get("cmnts")), number(fields.get("plcv")));
            default:
                return "unknown service";
        }
    }

    private static String missing(Map<String, String> fields, String... names) {
        for (String name : names) {
            if (fields.get(name) == null || fields.get(name).isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static Integer number(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Integer position(String id) {
        Integer position = number(id);
        return position != null && position >= 1 && position <= positionCount ? position : null;
    }

    private static String statKey(String stat, String gender) {
        for (String[] known : STATS) {
            if (known[0].equals(stat) && (gender.equals("f") || gender.equals("m") && !FEMALE_ONLY.contains(known[1]))) {
                return known[1] + gender;
            }
        }
        return null;
    }

    private static Map<String, Object> entry(String type, int id, int position, int version) {
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("type", type);
        entry.put("id", id);
        entry.put("p_id", position);
        entry.put("c", (int) (System.currentTimeMillis() / 1000));
        entry.put("lif", 0);
        entry.put("lim", 0);
        entry.put("v", true);
        entry.put("version", version);
        return entry;
    }

    /**
     * Comments and places newer than the client's versions, the statistics of every position that
     * has any, and the current versions.
     */
    private String updates(Integer clientComments, Integer clientPlaces) {
        if (clientComments == null || clientPlaces == null) {
            return "unknown version";
        }
        List<Map<String, Object>> updates = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> comment : comments.values()) {
            if ((Integer) comment.get("version") > clientComments) updates.add(comment);
        }
        for (Map<String, Object> place : places.values()) {
            if ((Integer) place.get("version") > clientPlaces) updates.add(place);
        }
        for (Map.Entry<Integer, Map<String, Integer>> positionStats : stats.entrySet()) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>();
            entry.put("type", "pstat");
            entry.put("id", positionStats.getKey());
            for (String[] known : STATS) {
                for (String gender : new String[]{"f", "m"}) {
                    if (statKey(known[0], gender) != null) {
                        entry.put(known[1] + gender, positionStats.getValue().getOrDefault(known[1] + gender, 0));
                    }
                }
            }
            updates.add(entry);
        }
        // Descriptions are not edited here, so their version stays 0.
        String[][] versions = {{"comments", "" + commentsVersion}, {"places", "" + placesVersion}, {"desc", "0"}};
        for (String[] version : versions) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>();
            entry.put("type", "v");
            entry.put("version_of", version[0]);
            entry.put("value", Integer.valueOf(version[1]));
            updates.add(entry);
        }
        return new JSONArray(updates).toString();
    }
}
