package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Queries the number of out of sync tracks in flashcopy pairs.<p><p>
 * 
 * getResults() returns:<br>
 *    long[], the stored results
 *  
 */
public class NIFlashCopyOutOfSyncTrackQuery extends NIOutOfSyncTrackQuery
{
	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyOutOfSyncTrackQuery.class);
	private static final long serialVersionUID = 1L;

    private NIResourceIDPair[] volumes;
    private long[] results;
	
    /**
     * @param volumes source and target pairs to check for
     * flashcopy relationships from source to target.
     */
	public NIFlashCopyOutOfSyncTrackQuery(NIResourceIDPair[] volumes)
	{
	   super();
	   // Keeps the caller's array reference, so later changes to it show here.
	   this.volumes = volumes;
	}
	
	public void execute(NIServer server, NIClientInterface client)
    {
	}

	public long[] getResults()
	{
		return results;
	}

	/**
	 * Builds two sections, "volumes: " and "results: ", with one item per line. For example, two
	 * volumes A and B and a result of 5 print as "volumes: \nA\nB\nresults: \n5". A null array
	 * prints "null".
	 */
	public String toStringImpl()
	{
	   StringBuffer sb = new StringBuffer();
	   sb.append("volumes: ");
	   if (volumes == null)
	      sb.append(volumes);
	   else 
	   {
	      for(int i=0; i<volumes.length; i++)
	      {
	         sb.append('\n').append(volumes[i]);
	      }
	   }
      sb.append("\nresults: ");
      if (results == null)
         sb.append(results);
      else 
      {
         for(int i=0; i<results.length; i++)
         {
            sb.append('\n').append(results[i]);
         }
      }
      return sb.toString();
	}
}
