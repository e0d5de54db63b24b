/*
 * Hands out new data sources; since both constructors parse the configuration file, every call
 * reads it again.
 */
package com.selravia.otx.db;

import com.selravia.otx.exception.OTXException;

public class OTXDataSourceFactory {
	public static OTXDataSourceFactory newInstance() {
		return new OTXDataSourceFactory();
	}
	
	public OTXDataSource getDataSource() throws OTXException {
		return new OTXDataSource();
	}
	
	public OTXConnectionPoolDataSource getConnectionPoolDataSource() throws OTXException {
		return new OTXConnectionPoolDataSource();
	}
}
