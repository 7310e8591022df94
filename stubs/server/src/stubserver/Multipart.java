/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Request;

/** Reads a multipart/form-data request body (uploads) into its parts. */
public class Multipart {

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** One part: its field name, its file name (null for a text field) and its bytes. */
	public static class Part {
		public String name;
		public String filename;
		public byte[] body;
	}

	/** The parts of the request's body; none when it is not multipart. */
	public static List<Part> parts(Request request) {
		List<Part> parts = new ArrayList<Part>();
		String type = request.contentType == null ? "" : request.contentType;
		Matcher boundary = BOUNDARY.matcher(type);
		if (!type.startsWith("multipart/form-data") || !boundary.find()) {
			return parts;
		}
		byte[] body = request.body;
		byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length + 2;
			int end = indexOf(body, delimiter, headersStart);
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (end < 0 || headersEnd < 0 || headersEnd > end) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			Part part = new Part();
			Matcher name = NAME.matcher(headers);
			part.name = name.find() ? name.group(1) : "";
			Matcher filename = FILENAME.matcher(headers);
			part.filename = filename.find() ? filename.group(1) : null;
			part.body = Arrays.copyOfRange(body, headersEnd + 4, end - 2);
			parts.add(part);
			start = end;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}
}
