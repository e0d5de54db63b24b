/*
 * Reads database settings from the configuration file once, when constructed, and passes them to a
 * new OTXPooledConnection on each getPooledConnection call, so every call opens its own pool. The
 * constructor is protected; OTXDataSourceFactory creates instances.
 */
package com.selravia.otx.db;

import com.selravia.otx.common.OTXConstants;
import com.selravia.otx.exception.OTXException;

import java.io.PrintWriter;
import java.net.URL;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class OTXConnectionPoolDataSource implements ConnectionPoolDataSource, OTXConstants {
	private final String OTX_CONFIG_PROPERTY = "gxs.otx.setting";
	private final String OTX_CONFIG_FILE = "otx.xml";
	
	/**
	 * loginTimeout and logWriter are only stored and returned; no pool receives them.
	 */
	private int loginTimeout;
	private PrintWriter logWriter;
	
	private String driver;
	private String server;
	private String user;
	private String password;
	private int initialConnections;
	private int maxConnections;
	private double connectionTimeout;
	
	protected OTXConnectionPoolDataSource() throws OTXException {
		setParameters();
	}
	
	public int getLoginTimeout() throws SQLException {
		return loginTimeout;
	}

	public PrintWriter getLogWriter() throws SQLException {
		return logWriter;
	}

	public PooledConnection getPooledConnection() throws SQLException {
		return new OTXPooledConnection(driver, server, user, password, initialConnections, maxConnections, connectionTimeout);
	}

	/**
	 * The given user and password replace the configured ones for this pool only; driver, server
	 * and pool sizes still come from the file.
	 */
	public PooledConnection getPooledConnection(String user, String password) throws SQLException {
		return new OTXPooledConnection(driver, server, user, password, initialConnections, maxConnections, connectionTimeout);
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		loginTimeout = seconds;
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		logWriter = out;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
	
	private void setParameters() throws OTXException {
		SAXReader reader = new SAXReader();
		// Same lookup as OTXActionFactory: the property or otx.xml, as a resource of the system
		// class path.
		String configFile = System.getProperty(OTX_CONFIG_PROPERTY, OTX_CONFIG_FILE);
		URL configURL = ClassLoader.getSystemClassLoader().getResource(configFile);
		Document document = null;
		
		if (configURL == null) {
			throw new OTXException(configFile + " not found");
		}
		try {
			// read through the URL, so a file in a jar or under a path with spaces is found too
			document = reader.read(configURL);
		}
		catch (DocumentException e) {
			throw new OTXException(e.getMessage());
		}
		
		Element root = document.getRootElement();
		// A missing database element gives NullPointerException, and a missing or non-numeric
		// value in the last three fails with an unchecked exception from the parse, neither
		// wrapped in OTXException.
		Element database = root.element(DATABASE_NODE);
		driver = database.elementText(DRIVER_NODE);
		server = database.elementText(SERVER_NODE);
		user = database.elementText(USER_NODE);
		password = database.elementText(PASSWORD_NODE);
		
		initialConnections = Integer.parseInt(database.elementText(INITIAL_CONNECTIONS_NODE));
		maxConnections = Integer.parseInt(database.elementText(MAX_CONNECTIONS_NODE));
		connectionTimeout = Double.parseDouble(database.elementText(CONNECTION_TIMEOUT_NODE));
	}
}
