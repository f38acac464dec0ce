/*
 * Stand-in for the collector app's web API, which can't be had: a small in-memory HTTP server on
 * 127.0.0.1 answering every endpoint of InitRetrofit.APIInterface that the app calls, under both
 * /api/ and /api2/. It starts from the seed data in /backend/seed.json and computes each reply from
 * its stored state and the request. OTPs and reset passwords it "sends" are printed to System.out.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {

    // ---- stored state; seed.json uses the snake_case form of these field names ----
    static class Collector {
        int id; String name, email, password, mobile, zip, address, address1, userType, lat, lon;
        Integer state; boolean verified;
        transient String otp, imageType; transient byte[] image;
    }
    static class Customer { int id; String name, email, mobile, zip; int rewardPoints; }
    static class Product { int id; String name; }
    static class Category { int id; String categoryName, type; List<Product> products = new ArrayList<>(); }
    static class Brand { int id; String brandName; int categoryId; }
    static class RecycleCode { int id; String codeName; }
    static class Barcode { String barcode, productName, measurementUnit; int brandId, categoryId; }
    static class State { int id; String name; }
    static class Recycler { String name, email, mobile, zip; int recycleCodeId; }
    static class Centre { int id; String name, email, mobile, zip, address, latitude, longitude; }
    static class Seed {
        List<Collector> collectors; List<Customer> customers; List<Category> categories; List<Brand> brands;
        List<RecycleCode> recycleCodes; List<Barcode> barcodes; List<State> states; List<Recycler> recyclers;
        List<Centre> centres;
    }
    static class Deposit {
        int id, collectorId, quantity, points; Integer category, subId;
        String customerMobile, brand, productName, recycleCode, zip, submissionId; LocalDateTime at;
    }

    /** A parsed request: query parameters and form fields in one map, plus the "image" part. */
    static class Req {
        String prefix, route, body = "", imageType; byte[] image;
        final Map<String, String> params = new HashMap<>();
        String p(String key) { String v = params.get(key); return v == null ? "" : v.trim(); }
    }

    /** A reply that is not JSON (the stored pictures). */
    static class Raw {
        final int status; final String type; final byte[] data;
        Raw(int status, String type, byte[] data) { this.status = status; this.type = type; this.data = data; }
    }

    private static final Gson JSON = new GsonBuilder().serializeNulls().create();
    private static final Gson SEED = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Object lock = new Object();
    private final Random random = new Random();
    private final Seed seed;
    private final List<Deposit> deposits = new ArrayList<>();
    private int nextCollectorId, nextSubmission = 1;
    private HttpServer server;
    private ExecutorService executor;

    private Backend() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("/backend/seed.json not on the class path");
        try {
            seed = SEED.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } finally {
            in.close();
        }
        for (Collector c : seed.collectors) nextCollectorId = Math.max(nextCollectorId, c.id);
        nextCollectorId++;
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        b.server.setExecutor(b.executor);
        final Backend backend = b;
        b.server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { backend.handle(ex); }
        });
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + b.port() + "/api/");
        System.out.println("http://127.0.0.1:" + b.port() + "/api2/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Req r = parse(ex);
            if (r == null) reply = null;
            else synchronized (lock) { reply = route(r); }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "application/json; charset=utf-8",
                    JSON.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
        if (reply == null) reply = new Raw(404, "application/json; charset=utf-8",
                JSON.toJson(fail("Not found")).getBytes(StandardCharsets.UTF_8));
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", JSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.data.length == 0 ? -1 : raw.data.length);
        OutputStream out = ex.getResponseBody();
        out.write(raw.data);
        out.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        if (slash < 0) return null;
        Req r = new Req();
        r.prefix = path.substring(1, slash);
        if (!r.prefix.equals("api") && !r.prefix.equals("api2")) return null;
        r.route = path.substring(slash + 1);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
        else if (type.startsWith("application/x-www-form-urlencoded"))
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        else r.body = new String(body, StandardCharsets.UTF_8);
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Takes the text parts as fields and the bytes and type of the part named "image"; an empty one means no picture. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end).toLowerCase();
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!headers.contains("name=\"image\"")) {
                if (name.find()) r.params.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                continue;
            }
            if (data.isEmpty()) continue;
            r.image = data.getBytes(StandardCharsets.ISO_8859_1);
            int ct = headers.indexOf("content-type:");
            r.imageType = ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim();
        }
    }

    // ---- small helpers ----

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
    private static Map<String, Object> ok(String message) { return map("success", 1, "message", message); }
    private static Map<String, Object> fail(String message) { return map("success", 0, "message", message); }

    private static Integer toInt(String s) {
        try { return Integer.valueOf(s == null ? "" : s.trim()); } catch (NumberFormatException e) { return null; }
    }
    private static Double toDouble(String s) {
        try { return Double.valueOf(s == null ? "" : s.trim()); } catch (NumberFormatException e) { return null; }
    }
    private static boolean positive(String s) { Integer n = toInt(s); return n != null && n > 0; }
    /** Mobiles are stored and compared without a leading "+". */
    private static String mobile(String s) {
        s = s == null ? "" : s.trim();
        return s.startsWith("+") ? s.substring(1) : s;
    }

    private Collector collector(String id) {
        Integer n = toInt(id);
        for (Collector c : seed.collectors) if (n != null && c.id == n) return c;
        return null;
    }
    private Collector collectorByMobile(String m) {
        for (Collector c : seed.collectors) if (!m.isEmpty() && m.equals(c.mobile)) return c;
        return null;
    }
    private Collector collectorByEmail(String e) {
        for (Collector c : seed.collectors) if (!e.isEmpty() && e.equalsIgnoreCase(c.email)) return c;
        return null;
    }
    private Customer customer(String m) {
        for (Customer c : seed.customers) if (!m.isEmpty() && m.equals(c.mobile)) return c;
        return null;
    }
    private Category category(Integer id) {
        for (Category c : seed.categories) if (id != null && c.id == id) return c;
        return null;
    }
    private Brand brand(Integer id) {
        for (Brand b : seed.brands) if (id != null && b.id == id) return b;
        return null;
    }
    private RecycleCode recycleCode(int id) {
        for (RecycleCode c : seed.recycleCodes) if (c.id == id) return c;
        return null;
    }

    private void sendOtp(Collector c) {
        c.otp = String.format("%06d", random.nextInt(1000000));
        System.out.println("OTP for " + c.mobile + ": " + c.otp);
        System.out.flush();
    }

    private Deposit addDeposit(Collector co, Customer cu, Integer category, String brand, String productName,
                               String recycleCode, String zip, int quantity) {
        Deposit d = new Deposit();
        d.id = deposits.size() + 1;
        d.collectorId = co.id;
        d.customerMobile = cu.mobile;
        d.category = category;
        d.brand = brand;
        d.productName = productName;
        d.recycleCode = recycleCode;
        d.zip = zip;
        d.quantity = quantity;
        d.points = 10 * quantity;
        d.at = LocalDateTime.now();
        cu.rewardPoints += d.points;
        deposits.add(d);
        return d;
    }

    /** The collector's deposits, newest first. */
    private List<Deposit> depositsOf(Collector c) {
        List<Deposit> list = new ArrayList<>();
        for (Deposit d : deposits) if (c != null && d.collectorId == c.id) list.add(d);
        Collections.reverse(list);
        return list;
    }

    /** period 0: current week (Monday to Sunday), 1: month, 2: year, 3: all time. */
    private static boolean inPeriod(LocalDateTime at, int period) {
        LocalDate day = at.toLocalDate(), today = LocalDate.now();
        switch (period) {
            case 0: return !day.isBefore(today.with(DayOfWeek.MONDAY)) && !day.isAfter(today.with(DayOfWeek.SUNDAY));
            case 1: return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            case 2: return day.getYear() == today.getYear();
            default: return true;
        }
    }

    private Map<String, Object> brandJson(Brand b) { return b == null ? null : map("id", b.id, "brand_name", b.brandName); }

    /** The entry shape of apidepositHistory and the report histories. */
    private Map<String, Object> historyEntry(Deposit d) {
        Category cat = category(d.category);
        Brand b = brand(toInt(d.brand));
        Customer cu = customer(d.customerMobile);
        Collector co = collector(String.valueOf(d.collectorId));
        return map("recycle_code", d.recycleCode, "qunatity", String.valueOf(d.quantity),
                "deposited_datetime", d.at.format(TIME),
                "bottle_category", cat == null ? null : cat.categoryName, "bottle_type", null,
                "bottle_brand", b == null ? null : b.brandName, "product_name", d.productName, "image", null,
                "deposited_location", map("city", co.address, "zip", d.zip == null || d.zip.isEmpty() ? co.zip : d.zip),
                "customer_details", map("id", cu.id, "name", cu.name, "email", cu.email, "mobile", cu.mobile,
                        "reward_points", String.valueOf(cu.rewardPoints)));
    }

    // ---- endpoints ----

    private Object route(Req r) {
        if (r.route.startsWith("image/")) {
            Collector c = collector(r.route.substring(6));
            return c == null || c.image == null ? new Raw(404, "text/plain", "No picture".getBytes(StandardCharsets.UTF_8))
                    : new Raw(200, c.imageType, c.image);
        }
        switch (r.route) {
            case "apigetallcollectors": return centres(r);
            case "apilogincollector": return login(r);
            case "apisignupcollector": return signUp(r);
            case "apiresendotp": return resendOtp(r);
            case "apicheckotp": return checkOtp(r);
            case "apicollectorforgotpassword": return forgotPassword(r);
            case "changepasswordcustomer": return changePassword(r);
            case "geteditcollectordetails": return profile(r);
            case "editcollectordetails": return editProfile(r);
            case "statelist": return states();
            case "apigetservicelist": return serviceList();
            case "apigetallbrands": return brands(r);
            case "apiscan": return scan(r);
            case "collector/product/add": return addProducts(r);
            case "deposit/history": return depositList(r);
            case "apidepositebottle": return depositBottle(r);
            case "apiaddvoucher": return voucher(r);
            case "apidepositHistory": return depositHistory(r);
            case "getavailaberecyclers": return recyclers();
            case "apicollectorreports": return reports(r);
            case "getcollectorreportshistory": return reportHistory(r);
            default: return null;
        }
    }

    private Object centres(Req r) {
        final Double lat = toDouble(r.p("lat")), lon = toDouble(r.p("long"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Centre c : seed.centres) {
            Double distance = null;
            if (lat != null && lon != null) {
                distance = haversineKm(lat, lon, Double.parseDouble(c.latitude), Double.parseDouble(c.longitude));
                distance = Math.round(distance * 100) / 100.0;
            }
            list.add(map("collector_id", c.id, "collector_name", c.name, "collector_email", c.email,
                    "collector_mobile", c.mobile, "collector_zip", c.zip, "collector_address", c.address,
                    "collector_latitude", c.latitude, "collector_longitude", c.longitude,
                    "distance", distance, "image", ""));
        }
        if (lat != null && lon != null) Collections.sort(list, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
            }
        });
        return map("success", 1, "collector_details", list);
    }

    private static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    private Object login(Req r) {
        Collector c = collectorByEmail(r.p("email"));
        if (c == null || !c.password.equals(r.params.get("password"))) return fail("Invalid email or password");
        if (!c.verified) {
            Map<String, Object> m = fail("Your mobile number is not verified. Please verify");
            m.put("mobile", c.mobile);
            return m;
        }
        return map("success", 1, "collectorid", c.id, "message", "Login successful", "mobile", c.mobile);
    }

    private Object signUp(Req r) {
        String email = r.p("email"), mobile = mobile(r.p("mobile")), password = r.params.get("password");
        if (r.p("name").isEmpty() || email.isEmpty() || mobile.isEmpty() || password == null || password.isEmpty())
            return fail("Name, email, mobile and password are required");
        if (collectorByEmail(email) != null) return fail("Email already registered");
        if (collectorByMobile(mobile) != null) return fail("Mobile already registered");
        Collector c = new Collector();
        c.id = nextCollectorId++;
        c.name = r.p("name");
        c.email = email;
        c.mobile = mobile;
        c.password = password;
        c.zip = r.p("zip");
        c.userType = r.p("user_type");
        c.address = r.p("address");
        c.address1 = r.p("address1");
        c.lat = r.p("lat");
        c.lon = r.p("long");
        c.state = toInt(r.p("state"));
        c.image = r.image;
        c.imageType = r.imageType;
        seed.collectors.add(c);
        sendOtp(c);
        return map("success", 1, "message", "Registered. Verify your mobile", "collector_id", c.id);
    }

    private Object resendOtp(Req r) {
        Collector c = collectorByMobile(mobile(r.p("mobile")));
        if (c == null) return fail("Mobile not registered");
        String edit = mobile(r.p("edit_mobile"));
        if (!edit.isEmpty() && !edit.equals(c.mobile)) {
            if (collectorByMobile(edit) != null) return fail("Mobile already registered");
            c.mobile = edit;
            c.verified = false;
        }
        sendOtp(c);
        return ok("OTP sent");
    }

    private Object checkOtp(Req r) {
        Collector c = collectorByMobile(mobile(r.p("mobile")));
        if (c == null) return fail("Mobile not registered");
        if (c.otp == null || !c.otp.equals(r.p("otp"))) return fail("Invalid OTP");
        c.verified = true;
        c.otp = null;
        return ok("Verified");
    }

    /** Sets a new temporary password and "sends" it by printing it. */
    private Object forgotPassword(Req r) {
        String email = r.p("email_id"), mobile = mobile(r.p("mobile"));
        Collector c;
        if (!email.isEmpty()) {
            c = collectorByEmail(email);
            if (c == null) return fail("This Email Id is not registered");
        } else if (!mobile.isEmpty()) {
            c = collectorByMobile(mobile);
            if (c == null) return fail("This Phone Number is not registered");
        } else return fail("Email Id or Phone Number is required");
        c.password = String.format("%08d", random.nextInt(100000000));
        System.out.println("New password for " + c.email + " / " + c.mobile + ": " + c.password);
        System.out.flush();
        return ok("Password reset details have been sent");
    }

    private Object changePassword(Req r) {
        Collector c = collector(r.p("id"));
        if (c == null) return fail("Collector not found");
        String password = r.params.get("password");
        if (password == null || password.isEmpty()) return fail("Password is required");
        c.password = password;
        return ok("Password changed successfully");
    }

    private Object profile(Req r) {
        Collector c = collector(r.p("collector_id"));
        if (c == null) return fail("Collector not found");
        return map("success", 1, "collector_id", c.id, "collector_name", c.name, "email", c.email,
                "mobile", c.mobile, "zip", c.zip, "image", "http://127.0.0.1:" + port() + "/" + r.prefix + "/image/" + c.id);
    }

    private Object editProfile(Req r) {
        Collector c = collector(r.p("collector_id"));
        if (c == null) return fail("Collector not found");
        if (!r.p("name").isEmpty()) c.name = r.p("name");
        if (r.params.containsKey("zip")) c.zip = r.p("zip");
        if (r.image != null) {
            c.image = r.image;
            c.imageType = r.imageType;
        }
        return ok("Profile updated");
    }

    private Object states() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State s : seed.states) list.add(map("id", s.id, "name", s.name));
        return map("success", 1, "states", list);
    }

    private Object serviceList() {
        List<Map<String, Object>> categories = new ArrayList<>(), codes = new ArrayList<>();
        for (Category c : seed.categories) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Product p : c.products) products.add(map("id", p.id, "name", p.name));
            categories.add(map("id", c.id, "category_name", c.categoryName, "product_name", products));
        }
        for (RecycleCode c : seed.recycleCodes) codes.add(map("id", c.id, "code_name", c.codeName));
        return map("success", 1, "bottle_category", categories, "recycle_code", codes);
    }

    private Object brands(Req r) {
        Integer cat = toInt(r.p("cat_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Brand b : seed.brands) if (cat != null && b.categoryId == cat) list.add(brandJson(b));
        return list;
    }

    private Object scan(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Barcode b : seed.barcodes) {
            if (!b.barcode.equals(r.p("barcode"))) continue;
            Category c = category(b.categoryId);
            list.add(map("barcode", b.barcode, "product_name", b.productName, "btl_brand_id", b.brandId,
                    "bottle_category_id", b.categoryId, "measurement_unit", b.measurementUnit,
                    "bottle_brand", brandJson(brand(b.brandId)),
                    "bottle_category", c == null ? null : map("id", c.id, "category_name", c.categoryName, "type", c.type)));
        }
        return list;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A cart submission: one deposit per item under one submission id. */
    private Object addProducts(Req r) {
        JsonObject body;
        try {
            JsonElement e = new JsonParser().parse(r.body);
            body = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) return fail("Invalid request");
        Collector co = collector(text(body, "collector_id"));
        if (co == null) return fail("Collector not found");
        JsonElement items = body.get("item");
        JsonArray array = items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        if (array.size() == 0) return fail("No items");
        Customer cu = customer(mobile(text(body, "customer_mobile")));
        if (cu == null) return fail("Customer not registered");
        for (JsonElement item : array)
            if (!item.isJsonObject() || !positive(text(item.getAsJsonObject(), "quantity")))
                return fail("Quantity must be a positive whole number");
        int sub = nextSubmission++, points = 0;
        for (JsonElement item : array) {
            JsonObject o = item.getAsJsonObject();
            Deposit d = addDeposit(co, cu, toInt(text(o, "cat")), text(o, "brand"), text(o, "product_name"),
                    null, null, toInt(text(o, "quantity")));
            d.submissionId = "SUB-" + sub;
            d.subId = sub;
            points += d.points;
        }
        return map("success", 1, "message", "Items added", "submission_id", "SUB-" + sub,
                "submission_reward_points", String.valueOf(points));
    }

    private Object depositList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Deposit d : depositsOf(collector(r.p("collector_id")))) {
            Category c = category(d.category);
            list.add(map("id", d.id, "customer_id", d.customerMobile, "collector_id", d.collectorId,
                    "category", d.category, "brand", d.brand, "qunatity", d.quantity, "reward_points", d.points,
                    "zip", toInt(d.zip), "created_at", d.at.format(TIME),
                    "bottle_category", c == null ? null : map("id", c.id, "category_name", c.categoryName),
                    "bottle_brand", brandJson(brand(toInt(d.brand))), "product_name", d.productName,
                    "recycle_code", d.recycleCode, "submission_id", d.submissionId, "sub_id", d.subId));
        }
        return list;
    }

    private Object depositBottle(Req r) {
        Customer cu = customer(mobile(r.p("customer_id")));
        if (cu == null) return fail("Customer not registered");
        Collector co = collector(r.p("collector_id"));
        if (co == null) return fail("Collector not found");
        if (!positive(r.p("qunatity"))) return fail("Quantity must be a positive whole number");
        // the scanned-details screens send the product's id under product_name
        String product = r.p("product_name");
        Category cat = category(toInt(r.p("category")));
        if (cat != null) for (Product p : cat.products) if (String.valueOf(p.id).equals(product)) product = p.name;
        addDeposit(co, cu, toInt(r.p("category")), r.p("brand"), product, r.p("recycle_code"),
                r.p("zip"), toInt(r.p("qunatity")));
        return ok("Deposited");
    }

    private Object voucher(Req r) {
        Customer cu = customer(mobile(r.p("mobile")));
        if (cu == null) return fail("Customer not registered");
        if (!positive(r.p("points"))) return fail("Points must be a positive whole number");
        int points = toInt(r.p("points"));
        if (points > cu.rewardPoints) return fail("Insufficient points");
        cu.rewardPoints -= points;
        return ok("Points deducted");
    }

    private Object depositHistory(Req r) {
        Collector c = collector(r.p("id"));
        if (c == null) return fail("Collector not found");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Deposit d : depositsOf(c)) list.add(historyEntry(d));
        return map("success", 1, "deposit_history", list);
    }

    private Object recyclers() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recycler x : seed.recyclers) {
            RecycleCode code = recycleCode(x.recycleCodeId);
            list.add(map("name", x.name, "email", x.email, "mobile", x.mobile, "zip", x.zip,
                    "recycle_code", code == null ? null : map("id", code.id, "code_name", code.codeName)));
        }
        return map("success", 1, "recyclers", list);
    }

    private Object reports(Req r) {
        Collector c = collector(r.p("id"));
        if (c == null) return fail("Collector not found");
        int[] units = new int[4], points = new int[4];
        for (Deposit d : depositsOf(c))
            for (int i = 0; i < 4; i++)
                if (inPeriod(d.at, i)) {
                    units[i] += d.quantity;
                    points[i] += d.points;
                }
        return map("success", 1,
                "quantity", map("weekly_count", "" + units[0], "monthly_count", "" + units[1],
                        "yearly_count", "" + units[2], "total_count", "" + units[3]),
                "reward_points", map("weekly_reward_Points", "" + points[0], "monthly_reward_Points", "" + points[1],
                        "yearly_reward_Points", "" + points[2], "total_reward_Points", "" + points[3]));
    }

    private Object reportHistory(Req r) {
        Collector c = collector(r.p("id"));
        if (c == null) return fail("Collector not found");
        Map<String, Object> reply = map("success", 1);
        String[] names = {"weekly", "mothly", "yearly"};
        for (int i = 0; i < 3; i++) {
            List<Map<String, Object>> list = new ArrayList<>();
            int points = 0;
            for (Deposit d : depositsOf(c))
                if (inPeriod(d.at, i)) {
                    list.add(historyEntry(d));
                    points += d.points;
                }
            reply.put(names[i] + "_reward_history", list);
            reply.put(names[i] + "_reward_points", points);
        }
        return reply;
    }
}
