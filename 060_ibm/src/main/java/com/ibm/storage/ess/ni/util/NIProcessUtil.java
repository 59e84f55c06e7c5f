/*
 * Launches an external program and optionally waits for it, turning each outcome into an int exit
 * code. startProcess builds the command line, working directory and environment overrides, and
 * returns a started Process or null. runAndGetExitCode pairs startProcess with draining the merged
 * output into the debug log. logProcessOutput does the same waiting for a Process the caller
 * already holds. Both waiting methods return -1 when no process exists or the wait fails, and
 * destroy the process once done.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

public class NIProcessUtil {
    private static final Logger logger = NILoggerFactory.getLogger(NIProcessUtil.class);
    
    /**
     * Returns null, instead of throwing, for a blank command or a start failure, so callers must
     * check for null.
     */
    public static Process startProcess(String command, String[] arguments, String directory, Map<String, String> env) {
        ArrayList<String> commands = new ArrayList<String>();
        
        if (command == null || command.trim().isEmpty()) {
            return null;
        }
        
        commands.add(command);
        
        // Null entries are skipped, so {"-a", null, "-b"} yields command, "-a", "-b".
        if (arguments != null && arguments.length > 0) {
            for (String arg : arguments) {
                if (arg == null) {
                    continue;
                }
                commands.add(arg);
            }
        }
        
        ProcessBuilder pb = new ProcessBuilder(commands);
        
        if (directory != null && !directory.trim().isEmpty()) {
            logger.debug_general("working directory:" + directory);
            pb.directory(new File(directory));
        }
        
        if (env != null) {
            // The builder's environment starts as a copy of this JVM's environment; entries given
            // here add to it or replace existing keys.
            Map<String, String> processEnv = pb.environment();
            
            for (String key : env.keySet()) {
                logger.debug_general("enviroment:key=" + key + " value=" + env.get(key));
                
                processEnv.put(key, env.get(key));
            }
        }
        
        // Always redirect error stream to normal output stream.
        pb.redirectErrorStream(true);
        
        Process p = null;

        try {
            p = pb.start();
        }
        catch (IOException e) {
            logger.throwable(e);
            
            return null;
        }

        return p;
    }
    
    /**
     * Runs the executable
     * 
     * @param command
     * @param arguments
     * @param directory
     * @param env
     * @return the exit code of the command, or -1 if the command could not be run
     */

    public static int runAndGetExitCode(String command, String[] arguments, String directory, Map<String, String> env) {
        // Stays -1 if the process never starts, reading fails or the wait is interrupted.
        int retCode = -1;
        Process proc = startProcess(command, arguments, directory, env);
        
        if (proc == null) {
            logger.error(command + " failed.");
            return retCode;
        }

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            // Output is read to end of stream before waitFor, so the child is not held up on a
            // full output pipe.
            String resultLine = in.readLine();

            while (resultLine != null) {
                logger.debug_general(resultLine);
                resultLine = in.readLine();
            }
            
            retCode = proc.waitFor();
        }
        catch (InterruptedException e) {
            logger.throwable(e);
        }
        catch (IOException e) {
            logger.throwable(e);
        }
        finally {
            if (proc != null) {
                // Runs after a normal exit too; the process has already ended by then.
                proc.destroy();
            }
        }
        return retCode;
    }
    
    /**
     * Helper method to log process output stream
     * @param process
     * @param pLogger
     * @return the exit code of the process, or -1 on failure
     */
    public static int logProcessOutput(Process process, Logger pLogger) {
        // Stays -1 for a null process or an interrupted wait.
        int retCode = -1;
        
        if (process == null) {
            logger.error("Command failed.");
            return retCode;
        }
        
        if (pLogger == null) {
            // A null logger falls back to this class's logger.
            pLogger = logger;
        }
        
        try {
            InputStream is = process.getInputStream();
            InputStream es = process.getErrorStream();
            // Error output is handed to a started reader, while standard output is read by calling
            // run() directly. The wait below begins only after that read returns.
            new NIProcessStreamReaderThread(es, pLogger).start();
            NIProcessStreamReaderThread inputStreamReader = new NIProcessStreamReaderThread(is, pLogger);
            inputStreamReader.run();
            
            //Wait the exit code
            retCode = process.waitFor();
        }
        catch (InterruptedException e) {
        	logger.throwable(e);
        }
        finally {
            if (process != null) {
                process.destroy();
            }
        }
        
        return retCode;
    }
}
