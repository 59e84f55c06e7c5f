package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIHMCSystemEventEnablement;

public class NIHMCSystemEventEnablementImpl extends NIResultImpl implements NIHMCSystemEventEnablement {
	
	private static final long serialVersionUID = 1L;	

    //if the path is enabled
    private boolean isEnabled;

	//whether both hmc are needed
    private boolean isDualHMC;
    
    //which hmc (or the path to which hmc depending on the on the value of isDualHMC
    private int hmc;
    

	public NIHMCSystemEventEnablementImpl(boolean success, long code, boolean isDualHMC, int hmc, boolean isEnabled)
	{
		super(success,code);
		this.isDualHMC = isDualHMC;
		this.hmc = hmc;
		this.isEnabled = isEnabled;
	}

	/**
	 * In dual mode the result is enabled only when the array holds an enabled result for HMC 1 and
	 * another for HMC 2. HMC numbers other than 1 or 2 are ignored, and this object counts only if
	 * it is in the array.
	 */
	public Object combine(Object[] objects)
	{
		//if both hmc are required, see if both hmc are enabled
		if (isDualHMC)
		{
			//assume both false
			boolean isHMC1Enabled = false;
			boolean isHMC2Enabled = false;
			
		    for(int i = 0; i < objects.length; ++i) 
		    {
		        NIHMCSystemEventEnablementImpl hmcResult = (NIHMCSystemEventEnablementImpl)objects[i];
		        
		        //See if there is an hmc and if it is enabled, if so, check which one it is
		        if ((hmcResult != null) && (hmcResult.isEnabled() == true))
		        {
		        	if (hmcResult.getHMC() == 1)
		        		isHMC1Enabled = true;
		        	else if  (hmcResult.getHMC() == 2)
		        		isHMC2Enabled = true;
		        }
		    }
		    
		    // Overwrites this result's own flag, so the combined value replaces what the
		    // constructor set.
		    isEnabled = (isHMC1Enabled && isHMC2Enabled) ;
		}
		
		//if only 1 hmc is needed (i.e. non-dual, just return this, i.e. the result of the hmc
		return this;
	}


	public int getHMC()
	{
		return hmc;
	}


	public boolean isEnabled()
	{
		return isEnabled;
	}
	
    public String toString()  {
	    StringBuffer sb = new StringBuffer(super.toString());
	    sb.append(" isDualHMC:" + isDualHMC);
	    sb.append(" HMC:" + hmc);
	    sb.append(" Enabled:" + isEnabled);

	    return sb.toString();
    }
}
