/*
 * Tests the actions that OTXActionFactory picks from the settings file named by the system
 * property gxs.otx.setting. startServer points that property at otx-test.xml and then starts a
 * plain OTXResponder on a free loopback port. Tests then drive it through OTXInitiator and check
 * what the chosen action did. RecordingAction puts itself on the shared done queue, CopyAction
 * leaves a copied file, and FileQueueAction posts a JMS message. A test that changes the settings
 * property sets it back in finally, because every other test expects otx-test.xml.
 */
package com.selravia.otx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selravia.otx.OTXCommand;
import com.selravia.otx.OTXCopyPB;
import com.selravia.otx.exception.OTXException;
import com.selravia.otx.net.Loopback;
import com.selravia.otx.net.OTXInitiator;
import com.selravia.otx.net.OTXResponder;
import com.selravia.util.StrUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerRegistry;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actions as otx-test.xml names them, run by a plain OTXResponder.
 */
public class OTXActionTest {
	/**
	 * The name of the system property that holds the settings file name; the factory reads it on
	 * each lookup, not only when it is created.
	 */
	private static final String SETTINGS = "gxs.otx.setting";
	private static int port;
	/**
	 * Static, because the factory creates the action instances and the test never holds them;
	 * tests poll it with a timeout to read back the action that ran.
	 */
	static BlockingQueue done = new LinkedBlockingQueue();

	/**
	 * Has no side effect but adding itself to done, so a test can read back the sender and
	 * parameters the factory gave it.
	 */
	public static class RecordingAction extends OTXAction {
		public RecordingAction(String sender, String recepient, String documentType, Map parameters, File file) {
			super(sender, recepient, documentType, parameters, file);
		}

		public void doAction() {
			done.add(this);
		}
	}

	/** Copies the received file to the path in its param "target". */
	public static class CopyAction extends OTXExecuteAction {
		public CopyAction(String sender, String recepient, String documentType, Map parameters, File file) {
			super(sender, recepient, documentType, parameters, file);
		}

		/**
		 * Builds a shell copy from the received file to the param target; with target/copied.dat
		 * that is the file aReceivedFileRunsTheCommandActionThatMatchesIt waits for.
		 */
		protected String getCommand() {
			return "cp " + getFile().getPath() + " " + getParameterValue("target");
		}
	}

	/** Posts the received file's text. */
	public static class FileQueueAction extends OTXQueueAction {
		public FileQueueAction(String sender, String recepient, String documentType, Map parameters, File file) {
			super(sender, recepient, documentType, parameters, file);
		}

		/**
		 * The whole file text becomes the message body, so sending "hello queue" must arrive as
		 * exactly that text.
		 */
		protected String getMessage() {
			return getFileContentAsString();
		}
	}

	/**
	 * Reaches the protected sendCommand, so one prebuilt command can be sent and its status code
	 * read; it connects to port, so startServer must have run first.
	 */
	static class CommandInitiator extends OTXInitiator {
		CommandInitiator() throws Exception {
			super("127.0.0.1", port);
		}

		int status(OTXCommand command) throws IOException {
			return sendCommand(command).getStatusCode();
		}
	}

	@BeforeClass
	public static void startServer() throws IOException {
		// Set before the server starts, so every session it serves reads otx-test.xml.
		System.setProperty(SETTINGS, "otx-test.xml");
		port = Loopback.serve(OTXResponder.class);
	}

	/**
	 * Runs one whole session: a fresh SNRF from getUniqueString keeps repeated sends distinct, and
	 * signOff runs even when the send throws.
	 */
	private static void send(String sender, String recipient, byte[] data) throws Exception {
		OTXInitiator initiator = new OTXInitiator("127.0.0.1", port);
		try {
			initiator.send(sender, "PASSWORD", recipient, "ORDERS", StrUtil.getUniqueString(),
				"SENDTUN", "RECVTUN", 'B', new ByteArrayInputStream(data));
		} finally {
			initiator.signOff();
		}
	}

	@Test
	public void theFactoryMatchesCommandsExactEntriesAndWildcards() throws Exception {
		OTXActionFactory factory = OTXActionFactory.newInstance();
		// A command entry matches on the command name alone, whatever the sender, recipient or
		// type.
		assertTrue(factory.getAction("copypb", "ANYONE", "ANYBODY", "ORDERS", null) instanceof RecordingAction);
		// the exact entry wins over the wildcard entry that stands before it
		assertTrue(factory.getAction(null, "EXACT", "PARTNER", "INVOIC", null) instanceof RecordingAction);
		// EXACT, PARTNER and ORDERS have no exact entry, so the wildcard entry answers and yields
		// a CopyAction.
		OTXAction wildcard = factory.getAction(null, "EXACT", "PARTNER", "ORDERS", null);
		assertTrue(wildcard instanceof CopyAction);
		// No entry for this recipient gives null rather than an exception.
		assertNull(factory.getAction(null, "EXACT", "NOBODY", "INVOIC", null));

		// the unnamed param's key holds "blank": the command line gets its value alone
		assertTrue(wildcard.getParameters().keySet().toString().contains("blank"));
		// A named param appears as "name value ", the bare one as "bare ", and the "blank" key
		// adds only its value.
		String parameters = ((CopyAction) wildcard).getCommandParameters();
		assertTrue(parameters, parameters.contains("target target/copied.dat "));
		assertTrue(parameters, parameters.contains("bare "));
		assertFalse(parameters, parameters.contains("blank"));

		// jndi.properties is not XML; the factory was created before this change, so the throw
		// shows the settings are read again on each getAction.
		System.setProperty(SETTINGS, "jndi.properties");
		try {
			factory.getAction(null, "EXACT", "PARTNER", "ORDERS", null);
			fail("a settings file that is not XML must throw");
		} catch (OTXException expected) {
		} finally {
			System.setProperty(SETTINGS, "otx-test.xml");
		}
	}

	@Test
	public void aCopyPBRunsTheCopypbActionWithTheCommandFields() throws Exception {
		OTXCommand command = new OTXCopyPB();
		command.setFieldValue("Sender", "MAILBOX1");
		command.setFieldValue("Recipient", "MAILBOX2");
		command.setFieldValue("APRF", "*BINARY");
		command.setFieldValue("FileSize", "123");
		CommandInitiator initiator = new CommandInitiator();
		try {
			// Status 0 is the accepted answer to the COPYPB.
			assertEquals(0, initiator.status(command));
		} finally {
			initiator.signOff();
		}
		// The action may finish after the response has returned, so this waits up to ten seconds
		// for it.
		OTXAction action = (OTXAction) done.poll(10, TimeUnit.SECONDS);
		assertEquals("MAILBOX1", action.getSender());
		assertEquals("COPYPB", action.getParameterValue("Command"));
		assertEquals("MAILBOX2", action.getParameterValue("Recipient"));
		assertEquals("*BINARY", action.getParameterValue("APRF"));
		// The FileSize field comes back zero-padded on the left to its eight-character width, so
		// 123 becomes 00000123.
		assertEquals("00000123", action.getParameterValue("FileSize"));
	}

	@Test
	public void aReceivedFileRunsTheCommandActionThatMatchesIt() throws Exception {
		File copied = new File("target/copied.dat");
		// Deleted first, so the wait below cannot pass on a copy left by an earlier run.
		copied.delete();
		byte[] data = "UNB+UNOA:1+ANYONE+PARTNER'\r\n".getBytes();
		// ANYONE to PARTNER with type ORDERS falls under the wildcard entry that gives CopyAction.
		send("ANYONE", "PARTNER", data);
		assertTrue(Loopback.waitForFile(copied, data));
	}

	/**
	 * 1 MiB of output is more than an OS pipe buffer holds; the 30-second timeout fails the test
	 * if doAction does not return while cat writes it.
	 */
	@Test(timeout = 30000)
	public void aCommandThatWritesMoreThanAPipeHoldsEnds() throws Exception {
		File big = File.createTempFile("_otx", ".txt");
		big.deleteOnExit();
		Files.write(big.toPath(), new byte[1 << 20]);
		// Only the file is used, so sender, recipient, type and parameters can all be null.
		new OTXExecuteAction(null, null, null, null, big) {
			protected String getCommand() {
				return "cat " + getFile().getPath();
			}
		}.doAction();
	}

	@Test
	public void aReceivedFileRunsTheQueueActionThatMatchesIt() throws Exception {
		// connecting first starts the embedded broker and keeps it up for the action's connection
		Connection connection = new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false").createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(session.createQueue("otx.files"));
			// QUEUER to ANYBODY matches the FileQueueAction entry, which posts to otx.files.
			send("QUEUER", "ANYBODY", "hello queue".getBytes());
			// Waits up to ten seconds; the message comes from the action on the server side.
			TextMessage message = (TextMessage) consumer.receive(10000);
			assertEquals("hello queue", message.getText());
			// the action's connection is closed once the message is sent; the test's stays
			Broker broker = BrokerRegistry.getInstance().lookup("localhost").getBroker();
			// Waits up to ten seconds in 100 ms steps until the action's client has gone and only
			// this test's connection remains.
			for (int i = 0; i < 100 && broker.getClients().length > 1; i++) Thread.sleep(100);
			assertEquals(1, broker.getClients().length);
		} finally {
			connection.close();
		}
	}
}
