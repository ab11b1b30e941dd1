/*
 * Copies the shipped API data tree into a fresh temp directory, starts the local HTTP API server
 * on that copy and publishes its address in the api.host system property, so each test works on
 * its own writable data. read() returns a data file's text as UTF-8, stop() shuts the server, and
 * await() pumps the Robolectric main looper until a condition holds, since network answers are
 * delivered there.
 */
package com.cyvimex.jiazaixianxian;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API server stand-in on a copy of the shipped data and points the app's Api at it. */
public class TestServer {
    public final HttpServer server;
    public final File data;

    public TestServer() throws Exception {
        Path source = Paths.get("stubs/server/data");
        Path copy = Files.createTempDirectory("apidata");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk lists each directory before its contents, so createDirectories runs
            // before any file is copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        data = copy.toFile();
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address on the next line.
        server = ApiServer.start(0, data);
        System.setProperty("api.host", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    public String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(data, path).toPath()), "UTF-8");
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of looper idle plus a 10 ms sleep, roughly five seconds, before
        // giving up.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more so that a timeout fails with "timed out" instead of passing silently.
        assertTrue("timed out", condition.call());
    }
}
