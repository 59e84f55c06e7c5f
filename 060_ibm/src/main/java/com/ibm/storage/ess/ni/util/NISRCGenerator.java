/*
 * Holds a numeric SRC value and records it by running a fixed external logger program with
 * caller-given parameters. It waits for that program to finish and logs whether it succeeded.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Arrays;
import java.util.Vector;

public class NISRCGenerator {
    private static final Logger logger = NILoggerFactory.getLogger(NISRCGenerator.class);
    private int src;
    
    public NISRCGenerator(int src){
        this.src = src;
    }
    
    public void rsMMServiceableEventLogger(String[] parameters){
        // The SRC is logged in hex, so 6699 appears as "1a2b".
        logger.debug_general("Logging SRC: " + Integer.toHexString(src));
        
        Vector<String> cmdLineArgs = new Vector<String>();
        cmdLineArgs.add("/opt/esshmc/bin/rsMMServiceableEventLogger");
        // The program path comes first, then the parameters in order. A null array throws here,
        // before the try block.
        cmdLineArgs.addAll(Arrays.asList(parameters));
        String[] cmdLineStrings = cmdLineArgs.toArray(new String[cmdLineArgs.size()]);
        Runtime rt = Runtime.getRuntime();
        try {
            StringBuffer commandString = new StringBuffer("Executing: ");
            for (int i = 0; i < cmdLineStrings.length; i++){
                commandString.append(cmdLineStrings[i] + " ");
            }
            logger.debug_general(commandString.toString());
            // The array form runs the program directly, without a shell, so each parameter stays
            // one argument.
            Process p = rt.exec(cmdLineStrings);
            p.waitFor();
            
            if (p.exitValue() != 0) {
                logger.error("Error trying to generate SRC, return code=" + p.exitValue());
            }
            else{
                logger.debug_general("Successfully generating SRC.");
            }
            
        } catch (Exception e) {
            logger.throwable(e);
        }
    }
    
    public int getSRC(){
        return this.src;
    }
}
