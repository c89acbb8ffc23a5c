// Stand-in for a WMS server (not gvSIG, not a real WMS): answers GetCapabilities from a file, on 127.0.0.1.
package wms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Any path; REQUEST=GetCapabilities (any case) gets the file (read at each request), anything else
 * a 400 ServiceExceptionReport.
 */
public class JServidorWMS {
	private final HttpServer server;
	private final File capabilities;

	private JServidorWMS(File capabilities, int port) throws IOException {
		this.capabilities = capabilities;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts serving the file on 127.0.0.1 at the port (0: any free one); a missing file throws. */
	public static JServidorWMS start(File capabilities, int port) throws IOException {
		if (!capabilities.isFile()) throw new FileNotFoundException("No existe el fichero " + capabilities);
		return new JServidorWMS(capabilities, port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The service's URL, e.g. http://127.0.0.1:8080/wms */
	public String getURL() {
		return "http://127.0.0.1:" + getPort() + "/wms";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange x) throws IOException {
		String q = x.getRequestURI().getRawQuery();
		// Only REQUEST is checked here, so SERVICE and VERSION are ignored, although the WMS
		// standard requires SERVICE=WMS in a GetCapabilities request.
		boolean caps = q != null && ("&" + q.toUpperCase() + "&").contains("&REQUEST=GETCAPABILITIES&");
		byte[] body;
		int code = 200;
		if (caps) {
			body = Files.readAllBytes(capabilities.toPath());
			x.getResponseHeaders().set("Content-Type", "application/vnd.ogc.wms_xml");
		} else {
			code = 400;
			body = "<?xml version=\"1.0\"?><ServiceExceptionReport><ServiceException>Solo GetCapabilities</ServiceException></ServiceExceptionReport>"
					.getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().set("Content-Type", "application/vnd.ogc.se_xml");
		}
		x.sendResponseHeaders(code, body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}
}
