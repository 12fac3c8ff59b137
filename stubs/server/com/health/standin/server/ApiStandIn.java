/*
 * Answers each recorded request by its path in dispatch: the access-token path goes to oauth, any
 * path holding the MuleSoft prefix goes to patientCall with the rest of the path, and the
 * remaining content and search paths go to their builders, with any RuntimeException turned into a
 * 400 JSON error. The search, detail and suggest builders read the lists loaded from stubs/data at
 * construction and share page for filtering, distance, nearest-first order and page size. Patient
 * calls need, in order, a bearer token from oauth, then patient/authentication, whose tokenId
 * header later picks the patient in sessions; without one, an mrn query parameter does.
 */
package com.health.standin.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own API servers, which can't be had: the content and search API of
 * {@code BaseRestApi} and the MuleSoft APIs of {@code MuleSoftRestApi} and {@code MuleSoftOAuthRestApi}.
 * A local HTTP server (okhttp's MockWebServer) that works out every answer from its data in
 * {@code stubs/data} by the request: search text, filters, radius from the given point, page size,
 * typed text, ids, and the session that its OAuth token and patient authentication hand out to the
 * app's mock users. Not part of the app: tests and the start command run it (test class path).
 * The app reaches it through the environment setting {@code environment_selection} = {@link #environment}.
 * On its own (README): {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.health.standin.server.ApiStandIn [-Dexec.args=PORT]}, default port 8088.
 */
public final class ApiStandIn extends Dispatcher {
    private static final Path DATA = Path.of("stubs/data");
    private static final String MULESOFT = "/global/gphr/exp/v1.0/";

    private static final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final List<Map<String, Object>> providers = read("providers.json");
    private final List<Map<String, Object>> locations = read("locations.json");
    private final List<Map<String, Object>> patients = read("patients.json");
    private final Map<String, Object> content = read("content.json");
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    /** tokenId of each patient authentication -> that patient. */
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    /** Starts the stand-in on localhost; port 0 picks a free port. */
    public static MockWebServer start(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new ApiStandIn());
        server.start(InetAddress.getByName("localhost"), port);
        return server;
    }

    /** The value of the app's environment setting that points the app at this server. */
    public static String environment(MockWebServer server) {
        return "localhost:" + server.getPort();
    }

    public static void main(String[] args) throws Exception {
        MockWebServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("API stand-in on http://" + environment(server) + "/ (environment_selection = "
                + environment(server) + "); stop with Ctrl-C");
        Thread.currentThread().join();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.matches("/fv-oauth[^/]*/access-token")) return oauth(url);
            int mulesoft = path.indexOf(MULESOFT);
            if (mulesoft >= 0) return patientCall(path.substring(mulesoft + MULESOFT.length()), request, url);
            switch (path) {
                case "/api/v1/provider/search": return ok(providerSearch(url));
                case "/api/v1/location/search": return ok(locationSearch(url));
                case "/api/v1/applocation/detail": return locationDetail(url);
                case "/api/v1/provider/suggest": return ok(suggest(url, providers, "fullName", "Provider", "take"));
                case "/api/v1/location/suggest": return ok(suggest(url, locations, "locationName", null, "take"));
                case "/api/v1/kyruus/typeahead": return ok(typeahead(url));
                case "/api/v1/filters/GetAllFilterValues": return ok(filters());
                case "/api/v1/app/virtualVisitScreen":
                    return ok(withVideoAddress(url, content.get("true".equals(url.queryParameter("isUrgentCare")) ? "urgentCareVirtualVisit" : "virtualVisit")));
                case "/api/v1/app/loginbanner": return loginBanner();
                default: return error(404, "No such call: " + path);
            }
        } catch (RuntimeException e) {
            return error(400, String.valueOf(e.getMessage()));
        }
    }

    /**
     * The login banner whose linkage the system property {@code login_banner} names: the dialer
     * banner unless it is set ({@code -Dlogin_banner=external} serves the banner that opens a link).
     */
    @SuppressWarnings("unchecked")
    private MockResponse loginBanner() {
        String linkage = System.getProperty("login_banner", "dialer");
        return ((List<Map<String, Object>>) content.get("loginBanners")).stream()
                .filter(banner -> linkage.equals(banner.get("linkage"))).findFirst()
                .map(this::ok).orElseGet(() -> error(404, "No login banner with linkage " + linkage));
    }

    /** The visit with its video's path on this server made the full address the app plays it from. */
    @SuppressWarnings("unchecked")
    private static Object withVideoAddress(HttpUrl url, Object visit) {
        Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) visit);
        if (answer.get("video") instanceof String video) answer.put("video", url.resolve(video).toString());
        return answer;
    }

    // Find care

    private Map<String, Object> providerSearch(HttpUrl url) {
        String gender = url.queryParameter("genderFilter");
        List<String> specialties = url.queryParameterValues("specialtiesFilter");
        List<String> languages = url.queryParameterValues("languageFilter");
        boolean accepting = "true".equalsIgnoreCase(url.queryParameter("acceptingNewPatients"));
        boolean scheduling = "true".equals(url.queryParameter("openOrDirectSchedulingEnabled"));
        String id = url.queryParameter("providerId");
        return page(url, "providers", "distanceFrom", providers, p ->
                (id == null || id.equals(p.get("id")))
                && matches(p, url.queryParameter("query"), "fullName", "title", "specialties", "conditions", "treatments")
                && (gender == null || gender.isBlank() || gender.equalsIgnoreCase(text(p.get("gender"))))
                && hasAny(p.get("specialties"), specialties) && hasAny(p.get("languages"), languages)
                && (!accepting || "true".equals(p.get("isAcceptingNewPatients")))
                && (!scheduling || Boolean.TRUE.equals(p.get("openSchedulingEnabled")) || Boolean.TRUE.equals(p.get("directSchedulingEnabled"))));
    }

    private Map<String, Object> locationSearch(HttpUrl url) {
        List<String> types = url.queryParameterValues("locationTypesFilter");
        List<String> specialties = url.queryParameterValues("specialtiesFilter");
        boolean allDay = "true".equals(url.queryParameter("is24Hours"));
        boolean scheduling = "true".equals(url.queryParameter("locationOpenSchedulingEnabled"));
        String id = url.queryParameter("locationId");
        Map<String, Object> answer = page(url, "locations", "distance", locations, l ->
                (id == null || id.equals(l.get("id")))
                && matches(l, url.queryParameter("query"), "locationName", "buildingName", "locationTypes", "specialties", "address")
                && hasAny(l.get("locationTypes"), types) && hasAny(l.get("specialties"), specialties)
                && (!allDay || Boolean.TRUE.equals(((Map<?, ?>) l.get("hours")).get("isOpen24Hours")))
                && (!scheduling || Boolean.TRUE.equals(l.get("isLocationActiveForOpenScheduling"))));
        answer.put("hasEmergencyWaitTimeBanner", ((List<?>) answer.get("locations")).stream()
                .anyMatch(l -> ((List<?>) ((Map<?, ?>) l).get("locationTypes")).contains("Emergency Services")));
        return answer;
    }

    private MockResponse locationDetail(HttpUrl url) {
        List<?> found = (List<?>) page(url, "locations", "distance", locations, l -> l.get("id").equals(url.queryParameter("locationId"))).get("locations");
        return found.isEmpty() ? error(404, "No location " + url.queryParameter("locationId")) : ok(found.get(0));
    }

    /**
     * The entries that pass the filter, with their distance in miles from latitude/longitude (when
     * given) written under distanceKey, within radius, nearest first, cut to pageSize.
     */
    private Map<String, Object> page(HttpUrl url, String listKey, String distanceKey, List<Map<String, Object>> all,
                                     java.util.function.Predicate<Map<String, Object>> filter) {
        Double latitude = number(url.queryParameter("latitude"));
        Double longitude = number(url.queryParameter("longitude"));
        Double radius = number(url.queryParameter("radius"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : all) {
            if (!filter.test(entry)) continue;
            Map<String, Object> copy = new LinkedHashMap<>(entry);
            if (latitude != null && longitude != null) {
                double miles = miles(latitude, longitude, (Double) entry.get("latitude"), (Double) entry.get("longitude"));
                if (radius != null && radius > 0 && miles > radius) continue;
                copy.put(distanceKey, String.format(Locale.US, "%.1f", miles));
            }
            found.add(copy);
        }
        if (latitude != null && longitude != null) found.sort(Comparator.comparingDouble(e -> Double.parseDouble((String) e.get(distanceKey))));
        Double size = number(url.queryParameter("pageSize"));
        int pageSize = size == null || size < 1 ? 100 : size.intValue();
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("currentPage", 1);
        pagination.put("pageSize", pageSize);
        pagination.put("totalPages", (found.size() + pageSize - 1) / pageSize);
        pagination.put("totalResults", found.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(listKey, new ArrayList<>(found.subList(0, Math.min(pageSize, found.size()))));
        answer.put("pagination", pagination);
        return answer;
    }

    /**
     * Suggestions for the typed text: entries by name, then specialties. An entry's templateName is
     * the one given, or for a location its page kind: Lab for a lab, Hospital for any other location.
     */
    private List<Map<String, Object>> suggest(HttpUrl url, List<Map<String, Object>> all, String nameKey, String template, String takeKey) {
        String typed = url.queryParameter("query");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> entry : all) {
            Object kind = template != null ? template : "Lab".equals(entry.get("templateName")) ? "Lab" : "Hospital";
            if (contains(entry.get(nameKey), typed)) items.add(item(text(entry.get("id")), entry.get(nameKey), kind));
        }
        for (String specialty : distinct(all, "specialties")) {
            if (contains(specialty, typed)) items.add(item("specialty-" + specialty.toLowerCase(Locale.US).replace(' ', '-'), specialty, "Specialty"));
        }
        Double take = number(url.queryParameter(takeKey));
        return take == null ? items : new ArrayList<>(items.subList(0, Math.min(take.intValue(), items.size())));
    }

    /** The provider typeahead: names, specialties, conditions, treatments and primary care that contain the typed text. */
    private Map<String, Object> typeahead(HttpUrl url) {
        String typed = url.queryParameter("query");
        Double size = number(url.queryParameter("size"));
        int limit = size == null ? 5 : size.intValue();
        String categories = url.queryParameter("categories");
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> names = new ArrayList<>();
        for (Map<String, Object> p : providers) {
            if (!contains(p.get("fullName"), typed)) continue;
            Map<String, Object> name = item(text(p.get("id")), p.get("fullName"), null);
            name.remove("templateName");
            name.put("preferred_name", p.get("fullName"));
            name.put("highlight", typed);
            names.add(name);
        }
        answer.put("provider_name", names);
        answer.put("specialties", terms(distinct(providers, "specialties"), typed, "specialty"));
        answer.put("conditions_symptoms", terms(distinct(providers, "conditions"), typed, "condition"));
        answer.put("treatments_procedures", terms(distinct(providers, "treatments"), typed, "treatment"));
        answer.put("primary_care", contains("Primary care", typed) ? List.of(Map.of("name", "Primary care")) : List.of());
        answer.keySet().removeIf(key -> categories != null && !List.of(categories.split(",")).contains(key));
        answer.replaceAll((key, list) -> ((List<?>) list).subList(0, Math.min(limit, ((List<?>) list).size())));
        return answer;
    }

    private List<Map<String, Object>> terms(Collection<String> all, String typed, String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String term : all) {
            if (!contains(term, typed)) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", term);
            entry.put("type", type);
            entry.put("uuid", type + "-" + term.toLowerCase(Locale.US).replace(' ', '-'));
            entry.put("highlight", typed);
            found.add(entry);
        }
        return found;
    }

    private Map<String, Object> filters() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("genders", new ArrayList<>(genders()));
        answer.put("languages", new ArrayList<>(distinct(providers, "languages")));
        answer.put("locationTypes", new ArrayList<>(distinct(locations, "locationTypes")));
        return answer;
    }

    private Set<String> genders() {
        Set<String> genders = new TreeSet<>();
        providers.forEach(p -> genders.add(text(p.get("gender"))));
        return genders;
    }

    // Sign-in and the patient's care

    private MockResponse oauth(HttpUrl url) {
        if (!"CLIENT_CREDENTIALS".equals(url.queryParameter("grant_type"))) return error(400, "unsupported grant_type");
        String token = UUID.randomUUID().toString();
        accessTokens.add(token);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", 3600);
        answer.put("scope", url.queryParameter("scope"));
        answer.put("token_type", "Bearer");
        return ok(answer);
    }

    private MockResponse patientCall(String call, RecordedRequest request, HttpUrl url) throws RuntimeException {
        String authorization = String.valueOf(request.getHeader("Authorization"));
        if (!accessTokens.contains(authorization.replaceFirst("^Bearer ", ""))) return error(401, "Unknown access token");
        if (call.equals("patient/authentication")) {
            Map<?, ?> body;
            try {
                body = (Map<?, ?>) json.fromJson(request.getBody().readUtf8());
            } catch (IOException e) {
                return error(400, "Unreadable body");
            }
            Map<String, Object> patient = patients.stream()
                    .filter(p -> body != null && text(p.get("username")).equalsIgnoreCase(text(body.get("username"))))
                    .findFirst().orElse(null);
            if (patient == null) return error(404, "No patient found");
            String tokenId = UUID.randomUUID().toString();
            sessions.put(tokenId, patient);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "SUCCESS");
            answer.put("code", "200");
            answer.put("firstName", patient.get("firstName"));
            answer.put("lastName", patient.get("lastName"));
            answer.put("mrn", patient.get("mrn"));
            answer.put("token", Map.of("tokenId", tokenId, "expiration", "2099-01-01T00:00:00Z"));
            return ok(answer);
        }
        // The patient of the session (tokenId), else the one the mrn names.
        Map<String, Object> patient = sessions.get(String.valueOf(request.getHeader("tokenId")));
        String mrn = url.queryParameter("mrn");
        if (patient == null && mrn != null) patient = patients.stream().filter(p -> mrn.equals(p.get("mrn"))).findFirst().orElse(null);
        if (patient == null) return error(401, "No patient session");
        List<?> orders = (List<?>) patient.get("referrals");
        switch (call) {
            case "patient/care": {
                List<Map<String, Object>> visits = new ArrayList<>((List<Map<String, Object>>) patient.get("appointments"));
                visits.sort(Comparator.comparing(v -> text(v.get("date"))));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("appointments", visits);
                answer.put("patientAssignedTaskStatus", "NONE");
                return ok(answer);
            }
            case "patient/referrals": {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("mrn", patient.get("mrn"));
                answer.put("ordersExist", !orders.isEmpty());
                answer.put("recordCount", String.valueOf(orders.size()));
                answer.put("records", orders);
                return ok(answer);
            }
            case "scheduling/tickets/detailUrl": {
                String orderId = url.queryParameter("orderId");
                boolean known = orders.stream().anyMatch(o -> ((Map<?, ?>) o).get("orderID").equals(orderId));
                if (!known) return error(404, "No order " + orderId);
                String link = url.newBuilder().encodedPath("/scheduling/tickets/" + orderId).query(null).build().toString();
                return ok(Map.of("url", link));
            }
            default:
                return error(404, "No such call: " + call);
        }
    }

    // Helpers

    /** The parsed JSON of a file of stubs/data. */
    static <T> T read(String file) {
        try {
            return (T) json.fromJson(Files.readString(DATA.resolve(file)));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + DATA.resolve(file), e);
        }
    }

    private MockResponse ok(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(body));
    }

    private MockResponse error(int code, String message) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(json.toJson(Map.of("code", String.valueOf(code), "message", message)));
    }

    /** Every word of the query is found in one of the fields (lists and nested objects count by their values). */
    private static boolean matches(Map<String, Object> entry, String query, String... fields) {
        if (query == null || query.isBlank()) return true;
        StringBuilder haystack = new StringBuilder();
        for (String field : fields) haystack.append(' ').append(text(entry.get(field)));
        for (String word : query.trim().split("\\s+")) {
            if (!contains(haystack, word)) return false;
        }
        return true;
    }

    static boolean contains(Object value, String typed) {
        return typed != null && !typed.isBlank()
                && text(value).toLowerCase(Locale.US).contains(typed.trim().toLowerCase(Locale.US));
    }

    /** No wanted values, or one of them is in the list. */
    private static boolean hasAny(Object list, List<String> wanted) {
        if (wanted.isEmpty()) return true;
        for (Object value : (List<?>) list) {
            for (String want : wanted) if (want.equalsIgnoreCase(text(value))) return true;
        }
        return false;
    }

    private static Set<String> distinct(List<Map<String, Object>> all, String listKey) {
        Set<String> values = new TreeSet<>();
        for (Map<String, Object> entry : all) ((List<?>) entry.get(listKey)).forEach(v -> values.add(text(v)));
        return values;
    }

    private static Map<String, Object> item(String id, Object name, Object template) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("templateName", template);
        return item;
    }

    private static String text(Object value) {
        if (value instanceof Map) return text(((Map<?, ?>) value).values());
        if (value instanceof Collection) return String.join(" ", ((Collection<?>) value).stream().map(ApiStandIn::text).toList());
        return value == null ? "" : value.toString();
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
