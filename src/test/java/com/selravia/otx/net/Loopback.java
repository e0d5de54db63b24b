package com.selravia.otx.net;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Test helper: servers on this machine in daemon threads, so they end with the test JVM, and
 * waits for what a server writes after it has answered.
 */
public class Loopback {

	public static int freePort() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	public static void daemon(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.start();
	}

	/** Starts an OTXServer of the responder class on a free loopback port and returns the port. */
	public static int serve(final Class responderClass) throws IOException {
		int port = freePort();
		final OTXServer server = new OTXServer(port, 50, "127.0.0.1") {
			protected OTXResponder getResponderInstance(Socket socket) throws IOException {
				try {
					return (OTXResponder) responderClass.getConstructor(new Class[] {Socket.class})
						.newInstance(new Object[] {socket});
				} catch (Exception e) {
					throw new IOException(e.toString());
				}
			}
		};
		daemon(new Runnable() {
			public void run() {
				server.start();
			}
		});
		return port;
	}

	/** Waits up to ten seconds for something to listen on the port. */
	public static void waitForListener(int port) throws Exception {
		for (int i = 0; ; i++) {
			try {
				new Socket("localhost", port).close();
				return;
			} catch (IOException e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
	}

	/** Waits up to ten seconds for the file to hold exactly the expected bytes. */
	public static boolean waitForFile(File file, byte[] expected) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (file.exists() && Arrays.equals(expected, Files.readAllBytes(file.toPath()))) return true;
			Thread.sleep(100);
		}
		return false;
	}
}
