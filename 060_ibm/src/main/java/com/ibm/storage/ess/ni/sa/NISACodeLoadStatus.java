package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NICodeLoadOption;

import java.net.InetAddress;

/**
 * 
 * Create code load status object. this object will hold the clStat line from cl and analyse it. 
 * the object will report on the progress of a code load using both the percent variable and the 
 * updateCodeLoadStatuse() method.
 */
public class NISACodeLoadStatus
{
	private NISACodeLoad codeLoad;
	private NIESSID essid;
	private InetAddress konaIp;
	private NISAResult codeLoadResult = null;
	private int progress = 0;
	private String clReport = null;
	private int percents;
	private NISAMonitor monitor;
	
    /**
    *Constructs a new NISACodeLoadStatus object using a NISACodeLoad object.
    *@param codeLoad A NISACodeLoad object.
    * @param konaIP - kona IP address
    */
    public NISACodeLoadStatus(NISACodeLoad codeLoad, InetAddress konaIP) {
       this.codeLoad = codeLoad;
       konaIp = konaIP;
    }

    /**
     *Constructs a new NISACodeLoadStatus object from a codeload object.
     *@param codeLoad A NISACodeLoad object.
     */
     public NISACodeLoadStatus(NISACodeLoad codeLoad) {
        this.codeLoad = codeLoad;
     }


    /**
     * Constructs a new NISACodeLoadStatus object for a codeload operation that is queried from the kona.
     * @param essid used for the verification that the cl query command fits the cl operation 
     * @param konaIP - used to query the cl command   
     * @throws NISAInvalidParameterException when the passed essid doesn't belong to the passed ip
     */
    public NISACodeLoadStatus (NIESSID essid, InetAddress konaIP) throws NISAInvalidParameterException
    {
    	// konaIP is dereferenced before the check, so a null IP throws NullPointerException
    	// instead of NISAInvalidParameterException.
    	NISAUtilities.getLog().info("NISACodeLoadStatus() - start essid=" + essid + " ip=" + konaIP.getHostAddress());
       	if(!NISAUtilities.isMatchIpId(essid, konaIP))
    		{
    			NISAUtilities.getLog().warning("NISACodeLoadStatus() - essid not belong to this ip");
    			throw new NISAInvalidParameterException("essid=" + essid + " not belong to ip=" + konaIP.getHostAddress());
    		}
    	else 
    		{
    				this.essid = essid;
    				konaIp = konaIP;
    				monitor = new NISAMonitor();
    				NISAUtilities.getLog().info("NISACodeLoadStatus() - created");
    		}
    }
    
     
	 /** Get the cl report (from the codeLoad object or by querying the kona) and update the
	 * percent complete, the progress and the code load result.
	 * The code load result is null while the code load is in progress, a successful result when it
	 * finished OK, and the converted failure otherwise.
	 *  @param    codeLoadOption code load policy used to convert a failed code load
	 *  @return  failed result when the cl report can't be read or parsed, else a successful result
	 */
		public NISAResult updateCodeLoadStatuse(NICodeLoadOption codeLoadOption)
		  {
			NISAUtilities.getLog().info("updateCodeLoadStatuse() - start codeLoadOption=" + codeLoadOption.toString());
			String [] clSplitReport = null;
			String clReport;
			if (null != codeLoad)
			{
				clReport = codeLoad.getClStatLine();
			}
			else
			{
				// Without a NISACodeLoad object, every call queries the kona and blocks until the
				// query returns or times out.
				clReport = new NISAMonitor().clState(konaIp);
			}
			// The report must split on whitespace into at least three fields: field 1 is the
			// percent complete and field 2 is the progress code. For example, "7 40 3" gives
			// percents 40 and progress 3. A null report or fewer than three fields gives a failed
			// result and leaves the fields unchanged.
			clSplitReport = (null == clReport) ? null : (clReport.split("\\s").length < 3) ? null : clReport.split("\\s"); 
			if(null == clSplitReport)
				{
					NISAUtilities.getLog().warning("updateCodeLoadStatuse() - can't get cl report or the split report missing required fields, RC=" +
																				Integer.toHexString(-1098383300));
					return new NISAResult(false, -1098383300);
				}
			else
			{
				try
				{
					// A non-numeric field throws here and is caught below. If only the progress
					// field fails to parse, percents has already been updated.
					percents = Integer.valueOf(clSplitReport[1]);
					progress = Integer.valueOf(clSplitReport[2]);
					String ip = (null == konaIp) ? null: konaIp.getHostAddress();
					// A positive progress means the code load is still running, so the result
					// stays null. Zero means it finished OK. A negative value is converted with
					// the given code load option.
					codeLoadResult = (0 < progress) ? null : // code load in progress 
						((0 == progress)? new NISAResult(true, 0) //code load finish OK
							: new NISACodeLoad().convert2saresult(clReport, progress, ip, codeLoadOption));
				}
				catch (Exception e)
				{
					NISAUtilities.getLog().warning("updateCodeLoadStatuse() - can't parse clSplitReport, \nRC=" + Integer.toHexString(-1098383300) + " exception: \n" +
							NISAUtilities.getExceptionStackTrace(e));
					return new NISAResult(false, -1098383300);
				}
			}
			NISAUtilities.getLog().info("updateCodeLoadStatuse() - finish OK");
			// This result only says whether the report was read and parsed. The code load outcome
			// itself is in getCodeLoadResult().
			return new NISAResult(true, 0);
		  }
			

		/**
		 * return the percentage complete of the code load operation according to the cl report 
		 */
		public int getPercentComplete()
		{
			// When built from a NISACodeLoad this delegates to it. Otherwise it returns the value
			// from the last updateCodeLoadStatuse() call.
			if(null != codeLoad)
				return codeLoad.getPercentComplete();
			else
				return percents;
		}
		/** return true if the cl operation finished with error (negative progress)
		 */
		public boolean isCodeLoadFailed()
		{
			if(null != codeLoad)
				return codeLoad.isCodeLoadFailed();
			else
				return (progress < 0);
		}
	  /**
	   * while the code load is active return null, if not active return the cl result according to the 
	   * last call to update cl status
	   * 
	   * @return Failed result object if code load failed
	   */
	public NISAResult getCodeLoadResult()
	{
		return codeLoadResult;
	}
	  /** ask CL_ACTIVE and return the results.
	    *  @return 
	    *   yes when code load progressing and no in other cases
	    */
	public String isCodeLoadActive()
	{
		if(null != codeLoad)
		{
			// Uses the same rule as the update: only a positive progress counts as active.
			return (codeLoad.getClProgress() > 0)  ? "yes" : "no";
		}
		else
			return monitor.isCodeLoadActive(konaIp);
	}
}
