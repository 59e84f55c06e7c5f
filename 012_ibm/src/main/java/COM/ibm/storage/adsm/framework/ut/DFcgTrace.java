package COM.ibm.storage.adsm.framework.ut;

import COM.ibm.storage.adsm.shared.clientgui.DscDebugConsole;
import COM.ibm.storage.adsm.shared.clientgui.DscOutputStream;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/** Tracing system for the java GUI
 */

public class DFcgTrace {

// private variables...
 
private static String fileName = null;
/**
 * All trace state is static, so every constructor call and every InitializeTraceFlags call
 * replaces the settings for the whole program.
 */
private static File fo = null;
private static FileOutputStream fos = null;
private static DataOutputStream dos = null;
private static int[] traceIds = null;
private static int numIds = 0;
private static boolean[] traceFlags = null;
private static int numFlags = 0;
private static FileWriter file = null;
private static boolean toFile = false;

 
/**
 * Constructor for Dsm trace 
 */
 public DFcgTrace(int[] ids) {
	// initialize the flags
	try {
		// Any exception from flag setup, such as one from an empty ids array, is swallowed, so
		// creating a tracer never fails.
		InitializeTraceFlags(ids);
	}	
	catch (Exception ex) {
		// If an exception came, we want to continue, it's just a trace
		// In the worst case is that we get a null pointer exception
		// when we use an unitialized variable or we get an exception in 
		// a dialog. 
	}
}

/**
 * Unlike the one-argument constructor, exceptions from InitializeTraceFlags propagate here. toFile
 * is set even if the file then fails to open.
 */
public DFcgTrace(int[] ids, String fn) {
        // initialize the flags
        InitializeTraceFlags(ids);

        // make sure traces go to file now
        toFile=true;
        try {
            fileName = new String(fn);
            fo=new File(fn);
            // An existing file is appended to; otherwise a new one is created.
            if (fo.exists())  {
              file = new FileWriter(fn, true);
            }
            else {
              file = new FileWriter(fn, false);
            }
         }
        catch (IOException ioe) {
            System.out.println(ioe);
            System.out.println("IO Exception when opening the trace file");
        }
}

/**
 * DFcgTrace system for the java GUI
 */

public DFcgTrace(){
}


// private functions

/**
 * Add time to the string
 */
private static synchronized String AddTimeToString(String inString){
	Date dt = new Date();
	return dt.toString().concat(": "+inString);
}

/**
 * Find the maximal trace id within a list.
 */
private static int FindMaxTraceId(int[] ids)
{
	int max = -1;
	int numberIds = ids.length;
	// An empty array throws ArrayIndexOutOfBoundsException here. For {0, 4, 41} the result is 41.
	max = ids[0];
	for (int i =0; i < numberIds; i++)
		if (ids[i] > max) max = ids[i];
	return max;
}

/**
 * This function initialises the trace flags.
 *@param ids - the tracing ids that we are going to store
 *Creates the trace flags array by finding the array size first.
 *Initializes all flags to false
 *Put the array of ids into local variables
 *It should be called from the main of the program
 *We assume that it is called at the beginning, once!!!!!!!    
 */		
public static void InitializeTraceFlags(int[] ids)
{
	// Find the size of the ids array
	numIds = ids.length; 

	// store them into a local likt of traces
	traceIds = new int[numIds];
	// Keeps the caller's array itself and discards the one allocated above, so later changes by
	// the caller show up here and in getTraceIds.
	traceIds = ids;	
	
	// find the number of trace flags	
	numFlags = FindMaxTraceId(traceIds);		// finds the max trace id
	// There is one slot per value from 0 to the max, so a max id of 41 gives 42 flags.
	numFlags = numFlags +1;	// adjust to get the flagIds from 0 to (max trace flag -1)

	// create the boolean array flags
	traceFlags = new boolean[numFlags];
	
	// initialize the flags
	for (int i = 0; i<numFlags; i++) {
		traceFlags[i] = false;
	}
} 

/** 
 * Determines if the passed traceId is enabled for tracing.  
 * @param flagId - an int for each trace
 * @return boolean - if the trace is enabled
 */	
public static boolean trIsFlagEnabled(int flagId) {
  // Ids outside 0..numFlags-1 read as disabled, and so does every id before initialization.
  if ((flagId >= 0) && (flagId < numFlags)) {
    return( traceFlags[flagId] );
  }
  else {
    return( false );
  }
}

/**
 * Print the trace message. If the flag is enabled
 * it will add the time and date to the traces.
 * @param msg - the message to be traced
 */
public static synchronized void trPrintf(String msg) {
        
        trPrintf(msg, true);
        
}

public static synchronized void trPrintf(String msg, boolean newline) {
        String traceStr;
  
        // Timestamps are added when DEBUG_INSTR is on, or whenever file tracing has been
        // requested.
        if (trIsFlagEnabled(DFcgTraceIds.DEBUG_INSTR) || toFile) {
          traceStr = AddTimeToString(msg);
        }
        else
          traceStr = msg;
        // With no open trace file the message goes to System.out, which setTraceFile may have
        // redirected.
        if (file == null) {
          if (newline == true) {
              System.out.println(traceStr);
          }
          else {
              System.out.print(traceStr);
          }
        }
        else 
          try {
            if (newline == true) {
              file.write(traceStr+"\n");
                DscDebugConsole.println(traceStr);
            }
            else {
                file.write(traceStr);
                DscDebugConsole.print(traceStr);
            }
            // Each message is flushed, so the file is complete up to the last trace.
            file.flush();
                }
                catch (IOException ioe) {
                  // A failed write falls back to System.out.
                  String message = ioe.toString();
                  System.out.println("In trPrintf got IOException: "+message);
					if (newline == true) {
						System.out.println(traceStr);
					}
					else {
						System.out.print(traceStr);
					}
                }
}
  
/**
 * Print the trace message prefixed with the session id. If the flag is enabled
 * it will add the time and date to the traces.
 * @param msg - the message to be traced
 * @param sessId - the session id to uniquely identify user
 */
public static synchronized void trPrintf(String msg, long sessId) {

	String inString = "SessID="; 
	
	String sessStr = Long.toString(sessId);
	inString = inString.concat(sessStr);
	inString = inString.concat(", "+msg);
	
	// For example, sessId 42 and msg "x" give "SessID=42, x".
	trPrintf(inString);
}

/** 
 * Sets all the trace flags to the passed state
 * @param state - boolean
 */	
public static void trSetAllFlags(boolean state) {
  // Only ids in the initialization list change. A negative id in that list throws here.
  for(int i=0; i<numIds; i++) {
    traceFlags[traceIds[i]] = state;
  }
}

/**
 * This function sets a specific tracing flag
 * @param flagId - the integer id 
 * @param state - if it is on or off
 */
public static void trSetFlag(int flagId, boolean state){
	// Out-of-range ids are ignored without error.
	if ((flagId >= 0) && (flagId < numFlags)) {
		traceFlags[flagId] = state;
	}
}   

/**
 * Allows trace to be written to a file.
 * @param tfile - the file to write the trace to.
 */
 
public static short setTraceFile(String tfile) {

        toFile=true;
        try {
            FileWriter prev = file;
            fo=new File(tfile);
            fileName = new String(tfile);
            if (fo.exists())  {
              file = new FileWriter(tfile, true);
            }
            else {
              file = new FileWriter(tfile, false);
            }
            // redirect stdout and stderr
            System.setOut(new PrintStream(new DscOutputStream(file)));
            // stdout and stderr are redirected only after the file opened, and both go into the
            // same writer.
            System.setErr(new PrintStream(new DscOutputStream(file)));
            if (prev != null && prev != file) {
              try {
                prev.close();
              }
              catch (IOException ce) {
              }
            }
         }
        catch (IOException ioe) {
            System.out.println(ioe);
            System.out.println("IO Exception when opening the trace file");
            // Returns -1 when the file could not be opened and 0 on success.
            return (short) -1;
        }
        return 0;
}

/**
 * Closes the trace file as a side effect, so later trPrintf writes fail and take the IOException
 * path. With no file open, the NullPointerException path just returns the name, which may be null.
 */
public static String getTraceFileName() {
        try {
            file.flush();
            file.close();
        }
        catch (IOException ioe) {
            System.out.println(ioe);
            System.out.println("IO Exception when closing the trace file");
            return null;
        }
        catch (NullPointerException npe) {
            return (fileName);
        }
        return (fileName);
}

public static int[] getTraceIds() {
    return traceIds;
}

}
