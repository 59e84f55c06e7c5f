/*
 * Runs as a thread that polls storwatch.properties under the home path until its
 * PMTestEvent.enabled flag allows a test event, then sends the "testEvent" event a configured
 * number of times. run() reloads the file into one Properties object on each pass and decides from
 * the flag whether to wait, stop or go on. Once the flag is on, getTestEventParms copies the
 * interval, repetition count, two integers and device from the file into the fields. The send loop
 * then reads those fields. It sleeps for the interval before each send and stops early if a send
 * returns false.
 */
package com.ibm.storage.pmutil.event;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.pmgr.PMGRMessagesUtil;

import java.io.FileInputStream;
import java.util.Date;
import java.util.Properties;

public class PMTestEventThread extends Thread {

    /**
     * Cleared at the start of run, so the value passed to the constructor never decides whether
     * events are sent.
     */
    private boolean enable=false;
    /**
     * Interval in minutes; run multiplies it by MIN_TO_MSEC to get the sleep before each send.
     */
    private int interval=0;
    /**
     * The send loop stops when its counter equals this value; 0 sends nothing and 3 sends three
     * events.
     */
    private int repetitions=0;
    private int integer1=0;
    private int integer2=0;
    private String device="";
    /**
     * Obtained from EventSender.getInstance() only just before the first send and then reused.
     */
    private EventSender eventSender=null;

    /**
     * Constant for this class name
     */
    private static final String THISCLASSNAME = "com.ibm.storage.pmutil.event.PMTestEventThread";
    private PMGRMessagesUtil PMGRMsg  = new PMGRMessagesUtil("");
    /**
     * interface to access files
     */
    private static PathNameAPI pn=null;
    /**
     * Controls the thread number to be assigned (to make the name unique).
     */
    private static int nextThreadNum = 1;
    /**
     * Constant for the PathNameAPI.
     */
    public static final String PATH_NAME_API = "PathNameAPI";
    /** Number of milliseconds in a minute. */
    public static final long MIN_TO_MSEC = 60000;

    public static final int FLAG_CHECKING_INTERVAL = 30;

    /**
     * Resolved against the home path from PathNameAPI to build the full path that run loads.
     */
    public static final String pmProperties= "storwatch.properties";

    /**
     * Constructor uses the default name.
     */
    public PMTestEventThread() {
        // The static counter gives each thread a unique name; the first is PM_PMTestEventThread_1,
        // the next PM_PMTestEventThread_2.
        super("PM_PMTestEventThread_" + nextThreadNum++);

    }

    public PMTestEventThread(boolean enable, int interval, int repetitions,
                             int integer1, int integer2, String device) {
        super("PM_PMTestEventThread_" + nextThreadNum++);
        this.enable=enable;
        this.interval=interval;
        this.repetitions=repetitions;
        this.integer1= integer1;
        this.integer2= integer2;
        this.device= device;
    }

    /**
     * Waits until the test event is enabled, then sends it the configured
     * number of times.
     */
    public void run() {
        Properties pmProperty= new Properties();
        String pmProPath=null;
        String propertyValue=null;
        int counter=0;
        long interimSleep = 0;
        Object[] objArray={pmProperties};
        boolean sendResult=true;

        pn = (PathNameAPI)APIFactory.getAPI(PATH_NAME_API);
        // Built by plain concatenation, so the path is never null and the null check before
        // loading always passes.
        pmProPath= pn.getHomePath() + pn.fileSeparator()+ pmProperties;

        enable=false;
        while (enable==false) {
            try {
                if (pmProPath != null) {
                    // Properties.load adds to the same object on every pass, so a key read earlier
                    // stays set even if it is later removed from the file.
                    FileInputStream pmIn = new FileInputStream(pmProPath);
                    try {
                        pmProperty.load(pmIn);
                    } finally {
                        pmIn.close();
                    }
                }
            } catch (Exception e) {
                // A failed load is logged and the loop goes on with whatever was loaded before; if
                // nothing was ever loaded, the flag check below ends the thread.
                PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003059E",objArray);
                PMGRMsg.writeTrace("run", THISCLASSNAME, e);

            }
            // A missing flag ends the thread without sending anything.
            if ((propertyValue = pmProperty.getProperty("PMTestEvent.enabled")) == null) {
                System.out.println("There is no PMTestEvent.enabled flag in PM property file");
                Object[] message={pmProperties};
                PMGRMsg.writeLog('I', "run", THISCLASSNAME,"GPC003050I",message);
                break;
            }

            propertyValue= propertyValue.trim();
            // The value is trimmed and compared without case, so " yes " or "y" turns the event
            // on.
            if ( propertyValue.equalsIgnoreCase("YES") ||
                    propertyValue.equalsIgnoreCase("Y") ) {
                // The test event is on.
                enable=true;
                 try {
                     // Number errors are rethrown from getTestEventParms and caught here, which
                     // ends the thread with no event sent.
                     getTestEventParms(pmProperty);
                 } catch (Exception e){
                     System.err.println("Error in retrieving the test event parameter");
                     enable=false;
                     break;
                 }
            } else if (propertyValue.equalsIgnoreCase("NO") ||
                       propertyValue.equalsIgnoreCase("N")) {
                try {
                    // "NO" or "N" waits 30 minutes, then rereads the file to check the flag again.
                    Thread.sleep(30*MIN_TO_MSEC);
                    continue;
                } catch (InterruptedException e) {
                    System.out.println("PmTestEventThread: error in sleep");
                    Object[] message={e};
                    PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003971E",message);
                    PMGRMsg.writeTrace("run", THISCLASSNAME, e);
                    // An interrupted wait is logged and polling simply goes on.
                    continue;
                }
            } else {
                // Any other flag value is logged with the value and the file name, and the thread
                // ends.
                System.out.println("There is wrong PMTestEvent.enabled flag in PM property file. ");
                Object[] message={propertyValue, pmProperties};
                PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003051E",message);
                break;
            } // end of if..else
        } // End While.

        if (enable) {
            // The multiplication is done as long; an interval of 5 gives 300000 ms. The date in
            // the substitution variables is taken once, so every send carries the same timestamp.
            interimSleep=interval*MIN_TO_MSEC;
            // Set up the value of the substitution
            // variables for the test event.
            Object[] substitutionVariables = {
                new Date().toString(),
                new Integer(integer1),
                new Integer(integer2),
                device
            };
            while (counter != repetitions) {
                System.out.println("PmTestEventThread: inside loop: "+"repNum="+counter);
                // This checks the result of the previous send at the top of the next pass. It
                // starts true, and a false result from the last send ends the loop without this
                // log.
                if (sendResult ==false) {
                    System.out.println("PmTestEventThread: error in sending the test event. result=false");
                    Object[] message=new Object[0];
                    PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003049E",message);
                    break;
                }
                counter ++;
                // wait for the interim sleep to send the test event.
                try {
                    // The sleep comes before each send, so the first event goes out one interval
                    // after the flag is found on. An interrupted sleep still goes on to the send.
                    Thread.sleep(interimSleep);
                } catch (InterruptedException e) {
                    System.out.println("PmTestEventThread: error in interval sleep");
                    Object[] message={e};
                    PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003971E",message);
                    PMGRMsg.writeTrace("run", THISCLASSNAME, e);
                }

                // Get an EventSender and send the test event.
                if (eventSender ==null) {
                    eventSender = EventSender.getInstance();
                }
                // Sends the event looked up by the key "testEvent" with the date, integer1,
                // integer2 and device values.
                sendResult = eventSender.send("testEvent",substitutionVariables);

            }  // end of while

            enable=false; // exit the thread
        } // end of if(enable)
    } // end of run

    /**
     * Every key is optional; a missing key leaves its field as set by the constructor, or 0 and ""
     * by default. A malformed number is logged and rethrown, and fields parsed before it stay
     * updated. The device value is trimmed.
     */
    private void getTestEventParms(Properties pmProperty){
        String propertyValue ="";
        if ( (propertyValue = pmProperty.getProperty("PMTestEvent.interval"))!=null ) {
            try {
                interval =Integer.parseInt(propertyValue);
            }
            catch (NumberFormatException e) {
                System.out.println("Error in getting the interval value from the pm property file");
                Object[] message={e};
                PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003971E",message);
                PMGRMsg.writeTrace("run", THISCLASSNAME, e);
                throw e;
             }

        } else {
            System.out.println("PMTestEventThread: Interval is not defined");
        }

        if ( (propertyValue = pmProperty.getProperty("PMTestEvent.repetitions"))!=null ) {
            try {
                repetitions =Integer.parseInt(propertyValue);
            }
            catch (NumberFormatException e) {
                System.out.println("Error in getting the repetition value from the pm property file");
                Object[] message={e};
                PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003971E",message);
                PMGRMsg.writeTrace("run", THISCLASSNAME, e);
                throw e;
            }
        } else {
            System.out.println("PMTestEventThread: repetitions is not defined");
        }

        if ( (propertyValue = pmProperty.getProperty("PMTestEvent.integer1"))!=null ) {
            try {
                integer1 =Integer.parseInt(propertyValue);
            }
            catch (NumberFormatException e) {
                System.out.println("Error in getting the integer1 value from the pm property file");
                Object[] message={e};
                PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003971E",message);
                PMGRMsg.writeTrace("run", THISCLASSNAME, e);
                throw e;
            }

        } else {
            System.out.println("PMTestEventThread:integer1 is not defined");
        }

        if ( (propertyValue = pmProperty.getProperty("PMTestEvent.integer2"))!=null ) {
            try {
                integer2 =Integer.parseInt(propertyValue);
            }
            catch (NumberFormatException e) {
                System.out.println("Error in getting the integer2 value from the pm property file");
                Object[] message={e};
                PMGRMsg.writeLog('E', "run", THISCLASSNAME,"GPC003971E",message);
                PMGRMsg.writeTrace("run", THISCLASSNAME, e);
                throw e;
            }
        } else {
            System.out.println("PMTestEventThread:integer2 is not defined");
        }

        if ( (propertyValue = pmProperty.getProperty("PMTestEvent.device"))!=null ) {
            device =propertyValue.trim();
        } else {
            System.out.println("PMTestEventThread:device is not defined");
        }

    }
}// end of class
