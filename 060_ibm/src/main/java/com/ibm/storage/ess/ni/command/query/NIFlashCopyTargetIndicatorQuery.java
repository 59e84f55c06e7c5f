package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Queries if the flashcopy target indicator is set for a volume.<p>
 * 
 * getResults() returns a boolean 
 *    true if the flashcopy target indicator is turned on<br>
 *    false if the flashcopy target indicator is turned off 
 * 
 */
public class NIFlashCopyTargetIndicatorQuery extends NIQuery 
{
	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyTargetIndicatorQuery.class);
	private static final long serialVersionUID = 1L;
    private NIVolumeID volume;
    /**
     * This is a primitive, so it reads false until set and is never null. toStringImpl then shows
     * "volume:false".
     */
    private boolean results;
    
	public NIFlashCopyTargetIndicatorQuery(NIVolumeID volume)
	{
	   super();
	   this.volume = volume;
	}
	
    public void execute(NIServer server, NIClientInterface client)
    {
	}

	public boolean getResults() {
		return results;
	}
	
	public String toStringImpl()
	{
	   return "" + volume + ":" + results;
	}
}
