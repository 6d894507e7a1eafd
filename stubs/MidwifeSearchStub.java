// Stand-in for the midwife search service that BabyClinickFinder asks
// (http://www.hebammensuche.de/hebsuche/index.php?ID=..&PAGE=n&PLZ=..), which can't be had here.
// It answers from the made-up midwives in stubs/midwives.txt: the records whose zip starts with
// PLZ, a few a page, PAGE picking the page; a PLZ of fewer than 3 digits, or one that no midwife
// has, gets a response without a <result> element.
// Run: java stubs/MidwifeSearchStub.java [port] (port 80 by default, as the app's URL has it);
// the tests start it themselves and give their JVM stubs/hosts, which points the service's host
// name at this machine.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MidwifeSearchStub {

	static final int PER_PAGE = 3;

	static final String[] TAGS = { "name", "firstname", "zip", "pow", "phone1", "phone2", "fax",
			"homepage", "hospital", "offers", "additionaloffers", "education", "languages" };

	public static HttpServer start(int port, Path data) throws IOException {
		List<String[]> midwives = new ArrayList<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				midwives.add(line.split("\t", -1));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/hebsuche/index.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			byte[] body = answer(midwives, query.getOrDefault("PLZ", ""), query.getOrDefault("PAGE", "1"))
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String answer(List<String[]> midwives, String plz, String page) {
		List<String[]> found = new ArrayList<>();
		for (String[] midwife : midwives) {
			if (plz.length() >= 3 && midwife[2].startsWith(plz)) {
				found.add(midwife);
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>\n");
		if (!found.isEmpty()) {
			int pages = (found.size() + PER_PAGE - 1) / PER_PAGE;
			int current;
			try {
				current = Math.max(1, Math.min(pages, Integer.parseInt(page)));
			} catch (NumberFormatException e) {
				current = 1;
			}
			xml.append("<result totalpages=\"").append(pages).append("\" currentpage=\"").append(current)
					.append("\">\n");
			for (String[] midwife : found.subList((current - 1) * PER_PAGE, Math.min(found.size(), current * PER_PAGE))) {
				xml.append("<record>");
				for (int i = 0; i < TAGS.length; i++) {
					xml.append('<').append(TAGS[i]).append('>').append(escape(midwife[i]))
							.append("</").append(TAGS[i]).append('>');
				}
				xml.append("</record>\n");
			}
			xml.append("</result>\n");
		}
		return xml.append("</response>\n").toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port, Path.of("stubs", "midwives.txt"));
		System.out.println("Midwife search stand-in listening on 127.0.0.1:" + port);
	}
}
