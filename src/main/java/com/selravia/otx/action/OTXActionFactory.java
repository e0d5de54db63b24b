/*
 * Finds and builds the action that the configuration file assigns to a command, or to a sender,
 * recepient and document type. getAction parses the file anew on each call and runs createAction
 * twice over its root: first needing exact matches, then letting "*" stand for any value. The
 * first matching child of actions wins; its param children become the parameter map, and its class
 * attribute names the OTXAction subclass to construct. Checked parse and reflection failures reach
 * the caller as OTXException with only the message.
 */
package com.selravia.otx.action;

import com.selravia.otx.common.OTXConstants;
import com.selravia.otx.exception.OTXException;
import com.selravia.util.StrUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class OTXActionFactory implements OTXConstants {
	private final String OTX_CONFIG_PROPERTY = "gxs.otx.setting";
	private final String OTX_CONFIG_FILE = "otx.xml";
	
	protected OTXActionFactory() {}
	
	public static OTXActionFactory newInstance() {
		return new OTXActionFactory();
	}
	
	public OTXAction getAction(String command, String sender, String recepient, String documentType, File file) throws OTXException {
		OTXAction result = null;
		Document document = null;
		SAXReader reader = null;
		
		try {
			reader = new SAXReader();
			// The property names the resource, otx.xml when unset, and it is found on the system
			// class path, not as a disk path.
			String configFile = System.getProperty(OTX_CONFIG_PROPERTY, OTX_CONFIG_FILE);
			URL configURL = ClassLoader.getSystemClassLoader().getResource(configFile);
			if (configURL == null) {
				throw new OTXException(configFile + " not found");
			}
			// read through the URL, so a file in a jar or under a path with spaces is found too
			document = reader.read(configURL);
			Element root = document.getRootElement();
			result = createAction(command, sender, recepient, documentType, file, root, false);
			
			// Example: an action with sender A, recepient * and doctype X misses the exact pass
			// for A, B, X, then matches here; with no match in either pass, null is returned.
			if (result == null) {
				result = createAction(command, sender, recepient, documentType, file, root, true);
			}
			
			return result;
		}
		catch (DocumentException e) {
			throw new OTXException(e.getMessage());
		}
		catch (ClassNotFoundException e) {
			throw new OTXException(e.getMessage());
		}
		catch (InstantiationException e) {
			throw new OTXException(e.getMessage());
		}
		catch (IllegalAccessException e) {
			throw new OTXException(e.getMessage());
		}
		catch (InvocationTargetException e) {
			throw new OTXException(e.getMessage());
		}
	}
	
	private OTXAction createAction(String command, String sender, String recepient, String documentType, File file, Element root, boolean wildCards) throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
		OTXAction result = null;
		boolean found = false;
		Element actions = root.element(ACTIONS_NODE);
		Element action = null;
		
		for (Iterator i = actions.elementIterator(); i.hasNext() && !found;) {
			action = (Element)i.next();
			
			// A non-empty command is matched on the command attribute alone, in both passes; a
			// null command only considers actions with no or empty command attribute; an empty
			// command string matches nothing.
			if (command != null && command.length() > 0) {
				String commandAttribute = action.attributeValue(COMMAND_ATTRIBUTE);
				found = (commandAttribute != null && commandAttribute.equals(command));
			}
			else if (command == null && (action.attributeValue(COMMAND_ATTRIBUTE) == null || action.attributeValue(COMMAND_ATTRIBUTE).length() == 0)) {
				// Command-less actions need sender, recepient and doctype children, or getText is
				// called on null.
				String senderValue = action.element(SENDER_NODE).getText();
				String recepientValue = action.element(RECEPIENT_NODE).getText();
				String docTypeValue = action.element(DOCTYPE_NODE).getText();
							
				if (wildCards) {
					found = (
								senderValue != null && (senderValue.equals(sender) || senderValue.equals(WILDCARD_CHAR)) &&
								recepientValue != null && (recepientValue.equals(recepient) || recepientValue.equals(WILDCARD_CHAR)) &&
								docTypeValue != null && (docTypeValue.equals(documentType) || docTypeValue.equals(WILDCARD_CHAR))
							);
				}
				else {
					found = (
								senderValue != null && senderValue.equals(sender) &&
								recepientValue != null && recepientValue.equals(recepient) &&
								docTypeValue != null && docTypeValue.equals(documentType)
							);
				}
			}
			
			if (found) {
				HashMap map = new HashMap();
				Element params = action.element(PARAMS_NODE);
				
				if (params != null) {
					Iterator j = params.elementIterator();
					
					if (j != null) {
						while (j.hasNext()) {
		                	Element param = (Element)j.next();
		                	String key = param.attributeValue(NAME_ATTRIBUTE);
		                	String value = param.attributeValue(VALUE_ATTRIBUTE);
		                        
			                // Unnamed params get a key of BLANK_STRING plus a StrUtil number, so
			                // they keep separate entries; OTXExecuteAction's getCommandParameters
			                // writes only the value for such keys.
			                if (key == null || key.length() == 0) {
		                		key = new StringBuffer().append(BLANK_STRING).append(StrUtil.getUniqueNumber()).toString();
			                }
		                        
		    	            map.put(key, value);
	    	            }
					}
				}
				
				Class actionClass = Class.forName(action.attributeValue(CLASS_ATTRIBUTE));
				Constructor[] constructors = actionClass.getConstructors();
				// The first public constructor gets the five values in OTXAction's constructor
				// order, so the class needs one public constructor of those types.
				Constructor constructor = constructors[0];
				Object[] args = {sender, recepient, documentType, map, file};
				result = (OTXAction)constructor.newInstance(args);
			}
		}
		
		return result;
	}
}
