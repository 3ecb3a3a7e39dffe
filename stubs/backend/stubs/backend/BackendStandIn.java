package stubs.backend;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the SyviNo app's backends, which can't be had here: the old REST API (api.service.example),
 * the new web API and the ad campaigns (www.portal.example), the auth endpoints (on the API host), the news
 * API (www.sportnews.example/api/news/) and the AWGC tournament endpoint. One loopback port serves them all;
 * state lives in memory, seeded from stubs/backend/seed.json, and every answer is computed from state + request.
 *
 * Start: {@code new BackendStandIn().start(0)} returns the bound port, {@code stop()} ends it;
 * {@code main [port [seed.json]]} starts it and prints the URL. Seed file: system property
 * {@code stubs.backend.seed}, else stubs/backend/seed.json from the working or project directory.
 * Access token lifetime: system property {@code stubs.backend.tokenTtl} (seconds, default 3600).
 *
 * Routing is by path: the app keeps its paths, and its interceptor sends the original host in
 * {@code X-Original-Host}. No path is shared between hosts, so the header only guards: when present (and not a
 * loopback name), /auth/ and the old API answer only for api.service.example, /web-api/ and /app-campaigns/ only for
 * www.portal.example, /api/news/ only for www.sportnews.example; anything else gets 404. /awgc/, web pages
 * (/clubs/..., /news/{id}), /static/ and /upload/ answer on any host.
 *
 * Auth (all POST, JSON bodies; the grant type is taken from grant_type, or else from the fields present):
 *   /auth/hello            {} or {device_id}: creates an anonymous user (one per device_id) -> 200 session
 *   /auth/token            {grant_type:"password",username,password} | {grant_type:"access_token",provider:"facebook",
 *                          token} | {grant_type:"refresh_token",refresh_token} -> 200 session;
 *                          wrong password / unknown refresh token -> 400 {"error":"invalid_grant","errorMessage":..}
 *   /auth/register         {username,password,firstname,lastname,full_name,anonymous_refresh_token} -> 200 session
 *                          (the anonymous user of that refresh token becomes the new account; its refresh tokens are
 *                          revoked, its access tokens stay valid); taken username -> 409
 *                          {"error":"conflict",..}; missing fields -> 400 {"error":"bad_fields",..details.fields[]}
 *   /auth/recover-password {username} or {email} -> 204
 * Session answer (200). The top-level fields are what AccountManager reads (it casts ApiResponse.data itself to
 * SessionResponse, so AuthApi methods can return ApiResponse<SessionResponse> with this bare body); the same object also
 * carries the StructuredResponse envelope with the session inline, for an AuthApi typed StructuredResponse<SingleData<..>>:
 *   {"access_token":"at-..","token_type":"Bearer","expires_in":3600,"refresh_token":"rt-..",
 *    "entities":{},"objects":{"result":{"type":"single","data":{"access_token":"at-..","token_type":"Bearer",
 *    "expires_in":3600,"refresh_token":"rt-.."}}}}
 * Protected endpoints (old API, /web-api/): header "Authorization: <token_type> <access_token>" (or X-Authorization);
 * missing/unknown/expired token -> 401 {"error":"invalid_token"}. Writes by an anonymous user -> 403 {"error":"anonymous_user"}.
 * Other errors: 400 bad_fields {error,errorMessage,details:{fields:[{field,message}]}}, 403 {error}, 404 {error:"not_found"}.
 *
 * Old API (StructuredResponse, ISO instants), ids "<type>:<id>", paging: from = offset, 10 per page, next absent on
 * the last page: GET me, me/feed, me/my-feed, me/blocked-users; PUT|PATCH me; DELETE me/mygolfclub;
 * GET users/{id}[/feed|media|followees|followers|followee-users|followee-golfclubs|golfclubs-played];
 * POST users/{id}/follow|unfollow|block|unblock; GET golfclubs/{id}[/feed|media|impressions|golfclubs-nearby|
 * followee-checkins|members|followers]; POST|DELETE golfclubs/{id}/played (body {date}: ISO string, epoch millis or
 * {seconds,nanos}; absent = now); POST golfclubs/{id}/mygolfclub|follow|unfollow;
 * GET golfclubs/{gc}/reviews/{id}[/comments|likes]; POST golfclubs/{gc}/reviews/{id}/comment|like|unlike;
 * POST posts (201); GET|DELETE posts/{id}; GET posts/{id}/likes|comments; POST posts/{id}/like|unlike|comment;
 * GET discover?types&search&tag&from (tag or one type -> paged; none or several -> bucket of pages);
 * POST media/generate-urls (then multipart POST of part "file" to the uploadUrl); GET activities.
 * New web API (dates "yyyy-MM-dd HH:mm:ss", JVM zone; new-API ids of users/posts/clubs/images carry "pf-", and
 * the old API's GET users|golfclubs|posts/{id} answers such an id under that same id):
 * GET web-api/authentication/me, feeds/{u}/my-feed, feeds/tags|categories|interests/{v}, posts/activties/{v}/posts,
 * pages[?filter], pages/{id}, pages/{id}/feed, events|deals[?filter], pages|events|deals/location/{lat,lng};
 * POST web-api/pages/{id}/follow|unfollow. Ads: GET app-campaigns/ads (bare {"feed":[..]}; image ads carry no
 * youtubeVideoId). News: GET api/news/all/{offset}/{count}. AWGC: GET awgc/tournaments?lat&lng[&user].
 * Location for "nearby": header X-Geolocation (or any header named *geolocation*) "lat,lng", or lat/lng query.
 */
public final class BackendStandIn {
    static final String API_HOST = "api.service.example", PORTAL_HOST = "www.portal.example", NEWS_HOST = "www.sportnews.example";
    static final String API = "https://" + API_HOST, PORTAL = "https://" + PORTAL_HOST;
    static final int PAGE = 10;
    static final Object NULL = new Object();
    static final DateTimeFormatter NEW_API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final List<String> EXPLORE = List.of("golfclub:nearby", "user:syvino", "golfclub:tags", "media:latest", "user:joined");

    static final class User {
        String id, username, password, facebookToken, deviceId, firstname, lastname, displayName, handicap, hometown, motto, avatar, cover, myClub;
        boolean anonymous, staff; Instant joined; Double lat, lng;
        final Set<String> follows = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        final Map<String, Instant> played = new LinkedHashMap<>();
        List<String> interests = new ArrayList<>();
    }
    static final class Club {
        String id, name, street, zip, city, state, country, phone, email, website, description, logo, cover; double lat, lng;
        List<String> tags, images = new ArrayList<>(), courses = new ArrayList<>();
    }
    static final class Course { String id, club, name, type, description; List<Map<String, Object>> fees; }
    static final class Img { String key, creator, scope, path, mime = "image/png"; Instant createdAt; boolean video, uploaded = true; byte[] data; }
    static class Thread { String id, author, text; Instant createdAt; final Map<String, Instant> likes = new LinkedHashMap<>(); final List<String> comments = new ArrayList<>(); }
    static final class Post extends Thread { List<String> media = new ArrayList<>(); String club, activity, category; List<String> interests = List.of(); }
    static final class Review extends Thread { String club; Map<String, Object> ratings; Map<String, List<String>> tags; }
    static final class Comment { String id, parent, author, text; Instant createdAt; }
    static final class Tag { String id, name, label; List<String> types; }
    static final class Activity { String id, activity, label; }
    static final class Category { String id, label; List<String> activities; }
    static final class Page { String id, name, category, street, zip, city, country, description, teaser, website, phone, email; double lat, lng; boolean featured, premium; Instant createdAt; }
    static final class Offer { String kind, id, page, name, category, description, website, contact; double lat, lng; boolean featured; int votes; Instant start, end, createdAt; List<String> interests; }
    static final class Session { final String user; final long expiresAt; Session(String u, long e) { user = u; expiresAt = e; } }
    record Item(Instant at, String id) {}

    static final class ApiError extends RuntimeException {
        final int status; final Object body;
        ApiError(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    final Path seedFile;
    final Instant started = now();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Club> clubs = new LinkedHashMap<>();
    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Img> images = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Review> reviews = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, Activity> activities = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Page> pages = new LinkedHashMap<>();
    final Map<String, Offer> offers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, Integer> adImpressions = new HashMap<>();
    final List<String> passwordRecoveries = new ArrayList<>();
    List<Map<String, Object>> news, tournaments, ads;
    double defaultLat, defaultLng;
    int seq = 1000;
    boolean verbose;
    HttpServer server; ExecutorService executor; String base;

    public BackendStandIn() { this(seedPath()); }

    public BackendStandIn(Path seedFile) {
        this.seedFile = seedFile;
        try { load(map(new Moshi.Builder().build().adapter(Object.class).fromJson(Files.readString(seedFile)))); }
        catch (IOException e) { throw new IllegalStateException("cannot read seed " + seedFile, e); }
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn b = args.length > 1 ? new BackendStandIn(Paths.get(args[1])) : new BackendStandIn();
        b.verbose = true;
        int port = b.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in: http://127.0.0.1:" + port + "/ (seed " + b.seedFile + ")");
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> { java.lang.Thread t = new java.lang.Thread(r, "backend-stand-in"); t.setDaemon(!verbose); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) { server.stop(0); executor.shutdownNow(); server = null; }
    }

    public String baseUrl() { return base; }

    static Path seedPath() {
        String p = System.getProperty("stubs.backend.seed");
        if (p != null) return Paths.get(p);
        List<Path> candidates = new ArrayList<>(List.of(Paths.get("stubs/backend/seed.json")));
        try { // target/test-classes -> project dir
            Path classes = Paths.get(BackendStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(classes.getParent().getParent().resolve("stubs/backend/seed.json"));
        } catch (Exception ignored) { }
        return candidates.stream().filter(Files::exists).findFirst()
            .orElseThrow(() -> new IllegalStateException("seed.json not found; set -Dstubs.backend.seed=<path>"));
    }

    // region seed

    void load(Map<String, Object> seed) {
        Map<String, Object> loc = map(seed.get("defaultLocation"));
        defaultLat = dbl(loc.get("lat")); defaultLng = dbl(loc.get("lng"));
        for (Map<String, Object> m : maps(seed, "tags")) {
            Tag t = new Tag(); t.id = str(m, "id"); t.name = str(m, "name"); t.label = str(m, "label"); t.types = strs(m, "types");
            tags.put(t.id, t);
        }
        for (Map<String, Object> m : maps(seed, "clubs")) {
            Club c = new Club(); c.id = str(m, "id"); c.name = str(m, "name"); c.street = str(m, "street"); c.zip = str(m, "zip");
            c.city = str(m, "city"); c.state = str(m, "state"); c.country = str(m, "country"); c.phone = str(m, "phone");
            c.email = str(m, "email"); c.website = str(m, "website"); c.description = str(m, "description");
            c.lat = dbl(m.get("lat")); c.lng = dbl(m.get("lng")); c.tags = strs(m, "tags");
            c.logo = img("logo-" + c.id, "golfclub:" + c.id, "golfclub", Instant.EPOCH);
            c.cover = img("cover-" + c.id, "golfclub:" + c.id, "golfclub", Instant.EPOCH);
            for (int i = 1; i <= num(m.get("images")); i++) c.images.add(img("club-" + c.id + "-" + i, "golfclub:" + c.id, "golfclub", Instant.EPOCH));
            for (Map<String, Object> cm : maps(m, "courses")) {
                Course co = new Course(); co.id = str(cm, "id"); co.club = c.id; co.name = str(cm, "name"); co.type = str(cm, "type");
                co.description = str(cm, "description"); co.fees = maps(cm, "fees");
                courses.put(co.id, co); c.courses.add(co.id);
            }
            clubs.put(c.id, c);
        }
        for (Map<String, Object> m : maps(seed, "users")) {
            User u = new User(); u.id = str(m, "id"); u.username = str(m, "username"); u.password = str(m, "password");
            u.facebookToken = str(m, "facebookToken"); u.firstname = str(m, "firstname"); u.lastname = str(m, "lastname");
            u.handicap = str(m, "handicap"); u.hometown = str(m, "hometown"); u.motto = str(m, "motto");
            u.staff = Boolean.TRUE.equals(m.get("staff")); u.joined = time(str(m, "joined"));
            if (m.get("lat") != null) { u.lat = dbl(m.get("lat")); u.lng = dbl(m.get("lng")); }
            u.myClub = str(m, "myGolfClub"); u.follows.addAll(strs(m, "follows")); u.interests = strs(m, "interests");
            map(m.get("played")).forEach((club, at) -> u.played.put(club, time((String) at)));
            u.avatar = img("avatar-" + u.id, "user:" + u.id, "avatar", u.joined);
            u.cover = img("cover-" + u.id, "user:" + u.id, "cover", u.joined);
            users.put(u.id, u);
        }
        for (Map<String, Object> m : maps(seed, "activityCategories")) {
            Category c = new Category(); c.id = str(m, "id"); c.label = str(m, "label"); c.activities = new ArrayList<>();
            for (Map<String, Object> am : maps(m, "activities")) {
                Activity a = new Activity(); a.id = str(am, "id"); a.activity = str(am, "activity"); a.label = str(am, "label");
                activities.put(a.id, a); c.activities.add(a.id);
            }
            categories.put(c.id, c);
        }
        for (Map<String, Object> m : maps(seed, "pages")) {
            Page p = new Page(); p.id = str(m, "id"); p.name = str(m, "name"); p.category = str(m, "category"); p.street = str(m, "street");
            p.zip = str(m, "zip"); p.city = str(m, "city"); p.country = str(m, "country"); p.description = str(m, "description");
            p.teaser = str(m, "teaser"); p.website = str(m, "website"); p.phone = str(m, "phone"); p.email = str(m, "email");
            p.lat = dbl(m.get("lat")); p.lng = dbl(m.get("lng")); p.featured = Boolean.TRUE.equals(m.get("featured"));
            p.premium = Boolean.TRUE.equals(m.get("premium")); p.createdAt = time(str(m, "createdAt"));
            pages.put(p.id, p);
        }
        for (String kind : List.of("event", "deal")) for (Map<String, Object> m : maps(seed, kind + "s")) {
            Offer o = new Offer(); o.kind = kind; o.id = str(m, "id"); o.page = str(m, "page"); o.name = str(m, "name");
            o.category = str(m, "category"); o.description = str(m, "description"); o.website = str(m, "website");
            o.contact = str(m, "contact"); o.lat = dbl(m.get("lat")); o.lng = dbl(m.get("lng"));
            o.featured = Boolean.TRUE.equals(m.get("featured")); o.votes = num(m.get("votes")); o.start = time(str(m, "start"));
            o.end = time(str(m, "end")); o.createdAt = time(str(m, "createdAt")); o.interests = strs(m, "interests");
            offers.put(kind + ":" + o.id, o);
        }
        for (Map<String, Object> m : maps(seed, "posts")) {
            Post p = new Post(); p.id = str(m, "id"); p.author = str(m, "author"); p.createdAt = time(str(m, "createdAt"));
            p.text = str(m, "text"); p.club = str(m, "golfClub"); p.activity = str(m, "activity");
            p.category = Objects.requireNonNullElse(str(m, "category"), "community"); p.interests = strs(m, "interests");
            for (int i = 1; i <= num(m.get("images")); i++) p.media.add(img("post-" + p.id + "-" + i, p.author, "post", p.createdAt));
            thread(p, m); posts.put(p.id, p);
        }
        for (Map<String, Object> m : maps(seed, "reviews")) {
            Review r = new Review(); r.id = str(m, "id"); r.club = str(m, "golfClub"); r.author = "user:" + str(m, "author");
            r.createdAt = time(str(m, "createdAt")); r.text = str(m, "text"); r.ratings = map(m.get("ratings")); r.tags = new LinkedHashMap<>();
            Map<String, Object> tm = map(m.get("tags"));
            tm.keySet().forEach(k -> r.tags.put(k, strs(tm, k)));
            thread(r, m); reviews.put(r.id, r);
        }
        news = maps(seed, "news"); tournaments = maps(seed, "tournaments"); ads = maps(seed, "ads");
    }

    void thread(Thread t, Map<String, Object> m) {
        for (String u : strs(m, "likes")) t.likes.put(u, t.createdAt.plusSeconds(600));
        for (Map<String, Object> cm : maps(m, "comments")) addComment(t, "user:" + str(cm, "author"), str(cm, "text"), time(str(cm, "createdAt")));
    }

    Comment addComment(Thread t, String author, String text, Instant at) {
        Comment c = new Comment(); c.id = "cm" + (++seq); c.parent = t.id; c.author = author; c.text = text; c.createdAt = at;
        comments.put(c.id, c); t.comments.add(c.id);
        return c;
    }

    String img(String key, String creator, String scope, Instant at) {
        Img i = new Img(); i.key = key; i.creator = creator; i.scope = scope; i.createdAt = at; i.path = "/static/img/" + key + ".png";
        images.put(key, i);
        return key;
    }

    /** ISO instant, or relative to the start: "-3d", "+2h", "-45m". */
    Instant time(String s) {
        if (s == null) return started;
        if (s.startsWith("-") || s.startsWith("+")) {
            long n = Long.parseLong(s.substring(1, s.length() - 1)) * (s.charAt(0) == '-' ? -1 : 1);
            char unit = s.charAt(s.length() - 1);
            return started.plus(unit == 'd' ? Duration.ofDays(n) : unit == 'h' ? Duration.ofHours(n) : Duration.ofMinutes(n));
        }
        return Instant.parse(s);
    }

    // endregion

    // region HTTP

    final class Req {
        final String method, path, host; final Headers headers; final Map<String, String> q = new LinkedHashMap<>();
        Map<String, Object> body = Map.of(); byte[] raw; User viewer;
        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod(); path = ex.getRequestURI().getPath(); headers = ex.getRequestHeaders();
            String h = headers.getFirst("X-Original-Host");
            host = h == null ? null : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            raw = ex.getRequestBody().readAllBytes();
            String ct = Objects.requireNonNullElse(headers.getFirst("Content-Type"), "");
            if (raw.length > 0 && !ct.startsWith("multipart/") && !path.startsWith("/upload/")) {
                try { body = map(new Moshi.Builder().build().adapter(Object.class).fromJson(new String(raw, StandardCharsets.UTF_8))); }
                catch (Exception e) { throw err(400, "bad_request", "body is not a JSON object"); }
            }
        }
        /** Matches method ("GET", "PUT|PATCH") and a path pattern with * segments; returns the * values or null. */
        String[] m(String methods, String pattern) {
            if (!Arrays.asList(methods.split("\\|")).contains(method)) return null;
            String[] p = pattern.split("/"), s = path.substring(1).split("/");
            if (p.length != s.length) return null;
            List<String> out = new ArrayList<>();
            for (int i = 0; i < p.length; i++) if (p[i].equals("*")) out.add(s[i]); else if (!p[i].equals(s[i])) return null;
            return out.toArray(new String[0]);
        }
        String s(String key) { Object v = body.get(key); return v == null ? null : v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : v.toString(); }
        /** The caller's location: geolocation header "lat,lng", lat/lng query, the viewer's club, or the seed default. */
        double[] location() {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
                if (e.getKey() != null && e.getKey().toLowerCase(Locale.ROOT).contains("geolocation")) { double[] l = latLng(e.getValue().get(0)); if (l != null) return l; }
            if (q.containsKey("lat") && q.containsKey("lng")) { double[] l = latLng(q.get("lat") + "," + q.get("lng")); if (l != null && (l[0] != 0 || l[1] != 0)) return l; }
            if (viewer != null) { double[] l = userLocation(viewer); if (l != null) return l; }
            return new double[]{defaultLat, defaultLng};
        }
    }

    record Res(int status, String type, byte[] body) {}

    static Res json(int status, Object v) { return new Res(status, "application/json; charset=utf-8", json(v).getBytes(StandardCharsets.UTF_8)); }
    static Res ok(Object v) { return json(200, v); }
    static final Res NO_CONTENT = new Res(204, null, new byte[0]);

    void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            synchronized (this) { res = route(r); }
        } catch (ApiError e) {
            res = json(e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = json(500, o("error", "server_error", "errorMessage", String.valueOf(e)));
        }
        if (verbose) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " [" + ex.getRequestHeaders().getFirst("X-Original-Host") + "] -> " + res.status);
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(res.body); }
    }

    Res route(Req r) {
        String p = r.path;
        if (p.startsWith("/static/")) return staticFile(r);
        if (p.startsWith("/upload/")) return upload(r);
        if (p.startsWith("/awgc/")) return awgc(r);
        if (p.startsWith("/clubs/") || p.startsWith("/news/")) return html(r);
        if (p.startsWith("/auth/")) { host(r, API_HOST); return auth(r); }
        if (p.startsWith("/api/news/")) { host(r, NEWS_HOST); return news(r); }
        if (p.startsWith("/app-campaigns/")) { host(r, PORTAL_HOST); return ads(r); }
        if (p.startsWith("/web-api/")) { host(r, PORTAL_HOST); r.viewer = authenticate(r); return webApi(r); }
        host(r, API_HOST);
        r.viewer = authenticate(r);
        return oldApi(r);
    }

    static void host(Req r, String expected) {
        if (r.host != null && !r.host.equals(expected) && !r.host.equals("localhost") && !r.host.startsWith("127."))
            throw err(404, "not_found", r.path + " is not served on host " + r.host);
    }

    // endregion

    // region auth

    User authenticate(Req r) {
        String h = r.headers.getFirst("Authorization");
        if (h == null) h = r.headers.getFirst("X-Authorization");
        if (h == null) throw err(401, "invalid_token", "no Authorization header");
        Session s = sessions.get(h.substring(h.indexOf(' ') + 1).trim());
        if (s == null || s.expiresAt < System.currentTimeMillis() || !users.containsKey(s.user)) throw err(401, "invalid_token", "unknown or expired access token");
        return users.get(s.user);
    }

    static User member(Req r) {
        if (r.viewer.anonymous) throw err(403, "anonymous_user", "sign in first");
        return r.viewer;
    }

    Map<String, Object> session(User u) {
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        int ttl = Integer.getInteger("stubs.backend.tokenTtl", 3600);
        sessions.put(access, new Session(u.id, System.currentTimeMillis() + ttl * 1000L));
        refreshTokens.put(refresh, u.id);
        return session(access, ttl, refresh);
    }

    static Map<String, Object> session(String access, int ttl, String refresh) {
        Map<String, Object> s = o("access_token", access, "token_type", "Bearer", "expires_in", ttl, "refresh_token", refresh);
        Map<String, Object> answer = new LinkedHashMap<>(s);
        answer.put("entities", o());
        answer.put("objects", o("result", o("type", "single", "data", s)));
        return answer;
    }

    User newUser(boolean anonymous) {
        User u = new User(); u.id = "u" + (++seq); u.anonymous = anonymous; u.joined = now();
        u.avatar = img("avatar-" + u.id, "user:" + u.id, "avatar", u.joined);
        u.cover = img("cover-" + u.id, "user:" + u.id, "cover", u.joined);
        users.put(u.id, u);
        return u;
    }

    User byUsername(String name) {
        return name == null ? null : users.values().stream().filter(u -> name.equalsIgnoreCase(u.username)).findFirst().orElse(null);
    }

    Res auth(Req r) {
        if (r.m("POST", "auth/hello") != null) {
            String device = r.s("device_id") != null ? r.s("device_id") : r.s("deviceId");
            User u = device == null ? null : users.values().stream().filter(x -> x.anonymous && device.equals(x.deviceId)).findFirst().orElse(null);
            if (u == null) { u = newUser(true); u.deviceId = device; }
            return ok(session(u));
        }
        if (r.m("POST", "auth/token") != null) {
            String grant = r.s("grant_type") != null ? r.s("grant_type") : r.s("refresh_token") != null ? "refresh_token" : r.s("provider") != null ? "access_token" : "password";
            switch (grant) {
                case "password": {
                    User u = byUsername(r.s("username"));
                    if (u == null) throw err(400, "invalid_grant", "user not found");
                    if (u.password == null || !u.password.equals(r.s("password"))) throw err(400, "invalid_grant", "invalid credentials");
                    return ok(session(u));
                }
                case "access_token": {
                    if (!"facebook".equals(r.s("provider"))) throw err(400, "invalid_request", "unknown provider " + r.s("provider"));
                    String token = r.s("token");
                    if (token == null || token.isBlank()) throw err(400, "invalid_grant", "no provider token");
                    User u = users.values().stream().filter(x -> token.equals(x.facebookToken)).findFirst().orElse(null);
                    if (u == null) { u = newUser(false); u.facebookToken = token; u.firstname = "Facebook"; u.lastname = "Golfer " + u.id; }
                    return ok(session(u));
                }
                case "refresh_token": {
                    String refresh = r.s("refresh_token"), uid = refresh == null ? null : refreshTokens.get(refresh);
                    if (uid == null) throw err(400, "invalid_grant", "unknown refresh token");
                    String access = "at-" + UUID.randomUUID();
                    int ttl = Integer.getInteger("stubs.backend.tokenTtl", 3600);
                    sessions.put(access, new Session(uid, System.currentTimeMillis() + ttl * 1000L));
                    return ok(session(access, ttl, refresh));
                }
                default: throw err(400, "unsupported_grant_type", grant);
            }
        }
        if (r.m("POST", "auth/register") != null) {
            for (String f : List.of("username", "password", "firstname")) if (r.s(f) == null || r.s(f).isBlank()) throw badField(f, f + " is required");
            if (r.s("password").length() < 6) throw badField("password", "at least 6 characters");
            if (byUsername(r.s("username")) != null) throw new ApiError(409, o("error", "conflict", "errorMessage", "username already taken",
                "details", o("fields", List.of(o("field", "username", "message", "already taken")))));
            String anonId = r.s("anonymous_refresh_token") == null ? null : refreshTokens.get(r.s("anonymous_refresh_token"));
            User u = anonId != null && users.get(anonId).anonymous ? users.get(anonId) : newUser(false);
            u.anonymous = false; u.username = r.s("username"); u.password = r.s("password"); u.firstname = r.s("firstname");
            u.lastname = r.s("lastname"); u.displayName = r.s("full_name"); u.joined = now();
            refreshTokens.values().removeIf(u.id::equals);
            return ok(session(u));
        }
        if (r.m("POST", "auth/recover-password") != null) {
            String name = r.s("username") != null ? r.s("username") : r.s("email");
            if (name == null || name.isBlank()) throw badField("username", "username or email is required");
            passwordRecoveries.add(name);
            return NO_CONTENT;
        }
        throw notFound(r.path);
    }

    // endregion

    // region old API

    Res oldApi(Req r) {
        String[] a;
        User me = r.viewer;
        if (r.m("GET", "me") != null) return single(r, "user:" + me.id, false);
        if (r.m("PUT|PATCH", "me") != null) { editProfile(r, member(r)); return single(r, "user:" + me.id, false); }
        if (r.m("GET", "me/feed") != null) return paged(r, globalFeed(me), "feed", false);
        if (r.m("GET", "me/my-feed") != null) return paged(r, myFeed(me), "feed", false);
        if (r.m("GET", "me/blocked-users") != null) return paged(r, ids("user:", me.blocked), "user", false);
        if (r.m("DELETE", "me/mygolfclub") != null) { member(r).myClub = null; return NO_CONTENT; }

        if ((a = r.m("GET", "users/*")) != null) { user(a[0]); return single(r, "user:" + a[0], false); }
        if ((a = r.m("GET", "users/*/feed")) != null) { User u = user(a[0]); return paged(r, feed(me, t -> t.author.equals("user:" + u.id)), "feed", false); }
        if ((a = r.m("GET", "users/*/media")) != null) return paged(r, userMedia(me, user(a[0])), "media", false);
        if ((a = r.m("GET", "users/*/followees")) != null) return paged(r, visible(me, new ArrayList<>(actors(user(a[0]).follows))), "any", false);
        if ((a = r.m("GET", "users/*/followers")) != null) return paged(r, visible(me, followers("user:" + user(a[0]).id)), "user", false);
        if ((a = r.m("GET", "users/*/followee-users")) != null) return paged(r, visible(me, followees(user(a[0]), "user:")), "user", false);
        if ((a = r.m("GET", "users/*/followee-golfclubs")) != null) return paged(r, followees(user(a[0]), "golfclub:"), "golfclub", false);
        if ((a = r.m("GET", "users/*/golfclubs-played")) != null) return paged(r, ids("golfclub:", user(a[0]).played.keySet()), "golfclub", false);
        if ((a = r.m("POST", "users/*/follow")) != null || (a = r.m("POST", "users/*/unfollow")) != null) {
            User u = user(a[0]), m = member(r);
            if (u == m) throw badField("userId", "cannot follow yourself");
            if (r.path.endsWith("/follow")) { if (m.blocked.contains(u.id) || u.blocked.contains(m.id)) throw err(403, "blocked", "user is blocked"); m.follows.add("user:" + u.id); }
            else m.follows.remove("user:" + u.id);
            return single(r, "user:" + u.id, false);
        }
        if ((a = r.m("POST", "users/*/block")) != null || (a = r.m("POST", "users/*/unblock")) != null) {
            User u = user(a[0]), m = member(r);
            if (u == m) throw badField("userId", "cannot block yourself");
            if (r.path.endsWith("/block")) { m.blocked.add(u.id); m.follows.remove("user:" + u.id); u.follows.remove("user:" + m.id); }
            else m.blocked.remove(u.id);
            return NO_CONTENT;
        }

        if ((a = r.m("GET", "golfclubs/*")) != null) { club(a[0]); return single(r, "golfclub:" + a[0], false); }
        if ((a = r.m("GET", "golfclubs/*/feed")) != null) { Club c = club(a[0]); return paged(r, feed(me, t -> c.id.equals(t instanceof Post p ? p.club : ((Review) t).club)), "feed", false); }
        if ((a = r.m("GET", "golfclubs/*/media")) != null) return paged(r, clubMedia(me, club(a[0]), true), "media", false);
        if ((a = r.m("GET", "golfclubs/*/impressions")) != null) return paged(r, clubMedia(me, club(a[0]), false), "media", false);
        if ((a = r.m("GET", "golfclubs/*/golfclubs-nearby")) != null) { Club c = club(a[0]); return paged(r, nearbyClubs(c.lat, c.lng, c.id), "golfclub", false); }
        if ((a = r.m("GET", "golfclubs/*/followee-checkins")) != null) return paged(r, checkins(me, club(a[0])), "user", false);
        if ((a = r.m("GET", "golfclubs/*/members")) != null) return paged(r, visible(me, members(club(a[0]))), "user", false);
        if ((a = r.m("GET", "golfclubs/*/followers")) != null) return paged(r, visible(me, followers("golfclub:" + club(a[0]).id)), "user", false);
        if ((a = r.m("POST", "golfclubs/*/played")) != null) {
            Club c = club(a[0]); Object date = r.body.get("date");
            Instant at;
            try { // ISO string, epoch millis, or {seconds,nanos}; absent = now
                at = date == null ? now() : date instanceof Number n ? Instant.ofEpochMilli(n.longValue())
                    : date instanceof Map ? Instant.ofEpochSecond((long) dbl(map(date).get("seconds"))) : Instant.parse(date.toString());
            } catch (Exception e) { throw badField("date", "not an instant: " + date); }
            member(r).played.put(c.id, at);
            return single(r, "user:" + me.id, false);
        }
        if ((a = r.m("DELETE", "golfclubs/*/played")) != null) { member(r).played.remove(club(a[0]).id); return single(r, "user:" + me.id, false); }
        if ((a = r.m("POST", "golfclubs/*/mygolfclub")) != null) { Club c = club(a[0]); member(r).myClub = c.id; return single(r, "golfclub:" + c.id, false); }
        if ((a = r.m("POST", "golfclubs/*/follow")) != null) { Club c = club(a[0]); member(r).follows.add("golfclub:" + c.id); return single(r, "golfclub:" + c.id, false); }
        if ((a = r.m("POST", "golfclubs/*/unfollow")) != null) { Club c = club(a[0]); member(r).follows.remove("golfclub:" + c.id); return single(r, "golfclub:" + c.id, false); }

        if ((a = r.m("GET", "golfclubs/*/reviews/*")) != null) return single(r, "review:" + review(a).id, false);
        if ((a = r.m("GET", "golfclubs/*/reviews/*/comments")) != null) return paged(r, threadComments(me, review(a)), "comment", false);
        if ((a = r.m("GET", "golfclubs/*/reviews/*/likes")) != null) return paged(r, likes(review(a)), "like", false);
        if ((a = r.m("POST", "golfclubs/*/reviews/*/comment")) != null) return single(r, "comment:" + comment(r, review(a)).id, false);
        if ((a = r.m("POST", "golfclubs/*/reviews/*/like")) != null) { like(r, review(a), true); return single(r, "review:" + a[1], false); }
        if ((a = r.m("POST", "golfclubs/*/reviews/*/unlike")) != null) { like(r, review(a), false); return single(r, "review:" + a[1], false); }

        if (r.m("POST", "posts") != null) { Res created = single(r, "post:" + createPost(r, member(r)).id, false); return new Res(201, created.type(), created.body()); }
        if ((a = r.m("GET", "posts/*")) != null) { post(a[0]); return single(r, "post:" + a[0], false); }
        if ((a = r.m("DELETE", "posts/*")) != null) {
            Post p = post(a[0]);
            if (!p.author.equals("user:" + member(r).id)) throw err(403, "forbidden", "not your post");
            posts.remove(p.id); p.comments.forEach(comments::remove);
            return NO_CONTENT;
        }
        if ((a = r.m("GET", "posts/*/likes")) != null) return paged(r, likes(post(a[0])), "like", false);
        if ((a = r.m("GET", "posts/*/comments")) != null) return paged(r, threadComments(me, post(a[0])), "comment", false);
        if ((a = r.m("POST", "posts/*/like")) != null) { like(r, post(a[0]), true); return single(r, "post:" + post(a[0]).id, false); }
        if ((a = r.m("POST", "posts/*/unlike")) != null) { like(r, post(a[0]), false); return single(r, "post:" + post(a[0]).id, false); }
        if ((a = r.m("POST", "posts/*/comment")) != null) return single(r, "comment:" + comment(r, post(a[0])).id, false);

        if (r.m("GET", "discover") != null) return discover(r);
        if (r.m("POST", "media/generate-urls") != null) return generateUrls(r, member(r));
        if (r.m("GET", "activities") != null) {
            Out o = new Out(me, false);
            categories.keySet().forEach(id -> o.ref("activitycategory:" + id, true));
            return ok(o.answer(o("type", "list", "contentType", "activitycategory", "data", ids("activitycategory:", categories.keySet()))));
        }
        throw notFound(r.path);
    }

    User user(String id) { User u = users.get(bare(id)); if (u == null) throw notFound("user " + id); return u; }
    Club club(String id) { Club c = clubs.get(bare(id)); if (c == null) throw notFound("golf club " + id); return c; }
    Post post(String id) { Post p = posts.get(bare(id)); if (p == null) throw notFound("post " + id); return p; }
    Review review(String[] a) { Review rv = reviews.get(bare(a[1])); if (rv == null || !rv.club.equals(club(a[0]).id)) throw notFound("review " + a[1]); return rv; }

    void editProfile(Req r, User u) {
        if (r.body.containsKey("firstname") && (r.s("firstname") == null || r.s("firstname").isBlank())) throw badField("firstname", "firstname must not be empty");
        String avatar = r.s("avatar") == null ? null : ownMedia(u, r.s("avatar"), "avatar"), cover = r.s("coverPhoto") == null ? null : ownMedia(u, r.s("coverPhoto"), "coverPhoto");
        if (r.s("firstname") != null) u.firstname = r.s("firstname");
        if (r.s("lastname") != null) u.lastname = r.s("lastname");
        if (r.s("displayName") != null) u.displayName = r.s("displayName");
        if (r.s("handicap") != null) u.handicap = r.s("handicap");
        if (r.s("motto") != null) u.motto = r.s("motto");
        if (avatar != null) { u.avatar = avatar; images.get(avatar).scope = "avatar"; }
        if (cover != null) { u.cover = cover; images.get(cover).scope = "cover"; }
    }

    /** A media id that generate-urls handed to this user and whose upload arrived. */
    String ownMedia(User u, String id, String field) {
        Img i = images.get(bare(id));
        if (i == null || !i.creator.equals("user:" + u.id)) throw badField(field, "unknown media " + id);
        if (!i.uploaded) throw badField(field, "media not uploaded yet: " + id);
        return i.key;
    }

    Post createPost(Req r, User u) {
        Post p = new Post(); p.id = "p" + (++seq); p.author = "user:" + u.id; p.createdAt = now(); p.text = r.s("text"); p.category = "community";
        if (r.body.get("imageIds") instanceof List<?> l) for (Object id : l) p.media.add(ownMedia(u, String.valueOf(id), "imageIds"));
        if (r.s("videoId") != null) p.media.add(ownMedia(u, r.s("videoId"), "videoId"));
        if ((p.text == null || p.text.isBlank()) && p.media.isEmpty()) throw badField("text", "a post needs text or media");
        if (r.s("golfClubId") != null) p.club = clubs.containsKey(bare(r.s("golfClubId"))) ? bare(r.s("golfClubId")) : null;
        if (r.s("golfClubId") != null && p.club == null) throw badField("golfClubId", "unknown golf club " + r.s("golfClubId"));
        if (r.s("activityId") != null) p.activity = activities.containsKey(bare(r.s("activityId"))) ? bare(r.s("activityId")) : null;
        if (r.s("activityId") != null && p.activity == null) throw badField("activityId", "unknown activity " + r.s("activityId"));
        p.media.forEach(k -> images.get(k).scope = "post");
        posts.put(p.id, p);
        return p;
    }

    Comment comment(Req r, Thread t) {
        User u = member(r);
        if (r.s("text") == null || r.s("text").isBlank()) throw badField("text", "text is required");
        return addComment(t, "user:" + u.id, r.s("text"), now());
    }

    void like(Req r, Thread t, boolean like) {
        User u = member(r);
        if (like) t.likes.putIfAbsent(u.id, now()); else t.likes.remove(u.id);
    }

    Res generateUrls(Req r, User u) {
        List<Object> data = new ArrayList<>();
        if (!(r.body.get("types") instanceof List<?> types) || types.isEmpty()) throw badField("types", "types is required");
        for (Object t : types) {
            Map<String, Object> m = map(t);
            String type = String.valueOf(m.get("type")), scope = String.valueOf(m.get("scope"));
            if (!type.equals("image") && !type.equals("video")) throw badField("types", "unknown media type " + type);
            Img i = images.get(img("m" + (++seq), "user:" + u.id, scope, now()));
            i.video = type.equals("video"); i.uploaded = false; i.path = "/static/upload/" + i.key; i.mime = i.video ? "video/mp4" : "image/jpeg";
            data.add(o("id", mediaId(i), "uploadUrl", base + "/upload/" + i.key));
        }
        return ok(o("entities", o(), "objects", o("result", o("type", "list", "data", data))));
    }

    Res upload(Req r) {
        if (!r.method.equals("POST") && !r.method.equals("PUT")) throw err(405, "method_not_allowed", r.method);
        Img i = images.get(r.path.substring("/upload/".length()));
        if (i == null || i.uploaded && i.data != null) throw notFound(r.path);
        String ct = Objects.requireNonNullElse(r.headers.getFirst("Content-Type"), "application/octet-stream");
        if (ct.startsWith("multipart/")) {
            Object[] part = multipartFile(r.raw, ct);
            if (part == null) throw badField("file", "no file part");
            i.data = (byte[]) part[0]; if (part[1] != null) i.mime = (String) part[1];
        } else { i.data = r.raw; i.mime = ct; }
        i.uploaded = true; i.createdAt = now();
        return json(201, o("id", mediaId(i), "size", i.data.length));
    }

    /** The part named "file" (else the first part with a filename): {bytes, content type}. */
    static Object[] multipartFile(byte[] raw, String contentType) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        Object[] found = null;
        for (int at = s.indexOf(boundary); at >= 0; ) {
            int headEnd = s.indexOf("\r\n\r\n", at), next = s.indexOf("\r\n" + boundary, headEnd + 4);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(at, headEnd), type = head.replaceFirst("(?is).*content-type:\\s*([^\r\n]+).*", "$1");
            Object[] part = {Arrays.copyOfRange(raw, headEnd + 4, next), type.equals(head) ? null : type.trim()};
            if (head.contains("name=\"file\"")) return part;
            if (found == null && head.contains("filename=")) found = part;
            at = next + 2;
        }
        return found;
    }

    // endregion

    // region lists

    List<String> feed(User me, Predicate<Thread> filter) {
        List<Item> items = new ArrayList<>();
        for (Post p : posts.values()) if (p.author.startsWith("user:") && visible(me, p.author) && filter.test(p)) items.add(new Item(p.createdAt, "feed/post:" + p.id));
        for (Review rv : reviews.values()) if (visible(me, rv.author) && filter.test(rv)) items.add(new Item(rv.createdAt, "feed:review-" + rv.id));
        items.sort(Comparator.comparing(Item::at).reversed());
        return items.stream().map(Item::id).collect(Collectors.toCollection(ArrayList::new));
    }

    List<String> globalFeed(User me) {
        List<String> ids = feed(me, t -> true);
        if (!suggestedUsers(me).isEmpty()) ids.add(Math.min(3, ids.size()), "feed:suggest-users");
        if (!suggestedClubs(me).isEmpty()) ids.add(Math.min(8, ids.size()), "feed:suggest-clubs");
        return ids;
    }

    List<String> myFeed(User me) {
        List<String> ids = feed(me, t -> t.author.equals("user:" + me.id) || me.follows.contains(t.author)
            || me.follows.contains("golfclub:" + (t instanceof Post p ? p.club : ((Review) t).club)));
        if (!suggestedUsers(me).isEmpty()) ids.add(Math.min(3, ids.size()), "feed:suggest-users");
        return ids;
    }

    List<String> suggestedUsers(User me) {
        return users.values().stream().filter(u -> !u.anonymous && u != me && !me.follows.contains("user:" + u.id) && visible(me, "user:" + u.id))
            .limit(6).map(u -> "user:" + u.id).collect(Collectors.toList());
    }

    List<String> suggestedClubs(User me) {
        double[] l = Objects.requireNonNullElse(userLocation(me), new double[]{defaultLat, defaultLng});
        return nearbyClubs(l[0], l[1], null).stream().filter(id -> !me.follows.contains(id)).limit(6).collect(Collectors.toList());
    }

    boolean visible(User me, String actor) { return !actor.startsWith("user:") || !me.blocked.contains(bare(actor)) && !users.get(bare(actor)).blocked.contains(me.id); }

    List<String> visible(User me, List<String> actors) { actors.removeIf(a -> !visible(me, a)); return actors; }

    List<String> followers(String actor) {
        return users.values().stream().filter(u -> u.follows.contains(actor)).map(u -> "user:" + u.id).collect(Collectors.toCollection(ArrayList::new));
    }

    List<String> followees(User u, String prefix) {
        return actors(u.follows).stream().filter(f -> f.startsWith(prefix)).collect(Collectors.toCollection(ArrayList::new));
    }

    /** Followed users and golf clubs (pages are new-API only). */
    Set<String> actors(Set<String> follows) {
        return follows.stream().filter(f -> f.startsWith("user:") && users.containsKey(bare(f)) || f.startsWith("golfclub:"))
            .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    List<String> members(Club c) {
        return users.values().stream().filter(u -> c.id.equals(u.myClub)).map(u -> "user:" + u.id).collect(Collectors.toCollection(ArrayList::new));
    }

    List<String> checkins(User me, Club c) {
        return followees(me, "user:").stream().filter(f -> users.get(bare(f)).played.containsKey(c.id)).collect(Collectors.toCollection(ArrayList::new));
    }

    List<String> userMedia(User me, User u) {
        return posts.values().stream().filter(p -> p.author.equals("user:" + u.id) && visible(me, p.author))
            .sorted(Comparator.comparing((Post p) -> p.createdAt).reversed()).flatMap(p -> p.media.stream()).map(k -> mediaId(images.get(k))).collect(Collectors.toList());
    }

    List<String> clubMedia(User me, Club c, boolean withOwn) {
        List<String> out = posts.values().stream().filter(p -> c.id.equals(p.club) && p.author.startsWith("user:") && visible(me, p.author))
            .sorted(Comparator.comparing((Post p) -> p.createdAt).reversed()).flatMap(p -> p.media.stream()).map(k -> mediaId(images.get(k)))
            .collect(Collectors.toCollection(ArrayList::new));
        if (withOwn) out.addAll(0, c.images.stream().map(k -> mediaId(images.get(k))).collect(Collectors.toList()));
        return out;
    }

    List<String> nearbyClubs(double lat, double lng, String except) {
        return clubs.values().stream().filter(c -> !c.id.equals(except)).sorted(Comparator.comparingDouble(c -> km(lat, lng, c.lat, c.lng)))
            .map(c -> "golfclub:" + c.id).collect(Collectors.toList());
    }

    List<String> threadComments(User me, Thread t) {
        return t.comments.stream().filter(id -> visible(me, comments.get(id).author)).map(id -> "comment:" + id).collect(Collectors.toList());
    }

    static List<String> likes(Thread t) { return t.likes.keySet().stream().map(u -> "like:" + t.id + "." + u).collect(Collectors.toList()); }

    double[] userLocation(User u) {
        if (u.lat != null) return new double[]{u.lat, u.lng};
        Club c = u.myClub == null ? null : clubs.get(u.myClub);
        return c == null ? null : new double[]{c.lat, c.lng};
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static double[] latLng(String s) {
        String[] p = s == null ? new String[0] : s.split(",");
        try { return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null; }
        catch (NumberFormatException e) { return null; }
    }

    static boolean matches(String search, String... fields) {
        if (search == null || search.isBlank()) return true;
        String all = Arrays.stream(fields).filter(Objects::nonNull).collect(Collectors.joining(" ")).toLowerCase(Locale.ROOT);
        return Arrays.stream(search.toLowerCase(Locale.ROOT).trim().split("\\s+")).allMatch(all::contains);
    }

    Res discover(Req r) {
        String types = r.q.get("types"), search = r.q.get("search"), tag = r.q.get("tag");
        List<String> views = types == null || types.isBlank() ? List.of() : Arrays.asList(types.split(","));
        if (tag != null) return paged(r, view(r, "golfclub:tag", search, tag), "golfclub", false);
        if (views.size() == 1) return paged(r, view(r, views.get(0), search, null), contentType(views.get(0)), false);
        Out o = new Out(r.viewer, false);
        List<Object> buckets = new ArrayList<>();
        for (String v : views.isEmpty() ? EXPLORE : views) {
            List<String> ids = view(r, v, search, null), page = ids.subList(0, Math.min(PAGE, ids.size()));
            page.forEach(o::ref);
            buckets.add(o("type", "paged", "contentType", contentType(v), "data", page, "next", ids.size() > PAGE ? String.valueOf(PAGE) : null,
                "label", label(v), "url", API + "/discover?types=" + enc(v) + (search == null ? "" : "&search=" + enc(search))));
        }
        return ok(o.answer(o("type", "bucket", "contentType", "any", "buckets", buckets)));
    }

    List<String> view(Req r, String view, String search, String tag) {
        User me = r.viewer;
        Predicate<User> people = u -> !u.anonymous && (u != me || view.equals("user")) && visible(me, "user:" + u.id)
            && matches(search, u.firstname, u.lastname, u.displayName, u.hometown, u.username);
        Comparator<User> byName = Comparator.comparing(this::displayName, String.CASE_INSENSITIVE_ORDER);
        double[] l = r.location();
        switch (view) {
            case "user": return userIds(users.values().stream().filter(people).sorted(byName));
            case "user:syvino": return userIds(users.values().stream().filter(people.and(u -> u.staff)).sorted(byName));
            case "user:joined": return userIds(users.values().stream().filter(people).sorted(Comparator.comparing((User u) -> u.joined).reversed()));
            case "user:nearby": return userIds(users.values().stream().filter(people.and(u -> userLocation(u) != null))
                .sorted(Comparator.comparingDouble(u -> km(l[0], l[1], userLocation(u)[0], userLocation(u)[1]))));
            case "golfclub": case "golfclub:nearby": case "golfclub:tag": {
                String t = tag == null ? null : bare(tag);
                if (view.equals("golfclub:tag") && (t == null || !tags.containsKey(t))) throw badField("tag", "unknown tag " + tag);
                return clubs.values().stream().filter(c -> (t == null || c.tags.contains(t)) && matches(search, c.name, c.city, c.zip, c.state))
                    .sorted(view.equals("golfclub") ? Comparator.comparing((Club c) -> c.name) : Comparator.comparingDouble(c -> km(l[0], l[1], c.lat, c.lng)))
                    .map(c -> "golfclub:" + c.id).collect(Collectors.toList());
            }
            case "golfclub:tags": return tags.values().stream().filter(t -> matches(search, t.name, t.label)).map(t -> "tag:" + t.id).collect(Collectors.toList());
            case "media:latest": return posts.values().stream().filter(p -> p.author.startsWith("user:") && visible(me, p.author) && matches(search, p.text))
                .sorted(Comparator.comparing((Post p) -> p.createdAt).reversed()).flatMap(p -> p.media.stream()).map(k -> mediaId(images.get(k))).collect(Collectors.toList());
            default: throw badField("types", "unknown view " + view);
        }
    }

    static List<String> userIds(java.util.stream.Stream<User> s) { return s.map(u -> "user:" + u.id).collect(Collectors.toList()); }

    static String contentType(String view) {
        return view.equals("golfclub:tags") ? "tag" : view.equals("media:latest") ? "media" : view.startsWith("user") ? "user" : view.startsWith("golfclub") ? "golfclub" : view;
    }

    static String label(String view) {
        switch (view) {
            case "user": return "Golfers";
            case "user:syvino": return "SyviNo team";
            case "user:nearby": return "Golfers nearby";
            case "user:joined": return "New members";
            case "golfclub": return "Golf clubs";
            case "golfclub:nearby": return "Golf clubs nearby";
            case "golfclub:tags": return "Discover by tag";
            case "media:latest": return "Latest photos";
            case "golfclub:tag": return "Golf clubs with this tag";
            default: return view;
        }
    }

    // endregion

    // region StructuredResponse

    Res single(Req r, String id, boolean pf) {
        Out o = new Out(r.viewer, pf);
        o.ref(id, true);
        return ok(o.answer(o("type", "single", "contentType", id.substring(0, id.indexOf(':')), "data", id)));
    }

    Res paged(Req r, List<String> ids, String contentType, boolean pf) {
        int from;
        try { from = r.q.get("from") == null || r.q.get("from").isEmpty() ? 0 : Math.max(0, Integer.parseInt(r.q.get("from"))); }
        catch (NumberFormatException e) { throw badField("from", "not a cursor: " + r.q.get("from")); }
        List<String> page = ids.subList(Math.min(from, ids.size()), Math.min(from + PAGE, ids.size()));
        Out o = new Out(r.viewer, pf);
        page.forEach(id -> o.ref(id, id.startsWith("feed")));
        return ok(o.answer(o("type", "paged", "contentType", contentType, "data", page, "next", from + PAGE < ids.size() ? String.valueOf(from + PAGE) : null)));
    }

    /** Collects the entities a result refers to, transitively; "full" adds an entity's relation lists. */
    final class Out {
        final User viewer; final boolean pf;
        final Map<String, Boolean> wanted = new LinkedHashMap<>(), rendered = new HashMap<>();
        final Map<String, Object> entities = new LinkedHashMap<>();
        Out(User viewer, boolean pf) { this.viewer = viewer; this.pf = pf; }
        String ref(String id) { return ref(id, false); }
        String ref(String id, boolean full) { if (id != null && !Boolean.TRUE.equals(wanted.get(id))) wanted.put(id, full); return id; }
        List<String> refs(Collection<String> ids) { ids.forEach(this::ref); return new ArrayList<>(ids); }
        Map<String, Object> answer(Object result) {
            for (boolean changed = true; changed; ) {
                changed = false;
                for (Map.Entry<String, Boolean> e : new ArrayList<>(wanted.entrySet())) {
                    if (rendered.containsKey(e.getKey()) && (rendered.get(e.getKey()) || !e.getValue())) continue;
                    rendered.put(e.getKey(), e.getValue());
                    String id = e.getKey();
                    // an old-API entity asked for under a new-API ("pf-") id is answered under that id
                    Map<String, Object> json = pf ? renderNew(id, this) : renderOld(id.substring(0, id.indexOf(':') + 1) + bare(id), e.getValue(), this);
                    if (json != null) { json.put("id", id); entities.put(id, json); }
                    changed = true;
                }
            }
            return o("entities", entities, "objects", o("result", result));
        }
    }

    static <T> List<T> last(List<T> l, int n) { return l.subList(Math.max(0, l.size() - n), l.size()); }
    static <T> List<T> first(Collection<T> l, int n) { return l.stream().limit(n).collect(Collectors.toList()); }

    Map<String, Object> renderOld(String id, boolean full, Out o) {
        String type = id.substring(0, id.indexOf(':')), key = id.substring(id.indexOf(':') + 1);
        User me = o.viewer;
        switch (type) {
            case "user": {
                User u = users.get(key);
                if (u == null) return null;
                Map<String, Object> m = o("id", id, "privateId", u == me ? "private-" + u.id : null, "sharingUrl", PORTAL + "/users/" + u.id,
                    "coverPhoto", o.ref(mediaId(images.get(u.cover))));
                if (u.anonymous) return m;
                List<String> followers = visible(me, followers(id)), fUsers = followees(u, "user:"), fClubs = followees(u, "golfclub:"), media = userMedia(me, u);
                List<String> own = posts.values().stream().filter(p -> p.author.equals(id)).map(p -> "post:" + p.id).collect(Collectors.toList());
                m.putAll(o("firstname", u.firstname, "lastname", u.lastname, "displayName", displayName(u), "avatar", o.ref(mediaId(images.get(u.avatar))),
                    "handicap", u.handicap, "hometown", u.hometown, "motto", u.motto, "followed", me.follows.contains(id),
                    "followersCount", followers.size(), "followeesCount", fUsers.size() + fClubs.size(), "followeeUsersCount", fUsers.size(),
                    "followeeGolfClubsCount", fClubs.size(), "golfClubsPlayedCount", u.played.size(), "postsCount", own.size(), "mediaCount", media.size(),
                    "reviewsCount", reviews.values().stream().filter(rv -> rv.author.equals(id)).count(),
                    "myGolfClub", u.myClub == null ? NULL : o.ref("golfclub:" + u.myClub)));
                if (full) m.putAll(o("followers", o.refs(first(followers, PAGE)), "followeeUsers", o.refs(first(fUsers, PAGE)),
                    "followeeGolfClubs", o.refs(first(fClubs, PAGE)), "golfClubsPlayed", o.refs(first(ids("golfclub:", u.played.keySet()), PAGE)),
                    "media", o.refs(first(media, 6)), "posts", o.refs(last(own, 3))));
                return m;
            }
            case "golfclub": {
                Club c = clubs.get(key);
                if (c == null) return null;
                List<String> followers = visible(me, followers(id)), members = visible(me, members(c)), impressions = clubMedia(me, c, false), checkins = checkins(me, c);
                List<Review> rs = reviews.values().stream().filter(rv -> rv.club.equals(c.id)).collect(Collectors.toList());
                Map<String, Object> m = o("id", id, "sharingUrl", PORTAL + "/clubs/" + c.id, "coverPhoto", o.ref(mediaId(images.get(c.cover))),
                    "logo", o.ref(mediaId(images.get(c.logo))), "name", c.name, "followed", me.follows.contains(id), "followersCount", followers.size(),
                    "mediaCount", c.images.size() + impressions.size(), "postsCount", posts.values().stream().filter(p -> c.id.equals(p.club)).count(),
                    "reviewsCount", rs.size(), "averageRating", rs.stream().mapToDouble(this::overall).average().orElse(0),
                    "address", o("street", c.street, "zip", c.zip, "city", c.city, "state", c.state, "country", c.country),
                    "contact", o("email", c.email, "phone", c.phone, "website", c.website), "geoLocation", o("lat", c.lat, "lng", c.lng),
                    "locationString", c.zip + " " + c.city, "descriptionUrl", base + "/clubs/" + c.id + "/description",
                    "reviewsUrl", base + "/clubs/" + c.id + "/reviews", "golfCoursesUrl", base + "/clubs/" + c.id + "/courses",
                    "membersCount", members.size(), "impressionsCount", impressions.size(), "followeeCheckinsCount", checkins.size(),
                    "lastPlayedAt", me.played.containsKey(c.id) ? me.played.get(c.id).toString() : null);
                if (full) m.putAll(o("courses", o.refs(ids("course:", c.courses)), "members", o.refs(first(members, PAGE)),
                    "followers", o.refs(first(followers, PAGE)), "impressions", o.refs(first(impressions, PAGE)),
                    "media", o.refs(c.images.stream().map(k -> mediaId(images.get(k))).collect(Collectors.toList())),
                    "golfClubsNearby", o.refs(first(nearbyClubs(c.lat, c.lng, c.id), 5)), "followeeCheckins", o.refs(checkins)));
                return m;
            }
            case "course": {
                Course c = courses.get(key);
                if (c == null) return null;
                return o("id", id, "name", c.name, "type", c.type, "description", c.description, "usageTerms", c.fees.stream().map(f -> o(
                    "name", f.get("name"), "guestPolicy", f.get("guestPolicy"), "qualification", f.get("qualification"),
                    "price", f.get("amount") == null ? null : o("amount", f.get("amount"), "currency", o("code", "EUR", "symbol", "€", "name", "Euro"))))
                    .collect(Collectors.toList()));
            }
            case "post": case "review": {
                Thread t = type.equals("post") ? posts.get(key) : reviews.get(key);
                if (t == null || !t.author.startsWith("user:")) return null;
                Map<String, Object> m = o("id", id, "createdAt", t.createdAt.toString(), "author", o.ref(t.author), "text", t.text,
                    "commentsCount", threadComments(me, t).size(), "likesCount", t.likes.size(), "liked", t.likes.containsKey(me.id));
                if (full) m.putAll(o("comments", o.refs(last(threadComments(me, t), 3)), "likes", o.refs(last(likes(t), 3))));
                if (t instanceof Post p) m.putAll(o("sharingUrl", PORTAL + "/posts/" + p.id, "golfClub", p.club == null ? null : o.ref("golfclub:" + p.club),
                    "activity", p.activity == null ? null : o.ref("activity:" + p.activity),
                    "media", o.refs(p.media.stream().map(k -> mediaId(images.get(k))).collect(Collectors.toList()))));
                if (t instanceof Review rv) {
                    Map<String, Object> tagRefs = new LinkedHashMap<>();
                    rv.tags.forEach((k, v) -> tagRefs.put(k, o.refs(ids("tag:", v))));
                    m.putAll(o("golfClub", o.ref("golfclub:" + rv.club), "overall", String.format(Locale.ROOT, "%.1f", overall(rv)),
                        "ratingDetails", rv.ratings.entrySet().stream().map(e -> o("name", e.getKey(), "label", capitalize(e.getKey()),
                            "rating", String.valueOf(num(e.getValue())))).collect(Collectors.toList()),
                        "tags", tagRefs, "reviewsUrl", base + "/clubs/" + rv.club + "/reviews", "sharingUrl", PORTAL + "/clubs/" + rv.club + "/reviews/" + rv.id));
                }
                return m;
            }
            case "comment": {
                Comment c = comments.get(key);
                return c == null ? null : o("id", id, "author", o.ref(c.author), "createdAt", c.createdAt.toString(), "text", c.text);
            }
            case "like": {
                String thread = key.substring(0, key.indexOf('.')), uid = key.substring(key.indexOf('.') + 1);
                Thread t = posts.containsKey(thread) ? posts.get(thread) : reviews.get(thread);
                return t == null || !t.likes.containsKey(uid) ? null : o("id", id, "initiator", o.ref("user:" + uid), "createdAt", t.likes.get(uid).toString());
            }
            case "tag": {
                Tag t = tags.get(key);
                return t == null ? null : o("id", id, "name", t.name, "label", t.label, "types", t.types, "iconUrl", base + "/static/img/tag-" + t.id + ".png");
            }
            case "activity": {
                Activity a = activities.get(key);
                return a == null ? null : o("id", id, "activity", a.activity, "available", true, "label", a.label, "iconUrl", base + "/static/img/activity-" + a.id + ".png");
            }
            case "activitycategory": {
                Category c = categories.get(key);
                return c == null ? null : o("id", id, "available", true, "label", c.label, "activities", o.refs(ids("activity:", c.activities)),
                    "iconUrl", base + "/static/img/category-" + c.id + ".png");
            }
            case "feed/post": {
                Post p = posts.get(key);
                return p == null ? null : o("id", id, "createdAt", p.createdAt.toString(), "post", o.ref("post:" + p.id, true));
            }
            case "feed": {
                if (key.startsWith("review-")) {
                    Review rv = reviews.get(key.substring(7));
                    return rv == null ? null : o("id", id, "createdAt", rv.createdAt.toString(), "label", "Review", "data", List.of(o.ref("review:" + rv.id, true)));
                }
                boolean people = key.equals("suggest-users");
                return o("id", id, "createdAt", now().toString(), "label", people ? "Golfers you may know" : "Golf clubs nearby",
                    "data", o.refs(people ? suggestedUsers(me) : suggestedClubs(me)));
            }
            case "media/image": case "media/video": {
                Img i = images.get(key);
                if (i == null || !i.uploaded) return null;
                Map<String, Object> renditions = new LinkedHashMap<>();
                int[][] sizes = i.video ? new int[][]{{1280, 720}} : new int[][]{{1200, 800}, {1920, 1280}, {1280, 853}, {640, 427}, {300, 300}, {100, 100}, {200, 200}};
                String[] names = {"master", "fullhd", "hd", "vga", "avatar", "avatar_s", "thumb"};
                for (int s = 0; s < sizes.length; s++) renditions.put(names[s], o("url", url(i, sizes[s][0], sizes[s][1]), "mimeType", i.mime,
                    "kind", i.video ? "video" : "image", "width", sizes[s][0], "height", sizes[s][1], "bitrate", i.video ? 2_000_000 : null));
                if (i.video) renditions.put("hd", renditions.get("master"));
                return o("id", id, "createdAt", i.createdAt.toString(), "creator", o.ref(i.creator), "scope", i.scope, "renditions", renditions);
            }
            default: return null;
        }
    }

    double overall(Review rv) { return rv.ratings.values().stream().mapToDouble(v -> dbl(v)).average().orElse(0); }

    String displayName(User u) {
        return u.displayName != null ? u.displayName : u.firstname == null ? "Guest" : (u.firstname + " " + Objects.requireNonNullElse(u.lastname, "")).trim();
    }

    String url(Img i, int w, int h) { return base + i.path + (i.path.startsWith("/static/img/") ? "?w=" + w + "&h=" + h : ""); }

    static String mediaId(Img i) { return (i.video ? "media/video:" : "media/image:") + i.key; }

    static List<String> ids(String prefix, Collection<String> keys) { return keys.stream().map(k -> prefix + k).collect(Collectors.toCollection(ArrayList::new)); }

    /** "golfclub:gc1" -> "gc1", "pf-u1" -> "u1". */
    static String bare(String id) { String k = id.substring(id.indexOf(':') + 1); return k.startsWith("pf-") ? k.substring(3) : k; }

    // endregion

    // region new web API

    Res webApi(Req r) {
        String[] a;
        User me = r.viewer;
        if (r.m("GET", "web-api/authentication/me") != null) {
            member(r);
            return ok(o("data", o("interests", me.interests)));
        }
        if (r.m("GET", "web-api/feeds/*/my-feed") != null) {
            List<String> mine = pfFeed(me, e -> e instanceof Offer f ? me.follows.contains("page:" + f.page)
                : ((Post) e).author.equals("user:" + me.id) || me.follows.contains(((Post) e).author) || me.follows.contains("golfclub:" + ((Post) e).club));
            return paged(r, mine.isEmpty() ? pfFeed(me, e -> true) : mine, "any", true);
        }
        if ((a = r.m("GET", "web-api/feeds/tags/*")) != null) {
            String tag = "#" + a[0].replaceFirst("^#", "").toLowerCase(Locale.ROOT);
            return paged(r, pfFeed(me, e -> e instanceof Post p && p.text != null && Arrays.asList(p.text.toLowerCase(Locale.ROOT).split("[^#\\p{L}\\p{N}_-]+")).contains(tag)), "any", true);
        }
        if ((a = r.m("GET", "web-api/feeds/categories/*")) != null) {
            String c = a[0]; // a content category, or the app's type category (post, event, deal)
            return paged(r, pfFeed(me, e -> c.equalsIgnoreCase(category(e)) || c.equalsIgnoreCase(e instanceof Offer f ? f.kind : "post")), "any", true);
        }
        if ((a = r.m("GET", "web-api/feeds/interests/*")) != null) {
            String i = a[0];
            return paged(r, pfFeed(me, e -> (e instanceof Post p ? p.interests : ((Offer) e).interests).contains(i)), "any", true);
        }
        if ((a = r.m("GET", "web-api/posts/activties/*/posts")) != null) {
            String v = bare(a[0]);
            return paged(r, pfFeed(me, e -> e instanceof Post p && p.activity != null && (v.equalsIgnoreCase(p.activity) || v.equalsIgnoreCase(activities.get(p.activity).activity))), "any", true);
        }
        for (String kind : List.of("page", "event", "deal")) {
            if ((a = r.m("GET", "web-api/" + kind + "s/location/*")) != null) {
                double[] l = latLng(a[0]);
                if (l == null) throw badField("geolocation", "expected lat,lng: " + a[0]);
                return paged(r, places(kind, x -> true, Comparator.comparingDouble(x -> km(l[0], l[1], x[0], x[1]))), kind, true);
            }
            if (r.m("GET", "web-api/" + kind + "s") != null) {
                String filter = Objects.requireNonNullElse(r.q.get("filter"), "");
                return paged(r, places(kind, x -> !filter.equals("featured") || x[2] == 1, null), kind, true);
            }
        }
        if ((a = r.m("GET", "web-api/pages/*")) != null) return single(r, "page:" + page(a[0]).id, true);
        if ((a = r.m("GET", "web-api/pages/*/feed")) != null) {
            Page p = page(a[0]);
            return paged(r, pfFeed(me, e -> e instanceof Offer f ? f.page.equals(p.id) : ((Post) e).author.equals("page:" + p.id)), "any", true);
        }
        if ((a = r.m("POST", "web-api/pages/*/follow")) != null || (a = r.m("POST", "web-api/pages/*/unfollow")) != null) {
            Page p = page(a[0]); User u = member(r);
            if (r.path.endsWith("/follow")) u.follows.add("page:" + p.id); else u.follows.remove("page:" + p.id);
            return ok(o("entities", o(), "objects", o("result", o("type", "single", "data", true))));
        }
        throw notFound(r.path);
    }

    Page page(String id) { Page p = pages.get(bare(id)); if (p == null) throw notFound("page " + id); return p; }

    String category(Object e) { return e instanceof Post p ? p.category : ((Offer) e).kind + "s"; }

    /** New-API feed entries of posts (users' and pages') and events/deals, newest first. */
    List<String> pfFeed(User me, Predicate<Object> filter) {
        List<Item> items = new ArrayList<>();
        for (Post p : posts.values()) if (visible(me, p.author) && filter.test(p)) items.add(new Item(p.createdAt, "feed/post:pf-" + p.id));
        for (Offer f : offers.values()) if (filter.test(f)) items.add(new Item(f.createdAt, "feed/" + f.kind + ":" + f.id));
        items.sort(Comparator.comparing(Item::at).reversed());
        return items.stream().map(Item::id).collect(Collectors.toList());
    }

    /** Pages, events or deals as ids; x = {lat, lng, featured}. */
    List<String> places(String kind, Predicate<double[]> filter, Comparator<double[]> order) {
        Map<String, double[]> all = new LinkedHashMap<>();
        if (kind.equals("page")) pages.values().forEach(p -> all.put("page:" + p.id, new double[]{p.lat, p.lng, p.featured ? 1 : 0}));
        else offers.values().stream().filter(f -> f.kind.equals(kind)).forEach(f -> all.put(kind + ":" + f.id, new double[]{f.lat, f.lng, f.featured ? 1 : 0}));
        return all.entrySet().stream().filter(e -> filter.test(e.getValue())).sorted(order == null ? (x, y) -> 0 : Map.Entry.comparingByValue(order))
            .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    Map<String, Object> renderNew(String id, Out o) {
        String type = id.substring(0, id.indexOf(':')), key = bare(id);
        User me = o.viewer;
        switch (type) {
            case "page": {
                Page p = pages.get(key);
                if (p == null) return null;
                List<Post> ps = posts.values().stream().filter(x -> x.author.equals(id)).collect(Collectors.toList());
                return o("id", id, "name", p.name, "category", p.category, "street", p.street, "postalCode", p.zip, "city", p.city, "country", p.country,
                    "description", p.description, "teaser", p.teaser, "website", p.website, "phone", p.phone, "email", p.email, "slug", p.id,
                    "coverPhotoUrl", base + "/static/img/cover-" + p.id + ".png", "logoUrl", base + "/static/img/logo-" + p.id + ".png",
                    "sharingUrl", PORTAL + "/pages/" + p.id, "createdAt", NEW_API_DATE.format(p.createdAt), "lastModified", NEW_API_DATE.format(p.createdAt),
                    "featured", p.featured, "premium", p.premium, "published", true, "followed", me.follows.contains(id),
                    "followersCount", followers(id).size(), "postsCount", ps.size(), "mediaCount", ps.stream().mapToInt(x -> x.media.size()).sum(),
                    "eventsCount", offers.values().stream().filter(f -> f.kind.equals("event") && f.page.equals(p.id)).count(),
                    "dealsCount", offers.values().stream().filter(f -> f.kind.equals("deal") && f.page.equals(p.id)).count(),
                    "geoLocation", o("lat", p.lat, "lng", p.lng));
            }
            case "event": case "deal": {
                Offer f = offers.get(type + ":" + key);
                return f == null ? null : o("id", id, "name", f.name, "category", f.category, "votes", f.votes, "description", f.description,
                    "website", f.website, "contact", f.contact, "coverPhotoUrl", base + "/static/img/" + f.id + ".png", "sharingUrl", PORTAL + "/" + type + "s/" + f.id,
                    "geoLocation", o("lat", f.lat, "lng", f.lng), "start", NEW_API_DATE.format(f.start), "end", NEW_API_DATE.format(f.end),
                    "creator", o.ref("page:" + f.page), "createdAt", NEW_API_DATE.format(f.createdAt), "lastModified", NEW_API_DATE.format(f.createdAt));
            }
            case "post": {
                Post p = posts.get(key);
                return p == null ? null : o("id", id, "sharingUrl", PORTAL + "/posts/" + p.id, "createdAt", NEW_API_DATE.format(p.createdAt),
                    "likesCount", p.likes.size(), "commentsCount", threadComments(me, p).size(), "liked", p.likes.containsKey(me.id), "text", p.text,
                    "author", o.ref(p.author.startsWith("user:") ? "user:pf-" + bare(p.author) : p.author),
                    "golfClub", p.club == null ? null : o.ref("golfclub:pf-" + p.club), "activity", p.activity == null ? null : o.ref("activity:pf-" + p.activity),
                    "media", o.refs(p.media.stream().filter(k -> images.get(k).uploaded && !images.get(k).video).map(k -> "media/image:pf-" + k).collect(Collectors.toList())));
            }
            case "user": {
                User u = users.get(key);
                return u == null ? null : o("id", id, "firstName", u.firstname, "lastName", u.lastname, "displayName", displayName(u),
                    "followed", me.follows.contains("user:" + u.id), "followersCount", followers("user:" + u.id).size(), "followeesCount", u.follows.size(),
                    "postsCount", posts.values().stream().filter(p -> p.author.equals("user:" + u.id)).count(),
                    "reviewsCount", reviews.values().stream().filter(rv -> rv.author.equals("user:" + u.id)).count(),
                    "avatarUrl", url(images.get(u.avatar), 300, 300), "coverPhotoUrl", url(images.get(u.cover), 1280, 853),
                    "createdAt", NEW_API_DATE.format(u.joined));
            }
            case "golfclub": {
                Club c = clubs.get(key);
                return c == null ? null : o("id", id, "name", c.name, "geoLocation", o("lat", c.lat, "lng", c.lng),
                    "averageRating", reviews.values().stream().filter(rv -> rv.club.equals(c.id)).mapToDouble(this::overall).average().orElse(0),
                    "followed", me.follows.contains("golfclub:" + c.id), "logoUrl", url(images.get(c.logo), 300, 300),
                    "coverPhotoUrl", url(images.get(c.cover), 1280, 853), "createdAt", NEW_API_DATE.format(started.minus(Duration.ofDays(1000))),
                    "locationString", c.zip + " " + c.city, "city", c.city, "teaser", c.description);
            }
            case "activity": {
                Activity a = activities.get(key);
                return a == null ? null : o("id", id, "label", a.label, "activity", a.activity, "available", true, "iconURL", base + "/static/img/activity-" + a.id + ".png");
            }
            case "media/image": {
                Img i = images.get(key);
                return i == null ? null : o("id", id, "renditions", o("master", o("url", url(i, 1200, 800)), "fullhd", o("url", url(i, 1920, 1280)),
                    "hd", o("url", url(i, 1280, 853)), "thumb", o("url", url(i, 200, 200)), "avatar", o("url", url(i, 300, 300)), "avatar_s", o("url", url(i, 100, 100))));
            }
            case "feed/post": case "feed/event": case "feed/deal": {
                Object e = type.equals("feed/post") ? posts.get(key) : offers.get(type.substring(5) + ":" + key);
                if (e == null) return null;
                Instant at = e instanceof Post p ? p.createdAt : ((Offer) e).createdAt;
                boolean featured = e instanceof Offer f && f.featured, promoted = e instanceof Post p && p.author.startsWith("page:");
                return o("id", id, "createdAt", NEW_API_DATE.format(at), "entity", o.ref(type.substring(5) + ":" + (e instanceof Post ? "pf-" : "") + key),
                    "featured", featured, "promoted", promoted, "trending", e instanceof Post p && p.likes.size() >= 3, "category", category(e),
                    "interest", e instanceof Post p ? p.interests : ((Offer) e).interests);
            }
            default: return null;
        }
    }

    // endregion

    // region ads, news, AWGC, web pages, static files

    Res ads(Req r) {
        String[] a;
        if (r.m("GET", "app-campaigns/ads") != null) {
            List<Object> feed = new ArrayList<>();
            for (Map<String, Object> ad : ads) feed.add(o("id", ad.get("id"), "title", ad.get("title"), "teaser", ad.get("teaser"), "button", ad.get("button"),
                "position", num(ad.get("position")), "media", o("type", "image", "url", base + "/static/img/ad-" + ad.get("id") + ".png"),
                "tracking", o("scroll", base + "/app-campaigns/track/" + ad.get("id")),
                "link", o("url", ad.get("url"), "external", Boolean.TRUE.equals(ad.get("external")), "promoted", true, "deeplink", false)));
            return ok(o("feed", feed));
        }
        if ((a = r.m("GET", "app-campaigns/track/*")) != null) { adImpressions.merge(a[0], 1, Integer::sum); return NO_CONTENT; }
        throw notFound(r.path);
    }

    Res news(Req r) {
        String[] a = r.m("GET", "api/news/all/*/*");
        if (a == null) throw notFound(r.path);
        int offset, count;
        try { offset = Integer.parseInt(a[0]); count = Integer.parseInt(a[1]); } catch (NumberFormatException e) { throw err(400, "bad_request", "offset and count must be numbers"); }
        List<Map<String, Object>> all = news.stream().sorted(Comparator.comparing((Map<String, Object> n) -> time(str(n, "published"))).reversed()).collect(Collectors.toList());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> n : all.subList(Math.min(offset, all.size()), Math.min(offset + Math.max(count, 0), all.size()))) {
            String id = String.valueOf(num(n.get("id"))), img = base + "/static/img/news-" + id + ".png";
            items.add(o("id", num(n.get("id")), "title", n.get("title"), "subtitle", n.get("subtitle"), "category", n.get("category"), "teaser", n.get("teaser"),
                "datePublished", DateTimeFormatter.ofPattern("dd.MM.yyyy").format(LocalDate.ofInstant(time(str(n, "published")), ZoneId.systemDefault())),
                "images", o("big", img + "?w=1200&h=800", "medium", img + "?w=600&h=400", "small", img + "?w=200&h=133"),
                "url", base + "/news/" + id, "sharingUrl", "https://" + NEWS_HOST + "/news/" + id, "text", "0".equals(r.q.get("short")) ? n.get("text") : null));
        }
        return ok(o("count", all.size(), "display_items", items.size(), "last_page", offset + items.size() >= all.size(), "items", items));
    }

    Res awgc(Req r) {
        if (!r.method.equals("GET")) throw err(405, "method_not_allowed", r.method);
        double[] l = r.location();
        List<Object> list = tournaments.stream().sorted(Comparator.comparingDouble(t -> km(l[0], l[1], dbl(t.get("lat")), dbl(t.get("lng")))))
            .map(t -> o("name", t.get("name"), "city", t.get("city"), "startDate", DateTimeFormatter.ofPattern("dd.MM.yyyy").format(LocalDate.ofInstant(time(str(t, "start")), ZoneId.systemDefault())),
                "distance", Math.round(km(l[0], l[1], dbl(t.get("lat")), dbl(t.get("lng"))) * 10) / 10.0,
                "imageUrl", base + "/static/img/awgc-" + t.get("id") + ".png", "sharingUrl", PORTAL + "/awgc/" + t.get("id")))
            .collect(Collectors.toList());
        return ok(o("tournaments", list, "isForPrice", false));
    }

    Res html(Req r) {
        String[] a = r.m("GET", "news/*");
        StringBuilder b = new StringBuilder();
        if (a != null) {
            String id = a[0];
            Map<String, Object> n = news.stream().filter(x -> String.valueOf(num(x.get("id"))).equals(id)).findFirst().orElseThrow(() -> notFound(r.path));
            b.append("<h1>").append(esc(str(n, "title"))).append("</h1><h2>").append(esc(str(n, "subtitle"))).append("</h2><p>").append(esc(str(n, "text"))).append("</p>");
        } else if ((a = r.m("GET", "clubs/*/*")) != null) {
            Club c = club(a[0]);
            b.append("<h1>").append(esc(c.name)).append("</h1>");
            switch (a[1]) {
                case "reviews": reviews.values().stream().filter(rv -> rv.club.equals(c.id)).forEach(rv -> b.append("<h3>").append(esc(displayName(users.get(bare(rv.author)))))
                    .append(String.format(Locale.ROOT, " – %.1f", overall(rv))).append("</h3><p>").append(esc(rv.text)).append("</p>")); break;
                case "courses": c.courses.forEach(id -> b.append("<h3>").append(esc(courses.get(id).name)).append("</h3><p>").append(esc(courses.get(id).description)).append("</p>")); break;
                case "description": b.append("<p>").append(esc(c.description)).append("</p><p>").append(esc(c.street + ", " + c.zip + " " + c.city)).append("</p>"); break;
                default: throw notFound(r.path);
            }
        } else throw notFound(r.path);
        return new Res(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + b + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    final Map<String, byte[]> pngs = new HashMap<>();

    Res staticFile(Req r) {
        String[] a;
        if ((a = r.m("GET", "static/upload/*")) != null) {
            Img i = images.get(a[0]);
            if (i == null || i.data == null) throw notFound(r.path);
            return new Res(200, i.mime, i.data);
        }
        if ((a = r.m("GET", "static/img/*")) != null && a[0].endsWith(".png")) {
            int w = Math.min(400, Math.max(1, intParam(r, "w", 96))), h = Math.min(400, Math.max(1, intParam(r, "h", 96)));
            String name = a[0];
            return new Res(200, "image/png", pngs.computeIfAbsent(name + w + "x" + h, k -> png(w, h, 0x406040 | (name.hashCode() & 0x7f7f7f))));
        }
        throw notFound(r.path);
    }

    static int intParam(Req r, String k, int dflt) { try { return Integer.parseInt(r.q.get(k)); } catch (Exception e) { return dflt; } }

    /** A w x h striped RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) { int c = ((x + y) / 12) % 2 == 0 ? rgb : (rgb >> 1) & 0x7f7f7f; z.write(c >> 16); z.write(c >> 8); z.write(c); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray()); chunk(out, "IDAT", pixels.toByteArray()); chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII)); crc.update(data);
        d.writeInt(data.length); d.writeBytes(type); d.write(data); d.writeInt((int) crc.getValue());
    }

    // endregion

    // region JSON and small helpers

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Instant now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS); }

    static String json(Object v) { StringBuilder sb = new StringBuilder(); write(sb, v); return sb.toString(); }

    static void write(StringBuilder sb, Object v) {
        if (v == null || v == NULL) sb.append("null");
        else if (v instanceof String s) {
            sb.append('"');
            for (char c : s.toCharArray()) if (c == '"' || c == '\\') sb.append('\\').append(c); else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            sb.append('"');
        } else if (v instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) if (e.getValue() != null) { sb.append(sep); write(sb, String.valueOf(e.getKey())); sb.append(':'); write(sb, e.getValue()); sep = ","; }
            sb.append('}');
        } else if (v instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object x : c) { sb.append(sep); write(sb, x); sep = ","; }
            sb.append(']');
        } else if (v instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) sb.append(d.longValue());
        else sb.append(v);
    }

    static ApiError err(int status, String error, String message) { return new ApiError(status, o("error", error, "errorMessage", message)); }
    static ApiError notFound(String what) { return err(404, "not_found", what + " not found"); }
    static ApiError badField(String field, String message) {
        return new ApiError(400, o("error", "bad_fields", "errorMessage", message, "details", o("fields", List.of(o("field", field, "message", message)))));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object v) { return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>(); }
    static String str(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? null : v.toString(); }
    static double dbl(Object v) { return v instanceof Number n ? n.doubleValue() : 0; }
    static int num(Object v) { return v instanceof Number n ? n.intValue() : 0; }
    static List<String> strs(Map<String, Object> m, String k) {
        return m.get(k) instanceof List<?> l ? l.stream().map(String::valueOf).collect(Collectors.toCollection(ArrayList::new)) : new ArrayList<>();
    }
    static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        return m.get(k) instanceof List<?> l ? l.stream().map(BackendStandIn::map).collect(Collectors.toList()) : List.of();
    }
    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
    static String capitalize(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1).replace('_', ' '); }

    // endregion
}
