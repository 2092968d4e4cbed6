// Stand-in for the app's REST server (api.backend.example, not available): a local HTTP server on
// 127.0.0.1 that serves every /v1 endpoint of APIService the app calls (each also with its
// "companyid" header twin). It checks "Authorization: Bearer <token>" against the Firebase auth
// stand-in (403 when bad or missing), keeps its data in memory, answers in the JSON shapes of the
// app's classes (User, ClipT, GroupT, Companie, the chat JSON of APICreateChat) and writes into the
// Firebase database stand-in the nodes the app's providers then read. Uploaded files are kept in
// memory and served back under GET /files/<path>.
package backend;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start()}; it also sets the System properties "selvovex.api.url" (read by
 * RetrofitClient) to {@link #baseUrl()} and "selvovex.files.url" (read by the storage stand-in) to
 * baseUrl() + "files/", and sends the app's fixed file hosts to those files ({@link FileHosts}).
 * Requests are handled one at a time on the server's dispatcher thread.
 */
public final class LocalBackend {

    public static final String API_URL_PROPERTY = "selvovex.api.url";
    public static final String FILES_URL_PROPERTY = "selvovex.files.url";

    // Notification group and type ids, as in the app's Notification class.
    private static final long NGID_CLIP = 1, NGID_FOLLOWER = 2, NGID_GROUP = 3, NGID_CHAT = 4;
    private static final long NTID_REPLY_CLIP = 2, NTID_LIKE = 3, NTID_REQUEST = 4,
            NTID_GROUP_INVITATION = 6, NTID_GROUP_INVITE_ACCEPTED = 7, NTID_CHAT = 9;
    // Group member status ids (statusid of members and invites) and their names.
    private static final long PENDING = 1, ACCEPTED = 2, REJECTED = 3;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, UserRec> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> companyNames = new LinkedHashMap<>();
    private final Map<String, Set<String>> companyMembers = new HashMap<>();
    private final Scope root = new Scope(null);
    private final Map<String, Scope> companyScopes = new HashMap<>();
    private long seq;
    private long lastTime;

    private LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static LocalBackend start() {
        try {
            LocalBackend backend = new LocalBackend();
            backend.server.start();
            System.setProperty(API_URL_PROPERTY, backend.baseUrl());
            System.setProperty(FILES_URL_PROPERTY, backend.baseUrl() + "files/");
            FileHosts.install();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the local backend", e);
        }
    }

    public String baseUrl() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a company (GET /v1/company/my lists it to its members; their "companyid" requests use its data). */
    public synchronized void addCompany(String id, String name, String... memberUids) {
        companyNames.put(id, name);
        Set<String> members = companyMembers.get(id);
        if (members == null) companyMembers.put(id, members = new LinkedHashSet<>());
        members.addAll(Arrays.asList(memberUids));
        for (String uid : memberUids) if (users.containsKey(uid)) writeUser(users.get(uid));
    }

    /** The user's push sessions (session id to token), as POST and DELETE /v1/usersession left them. */
    public synchronized Map<String, String> sessions(String uid) {
        return new HashMap<>(sessions.getOrDefault(uid, Collections.emptyMap()));
    }

    // ---- data ----

    private static final class UserRec {
        String id, username, email, lastlogin, privacy = "Public", createdat, updatedat, imageid, acceptedat;
        long acceptedprivacypolicy;
    }

    private static final class ClipRec {
        /** The clip's fields under the names of the app's Clip/ClipT. */
        final Map<String, Object> f = new LinkedHashMap<>();
        final Map<String, String> likedAt = new HashMap<>();
        final Set<String> reporters = new HashSet<>();
        /** Firebase paths holding a copy of the clip, each with the user it is shown to ("" none). */
        final Map<String, String> at = new LinkedHashMap<>();
        /** post (timeline), reply, chat, group or bio. */
        String kind;

        String s(String key) {
            Object v = f.get(key);
            return v == null ? null : v.toString();
        }

        long n(String key) {
            Object v = f.get(key);
            return v instanceof Number ? ((Number) v).longValue() : 0;
        }
    }

    private static final class ChatRec {
        String id, u1, u2, updatedat;
        final Map<String, Long> unread = new HashMap<>();
    }

    private static final class Member {
        long statusid;
        String type, invitedBy, createdat;
    }

    private static final class GroupRec {
        String id, name, ownerid, createdat, updatedat;
        long updatedMs;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, Long> unread = new HashMap<>();

        boolean accepted(String uid) {
            Member m = members.get(uid);
            return m != null && m.statusid == ACCEPTED;
        }
    }

    /** The data of the root (no company) or of one company; its Firebase nodes sit under p(). */
    private final class Scope {
        final String cid;
        final Map<String, Set<String>> followings = new HashMap<>(), followers = new HashMap<>();
        final Map<String, ClipRec> clips = new LinkedHashMap<>();
        final Map<String, ChatRec> chats = new LinkedHashMap<>();
        final Map<String, GroupRec> groups = new LinkedHashMap<>();
        final Map<String, Map<String, Map<String, Object>>> notes = new HashMap<>();
        final Map<String, Set<String>> hidden = new HashMap<>();

        Scope(String cid) {
            this.cid = cid;
        }

        String p(String path) {
            return cid == null ? path : "company/" + cid + "/" + path;
        }

        Collection<String> members() {
            if (cid == null) return users.keySet();
            List<String> out = new ArrayList<>();
            for (String uid : companyMembers.get(cid)) if (users.containsKey(uid)) out.add(uid);
            return out;
        }

        <T> Set<T> set(Map<String, Set<T>> map, String key) {
            Set<T> s = map.get(key);
            if (s == null) map.put(key, s = new LinkedHashSet<>());
            return s;
        }

        Map<String, Map<String, Object>> notes(String uid) {
            Map<String, Map<String, Object>> m = notes.get(uid);
            if (m == null) notes.put(uid, m = new LinkedHashMap<>());
            return m;
        }
    }

    private List<Scope> scopesOf(String uid) {
        List<Scope> out = new ArrayList<>();
        out.add(root);
        for (Map.Entry<String, Set<String>> e : companyMembers.entrySet()) {
            if (e.getValue().contains(uid)) out.add(scope(e.getKey()));
        }
        return out;
    }

    private Scope scope(String cid) {
        Scope s = companyScopes.get(cid);
        if (s == null) companyScopes.put(cid, s = new Scope(cid));
        return s;
    }

    // ---- Firebase writes ----

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    private static void put(String path, Object value) {
        ref(path).setValue(value);
    }

    private static void drop(String path) {
        ref(path).removeValue();
    }

    /** Adds delta to the number at path (a missing node counts as 0), never going below 0. */
    private static void add(String path, final long delta) {
        ref(path).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                Object v = data.getValue();
                long n = v instanceof Number ? ((Number) v).longValue() : 0;
                data.setValue(Math.max(0, n + delta));
                return Transaction.success(data);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
            }
        });
    }

    // ---- HTTP ----

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Part {
        String name, filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final class Req {
        final HttpExchange ex;
        final String method;
        final String[] seg;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        String me;
        Scope s;
        private Map<String, List<Part>> parts;

        Req(HttpExchange ex, String[] seg, byte[] body) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.seg = seg;
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) query.put(decode(pair.substring(0, i), true), decode(pair.substring(i + 1), true));
                }
            }
        }

        boolean is(String m, String... pattern) {
            if (!method.equals(m) || seg.length != pattern.length + 1) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(seg[i + 1])) return false;
            }
            return true;
        }

        long q(String name, long def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name);
            }
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonObject o = gson.fromJson(text, JsonObject.class);
                return o == null ? new JsonObject() : o;
            } catch (RuntimeException e) {
                throw new Fail(400, "bad JSON");
            }
        }

        Map<String, List<Part>> parts() {
            if (parts == null) parts = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            return parts;
        }

        Part part(String name) {
            List<Part> l = parts().get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        String text(String name) {
            Part p = part(name);
            return p == null ? null : p.text();
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out = new byte[0];
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            String[] seg = segments(ex.getRequestURI().getRawPath());
            if (seg.length > 1 && seg[0].equals("files") && ex.getRequestMethod().equals("GET")) {
                byte[] data = files.get(join(seg, 1));
                if (data == null) throw new Fail(404, "no such file");
                out = data;
                type = "application/octet-stream";
            } else {
                Object result = route(new Req(ex, seg, body));
                if (result != null) out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(Collections.singletonMap("error", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(Collections.singletonMap("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Object route(Req r) {
        if (r.seg.length < 2 || !r.seg[0].equals("v1")) throw new Fail(404, "no such endpoint");
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        r.me = auth != null && auth.startsWith("Bearer ") ? FirebaseAuth.uidForToken(auth.substring(7).trim()) : null;
        if (r.me == null) throw new Fail(403, "bad or missing token");
        String cid = r.ex.getRequestHeaders().getFirst("companyid");
        if (cid == null) {
            r.s = root;
        } else {
            if (!companyNames.containsKey(cid) || !companyMembers.get(cid).contains(r.me)) throw new Fail(403, "not in company");
            r.s = scope(cid);
        }

        if (r.is("POST", "user")) return registerUser(r);
        if (r.is("POST", "usersession")) return session(r, true);
        if (r.is("DELETE", "usersession")) return session(r, false);
        UserRec me = users.get(r.me);
        if (me == null) throw new Fail(404, "user not registered");

        if (r.is("GET", "user", "*")) return getUser(r, r.seg[2]);
        if (r.is("GET", "user")) return listUsers(r);
        if (r.is("PUT", "user")) return setName(r, me);
        if (r.is("PUT", "user", "acceptprivacypolicy")) return acceptPrivacy(me);
        if (r.is("GET", "company", "my")) return myCompanies(r);
        if (r.is("POST", "follower")) return follow(r);
        if (r.is("GET", "follower", "*")) return followList(r, r.seg[2], true);
        if (r.is("GET", "following", "*")) return followList(r, r.seg[2], false);
        if (r.is("POST", "chat")) return createChat(r);
        if (r.is("GET", "chat", "my")) return myChats(r);
        if (r.is("GET", "notifications")) return notifications(r);
        if (r.is("GET", "notification", "*")) return notification(r, r.seg[2]);
        if (r.is("PUT", "notification", "read", "*")) return readNotification(r, r.seg[3]);
        if (r.is("PUT", "notification", "readall")) return readAll(r);
        if (r.is("DELETE", "notification", "deleteall")) return deleteAll(r);
        if (r.is("POST", "clip", "report")) return hide(r, true);
        if (r.is("POST", "clip", "block")) return hide(r, false);
        if (r.is("POST", "clip", "like")) return like(r, me);
        if (r.is("DELETE", "clip", "delete")) return deleteClip(r, r.query.get("id"));
        if (r.is("DELETE", "clip", "audioprofile", "delete")) return deleteClip(r, str(r.json(), "id"));
        if (r.is("GET", "clip", "audioprofile", "*")) return audioProfile(r, r.seg[3]);
        if (r.is("POST", "clip", "audioprofile")) return postClip(r, me, "bio");
        if (r.is("GET", "clip", "user", "*")) return userClips(r, r.seg[3]);
        if (r.is("GET", "clip", "chat", "*")) return chatClips(r, r.seg[3]);
        if (r.is("GET", "clip", "group", "*")) return groupClips(r, r.seg[3]);
        if (r.is("GET", "clip", "*")) return getClip(r, r.seg[2]);
        if (r.is("POST", "clip")) return postClip(r, me, null);
        if (r.is("POST", "clip", "reply")) return postClip(r, me, "reply");
        if (r.is("GET", "timeline")) return timeline(r);
        if (r.is("POST", "image")) return postImage(r, me);
        if (r.is("GET", "group", "my")) return myGroups(r);
        if (r.is("GET", "group", "members", "*")) return groupMembers(r, r.seg[3]);
        if (r.is("GET", "group", "*")) return getGroup(r, r.seg[2]);
        if (r.is("POST", "group")) return createGroup(r);
        if (r.is("POST", "group", "user", "invite")) return invite(r);
        if (r.is("PUT", "group", "user", "invite")) return answerInvite(r);
        if (r.is("GET", "invites", "my")) return myInvites(r);
        if (r.is("GET", "search", "*")) return search(r, r.seg[2]);
        throw new Fail(404, "no such endpoint");
    }

    // ---- users, sessions, companies ----

    private Object registerUser(Req r) {
        JsonObject b = r.json();
        String id = str(b, "id");
        if (id != null && !id.equals(r.me)) throw new Fail(400, "id is not the token's user");
        UserRec u = users.get(r.me);
        String now = iso(now());
        if (u == null) {
            users.put(r.me, u = new UserRec());
            u.id = r.me;
            u.createdat = now;
        }
        if (str(b, "username") != null) u.username = str(b, "username");
        if (str(b, "email") != null) u.email = str(b, "email");
        if (str(b, "privacy") != null) u.privacy = str(b, "privacy");
        u.lastlogin = str(b, "lastlogin") != null ? str(b, "lastlogin") : now;
        u.updatedat = now;
        writeUser(u);
        return null;
    }

    private Object session(Req r, boolean add) {
        JsonObject b = r.json();
        String sessionId = str(b, "sessionid");
        if (sessionId == null) throw new Fail(400, "sessionid missing");
        Map<String, String> mine = sessions.get(r.me);
        if (mine == null) sessions.put(r.me, mine = new HashMap<>());
        if (add) mine.put(sessionId, str(b, "sessiontoken"));
        else mine.remove(sessionId);
        return null;
    }

    private UserRec user(Scope s, String uid) {
        UserRec u = users.get(uid);
        if (u == null || !s.members().contains(uid)) throw new Fail(404, "no such user");
        return u;
    }

    /** The user's details in the shape of the app's User (as stored under users/{uid}/details). */
    private Map<String, Object> details(Scope s, UserRec u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("email", u.email);
        m.put("lastlogin", u.lastlogin);
        m.put("privacy", u.privacy);
        m.put("createdat", u.createdat);
        m.put("updatedat", u.updatedat);
        m.put("imageid", u.imageid);
        m.put("followersNumber", (long) s.set(s.followers, u.id).size());
        m.put("followingsNumber", (long) s.set(s.followings, u.id).size());
        m.put("acceptedprivacypolicy", u.acceptedprivacypolicy);
        m.put("acceptedat", u.acceptedat);
        return m;
    }

    /** Writes the user's details and counters, and the copies in follow lists and group members. */
    private void writeUser(UserRec u) {
        for (Scope s : scopesOf(u.id)) {
            Map<String, Object> d = details(s, u);
            put(s.p("users/" + u.id + "/details"), d);
            put(s.p("users/" + u.id + "/followersNumber"), d.get("followersNumber"));
            put(s.p("users/" + u.id + "/followingsNumber"), d.get("followingsNumber"));
            for (String f : s.set(s.followers, u.id)) put(s.p("userData/" + f + "/followings/" + u.id), d);
            for (String f : s.set(s.followings, u.id)) put(s.p("userData/" + f + "/followers/" + u.id), d);
            for (GroupRec g : s.groups.values()) {
                if (g.members.containsKey(u.id)) put(s.p("groups/" + g.id + "/members/" + u.id), member(s, g, u.id));
            }
        }
    }

    private Object getUser(Req r, String id) {
        UserRec u = user(r.s, id);
        Map<String, Object> d = details(r.s, u);
        put(r.s.p("users/" + id + "/details"), d);
        Map<String, Object> json = new LinkedHashMap<>(d);
        json.put("companies", companies(id));
        return json;
    }

    private Object listUsers(Req r) {
        for (String uid : page(byName(r.s.members()), r)) put(r.s.p("users/" + uid + "/details"), details(r.s, users.get(uid)));
        return null;
    }

    private Object setName(Req r, UserRec me) {
        JsonObject b = r.json();
        String name = str(b, "username", "name");
        if (name == null || name.trim().isEmpty()) throw new Fail(400, "name missing");
        me.username = name.trim();
        me.updatedat = iso(now());
        writeUser(me);
        return null;
    }

    private Object acceptPrivacy(UserRec me) {
        me.acceptedprivacypolicy = 1;
        me.acceptedat = me.updatedat = iso(now());
        writeUser(me);
        return null;
    }

    private List<Map<String, Object>> companies(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> c : companyNames.entrySet()) {
            if (companyMembers.get(c.getKey()).contains(uid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.getKey());
                m.put("name", c.getValue());
                out.add(m);
            }
        }
        return out;
    }

    private Object myCompanies(Req r) {
        return companies(r.me);
    }

    private Object postImage(Req r, UserRec me) {
        Part file = r.part("file");
        if (file == null) throw new Fail(400, "file missing");
        checkSum(file.data, r.text("filechecksum"));
        String imageId = newId("img-");
        files.put("image/" + me.id + "/" + imageId, file.data);
        me.imageid = imageId;
        me.updatedat = iso(now());
        writeUser(me);
        return null;
    }

    // ---- followers ----

    private Object follow(Req r) {
        String target = str(r.json(), "followingid");
        UserRec t = user(r.s, target == null ? "" : target);
        if (t.id.equals(r.me)) throw new Fail(400, "cannot follow yourself");
        if (r.s.set(r.s.followings, r.me).add(t.id)) {
            r.s.set(r.s.followers, t.id).add(r.me);
            writeUser(users.get(r.me));
            writeUser(t);
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("authorid", r.me);
            extra.put("objectid", r.me);
            notify(r.s, t.id, r.me, NGID_FOLLOWER, NTID_REQUEST, "New follower",
                    name(r.me) + " is following you", extra);
        }
        return null;
    }

    private Object followList(Req r, String uid, boolean followers) {
        user(r.s, uid);
        Set<String> list = r.s.set(followers ? r.s.followers : r.s.followings, uid);
        String node = followers ? "/followers/" : "/followings/";
        for (String f : page(byName(list), r)) put(r.s.p("userData/" + uid + node + f), details(r.s, users.get(f)));
        return null;
    }

    // ---- notifications ----

    private void notify(Scope s, String to, String actor, long group, long type, String title, String body,
                        Map<String, Object> extra) {
        if (to == null || to.equals(actor)) return;
        long t = now();
        long id = ++seq;
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id);
        n.put("createdat", iso(t));
        n.put("updatedat", iso(t));
        n.put("isread", 0L);
        n.put("userid", actor);
        n.put("title", title);
        n.put("body", body);
        n.put("notificationtypeid", type);
        n.put("notificationgroupid", group);
        n.put("group", group);
        n.put("type", type);
        n.put("sort", -t);
        n.putAll(extra);
        s.notes(to).put(String.valueOf(id), n);
        put(s.p("userData/" + to + "/notifications/" + id), n);
        add(s.p("badgeNumber/" + to), 1);
    }

    private Map<String, Object> clipExtra(ClipRec c) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("authorid", c.s("authorid"));
        extra.put("objectid", c.s("id"));
        extra.put("clipid", c.s("id"));
        extra.put("parentid", c.s("parentid"));
        extra.put("chatid", c.s("chatid"));
        extra.put("groupid", c.s("groupid"));
        return extra;
    }

    private Object notifications(Req r) {
        List<Map<String, Object>> all = new ArrayList<>(r.s.notes(r.me).values());
        all.sort(Comparator.comparingLong(n -> (Long) n.get("sort")));
        for (Map<String, Object> n : page(all, r)) put(r.s.p("userData/" + r.me + "/notifications/" + n.get("id")), n);
        return null;
    }

    private Map<String, Object> note(Req r, String id) {
        Map<String, Object> n = r.s.notes(r.me).get(id);
        if (n == null) throw new Fail(404, "no such notification");
        return n;
    }

    private Object notification(Req r, String id) {
        put(r.s.p("userData/" + r.me + "/notifications/" + id), note(r, id));
        return null;
    }

    private Object readNotification(Req r, String id) {
        Map<String, Object> n = note(r, id);
        n.put("isread", 1L);
        put(r.s.p("userData/" + r.me + "/notifications/" + id), n);
        return null;
    }

    private Object readAll(Req r) {
        for (Map<String, Object> n : r.s.notes(r.me).values()) {
            n.put("isread", 1L);
            put(r.s.p("userData/" + r.me + "/notifications/" + n.get("id")), n);
        }
        put(r.s.p("badgeNumber/" + r.me), 0L);
        return null;
    }

    private Object deleteAll(Req r) {
        r.s.notes(r.me).clear();
        drop(r.s.p("userData/" + r.me + "/notifications"));
        put(r.s.p("badgeNumber/" + r.me), 0L);
        return null;
    }

    // ---- clips ----

    private Map<String, Object> view(ClipRec c, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>(c.f);
        String liked = c.likedAt.get(viewer);
        if (liked != null) m.put("likedat", liked);
        return m;
    }

    private void place(ClipRec c, String path, String viewer) {
        c.at.put(path, viewer);
        put(path, view(c, viewer));
    }

    private void publish(ClipRec c) {
        for (Map.Entry<String, String> e : c.at.entrySet()) put(e.getKey(), view(c, e.getValue()));
    }

    private ClipRec clip(Req r, String id) {
        ClipRec c = id == null ? null : r.s.clips.get(id);
        if (c == null || !visible(r.s, c, r.me)) throw new Fail(404, "no such clip");
        return c;
    }

    private boolean visible(Scope s, ClipRec c, String uid) {
        switch (c.kind) {
            case "chat":
                ChatRec chat = s.chats.get(c.s("chatid"));
                return chat != null && (uid.equals(chat.u1) || uid.equals(chat.u2));
            case "group":
                GroupRec g = s.groups.get(c.s("groupid"));
                return g != null && g.accepted(uid);
            case "reply":
                ClipRec parent = s.clips.get(c.s("parentid"));
                return parent != null && visible(s, parent, uid);
            case "post":
                return "Public".equals(c.s("privacy")) || uid.equals(c.s("authorid"));
            default:
                return true;
        }
    }

    /** Clips newest first (sort is minus the creation time), newer than lastupdate, then offset/limit. */
    private List<ClipRec> clipPage(List<ClipRec> list, Req r) {
        long lastupdate = r.q("lastupdate", 0);
        List<ClipRec> out = new ArrayList<>();
        for (ClipRec c : list) if (lastupdate == 0 || -c.n("sort") > lastupdate) out.add(c);
        out.sort(Comparator.comparingLong(c -> c.n("sort")));
        return page(out, r);
    }

    private List<Map<String, Object>> views(List<ClipRec> list, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ClipRec c : list) out.add(view(c, viewer));
        return out;
    }

    private Object postClip(Req r, UserRec me, String kind) {
        Scope s = r.s;
        Part file = r.part("file");
        if (file == null) throw new Fail(400, "file missing");
        String authorId = r.text("authorid");
        if (authorId != null && !authorId.equals(me.id)) throw new Fail(400, "authorid is not the token's user");
        checkSum(file.data, r.text("filechecksum"));
        List<Part> images = r.parts().containsKey("image0") ? r.parts().get("image0") : new ArrayList<Part>();
        if (images.size() > 3) throw new Fail(400, "at most 3 images");
        String imageSums = r.text("imagechecksum");
        if (!images.isEmpty() && imageSums != null && !imageSums.isEmpty()) {
            String[] sums = imageSums.split(",");
            if (sums.length != images.size()) throw new Fail(400, "imagechecksum does not match the images");
            for (int i = 0; i < sums.length; i++) checkSum(images.get(i).data, sums[i]);
        }

        long t = now();
        ClipRec c = new ClipRec();
        String id = newId("clip-");
        String audio = file.filename != null && !file.filename.isEmpty() ? file.filename : id;
        c.f.put("likes", 0L);
        c.f.put("childrenNumber", 0L);
        c.f.put("id", id);
        c.f.put("title", r.text("title"));
        c.f.put("audio", audio);
        c.f.put("authorid", me.id);
        c.f.put("authorname", me.username);
        c.f.put("favourite", 0L);
        c.f.put("played", 0L);
        c.f.put("privacy", r.text("privacy"));
        c.f.put("createdat", iso(t));
        c.f.put("updatedat", iso(t));
        c.f.put("sort", -t);
        c.f.put("filechecksum", r.text("filechecksum"));
        c.f.put("imagechecksum", imageSums == null ? "" : imageSums);
        c.f.put("isdeleted", 0L);
        c.f.put("categoryid", r.text("categoryid") == null ? 0L : parseLong(r.text("categoryid"), "categoryid"));
        c.f.put("authorimageid", me.imageid);
        String[] imageFields = {"image", "image1", "image2"};
        for (int i = 0; i < images.size(); i++) {
            Part img = images.get(i);
            String name = img.filename != null && !img.filename.isEmpty() ? img.filename : id + "Image" + i;
            files.put("audioimage/" + name, img.data);
            c.f.put(imageFields[i], name);
        }
        files.put("audio/" + audio, file.data);
        files.put("audio/clips/" + me.id + "/" + audio + ".mp3", file.data);

        String chatId = r.text("chatid"), groupId = r.text("groupid");
        if ("bio".equals(kind)) {
            c.kind = "bio";
            c.f.put("privacy", "BIO");
            files.put("audioprofile/" + audio, file.data);
            s.clips.put(id, c);
            place(c, "users/" + me.id + "/clips/audioprofile/" + id, "");
        } else if ("reply".equals(kind)) {
            ClipRec parent = clip(r, r.text("parentid"));
            c.kind = "reply";
            c.f.put("parentid", parent.s("id"));
            c.f.put("chatid", parent.s("chatid"));
            c.f.put("groupid", parent.s("groupid"));
            if (r.text("categoryid") == null) c.f.put("categoryid", parent.n("categoryid"));
            s.clips.put(id, c);
            place(c, s.p("clipsReplies/" + parent.s("id") + "/children/" + id), "");
            changeChildren(s, parent, 1);
            notify(s, parent.s("authorid"), me.id, NGID_CLIP, NTID_REPLY_CLIP, "New reply",
                    me.username + " replied to your seed", clipExtra(c));
        } else if (chatId != null) {
            ChatRec chat = s.chats.get(chatId);
            if (chat == null) throw new Fail(404, "no such chat");
            if (!me.id.equals(chat.u1) && !me.id.equals(chat.u2)) throw new Fail(400, "not in this chat");
            String other = me.id.equals(chat.u1) ? chat.u2 : chat.u1;
            c.kind = "chat";
            c.f.put("chatid", chatId);
            s.clips.put(id, c);
            place(c, "chats/" + chatId + "/clips/" + id, "");
            chat.updatedat = iso(t);
            chat.unread.put(other, unread(chat.unread, other) + 1);
            add(s.p("userData/" + other + "/counters/chatsCount"), 1);
            writeChat(s, chat, chat.u1);
            writeChat(s, chat, chat.u2);
            notify(s, other, me.id, NGID_CHAT, NTID_CHAT, "New message",
                    me.username + " sent you a message", clipExtra(c));
        } else if (groupId != null) {
            GroupRec g = s.groups.get(groupId);
            if (g == null) throw new Fail(404, "no such group");
            if (!g.accepted(me.id)) throw new Fail(400, "not a member of this group");
            c.kind = "group";
            c.f.put("groupid", groupId);
            s.clips.put(id, c);
            place(c, s.p("groups/" + groupId + "/clips/" + id), "");
            touch(g, t);
            for (String m : g.members.keySet()) {
                if (m.equals(me.id) || !g.accepted(m)) continue;
                g.unread.put(m, unread(g.unread, m) + 1);
                add(s.p("userData/" + m + "/counters/GroupsNewClipsCounter/" + groupId), 1);
                add(s.p("userData/" + m + "/counters/groupsCount"), 1);
            }
            writeGroup(s, g);
        } else {
            c.kind = "post";
            s.clips.put(id, c);
            boolean isPublic = "Public".equals(c.s("privacy"));
            place(c, s.p("users/" + me.id + "/clips/all/" + id), "");
            if (isPublic) place(c, s.p("users/" + me.id + "/clips/public/" + id), "");
            for (String u : isPublic ? new ArrayList<>(s.members()) : Collections.singletonList(me.id)) {
                place(c, s.p("userData/" + u + "/feeds/timeline/" + id), u);
                if (!u.equals(me.id)) add(s.p("userData/" + u + "/counters/timeline"), 1);
            }
        }
        return null;
    }

    private void changeChildren(Scope s, ClipRec parent, long delta) {
        long n = Math.max(0, parent.n("childrenNumber") + delta);
        parent.f.put("childrenNumber", n);
        publish(parent);
        put(s.p("clipsReplies/" + parent.s("id") + "/childrenNumber"), n);
    }

    private Object timeline(Req r) {
        Long category = r.query.containsKey("categoryid") ? r.q("categoryid", 0) : null;
        Set<String> hidden = r.s.set(r.s.hidden, r.me);
        List<ClipRec> list = new ArrayList<>();
        for (ClipRec c : r.s.clips.values()) {
            if (c.kind.equals("post") && visible(r.s, c, r.me) && !hidden.contains(c.s("id"))
                    && (category == null || c.n("categoryid") == category)) list.add(c);
        }
        List<ClipRec> page = clipPage(list, r);
        // The clips the user now has are in the user's feed, where the details screen reads them.
        for (ClipRec c : page) place(c, r.s.p("userData/" + r.me + "/feeds/timeline/" + c.s("id")), r.me);
        if (r.q("offset", 0) == 0) put(r.s.p("userData/" + r.me + "/counters/timeline"), 0L);
        return views(page, r.me);
    }

    private Object userClips(Req r, String uid) {
        user(r.s, uid);
        List<ClipRec> list = new ArrayList<>();
        for (ClipRec c : r.s.clips.values()) {
            if (c.kind.equals("post") && uid.equals(c.s("authorid")) && visible(r.s, c, r.me)) list.add(c);
        }
        for (ClipRec c : clipPage(list, r)) {
            place(c, r.s.p("users/" + uid + "/clips/all/" + c.s("id")), "");
            if ("Public".equals(c.s("privacy"))) place(c, r.s.p("users/" + uid + "/clips/public/" + c.s("id")), "");
        }
        return null;
    }

    private Object getClip(Req r, String id) {
        publish(clip(r, id));
        return null;
    }

    private Object audioProfile(Req r, String uid) {
        if (!users.containsKey(uid)) throw new Fail(404, "no such user");
        for (ClipRec c : r.s.clips.values()) {
            if (c.kind.equals("bio") && uid.equals(c.s("authorid"))) place(c, "users/" + uid + "/clips/audioprofile/" + c.s("id"), "");
        }
        return null;
    }

    private Object like(Req r, UserRec me) {
        JsonObject b = r.json();
        ClipRec c = clip(r, str(b, "id", "clipid"));
        if (!c.likedAt.containsKey(me.id)) {
            String now = iso(now());
            c.likedAt.put(me.id, now);
            c.f.put("likes", c.n("likes") + 1);
            c.f.put("updatedat", now);
            publish(c);
            notify(r.s, c.s("authorid"), me.id, NGID_CLIP, NTID_LIKE, "New like",
                    me.username + " liked your seed", clipExtra(c));
        }
        return null;
    }

    /** Report or hide: either way the clip leaves the user's timeline; a report is also kept. */
    private Object hide(Req r, boolean report) {
        ClipRec c = clip(r, str(r.json(), "id"));
        if (report) c.reporters.add(r.me);
        r.s.set(r.s.hidden, r.me).add(c.s("id"));
        String feed = r.s.p("userData/" + r.me + "/feeds/timeline/" + c.s("id"));
        if (c.at.remove(feed) != null) drop(feed);
        return null;
    }

    private Object deleteClip(Req r, String id) {
        ClipRec c = clip(r, id);
        if (!r.me.equals(c.s("authorid"))) throw new Fail(400, "not your clip");
        remove(r.s, c);
        return null;
    }

    private void remove(Scope s, ClipRec c) {
        String id = c.s("id");
        s.clips.remove(id);
        for (String path : c.at.keySet()) drop(path);
        c.at.clear();
        List<ClipRec> replies = new ArrayList<>();
        for (ClipRec other : s.clips.values()) if (id.equals(other.s("parentid"))) replies.add(other);
        for (ClipRec reply : replies) remove(s, reply);
        drop(s.p("clipsReplies/" + id));
        ClipRec parent = c.kind.equals("reply") ? s.clips.get(c.s("parentid")) : null;
        if (parent != null) changeChildren(s, parent, -1);
    }

    // ---- chats ----

    private static long unread(Map<String, Long> map, String uid) {
        Long n = map.get(uid);
        return n == null ? 0 : n;
    }

    private Map<String, Object> chatDetails(ChatRec c, String viewer) {
        String other = viewer.equals(c.u1) ? c.u2 : c.u1;
        UserRec o = users.get(other);
        long n = unread(c.unread, viewer);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("userid1", c.u1);
        m.put("userid2", c.u2);
        m.put("name", o.username);
        m.put("updatedat", c.updatedat);
        m.put("chatImage", o.imageid == null ? "" : baseUrl() + "files/image/" + other + "/" + o.imageid);
        m.put("newClipsCounter", n > 0 ? String.valueOf(n) : "");
        return m;
    }

    private void writeChat(Scope s, ChatRec c, String uid) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("updatedat", c.updatedat);
        entry.put("details", chatDetails(c, uid));
        put(s.p("userData/" + uid + "/chats/" + c.id), entry);
    }

    private Object createChat(Req r) {
        String other = str(r.json(), "userid2");
        user(r.s, other == null ? "" : other);
        if (other.equals(r.me)) throw new Fail(400, "cannot chat with yourself");
        ChatRec chat = null;
        for (ChatRec c : r.s.chats.values()) {
            if ((c.u1.equals(r.me) && c.u2.equals(other)) || (c.u1.equals(other) && c.u2.equals(r.me))) chat = c;
        }
        if (chat == null) {
            chat = new ChatRec();
            chat.id = newId("chat-");
            chat.u1 = r.me;
            chat.u2 = other;
            chat.updatedat = iso(now());
            r.s.chats.put(chat.id, chat);
            writeChat(r.s, chat, chat.u2);
        }
        writeChat(r.s, chat, r.me);
        return chatDetails(chat, r.me);
    }

    private Object myChats(Req r) {
        List<ChatRec> mine = new ArrayList<>();
        for (ChatRec c : r.s.chats.values()) if (c.u1.equals(r.me) || c.u2.equals(r.me)) mine.add(c);
        mine.sort((a, b) -> b.updatedat.compareTo(a.updatedat));
        for (ChatRec c : page(mine, r)) writeChat(r.s, c, r.me);
        return null;
    }

    private Object chatClips(Req r, String chatId) {
        ChatRec chat = r.s.chats.get(chatId);
        if (chat == null || !(chat.u1.equals(r.me) || chat.u2.equals(r.me))) throw new Fail(404, "no such chat");
        List<ClipRec> list = new ArrayList<>();
        for (ClipRec c : r.s.clips.values()) if (c.kind.equals("chat") && chatId.equals(c.s("chatid"))) list.add(c);
        for (ClipRec c : clipPage(list, r)) publish(c);
        long n = unread(chat.unread, r.me);
        if (n > 0) {
            chat.unread.remove(r.me);
            add(r.s.p("userData/" + r.me + "/counters/chatsCount"), -n);
            writeChat(r.s, chat, r.me);
        }
        return null;
    }

    // ---- groups ----

    private static String status(long statusid) {
        return statusid == PENDING ? "pending" : statusid == ACCEPTED ? "accepted" : "rejected";
    }

    private void touch(GroupRec g, long t) {
        g.updatedMs = t;
        g.updatedat = iso(t);
    }

    /** The group in the shape of the app's GroupT; with a viewer, also that user's membership. */
    private Map<String, Object> group(GroupRec g, String viewer) {
        long count = 0;
        for (Member m : g.members.values()) if (m.statusid == ACCEPTED) count++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberCount", count);
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("groupname", g.name);
        m.put("privacy", "Private");
        m.put("isdeleted", 0L);
        m.put("createdat", g.createdat);
        m.put("updatedat", g.updatedat);
        m.put("ownerid", g.ownerid);
        Member mine = viewer == null ? null : g.members.get(viewer);
        if (mine != null) {
            m.put("newClipsCounterSize", unread(g.unread, viewer));
            m.put("memberStatus", status(mine.statusid));
            m.put("memberType", mine.type);
            m.put("sortOrder", -g.updatedMs);
        }
        return m;
    }

    private Map<String, Object> member(Scope s, GroupRec g, String uid) {
        Member mb = g.members.get(uid);
        Map<String, Object> m = details(s, users.get(uid));
        m.put("statusid", mb.statusid);
        m.put("memberStatus", status(mb.statusid));
        m.put("memberType", mb.type);
        return m;
    }

    /** Writes the group's details and, for each accepted member, the entry in their group list. */
    private void writeGroup(Scope s, GroupRec g) {
        put(s.p("groups/" + g.id + "/details"), group(g, null));
        for (String uid : g.members.keySet()) {
            if (g.accepted(uid)) put(s.p("userData/" + uid + "/groups/" + g.id), group(g, uid));
        }
    }

    private GroupRec groupOf(Req r, String id, boolean acceptedOnly) {
        GroupRec g = id == null ? null : r.s.groups.get(id);
        Member m = g == null ? null : g.members.get(r.me);
        if (m == null || (acceptedOnly && m.statusid != ACCEPTED) || m.statusid == REJECTED) throw new Fail(404, "no such group");
        return g;
    }

    private Object createGroup(Req r) {
        String name = str(r.json(), "name");
        if (name == null || name.trim().isEmpty()) throw new Fail(400, "name missing");
        long t = now();
        GroupRec g = new GroupRec();
        g.id = newId("group-");
        g.name = name.trim();
        g.ownerid = r.me;
        g.createdat = iso(t);
        touch(g, t);
        Member owner = new Member();
        owner.statusid = ACCEPTED;
        owner.type = "owner";
        owner.createdat = g.createdat;
        g.members.put(r.me, owner);
        r.s.groups.put(g.id, g);
        writeGroup(r.s, g);
        put(r.s.p("groups/" + g.id + "/members/" + r.me), member(r.s, g, r.me));
        return null;
    }

    private Object myGroups(Req r) {
        List<GroupRec> mine = new ArrayList<>();
        for (GroupRec g : r.s.groups.values()) if (g.accepted(r.me)) mine.add(g);
        mine.sort((a, b) -> Long.compare(b.updatedMs, a.updatedMs));
        List<Map<String, Object>> out = new ArrayList<>();
        for (GroupRec g : page(mine, r)) {
            Map<String, Object> m = group(g, r.me);
            put(r.s.p("userData/" + r.me + "/groups/" + g.id), m);
            out.add(m);
        }
        return out;
    }

    private Object getGroup(Req r, String id) {
        GroupRec g = groupOf(r, id, false);
        put(r.s.p("groups/" + g.id + "/details"), group(g, null));
        return group(g, r.me);
    }

    private Object groupMembers(Req r, String id) {
        GroupRec g = groupOf(r, id, false);
        for (String uid : g.members.keySet()) put(r.s.p("groups/" + g.id + "/members/" + uid), member(r.s, g, uid));
        return null;
    }

    private Object groupClips(Req r, String id) {
        GroupRec g = groupOf(r, id, true);
        List<ClipRec> list = new ArrayList<>();
        for (ClipRec c : r.s.clips.values()) if (c.kind.equals("group") && id.equals(c.s("groupid"))) list.add(c);
        List<ClipRec> page = clipPage(list, r);
        for (ClipRec c : page) publish(c);
        if (r.q("offset", 0) == 0) {
            long n = unread(g.unread, r.me);
            g.unread.remove(r.me);
            put(r.s.p("userData/" + r.me + "/counters/GroupsNewClipsCounter/" + id), 0L);
            if (n > 0) add(r.s.p("userData/" + r.me + "/counters/groupsCount"), -n);
            put(r.s.p("userData/" + r.me + "/groups/" + id), group(g, r.me));
        }
        return views(page, r.me);
    }

    private Map<String, Object> invite(GroupRec g, String uid) {
        Member mb = g.members.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupid", g.id);
        m.put("name", g.name);
        m.put("memberStatus", status(mb.statusid));
        m.put("memberType", mb.type);
        m.put("isdeleted", 0L);
        m.put("statusid", mb.statusid);
        m.put("createdat", mb.createdat);
        return m;
    }

    private Object invite(Req r) {
        JsonObject b = r.json();
        GroupRec g = groupOf(r, str(b, "groupid"), true);
        if (!g.ownerid.equals(r.me)) throw new Fail(400, "only the owner invites");
        String uid = str(b, "userid");
        user(r.s, uid == null ? "" : uid);
        Member old = g.members.get(uid);
        if (old != null && old.statusid != REJECTED) throw new Fail(400, "already invited or a member");
        Member mb = new Member();
        mb.statusid = PENDING;
        mb.type = "member";
        mb.invitedBy = r.me;
        mb.createdat = iso(now());
        g.members.put(uid, mb);
        put(r.s.p("groups/" + g.id + "/members/" + uid), member(r.s, g, uid));
        put(r.s.p("userData/" + uid + "/invites/groups/" + g.id), invite(g, uid));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("authorid", r.me);
        extra.put("objectid", g.id);
        extra.put("groupid", g.id);
        notify(r.s, uid, r.me, NGID_GROUP, NTID_GROUP_INVITATION, "Group invitation",
                name(r.me) + " invited you to the group " + g.name, extra);
        return null;
    }

    private Object answerInvite(Req r) {
        JsonObject b = r.json();
        String uid = str(b, "userid");
        if (uid != null && !uid.equals(r.me)) throw new Fail(400, "only the invited user answers");
        GroupRec g = groupOf(r, str(b, "groupid"), false);
        Member mb = g.members.get(r.me);
        if (mb.statusid != PENDING) throw new Fail(404, "no pending invite");
        long answer = parseLong(str(b, "statusid"), "statusid");
        if (answer != ACCEPTED && answer != REJECTED) throw new Fail(400, "statusid must be 2 or 3");
        mb.statusid = answer;
        drop(r.s.p("userData/" + r.me + "/invites/groups/" + g.id));
        put(r.s.p("groups/" + g.id + "/members/" + r.me), member(r.s, g, r.me));
        if (answer == ACCEPTED) {
            touch(g, now());
            writeGroup(r.s, g);
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("authorid", r.me);
            extra.put("objectid", g.id);
            extra.put("groupid", g.id);
            notify(r.s, mb.invitedBy, r.me, NGID_GROUP, NTID_GROUP_INVITE_ACCEPTED, "Invitation accepted",
                    name(r.me) + " joined the group " + g.name, extra);
        }
        return null;
    }

    private Object myInvites(Req r) {
        for (GroupRec g : r.s.groups.values()) {
            Member mb = g.members.get(r.me);
            if (mb != null && mb.statusid == PENDING) put(r.s.p("userData/" + r.me + "/invites/groups/" + g.id), invite(g, r.me));
        }
        return null;
    }

    // ---- search ----

    private Object search(Req r, String phrase) {
        String type = r.query.containsKey("type") ? r.query.get("type") : "User";
        String needle = phrase.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        if (type.toLowerCase(Locale.ROOT).startsWith("seed")) {
            Set<String> hidden = r.s.set(r.s.hidden, r.me);
            List<ClipRec> clips = new ArrayList<>();
            for (ClipRec c : r.s.clips.values()) {
                String title = c.s("title") == null ? "" : c.s("title");
                if (c.kind.equals("post") && visible(r.s, c, r.me) && !hidden.contains(c.s("id"))
                        && title.toLowerCase(Locale.ROOT).contains(needle)) clips.add(c);
            }
            clips.sort(Comparator.comparingLong(c -> c.n("sort")));
            for (ClipRec c : clips) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.s("id"));
                m.put("type", "seed");
                m.put("username", c.s("title"));
                m.put("authorid", c.s("authorid"));
                m.put("authorimageid", users.get(c.s("authorid")).imageid);
                found.add(m);
            }
        } else {
            for (String uid : byName(r.s.members())) {
                UserRec u = users.get(uid);
                if (uid.equals(r.me) || u.username == null || !u.username.toLowerCase(Locale.ROOT).contains(needle)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", uid);
                m.put("type", type);
                m.put("username", u.username);
                m.put("userimageid", u.imageid);
                found.add(m);
            }
        }
        Map<String, Object> results = new LinkedHashMap<>();
        for (Map<String, Object> m : page(found, r)) results.put((String) m.get("id"), m);
        put(r.s.p("searchResults/" + r.me), results.isEmpty() ? null : results);
        return null;
    }

    // ---- helpers ----

    private String name(String uid) {
        UserRec u = users.get(uid);
        return u == null || u.username == null ? "Someone" : u.username;
    }

    private List<String> byName(Collection<String> uids) {
        List<String> out = new ArrayList<>(uids);
        out.sort(Comparator.comparing((String uid) -> String.valueOf(users.get(uid).username)).thenComparing(uid -> uid));
        return out;
    }

    private <T> List<T> page(List<T> list, Req r) {
        long offset = Math.max(0, r.q("offset", 0));
        long limit = r.q("limit", Long.MAX_VALUE);
        if (offset >= list.size() || limit <= 0) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) offset, (int) Math.min(list.size(), offset + limit)));
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private String newId(String prefix) {
        return prefix + Long.toString(System.currentTimeMillis(), 36) + "-" + (++seq);
    }

    private static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    private static long parseLong(String v, String what) {
        try {
            return Long.parseLong(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad " + what);
        }
    }

    /** Rejects an upload whose MD5 (32 lower-case hex digits, as the app's MD5 class writes it) differs. */
    private static void checkSum(byte[] data, String expected) {
        if (expected == null || expected.trim().isEmpty()) return;
        try {
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
            if (!md5.equalsIgnoreCase(expected.trim())) throw new Fail(400, "checksum mismatch");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Percent-decodes; '+' means a space only in a query string. */
    private static String decode(String s, boolean query) {
        try {
            return URLDecoder.decode(query ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(400, "bad URL encoding");
        }
    }

    private static String[] segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String s : rawPath.split("/")) if (!s.isEmpty()) out.add(decode(s, false));
        return out.toArray(new String[0]);
    }

    private static String join(String[] seg, int from) {
        return String.join("/", Arrays.asList(seg).subList(from, seg.length));
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    /** Parts of a multipart/form-data body by form name, in the order sent. */
    private static Map<String, List<Part>> multipart(byte[] body, String contentType) {
        Matcher bm = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!bm.find()) throw new Fail(400, "not multipart");
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, List<Part>> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) throw new Fail(400, "unterminated multipart body");
            int h = indexOf(body, headerEnd, start);
            if (h < 0 || h > next) throw new Fail(400, "bad multipart part");
            String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
                String value = line.substring(line.indexOf(':') + 1);
                Matcher n = NAME.matcher(value);
                if (n.find()) p.name = n.group(1);
                Matcher f = FILENAME.matcher(value);
                if (f.find()) p.filename = f.group(1);
            }
            int end = next - 2; // the CRLF before the next delimiter
            p.data = Arrays.copyOfRange(body, h + headerEnd.length, Math.max(h + headerEnd.length, end));
            if (p.name != null) {
                List<Part> list = parts.get(p.name);
                if (list == null) parts.put(p.name, list = new ArrayList<>());
                list.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
