package com.dalmevex.art.common;

/**
 * Cleans an HTML fragment from the server before the detail screens wrap it in their own
 * &lt;body&gt; and show it in a WebView: script blocks, the head, and the fragment's own
 * html/body tags are removed, and the rest is trimmed. A null fragment gives null.
 */
public class HtmlFilter {

	public static String filter(String html) {
		if (html == null) {
			return null;
		}
		String s = html.replaceAll("(?is)<script[^>]*>.*?</script>", "");
		s = s.replaceAll("(?is)<head[^>]*>.*?</head>", "");
		s = s.replaceAll("(?i)</?(html|body)[^>]*>", "");
		return s.trim();
	}
}
