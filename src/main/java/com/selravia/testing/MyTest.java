/*
 * Runs a local server on port 1970 whose responders save each received data file to mydata.dat in
 * the working directory. main sets up log4j console output, builds the server and starts it. The
 * nested server supplies the nested responder through its factory method, and that responder lets
 * the base class handle the data file before copying the stream to disk. Setup failures are
 * printed.
 */
package com.selravia.testing;

import com.selravia.otx.exception.OTXException;
import com.selravia.otx.net.OTXResponder;
import com.selravia.otx.net.OTXServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;

public class MyTest {
    private static Category logger = Category.getInstance(MyTest.class);
    
    public static void main(String[] args) {
        BasicConfigurator.configure();
        try {
            OTXServer server = new MyOTXServer(1970);
            server.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Overrides only the factory method, so the base server gets a MyResponder for each socket it
     * passes in.
     */
    private static class MyOTXServer extends OTXServer {
        public MyOTXServer(int port) throws IOException {
            super(port);
        }
        
        protected OTXResponder getResponderInstance(Socket s) throws IOException {
            return new MyResponder(s);
        }
    }
    
    private static class MyResponder extends OTXResponder {
        public MyResponder(Socket s) throws IOException {
            super(s);
        }
        
        public void processDataFile(
            String sender, String recipient, String aprf, String snrf, InputStream is
        ) 
            throws OTXException, IOException {
            super.processDataFile(sender, recipient, aprf, snrf, is);
            // save to file...
            byte[] buffer = new byte[1024];
            int numRead = 0;
            // The file is opened without append, so each data file overwrites the previous one;
            // after two files arrive, only the second remains.
            FileOutputStream os = new FileOutputStream("mydata.dat");
            // Copies in 1024-byte chunks until read returns -1. The file is closed even when the copy
            // fails.
            try {
                do {
                    numRead = is.read(buffer);
                    if (numRead >= 0) {
                        os.write(buffer, 0, numRead);
                    }
                } while (numRead >= 0);
            } finally {
                os.close();
            }
        }
    }
}
