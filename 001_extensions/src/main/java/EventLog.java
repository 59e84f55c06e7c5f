import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

// Function : - One of the EventHandler classes, used to log events.

public class EventLog {
    //The current log file name.
    public String logFile = null;
    private FileOutputStream outStream;
    private static final String essniMsgHead = "Event from ESSNI: ";
    private static final String providerMsgHead = "Event to Provider: ";
    private static final String newLine = "\n";
    private static final String logFileName = "eventHandler.log";
    private static final String logDir = "log";
    private static final String colon = ":   ";
    /**
     * Compared with the file length in KB, so rotation starts once length/1024 exceeds 20480, e.g.
     * at 20481 × 1024 = 20,972,544 bytes.
     */
    private static final long upperFileSize = 20*1024; //20 MB
    private static final String backupSuffix = ".bak";
    private File currentLogFile = null;
    private Date date;
    private Map envMap = System.getenv();

    public EventLog() throws Exception {
        // Construction fails when DSAGENT_HOME is unset. The log goes to
        // DSAGENT_HOME/log/eventHandler.log, and that directory is not created here.
        String dsAgentHome = (String)envMap.get("DSAGENT_HOME");
        if (dsAgentHome == null) {
            throw new Exception("please set DSAGENT_HOME !");
        }
        String logDirFullName = dsAgentHome + File.separator + logDir + File.separator;
        logFile = logDirFullName + logFileName;
        try {
            // Append mode keeps entries from earlier runs.
            outStream = new FileOutputStream(logFile, true);
            currentLogFile = new File(logFile);
        }catch(FileNotFoundException fileNotFoundExpt) {
            fileNotFoundExpt.printStackTrace();
        }
        debugMsg("Event handler thread starts running");
    }

    // Function :  - This method is used to log the events coming from 
    //               Essni NI.
    //
    // Parameters: event : the event received from NI
    public void logEventFromESSNI(NIEvent event) {
        debugMsg(essniMsgHead + event.toString());
    }

    // Function :  - This method is used to log the events which is 
    //               send to provider.
    //
    // Parameters: event : the event received from NI
    public void logEventToProvider(NIEvent event) {
      debugMsg(providerMsgHead + event.toString());
    }

    // Function :  - This method is used to log debug message.
    //
    // Parameters: string : the debug msg.
    public synchronized void debugMsg(String string) {
        // Only one backup is kept: each rotation replaces the previous .bak file.
        if(currentLogFile.length()/1024 > upperFileSize) {
            try {
                //Clear to start a new file.
                outStream.close();

                //Backup the old file
                File backUpFile = new File(logFile+backupSuffix);
                // The old backup is deleted first because File.renameTo can fail when the target
                // already exists.
                backUpFile.delete();
                currentLogFile.renameTo(backUpFile);

                //Create a new file.
                outStream = new FileOutputStream(logFile, true);
                currentLogFile = new File(logFile); 
            }catch(IOException ioExpt) {
                ioExpt.printStackTrace();
            }
        }

        // Do the logging.
        date = Calendar.getInstance().getTime();
        String debugMsg = date.toString() + colon + string + newLine;
        try {
            outStream.write(debugMsg.getBytes());
            outStream.flush();
        }catch(IOException ioExpt) {
            ioExpt.printStackTrace();
        }
    }
}
