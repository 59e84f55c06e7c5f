package COM.ibm.storage.adsm.framework.ut;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Class DFcgTrace supports debugging and tracing during development of,
 * and related to, Java client programs.
 */

public class DFcgTrace {

/** 
 * Trace output file.
 */
    private static File fo = null;
/** 
 * Trace output file stream.
 */
    private static FileOutputStream fos = null;
/** 
 * Trace output stream.
 */
    private static DataOutputStream dos = null;
/** 
 * Numeric identifiers of the trace flags.
 */    
    private static int [] traceIds;
/** 
 * Count of trace groups.
 */
    private static int numIds = 0;      
/** 
 * Boolean representation of trace flag status.
 */
    private static boolean [] traceFlags;
/** 
 * Count of trace flags (highest trace id + 1).
 */
    private static int numFlags = 0;

/**
 * Class DFcgTrace constructor.  Accepts array containing numeric 
 * trace identifiers and constructs internal data structures for
 * managing trace system status.
 * 
 * <P> @param  idArray An array containing numeric trace identifiers.
 */

	public DFcgTrace(int [] idArray) {
		// All state is static, so each construction replaces the trace ids and resets every flag
		// to false for every user of the class.
		InitializeTraceFlags(idArray);
	}
            
/**
 * Class DFcgTrace constructor.  Initialize trace system and construct
 * internal data structures to manage trace functions.
 * 
 * <P> @param  int [] An array containing trace identifiers.
 * <P> @param  String A string containing a valid output file name.
 * 
 */
	public DFcgTrace(int [] idArray, String trOutFile){

		InitializeTraceFlags(idArray);

		// open up the trace output stream
		try { 
		   // If opening fails, dos is not assigned. While dos is null, trPrintf writes to
		   // System.out.
		   FileOutputStream oldFos = fos;
		   fo = new File(trOutFile);
		   fos = new FileOutputStream(fo);
		   dos = new DataOutputStream(fos);
		   if (oldFos != null) {
		      oldFos.close();
		   }
		} catch (IOException ioException) {
		  System.out.println(ioException);
		  System.out.println("IO Exception when opening the output file");
		}
	} // end of the DFcgTrace constructor


/**
 * Prefix the given string with the current date and time.
 * 
 * <P> @param  String The string to timestamp.
 * <P> @return String The timestamped string.
 * 
 */
    private static synchronized String AddTimeToString(String timeString) {
        Date mydate = new Date();
        String dateString = mydate.toString();
        return (dateString.concat(new StringBuffer(": ").append(timeString).toString()));  

    }

//AddTimeToString()

/**
 * Accepts array containing numeric trace identifiers and return the value of the
 * highest trace identifier value.
 * 
 * <P> @param  int [] An array containing trace identifiers.
 * <P> @return int The maximum trace id.
 * 
 */
    private static int FindMaxTraceId(int [] idArray) {
	int curId, numIds, i;
	int maxId = 0;

	numIds = idArray.length;
	// idArray must hold at least one id; an empty array throws ArrayIndexOutOfBoundsException
	// here.
	maxId = idArray[0];
	for (i = 0; i < numIds; i++) {
            curId = idArray[i];
            if (curId > maxId) {
		  maxId = curId;
            }
        }
        return(maxId);
    }
//FindMaxTraceId()

/**
 * Accepts array containing numeric trace identifiers and construct internal data
 * structures to manage trace system status.  Called from the DFcgTrace
 * constructors.
 * 
 * <P> @param  int [] An array containing trace identifiers.
 * 
 */
    private static void InitializeTraceFlags(int [] idArray) {
		int [] idArrayP;
		
		// initialize the list of trace ids
		numIds = idArray.length;
		traceIds = new int [numIds];
		idArrayP = idArray;
		traceIds = idArrayP;

		// initialize the trace flags
		numFlags = FindMaxTraceId(traceIds) + 1;
		traceFlags = new boolean [numFlags];
		for (int i = 0; i < numFlags; i++) {
	   		traceFlags[i] = false;
		}
    }
        
//InitializeTraceFlags()


/**
 * Accepts callers trace id and returns that trace flag current status.
 * 
 * <P> @param  int Caller's trace identifier.
 * <P> @return boolean Current trace flag status.
 * 
 */
    // check if the trace flag is turned on
    public static boolean trIsFlagEnabled(int id) {
	// Before any constructor runs, numFlags is 0, so every id reports disabled. Ids outside 0 to
	// numFlags-1 also report disabled.
	if ((id >= 0) && (id < numFlags)) {
	    return(traceFlags[id]);
        } else {
	   return false;
       }
     }

/**
 * Accepts callers trace message and writes it to the trace output.
 * 
 * <P> @param  String Caller's trace message.
 * <P> @return void.
 * 
 */
    public static synchronized void trPrintf(String traceString) {

    String tmpString = null;
    // With DEBUG_INSTR on, the message is prefixed by Date.toString() and ": ".
    if (trIsFlagEnabled(DFcgTraceIds.DEBUG_INSTR))
    {
        tmpString = AddTimeToString(traceString);
    }
    else
    {
        tmpString = traceString;
    }
    if (dos == null) {
        System.out.println(tmpString);
    } else {
        try {
            // writeBytes keeps only the low byte of each char, so characters above U+00FF are
            // altered in the file. A null message is written as "null", and each line ends with
            // "\r\n".
            dos.writeBytes(new StringBuffer(String.valueOf(tmpString)).append("\r\n").toString());
        }
        catch (IOException ioe) {
             String ioe_err = ioe.toString();
             System.out.println(new StringBuffer("In trPrintf got IOException: ").append(ioe_err).toString());
            System.out.println(tmpString);
         }
    }
    
    return;  
    }
//trPrintf

/**
 * Accepts callers trace message and unique session identifier and writes
 * them to the trace output.
 * 
 * <P> @param  String Caller's trace message.
 * <P> @param  long  Caller's trace session id.
 * <P> @return void.
 * 
 */
    public static synchronized void trPrintf(String traceString, 
                                         long mySessID) {

	String nString = Long.toString(mySessID);
        // Produces, for example, "SessID=42, message".
        String headerString = "SessID=" + nString;
	
	headerString = headerString.concat(new StringBuffer(", ").append(traceString).toString() );
	trPrintf(headerString);
    }
//trPrintf

/**
 * Sets all known trace flags to the specified status.
 * 
 * <P> @param  boolean User specified trace setting.
 * <P> @return void.
 * 
 */
    public static void trSetAllFlags(boolean setting) {

    int curId;

    for (int i = 0; i < numIds; i++) {
      curId = traceIds[i];
      // Throws ArrayIndexOutOfBoundsException if the id array holds a negative id.
      traceFlags[curId] = setting;
    }
  }   //end of the trSetAllFlags


/**
 * Accepts trace id and trace status and sets control switches as specified by caller.
 * 
 * <P> @param  int User specified trace id.
 * <P> @param  boolean User specified trace setting.
 * <P> @return void.
 * 
 */
    public static void trSetFlag(int id, boolean setting)
  {
    // Out-of-range ids are ignored.
    if ((id >= 0) && (id < numFlags)) { 
	 traceFlags[id] = setting;
    }
  }

}   // DFcgTrace
