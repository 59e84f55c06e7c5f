/*
 * Extends the base NI services connection so that, after a successful connect, each service it
 * exposes is a console-side wrapper around the matching base service, optionally backed by a
 * per-connection cache. The boolean given at construction decides whether connect builds a cache
 * at all. The connection type reported by the base class then picks ReefCacheL1 or CacheL1.
 * connect and disconnect are synchronized on this object and set or null the six service fields
 * together. The getters return whatever the last of those calls stored, which is null before the
 * first connect.
 */
package com.ibm.storage.console.ess.ni.application;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.ni.services.NIAsyncPPRCServiceGui;
import com.ibm.storage.console.ess.ni.services.NIDomainServiceGui;
import com.ibm.storage.console.ess.ni.services.NIFlashCopyServiceGui;
import com.ibm.storage.console.ess.ni.services.NIInitialConfigurationServiceGui;
import com.ibm.storage.console.ess.ni.services.NILogicalConfigurationServiceGui;
import com.ibm.storage.console.ess.ni.services.NIPPRCServiceGui;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

public class NIServices extends com.ibm.storage.ess.ni.application.NIServices
{
  private NIAsyncPPRCService asyncPPRCService;
  private NIDomainService m_domainService;
  private NIInitialConfigurationService m_initialConfigurationService;
  private NILogicalConfigurationService m_logicalConfigurationService;
  private NIFlashCopyService flashCopyService;
  private NIPPRCService pprcService;
  /**
   * Built by connect for this connection and handed to the domain and initial-configuration
   * wrappers. It is null when caching is off, and also after a disconnect that had a cache.
   */
  private Cache m_cache;
  /**
   * Fixed at construction and read only by connect, to decide whether to build m_cache.
   */
  private boolean m_hasCache;
  
  public NIServices (NIServicesInfo p_serverInfo, NIAuthenticationInfo p_securityInfo, boolean p_hasCache)
  {
    // The base constructor always receives true here, whatever p_hasCache is; p_hasCache only
    // controls the console-side cache.
    super (p_serverInfo, p_securityInfo, true);
    setHasCache (p_hasCache);
  }
  
  public NIServices (NIServicesInfo p_serverInfo, NIAuthenticationInfo p_securityInfo)
  {
    // Defaults to no cache, so connect leaves getCache() null.
    this (p_serverInfo, p_securityInfo, false);
  }
  
  public void setAsyncPPRCService (NIAsyncPPRCService asyncPPRCService)
  {
    this.asyncPPRCService = asyncPPRCService;
  }
  
  /**
   *Returns the NIAsysncPPRCService class that provides management access to 
   *ESS's asynchronous Peer-to-Peer Remote Copy (PPRC) functions.
   */
  public NIAsyncPPRCService getAsyncPPRCService()
  {
    return asyncPPRCService;
  }

  public void setDomainService (NIDomainService p_domainService)
  {
    m_domainService = p_domainService;
  }

  public NIDomainService getDomainService()
  {
    return m_domainService;
  }

  public void setFlashCopyService (NIFlashCopyService p_flashCopyService)
  {
    flashCopyService = p_flashCopyService;
  }

  /**
   * Provides access to the functions of NIFlashCopyService,
   * which provides access to and management of FlashCopy service.
   */
  public NIFlashCopyService getFlashCopyService()
  {
    return flashCopyService;
  }
  
  public void setInitialConfigurationService (NIInitialConfigurationServiceGui p_initialConfigurationService)
  {
    m_initialConfigurationService = p_initialConfigurationService;
  }
  
  public NIInitialConfigurationService getInitialConfigurationService()
  {
    return m_initialConfigurationService;
  }
  
  public NILogicalConfigurationService getLogicalConfigurationService()
  {
    return m_logicalConfigurationService;
  }

  /**
   *Reference to NIPPRCService  
   */
  public void setPPRCService (NIPPRCService pprcService)
  {
    this.pprcService = pprcService;
  }

  /**
   *Return a reference to NIPPRCService
   */  
  public NIPPRCService getPPRCService()
  {
    return pprcService;
  }

  /**
   * Returns the base connect result unchanged. Only the value 3 is treated specially: all six
   * wrapper services are nulled and m_cache is left as it was. Any other value builds the cache,
   * if enabled, and six new wrappers, replacing any from an earlier connect.
   */
  public synchronized int connect()
      throws NIUnavailableServerException, NIAuthenticationFailureException
  {
    final String METHOD_NAME = "connect(  )";
    LogUtilities.logEntry (this, METHOD_NAME, "");

    int connected = super.connect();
    if (connected != 3)
    {
      if (hasCache())
      {
        // Captured on the connecting thread and passed to the cache, which uses it to rename
        // event-delivery threads.
        String mainThreadName = Thread.currentThread().getName();
        // Connection type 1 gets ReefCacheL1, with its peer, member and test-connection caching;
        // every other type gets CacheL1.
        if (super.getConnectionType() == 1)
          setCache (new ReefCacheL1(this, mainThreadName));
        else
          setCache (new CacheL1(this, mainThreadName));
      }
      else
      {
        // Drops any cache from an earlier connect, so the wrappers below are built with null.
        setCache (null);
      }

      // pass cached services to the gui implementations
      setDomainService (new NIDomainServiceGui (this,
          super.getDomainService(), getCache()));
      // Only the domain and initial-configuration wrappers receive this object and the cache; the
      // other four wrap just the base service.
      setInitialConfigurationService (new NIInitialConfigurationServiceGui (this,
          super.getInitialConfigurationService(), getCache()));
      setLogicalConfigurationService (new NILogicalConfigurationServiceGui (
          super.getLogicalConfigurationService()));
      setFlashCopyService (new NIFlashCopyServiceGui (
          super.getFlashCopyService()));
      setPPRCService( new NIPPRCServiceGui (
                         super.getPPRCService()));
      setAsyncPPRCService( new NIAsyncPPRCServiceGui (
                          super.getAsyncPPRCService()));
    }
    else
    {
      // Drops every wrapper from an earlier connect; m_cache is not touched on this path.
      setDomainService (null);
      setLogicalConfigurationService (null);
      setInitialConfigurationService (null);
      setFlashCopyService (null);
      setPPRCService(null);
      setAsyncPPRCService(null);
    }

    LogUtilities.logExit (this, METHOD_NAME, "connected="+connected);
    return connected;
  }

  /**
   * Overwritten method from base class due to additional handling of caches and
   * proper listener handling.
   */
  public synchronized void disconnect()
  {
    final String METHOD_NAME = "disconnect(  )";
    LogUtilities.logEntry (this, METHOD_NAME, null);
    // Does nothing beyond logging unless checkConnection() reports an open connection.
    if (checkConnection())
    {
      try
      {
        // Any exception from removing the event listeners is logged as fatal and swallowed, so
        // super.disconnect() still runs.
        getEventService ().removeAllListeners ();
      }
      catch (Exception ee)
      {
        LogUtilities.logError (this, METHOD_NAME, new ConsoleException(ConsoleConstants.FATAL_ERROR,ee));
      }
      super.disconnect();

      // The wrappers and the cache are released only when a cache exists; with caching off, the
      // wrappers from connect stay assigned after disconnect.
      if (getCache() != null)
      {
        setDomainService (null);
        setLogicalConfigurationService (null);
        setInitialConfigurationService (null);
        setFlashCopyService (null);
        setPPRCService(null);
        setAsyncPPRCService(null);
        setCache (null);
      }
    }
    LogUtilities.logExit (this, METHOD_NAME, null);
  }
  
  public void setCache (Cache cache)
  {
    m_cache = cache;
  }
  
  public Cache getCache()
  {
    return m_cache;
  }
  
  private void setHasCache (boolean cache)
  {
    m_hasCache = cache;
  }
  
  /**
   * Private, unlike the other service setters, so only connect and disconnect replace the logical
   * configuration wrapper.
   */
  private void setLogicalConfigurationService (NILogicalConfigurationService lcs) 
  {
    m_logicalConfigurationService = lcs;
  }
  
  private boolean hasCache() 
  {
    return m_hasCache;
  }
}
