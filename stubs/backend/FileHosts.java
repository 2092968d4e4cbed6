// Stand-in for a hosts setting that points the app's fixed file-server hosts (files.example,
// file-prod.example, storage.example, storage.googleapis.com and the private-audio host
// audio-prod.media-host.example; none available) at this machine: java.net's https handler sends
// their requests as plain HTTP to the backend stand-in's files (selvovex.files.url, read at each
// request). The first path segment of a storage.googleapis.com URL is the bucket and is dropped.
// Glide and Picasso load through URL.openConnection, so their requests take this way too; other
// https URLs go on to Java's own handler.
package backend;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Set;

final class FileHosts extends URLStreamHandler {

    private static final Set<String> HOSTS = Set.of("files.example", "file-prod.example", "storage.example",
            "storage.googleapis.com", "audio-prod.media-host.example");

    /** A URL made before the factory is set: it holds Java's own https handler. */
    private final URL https;

    private FileHosts(URL https) {
        this.https = https;
    }

    /**
     * Sets the factory once per JVM. Robolectric loads this class anew in each sandbox, and the
     * factory cannot be set twice: a later call finds it set and leaves it.
     */
    static void install() throws IOException {
        try {
            URL https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new FileHosts(https) : null);
        } catch (Error alreadySet) {
            // Set by an earlier start in this JVM; it reads the same property.
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!HOSTS.contains(url.getHost()))
            return new URL(https, url.toExternalForm()).openConnection();
        String path = url.getFile().substring(1);
        if (url.getHost().equals("storage.googleapis.com"))
            path = path.substring(path.indexOf('/') + 1);
        return new URL(System.getProperty(LocalBackend.FILES_URL_PROPERTY) + path).openConnection();
    }
}
