/*
 * Exercises an initiator against a live host in two ways. test takes a host, a port and a file
 * path, then runs a full round trip: it removes leftover users, creates two users, amends them,
 * links them both ways, sends the file each way, amends and deletes the links, and deletes the
 * users, signing off in a finally block. test2 inserts one user at a host and port read from
 * system properties. OTX errors are reported as a status code when the server answered, otherwise
 * as a stack trace.
 */
package com.selravia.testing;

import com.selravia.otx.OTXCommandConstants;
import com.selravia.otx.OTXResponse;
import com.selravia.otx.exception.OTXException;
import com.selravia.otx.net.OTXInitiator;
import com.selravia.util.StrUtil;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Priority;

public class OTXTester implements OTXCommandConstants {
    static Category logger = Category.getInstance(OTXTester.class);
    public OTXTester() {
    }
    
    public void test(String[] args) {
        BasicConfigurator.configure();
        // BasicConfigurator adds a console appender to the root category; raising the root
        // priority to INFO then hides debug output but keeps the progress messages below.
        Category.getRoot().setPriority(Priority.INFO);
        // Exactly three arguments are required; anything else prints usage and ends the JVM with
        // status 1.
        if (args.length != 3) {
            System.out.println("Usage: cmd <host> <port> < file>");
            System.exit(1);
        }
        
        try {
            logger.info("Time start: [" + System.currentTimeMillis() + "]");
            String host = args[0];
            int port = Integer.parseInt(args[1]);
            File file = new File(args[2]);
            if (!file.exists()) {
                System.out.println(args[2] + " does not exist!");
                System.exit(1);
            }
            OTXInitiator otxSender = new OTXInitiator(host, port);

            try {
                // These first deletions clean up after an earlier run and fail when the user does
                // not exist, so every Throwable is swallowed here, unlike the final deletions,
                // which propagate.
                try {
                    // clean-up first....
                    logger.info("Deleting 'SAMPLEUSERA' ...");
                    otxSender.deleteUser("SAMPLEUSERA", "SAMPLEUA");
                } catch (Throwable t) {
                    // ignore
                }
                try {
                    logger.info("Deleting 'USERB' ...");
                    otxSender.deleteUser("USERB", "USERB");
                } catch (Throwable t) {
                    // ignore
                }
                // Users are created before the links that name them, and at the end the links are
                // removed before the users, so setup is undone in reverse order.
                logger.info("Inserting 'SAMPLEUSERA' ...");
                otxSender.insertUser("SAMPLEUSERA", "" , 
                    "SAMPLEUA", "test", "PASSWORD", "EXAMPLECO",
                    "Springfield", "XYZ", "+000-5550100"
                );
                logger.info("Inserting 'USERB' ...");
                otxSender.insertUser("USERB", "",
                    "USERB", "test", "PASSWORD", "XYZCompany",
                    "Shelbyville", "XYZ", "+000-5550100"
                );

                logger.info("Amending 'SAMPLEUSERA' ...");
                otxSender.amendUser(
                    "SAMPLEUSERA", null,
                    "SAMPLEUA", null, null, "XYZCompany",
                    null, null, null
                );
                logger.info("Amending 'USERB' ...");
                otxSender.amendUser(
                    "USERB", null,
                    "USERB", null, "PASSWORD", null,
                    "Northland", "Pat D.", null
                );

                logger.info("Setting up TP - 'SAMPLEUSERA' -> 'USERB' ...");
                otxSender.insertTP(
                    "SAMPLEUSERA", "USERB", "*BINARY", 
                    'S'
                );

                logger.info("Setting up TP - 'USERB' -> 'SAMPLEUSERA' ...");
                otxSender.insertTP(
                    "USERB", "SAMPLEUSERA", "*BINARY", 
                    'R'
                );

                // The same file goes out once in each direction, with its own
                // StrUtil.getUniqueString() call for that argument.
                logger.info("Sending " + args[2] + " from 'SAMPLEUSERA' to 'USERB' ...");
                otxSender.send("SAMPLEUSERA", "PASSWORD", "USERB", "*BINARY",
                    StrUtil.getUniqueString(), "SAMPLEUA", "USERB", BINARY_TYPE, file);

                logger.info("Amening TP - 'SAMPLEUSERA' -> 'USERB' ...");
                otxSender.amendTP(
                    "SAMPLEUSERA", "USERB", "*BINARY", 
                    'S', null, null, 'R'
                );


                logger.info("Amending TP - 'USERB' -> 'SAMPLEUSERA' ...");
                otxSender.amendTP(
                    "USERB", "SAMPLEUSERA", "*BINARY",
                    'R', null, null, 'S'
                );

                logger.info("Sending " + args[2] + " from 'USERB' to 'SAMPLEUSERA' ...");
                otxSender.send("USERB", "PASSWORD", "SAMPLEUSERA", "*BINARY",
                    StrUtil.getUniqueString(), "USERB", "SAMPLEUA", BINARY_TYPE, file);

                logger.info("Deleting TP - 'SAMPLEUSERA' -> 'USERB' ...");
                otxSender.deleteTP(
                    "SAMPLEUSERA", "USERB", "*BINARY",
                    'S'
                );

                logger.info("Deleting TP - 'USERB' -> 'SAMPLEUSERA' ...");
                otxSender.deleteTP(
                    "USERB", "SAMPLEUSERA", "*BINARY",
                    'R'
                );


                logger.info("Deleting 'SAMPLEUSERA' ...");
                otxSender.deleteUser("SAMPLEUSERA", "SAMPLEUA");
                logger.info("Deleting 'USERB' ...");
                otxSender.deleteUser("USERB", "USERB");

            } finally {
                // Runs whether the sequence finished or an error escaped, so the session is signed
                // off before the outer handlers report the failure.
                otxSender.signOff();
            }
            logger.info("Time end: [" + System.currentTimeMillis() + "]");
        } catch (OTXException e) {
            // A non-null response means the server replied with a status. Otherwise the exception
            // may wrap a lower-level cause, which is printed in place of the wrapper.
            OTXResponse response = e.getResponse();
            if (response != null) {
                System.out.println("OTX error ->" + response.getStatusCode());
            } else {
                Throwable t = e.getException();
                if (t == null) {
                    t = e;
                }
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void test2() {
        OTXInitiator otxSender = null;
        File file = new File("e:/projects/otx/test/mfst_8BCL_85_1.udf");
        
        try {
            // A non-numeric port property throws NumberFormatException, which no catch clause
            // takes, so it leaves the method once the finally block has run.
            otxSender = new OTXInitiator(System.getProperty("gxs.otx.host", "otx-host.example"),
                Integer.parseInt(System.getProperty("gxs.otx.port", "8899")));
            otxSender.insertUser("TESTEDI", null,
                "TESTTUN", null, "TESTPASS", "TESTCOMP",
                null, null, null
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
            // The null check covers a constructor failure: no initiator was assigned, so there is
            // nothing to sign off.
            if (otxSender != null) {
                otxSender.signOff();
            }
        }
    }

    public static void main(String[] args) {
        OTXTester tester = new OTXTester();
        tester.test2();
    }
}
