/*
 * Starts a server on port 1970 whose responders let the base class handle each data file and then
 * copy its stream into ./mydata.dat, relative to the working directory. main prints any setup
 * failure.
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

public class Responder {
    public static void main(String[] args) {
        BasicConfigurator.configure();
        try {
            OTXServer server = new MyOTXServer(1970);
            server.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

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
            FileOutputStream os = new FileOutputStream("./mydata.dat");
            try {
                // Copies 1024 bytes at a time until read returns -1. The finally block closes the
                // file even if the copy throws. The file is opened without append, so each data
                // file replaces the last.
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
