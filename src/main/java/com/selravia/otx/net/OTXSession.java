package com.selravia.otx.net;

import com.selravia.otx.OTXCommand;
import com.selravia.otx.OTXCommandConstants;
import com.selravia.otx.OTXDataFile;
import com.selravia.otx.OTXDataFileProcessor;
import com.selravia.otx.OTXResponse;
import com.selravia.otx.OTXSignOff;
import com.selravia.otx.OTXSignOn;
import com.selravia.otx.exception.OTXException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;

/**
 * Base for OTX client connections. The sign-on command doubles as the store for node ID, password
 * and the padding and forwarding settings. A subclass must supply the socket through openSocket or
 * setSocket before any send or read.
 */
public abstract class OTXSession implements OTXCommandConstants {
    private static Category logger = Category.getInstance(OTXSession.class);
    private OTXCommand signOn = new OTXSignOn();    
    private Socket socket = null;
    		
    public OTXSession() {
    }
    
    public void setNodeID(String nodeID) {
        signOn.setFieldValue("Initiator", nodeID);
    }
    public String getNodeID() {
        return signOn.getFieldValue("Initiator");
    }
    public void setPassword(String password) {
        signOn.setFieldValue("Password", password);
    }
    public String getPassword() {
        return signOn.getFieldValue("Password");
    }

    /**
     * Only the first character of the field is used. An empty field value yields 'A'.
     */
    public char getBlockPadding() {
        String value = signOn.getFieldValue("BlockPadding");
        char result = 'A';
        if (value.length() > 0) {
            result = value.charAt(0);
        }
        return result;
    }
    
    /**
     * An empty field value yields the NUL character.
     */
    public char getPadCharacter() {
        String value = signOn.getFieldValue("PadCharacter");
        char result = '\0';
        if (value.length() > 0) {
            result = value.charAt(0);
        }
        return result;
    }
    
    /**
     * An empty field value yields the digit character '0', not NUL.
     */
    public char getForwardingCharacter() {
        String value = signOn.getFieldValue("ForwardChar");
        char result = '0';
        if (value.length() > 0) {
            result = value.charAt(0);
        }
        return result;
    }
    
    /**
     * Sends the sign-off and then closes the socket. I/O failures are swallowed, so callers can
     * run this from a finally block without hiding their own exception; the socket is closed all
     * the same.
     */
    public void signOff() {
        try {
            OTXCommand cmd = new OTXSignOff();
            send(cmd.getCommand());
        } catch (IOException e) {
            // ignore
        }
        closeConnection();
    }

    protected OTXCommand getSignOnCommand() {
        return signOn;
    }
    
    protected void setSocket(Socket socket) {
        this.socket = socket;
    }
    protected Socket getSocket() {
        return this.socket;
    }

    /**
     * Later send and read calls go through the socket opened here.
     */
    protected void openSocket(String host, int port) throws UnknownHostException, IOException {
        this.socket = new Socket(host, port);
    }
    
    protected void send(byte[] b) throws IOException {
        OutputStream os = getSocket().getOutputStream();
        os.write(b);
    }
    
    /**
     * Blocks until numBytes bytes have arrived or the stream ends. On end of stream the unread tail
     * stays zero. For example, asking for 10 bytes when 4 arrive before end of stream gives bytes 4
     * to 9 as 0. A stream that ends before any byte arrives throws an EOFException: the other side
     * has gone, and the session is over. A read error is thrown too.
     */
    protected byte[] read(int numBytes) throws IOException {
        InputStream is = getSocket().getInputStream();
        byte[] b = new byte[numBytes];
        int numRead = 0;
        int mustRead = b.length;
        int offset = 0;            
        // A single read may return fewer bytes than requested, so offset and mustRead are
        // advanced until the whole array is filled.
        while (mustRead > 0) {
            numRead = is.read(b, offset, mustRead);
            // end of stream: return what has been read so far, if anything was
            if (numRead < 0) {
                if (offset == 0) {
                    throw new EOFException("end of stream");
                }
                break;
            }
            offset += numRead;
            mustRead -= numRead;
        };
        return b;
    }
    
    protected void closeConnection() {
        try {
            getSocket().close();
        } catch (IOException e) {
            // ignore....
        }
    }
    
    /**
     * Every response is read as exactly one OTX_BLOCK_SIZE block.
     */
    protected OTXResponse waitForResponse() throws IOException {
        int numBytesToRead = OTXCommand.OTX_BLOCK_SIZE;
        byte[] bytesRead = read(numBytesToRead);
        return new OTXResponse(bytesRead);
    }

    protected OTXResponse sendCommand(OTXCommand command) throws IOException {
        byte[] cmdBuf = command.getCommand();
        send(cmdBuf);
        return waitForResponse();
    }
    
    // true for C0 (0-31) and C1 (128-159) control characters
    protected static boolean isControl(int c) {
        boolean control = false;
        if ( ((c >= SHIFT_LOWER_MIN) && (c <= SHIFT_LOWER_MAX)) || ((c >= SHIFT_UPPER_MIN) && (c <= SHIFT_UPPER_MAX)) ) {
            control = true;
        }
        return control;
    }
    
    /**
     * Every file is parsed before anything is sent. The count returned is the processor's
     * data-block count, not the number of files.
     */
    protected int sendDataBlocks(InputStream is) throws IOException, OTXException {
        OTXDataFileProcessor processor = new OTXDataFileProcessor();
        List dataFiles = processor.process(is);
        int numberOfDataBlocks = processor.getNumberOfDataBlocks();
        // send files....
        Iterator iterator = dataFiles.iterator();
        while (iterator.hasNext()) {
            OTXDataFile dataFile = (OTXDataFile)iterator.next();
            send(dataFile.getCommand());
        }
        
        return numberOfDataBlocks;
    }
    
    // receiving is not implemented; always reports zero blocks
    protected int receiveDataBlocks(OutputStream os, char forwardingChar, int blockSize) throws IOException {
        int[] blockSizes = {
            blockSize,
            80, 128, 
            256, 512, 1024
        };
        int numBlocks = 0;
        return numBlocks;
    }
    
}
