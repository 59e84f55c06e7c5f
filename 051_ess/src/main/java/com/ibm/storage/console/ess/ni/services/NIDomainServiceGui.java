/*
 * Wraps an NIDomainService so GUI callers get logged calls and, for the storage-facility, ESS and
 * storage-plex queries, answers from a shared Cache. Each public method forwards to the wrapped
 * service through getDomainService(), with NIServiceUtil log entries before and after the call.
 * Most wrappers then pass the result to NIServiceUtil.checkForNull before returning it. The
 * caching queries take a lock on the Cache object, answer from it on a hit, and otherwise call the
 * service and write a successful result back into the cache's maps. Some of those queries use the
 * cache only when NIServices reports connection type 3; getESSs(NIStorageFacilityID) and
 * getStorageFacility use it whenever a cache is present.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.console.ess.ni.application.Cache;
import com.ibm.storage.console.ess.ni.application.CacheL1;
import com.ibm.storage.console.ess.ni.application.NIServices;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertificate;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.application.resource.NIVendor;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISoftwareInstallResult;
import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.option.NIEKMOption;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import java.net.InetAddress;

/**
 * Decorator over another NIDomainService that implements the same interface, so it can stand
 * wherever the plain service is expected. Apart from the cache branches it holds no state of its
 * own beyond the three references set by the constructor.
 */
public class NIDomainServiceGui implements NIDomainService 
{
  /**
   * Connection source that the ESS, storage-facility and storage-plex list queries ask for
   * getConnectionType() before they use the cache. It is package-visible, unlike the other two
   * fields, but is read here only through getServices().
   */
  NIServices                  m_services;
  /**
   * May be null; every caching method checks for null first and then goes straight to the service.
   * When set, it is also the monitor that serializes all reads and writes of cached data in this
   * class.
   */
  private Cache               m_cache;
  /**
   * Every public method sends its real work to this instance; nothing here checks it for null, so
   * it must be set before any call.
   */
  private NIDomainService     m_domainService;
  
  /**
   * The three setters only assign fields, so their order does not matter. Only domainService has
   * to be non-null; a null cache turns off caching, and services is read only once a cache is
   * present.
   */
  public NIDomainServiceGui( NIServices services, NIDomainService domainService, Cache cache )
  {    setDomainService( domainService );    setCache( cache ); setServices(services);
  }

  /**
   * Plain pass-through with no caching, unlike getESSs(); neither logging call receives the
   * caller's arguments, only the two name strings and afterwards the result.
   */
  public NIConfigQueryResult getAllESS() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
  {
    String methodName = "getAllESS()";
    String essniCall = "NIDomainService.getAllESS()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    // The after-log runs before the null check, so a null result is still written to the log
    // before checkForNull sees it.
    NIConfigQueryResult result = this.getDomainService().getAllESS(); 
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Uncached pass-through; the calendar goes to the service unchanged, and the returned
   * NICalendarResult is logged and then null-checked.
   */
  public NICalendarResult setCalendar(NIESSID essId, Calendar calendar) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "setCalendar(NIESSID, Calendar)";
    String essniCall = "NIDomainService.setCalendar(NIESSID, Calendar)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NICalendarResult result = this.getDomainService().setCalendar(essId, calendar); 
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Reads the calendar of one ESS through the service each time; calendars never go into the
   * cache.
   */
  public NICalendarResult getCalendar(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getCalendar(NIESSID)";
    String essniCall = "NIDomainService.getCalendar(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NICalendarResult result = this.getDomainService().getCalendar(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Returns every ESS, from the cache when connection type is 3 and ESS images are already cached,
   * otherwise from the service. A successful service result is stored as a map from each NIESS ID
   * to its NIESS.
   */
  public NIConfigQueryResult getESSs() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getESSs()";
    String essniCall = "NIDomainService.getESSs()";
    NIConfigQueryResult result = null;
    // The cache branch needs both a non-null cache and connection type 3; any other type, or no
    // cache, takes the plain path, which never reads or writes the cache.
    if( (getCache() != null) && (this.getServices().getConnectionType() == 3 ) ) {
      // Holding the cache's monitor across the check, the service call and the write-back stops
      // two threads from both missing and then both storing.
      synchronized(getCache()) {
        // On a hit the service is not called at all, so changes made on the server since caching
        // are not seen until the cache is refreshed elsewhere.
        if ( getCache().isEssImagesCached()) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          // NIServiceUtil.getQueryResult builds the returned NIConfigQueryResult from the cached
          // map value, not from a fresh server reply.
          result = NIServiceUtil.getQueryResult(getCache().getEssImages());
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          // A miss falls through to the same logged service call as the uncached path, then fills
          // the cache below.
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          result = getDomainService().getESSs();
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
          NIServiceUtil.checkForNull(result);
          // Only a successful result is cached; a failed result is returned to the caller but
          // leaves the cache as it was.
          if ( result.isSuccessful() ) {
            List resourceList = result.getResourceList();
            // A fresh map is built here rather than merged into any existing one, so the stored
            // images are exactly those in this result.
            Map essImages = new HashMap();
            for( int i = 0; i < resourceList.size(); i++ ) {
              NIESS ess = (NIESS)resourceList.get(i);  
              // Keys are each NIESS's own getID(); if two entries shared an ID, the later one in
              // the list would win. With an empty resource list the loop body never runs and the
              // cache is left unchanged.
              essImages.put( ess.getID(), ess );
              //  Store all ESS images since we have them
              getCache().setEssImages(essImages);
            }
          }
        }
      }
    } else {
      // Uncached path taken when there is no cache or the connection type is not 3.
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = getDomainService().getESSs();
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);
    }
    return result;
  }

  /**
   * Looks up the given ESS IDs in the cache first and asks the service only on a miss, then merges
   * the answers into the existing ESS image map. For example, ids [A, B] with result [a, b] add
   * A→a and B→b while keeping any other entries already cached.
   */
  public NIConfigQueryResult getESSs(NIESSID[] essIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getESSs(NIESSID[])";
    String essniCall = "NIDomainService.getESSs(NIESSID[])";
    NIConfigQueryResult result = null;
    // Same gate as getESSs(): non-null cache and connection type 3.
    if( (getCache() != null) && (this.getServices().getConnectionType() == 3 ) ) {
      synchronized(getCache()) {
        // A null list from the cache counts as a miss; any non-null list, even an empty one, is
        // served as the answer.
        List essList = getCache().getEssImages(essIds);
        if( null != essList ) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          result = NIServiceUtil.getQueryResult(essList);
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          // The whole requested array is sent to the service on a miss, even if some IDs were
          // already cached.
          result = getDomainService().getESSs(essIds);
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
          NIServiceUtil.checkForNull(result);
          // Nothing is cached on a failed result, so the next call for the same IDs asks the
          // service again.
          if ( result.isSuccessful()) {
            // The existing map is reused so the new entries join previous ones; a new HashMap is
            // made only when the cache holds none yet.
            Map cachedEssImages = getCache().getEssImages();
            if ( cachedEssImages == null ) {
              cachedEssImages = new HashMap();
            }
            // Results are cached by position against the requested ids
            List resultList = result.getResourceList();
            // This relies on the result list having at least essIds.length entries in request
            // order; a shorter list throws IndexOutOfBoundsException, and an empty essIds array
            // adds nothing.
            for ( int i=0; i < essIds.length; i++ ) {
              cachedEssImages.put( essIds[i], resultList.get(i));    
            }
            // The map is set back even when it was the cache's own map, which also covers the case
            // where it was newly created above.
            getCache().setEssImages(cachedEssImages);
          }
        }
      }
    } else {
      // Uncached path; the ID array goes to the service unchanged.
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = getDomainService().getESSs(essIds);
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);      
    }
    return result;
  }

  /**
   * Returns the ESS list for one storage facility, cached per facility ID in the cache's
   * facility-to-list map. Unlike the other list queries, this cache branch does not check the
   * connection type.
   */
  public NIConfigQueryResult getESSs(NIStorageFacilityID sfId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getESSs(NIStorageFacilityID)";
    String essniCall = "NIDomainService.getESSs(NIStorageFacilityID)";
    NIConfigQueryResult result = null;
    // Only a null cache sends this method down the direct path; any connection type may use the
    // cache.
    if ( getCache() != null ) {
      synchronized(getCache()) {
        // The hit test is done by the cache for this facility ID; on a hit the stored list is
        // wrapped by getQueryResult.
        if ( getCache().isSfToSfiCached(sfId)) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          result = NIServiceUtil.getQueryResult(getCache().getSfi(sfId));
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          result = getDomainService().getESSs(sfId);
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
          NIServiceUtil.checkForNull(result);
          // Only successful results are stored, so a failed lookup is retried on the next call.
          if ( result.isSuccessful()) {
            // Existing facility entries are kept; a new map is created only when the cache has
            // none.
            Map sfToSfiMap = getCache().getSfToSfiMap();
            if ( sfToSfiMap == null ) {
              sfToSfiMap = new HashMap();
            }
            List essList=result.getResourceList();
            // The whole resource list is stored under sfId, so a later hit returns the same list
            // contents the service gave here, even when that list is empty.
            sfToSfiMap.put( sfId, essList); 
            getCache().setSfToSfiMap(sfToSfiMap);
          }
        }
      }
    } else {
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = getDomainService().getESSs(sfId);
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);
    }
    return result;
  }

  /**
   * Harvest progress is always fetched live; this wrapper logs the call but does not pass the
   * result to checkForNull, so a null result reaches the caller as is.
   */
  public NIHarvestProgressResult getHarvestProgress(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getHarvestProgress( NIESSID essID )";
    String essniCall = "NIDomainService.getHarvestProgress( NIESSID essID )";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIHarvestProgressResult result = this.getDomainService().getHarvestProgress(essID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    // No null check before return, unlike most wrappers in this class.
    return result;
  }

  /**
   * Returns the service's NIVersion without caching and without a null check.
   */
  public NIVersion getManagementLevel() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getManagementLevel()";
    String essniCall = "NIDomainService.getManagementLevel()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIVersion result = this.getDomainService().getManagementLevel();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Returns every storage facility, served from the cache when it is set, connection type is 3 and
   * facilities are already cached; a successful service result is stored as a map from facility ID
   * to NIStorageFacility.
   */
  public NIConfigQueryResult getStorageFacilities() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getStorageFacilities()";
    String essniCall = "NIDomainService.getStorageFacilities()";
    NIConfigQueryResult result = null;
    if( (getCache() != null) && (this.getServices().getConnectionType() == 3 ) ) {
      // The lock is on the cache itself, as in the other methods, so this call and those methods
      // exclude each other.
      synchronized(getCache()) {
        // On a hit the service is skipped and getQueryResult wraps the cached facilities.
        if ( getCache().isSfCached() ) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          result = NIServiceUtil.getQueryResult(getCache().getStorageFacilities());
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          result = getDomainService().getStorageFacilities();
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
          NIServiceUtil.checkForNull(result);
          // Failed results are returned but not cached.
          if ( result.isSuccessful() ) {
            List resourceList = result.getResourceList();
            // A new map replaces the cached one rather than merging into it, so facilities absent
            // from this result drop out of the cache.
            Map sfMap = new HashMap();
            for( int i = 0; i < resourceList.size(); i++ ) {
              NIStorageFacility sf = (NIStorageFacility)resourceList.get(i);  
              sfMap.put( sf.getID(), sf );
            }
            // store all sf objects since we have them
            getCache().setStorageFacilities(sfMap);
          }
        }
      }
    } else {
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = getDomainService().getStorageFacilities();
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);
    }
    return result;
  }

  /**
   * Fetches the given facilities, from the cache when it can answer for these IDs, otherwise from
   * the service, merging the reply into the facility map by position.
   */
  public NIConfigQueryResult getStorageFacilities(NIStorageFacilityID[] sfsId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getStorageFacilities(NIStorageFacilityID[])";
    String essniCall = "NIDomainService.getStorageFacilities(NIStorageFacilityID[])";
    NIConfigQueryResult result = null;
    if( (getCache() != null) && (this.getServices().getConnectionType() == 3 ) ) {
      synchronized(getCache()) {
        // A null list is the only miss signal; a non-null list is served directly.
        List sfList = getCache().getStorageFacilities(sfsId);
        // On a miss the full ID array is requested, not only the IDs the cache lacked.
        if ( null != sfList ) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          result = NIServiceUtil.getQueryResult(sfList);
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          result = getDomainService().getStorageFacilities(sfsId);
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
          NIServiceUtil.checkForNull(result);
        
          // Results are cached by position against the requested ids
          if ( result.isSuccessful() ) {
            List resultList = result.getResourceList();
            // Merging into the existing map keeps facilities cached by earlier calls; a new
            // HashMap is created only when none exists.
            Map sfMap = getCache().getStorageFacilities();
            if ( sfMap == null ) {
              sfMap = new HashMap();
            }
            // Needs the result list to hold at least sfsId.length entries in request order, or
            // get(i) throws IndexOutOfBoundsException.
            for ( int i=0; i < sfsId.length ; i++) {
              sfMap.put( sfsId[i], resultList.get(i));    
            }
            getCache().setStorageFacilities(sfMap);
          }
        }
      }
    } else {
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = getDomainService().getStorageFacilities(sfsId);
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);
    }
    return result;
  }

  /**
   * Single-facility lookup that uses the cache whenever one is set, regardless of connection type;
   * a hit is any non-null facility stored under sfId.
   */
  public NIConfigQueryResult getStorageFacility(NIStorageFacilityID sfId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getStorageFacility(NIStorageFacilityID)";
    String essniCall = "NIDomainService.getStorageFacility(NIStorageFacilityID)";
    NIConfigQueryResult result = null;
    if ( getCache() != null ) {
      synchronized(getCache()) {
        // The cache returns null when it has no facility for this ID, which sends the call to the
        // service.
        NIStorageFacility sf = getCache().getSf(sfId);
        if ( null != sf ) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          // getQueryResult is given one facility here rather than a list or map, as in the other
          // hits.
          result = NIServiceUtil.getQueryResult(sf);
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          result = getDomainService().getStorageFacility(sfId);
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

          // The null check must come before result.getResourceList() below, which would otherwise
          // fail on a null result.
          NIServiceUtil.checkForNull(result);
          // The map is fetched or created before the success test, but it is written back only
          // when a facility is actually stored.
          Map sfMap = getCache().getStorageFacilities();
          if (null == sfMap) {
            sfMap = new HashMap();
          }
          // A successful but empty result is not cached, so the same ID is asked of the service
          // again next time.
          if( result.isSuccessful() &&  (result.getResourceList().size() > 0 ) ) {
            List resultList = result.getResourceList();
            // Only the first facility in the result is kept, keyed by the requested sfId rather
            // than by the facility's own ID.
            sfMap.put(sfId, resultList.get(0) );  
            getCache().setStorageFacilities(sfMap);
          }
        }
      }
    } else {
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = this.getDomainService().getStorageFacility(sfId);
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);
    }
    return result;  
  }

  /**
   * Returns the storage plex, from the cache when one is set, connection type is 3 and a plex is
   * already stored; otherwise from the service, keeping the first plex of a successful non-empty
   * result.
   */
  public NIConfigQueryResult getStoragePlex() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // This method alone also writes an entry log through LogUtilities.logEntry before the usual
    // before/after call logs.
    LogUtilities.logEntry(this, "getStoragePlex()", null);
    String methodName = "getStoragePlex()";
    String essniCall = "NIDomainService.getStoragePlex()";
    NIConfigQueryResult result = null;
    if( (getCache() != null) && (this.getServices().getConnectionType() == 3 ) ) {
      synchronized(getCache()) {
        // The cast requires the cache to be a CacheL1; any other Cache implementation throws
        // ClassCastException here, inside the lock.
        CacheL1 cache = (CacheL1)getCache();
        // A stored plex that is not null counts as a hit; until one is stored, every call goes to
        // the service.
        if ( cache.getStoragePlex() != null ) {
          LogUtilities.log(this, methodName, "Calling the cached version of " + essniCall);
          // The hit is wrapped by getStoragePlexQueryResult, a helper specific to plex results,
          // not by getQueryResult.
          result = NIServiceUtil.getStoragePlexQueryResult(cache.getStoragePlex());
          LogUtilities.log(this, methodName, "~Calling the cached version of " + essniCall);
        } else {
          NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
          result = getDomainService().getStoragePlex();
          NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
          NIServiceUtil.checkForNull(result);
          // Both conditions are needed: a failed or empty result stores nothing, so the next call
          // tries the service again.
          if ( result.isSuccessful()  && ( !result.getResourceList().isEmpty() ) ) {
            // Only the first element is cached; a result with several plexes has the rest ignored
            // by the cache.
            cache.setStoragePlex((NIStoragePlex)result.getResourceList().get(0));
          }
        }
      }
    } else {
      NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
      result = getDomainService().getStoragePlex();
      NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
      NIServiceUtil.checkForNull(result);
    }
   return result;
 }

  /**
   * Plex lookup for one ESS always goes to the service; this overload never touches the cached
   * plex.
   */
  public NIConfigQueryResult getStoragePlex(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "getStoragePlex(NIESSID)";
    String essniCall = "NIDomainService.getStoragePlex(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = this.getDomainService().getStoragePlex(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Uncached pass-through that takes the whole facility object; nothing in the cache is updated or
   * cleared after this change.
   */
  public NIConfigResult forceOffline(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "forceOffline(NIStorageFacility)";
    String essniCall = "NIDomainService.forceOffline(NIStorageFacility)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().forceOffline(storageFacility);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Same operation addressed by ESS ID; the cache is left as it was.
   */
  public NIConfigResult forceOffline(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "forceOffline(NIESSID)";
    String essniCall = "NIDomainService.forceOffline(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().forceOffline(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * The int option goes to the service unchanged; its values are defined by the service, not
   * checked here.
   */
  public NIVPNResult initiateRemoteSupportVPN(int option) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "initiateRemoteSupportVPN(int arg0)";
    String essniCall = "NIDomainService.initiateRemoteSupportVPN(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIVPNResult result = getDomainService().initiateRemoteSupportVPN(option);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return  result;
  }

  /**
   * Power-off request passed straight to the service; cached facility data is not touched
   * afterwards.
   */
  public NIConfigResult manualPowerOff(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "manualPowerOff(NIStorageFacility)";
    String essniCall = "NIDomainService.manualPowerOff(NIStorageFacility)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().manualPowerOff(storageFacility);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Power-on counterpart of manualPowerOff, with the same logging and null check.
   */
  public NIConfigResult manualPowerOn(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "manualPowerOn(NIStorageFacility)";
    String essniCall = "NIDomainService.manualPowerOn(NIStorageFacility)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().manualPowerOn(storageFacility);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Modifies an ESS through the service; the cached ESS images are not refreshed, so a cached
   * getESSs() can still return the old image.
   */
  public NIConfigResult modifyESS(NIESS ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "modifyESS(NIESS)";
    String essniCall = "NIDomainService.modifyESS(NIESS)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyESS(ess);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Same as modifyESS for facilities: the cached facility map keeps its earlier entry for this
   * facility.
   */
  public NIConfigResult modifyStorageFacility(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "modifyStorageFacility(NIStorageFacility)";
    String essniCall = "NIDomainService.modifyStorageFacility(NIStorageFacility)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyStorageFacility(storageFacility);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Plex changes go to the service, while any plex stored in CacheL1 stays as it was.
   */
  public NIConfigResult modifyStoragePlex(NIStoragePlex storagePlex) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    String methodName = "modifyStoragePlex(NIStoragePlex)";
    String essniCall = "NIDomainService.modifyStoragePlex(NIStoragePlex)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyStoragePlex(storagePlex);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Private accessors give every method one path to the three fields; none adds checks or copies.
   */
  private void setCache( Cache cache )                     {   m_cache = cache;              } 
  private Cache getCache()                                 {   return m_cache;               }
  private void setDomainService(NIDomainService services)  {   m_domainService = services;  }
  private NIDomainService getDomainService()               {   return m_domainService;       }
  private void setServices(NIServices services)            {   m_services = services;       }
  private NIServices getServices()                         {   return m_services;            }

  /**
   * Passes the facility ID and mode through; the result is logged but not null-checked before
   * return.
   */
  public NIConfigResult requestPowerControlMode(NIStorageFacilityID sfId, NISFPowerControlMode mode) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	  String methodName = "requestPowerControlMode(NIStorageFacilityID arg0, NISFPowerControlMode arg1)";
	  String essniCall = "NIDomainService.requestPowerControlMode(NIStorageFacilityID arg0, NISFPowerControlMode arg1)";
	    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
	    NIConfigResult result = getDomainService().requestPowerControlMode(sfId, mode);
	    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
	    // No checkForNull here, unlike most of the wrappers.
	    return result;
  }

  /**
   * Forwards the license-key state string and Boolean flag unchanged; the service returns one
   * install result per entry in an array, which is null-checked as a whole.
   */
  public NISoftwareInstallResult[] modifyCSMLICKey(NIESSID essId, String LicKeyState, Boolean accept) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "modifyCSMLICKey(NIESSID, String, Boolean)";
    String essniCall = "NIDomainService.modifyCSMLICKey(NIESSID, String, Boolean)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NISoftwareInstallResult[] result = getDomainService().modifyCSMLICKey(essId, LicKeyState, accept);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Uncached toggle by facility ID, with a null-checked result.
   */
  public NIConfigResult enableEnergyStar(NIStorageFacilityID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "enableEnergyStar(NIStorageFacilityID)";
    String essniCall = "NIDomainService.enableEnergyStar(NIStorageFacilityID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().enableEnergyStar(id);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Counterpart of enableEnergyStar with identical logging and checking.
   */
  public NIConfigResult disableEnergyStar(NIStorageFacilityID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "disableEnergyStar(NIStorageFacilityID)";
    String essniCall = "NIDomainService.disableEnergyStar(NIStorageFacilityID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().disableEnergyStar(id);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Queries VPN status for the given id; the int is passed through without range checks.
   */
  public NIVPNQueryResult queryRemoteSupportVPN(int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "queryRemoteSupportVPN(int)";
    String essniCall = "NIDomainService.queryRemoteSupportVPN(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIVPNQueryResult result = getDomainService().queryRemoteSupportVPN(hmcId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Ends the remote support VPN for the given id; the result is logged and then null-checked.
   */
  public NIVPNResult terminateRemoteSupportVPN(int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "terminateRemoteSupportVPN(int)";
    String essniCall = "NIDomainService.terminateRemoteSupportVPN(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIVPNResult result = getDomainService().terminateRemoteSupportVPN(hmcId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Declares only NIUnsupportedException, so callers need not handle the server exceptions; the
   * address array is returned without a null check.
   */
  public InetAddress[] getHMCsAddress() throws NIUnsupportedException {
    String methodName = "getHMCsAddress()";
    String essniCall = "NIDomainService.getHMCsAddress()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    InetAddress[] result = getDomainService().getHMCsAddress();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Single-argument create; the overload below also carries options.
   */
  public NIConfigResult createEkmServer(NIEKMServer ekmServer) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "createEkmServer(NIEKMServer)";
    String essniCall = "NIDomainService.createEkmServer(NIEKMServer)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().createEkmServer(ekmServer);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Passes the option array through untouched, so a null or empty array is the service's to
   * interpret.
   */
  public NIConfigResult createEkmServer(NIEKMServer ekmServer, NIEKMOption[] newEkmOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "createEkmServer(NIEKMServer, NIEKMOption[])";
    String essniCall = "NIDomainService.createEkmServer(NIEKMServer, NIEKMOption[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().createEkmServer(ekmServer, newEkmOptions);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Modify with the server object alone; the four-argument overload adds options and encryption
   * group details.
   */
  public NIConfigResult modifyEkmServer(NIEKMServer ekmServer) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "modifyEkmServer(NIEKMServer)";
    String essniCall = "NIDomainService.modifyEkmServer(NIEKMServer)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyEkmServer(ekmServer);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * All four arguments, including the group type and index, go to the service unchanged; no bounds
   * are checked on the index here.
   */
  public NIConfigResult modifyEkmServer(NIEKMServer ekmServer, NIEKMOption[] ekmOptions, NIEncryptionGroupType evnryptionGroupType, int encryptionGroupIndex) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "modifyEkmServer(NIEKMServer, NIEKMOption[], NIEncryptionGroupType, int)";
    String essniCall = "NIDomainService.modifyEkmServer(NIEKMServer, NIEKMOption[], NIEncryptionGroupType, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyEkmServer(ekmServer, ekmOptions, evnryptionGroupType, encryptionGroupIndex);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Deletes by ID through the service; nothing is cached for key servers, so nothing needs
   * invalidating.
   */
  public NIConfigResult deleteEkmServer(NIEKMServerID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "deleteEkmServer(NIEKMServerID)";
    String essniCall = "NIDomainService.deleteEkmServer(NIEKMServerID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().deleteEkmServer(id);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Lists all key servers live on every call.
   */
  public NIConfigQueryResult getEkmServers() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getEkmServers()";
    String essniCall = "NIDomainService.getEkmServers()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getEkmServers();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Filtered listing; the ID array is forwarded as given.
   */
  public NIConfigQueryResult getEkmServers(NIEKMServerID[] arg0) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getEkmServers(NIEKMServerID[])";
    String essniCall = "NIDomainService.getEkmServers(NIEKMServerID[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getEkmServers(arg0);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Same as the one-argument filter plus a boolean flag, both forwarded without interpretation.
   */
  public NIConfigQueryResult getEkmServers(NIEKMServerID[] arg0, boolean arg1) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getEkmServers(NIEKMServerID[], boolean)";
    String essniCall = "NIDomainService.getEkmServers(NIEKMServerID[], boolean)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getEkmServers(arg0, arg1);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Fetches the plex user name live; unrelated to the plex object held in CacheL1.
   */
  public NIStoragePlexUserNameResult getStoragePlexName() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getStoragePlexName()";
    String essniCall = "NIDomainService.getStoragePlexName()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIStoragePlexUserNameResult result = getDomainService().getStoragePlexName();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * This and the following HMC-scoped methods declare only NIServerException, which narrows what
   * callers must catch.
   */
  public NIHMCAccessResult modifyHMCAccess(int hmcID, NIHMCAccess modifyData) throws NIServerException {
    String methodName = "modifyHMCAccess(int, NIHMCAccess)";
    String essniCall = "NIDomainService.modifyHMCAccess(int, NIHMCAccess)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIHMCAccessResult result = getDomainService().modifyHMCAccess(hmcID, modifyData);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Returns an array of access entries for one HMC id; only the array reference is null-checked,
   * not its elements.
   */
  public NIHMCAccessQueryResult[] getHMCAccesses(int hmcID) throws NIServerException {
    String methodName = "getHMCAccesses(int)";
    String essniCall = "NIDomainService.getHMCAccesses(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIHMCAccessQueryResult[] result = getDomainService().getHMCAccesses(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * The passphrase is handed to the service but not to either logging call, which receive only the
   * name strings and the result.
   */
  public NIIPSecResult[] addIPSecCertificate(int hmcID, String certDirectory, String keyFileName, String passphrase, NIIPSecCreate[] createData) throws NIServerException {
    String methodName = "addIPSecCertificate(int, String, String, String, NIIPSecCreate[])";
    String essniCall = "NIDomainService.addIPSecCertificate(int, String, String, String, NIIPSecCreate[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().addIPSecCertificate(hmcID, certDirectory, keyFileName, passphrase, createData);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Removes certificates by name on the given HMC; the name array is forwarded as given.
   */
  public NIIPSecResult[] removeIPSecCertificates(int hmcID, String[] certNames) throws NIServerException {
    String methodName = "removeIPSecCertificates(int, String[])";
    String essniCall = "NIDomainService.removeIPSecCertificates(int, String[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().removeIPSecCertificates(hmcID, certNames);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Live certificate query returning an array of results.
   */
  public NIIPSecCertQueryResult[] getIPSecCertificates(int hmcID) throws NIServerException {
    String methodName = "getIPSecCertificates(int)";
    String essniCall = "NIDomainService.getIPSecCertificates(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecCertQueryResult[] result = getDomainService().getIPSecCertificates(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Both address strings are forwarded unchanged; no parsing or validation happens here.
   */
  public NIIPSecResult[] createIPSecConnections(int hmcID, String localAddress, String remoteAddress, NIIPSecCreate[] ipsec) throws NIServerException {
    String methodName = "createIPSecConnections(int, String, String, NIIPSecCreate[])";
    String essniCall = "NIDomainService.createIPSecConnections(int, String, String, NIIPSecCreate[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().createIPSecConnections(hmcID, localAddress, remoteAddress, ipsec);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Deletes connections by name; one result per entry comes back in the array.
   */
  public NIIPSecResult[] deleteIPSecConnections(int hmcID, String[] connectionName) throws NIServerException {
    String methodName = "deleteIPSecConnections(int, String[])";
    String essniCall = "NIDomainService.deleteIPSecConnections(int, String[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().deleteIPSecConnections(hmcID, connectionName);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Starts the daemon on the given HMC and returns the service's result array after the null
   * check.
   */
  public NIIPSecResult[] startIPSecDaemon(int hmcID) throws NIServerException {
    String methodName = "startIPSecDaemon(int)";
    String essniCall = "NIDomainService.startIPSecDaemon(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().startIPSecDaemon(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Stop counterpart of startIPSecDaemon, with the same logging and check.
   */
  public NIIPSecResult[] stopIPSecDaemon(int hmcID) throws NIServerException {
    String methodName = "stopIPSecDaemon(int)";
    String essniCall = "NIDomainService.stopIPSecDaemon(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().stopIPSecDaemon(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Activates the given connection objects on one HMC.
   */
  public NIIPSecResult[] activateIPSecConnections(int hmcID, NIIPSecConnection[] address) throws NIServerException {
    String methodName = "activateIPSecConnections(int, NIIPSecConnection[])";
    String essniCall = "NIDomainService.activateIPSecConnections(int, NIIPSecConnection[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().activateIPSecConnections(hmcID, address);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Deactivation counterpart of activateIPSecConnections.
   */
  public NIIPSecResult[] deactivateIPSecConnections(int hmcID, NIIPSecConnection[] address) throws NIServerException {
    String methodName = "deactivateIPSecConnections(int, NIIPSecConnection[])";
    String essniCall = "NIDomainService.deactivateIPSecConnections(int, NIIPSecConnection[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecResult[] result = getDomainService().deactivateIPSecConnections(hmcID, address);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Lists connections for one HMC live each time.
   */
  public NIIPSecConnQueryResult[] getIPSecConnections(int hmcID) throws NIServerException {
    String methodName = "getIPSecConnections(int)";
    String essniCall = "NIDomainService.getIPSecConnections(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIIPSecConnQueryResult[] result = getDomainService().getIPSecConnections(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * The int security mode is passed through; its allowed values are the service's concern.
   */
  public NIConfigResult modifySecurityMode(int hmcID, int securityMode) throws NIServerException {
    String methodName = "modifySecurityMode(int, int)";
    String essniCall = "NIDomainService.modifySecurityMode(int, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifySecurityMode(hmcID, securityMode);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Declares no checked exceptions and skips checkForNull, so a null result from the service
   * reaches the caller.
   */
  public NIConfigResult handlePeerHMCRequest(String request, int[] ids) {
    String methodName = "handlePeerHMCRequest(String, int[])";
    String essniCall = "NIDomainService.handlePeerHMCRequest(String, int[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().handlePeerHMCRequest(request, ids);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Object-array overload of the peer request; like the int-array form it returns the result
   * without a null check.
   */
  public NIResult handlePeerHMCRequest(String request, Object[] parameters) {
    String methodName = "handlePeerHMCRequest(String, Object[])";
    String essniCall = "NIDomainService.handlePeerHMCRequest(String, Object[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIResult result = getDomainService().handlePeerHMCRequest(request, parameters);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Returns per-HMC domain results as an array, null-checked before return.
   */
  public NIHMCDomainResult[] enablePort1750(int hmcID) throws NIServerException {
    String methodName = "enablePort1750(int)";
    String essniCall = "NIDomainService.enablePort1750(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIHMCDomainResult[] result = getDomainService().enablePort1750(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Disable counterpart of enablePort1750.
   */
  public NIHMCDomainResult[] disablePort1750(int hmcID) throws NIServerException {
    String methodName = "disablePort1750(int)";
    String essniCall = "NIDomainService.disablePort1750(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIHMCDomainResult[] result = getDomainService().disablePort1750(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Live query of the security mode for one HMC id.
   */
  public NIQuerySecurityModeResult[] querySecurityMode(int hmcID) throws NIServerException {
    String methodName = "querySecurityMode(int)";
    String essniCall = "NIDomainService.querySecurityMode(int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIQuerySecurityModeResult[] result = getDomainService().querySecurityMode(hmcID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Returns the NIVersion as given by the service, without a null check.
   */
  public NIVersion getDSCLILevel() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getDSCLILevel()";
    String essniCall = "NIDomainService.getDSCLILevel()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIVersion result = getDomainService().getDSCLILevel();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Takes no arguments and returns an array of agent status results, null-checked as a whole.
   */
  public NIQueryEssAgentStatusResult[] queryEssAgentStatus() throws NIServerException {
    String methodName = "queryEssAgentStatus()";
    String essniCall = "NIDomainService.queryEssAgentStatus()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIQueryEssAgentStatusResult[] result = getDomainService().queryEssAgentStatus();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Returns an array of config results for one key server ID.
   */
  public NIConfigResult[] testEkmAccessable(NIEKMServerID emkServerID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "testEkmAccessable(NIEKMServerID)";
    String essniCall = "NIDomainService.testEkmAccessable(NIEKMServerID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult[] result = getDomainService().testEkmAccessable(emkServerID);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Live read of the login message; never cached.
   */
  public NIConfigQueryResult getLoginMessage() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getLoginMessage()";
    String essniCall = "NIDomainService.getLoginMessage()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getLoginMessage();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Sends the login preference object to the service unchanged.
   */
  public NIConfigResult setLoginMessage(NILoginPreference loginPref) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "setLoginMessage(NILoginPreference)";
    String essniCall = "NIDomainService.setLoginMessage(NILoginPreference)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().setLoginMessage(loginPref);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Host and timeout are forwarded without validation; the check itself runs in the service.
   */
  public NIResultImpl isServerAvailable(String host, int timeout) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "isServerAvailable(String, int)";
    String essniCall = "NIDomainService.isServerAvailable(String, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIResultImpl result = getDomainService().isServerAvailable(host, timeout);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Live status query for one ESS.
   */
  public NIConfigQueryResult getProductSwitchStatus(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getProductSwitchStatus(NIESSID)";
    String essniCall = "NIDomainService.getProductSwitchStatus(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getProductSwitchStatus(ess);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Installs the given PID string on one ESS through the service.
   */
  public NIConfigResult installSoftwarePID(NIESSID essId, String pid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "installSoftwarePID(NIESSID, String)";
    String essniCall = "NIDomainService.installSoftwarePID(NIESSID, String)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().installSoftwarePID(essId, pid);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Uninstall counterpart of installSoftwarePID.
   */
  public NIConfigResult uninstallSoftwarePID(NIESSID essId, String pid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "uninstallSoftwarePID(NIESSID, String)";
    String essniCall = "NIDomainService.uninstallSoftwarePID(NIESSID, String)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().uninstallSoftwarePID(essId, pid);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Lists installed PIDs for one ESS live.
   */
  public NIConfigQueryResult getSoftwarePIDs(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getSoftwarePIDs(NIESSID)";
    String essniCall = "NIDomainService.getSoftwarePIDs(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getSoftwarePIDs(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Forwards the software descriptor and returns one install result per entry in an array.
   */
  public NISoftwareInstallResult[] installCSM(NISoftware CSM) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "installCSM(NISoftware)";
    String essniCall = "NIDomainService.installCSM(NISoftware)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NISoftwareInstallResult[] result = getDomainService().installCSM(CSM);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * The info type int is passed through as given.
   */
  public NIConfigQueryResult getCSMInfo(NIESSID essId, int infoType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getCSMInfo(NIESSID, int)";
    String essniCall = "NIDomainService.getCSMInfo(NIESSID, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getCSMInfo(essId, infoType);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * The file name goes to the service as a string; no file access happens in this wrapper.
   */
  public NIImportFileResult deliveryFileToPeerHMC(NIESSID essId, String fileName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "deliveryFileToPeerHMC(NIESSID, String)";
    String essniCall = "NIDomainService.deliveryFileToPeerHMC(NIESSID, String)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIImportFileResult result = getDomainService().deliveryFileToPeerHMC(essId, fileName);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Returns a primitive, so there is nothing to null-check; the value is still written to the
   * after-log.
   */
  public boolean isPIDFunctionSupportedOnMachine(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "isPIDFunctionSupportedOnMachine(NIESSID)";
    String essniCall = "NIDomainService.isPIDFunctionSupportedOnMachine(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    boolean result = getDomainService().isPIDFunctionSupportedOnMachine(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Forwards the group ID and certificate object unchanged.
   */
  public NIConfigResult importEncyptionCertificate(NIEncryptionGroupID encryptionGroupId, NIEncyptionGroupCertificate encyptionGroupCertificate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "importEncyptionCertificate(NIEncryptionGroupID, NIEncyptionGroupCertificate)";
    String essniCall = "NIDomainService.importEncyptionCertificate(NIEncryptionGroupID, NIEncyptionGroupCertificate)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().importEncyptionCertificate(encryptionGroupId, encyptionGroupCertificate);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Takes an array of ESS IDs and returns a single query result covering them.
   */
  public NIConfigQueryResult getZHyperLinkStatus(NIESSID[] essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getZHyperLinkStatus(NIESSID[])";
    String essniCall = "NIDomainService.getZHyperLinkStatus(NIESSID[])";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigQueryResult result = getDomainService().getZHyperLinkStatus(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * The read setting int is forwarded without range checks.
   */
  public NIConfigResult modifyZHyperLinkRead(NIESSID essId, int ZHlinkRead) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "modifyZHyperLinkRead(NIESSID, int)";
    String essniCall = "NIDomainService.modifyZHyperLinkRead(NIESSID, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyZHyperLinkRead(essId, ZHlinkRead);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Write counterpart of modifyZHyperLinkRead.
   */
  public NIConfigResult modifyZHyperLinkWrite(NIESSID essId, int ZHlinkWrite) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "modifyZHyperLinkWrite(NIESSID, int)";
    String essniCall = "NIDomainService.modifyZHyperLinkWrite(NIESSID, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIConfigResult result = getDomainService().modifyZHyperLinkWrite(essId, ZHlinkWrite);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Paths and the overwrite flag are forwarded as given; the copy itself happens in the service.
   */
  public NIResult copySmallFileToPeerHMC(String sourcePath, String destinationPath, boolean overwrite, int hmcId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "copySmallFileToPeerHMC(String, String, boolean, int)";
    String essniCall = "NIDomainService.copySmallFileToPeerHMC(String, String, boolean, int)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIResult result = getDomainService().copySmallFileToPeerHMC(sourcePath, destinationPath, overwrite, hmcId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Live query of one RPQ install state for an ESS.
   */
  public NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "queryDDMNoDeferredServiceRPQ(NIESSID)";
    String essniCall = "NIDomainService.queryDDMNoDeferredServiceRPQ(NIESSID)";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIQueryRPQInstallResult result = getDomainService().queryDDMNoDeferredServiceRPQ(essId);
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }

  /**
   * Vendor information is returned without a null check.
   */
  public NIVendor getVendorInfo() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "getVendorInfo()";
    String essniCall = "NIDomainService.getVendorInfo()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIVendor result = getDomainService().getVendorInfo();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    return result;
  }

  /**
   * Last wrapper; like most here it logs around the service call and null-checks the result.
   */
  public NIHMCWUIUserResult queryHMCWUIUsers() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    String methodName = "queryHMCWUIUsers()";
    String essniCall = "NIDomainService.queryHMCWUIUsers()";
    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    NIHMCWUIUserResult result = getDomainService().queryHMCWUIUsers();
    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    NIServiceUtil.checkForNull(result);
    return result;
  }
}
