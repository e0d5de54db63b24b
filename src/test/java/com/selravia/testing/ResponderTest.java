/*
 * Starts the Responder program through its own main on port 1970. In one session it sends an empty
 * file and then a short one. After each send it waits for mydata.dat to hold exactly that file.
 * The 30-second timeout ends the test if the program never listens or never answers.
 */
package com.selravia.testing;

import static org.junit.Assert.assertTrue;

import com.selravia.otx.net.Loopback;
import com.selravia.otx.net.OTXInitiator;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;

/**
 * The Responder program, run by its own main on port 1970.
 */
public class ResponderTest {

	@Test(timeout = 30000)
	public void responderSavesEachFileItReceivesAnEmptyOneToo() throws Exception {
		Loopback.daemon(new Runnable() {
			public void run() {
				Responder.main(new String[0]);
			}
		});
		Loopback.waitForListener(1970);
		File saved = new File("mydata.dat");
		// Deleted first, so the empty-file wait cannot pass on an old file.
		saved.delete();
		byte[] data = "UNH+1+ORDERS:D:96A:UN'\n".getBytes();
		OTXInitiator initiator = new OTXInitiator("localhost", 1970);
		try {
			initiator.send("SENDER", "PASSWORD", "RECIPIENT", "*BINARY", "EMPTY", "STUN", "RTUN", 'B',
				new ByteArrayInputStream(new byte[0]));
			// Passes only once mydata.dat exists and holds zero bytes.
			assertTrue(Loopback.waitForFile(saved, new byte[0]));
			initiator.send("SENDER", "PASSWORD", "RECIPIENT", "*BINARY", "ORDERS", "STUN", "RTUN", 'B',
				new ByteArrayInputStream(data));
			// The second file replaces the first in the same saved file.
			assertTrue(Loopback.waitForFile(saved, data));
		} finally {
			initiator.signOff();
		}
	}
}
