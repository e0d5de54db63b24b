/*
 * Obtains a DataSource by JNDI lookup when constructed, using the context factory, provider URL
 * and JNDI name from the datasource element of the configuration file, and hands out its
 * connections. A failed parse or lookup makes construction throw OTXException.
 */
package com.selravia.otx.db;

import com.selravia.otx.common.OTXConstants;
import com.selravia.otx.exception.OTXException;

import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class OTXDataSource implements OTXConstants {
	private final String OTX_CONFIG_PROPERTY = "gxs.otx.setting";
	private final String OTX_CONFIG_FILE = "otx.xml";
	
	private DataSource ds;
	
	protected OTXDataSource() throws OTXException {
		ds = getDataSource();
	}
	
	public Connection getConnection() throws SQLException {
		return ds.getConnection();
	}
	
	private DataSource getDataSource() throws OTXException {
		DataSource result = null;
		SAXReader reader = new SAXReader();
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
		Element dataSource = root.element(DATASOURCE_NODE);
		// Hashtable rejects null, so a datasource element lacking contextFactory or providerURL
		// fails with NullPointerException, as does a missing datasource element.
		Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, dataSource.elementText(CONTEXT_FACTORY_NODE));
		env.put(Context.PROVIDER_URL, dataSource.elementText(PROVIDER_URL_NODE));
		
		try {
			Context context = new InitialContext(env);
			result = (DataSource)context.lookup(dataSource.elementText(JNDI_NODE));
			// The context is closed once the DataSource is looked up; the reference is kept in ds.
			context.close();
		} 
		catch(NamingException e) {
			throw new OTXException(e.getMessage());
		}
		
		return result;
	}
}
