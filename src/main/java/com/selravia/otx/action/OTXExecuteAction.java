package com.selravia.otx.action;

import com.selravia.otx.exception.OTXException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public abstract class OTXExecuteAction extends OTXAction {
	public OTXExecuteAction(String aSender, String aRecepient, String aDocumentType, Map aParameters, File aFile) {
		super(aSender, aRecepient, aDocumentType, aParameters, aFile);
	}
	
	protected abstract String getCommand();
	
	public void doAction() throws OTXException {
		execute();
	}
	
	/**
	 * Emits "key value " for each entry in HashMap order. Keys containing "blank" emit only the
	 * value, e.g. {-o: out.txt, blank7: in.txt} gives "-o out.txt in.txt " in some order.
	 */
	protected String getCommandParameters() {
		StringBuffer result = new StringBuffer();
		
		Map params = getParameters();
		
		if (params != null && params.keySet() != null) {
			for (Iterator i = params.keySet().iterator(); i != null && i.hasNext();) {
				String key = (String)i.next();
				String value = (String)params.get(key);
				
				// Otherwise, the key is blank
				if (key.indexOf(BLANK_STRING) == -1) {
					result.append(key);
					result.append(SPACE_CHAR);
				}
				
				result.append(value);
				result.append(SPACE_CHAR);
			}
		}
		
		return result.toString();
	}
	
	private void execute() throws OTXException {
		Process process;
		
		try {
			// exec(String) splits on whitespace, so an argument containing spaces becomes several
			// arguments. The call blocks until the process ends; its exit value is not read. Its input
			// is closed, and its output and error are read to their end and dropped, so a command that
			// writes more than a pipe holds does not block.
			process = Runtime.getRuntime().exec(getCommand());
			process.getOutputStream().close();
			drain(process.getErrorStream());
			drain(process.getInputStream());
			process.waitFor();
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new OTXException(e.getMessage());
		}
		catch (InterruptedException e) {
			e.printStackTrace();
			throw new OTXException(e.getMessage());
		}
	}
	
	private static void drain(final InputStream is) {
		new Thread() {
			public void run() {
				byte[] buf = new byte[1024];
				try {
					while (is.read(buf) != -1) {
					}
					is.close();
				}
				catch (IOException e) {}
			}
		}.start();
	}
}
