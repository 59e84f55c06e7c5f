/*
 * Stores, reads, updates and deletes device login credentials through a container-managed entity
 * home, and checks credentials against live devices. Each CRUD method reaches the entity home
 * through getEntityHome(), which looks up the local home by JNDI name once and caches it. The
 * static validateCredentials runs one DevCredThread per record on a ThreadPooler and waits a
 * bounded time. It then turns each thread's exceptions into numeric primary and secondary status
 * codes on the records. createCredentials uses that validation to decide whether to store the
 * password, and getCredentials treats a stored null password as a missing record.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.mdm.pm.advimpl.ThreadPooler;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.torrivo.TorrivoAccessDeniedException;
import com.ibm.storage.mdm.torrivo.TorrivoServerResponseException;
import com.ibm.storage.mdm.torrivo.TorrivoServerStatusException;
import com.ibm.storage.mdm.torrivo.TorrivoShutdownException;
import com.ibm.storage.mdm.torrivo.TorrivoTimeOutException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DeviceCredentials implements DevCredService {
  /**
   * Cached local home. It is volatile so the double-checked lookup in getEntityHome() publishes a
   * fully assigned reference to other threads. It stays null after a failed lookup, so the next
   * call tries again.
   */
  private volatile DevCredCmpHome dcchEntityHome = null;
  private static final String CMP_JNDI_NAME = "local:ejb/ejb/com/ibm/storage/mdm/pm/advisor/DevCredCmpHome";

  /**
   * Number of validation threads the pool runs at once. The join timeout in validateCredentials is
   * scaled by this value.
   */
  private static final int MAX_PARALLELISM = 16;

  /**
   * Validation runs synchronously before the insert, so a create can block for up to the
   * validation timeout.
   */
  public void createCredentials(DevCredData data) throws CreateException {
    System.out.println("DeviceCredentials.createCredentials() entered");
    DevCredData [] validateTmp = new DevCredData[1];
    validateTmp[0] = data;
    try {
      // If validation throws, this assignment never happens and validateTmp[0] is still the
      // caller's object, so the status check below reads whatever primary status it already
      // carried.
      validateTmp = validateCredentials(validateTmp);
    }
    catch (Exception ve) {
      // Ignore any exceptions thrown during the validation attempt; the
      // device credential is created regardless.
    }
    // Only one element was validated, so the first entry is the one we want.
    // Status 9 is an authentication failure; no password is stored then.
    String pw;
    if (validateTmp[0].getPrimaryStatus() == 9) {
      pw = null;
    }
    else {
      pw = data.getPassword();
    }
    try {
      getEntityHome().create(data.getDeviceId(),
          data.getDeviceTypeString(), data.getPrimaryAddr(), data
              .getSecondaryAddr(), data.getPrimaryPort(), data
              .getSecondaryPort(), data.getUsername(), pw);
    } catch (CreateException ce) {
      ce.printStackTrace();
      throw ce;
    } 
    catch (NullPointerException npe) {
      // getEntityHome() returns null when the home lookup failed.
      throw new CreateException("Unable to find local home interface of DevCredCmp EJB");
    }
    System.out.println("DeviceCredentials.createCredentials() exiting");
  }
  
  /**
   * Overwrites every stored field except the key with the values in data. The entity must already
   * exist, or findByPrimaryKey throws FinderException.
   */
  public void modifyCredentials(DevCredData data) throws FinderException {
    System.out.println("DeviceCredentials.modifyCredentials() entered");
    try {
      DevCredCmp dccMod =
        getEntityHome().findByPrimaryKey(data.getDeviceId());
      dccMod.setDeviceType(data.getDeviceTypeString());
      dccMod.setPrimAddr(data.getPrimaryAddr());
      dccMod.setSecAddr(data.getSecondaryAddr());
      dccMod.setPrimPort(data.getPrimaryPort());
      dccMod.setSecPort(data.getSecondaryPort());
      dccMod.setUserName(data.getUsername());
      // An obscured password is a masked placeholder rather than the real value, so the stored
      // password is kept.
      if (!data.isPasswordObscured()) {
        dccMod.setPassword(data.getPassword());
      }
    }
    catch(FinderException fe) {
      fe.printStackTrace();
      throw fe;
    }
    catch (NullPointerException npe) {
      // getEntityHome() returns null when the home lookup failed.
      throw new FinderException("Unable to find local home interface of DevCredCmp EJB");
    }
    System.out.println("DeviceCredentials.modifyCredentials() exiting");
  }

  public void deleteCredentials(String id) throws FinderException,
      RemoveException {
    System.out.println("DeviceCredentials.deleteCredentials() entered");
    try {
      getEntityHome().findByPrimaryKey(id).remove();
    }
    catch(FinderException fe) {
      fe.printStackTrace();
      throw fe;
    }
    catch(RemoveException re) {
      re.printStackTrace();
      throw re;
    }
    catch (NullPointerException npe) {
      // getEntityHome() returns null when the home lookup failed.
      throw new FinderException("Unable to find local home interface of DevCredCmp EJB");
    }
    System.out.println("DeviceCredentials.deleteCredentials() exiting");
  }

  public DevCredData getCredentials(String id) throws FinderException {
    System.out.println("DeviceCredentials.getCredentials() entered");
    DevCredData toReturn;
    try {
      DevCredCmp dccLookup =
        getEntityHome().findByPrimaryKey(id);
      toReturn = new DevCredData(dccLookup.getDeviceId(), DevCredData.mapDeviceType(dccLookup
          .getDeviceType()), dccLookup.getPrimAddr(), dccLookup.getSecAddr(),
          dccLookup.getPrimPort(), dccLookup.getSecPort(), dccLookup
              .getUserName(), dccLookup.getPassword());
    }
    catch(FinderException fe) {
      fe.printStackTrace();
      throw fe;
    }
    catch (NullPointerException npe) {
      // getEntityHome() returns null when the home lookup failed.
      throw new FinderException("Unable to find local home interface of DevCredCmp EJB");
    }
    // createCredentials stores a null password when validation reported status 9. Such records are
    // reported as not found here, although getAllCredentials still returns them.
    if (null == toReturn.getPassword()) {
      throw new FinderException("Credentials treated as non-existent due to create-time authentication failure");
    }
    System.out.println("DeviceCredentials.getCredentials() exiting");
    return toReturn;
  }

  /**
   * Copies every stored entity into a DevCredData. An entity whose fields cannot be read is logged
   * and skipped, so one bad row does not fail the whole listing.
   */
  public Collection getAllCredentials() throws FinderException {
    System.out.println("DeviceCredentials.getAllCredentials() entered");
    DevCredCmp dccLookup = null;
    Collection toReturn;
    try {
      Collection allComps = getEntityHome().findAll();
      if (allComps != null) {
        // The capacity comes from the finder's size. Skipped entries mean the result can be
        // smaller than that.
        toReturn = new Vector(allComps.size());
        for (Iterator itr = allComps.iterator(); itr.hasNext();) {
          try {
            dccLookup = (DevCredCmp)itr.next();
            DevCredData data = new DevCredData(dccLookup.getDeviceId(),
                                               DevCredData.mapDeviceType(dccLookup.getDeviceType()),
                                               dccLookup.getPrimAddr(),
                                               dccLookup.getSecAddr(),
                                               dccLookup.getPrimPort(),
                                               dccLookup.getSecPort(),
                                               dccLookup.getUserName(),
                                               dccLookup.getPassword());
            ((Vector)toReturn).add(data);
          }
          catch (Throwable t) {
            System.out.println("DeviceCredentials.getAllCredentials(): corrupted DB entry ignored (" + t + ").");
          }
        }
      }
      else {
        toReturn = new Vector(0);
      }
    }
    catch(FinderException fe) {
      fe.printStackTrace();
      throw fe;
    }
    catch (NullPointerException npe) {
      // getEntityHome() returns null when the home lookup failed.
      throw new FinderException("Unable to find local home interface of DevCredCmp EJB");
    }
    System.out.println("DeviceCredentials.getAllCredentials() exiting");
    return toReturn;
  }
  
 /**
  * Checks the syntax of every ID first and fails on the first bad one. It then pairs each ID with
  * its stored record and validates the matched records in parallel.
  */
 public DevCredData[] validateCredentials(String [] ids) 
    throws InvalidParameterException, FinderException {
      System.out.println("DeviceCredentials.validateCredentials() entered");
      DevCredData [] toReturn = null;
      Collection devices = null;
      DevCredData data = null;
      
      // validate parms
      if ((ids == null) || ids.length == 0) {
        throw new InvalidParameterException(1,
                                            "The specified list of ESS IDs is null or empty.");
      }
      else {
  	for (int i=0; i<ids.length; i++)
 	  try
 	    {
 	    ConfigHelper.validateEssId(ids[i]);
 	    }
 	  catch (Exception e)
 	    { 
    	      // The error carries a one-based position: an invalid third ID (i = 2) is reported as
    	      // position 3.
    	      throw new InvalidParameterException(1, i + 1,
                                            new StringBuffer("The specified list of ESS IDs has invalid content (index ").append(i).append(": ").append(ids[i]).append(")").toString());
      		}     
        
      toReturn = new DevCredData[ids.length];
      devices = this.getAllCredentials();
      
      // Linear scan over all stored records for each ID. If two stored records share an ID, the
      // later one wins. An ID with no stored record leaves null at its index, and the static
      // overload skips and returns that null.
      for (int i=0; i<ids.length; i++) {
        for (Iterator itr = devices.iterator(); itr.hasNext();) {
          data = (DevCredData)itr.next();
          if (data.getDeviceId().equals(ids[i]))
          {
	          toReturn[i] = data;
          }
        }
      }
      DevCredData[] dcts = validateCredentials(toReturn);
      System.out.println("DeviceCredentials.validateCredentials() exiting");
      return dcts;
    }    
  }

  /**
   * Fills in status fields on the caller's array in place and returns that same array. Status
   * codes: 0 means no secondary address applies, 1 means no exception, 2 to 10 map exception
   * types, and 11 means a timeout with no exception. Null entries get no thread and are left
   * untouched.
   */
  public static DevCredData [] validateCredentials(DevCredData[] arr) {
    ThreadPooler tp = null;
    Thread tpThread = null;
    Vector credVec = null;
    DevCredThread[] devCredThreads = null;
    boolean is12volt = false;
    int timeout_msecs = 30*1000;  // 30 sec, but 60 sec for device types 5 and 6
    tp = new ThreadPooler(MAX_PARALLELISM);
    credVec = new Vector(arr.length);
    devCredThreads = new DevCredThread[arr.length];
    for (int i = 0; i < arr.length; i++) {
      if (arr[i] == null)
        devCredThreads[i] = null;
      else {
        devCredThreads[i] = new DevCredThread(arr[i]);
        credVec.add(devCredThreads[i]);
        // A single device of type 5 or 6 raises the per-batch timeout to 60 s for the whole call.
        if ((arr[i].getDeviceType()==5)||(arr[i].getDeviceType()==6))
          is12volt = true;
      }
    }
    if (is12volt)
      timeout_msecs = 60*1000;
    // The pool runs in its own thread, so the join below is what bounds the total wait.
    tpThread = tp.processThreadsAsync(credVec);
    try {
      // Wait one timeout per batch of MAX_PARALLELISM threads.
      tpThread.join(timeout_msecs * (credVec.size() + MAX_PARALLELISM -1) / MAX_PARALLELISM);
    } 
    catch (InterruptedException ie) {  }
    // Called whether or not the join finished in time. Threads still running at this point report
    // through isTimedOut() below.
    tp.shutdown();
    for (int i = 0; i < devCredThreads.length; i++) {
      if (devCredThreads[i] == null) {
        continue;
      }
      try {
        // Takes the device ID reported by the device, if any. If the record rejects that ID, the
        // stored ID is kept.
        if (devCredThreads[i].getEssId() != null) {
          arr[i].setDeviceId(devCredThreads[i].getEssId());
        }
      }
      catch (IllegalArgumentException iae) {
      }
      short sMap;
      // attempt 0 is the primary address, attempt 1 the secondary one
      for (int attempt = 0; attempt <= 1; attempt++) {
        sMap = 1;
        Exception ex = devCredThreads[i].getException(attempt);
        if (ex != null) {
          // The java.net and java.io types tested first are subclasses of IOException, so the
          // general IOException test must come after them or they would all map to 7.
          if (ex instanceof MalformedURLException)
            sMap = 2;
          else if (ex instanceof UnknownHostException)
            sMap = 3;
          else if (ex instanceof NoRouteToHostException)
            sMap = 4;
          else if (ex instanceof ConnectException)
            sMap = 5;
          else if (ex instanceof ProtocolException || ex instanceof FileNotFoundException)
            sMap = 6;
          else if (ex instanceof TorrivoTimeOutException ||
              ex instanceof TorrivoShutdownException ||
              ex instanceof TorrivoServerStatusException ||
              ex instanceof TorrivoServerResponseException ||
              ex instanceof NIUnavailableServerException)
            sMap = 8;
          else if (ex instanceof TorrivoAccessDeniedException ||
            ex instanceof NIAuthenticationFailureException)
            sMap = 9;
          else if (ex instanceof IOException)
            sMap = 7;
          else
            sMap = 10;
        }
        // The primary result is always recorded, and a non-null message marks that the primary
        // attempt failed.
        if (attempt == 0) {
            arr[i].setPrimaryStatus(sMap);
            arr[i].setPrimaryStatusMsg(ex == null ? null : ex.toString());
            if (ex != null) {
              System.out.println("DeviceCredentials.validateCredentials: Primary status for device " + arr[i].getDeviceId() + " is " + sMap + "with exception: " + arr[i].getPrimaryStatusMsg());
            }
        }
        else {
          // attempt == 1, handle secondary address as necessary
          if (arr[i].getSecondaryPort() != 0 &&
              arr[i].getSecondaryAddr() != null &&
              arr[i].getPrimaryStatusMsg() != null) {
            arr[i].setSecondaryStatus(sMap);
            arr[i].setSecondaryStatusMsg(ex == null ? null : ex.toString());
            // A thread that timed out without an exception still maps to 1. It is changed to 11
            // here so that it is not read as success.
            if (devCredThreads[i].isTimedOut() &&
                arr[i].getSecondaryStatus() == 1 &&
                arr[i].getSecondaryStatusMsg() == null) {
              arr[i].setSecondaryStatus((short) 11);
              arr[i].setSecondaryStatusMsg(new StringBuffer("Failed to connect to device within ").append(timeout_msecs/1000).append(" seconds.").toString());
            }
          }
          else {
            // Without a usable secondary, a timeout is charged to the primary status instead. With
            // a 60 s batch timeout, the message reads "within 60 seconds".
            arr[i].setSecondaryStatus((short) 0);
            arr[i].setSecondaryStatusMsg(null);
            if (devCredThreads[i].isTimedOut() &&
                arr[i].getPrimaryStatus() == 1 &&
                arr[i].getPrimaryStatusMsg() == null) {
              arr[i].setPrimaryStatus((short) 11);
              arr[i].setPrimaryStatusMsg(new StringBuffer("Failed to connect to device within ").append(timeout_msecs/1000).append(" seconds.").toString());
              System.out.println("Failed to connect to device " + arr[i].getDeviceId() + " within " + timeout_msecs/1000 + " seconds.");
            }
          }
        }
      }
    }
    return arr;
  }

  /**
   * Returns null when the lookup fails or the bound object is not a DevCredCmpHome. The public
   * methods turn the resulting NullPointerException into a Finder or Create exception.
   */
  private DevCredCmpHome getEntityHome() {
    if (dcchEntityHome == null) {
       synchronized (this) {
         System.out.println("DeviceCredentials.getEntityHome() locating entity home");
         // Checked again under the lock so that two threads arriving together do not both perform
         // the lookup.
         if (dcchEntityHome == null) {
           InitialContext c;
           try {
             c = new InitialContext();
             dcchEntityHome = (DevCredCmpHome) (c.lookup(CMP_JNDI_NAME));
           } catch (ClassCastException cce) {
             cce.printStackTrace();
             dcchEntityHome = null;
           } catch (NamingException ne) {
             ne.printStackTrace();
             dcchEntityHome = null; 
           }
         }
       }
    }
    return dcchEntityHome;
  }
}
