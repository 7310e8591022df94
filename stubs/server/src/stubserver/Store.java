/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's state, in memory: the seed file's tables (users, addresses, artists,
 * categories, filters, specials, goods, banners, auctions, raises, stories, versions) as JSON
 * objects, changed in place by the endpoints. Times given in the seed as "...InMinutes" (relative
 * to the server's start) become dates "startAt", "endAt", "createAt" when the seed is read.
 */
public class Store {

	public final Date started = new Date();
	private final JsonObject tables;

	public Store(String seedFile) throws Exception {
		Reader reader = new InputStreamReader(new FileInputStream(seedFile), "UTF-8");
		try {
			tables = JsonParser.parseReader(reader).getAsJsonObject();
		} finally {
			reader.close();
		}
		for (String name : new String[] { "auctions", "specials" }) {
			for (JsonObject row : rows(name)) {
				row.addProperty("startAt", at(row, "startInMinutes"));
				row.addProperty("endAt", at(row, "endInMinutes"));
			}
		}
		for (JsonObject row : rows("stories")) {
			row.addProperty("createAt", at(row, "createdInMinutes"));
		}
	}

	private String at(JsonObject row, String minutesField) {
		return StubServer.format(new Date(started.getTime() + row.get(minutesField).getAsLong() * 60000L));
	}

	/** The table of that name; an empty one is made on first use. */
	public synchronized JsonArray table(String name) {
		if (!tables.has(name)) {
			tables.add(name, new JsonArray());
		}
		return tables.getAsJsonArray(name);
	}

	public JsonObject object(String name) {
		return tables.getAsJsonObject(name);
	}

	/** The rows of a table, as a list of objects. */
	public synchronized List<JsonObject> rows(String name) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : table(name)) {
			rows.add(row.getAsJsonObject());
		}
		return rows;
	}

	/** The rows whose field has that value (compared as text); "id" finds one row. */
	public List<JsonObject> where(String name, String field, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : rows(name)) {
			if (row.has(field) && row.get(field).getAsString().equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	public JsonObject find(String name, String id) {
		List<JsonObject> found = where(name, "id", id);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The user of a request's userId, or null when it names none (not logged in). */
	public JsonObject user(String userId) {
		return find("users", userId);
	}

	public static boolean contains(JsonObject row, String arrayField, String value) {
		if (row == null || !row.has(arrayField)) {
			return false;
		}
		for (JsonElement element : row.getAsJsonArray(arrayField)) {
			if (element.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** Picture URL of a row: every picture is served by the stand-in itself. */
	public static String picture(String kind, JsonObject row) {
		return "http://www.gallery.example/img/" + kind + "/" + row.get("id").getAsString() + ".jpg";
	}
}
