/*
 * Names the elements and attributes read from the configuration file and the keys of action
 * parameter maps, shared by classes that implement the interface.
 */
package com.selravia.otx.common;

public interface OTXConstants {
	// Configuration file constants	
	public static final String ACTIONS_NODE = "actions";
	public static final String DATASOURCE_NODE = "datasource";
	public static final String SENDER_NODE = "sender";
	public static final String RECEPIENT_NODE = "recepient";
	public static final String DOCTYPE_NODE = "doctype";
	public static final String PARAMS_NODE = "params";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String VALUE_ATTRIBUTE = "value";
	public static final String CLASS_ATTRIBUTE = "class";
	public static final String COMMAND_ATTRIBUTE = "command";
	
	// General constants
	public static final String WILDCARD_CHAR = "*";
	/**
	 * Prefix of the keys OTXActionFactory makes for unnamed params; getCommandParameters leaves
	 * out any key containing it.
	 */
	public static final String BLANK_STRING = "blank";
	public static final String SPACE_CHAR = " ";
	
	// JNDI constants
	public static final String CONTEXT_FACTORY_NODE = "contextFactory";
	public static final String PROVIDER_URL_NODE = "providerURL";
	public static final String JNDI_NODE = "jndi";
	public static final String JMS_FACTORY_NODE = "jmsFactory";
	public static final String QUEUE_NAME_NODE = "queueName";
	
	// Database constants
	public static final String DATABASE_NODE = "database";
	public static final String DRIVER_NODE = "driver";
	public static final String SERVER_NODE = "server";
	public static final String USER_NODE = "user";
	public static final String PASSWORD_NODE = "password";
	public static final String INITIAL_CONNECTIONS_NODE = "initialconnections";
	public static final String MAX_CONNECTIONS_NODE = "maxconnections";
	public static final String CONNECTION_TIMEOUT_NODE = "connectiontimeout";
}
