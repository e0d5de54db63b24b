/*
 * Holds one document's sender, recepient, document type, file and parameters for subclasses, which
 * do the work in doAction; OTXActionFactory builds them from its configuration file.
 */
package com.selravia.otx.action;

import com.selravia.otx.common.OTXConstants;
import com.selravia.otx.exception.OTXException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class OTXAction implements OTXConstants {
	private String sender;
	private String recepient;
	private String documentType;
	private Map parameters;
	private File file;
	
	public OTXAction(String aSender, String aRecepient, String aDocumentType, Map aParameters, File aFile) {
		sender = aSender;
		recepient = aRecepient;
		documentType = aDocumentType;
		// The action keeps its own copy, so later changes to the caller's map do not reach it; a
		// null map gives an empty one.
		parameters = new HashMap();
		file = aFile;
		if (aParameters != null) {
			parameters.putAll(aParameters);
		}
	}
	
	public abstract void doAction() throws OTXException;
	
	public String getSender() {
		return sender;
	}

	public String getRecepient() {
		return recepient;
	}
	
	public String getDocumentType() {
		return documentType;
	}
	
	public Map getParameters() {
		return parameters;
	}
	
	public File getFile() {
		return file;
	}
	
	/**
	 * The cast throws ClassCastException for a non-String value put in by setParameterValue; an
	 * absent name gives null.
	 */
	public String getParameterValue(String parameterName) {
		return (String)parameters.get(parameterName);
	}
	
	/**
	 * A non-null map is merged in, replacing equal keys; null clears every parameter.
	 */
	public void setParameters(Map parameters) {
		if (parameters != null) {
			this.parameters.putAll(parameters);
		}
		else {
			this.parameters.clear();
		}
	}
	
	public void setParameterValue(Object key, Object value) {
		parameters.put(key, value);
	}
	
	public String getFileContentAsString() {
		StringBuffer result = new StringBuffer();
		
		if (file != null) {
			FileReader reader = null;
			
			try {
				reader = new FileReader(file);
				int c;
				
				// Reads with the platform default charset; an IOException stops the read and the
				// text read so far is returned.
				while ((c = reader.read()) != -1) {
					result.append((char)c);
				}
			}
			catch (IOException e) {}			
			finally {
				if (reader != null) {
					try {
						reader.close();
					}
					catch (IOException e) {}
				}
			}
		}
		
		return result.toString();
	}
}
