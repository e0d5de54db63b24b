package com.selravia.otx.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * Pool of up to maxConnections JDBC connections. Slots below currentConnections are open, and ids
 * holds each one's toString.
 */
public class OTXPooledConnection implements PooledConnection {
	private List connectionEventListeners;
	private String driver;
	private String server;
	private String user;
	private String password;
	private int initialConnections;
	private int maxConnections;
	private double connectionTimeout;
	private volatile int currentConnections;
	private Connection[] connections;
	private String[] ids;
	private long[] creationTimes;
	private int[] statuses; // 1 = in use, 0 = not in use
	private int lastConnection;
	
	protected OTXPooledConnection(String driver, String server, String user, String password, int initialConnections, int maxConnections,
									double connectionTimeout) throws SQLException {
		this.driver = driver;
		this.server = server;
		this.user = user;
		this.password = password;
		this.initialConnections = initialConnections;
		this.maxConnections = maxConnections;
		this.connectionTimeout = connectionTimeout;
		currentConnections = initialConnections;
		lastConnection = 0;
		initialize();
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		if (connectionEventListeners == null) {
			connectionEventListeners = new ArrayList();
		}
		
		connectionEventListeners.add(listener);
	}

	/**
	 * Closes every JDBC connection that the pool opened.
	 */
	public void close() throws SQLException {
		for (int i = 0; i < currentConnections; i++) {
			connections[i].close();
		}
	}

	/**
	 * Scans round-robin from the slot after the last one handed out, taking the first free slot and
	 * reopening its connection if the database closed it. With 3 slots and lastConnection 2, it
	 * checks 0, 1, 2. If none is free, it adds a slot up to maxConnections; past that it throws
	 * SQLException.
	 */
	public Connection getConnection() throws SQLException {
		Connection result = null;
		boolean success = false;
		int i = 0;
		int j = lastConnection + 1;
		
		ID_LOOP:
		do {
			if (j >= currentConnections) {
				j = 0;
			}

			// Locking statuses keeps two threads from claiming the same slot. A slot is empty only
			// when the pool has none yet.
			synchronized(statuses) {
				if (statuses[j] < 1 && connections[j] != null) {
					// a free slot whose connection the database closed is opened again
					if (connections[j].isClosed()) {
						createConnection(j);
					}
					result = connections[j];
					statuses[j] = 1;
					lastConnection = j;
					success = true;
					break ID_LOOP;
				}
			}
			
			i++;
			j++;
		}
		while (!success && i < currentConnections);

		if (!success) {
			synchronized(this) {
				// Growth is serialized on this. currentConnections rises only after the new slot
				// is filled.
				if (currentConnections < maxConnections) {
					createConnection(currentConnections);
					result = connections[currentConnections];
					statuses[currentConnections] = 1;
					currentConnections++;
					success = true;
				}
			}
		}
		
		if (!success) {
			throw new SQLException("Error retrieving database connection");
		}
		
		return result;
	}
	
	/**
	 * Matches by toString, so a connection from another pool throws. A freed connection stays open
	 * for reuse.
	 */
	public void freeConnection(Connection connection) throws SQLException {
		int id = getId(connection);
		
		if (id >= 0) {
			statuses[id] = 0;
		}
		else {
			throw new SQLException("Error freeing database connection");
		}
	}

	public void removeConnectionEventListener(ConnectionEventListener listener) {
		if (connectionEventListeners != null) {
			connectionEventListeners.remove(listener);
		}
	}

	public void addStatementEventListener(StatementEventListener listener) {
	}

	public void removeStatementEventListener(StatementEventListener listener) {
	}
	
	private void initialize() throws SQLException {
		// Arrays are sized to maxConnections up front, so initialConnections must not exceed it.
		connections = new Connection[maxConnections];
		ids = new String[maxConnections];
		creationTimes = new long[maxConnections];
		statuses = new int[maxConnections];
		boolean success = false;
		
		try {
			for (int i = 0; i < initialConnections; i++) {
				createConnection(i);
			}
			
			success = true;
		}
		catch (SQLException e) {	
			// the connections opened before the failure would be lost with the pool
			for (int i = 0; connections[i] != null; i++) {
				connections[i].close();
			}
			throw e;
		}
		
		if (!success) {
			throw new SQLException("Error initializing database connections");
		}
	}
	
	private void createConnection(int i) throws SQLException {
		try {
			// Loading the driver class lets it register with DriverManager before the connection
			// is opened.
			Class.forName(driver);
		}
		catch (ClassNotFoundException e) {
			throw new SQLException(e.getMessage());
		}
		
		connections[i] = DriverManager.getConnection(server, user, password);
		// This string is the connection's identity for getId, so it must differ between
		// connections.
		ids[i] = connections[i].toString();
		creationTimes[i] = System.currentTimeMillis();
		statuses[i] = 0;
	}
	
	/**
	 * Returns the slot whose stored toString equals the argument's, or -1. Null gives -1.
	 */
	public int getId(Connection connection) {
		int id = -1;
		int i = 0;
		String tag = null;
		
		if (connection != null) {
			tag = connection.toString();
		}
		
		for (; i < currentConnections && id == -1; i++) {
			if (ids[i].equals(tag)) {
				id = i;
			}
		}
		
		return id;
	}
}
