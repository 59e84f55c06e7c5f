/*
 * Carries this agent's state and, optionally, its LSS info to the peer agent. On the receiving
 * side it passes that info to the peer monitor's update, which schedules a throttled update when
 * the info is null.
 */
package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.ni.agent.sfiserver.lssinfo.NIPAIoctlLssInfo;

public class NIAgentCacheUpdatedMessage extends NIAgentCacheMessage
{

  private static final long serialVersionUID = -5874049143635954056L;

  private NIPAIoctlLssInfo lssInfo = null;
  
  public NIAgentCacheUpdatedMessage(String originatingAddress, NIAgentState state, NIPAIoctlLssInfo lssInfo)
  {
    super(originatingAddress,state);
    this.lssInfo = lssInfo;
  }
  
  public void executeImpl(NIPeerMonitor monitor)
  {
    monitor.update(lssInfo);
  }

  public void processResponse(NIPeerMonitor monitor)
  { 
    //this method does not need this message as a response
  }
  
  public String toString()
  {
    // The suffix is true or false depending on whether LSS info is attached.
    return super.toString() + ":" + (lssInfo != null);
  }
}
