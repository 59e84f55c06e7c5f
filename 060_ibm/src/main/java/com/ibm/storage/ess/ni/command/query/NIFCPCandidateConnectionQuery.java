/*
 * Holds the source and target LSS of an FCP candidate connection query, plus the array of
 * connections, which getConnections returns as stored. toStringImpl spreads source, target and
 * results over several lines.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Query FCP candidate connections between a source and a target LSS.
 * 
 * Result returned by the query:
 *    NIFCPCandidateConnection[]
 * 
 */
public class NIFCPCandidateConnectionQuery extends NIPPRCCandidateConnectionQuery 
{
   private static final Logger logger = NILoggerFactory.getLogger(NIFCPCandidateConnectionQuery.class);
   private static final long serialVersionUID = 1L;
   
   private NILSSID source;
   private NILSSID target;
   private NIFCPCandidateConnection[] results;
   
   public NIFCPCandidateConnectionQuery(NILSSID source, NILSSID target)
   {
      super();
      this.source = source;
      this.target = target;
   }
   
   public void execute(NIServer server, NIClientInterface client)
   {
   }
   
   public NIFCPCandidateConnection[] getConnections()
   {
      return results;
   }
   
   public String toStringImpl()
   {
      StringBuffer sb = new StringBuffer();
      // The first line is source:target. Each connection then follows on its own line, indented
      // three spaces, so two results give "results: " followed by two indented lines. A null array
      // prints as results: null.
      sb.append(source).append(":").append(target).append('\n');
      sb.append("results: ");
      if (results == null)
         sb.append(results);
      else 
      {
         for(int i=0; i<results.length; i++)
         {
            sb.append('\n').append("   ").append(results[i]);
         }
      }
      return sb.toString();
   }
   
}
