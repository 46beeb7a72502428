/*
 * Starts a separate JVM that runs the registration server's source file, and reads that process's
 * combined output line by line. Tests open it in try-with-resources, so close always clears the
 * proxy properties and kills the process. nextLine blocks until the server prints; tests use it to
 * wait for startup and to see each record stored.
 */
package com.sollatec.vidyaprabodhini;

import static org.junit.Assert.assertNotNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/** Runs stubs/RegistrationServer.java on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
class RegistrationServerProcess implements AutoCloseable {
    private final Process process;
    private final BufferedReader output;

    RegistrationServerProcess() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, and closing the socket frees it for the
        // child process to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Uses this JVM's own java launcher in single-file source mode. The path is relative, so
        // tests must run with the project root as the working directory.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RegistrationServer.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the server prints its startup line, so requests sent after the constructor
        // find it listening.
        nextLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The next line that the stand-in printed. */
    String nextLine() throws Exception {
        String line = output.readLine();
        // A null line means the child's output has closed, so the test fails with this message
        // instead of getting null back.
        assertNotNull("the stand-in stopped", line);
        System.out.println("[stand-in] " + line);
        return line;
    }

    /** Stops the stand-in and leaves the proxy pointing at its port, where nothing answers now. */
    void stop() throws Exception {
        process.destroy();
        // Waiting for the exit makes sure the port is closed before the test's next request.
        process.waitFor();
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        process.destroy();
    }
}
