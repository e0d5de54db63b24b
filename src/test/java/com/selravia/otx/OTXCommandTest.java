package com.selravia.otx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OTXCommandTest implements OTXCommandConstants {

	@Test
	public void aBuiltCommandIsRecognisedAsTheSameTypeWithTheSameFields() {
		// in the order of the command registry, so each index is the command ID
		OTXCommand[] commands = {
			new OTXSignOn(), new OTXSignOff(), new OTXCopyPB(), new OTXCopyEP(),
			new OTXSchdA(), new OTXSchdD(), new OTXSchdI(),
			new OTXTRelA(), new OTXTRelD(), new OTXTRelI(),
			new OTXUserA(), new OTXUserD(), new OTXUserI(),
			new OTXDataFileHeader(), new OTXDataFile(), new OTXDataFileTrailer()
		};
		for (int i = 0; i < commands.length; i++) {
			OTXCommand sent = commands[i];
			sent.setFieldValue(FLD_SNRF, "REF" + i);
			sent.setFieldValue(FLD_INITIATOR, "NODE" + i);
			sent.setFieldValue(FLD_COMPANYNAME, "COMPANY" + i);
			sent.setFieldValue(FLD_SENDER, "SENDER" + i);
			byte[] wire = sent.getCommand();
			// one block, or the whole command where it is longer (USERI and USERA 876, TRELA 372)
			assertEquals(Math.max(OTXCommand.OTX_BLOCK_SIZE, sent.getCommandString().length()), wire.length);

			OTXCommand received = OTXCommand.getInstance(wire);
			assertEquals(sent.getClass(), received.getClass());
			assertEquals(i, received.getCommandID());
			assertEquals(sent.getCommandString(), received.getCommandString());
		}
		assertTrue(new OTXUserI().getCommandString().length() > OTXCommand.OTX_BLOCK_SIZE);
		// the first block of a longer command is recognised without its rest
		byte[] firstBlock = Arrays.copyOf(new OTXUserI().getCommand(), OTXCommand.OTX_BLOCK_SIZE);
		assertEquals(OTXUserI.class, OTXCommand.getInstance(firstBlock).getClass());
	}

	@Test
	public void processorEscapesControlBytesAndSplitsAPairAtTheEndOfABlock() throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] head = {0x00, 0x1f, 0x20, 0x7f, (byte) 0x80, (byte) 0x9f, (byte) 0xa0, ESCAPE_CHAR};
		data.write(head);
		// head takes 13 of the 320 data slots: fill up to the last slot, where an escape pair starts
		for (int i = 13; i < OTXCommand.OTX_BLOCK_SIZE - 3; i++) data.write('x');
		data.write(0x85);
		data.write('y');

		List blocks = new OTXDataFileProcessor().process(new ByteArrayInputStream(data.toByteArray()));

		assertEquals(2, blocks.size());
		byte[] first = ((OTXDataFile) blocks.get(0)).getCommand();
		byte[] second = ((OTXDataFile) blocks.get(1)).getCommand();
		byte[] escaped = {'D', '0', 0x0e, 0x20, 0x0e, 0x3f, 0x20, 0x7f, 0x0e, (byte) 0xa0, 0x0e, (byte) 0xbf,
			(byte) 0xa0, 0x0e, 0x2e, 'x'};
		assertArrayEquals(escaped, Arrays.copyOf(first, escaped.length));
		assertEquals('x', first[OTXCommand.OTX_BLOCK_SIZE - 2]);
		assertEquals(ESCAPE_CHAR, first[OTXCommand.OTX_BLOCK_SIZE - 1]);
		assertArrayEquals(new byte[] {'D', '0', (byte) 0xa5, 'y', 0}, Arrays.copyOf(second, 5));
	}
}
