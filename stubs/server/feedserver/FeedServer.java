/*
 * Stand-in for the app's feed server. The app asks api.example, property-api.example,
 * homes-api.example, listings.example, backend.example and api-host.example for its XML feeds and
 * uploaded files, and it stands in for YouTube's thumbnail host img.youtube.com as well; the JVM's
 * http.proxyHost/http.proxyPort send those requests here, whatever host they name. It answers from
 * one data file:
 *   GET /api/properties/LIST/ID[/...]  the <item>s of the data file's <LIST>; where <LIST> has a key
 *                                      attribute, only the items whose child of that name holds ID
 *   GET /uploads/PATH                  the file uploads/PATH beside the data file
 *   GET /vi/ID/0.jpg                   the video's thumbnail, the file uploads/videos/ID.png
 * and 404 to anything else.
 * Run: java stubs/server/feedserver/FeedServer.java [PORT] [DATA FILE]
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FeedServer {

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18765,
				new File(args.length > 1 ? args[1] : "stubs/server/feed.xml"));
	}

	public static HttpServer start(int port, File data) throws Exception {
		Element feed = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data)
				.getDocumentElement();
		Path uploads = data.getAbsoluteFile().toPath().resolveSibling("uploads").normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String[] parts = path.split("/");
			byte[] body = null;
			String type = "text/xml; charset=UTF-8";
			try {
				if (parts.length >= 5 && parts[1].equals("api") && parts[2].equals("properties")) {
					body = items(feed, parts[3], parts[4]);
				} else if (path.startsWith("/uploads/") || path.matches("/vi/[^/]+/0\\.jpg")) {
					Path file = uploads.resolve(path.startsWith("/vi/") ? "videos/" + parts[2] + ".png"
							: path.substring("/uploads/".length())).normalize();
					if (file.startsWith(uploads) && Files.isRegularFile(file)) {
						body = Files.readAllBytes(file);
						type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
					}
				}
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.getResponseHeaders().set("Content-Type", type);
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	// the list's items, filtered by its key where it has one; null for no such list
	private static byte[] items(Element feed, String list, String id) throws Exception {
		for (Node node = feed.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(list)) {
				String key = ((Element) node).getAttribute("key");
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				StringWriter xml = new StringWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<items>");
				for (Node item = node.getFirstChild(); item != null; item = item.getNextSibling()) {
					if (item instanceof Element && (key.isEmpty() || id.equals(
							((Element) item).getElementsByTagName(key).item(0).getTextContent().trim()))) {
						transformer.transform(new DOMSource(item), new StreamResult(xml));
					}
				}
				return xml.append("</items>\n").toString().getBytes(StandardCharsets.UTF_8);
			}
		}
		return null;
	}
}
