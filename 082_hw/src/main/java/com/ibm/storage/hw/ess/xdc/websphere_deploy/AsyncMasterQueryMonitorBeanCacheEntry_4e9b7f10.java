package com.ibm.storage.hw.ess.xdc.websphere_deploy;

import java.io.Serializable;

/**
 * This holds one monitor row: essName, sessionNumber and lssNumber are the three parts of the
 * AsyncMasterQueryMonitorKey.
 */
public interface AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10
  extends Serializable {

  public String getEssName();
  public void setEssName(String newEssName);

  public Integer getSessionNumber();
  public void setSessionNumber(Integer newSessionNumber);

  public Integer getLssNumber();
  public void setLssNumber(Integer newLssNumber);

  public Integer getSsid();
  public void setSsid(Integer newSsid);

  public boolean getQueryIsRunning();
  public void setQueryIsRunning(boolean newQueryIsRunning);
}
