package com.selravia.otx.net;

import com.selravia.otx.OTXCommand;
import com.selravia.otx.OTXDataFileHeader;
import com.selravia.otx.OTXDataFileTrailer;
import com.selravia.otx.OTXResponse;
import com.selravia.otx.OTXTRelA;
import com.selravia.otx.OTXTRelD;
import com.selravia.otx.OTXTRelI;
import com.selravia.otx.OTXUserA;
import com.selravia.otx.OTXUserD;
import com.selravia.otx.OTXUserI;
import com.selravia.otx.exception.OTXException;
import com.selravia.util.StrUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Category;

/**
 * Client side of an OTX session. It signs on in the constructor, then sends files, user commands
 * and trading relationship commands. Any non-zero status code becomes an OTXException carrying the
 * server response.
 */
public class OTXInitiator extends OTXSession {
	private static Category logger = Category.getInstance(OTXInitiator.class);
	private final static String defaultNodeID = "EMROTX";
	private final static String defaultPassword = "EMROTX";
	/**
	 * Alternate constructor to create new OTServerSession class
	 * 
	 * @param host	Name of host server for OTX service
	 * @param port	Port assigned to OTX service
	 * 
	 * @param nodeID    NodeID for signon
	 * @param passwd	Password for signon
	 * 
	 */
	public OTXInitiator(String host, int port, String nodeID, String passwd) 
		throws UnknownHostException, IOException, OTXException  {
		setNodeID(nodeID);
		setPassword(passwd);
		openSocket(host, port);
		OTXResponse response;
		try {
			response = sendCommand(getSignOnCommand());
		} catch (IOException e) {
			closeConnection();
			throw e;
		}
		// A non-zero status means the sign-on failed. The socket is closed before throwing, so a
		// failed constructor leaves no open connection.
		if(response.getStatusCode() != 0){
			closeConnection();
			throw new OTXException(response);
		}

	}
	
	
	public OTXInitiator(String host, int port) 
		throws UnknownHostException, IOException, OTXException {
		// Signs on with the built-in node ID and password.
		this(host, port, defaultNodeID, defaultPassword);
	}     
	
	/**
	 * Sends the header, the data blocks and the trailer, in that order. A failed header stops the
	 * transfer before any data is sent. The stream is left open for the caller.
	 */
	public void send(String sender, String password, String recipient, String aprf, String snrf,
		String senderTUN, String receiverTUN, char fileType, InputStream is) 
		throws IOException, OTXException {
		// generate an unique file transfer reference, this reference # is to relate the
		// file being transmitted for a file batch operation
		String serviceRef = StrUtil.getUniqueNumber();
		// The header must go first because it reads the file size from is.available() while the
		// stream is still unread. The same serviceRef goes into the trailer, which ties both to
		// one transfer.
		OTXResponse response = sendHeaderBlock(sender, password, recipient, aprf, snrf, 
			senderTUN, receiverTUN, String.valueOf(fileType), is, serviceRef);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
		// send data blocks
		int numBlocks = sendDataBlocks(is);
		// size of file written = no of blocks * (OTX_BLOCK_SIZE - 2) bytes content per block
		long fileLength = numBlocks * (OTXCommand.OTX_BLOCK_SIZE - 2);
		// Length is the block count times the payload per block, so 3 blocks give 3 *
		// (OTX_BLOCK_SIZE - 2) bytes.
		response = sendTrailerBlock(sender, recipient, snrf, Integer.toString(numBlocks), 
			serviceRef, Long.toString(fileLength));
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}
	
	public void send(String sender, String password, String recipient, String aprf, String snrf,
		String senderTUN, String receiverTUN, char fileType, File f) 
		throws IOException, OTXException {
		FileInputStream finstream = new FileInputStream(f);
		// The stream is closed even when send throws. An error from close is dropped so it cannot
		// replace the send exception.
		try {
			send(sender, password, recipient, aprf, snrf, senderTUN, receiverTUN, fileType, finstream);
		}
		finally {
			try {
				finstream.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	public void send(String sender, String password, String recipient, String aprf, String snrf,
		String senderTUN, String receiverTUN, char fileType, String fileName) 
		throws IOException, OTXException {
		send(sender, password, recipient, aprf, snrf, senderTUN, receiverTUN, fileType, new File(fileName));
	}
	
	/**
	 * <b>emulate</b>: 
	 * Delete trading party user
	 */	
	public void deleteUser(String ediNumber, String tun) throws IOException, OTXException {
		// use ediNumber's first 8 digits as TUN if it is not given
		if(tun == null)
			tun = ediNumber.substring(0, 8);
		// When tun is null it is taken from ediNumber above. ediNumber must then have at least 8
		// characters, or substring throws.
		OTXCommand command = new OTXUserD();
		command.setFieldValue("EDINumber", ediNumber);
		// create a unique reference no
		String snrf = StrUtil.getUniqueString();
		command.setFieldValue("SNRF", snrf);
		command.setFieldValue("TUN", tun);
		OTXResponse response = sendCommand(command);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}
	
	/**
	 * <b>emulate</b>: 
	 * Insert trading party user
	 */	
	public void insertUser(String ediNumber, String service, String tun, String userStatus,
		String initPassword, String compName, String compAddr, String contact, String contactNo
	) throws IOException, OTXException {
		// Unlike amendUser, every null argument except ediNumber is replaced with a placeholder,
		// so every field is always sent.
		if(service == null)
			service = "";
		// use ediNumber's first 8 digits as TUN if it is not given
		if(tun == null)
			tun = ediNumber.substring(0, 8);
		if(userStatus == null)
			userStatus = "Test";
		if(initPassword == null)	
			initPassword = "PASSWORD";
		if(compName == null)
			compName = "Company Name";
		if(compAddr == null)
			compAddr = "Company Address";
		if(contact == null) // contact name
			contact = "Alex Sample";
		if(contactNo == null)
			contactNo = "5550100";
		// UserType is always sent as 1.
		String userType = "1";
		OTXCommand command = new OTXUserI();
		command.setFieldValue("EDINumber", ediNumber);
		command.setFieldValue("SNRF", StrUtil.getUniqueString());
		command.setFieldValue("Service", service);
		command.setFieldValue("UserType", userType);
		command.setFieldValue("TUN", tun);
		command.setFieldValue("UserStatus", userStatus);
		command.setFieldValue("InitPasswd", initPassword);
		command.setFieldValue("CompanyName", compName);
		command.setFieldValue("CompanyAddr", compAddr);
		command.setFieldValue("ContactName", contact);
		command.setFieldValue("ContactTel", contactNo);

		OTXResponse response = sendCommand(command);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}
	
	/**
	 * <b>emulate</b>: 
	 * Amend trading party user
	 */	
	public void amendUser(String ediNumber, String service, String tun, String userStatus,
		String initPassword, String compName, String compAddr, String contact, String contactNo
	) throws IOException, OTXException {
		// use ediNumber's first 8 digits as TUN if it is not given
		if(tun == null)
			tun = ediNumber.substring(0, 8);
		// Null arguments go to setFieldValue unchanged. Service and UserType are set only when
		// service is not null.
		OTXCommand command = new OTXUserA();
		command.setFieldValue("EDINumber", ediNumber);
		String snrf = StrUtil.getUniqueString();
		command.setFieldValue("SNRF", snrf);
		if(service != null) {
			command.setFieldValue("Service", service);
			String userType = "1";
			command.setFieldValue("UserType", userType);
		}
		command.setFieldValue("TUN", tun);
		command.setFieldValue("UserStatus", userStatus);
		command.setFieldValue("InitPasswd", initPassword);
		command.setFieldValue("CompanyName", compName);
		command.setFieldValue("CompanyAddr", compAddr);
		command.setFieldValue("ContactName", contact);
		command.setFieldValue("ContactTel", contactNo);

		OTXResponse response = sendCommand(command);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}

	
	public void insertTP(String ediNumber, String partner, String aprf, char direction) 
		throws OTXException, IOException {
		OTXCommand command = new OTXTRelI();
		String ref = StrUtil.getUniqueString();
		command.setFieldValue("SNRF", ref);
		command.setFieldValue("EDINumber", ediNumber);
		command.setFieldValue("KeyPartner", partner);
		command.setFieldValue("KeyAPRF", aprf);
		command.setFieldValue("KeyDir", String.valueOf(direction));
		OTXResponse response = sendCommand(command);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}
	
	public void deleteTP(String ediNumber, String partner, String aprf, char direction)
		throws OTXException, IOException {
		OTXCommand command = new OTXTRelD();
		String ref = StrUtil.getUniqueString();
		command.setFieldValue("SNRF", ref);
		command.setFieldValue("EDINumber", ediNumber);
		command.setFieldValue("KeyPartner", partner);
		command.setFieldValue("KeyAPRF", aprf);
		command.setFieldValue("KeyDir", String.valueOf(direction));
		OTXResponse response = sendCommand(command);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}	

	public void amendTP(String ediNumber, String partner, String aprf, char direction,
		String newPartner, String newAPRF, char newDir) throws OTXException, IOException {
		// The Key fields identify the existing relationship, and the New fields carry its
		// replacement values.
		OTXCommand command = new OTXTRelA();
		String ref = StrUtil.getUniqueString();
		command.setFieldValue("SNRF", ref);
		command.setFieldValue("EDINumber", ediNumber);
		command.setFieldValue("KeyPartner", partner);
		command.setFieldValue("KeyAPRF", aprf);
		command.setFieldValue("KeyDir", String.valueOf(direction));
		command.setFieldValue("NewPartner", newPartner);
		command.setFieldValue("NewAPRF", newAPRF);
		command.setFieldValue("NewDir", String.valueOf(newDir));
		OTXResponse response = sendCommand(command);
		if(response.getStatusCode() != 0)
			throw new OTXException(response);
	}


	/** 
	 * This procedure formats a data block before sending it. 
	 * The size of each packet is defined by OTX_BLOCK_SIZE variable.
	 *    
	 * Each block is made of an array of OTX_BLOCK_SIZE bytes and has the following structure:
	 * <UL>
	 * <LI>byte 0 - ascii character with value "D"</LI>
	 * <LI>byte 1 - ascii character with value "0"</LI>
	 * <LI>byte 2 onwards - data</LI>
	 * <LI>byte OTX_BLOCK_SIZE-1 - ascii carriage return (<CR>), only set when useForwardChar is true</LI>
	 * </UL>
	 * Unused bytes of the block are left as zero.
	 * 
	 */
	protected void sendDataBlock(byte[] b, boolean useForwardChar) 
		throws IOException 
	{
		// create a new array for block of fixed size
		byte[] block = new byte[OTXCommand.OTX_BLOCK_SIZE];
		// first byte is "D"
		block[0] = 'D';
		// second byte is "0"
		block[1] = '0';
		// data is copied to index 2 onwards
		for(int j=0; j<b.length; j++)
			block[j+2] = b[j];
		// add forward char at the last 
		if(useForwardChar)
			block[block.length - 1] = FORWARD_CHAR;
		// b may hold at most OTX_BLOCK_SIZE - 2 bytes, or the copy throws
		// ArrayIndexOutOfBoundsException. With useForwardChar, a data byte in the last position is
		// overwritten by the CR.
		send(block);
	}

	// send the header block
	private OTXResponse sendHeaderBlock(String sender, String password, String recipient,
			String aprf, String snrf, String senderTUN, String receiverTUN, String fileType, 
			InputStream is, String serviceRef) throws IOException {
		// populate dataFileHeader object
		OTXDataFileHeader headerCommand = new OTXDataFileHeader();
		headerCommand.setFieldValue("Sender", sender);
		// password for sender
		headerCommand.setFieldValue("Password", password);
		// mailbox Id of recipient
		headerCommand.setFieldValue("Recipient", recipient);
		headerCommand.setFieldValue("APRF", aprf);
		// store unique # for each message to be processed in a batch
		headerCommand.setFieldValue("SNRF", snrf);
		headerCommand.setFieldValue("FileType", fileType);
		// store unique transfer reference for subsequent batch file job processing
		headerCommand.setFieldValue("ServiceRef", serviceRef);
		// sender's TUN
		headerCommand.setFieldValue("SenderTUN", senderTUN);
		// receiver's TUN (Trading Party TUN)
		headerCommand.setFieldValue("RecverTUN", receiverTUN);
		// sender location: this session's node ID
		headerCommand.setFieldValue("SenderLoc", getNodeID());
		// recipient location: also this session's node ID
		headerCommand.setFieldValue("RecverLoc", getNodeID());
		// file size in K, min size is 1K
		int fileSize = is.available();
		// Size is whole kilobytes rounded down, with a floor of 1. For example, 0 and 1024 bytes
		// give 1, 2047 give 1 and 3000 give 2. For a FileInputStream, available() is the unread
		// remainder of the file.
		if(fileSize <= 1024)
			fileSize = 1;
		else
			fileSize /= 1024;
		headerCommand.setFieldValue("FileSize", Integer.toString(fileSize));
		// current date & time
		Date currentDate = new Date();
		// Date and Time are both formatted from one Date instance, so the two fields cannot
		// straddle midnight.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String date = formatter.format(currentDate);
		headerCommand.setFieldValue("Date", date);
		formatter = new SimpleDateFormat("HHmmss");
		String time = formatter.format(currentDate);
		headerCommand.setFieldValue("Time", time);
                
                return sendCommand(headerCommand);
	}

	// send the trailer block
	private OTXResponse sendTrailerBlock(String sender, String recipient, String snrf, String numBlocks, String serviceRef, String fileLength)
		throws IOException {

		// populate dataFileTrailer object
		OTXCommand trailerCommand = new OTXDataFileTrailer();
		// sender id
		trailerCommand.setFieldValue("Sender", sender);
		// recipient id
		trailerCommand.setFieldValue("Recipient", recipient);
		// corresponds with SNRF value from dataFileHeader command
		trailerCommand.setFieldValue("SNRF", snrf);
		// refer to OTXDataFileHeader.serviceRef
		trailerCommand.setFieldValue("ServiceRef", serviceRef);
		// number of data blocks to transmit
		trailerCommand.setFieldValue("NumBlocks", numBlocks);
		// number of bytes transmitted
		trailerCommand.setFieldValue("Length", fileLength);

		return sendCommand(trailerCommand);
	}
}
