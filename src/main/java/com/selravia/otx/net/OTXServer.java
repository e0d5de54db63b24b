package com.selravia.otx.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.log4j.Category;

/**
 * This class is the generic OTX server class implementation. It listens for
 * socket connection and once it gets a connection, it starts a sceparte thread
 * to handle that connection. The thread then instantiates an 'OTXResponder'
 * class object that handles the communication between client and the server on
 * that connection. Classes which want to extend and customize that behaviour of
 * 'OTXResponder' class, they themselves should extend 'OTXResponder' class and
 * then override the 'getResponderInstance()' method of this class to instantiate
 * their own resposer class.
 */
public class OTXServer {
	private static Category logger = Category.getInstance(OTXServer.class);

    private ServerSocket serverSocket = null;

	public OTXServer(int port, int numConnections, InetAddress inetAddr) throws IOException {
		serverSocket = new ServerSocket(port, numConnections, inetAddr);
	}

	public OTXServer(int port, int numConnections, String ipAddr) throws UnknownHostException, IOException {
		this(port, numConnections, InetAddress.getByName(ipAddr));
	}

	public OTXServer(int port, int numConnections) throws IOException {
		serverSocket = new ServerSocket(port, numConnections);
	}

	public OTXServer(int port) throws IOException {
		this(port, 50);
	}

	public void start() {
		while (!stopServer()) {
			Socket s = null;
			try {
				s = serverSocket.accept();
			} catch (IOException ioe) {
				logger.fatal("Error in getting connection: " + ioe.getMessage());
				return;
			}
			startOTXSession(s);
		}
	}

	protected boolean stopServer() {
		return false;
	}

	protected OTXResponder getResponderInstance(Socket socket) throws IOException {
		return new OTXResponder(socket);
	}

	private void startOTXSession(final Socket s) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					OTXResponder responder = null;
					try {
						responder = getResponderInstance(s);
						responder.processCommands();
					} catch (IOException ioex) {
						logger.error(ioex.toString());
					}
				} finally {
					try {
						s.close();
					} catch (Throwable e) {
					}
				}
			}

		});
		thread.start();
	}

}
