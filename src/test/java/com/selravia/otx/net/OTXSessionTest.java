/*
 * Runs whole client sessions against a RecordingResponder served on a loopback port. Each hook
 * puts the command it got, or the bytes of a received file, on the shared received queue. next()
 * takes these items in order, so each test checks exactly what its own calls caused. Failure paths
 * use a ServerSocket of their own with a RefusingResponder or a plain OTXResponder. IO errors from
 * those threads go onto the same queue, where they fail the next assertion.
 */
package com.selravia.otx.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.selravia.otx.OTXCommand;
import com.selravia.otx.OTXDataFileHeader;
import com.selravia.otx.OTXResponse;
import com.selravia.otx.OTXSignOn;
import com.selravia.otx.OTXTRelA;
import com.selravia.otx.OTXTRelD;
import com.selravia.otx.OTXTRelI;
import com.selravia.otx.OTXUserA;
import com.selravia.otx.OTXUserD;
import com.selravia.otx.OTXUserI;
import com.selravia.otx.exception.OTXException;
import com.selravia.util.StrUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class OTXSessionTest {
	/**
	 * The EDI number that record() refuses with status 21.
	 */
	private static final String REFUSED = "REFUSED";
	private static int port;
	/* what the responder's hooks saw: commands, and the bytes of each received file */
	static BlockingQueue received = new LinkedBlockingQueue();

	/** Records what its hooks see, and refuses every command for EDI number REFUSED with status 21. */
	public static class RecordingResponder extends OTXResponder {
		public RecordingResponder(Socket socket) throws IOException {
			super(socket);
		}

		protected void processUSERI(OTXCommand command) throws OTXException {
			record(command);
		}

		protected void processUSERA(OTXCommand command) throws OTXException {
			record(command);
		}

		protected void processUSERD(OTXCommand command) throws OTXException {
			record(command);
		}

		protected void processTRELI(OTXCommand command) throws OTXException {
			record(command);
		}

		protected void processTRELA(OTXCommand command) throws OTXException {
			record(command);
		}

		protected void processTRELD(OTXCommand command) throws OTXException {
			record(command);
		}

		/**
		 * Reads the stream to its end and queues the whole file as one byte array, so a test can
		 * compare it with what was sent.
		 */
		protected void processDataFile(String sender, String recipient, String aprf, String snrf, InputStream is)
				throws IOException {
			ByteArrayOutputStream file = new ByteArrayOutputStream();
			for (int b = is.read(); b != -1; b = is.read()) file.write(b);
			received.add(file.toByteArray());
		}

		private void record(OTXCommand command) throws OTXException {
			// Queued before the refusal, so a refused command still reaches the queue and a test
			// must take it off.
			received.add(command);
			// The OTXResponse inside the exception is what the client receives, with status 21.
			if (REFUSED.equals(command.getFieldValue("EDINumber")))
				throw new OTXException(new OTXResponse("0", 21));
		}
	}

	@BeforeClass
	public static void startServer() throws IOException {
		port = Loopback.serve(RecordingResponder.class);
	}

	/**
	 * Waits up to ten seconds and fails with a message instead of returning null when the
	 * responder saw nothing.
	 */
	private static Object next() throws InterruptedException {
		Object result = received.poll(10, TimeUnit.SECONDS);
		if (result == null) fail("the responder saw nothing");
		return result;
	}

	/**
	 * Also checks that the item is a command of the expected class, not a file or an exception.
	 */
	private static OTXCommand next(Class type) throws InterruptedException {
		Object command = next();
		assertEquals(type, command.getClass());
		return (OTXCommand) command;
	}

	@Test
	public void aFileArrivesByteForByte() throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// 0..255 fill the first block's 320 slots exactly (64 control bytes take two each); after
		// 'A', 255..0 end with 0x00, whose escape pair splits across the second and third blocks
		for (int b = 0; b < 256; b++) data.write(b);
		data.write('A');
		for (int b = 255; b >= 0; b--) data.write(b);
		// 'B' follows the byte whose escape pair is split, so the test also checks that data after
		// the split comes through.
		data.write('B');

		OTXInitiator initiator = new OTXInitiator("127.0.0.1", port);
		try {
			initiator.send("SENDER", "PASSWORD", "RECIPIENT", "*BINARY", StrUtil.getUniqueString(),
				"SENDTUN", "RECVTUN", 'B', new ByteArrayInputStream(data.toByteArray()));
		} finally {
			initiator.signOff();
		}
		// Byte-for-byte equality shows the escapes and the pair split across blocks were undone on
		// the server side.
		assertArrayEquals(data.toByteArray(), (byte[]) next());
	}

	@Test
	public void userCommandsReachTheHooksWithTheirFieldsAndAHookStatusReachesTheClient() throws Exception {
		OTXInitiator initiator = new OTXInitiator("127.0.0.1", port);
		try {
			// insertUser is not given UserStatus, yet it arrives as Test.
			initiator.insertUser("EDIUSER01", "SERVICE", "USERTUN", null, "SECRET", "ACME", "1 Main St", "Pat", "5550100");
			OTXCommand command = next(OTXUserI.class);
			assertEquals("EDIUSER01", command.getFieldValue("EDINumber"));
			assertEquals("USERTUN", command.getFieldValue("TUN"));
			assertEquals("Test", command.getFieldValue("UserStatus"));
			assertEquals("ACME", command.getFieldValue("CompanyName"));
			assertEquals("5550100", command.getFieldValue("ContactTel"));
			// fields after the first block
			assertEquals("PH", command.getFieldValue("ADMD"));
			assertEquals("N", command.getFieldValue("AutoGenEERP"));

			initiator.amendUser("EDIUSER01", null, null, null, null, "NEWCO", null, null, null);
			command = next(OTXUserA.class);
			// Given only the EDI number, TUN arrives as its first eight characters, EDIUSER0.
			assertEquals("EDIUSER0", command.getFieldValue("TUN"));
			assertEquals("NEWCO", command.getFieldValue("CompanyName"));
			// what amendUser leaves unset keeps its "*" default, filled to the field's width
			assertEquals(StrUtil.charFilled('*', 12), command.getFieldValue("Service"));
			assertEquals(StrUtil.charFilled('*', 14), command.getFieldValue("InitPasswd"));
			assertEquals(StrUtil.charFilled('*', 20), command.getFieldValue("ContactName"));
			assertEquals(StrUtil.charFilled('*', 6), command.getFieldValue("DivSecGrp2"));

			initiator.deleteUser("EDIUSER01", "USERTUN");
			command = next(OTXUserD.class);
			assertEquals("USERTUN", command.getFieldValue("TUN"));

			try {
				// record() refuses this EDI number, and the client gets an OTXException that
				// carries the responder's status.
				initiator.amendUser(REFUSED, null, "TUN", null, null, null, null, null, null);
				fail("a refused command must throw");
			} catch (OTXException e) {
				assertEquals(21, e.getResponse().getStatusCode());
			}
			// Takes the refused command off the queue so a later test does not receive it.
			next(OTXUserA.class);
		} finally {
			initiator.signOff();
		}
	}

	@Test
	public void tradingPartnerCommandsReachTheHooksWithTheirFields() throws Exception {
		OTXInitiator initiator = new OTXInitiator("127.0.0.1", port);
		try {
			initiator.insertTP("EDIUSER01", "PARTNER", "*BINARY", 'S');
			OTXCommand command = next(OTXTRelI.class);
			assertEquals("PARTNER", command.getFieldValue("KeyPartner"));
			assertEquals("*BINARY", command.getFieldValue("KeyAPRF"));
			assertEquals("S", command.getFieldValue("KeyDir"));

			initiator.amendTP("EDIUSER01", "PARTNER", "*BINARY", 'S', "NEWPARTNER", "*EDI", 'R');
			command = next(OTXTRelA.class);
			assertEquals("S", command.getFieldValue("KeyDir"));
			assertEquals("NEWPARTNER", command.getFieldValue("NewPartner"));
			assertEquals("*EDI", command.getFieldValue("NewAPRF"));
			assertEquals("R", command.getFieldValue("NewDir"));
			// Param10 was not set, so it keeps its default of twenty asterisks.
			assertEquals(StrUtil.charFilled('*', 20), command.getFieldValue("Param10"));

			initiator.deleteTP("EDIUSER01", "NEWPARTNER", "*EDI", 'R');
			command = next(OTXTRelD.class);
			assertEquals("NEWPARTNER", command.getFieldValue("KeyPartner"));
			assertEquals("R", command.getFieldValue("KeyDir"));
		} finally {
			initiator.signOff();
		}
	}

	@Test
	public void theServerEndsASessionWhoseClientLeavesWithoutSigningOff() throws Exception {
		Socket socket = new OTXInitiator("127.0.0.1", port).getSocket();
		try {
			// Sends end of stream without a sign-off.
			socket.shutdownOutput();
			// The five-second timeout turns a server that never closes into a
			// SocketTimeoutException rather than a hang.
			socket.setSoTimeout(5000);
			// the server closes its side instead of answering the end of stream
			assertEquals(-1, socket.getInputStream().read());
		} finally {
			socket.close();
		}
	}

	@Test
	public void theServerEndsASessionWhoseClientLeavesAfterSigningOnToEndEachCommandWithACarriageReturn()
			throws Exception {
		OTXCommand signOn = new OTXSignOn();
		signOn.setFieldValue("ForwardChar", "3");
		Socket socket = new Socket("127.0.0.1", port);
		try {
			// Sends only the first 101 characters of the sign-on, ended by a carriage return,
			// instead of the whole block.
			socket.getOutputStream().write((new String(signOn.getCommand(), 0, 101) + "\r").getBytes());
			socket.shutdownOutput();
			socket.setSoTimeout(5000);
			// the server answers the sign-on with a line ended by a carriage return, then closes its side
			byte[] response = new byte[25];
			new DataInputStream(socket.getInputStream()).readFully(response);
			// 25 bytes: R1, 22 zeros and the carriage return that ForwardChar 3 asks for.
			assertEquals("R1" + StrUtil.charFilled('0', 22) + "\r", new String(response));
			assertEquals(-1, socket.getInputStream().read());
		} finally {
			socket.close();
		}
	}

	/** Refuses every sign-on with status 15. */
	public static class RefusingResponder extends OTXResponder {
		public RefusingResponder(Socket socket) throws IOException {
			super(socket);
		}

		/**
		 * Records the initiator's name before refusing, so the test can check that the hook ran.
		 */
		protected void processSignOn(OTXCommand command) throws OTXException {
			received.add(command.getFieldValue("Initiator"));
			throw new OTXException(new OTXResponse("0", 15));
		}
	}

	@Test
	public void aSignOnRefusedByTheHookFailsTheInitiatorWithItsStatus() throws Exception {
		// A server of its own, bound to loopback, so this responder serves only this connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Loopback.daemon(new Runnable() {
			public void run() {
				try {
					Socket socket = server.accept();
					// Constructing the responder on the accepted socket is enough to answer the
					// sign-on.
					new RefusingResponder(socket);
					socket.close();
				} catch (IOException e) {
					// An IO error goes onto the queue, so the final next() gets it and the
					// assertion fails.
					received.add(e);
				}
			}
		});
		try {
			// The four-argument constructor signs on as STRANGER and must throw with the status
			// the hook chose.
			new OTXInitiator("127.0.0.1", server.getLocalPort(), "STRANGER", "WRONG");
			fail("a refused sign-on must throw");
		} catch (OTXException e) {
			assertEquals(15, e.getResponse().getStatusCode());
		} finally {
			server.close();
		}
		assertEquals("STRANGER", next());
	}

	@Test
	public void aConnectionResetInsteadOfAResponseFailsTheCommand() throws Exception {
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Loopback.daemon(new Runnable() {
			public void run() {
				try {
					Socket socket = server.accept();
					new OTXResponder(socket);
					// the next command arrives, and the connection is reset instead of answered
					socket.getInputStream().read();
					// Linger zero makes close reset the connection instead of ending it normally.
					socket.setSoLinger(true, 0);
					socket.close();
				} catch (IOException e) {
					received.add(e);
				}
			}
		});
		OTXInitiator initiator = new OTXInitiator("127.0.0.1", server.getLocalPort());
		try {
			initiator.deleteUser("EDIUSER01", "USERTUN");
			fail("a command that the server never answered must throw");
		} catch (IOException expected) {
		} finally {
			// signOff still runs after the failed command, before the server socket closes.
			initiator.signOff();
			server.close();
		}
	}

	/** Sends a file header, then a block that is neither data nor trailer. */
	static class BadBlockInitiator extends OTXInitiator {
		BadBlockInitiator() throws Exception {
			super("127.0.0.1", port);
		}

		int sendBadBlock() throws IOException {
			OTXCommand header = new OTXDataFileHeader();
			// The header must be accepted with status 0 before the bad block is sent.
			header.setFieldValue("ServiceRef", "77");
			assertEquals(0, sendCommand(header).getStatusCode());
			// the responder reads two bytes to tell a block's kind
			send("X0".getBytes());
			return waitForResponse().getStatusCode();
		}
	}

	@Test
	public void aBlockThatIsNeitherDataNorTrailerGetsStatus31() throws Exception {
		BadBlockInitiator initiator = new BadBlockInitiator();
		try {
			assertEquals(31, initiator.sendBadBlock());
		} finally {
			initiator.signOff();
		}
	}
}
