/*
 * Runs an external runstats script for one database as a background thread, passing the database
 * name, user, password and script directory as arguments. On Windows the script is a batch file
 * started through launchapp and db2cmd; elsewhere it is a shell script under the base directory.
 * Each line of the script's standard output goes to the trace, and a non-zero exit code is logged.
 * Whatever happens, the thread ends by calling back into the owning Database to clear its shared
 * running flag.
 */
package com.syrerio.sanmgmt.middleware.database;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class ITSANMRunstats extends Thread 
{
    static final String TRACE_NAME = "san.DBAPITrace";
    public static ILogger msgLogger = null;
    /**
     * Assigned once in the static block and shared by every instance.
     */
    public static ILogger traceLogger = null;

    //field for the class itself
    private static final String className = ITSANMRunstats.class.getName();

    private String dbName = null;
    private String userName = null;
    private String password = null;
    private String baseDir = null;
    private Database db = null;

    static {
         traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }
    
    /**
     * On Windows every "/" in the base directory becomes "\", for example "C:/tsnm" becomes
     * "C:\tsnm", so the paths built in run use one separator.
     */
    public ITSANMRunstats(Database db, String dbName, String userName, String password, String baseDir)
    {
        this.dbName = dbName;
        this.userName = userName;
        this.password = password;
 
        String slash = File.separator;
        
        if(slash.compareTo("\\") == 0)
        {
            this.baseDir = replaceString(baseDir, "/", "\\");
        } else {
            this.baseDir = baseDir;
        }
        this.db = db;
    }
    
    public void run()
    {
        final String methodName = "run()"; 
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        String slash = File.separator;
        // For example, a base directory of "/opt/tsnm" gives "/opt/tsnm/apps/db2".
        String db2Dir = baseDir + slash + "apps" + slash + "db2";
        String propertyFile = baseDir + slash + "conf" + slash +
                              "tsnmdbparms.properties";
        
        StringBuffer runStatCmd = new StringBuffer();
        // The launcher path is quoted, and the script path is wrapped in backslash-escaped quotes,
        // as is db2Dir, which is re-wrapped the same way for the last argument.
        if(slash.compareTo("\\") == 0) {  // for Windows
            String launchApp = "\"" + baseDir + "\\bin\\w32-ix86\\launchapp";
            runStatCmd.append(launchApp);
            runStatCmd.append("\"");
            runStatCmd.append(" db2cmd /c /w /i \\");
            runStatCmd.append("\"");
            runStatCmd.append(db2Dir);
            runStatCmd.append("\\itsanmrunstat.bat\\");
            runStatCmd.append("\"");
            db2Dir = "\\\"" + db2Dir + "\\\"";
        } else {
            // Example: "/opt/tsnm/apps/db2/itsanmrunstat.sh mydb user XXXXX /opt/tsnm/apps/db2"
            // before the password is substituted.
            runStatCmd.append(db2Dir);
            runStatCmd.append("/itsanmrunstat.sh");
        }
        runStatCmd.append(" ");
        runStatCmd.append(dbName);
        runStatCmd.append(" ");
        runStatCmd.append(userName);
        // placeholder keeps the password out of the trace; replaced before exec
        runStatCmd.append(" XXXXX ");
        runStatCmd.append(db2Dir);
        
        try {
            if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "runstat command = " + runStatCmd.toString());
            // The password is put in only after the trace line is written, so the trace shows the
            // placeholder.
            String command = replaceString(runStatCmd.toString(), "XXXXX", password);
            Runtime rt = Runtime.getRuntime();
            // The single-string form of exec splits the command on whitespace into arguments.
            Process proc = rt.exec(command);
            InputStream inputstream = proc.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            try {
            
            String line;
            // Standard output is read until end of stream before waitFor; each line is traced only
            // when logging is on.
            while ((line = bufferedreader.readLine()) != null)
            { 
                if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, 
                  className, methodName, line);
            }
            int exitVal = proc.waitFor();
            // A failing exit code is only logged; the caller gets no result.
            if (exitVal != 0)
            {
                if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                  "Runstat failed with error.  Exit code = " + proc.exitValue() );
            }
            } finally {
                // The three streams are closed even when reading fails; an IOException from close
                // reaches the catch below.
                proc.getOutputStream().close();
                proc.getErrorStream().close();
                bufferedreader.close();
            }
        }catch (InterruptedException e) {
            if(traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);   
        }catch (IOException e) {
            if(traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);   
        }finally{
            // notify there is no runstat running
            db.updateRunstatsIsRunning(ITSANMRunstats.className, false);
        }
        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }   
    
    /**
     * Replaces every occurrence by cutting the string at each match. For example, "a/b/c" with "/"
     * to "\" builds "a\", then "a\b\", and finally appends the tail "c". With no match the
     * original string is returned unchanged.
     */
    private String replaceString(String origString, String from, String to)
    {
        int toIndex = origString.indexOf(from);
        int fromIndex = 0;
        String newString = null;
        String tempString = origString;
        boolean append = false; 
        
        while(toIndex != -1)
        {   
            append = true;
            if(newString == null)
            {
                newString = tempString.substring(fromIndex, toIndex);
            } else {
                newString = newString + tempString.substring(fromIndex, toIndex);
            }
            newString = newString + to;
            
            tempString = tempString.substring(toIndex + from.length());
            toIndex = tempString.indexOf(from);
            fromIndex = 0;
        }
        
        // The text after the last match is appended to the result.
        if(tempString != null && append) newString = newString + tempString;
        // nothing to replace: keep the original string
        if(!append) newString = origString;
        return newString;
    }

}
