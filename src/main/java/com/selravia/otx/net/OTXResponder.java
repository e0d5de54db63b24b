/*
 * Runs the server side of one OTX session over a socket, from sign-on to sign-off. The constructor
 * blocks until it has read the fixed-width sign-on record and answered it. The record sets the
 * framing fields used by every later read and reply: block size, pad character, padding mode and
 * forward character. processCommands then loops, reading one command at a time and dispatching on
 * its id to protected hooks that subclasses override, and sends a reply built from a service
 * reference and status code until E1 arrives. An H command switches to data transfer: blocks are
 * decoded into a temporary file until a trailer arrives, then the file goes to processDataFile and
 * to an action from OTXActionFactory.
 */
package com.selravia.otx.net;

import com.selravia.otx.OTXCommand;
import com.selravia.otx.OTXDataFileTrailer;
import com.selravia.otx.OTXResponse;
import com.selravia.otx.OTXSignOn;
import com.selravia.otx.action.OTXAction;
import com.selravia.otx.action.OTXActionFactory;
import com.selravia.otx.exception.OTXException;
import com.selravia.util.StrUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * This class Implements the server side OTX protocol.It processes the commands
 * coming from the client and sends back the responses.
 */

public class OTXResponder extends OTXSession {

	private static Category logger = Category.getInstance(OTXResponder.class);

	private String initiator = null;

	private String password = null;

	/**
	 * Starts at OTXCommand.OTX_BLOCK_SIZE and is replaced by the sign-on's 4-digit field only when
	 * that field parses as an integer. In fixed-block mode it is the length of each command read
	 * and the length that replies are padded to.
	 */
	private int blockSize = OTXCommand.OTX_BLOCK_SIZE; /* blocking factor given by initiator */

	private String connProduct = null;

	private String connVersion = null;

	private char connType = '1';

	private String connDetails = null;

	/**
	 * Only 'A' makes waitForSignOn consume the bytes of the sign-on block beyond its 101
	 * characters.
	 */
	private char blockPadding = 'A'; // fix blocking factor

	/**
	 * Holds the first byte of the sign-on pad field; replies are filled with it up to blockSize.
	 */
	private int padCharacter = 0x00;

	/**
	 * '1' or '3' makes incoming records end at FORWARD_CHAR, and '2' or '3' makes outgoing replies
	 * end with it. Any other value uses fixed-length blocks in that direction.
	 */
	private char forwardCharacter = '0'; // no forwarding

	/**
	 * True only when the sign-on field is exactly 'Y'.
	 */
	private boolean postboxReqd = false;

	private char binaryShiftSetting = 'Y';

	/* the signon command received from the client */
	private OTXCommand signOnCommand = null;

	/**
	 * Construction includes the whole sign-on exchange, so an instance is only returned after the
	 * sign-on reply has been sent or the socket has been closed on a bad prefix.
	 */
	public OTXResponder(Socket socket) throws IOException {
		super();
		setSocket(socket);
		waitForSignOn();
	}

	/**
	 * Each command gets a default reply carrying its service reference and status 0. A hook
	 * changes the reply only by throwing an OTXException that carries a response; an exception
	 * without one still yields status 0. Command ids not listed in the switch also get the default
	 * reply.
	 */
	public void processCommands() throws IOException {
		boolean exit = false;
		// now keep on receiving commands from client and responding
		do {
			OTXCommand command = retrieveCommand();
			// Bytes that don't yield a command are still answered, with reference "0" and status
			// 0, and the loop goes on.
			if (command == null) {
				sendResponse("0", 0);
				continue;
			}
			int commandID = command.getCommandID();
			String serviceRef = command.getFieldValue("ServiceRef");
			// A blank reference becomes "0", which sendResponse then pads to 18 characters.
			if (serviceRef == null || serviceRef.trim().length() == 0)
				serviceRef = "0";
			OTXResponse response = new OTXResponse(serviceRef, 0);
			switch (commandID) {
			case OTXCommand.COPYPB_CMD:
				try {
					processCOPYPB(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.COPYEP_CMD:
				try {
					processCOPYEP(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.SCHDA_CMD:
				try {
					processSCHDA(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.SCHDD_CMD:
				try {
					processSCHDD(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.SCHDI_CMD:
				try {
					processSCHDI(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.TRELA_CMD:
				try {
					processTRELA(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.TRELD_CMD:
				try {
					processTRELD(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.TRELI_CMD:
				try {
					processTRELI(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			// Sign-off closes the connection, sends no reply and ends the loop.
			case OTXCommand.E1_CMD:
				// sign off
				closeConnection();
				exit = true;
				response = null;
				break;
			case OTXCommand.USERA_CMD:
				try {
					processUSERA(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.USERD_CMD:
				try {
					processUSERD(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			case OTXCommand.USERI_CMD:
				try {
					processUSERI(command);
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			// processDataTransfer sends its own replies, so on success nothing more is sent. On a
			// failure that carries a response, such as status 31 for a bad block, that response is
			// sent.
			case OTXCommand.H_CMD:
				try {
					processDataTransfer(command);
					response = null;
				} catch (OTXException otxex) {
					OTXResponse r = otxex.getResponse();
					if (r != null)
						response = r;
				}
				break;
			}
			// if there is nothing to be sent to client, don't send
			// response
			if (response != null)
				sendResponse(response);

		} while (!exit);
	}

	/**
	 * This method should be overriden to handle the signon command sent by
	 * client.
	 * 
	 * @param command
	 *            the signon command
	 */

	protected void processSignOn(OTXCommand command) throws OTXException {
		// The default accepts every sign-on. A subclass rejects one by throwing an OTXException
		// whose response gives the reference and status that waitForSignOn sends back.
		return;
	}

	/**
	 * Looks up an action keyed by "copypb", sender, recipient and APRF, and passes it every
	 * command field by name. When the factory returns null nothing runs, and the caller replies
	 * with status 0.
	 */
	protected void processCOPYPB(OTXCommand command) throws OTXException {
		String sender = command.getFieldValue("Sender");
		String recepient = command.getFieldValue("Recipient");
		String aprf = command.getFieldValue("APRF");

		OTXAction action = getAction("copypb", sender, recepient, aprf, null);
		HashMap params = new HashMap();

		params.put("Directive", command.getFieldValue("Directive"));
		params.put("LogRef", command.getFieldValue("LogRef"));
		params.put("Command", command.getFieldValue("Command"));
		params.put("Version", command.getFieldValue("Version"));

		params.put("EventType", command.getFieldValue("EventType"));
		params.put("Sender", command.getFieldValue("Sender"));
		params.put("Recipient", command.getFieldValue("Recipient"));
		params.put("SNRF", command.getFieldValue("SNRF"));

		params.put("APRF", command.getFieldValue("APRF"));
		params.put("Status", command.getFieldValue("Status"));
		params.put("Date", command.getFieldValue("Date"));
		params.put("Time", command.getFieldValue("Time"));

		params.put("FileSize", command.getFieldValue("FileSize"));
		params.put("Connection", command.getFieldValue("Connection"));
		params.put("ServiceRef", command.getFieldValue("ServiceRef"));
		params.put("ErrorText", command.getFieldValue("ErrorText"));

		params.put("ViaAgent", command.getFieldValue("ViaAgent"));
		params.put("RetainDays", command.getFieldValue("RetainDays"));
		params.put("(unused)", command.getFieldValue("(unused)"));
		params.put("Additional", command.getFieldValue("Additional"));

		params.put("AddlRef", command.getFieldValue("AddlRef"));
		params.put("AddlDate", command.getFieldValue("AddlDate"));
		params.put("AddlTime", command.getFieldValue("AddlTime"));
		params.put("AddlRecip", command.getFieldValue("AddlRecip"));

		params.put("AddlSqual", command.getFieldValue("AddlSqual"));
		params.put("AddlRqual", command.getFieldValue("AddlRqual"));

		if (action != null) {
			action.setParameters(params);
			action.doAction();
		}
	}

	protected void processCOPYEP(OTXCommand command) throws OTXException {
		// Like the other empty hooks, this does nothing, so the command is answered with its
		// reference and status 0.
		return;
	}

	protected void processSCHDA(OTXCommand command) throws OTXException {
		return;
	}

	protected void processSCHDD(OTXCommand command) throws OTXException {
		return;
	}

	protected void processSCHDI(OTXCommand command) throws OTXException {
		return;
	}

	protected void processTRELA(OTXCommand command) throws OTXException {
		return;
	}

	protected void processTRELD(OTXCommand command) throws OTXException {
		return;
	}

	protected void processTRELI(OTXCommand command) throws OTXException {
		return;
	}

	protected void processUSERA(OTXCommand command) throws OTXException {
		return;
	}

	protected void processUSERD(OTXCommand command) throws OTXException {
		return;
	}

	protected void processUSERI(OTXCommand command) throws OTXException {
		return;
	}

	protected void processDataFile(String sender, String recipient, String aprf, String snrf, InputStream is)
			throws OTXException, IOException {
		// Receives the decoded file contents. The caller closes the stream after this returns and
		// then deletes the file, so the data must be consumed within this call.
		return;
	}

	/**
	 * This method reads the client signon command and responds to it back.
	 */
	private void waitForSignOn() throws IOException {
		// Layout after the 5-character prefix and one skipped character: initiator 6–40, password
		// 41–54, block size 55–58, product 59–70, version 71–74, type 75, details 76–95, padding
		// 96, pad 97, forward 98, postbox 99, binary shift 100. These add up to signOnLength 101.
		String signOnStr = "INS02";
		int signOnLength = 101;
		StringBuffer directive = new StringBuffer();
		byte[] buf = read(signOnStr.length());
		String receiveStr = new String(buf);
		// On a wrong prefix the socket is closed and no reply is sent; every sign-on field keeps
		// its default.
		if (!receiveStr.equals(signOnStr)) {
			try {
				getSocket().close();
			} catch (IOException e) {
			}
			return;
		}
		directive.append(receiveStr);
		buf = read(signOnLength - signOnStr.length()); /* this is the signon command */
		directive.append(new String(buf));
		// The +1 steps over the one character that follows the prefix.
		int offset = signOnStr.length() + 1;
		int len = 35;
		initiator = directive.substring(offset, offset + len).trim();
		offset += len;
		len = 14;
		password = directive.substring(offset, offset + len).trim();
		offset += len;
		len = 4;
		try {
			// A non-numeric value keeps the default block size.
			blockSize = Integer.parseInt(directive.substring(offset, offset + len).trim());
		} catch (NumberFormatException e) {
		}
		offset += len;
		len = 12;
		connProduct = directive.substring(offset, offset + len).trim();
		offset += len;
		len = 4;
		connVersion = directive.substring(offset, offset + len).trim();
		offset += len;
		len = 1;
		connType = directive.substring(offset, offset + len).charAt(0);
		offset += len;
		len = 20;
		connDetails = directive.substring(offset, offset + len).trim();
		offset += len;
		len = 1;
		blockPadding = directive.substring(offset, offset + len).charAt(0);
		offset += len;
		len = 1;
		// The pad value is the first byte of the character in the platform's default encoding.
		padCharacter = directive.substring(offset, offset + len).getBytes()[0];
		offset += len;
		len = 1;
		forwardCharacter = directive.substring(offset, offset + len).charAt(0);
		offset += len;
		len = 1;
		postboxReqd = directive.substring(offset, offset + len).charAt(0) == 'Y';
		offset += len;
		len = 1;
		binaryShiftSetting = directive.substring(offset, offset + len).charAt(0);

		// read further so that there is nothing left in the input stream
		if (forwardCharacter == '1' || forwardCharacter == '3') {
			buf = readTillForwardChar();
			directive.append(new String(buf));
		} else {
			if (blockPadding == 'A' && blockSize > signOnLength) {
				int leftOver = blockSize - signOnLength;
				buf = read(leftOver);
				directive.append(new String(buf));
			}
		}

		// The sign-on object is built from the whole record, including any trailing bytes read
		// above.
		signOnCommand = new OTXSignOn(directive.toString().getBytes());
		String serviceRef = "0";
		int statusCode = 0;
		try {
			processSignOn(signOnCommand);
		} catch (OTXException otxex) {
			OTXResponse response = otxex.getResponse();
			if (response != null) {
				serviceRef = response.getServiceReference();
				statusCode = response.getStatusCode();
			}
		}
		// Unless processSignOn supplied a response, the reply is reference "0" with status 0.
		sendResponse(serviceRef, statusCode);
	}

	/**
	 * Reads one byte at a time straight from the socket stream and keeps FORWARD_CHAR in the
	 * result. End of stream after some data returns what was read; end of stream before any byte
	 * throws EOFException.
	 */
	private byte[] readTillForwardChar() throws IOException {
		InputStream is = getSocket().getInputStream();
		StringBuffer strBuf = new StringBuffer();
		do {
			int ch = is.read();
			if (ch == -1) {
				// the other side has gone before any character arrived: the session is over
				if (strBuf.length() == 0)
					throw new EOFException("end of stream");
				break;
			}
			strBuf.append((char) ch);
			// stop at carriage return
			if (ch == FORWARD_CHAR)
				break;
		} while (true);
		return strBuf.toString().getBytes();
	}

	/**
	 * This method sends the response back to the client.
	 * 
	 * @param serviceRef
	 *            service reference id to be sent in the response
	 * @param statusCode
	 *            status code to be sent in the response
	 */
	private void sendResponse(String serviceRef, int statusCode) throws IOException {
		// The reply is 'R', '1', the reference padded by StrUtil.padR with '0' to 18, and the
		// status padded to 4. When these hit their widths the body is 24 characters, and a block
		// size of 128 then adds 104 pad characters. A block size of 24 or less adds none.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append('R');
		strBuf.append('1');
		strBuf.append(StrUtil.padR(serviceRef, '0', 18));
		strBuf.append(StrUtil.padR(String.valueOf(statusCode), '0', 4));
		if (forwardCharacter == '3' || forwardCharacter == '2')
			strBuf.append((char) FORWARD_CHAR);
		else {
			while (strBuf.length() < blockSize)
				strBuf.append((char) padCharacter);

		}
		byte[] responseBuf = strBuf.toString().getBytes();
		send(responseBuf);
	}

	private void sendResponse(OTXResponse response) throws IOException {
		sendResponse(response.getServiceReference(), response.getStatusCode());
	}

	/**
	 * In forwarding modes a command ends at FORWARD_CHAR. In block mode one block is read, and if
	 * the parsed command's string is longer than the block, the remainder is read and the values
	 * are reset. For example, with a block of 128 and a command of 180, 52 more bytes are read.
	 */
	private OTXCommand retrieveCommand() throws IOException {
		byte[] commandBuf = null;
		if (forwardCharacter == '3' || forwardCharacter == '1') {
			commandBuf = readTillForwardChar();
		} else {
			commandBuf = read(blockSize);
			OTXCommand command = OTXCommand.getInstance(commandBuf);
			// a registered command longer than the block goes on in the next bytes
			int commandLength = (command == null) ? 0 : command.getCommandString().length();
			if (commandLength > commandBuf.length) {
				String commandStr = new String(commandBuf) + new String(read(commandLength - commandBuf.length));
				command.setValues(commandStr.getBytes());
			}
			return command;
		}
		return OTXCommand.getInstance(commandBuf);
	}

	/*
	 * Handles the processing of data files.
	 */

	private void processDataTransfer(OTXCommand command) throws OTXException, IOException {
		// this flags indicates whether a checksum has been computed for
		// the data or not.
		boolean checkSumFlag = command.getFieldValue("ChecksumFlag").charAt(0) == 'Y';
		// The H command is acknowledged first. After that, every record starts with two bytes: 'T'
		// for the trailer, or 'D' with a size digit for data.
		char fileType = command.getFieldValue("FileType").charAt(0);
		String sender = command.getFieldValue("Sender");
		String recepient = command.getFieldValue("Recipient");
		String snrf = command.getFieldValue("SNRF");
		String aprf = command.getFieldValue("APRF");
		String serviceRef = command.getFieldValue("ServiceRef");
		/* first send back a reponse */
		int blockLength = blockSize;
		sendResponse(serviceRef, 0);
		/* create a temporary file for writing the data sent from client */
		File tempFile = File.createTempFile("_otx", "tmv");
		OutputStream os = new FileOutputStream(tempFile);
		boolean shiftInNext = false;
		long fileLength = 0;
		try {
			boolean exit = false;
			// loop till the the trailer is received.
			do {
				// The first of these two bytes decides whether the record is data, the trailer or
				// an error.
				byte[] buf = read(2);
				if (buf[0] == 'T') {
					/* trailer received */
					StringBuffer strBuf = new StringBuffer();
					strBuf.append(new String(buf));
					if (forwardCharacter == '3' || forwardCharacter == '1') {
						buf = readTillForwardChar();
					} else {
						// In block mode the trailer fills the remainder of one blockSize block.
						buf = read(blockSize - 2);
					}
					strBuf.append(new String(buf));

					OTXCommand trailerCmd = new OTXDataFileTrailer(strBuf.toString().getBytes());

					// The trailer is acknowledged with its own reference and status 0 before the
					// file is handed on.
					String trailerServiceRef = trailerCmd.getFieldValue("ServiceRef");
					/* send the response for the data trailer received */
					sendResponse(trailerServiceRef, 0);
					try {
						// The output is closed so the file is complete before it is reopened for
						// reading.
						os.close();
					} catch (Exception e) {
					}
					exit = true;
					InputStream is = new FileInputStream(tempFile);
					try {
						// Exceptions from processDataFile propagate, skip the action, and still
						// reach the finally block that deletes the file.
						processDataFile(sender, recepient, aprf, snrf, is);
					} finally {
						try {
							is.close();
						} catch (Throwable t) {
						}
					}

				} else {
					// Digits 1 to 5 give blocks of 80, 128, 256, 512 and 1024 bytes. Any other
					// digit keeps the previous length, which starts at blockSize; "D3", for
					// example, reads 254 more bytes.
					if (buf[0] == 'D') {
						char c = (char) buf[1];
						switch (c) {
						case '1':
							blockLength = 80;
							break;
						case '2':
							blockLength = 128;
							break;
						case '3':
							blockLength = 256;
							break;
						case '4':
							blockLength = 512;
							break;
						case '5':
							blockLength = 1024;
							break;
						}
						/* read the rest of the block */
						if (forwardCharacter == '3' || forwardCharacter == '1') {
							buf = readTillForwardChar();
						} else {
							buf = read(blockLength - 2);
						}
						// ESCAPE_CHAR followed by a byte writes that byte minus TRANSPOSED_CHAR.
						// Bytes for which isControl is true are dropped, and all other bytes are
						// written as they are.
						int i = 0;
						while (i < buf.length) {
							// An escape that ended the previous record carries over to here; the
							// first byte of this record is decoded with SHIFTOUT_VAL.
							if (shiftInNext) {
								shiftInNext = false;
								int cx = buf[i++] - SHIFTOUT_VAL;
								os.write(cx);
								fileLength++;
							} else {
								int ch = buf[i++];
								if (ch == ESCAPE_CHAR) { /* this is shift out */
									if (i < buf.length) {
										int cx = buf[i++] - TRANSPOSED_CHAR;
										os.write(cx);
										fileLength++;
									} else
										shiftInNext = true;
								} else if (isControl(ch)) {
									// control characters are dropped
								} else {
									os.write(ch);
									fileLength++;
								}
							}
						} // while (i < buf.length)-loop

					} else {
						/* illegal case */
						OTXResponse r = new OTXResponse(serviceRef, 31);
						// Any record that starts with neither 'T' nor 'D' aborts the transfer with
						// status 31; the finally block still closes and deletes the temporary
						// file.
						throw new OTXException(r);
					}
				}
			} while (!exit);
			/* now prepare the command for data transfer */
			OTXAction action = getAction(null, sender, recepient, aprf, tempFile);
			HashMap params = new HashMap();
			params.put("Directive", command.getFieldValue("Directive"));
			params.put("Version", command.getFieldValue("Version"));
			params.put("ChecksumFlag", command.getFieldValue("ChecksumFlag"));
			params.put("FileType", command.getFieldValue("FileType"));
			params.put("Sender", command.getFieldValue("Sender"));
			params.put("Recipient", command.getFieldValue("Recipient"));
			params.put("SNRF", command.getFieldValue("SNRF"));
			params.put("APRF", command.getFieldValue("APRF"));
			params.put("Password", command.getFieldValue("Password"));
			params.put("ServiceRef", command.getFieldValue("ServiceRef"));
			params.put("FileSize", command.getFieldValue("FileSize"));
			params.put("Date", command.getFieldValue("Date"));
			params.put("Time", command.getFieldValue("Time"));
			params.put("SenderTUN", command.getFieldValue("SenderTUN"));
			params.put("RecverTUN", command.getFieldValue("RecverTUN"));
			params.put("SenderLoc", command.getFieldValue("SenderLoc"));
			params.put("RecverLoc", command.getFieldValue("RecverLoc"));
			params.put("DataType", command.getFieldValue("DataType"));
			params.put("(unused)", command.getFieldValue("(unused)"));
			params.put("Additional", command.getFieldValue("Additional"));
			params.put("AddlRef", command.getFieldValue("AddlRef"));
			params.put("AddlDate", command.getFieldValue("AddlDate"));
			params.put("AddlTime", command.getFieldValue("AddlTime"));
			params.put("AddlSqual", command.getFieldValue("AddlSqual"));
			params.put("AddlRqual", command.getFieldValue("AddlRqual"));
			params.put("BillingDetails", command.getFieldValue("BillingDetails"));
			if (action != null) {
				action.setParameters(params);
				action.doAction();
			}
		} // try-block
		finally {
			try {
				os.close();
			} catch (IOException e) {
			}
			// The temporary file is removed on every path out of the method, after success or
			// failure alike.
			tempFile.delete();
		}
	}

	/**
	 * Returns the bytes with escape and control bytes removed, without decoding the byte that
	 * follows an escape. Each kept byte is appended as a char and re-encoded with the platform's
	 * default encoding.
	 */
	private byte[] shiftOut(byte[] b) {
		StringBuffer strBuf = new StringBuffer();
		int i = 0;
		while (i < b.length) {
			int ch = b[i++];
			if (ch == ESCAPE_CHAR)
				continue;
			if (isControl(ch))
				continue;
			strBuf.append((char) ch);
		}
		return strBuf.toString().getBytes();
	}

	private OTXAction getAction(String command, String sender, String recepient, String documentType, File file)
			throws OTXException {
		// A new factory is created on each call. A null result is allowed, and callers then skip
		// the action.
		OTXActionFactory factory = OTXActionFactory.newInstance();
		return factory.getAction(command, sender, recepient, documentType, file);
	}
}
