/*
 * Tests the client programs against MyTest, which startMyTest runs through its own main in a
 * daemon thread on port 1970. It writes 1000 bytes to target/programs.dat. Each test sends that
 * file with a different client and waits for mydata.dat to hold exactly those bytes. @Before
 * deletes mydata.dat, so no test can pass on a file left by another.
 */
package com.selravia.testing;

import static org.junit.Assert.assertTrue;

import com.selravia.otx.net.Loopback;
import com.selravia.otx.net.OTXInitiator;
import com.selravia.util.StrUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.WriterAppender;
import org.apache.log4j.SimpleLayout;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client programs against the MyTest program, run by its own main on port 1970.
 */
public class ProgramsTest {
	private static final File SAVED = new File("mydata.dat");
	private static File file;
	private static byte[] data;

	@BeforeClass
	public static void startMyTest() throws Exception {
		Loopback.daemon(new Runnable() {
			public void run() {
				MyTest.main(new String[0]);
			}
		});
		// Waits until MyTest listens, so the first test cannot connect too early.
		Loopback.waitForListener(1970);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// write keeps the low eight bits of i * 7, and 7 is odd, so each run of 256 bytes holds
		// every byte value, control bytes included.
		for (int i = 0; i < 1000; i++) bytes.write(i * 7);
		data = bytes.toByteArray();
		file = new File("target/programs.dat");
		FileOutputStream os = new FileOutputStream(file);
		os.write(data);
		os.close();
	}

	@Before
	public void removeSavedFile() {
		SAVED.delete();
	}

	@Test
	public void myTestSavesTheFileItReceives() throws Exception {
		OTXInitiator initiator = new OTXInitiator("localhost", 1970);
		try {
			initiator.send("SENDER", "PASSWORD", "RECIPIENT", "*BINARY", StrUtil.getUniqueString(),
				"SENDTUN", "RECVTUN", 'B', file);
		} finally {
			initiator.signOff();
		}
		assertTrue(Loopback.waitForFile(SAVED, data));
	}

	@Test
	public void senderSendsItsFileToTheConfiguredServer() throws Exception {
		// Sender takes the host and port from these properties rather than from its arguments.
		System.setProperty("gxs.otx.host", "localhost");
		System.setProperty("gxs.otx.port", "1970");
		Sender.main(new String[] {file.getPath()});
		assertTrue(Loopback.waitForFile(SAVED, data));
	}

	@Test
	public void otxTesterRunsEveryStepAndSendsTheFile() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures the tester's log, where "Time end" shows it ran to its last step.
		OTXTester.logger.addAppender(new WriterAppender(new SimpleLayout(), log));
		new OTXTester().test(new String[] {"localhost", "1970", file.getPath()});
		assertTrue(log.toString(), log.toString().contains("Time end"));
		assertTrue(Loopback.waitForFile(SAVED, data));
	}
}
