/*
 * Command-line sender: main configures console logging and passes its first argument as the file
 * path to test2, which opens an initiator, sends the file once and signs off in a finally block.
 */
package com.selravia.testing;

import com.selravia.otx.OTXCommandConstants;
import com.selravia.otx.exception.OTXException;
import com.selravia.otx.net.OTXInitiator;
import com.selravia.util.StrUtil;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;

/**
 * Sends one file between fixed demo identifiers to the host and port that the system properties
 * gxs.otx.host and gxs.otx.port name (by default 203.0.113.10, port 8899).
 */
public class Sender implements OTXCommandConstants {
    static Category logger = Category.getInstance(OTXTester.class);
    public Sender() {
    }
    
    public void test2(String filename) {
        OTXInitiator otxSender = null;
        File file = new File(filename);
        
        try {
            // A non-numeric port property throws NumberFormatException, which no catch clause
            // handles; the finally block still runs but finds no initiator.
            otxSender = new OTXInitiator(System.getProperty("gxs.otx.host", "203.0.113.10"),
                Integer.parseInt(System.getProperty("gxs.otx.port", "8899")));
            otxSender.send(
                "DEMOEDISENDER", "", "DEMOEDIRECEIVER", "XMLCUSDEC",
                StrUtil.getUniqueString(), "DEMOTUNS", "DEMOTUNR", 'B',
                file
            );
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (OTXException e) {
            e.printStackTrace();
            return;
        } finally {
            if (otxSender != null) {
                otxSender.signOff();
            }
        }
    }

    public static void main(String[] args) {
        BasicConfigurator.configure();
        Sender tester = new Sender();
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException before any connection
        // is tried.
        tester.test2(args[0]);
    }
}
