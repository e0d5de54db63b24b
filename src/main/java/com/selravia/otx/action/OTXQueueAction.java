/*
 * Sends text from a subclass's getMessage to a JMS queue found through JNDI. The context factory,
 * provider URL, connection factory name and queue name all come from the action's parameters under
 * the contextFactory, providerURL, jmsFactory and queueName keys. initialize stores the
 * connection, session, sender and message in fields that sendToQueue then uses.
 */
package com.selravia.otx.action;

import com.selravia.otx.exception.OTXException;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class OTXQueueAction extends OTXAction {
    private QueueConnectionFactory qconFactory;
     
    private QueueConnection qcon;
     
    private QueueSession qsession;
     
    private QueueSender qsender;
     
    private Queue queue;
     
    private TextMessage msg;
	
	public OTXQueueAction(String aSender, String aRecepient, String aDocumentType, Map aParameters, File aFile) {
		super(aSender, aRecepient, aDocumentType, aParameters, aFile);
	}
	
	protected abstract String getMessage();
	
	public void doAction() throws OTXException {
		queue();
	}
	
	/**
	 * The connection must come first, because sendToQueue uses the sender and message that
	 * initialize creates. The connection, and its session and sender with it, is closed whether or
	 * not the message went.
	 */
	private void queue() throws OTXException {
		try {
			connectToQueue();
			sendToQueue();
		}
		finally {
			// If initialize fails after the connection was created, qcon is already set, so it is
			// still closed here.
			if (qcon != null) {
				try {
					qcon.close();
				}
				catch (JMSException e) {}
			}
		}
	}
	
	private void connectToQueue() throws OTXException {
        try {
        	InitialContext ic = getInitialContext();
        	initialize(ic);
        	// The context is closed once both lookups are done.
        	ic.close();
        }
        catch (NamingException e) {
        	throw new OTXException(e.getMessage());
        }
        catch(JMSException e) {
        	throw new OTXException(e.getMessage());
        }
    }
    
    private InitialContext getInitialContext() throws NamingException {
    	String contextFactory = getParameterValue(CONTEXT_FACTORY_NODE);
    	String providerURL = getParameterValue(PROVIDER_URL_NODE);
    	Hashtable env = new Hashtable();
    	// Hashtable rejects null values, so a missing contextFactory or providerURL parameter
    	// fails here with an unchecked NullPointerException, not an OTXException.
    	env.put(Context.INITIAL_CONTEXT_FACTORY, contextFactory);
    	env.put(Context.PROVIDER_URL, providerURL);
    	return new InitialContext(env);
    }
    
    private void initialize(Context ctx)throws NamingException, JMSException {
    	String jmsFactory = getParameterValue(JMS_FACTORY_NODE);
    	String queueName = getParameterValue(QUEUE_NAME_NODE);
    	qconFactory = (QueueConnectionFactory)ctx.lookup(jmsFactory);
    	qcon = qconFactory.createQueueConnection();
    	// The session is not transacted, so send takes effect without a commit; the acknowledge
    	// mode only affects receiving.
    	qsession = qcon.createQueueSession( false, Session.AUTO_ACKNOWLEDGE);
    	queue = (Queue)ctx.lookup(queueName);
    	qsender = qsession.createSender( queue);
    	msg = qsession.createTextMessage();
    	qcon.start();
    }
    
    private void sendToQueue() throws OTXException {
    	try {   		
			msg.setText(getMessage());
			qsender.send(msg);
    	}
    	catch (JMSException e) {
    		throw new OTXException(e.getMessage());
    	}
    }
}
