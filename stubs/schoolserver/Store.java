// Stand-in for the school server's database (see SchoolServer): per school code a set of tables (rows are maps of
// strings), seeded from the plain data file stubs/schoolserver/seed.json, plus uploaded media files.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** school code -> table name -> rows; the school's settings are the one row of table "info". */
    final Map<String, Map<String, List<Map<String, String>>>> schools = new LinkedHashMap<>();
    /** table -> the keys every answered row carries, with the value given where a row has none ("NA" by default). */
    final Map<String, Map<String, String>> columns = new LinkedHashMap<>();
    final Map<String, byte[]> media = new ConcurrentHashMap<>();

    Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> c : root.getAsJsonObject("columns").entrySet()) {
            Map<String, String> cols = new LinkedHashMap<>();
            for (String col : expand(c.getValue().getAsString())) {
                String[] kv = col.split("=", 2);
                cols.put(kv[0], kv.length > 1 ? kv[1] : "NA");
            }
            columns.put(c.getKey(), cols);
        }
        for (Map.Entry<String, JsonElement> s : root.getAsJsonObject("schools").entrySet()) {
            Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> t : s.getValue().getAsJsonObject().entrySet()) {
                List<Map<String, String>> rows = new ArrayList<>();
                for (JsonElement r : t.getValue().getAsJsonArray()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> f : r.getAsJsonObject().entrySet()) {
                        row.put(f.getKey(), f.getValue().getAsString());
                    }
                    rows.add(row);
                }
                tables.put(t.getKey(), rows);
            }
            schools.put(s.getKey(), tables);
        }
    }

    /** "a,b{1..3}" -> [a, b1, b2, b3]; several ranges in one item advance together. */
    static List<String> expand(String spec) {
        List<String> out = new ArrayList<>();
        Pattern range = Pattern.compile("\\{(\\d+)\\.\\.(\\d+)}");
        for (String item : spec.split(",")) {
            item = item.trim();
            if (item.isEmpty()) continue;
            Matcher m = range.matcher(item);
            if (!m.find()) { out.add(item); continue; }
            int from = Integer.parseInt(m.group(1)), to = Integer.parseInt(m.group(2));
            for (int i = from; i <= to; i++) {
                Matcher all = range.matcher(item);
                StringBuffer sb = new StringBuffer();
                while (all.find()) all.appendReplacement(sb, String.valueOf(Integer.parseInt(all.group(1)) + i - from));
                all.appendTail(sb);
                out.add(sb.toString());
            }
        }
        return out;
    }

    /** The rows as a JSON array, each with every column of its table. */
    String json(String table, List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) out.add(full(table, r));
        return GSON.toJson(out);
    }

    Map<String, String> full(String table, Map<String, String> r) {
        Map<String, String> m = new LinkedHashMap<>(columns.getOrDefault(table, Map.of()));
        if (r != null) m.putAll(r);
        return m;
    }
}
