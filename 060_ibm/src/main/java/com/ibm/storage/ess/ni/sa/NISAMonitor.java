package com.ibm.storage.ess.ni.sa;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * The NISAMonitor class is used to read relevant information from kona by running
 * queries through ssh as the cl user.
 */

public class NISAMonitor
{  
	
/**
 * This is shared by the query threads and the public methods, and every query resets it. After a
 * call it holds only the last query's output, so one instance should run one query at a time.
 */
protected String queryResult;
protected static final String QUERY_DATE = "bdate";

protected static final String QUERY_FILESTAT = "fstat "; 
protected static final String QUERY_SERIALNUM = "serialnum"; 
protected static final String QUERY_MD5SUM = "md5sum "; 
protected static final String QUERY_CLSTAT = "";

protected static final String QUERY_CLACTIVE = "isclactive";

protected static final String QUERY_DFPERSIST = "dfpersist";
protected static final String QUERY_SMSANITY_RES = "smsanityres ";
protected static final String SMSANITY_NC = "nc"; 
protected static final String SMSANITY_CCL = "ccl"; 
protected static final String SMSANITY_NCCL = "nccl"; 

	/**
	 * Waits on the worker query thread with a time limit, so a hung ssh call cannot block the
	 * caller forever.
	 */
	private class RunQueryWithTimeout extends Thread
	{
		private String command, args, response, header;
		private long timeout;
		
		public RunQueryWithTimeout(String cmd, String args, String response, long timeout, String header)
		{
			this.command = cmd;
			this.args = args;
			this.response = response;
			this.timeout = timeout;
			this.header = header;
			// Clearing the previous result here means a query that times out or fails leaves null.
			queryResult = null;
		}

		@Override
		public void run()
		{
			RunQuery runQuery = new RunQuery(command, args, response, header);
			runQuery.start();
			NISAUtilities.getLog().info("ParallelQuery - sent start to runQuery, timeout=" + timeout);
			try
			{
				// Waits at most timeout milliseconds, then interrupts the worker and returns
				// without a result.
				runQuery.join(timeout);
				if(runQuery.isAlive())
				{
					NISAUtilities.getLog().warning("ParallelQuery - timeout on RunQuery, kill it");
					runQuery.interrupt();
				}
				else
				{
					queryResult = runQuery.result;
					NISAUtilities.getLog().info("\n clQuery result from REEF = " + queryResult);
				}
			} 
			catch (InterruptedException e)
			{
				NISAUtilities.getLog().warning("ParallelQuery - Exception: \n" + NISAUtilities.getExceptionStackTrace(e));
			}
		}
		
		
		
	}
	private class RunQuery extends Thread
	{
		private String command, args, response, header;
		
		private String result;

		public RunQuery(String cmd, String args, String response, String header)
		{
			this.command = cmd;
			this.args = args;
			this.response = response;
			this.header = header;
		}

		@Override
    	public void run()
		{
			NISAUtilities.getLog().info("RunQuery - start to run");		
			try
			{
				String out = NISAUtilities.getExecOutput(command, args, response, header);
				// Only the first character is removed, so this strip handles a one-character
				// response prefix.
				if(null != out && out.startsWith(response))
					out = out.substring(1);
				result = out;
				NISAUtilities.getLog().info("RunQuery - finish");							
			} catch (Exception e)
			{
				NISAUtilities.getLog().warning("RunQuery - Exception: \n" + NISAUtilities.getExceptionStackTrace(e));							
			}
		}
	}
	

	/**
	 * @return cl stat report from reef, or null when the query failed.
	 * the string will be in the format of:   <seq number> <percentage complete> <return code> <failure category>
	 */
	protected String clState(InetAddress konaIP)
	{
		getClQuery(QUERY_CLSTAT, konaIP, false, "CL_STAT_REPORT");
		return queryResult;
	}

	/** ask CL_ACTIVE and return the results.
    *  @return 
    *   yes when code load progressing and no in other cases
    */
	protected String isCodeLoadActive(InetAddress konaIP) 
	{
		String queryHeader = "CL_ACTIVE";
		getClQuery(QUERY_CLACTIVE, konaIP, false, queryHeader);
		String quer = queryResult;
		// Replies have the form "<header> <value>", so the substring skips the header and one
		// separator. Any value other than exactly "no" counts as "yes".
		return (null == quer) ? null : 
			(quer.substring(queryHeader.length() + 1).matches("no") ? "no" : "yes");
	}

	/**
	 * Ask serialnum from kona and return the string with the response  
	 * 
	 * @param konaIP - kona IP address
	 * @return the serial number, or null when the query failed
	 *  
	 */
	protected String getSerialNum(InetAddress konaIP)
		{
			String queryHeader = "SERIAL_NUM";
			getClQuery(QUERY_SERIALNUM, konaIP, false, queryHeader);
			String quer = queryResult;
			// For example, "SERIAL_NUM 1234" gives "1234".
			return (null == quer) ? null : quer.substring(queryHeader.length() + 1);

		}
	
	/**
	 * return kona date in String format
	 * @param konaIP kona IP address
	 */
    protected String date(InetAddress konaIP) 
	{
		String queryHeader = "DATE";
		getClQuery(QUERY_DATE, konaIP, false, queryHeader);
		String quer = queryResult;
		return (null == quer) ? null : quer.substring(queryHeader.length() + 1);
	}

	/**
	 *This method issues bdate command in the background and returns immediately 
     */
    protected String pDate(InetAddress konaIP)
    {
    	String queryHeader = "DATE";
        // Returns right after the thread starts, so the value read here is whatever the thread has
        // set by then, usually null.
        getClQuery(QUERY_DATE, konaIP, true, queryHeader);
        String quer = queryResult;
        return (null == quer) ? null : quer.substring(queryHeader.length() + 1);
	} 

    /**
     * return the results of md5sum call from kona
     */
   protected String md5sum(final String fileName, InetAddress konaIP)
        {
    	   String queryHeader = "MD5SUM"
    	;		getClQuery(QUERY_MD5SUM + fileName, konaIP, false, queryHeader);
			String quer = queryResult;
			return (null == quer) ? null : 
				quer.substring(queryHeader.length() + 1, quer.indexOf(fileName) - 1);
			
        }  


	/**
 	* return the result of the fstat call 
 	* 
 	*@param fileName name of the file whose stat to be retrieved.
     */
	protected String fileStat(final String fileName, InetAddress konaIP)
		    {
		String queryHeader = "FSTAT";
		getClQuery(QUERY_FILESTAT + fileName, konaIP, false, queryHeader);
		String quer = queryResult;
		return (null == quer) ? null : quer.substring(queryHeader.length() + 1);
		    }

     /**
 	* Execute the dfpersist command
 	* 
 	* @return the fifth field of the dfpersist output, or -1 on failure
     */
	   protected long dfPersist(InetAddress konaIP) 
	    {	    	
	    	NISAUtilities.getLog().info("dfPersist(): Start kona=" + konaIP.getHostAddress());
	        long df;
	        getClQuery(QUERY_DFPERSIST, konaIP, false, "DF_PERSIST");
	        String quer = queryResult;
	        try {
	            // Takes space-separated field 4. For example, "DF_PERSIST a b c 512" gives 512.
	            // Null output, too few fields or a non-numeric value all give -1.
	            df = (null != quer) ? Long.parseLong(quer.split(" ")[4]) : -1;
	        } catch (Exception e) {
				NISAUtilities.getLog().warning("dfPersist(): Exception: \n" + NISAUtilities.getExceptionStackTrace(e));							
	            df = -1;
	        }
	    	NISAUtilities.getLog().info("dfPersist(): Finish return_value=" + df);
	        return df;
	    }
	   
	   protected int[] smsanityRes(String smsanityType, InetAddress konaIP)
	   {
	    	NISAUtilities.getLog().info("smsanityRes(): Start type=" + smsanityType + " kona=" + konaIP.getHostAddress());
			int[] errors;
			final String outputFileName = NISAUtilities.getProperty("SMSANITY_OUTPUT") + smsanityType;
	        getClQuery(QUERY_SMSANITY_RES + outputFileName, konaIP, false, "ERROR4SA_EXT1:");
			String quer = queryResult;
			final int baseSRN = -1098505472;
			try
			{
				// Field 1 is a bitmap. A '1' at position i yields code baseSRN + i + 1, so "0101"
				// gives baseSRN+2 and baseSRN+4. Null output throws and is caught, returning null.
				String bitMap = quer.split(" ")[1];
			    char[] bits = bitMap.toCharArray();
				ArrayList list = new ArrayList();
			    for (int i=0; i<bits.length; i++) {
			        if (bits[i]=='1') {
			        	list.add(new Integer(baseSRN + i +1));
			        }
			    }
			    errors = new int[list.size()];
			    int i = 0;
	    	 		Iterator iter = list.iterator();
	    	 		while (iter.hasNext()) {
	    	 			errors[i] = ((Integer)iter.next()).intValue();
	    	 			i++;
	    	 		}
			}
			catch (Exception e)
			{
				NISAUtilities.getLog().warning("smsanityRes(): Exception --> return null. \n " + NISAUtilities.getExceptionStackTrace(e));							
				return null;
			}

	    	NISAUtilities.getLog().info("smsanityRes(): finish OK numOfErrors=" + errors.length);
	        return errors;
	   }
	
	/**
	 * execute query command on kona. the function waits for the query thread according to parameter
	 * the query standard output is set as the member queryResult
	 * @param query - the query command string 
	 * @param konaIP - kona IP 
	 * @param parallel - determine whether the function will not wait for the query thread to finish
	 * @param header - if the query able to ask for only one property the property header will be as follow
	 * if not as for example in query cl stat the header sent to the function will be empty string.
	 */
	protected void getClQuery(String query, InetAddress konaIP, boolean parallel, String header)
	{
		
		NISAUtilities.getLog().info("getClQuery() start - query=" + query + " IP=" + konaIP.getHostAddress() + " parallel=" + parallel);
		queryResult =  null;
		String command;
	    String response = NISAUtilities.getProperty("SCP_RESPONSE");
	    // Connects as the cl user. The Windows tool gets a -pw option ahead of the same arguments.
	    String args = "cl cl@" + konaIP.getHostAddress() + " " + query;
		if (NISAUtilities.winOs())
		{
			command = NISAUtilities.getProperty("SSH_TO_REEF_WIN_CMD");
			args = "-pw " + args;
		}
		else if(NISAUtilities.linuxOs())
		{
			command = NISAUtilities.getProperty("SSH_TO_REEF_LNX_CMD");
		}
		else
			{
				NISAUtilities.getLog().warning("getClQuery() fail - unknown Operation System - queryResult = null");
				return;
			}

		RunQueryWithTimeout pQuery = new RunQueryWithTimeout(command, args, response, 
				900000L, header);
		pQuery.start();
		NISAUtilities.getLog().info("getClQuery() - send command to RunQueryWithTimeout thread");
		if(parallel)
		{
			NISAUtilities.getLog().info("getClQuery() - parallel, exit without wait for the thread");
			return;
		}
		
		try
		{
			// The join has no timeout of its own; it is bounded by the 15-minute limit in
			// RunQueryWithTimeout.
			pQuery.join();
		} catch (InterruptedException e)
		{
			NISAUtilities.getLog().warning("getClQuery() - RunQueryWithTimeout inturrupted. the Exception is: \n" +
								NISAUtilities.getExceptionStackTrace(e));
		}
		NISAUtilities.getLog().info("getClQuery() - sequence mode finish");
	}  
}
