// Stand-in for the audio host that Interface's URL array names, which can't be reached here: an
// HTTP server on 127.0.0.1 that serves the files of one folder by the requested URL's file name.
// Tests point the app's unchanged URLs at it through the http.proxyHost and http.proxyPort
// system properties.
package audiohost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AudioHost
{
	/** Starts serving folder on a free port of 127.0.0.1; the caller stops the server. */
	public static HttpServer start(File folder) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
			if (file.isFile())
			{
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(body);
				}
			}
			else
			{
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
