/*
 * Answers queries about SVC clusters and related storage entities by walking local entity
 * relationships and collecting primary keys. Each query gets a local home by name from
 * BeanBase.getHome, finds a starting entity by key, and follows relationship collections such as
 * pools, volumes, mdisks, backend controllers and FC ports. Methods that return a Vector, String,
 * Hashtable or boolean turn failures into an EJBException (getCollectionComplete instead returns
 * false when the entity is not found). Methods that return a StringArrayResult or HashtableResult
 * never throw; they report status through the message key: HWN020001I on success, HWN021504E when
 * a finder fails, HWN021503E for any other failure. The class keeps no fields of its own, so calls
 * can happen in any order and share no state.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Stateless query bean for SVC data. Every public method is self-contained: it looks up the homes
 * it needs on each call and holds no results between calls.
 */
public class SVCBean extends StorageControllerBean
{
  /**
   * Adds no creation-time setup of its own, because every method gets its homes and entities again
   * on each call.
   */
  public void ejbCreate() throws CreateException {}

  /**
   * Returns the primary key of every DMSVC entity. findAll returning nothing gives an empty
   * Vector, not null. Any failure, including the home lookup, is logged as HWN021503E and rethrown
   * as an EJBException that carries only the original message. This is the only synchronized
   * method here, so concurrent getAll calls on one instance run one at a time.
   */
  public synchronized Vector getAll()
  {
    Vector result = null;
    // Each trace call is guarded by isLoggable, so the Object arrays and the string concatenation
    // are only built when that trace level is on. The same pattern repeats throughout the class.
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object[] { this, "getAll" });

    // Here the StringArrayResult is only a holder for the message key and inserts used in logging.
    // It is never returned by this method.
    StringArrayResult args = new StringArrayResult();
    args.setMsgKey("HWN020000I");
    args.setInserts(new String[] {"UnknownIP","SVCBean.getAll","None"});
    // Entry probe message. Its inserts are an address placeholder, the qualified method name and
    // the parameters, which here is the literal None because getAll takes no argument.
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE,BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );

    try {
      Vector foundEJBPrimaryKeys = new Vector();
      DMSVCLocalHome home = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
      // Any finder failure is caught by the general catch below, not by a FinderException branch,
      // so getAll reports it as HWN021503E.
      Collection dmSVCs = home.findAll();
      for ( Iterator iter = dmSVCs.iterator(); iter.hasNext(); )  {
        DMSVCLocal ejb = (DMSVCLocal)iter.next();
        // Only primary keys leave the bean. Callers pass them back to the key-based methods such
        // as getManagedDisks or getIP to reach a specific SVC.
        foundEJBPrimaryKeys.add( ejb.getPrimaryKey() );
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] { this, "getAll", "Registered SVCs: " + foundEJBPrimaryKeys.toString() });

      // The same args object is reused for the success message, which overwrites the entry probe's
      // key and inserts.
      args.setMsgKey("HWN020001I");
      args.setInserts( new String[] {"SVCBean.getAll"} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1,args.getMsgKey(), args.getInserts());
      result =  foundEJBPrimaryKeys;

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAll", "Result: " + args.getMsgKey() });
    } catch (Exception e) {
      // The message insert is an empty string, so the error message carries no detail. The detail
      // is only in the trace entry and in the exception text.
      args.setMsgKey("HWN021503E");
      args.setInserts( new String[] {""} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAll", "Result: " + args.getMsgKey() });
      // The thrown EJBException holds only the message string, so callers lose the original
      // exception type and stack.
      throw new EJBException(e.getMessage());
    } // try catch
    return result;
  }

  // get all mdisks assoicated to a SVC
  // returns empty Vector if the SVC has no mdisk
  // throws EJBException if the SVC cannot be found
  public Vector getManagedDisks(String EJBPrimaryKey)
  {
    // Returns the primary keys of the mdisks linked directly to one SVC. An SVC with no mdisks
    // gives an empty Vector. An unknown key is logged as HWN021504E with the key as insert, and
    // then rethrown as an EJBException.
    Vector result = null;
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getManagedDisks", "Key: "+EJBPrimaryKey });

    StringArrayResult args = new StringArrayResult();
    args.setMsgKey("HWN020000I");
    args.setInserts( new String[] {"UnknownIP","SVCBean.getManagedDisks","SVC Key: "+EJBPrimaryKey} );
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );

    try {
      // findByPrimaryKey throws FinderException for an unknown key. That exception lands in the
      // first catch because it is listed before the general Exception catch.
      DMSVCLocal local = ((DMSVCLocalHome)BeanBase.getHome("DMSVC")).findByPrimaryKey(EJBPrimaryKey);
      Collection mdisks = local.getDmsvcmdisk(); //get all mdisks assoicated to the SVC
      Vector foundEJBPrimaryKeys = new Vector();
      // Keys are added in the order the relationship collection returns them. No deduplication is
      // needed, because each mdisk entity appears once in the collection.
      for ( Iterator iter = mdisks.iterator(); iter.hasNext(); )  {
        DMSVCMDISKLocal ejb = (DMSVCMDISKLocal)iter.next();
        foundEJBPrimaryKeys.add(ejb.getPrimaryKey());
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] { this, "getManagedDisks", "Associated mdisk: " + foundEJBPrimaryKeys.toString() });

      // everything was ok
      args.setMsgKey("HWN020001I");
      args.setInserts( new String[] {"SVCBean.getManagedDisks"} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      result=foundEJBPrimaryKeys;
    } catch ( FinderException e ) {
      // Unlike the general branch, the finder branch logs the key that failed, so the log shows
      // which SVC was missing.
      args.setMsgKey("HWN021504E");
      args.setInserts( new String[] {EJBPrimaryKey} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { e });
      throw new EJBException( e.getMessage() );
    } catch (Exception e) {
      // Any non-finder failure, such as a bad cast or a failed home lookup, ends here with an
      // empty insert.
      args.setMsgKey("HWN021503E");
      args.setInserts( new String[] {""} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
      throw new EJBException( e.getMessage() );
    }
    // The return trace sits after the try, so it only runs on success. Both catch branches throw
    // before reaching it.
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getManagedDisks", "Result: " + args.getMsgKey() });
    return result;
  }

  // get all vdisks assoicated to a SVC
  // returns empty Vector if the SVC has no vdisk
  // throws EJBException if the SVC cannot be found
  public Vector getVirtualDisks(String EJBPrimaryKey)
  {
    // Collects virtual disk keys by walking SVC to storage pools to volumes. There is no direct
    // SVC-to-volume relationship used here, so a volume is only reached through its pool.
    Vector result = null;
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getVirtualDisks", "Key: "+EJBPrimaryKey });

    StringArrayResult args = new StringArrayResult();
    args.setMsgKey("HWN020000I");
    args.setInserts( new String[] {"UnknownIP","SVCBean.getVirtualDisks","SVC Key: "+EJBPrimaryKey} );
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );

    try {
      DMSVCLocal local = ((DMSVCLocalHome)BeanBase.getHome("DMSVC")).findByPrimaryKey(EJBPrimaryKey);

      Vector foundEJBPrimaryKeys = new Vector();
      // Two-level walk. For example, pool P1 holding volumes V1 and V2 and pool P2 holding V3
      // yields [V1, V2, V3], grouped by pool in collection order.
      Collection storagePools = local.getDmstoragepool(); //get all storagePoolss assoicated to the SVC
      for ( Iterator iterSP = storagePools.iterator(); iterSP.hasNext(); )  {
        DMStoragePoolLocal poolLocal = (DMStoragePoolLocal)iterSP.next();
        Collection volumes = poolLocal.getDmvolume();
        for ( Iterator iterV = volumes.iterator(); iterV.hasNext(); )  {
          DMVolumeLocal volumeLocal = (DMVolumeLocal)iterV.next();
          // No duplicate check is made, so a volume reachable through two pools would be listed
          // twice. An SVC with no pools, or only empty pools, returns an empty Vector.
          foundEJBPrimaryKeys.add( volumeLocal.getPrimaryKey() );
        }
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] { this, "getVirtualDisks", "Associated vdisk: " + foundEJBPrimaryKeys.toString() });

      // everything was ok
      args.setMsgKey("HWN020001I");
      args.setInserts( new String[] {"SVCBean.getVirtualDisks"} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      result=foundEJBPrimaryKeys;
    } catch ( FinderException e ) {
      // Only the SVC lookup can raise FinderException here, because the pool and volume
      // collections come from relationship getters, not finders.
      args.setMsgKey("HWN021504E");
      args.setInserts( new String[] {EJBPrimaryKey} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { e });
      throw new EJBException( e.getMessage() );
    } catch (Exception e) {
      args.setMsgKey("HWN021503E");
      args.setInserts( new String[] {""} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
      throw new EJBException( e.getMessage() );
    }
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getVirtualDisks", "Result: " + args.getMsgKey() });
    return result;
  }

  /*
   * getAllUsingESS
   *
   * Locates all configured SVC clusters that are associated with the ESS.
   *
   * The WWN of the ESS is used to search the registered DMSVCBackendController objects.
   * DMSVCBackendController objects are configured as part of the SVC cluster configuration
   * for the back-end controllers of the SVC.  For every DMSVCBackendController matching
   * the ESS WWN, the primary key of its DMSVC is added to the return Vector.
   */

  public Vector getAllUsingESS(String EJBPrimaryKey)
  {
    // Starts as an empty Vector, so an ESS whose WWN matches no backend controller returns an
    // empty result instead of failing.
    Vector result = new Vector();
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getAllUsingESS", "ESS Key: "+EJBPrimaryKey });

    StringArrayResult args = new StringArrayResult();
    args.setMsgKey("HWN020000I");
    args.setInserts( new String[] {"UnknownIP","SVCBean.getAllUsingESS","ESS Key: "+EJBPrimaryKey} );
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );

    try {

      // Both homes are fetched before any finder runs. A failure fetching either one goes straight
      // to the outer catch as HWN021503E.
      DMESSLocalHome essHome = (DMESSLocalHome)BeanBase.getHome("DMESS");
      DMSVCBackendControllerLocalHome svcBECHome = (DMSVCBackendControllerLocalHome)BeanBase.getHome("DMSVCBackendController");

      // A missing ESS raises FinderException outside the inner try, so it is reported by the outer
      // catch as HWN021503E, not HWN021504E.
      DMESSLocal ess = essHome.findByPrimaryKey( EJBPrimaryKey );

      // The ESS WWN is the only link to SVCs. Matching relies on backend controllers storing the
      // WWN in the same form the ESS entity returns it.
      String wwn = ess.getWwn();

      try {
        // Only this finder is covered by the inner FinderException catch. A controller with no
        // matching WWN normally yields an empty collection.
        Collection svcBECs = svcBECHome.findByWWN( wwn ); // thows FinderException;
        for (Iterator iter = svcBECs.iterator(); iter.hasNext();)
        {
          DMSVCBackendControllerLocal sbec = (DMSVCBackendControllerLocal)iter.next();
          // One entry is added per matching controller, with no duplicate check. For example, two
          // controllers of the same SVC that both carry the ESS WWN put that SVC's key in the
          // result twice.
          result.add( sbec.getDmsvc().getDmPrimaryKey() );
        }
      }
      catch (FinderException fe)
      {
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
          BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { fe });

        args.setMsgKey("HWN021504E");
        // These inserts describe the caller's ESS key, labeled as an SVC key. They are logged
        // alongside the HWN021504E message.
        args.setInserts( new String[] { "UnknownIP","SVCBean.getManagedDisks","SVC Key: "+EJBPrimaryKey} );
        BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );

        // EJBException is a RuntimeException, so the outer catch (Exception) catches this one too.
        // It logs HWN021503E as well and throws a second EJBException with the same message.
        throw new EJBException( fe.getMessage() );
      }
    }
    catch (Exception e) {
      args.setMsgKey("HWN021503E");
      args.setInserts( new String[] {""} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
      throw new EJBException( e.getMessage() );
    }

    // The data and return traces run only after the try completes normally. Every catch path
    // throws before reaching them.
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] { this, "getAllUsingESS", "SVC list: "+result.toString() });

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAllUsingESS", "Result: " + args.getMsgKey() });

    return result;
  }

  /*
   * getAllUsingSSI
   *
   * This method is called to find all SVCs that use the specified storage server (DMSSIBean object.)
   * The basic mechanism we chose to accomplish this is to retrieve the set of WWPNs related to the
   * storage serve, and then see which DMSVC objects have any of the WWPNs configured
   * (via DMSVCBackendController objects -- as BEC WWPNs are configured for each SVC cluster.)
   */

  public Vector getAllUsingSSI(String ssiKey)
  {
    // Result list of distinct SVC keys, in the order they are first matched while scanning
    // controllers. It stays empty if none match.
    Vector svcKeys = new Vector();
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getAllUsingSSI", "Key: "+ssiKey });

    StringArrayResult args = new StringArrayResult();
    args.setMsgKey("HWN020000I");
    args.setInserts( new String[] {"UnknownIP","SVCBean.getAllUsingSSI","Key: "+ssiKey} );
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );

    try {
      // A missing storage server raises FinderException from the finder below. That is reported as
      // HWN021504E with the server key as insert, then thrown as an EJBException.
      DMSSILocalHome ssiLocalHome = (DMSSILocalHome)BeanBase.getHome("DMSSI");

      DMSSILocal ssi = ssiLocalHome.findByPrimaryKey(ssiKey);
      // The storage server's FC ports give the WWPNs to search for. A server with no ports leaves
      // the search set empty, so nothing matches and an empty Vector is returned.
      Iterator iterPorts = ssi.getDmFCPorts().iterator();

      // The set gives fast membership tests during the controller scan. Ports that share a
      // permanent address collapse into one entry.
      HashSet searchWWPNs = new HashSet();

      while (iterPorts.hasNext())
      {
        DMFCPortLocal fcLocal = (DMFCPortLocal)iterPorts.next();
        // The permanent address is compared as a string exactly as stored. No case or separator
        // normalization is done here, unlike getAllUsedBySFS.
        String wwpn = fcLocal.getPermanentAddress();
        searchWWPNs.add( wwpn );
      }

      DMSVCBackendControllerLocalHome svcBECLH = (DMSVCBackendControllerLocalHome)BeanBase.getHome("DMSVCBackendController");

      // Every backend controller is scanned, because the match is a set intersection against many
      // WWPNs rather than a single-value finder. A findAll failure also lands in the
      // FinderException branch.
      Iterator beciter = svcBECLH.findAll().iterator();

      while (beciter.hasNext())
      {
        DMSVCBackendControllerLocal svcbecL = (DMSVCBackendControllerLocal)beciter.next();
        HashSet wwpns = svcbecL.getWWPNSet();
        Iterator iterwwpns = wwpns.iterator();
        // svckey is reset for each controller. It is only used inside the match branch, so its
        // value does not carry over between controllers.
        String svckey = null;
        while (iterwwpns.hasNext())
        {
          String wwpn = (String)iterwwpns.next();
          // For example, with ports {A, B}: controller C1 with {A, X} on SVC S1, C2 with {B} on
          // S1, and C3 with {Y} on S2 give the result [S1]. C1 and C2 both match, but S1 is added
          // once.
          if (searchWWPNs.contains( wwpn ))
          {
            svckey = svcbecL.getDmsvc().getDmPrimaryKey();
            // A controller with several matching WWPNs fetches its SVC key once per match. The
            // contains check keeps the Vector free of repeats.
            if (svcKeys.contains( svckey ) == false)
              svcKeys.add( svckey );
          }
        }
      }

    }
    catch (FinderException fe)
    {
      args.setMsgKey("HWN021504E");
      args.setInserts( new String[] {ssiKey} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { fe });
      throw new EJBException( fe.getMessage() );
    }
    catch (Exception e)
    {
      args.setMsgKey("HWN021503E");
      args.setInserts( new String[] {""} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, args.getMsgKey(), args.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException( e.getMessage() ) } );
      throw new EJBException( e.getMessage() );
    }

    // The return trace is written before the data trace, so in the trace log the SVC list follows
    // the return entry.
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAllUsingSSI" }  );

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] { this, "getAllUsingSSI", "SVC list: "+svcKeys.toString() });

    return svcKeys;
  }

  /*
   * getAllUsedBySFS
   *
   * This method is called to find all storage controllers used by a specific DMSFS object.
   * We do this by taking the node WWN of each DMSFSAvailableLUN object associated with the DMSFS
   * entity, stripping its colons and upper-casing it.  Then we look up the DMFCPortLocal whose
   * PermanentAddress matches.  If we find a match, we test the result Vector to ensure that we do
   * not collect multiple dm primary key(s) of the same storage controller.  When we are done with
   * the scan, we add each hit dm primary key into an array of String.
   */

  public StringArrayResult getAllUsedBySFS(String sfsKey)
  {
    // Unlike the Vector methods, this result object carries the value, message key and inserts
    // back to the caller, and no exception escapes.
    StringArrayResult result = new StringArrayResult();
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getAllUsedBySFS", "Key: "+sfsKey });

    result.setMsgKey("HWN020000I");
    result.setInserts( new String[] {"Unknown","SVCBean.getAllUsedBySFS",sfsKey} );
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

    try {
      Vector foundEJBPrimaryKeys = new Vector();
      DMSFSLocalHome sfsLH = (DMSFSLocalHome)BeanBase.getHome("DMSFS");
      // An unknown SFS key raises FinderException, which is handled below by returning HWN021504E
      // with a null value.
      DMSFSLocal sfsL = sfsLH.findByPrimaryKey(sfsKey);
      Collection dmsfsalunL = sfsL.getDmsfsavailablelun();

      Iterator iter = dmsfsalunL.iterator();

      while (iter.hasNext())
      {
        DMSFSAvailableLUNLocal fsLUNL = (DMSFSAvailableLUNLocal)iter.next();
        fsLUNL.getAttributes();
        // The node WWN of each available LUN is the link from the file system side to an FC port
        // on a storage controller.
        String nodeWWN = fsLUNL.getNodeWWN();

        // Rebuilds the WWN without separators and upper-cased to match how port permanent
        // addresses are looked up. For example, "50:05:07:6a" becomes "5005076A".
        String nodeWWNStrip = new String("");
        // StringTokenizer skips empty tokens, so leading, trailing or doubled colons simply
        // disappear. A WWN with no colons passes through with only case changed.
        StringTokenizer namet = new StringTokenizer(nodeWWN, ":");
        while( namet.hasMoreElements() )
          nodeWWNStrip += (namet.nextToken()).toUpperCase();

        // The FC port home is fetched again for every LUN. A lookup failure here goes to the
        // general catch and aborts the whole scan.
        DMFCPortLocalHome home = (DMFCPortLocalHome)BeanBase.getHome("DMFCPort");

        // A WWN that matches no registered port skips only this LUN. Other finder failures still
        // end the whole scan in the FinderException branch.
        DMFCPortLocal fcLocal = null;
        try {
          fcLocal = home.findByPermanentAddress(nodeWWNStrip);
        } catch (ObjectNotFoundException onfe) {
          fcLocal = null;
        }

        if (null != fcLocal) {
          // Every matched port maps to its owning storage controller. Several LUNs behind the same
          // controller all produce the same key.
          String sck = fcLocal.getDmStorageController().getDmPrimaryKey();
          // Keeps only the first occurrence of each controller key, so the result lists distinct
          // controllers in the order they were first found.
          if (foundEJBPrimaryKeys.contains(sck) == false)
            foundEJBPrimaryKeys.add(sck);
        }
      }

      // Copies the Vector into a String array for the result. If no LUN matched a port, this is a
      // zero-length array, not null.
      String rstring[] = new String[foundEJBPrimaryKeys.size()];
      for (int i = 0; i < foundEJBPrimaryKeys.size(); i++)
        rstring[i] = (String)foundEJBPrimaryKeys.get(i);

      result.setValue( rstring );

      // everything was ok
      result.setMsgKey("HWN020001I");
      result.setInserts( new String[] {"SVCBean.getAllUsedBySFS"} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAllUsedBySFS", "Result: " + result.getMsgKey() });
      // The success path returns from inside the try, so the method has no common exit after the
      // catch blocks.
      return result;
    } catch ( FinderException e ) {
      // Reached for an unknown SFS key, or for any port finder failure other than
      // ObjectNotFoundException. The value is cleared to null so callers can tell failure from an
      // empty result.
      result.setMsgKey("HWN021504E");
      result.setInserts( new String[] {sfsKey} );
      result.setValue(null);
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { e });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAllUsedBySFS", "Result: " + result.getMsgKey() });
        return result;
    } catch (Exception e) {
      // Any other failure also clears the value to null. The message insert is empty, so the cause
      // appears only in the trace.
      result.setValue(null);
      result.setMsgKey("HWN021503E");
      result.setInserts( new String[] {""} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { e } );
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAllUsedBySFS", "Result: " + result.getMsgKey() });
      return result;
    } // try catch
  }

  /**
   * Returns the stored IP address of one SVC. No probe messages are logged. Every failure,
   * including an unknown key, is rethrown as an EJBException holding only the message text.
   */
  public String getIP(String EJBPrimaryKey)  {
    String result = null;
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getIP", "Key: "+EJBPrimaryKey });
    try {
      DMSVCLocalHome home = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
      DMSVCLocal ejb = home.findByPrimaryKey(EJBPrimaryKey);
      result=ejb.getIpAddress();

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] {this, "getIP", "IpAddress: "+result });
    }
    catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getIP", "Exception thrown." });
      throw new EJBException( e.getMessage() );
    } // try catch
    return result;
  }

  /**
   * Returns the CIMOM value stored for one SVC, following the same lookup and error handling as
   * getIP.
   */
  public String getCIMOM(String EJBPrimaryKey)  {
    String result = null;
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getCIMOM", "Key: "+EJBPrimaryKey });

    try {
      DMSVCLocalHome home = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
      DMSVCLocal ejb = home.findByPrimaryKey(EJBPrimaryKey);
      result=ejb.getCimom();
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] {this, "getCIMOM", "CIMOM URL: "+result });
    }
    catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getCIMOM", "Exception thrown." });
      throw new EJBException( e.getMessage() );
    } // try catch
    return result;
  }

  /**
   * Returns the attribute table of one SVC as provided by its entity. Failures are rethrown as an
   * EJBException without a logged message key.
   */
  public Hashtable getAttributes(String EJBPrimaryKey)
  {
    Hashtable result = null;
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
    BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getAttributes", "Key: "+EJBPrimaryKey });

    try {
      DMSVCLocalHome home = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
      DMSVCLocal ejb = home.findByPrimaryKey(EJBPrimaryKey);
      result= ejb.getAttributes();

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] {this, "getAttributes", "Attributes list: "+ejb.getAttributes().toString() });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAttributes" });
    }
    catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getAttributes", "Exception thrown." });
      throw new EJBException( e.getMessage() );
    } // try catch
    return result;
  }

  /**
   * Reports whether collection has completed for one SVC. An unknown SVC returns false instead of
   * throwing, so false can mean either "not complete" or "not found". Other failures are still
   * thrown as EJBException.
   */
  public boolean getCollectionComplete(String EJBPrimaryKey) {
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getCollectionComplete", "Key: "+EJBPrimaryKey });

    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, "HWN020000I", new Object[] { "UnknownIP","SVCBean.getCollectionComplete","Key: "+EJBPrimaryKey } );

    try {
      DMSVCLocalHome home = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
      DMSVCLocal ejb = home.findByPrimaryKey(EJBPrimaryKey);
      // Note: this shouldn't be null
      if (ejb == null)
        throw new FinderException();
      boolean result = ejb.getCollectionComplete();
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] {this, "getCollectionComplete", "CollectionComplete: "+ejb.getCollectionComplete() });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] {this, "getCollectionComplete" });
      return result;
    }
    catch (FinderException fe) {
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, "HWN021504E",new Object[] { EJBPrimaryKey });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(fe.getMessage()) });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getCollectionComplete", "FinderException thrown.","Return: false" });
      return false;
    }
    catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) });
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getCollectionComplete", "Exception thrown.","Return: false" });
      // Unlike the finder branch, this branch throws. Its trace text mentions "Return: false" even
      // though the method ends by throwing.
      throw new EJBException( e.getMessage() );
    } // try catch
  }

  /**
   * getMDiskGroups
   * This method is called to find out what MDisk Groups are configued in the SVC.
   *
   * @param svcPrimaryKey
   * @return StringArrayResult
   */
  public StringArrayResult getMDiskGroups( String svcPrimaryKey )
  {
      // Returns the keys of all storage pools (MDisk groups) of one SVC inside a
      // StringArrayResult. Failures are reported only by message key and are never thrown.
      StringArrayResult result = new StringArrayResult();

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
        BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] {this, "getMDiskGroups", "Key: " + svcPrimaryKey } );

      result.setMsgKey("HWN020000I");
      result.setInserts( new String[] {"Unknown","SVCBean.getMDiskGroups",svcPrimaryKey} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

      try
      {
          DMSVCLocal svcL = ((DMSVCLocalHome)BeanBase.getHome("DMSVC")).findByPrimaryKey(svcPrimaryKey);

          String values[] = null;

          // If the entity or its pool collection were null, values would stay null and be stored
          // as the result value. An SVC with no pools gives a zero-length array.
          if (svcL != null)
          {
              Collection poolLCol = svcL.getDmstoragepool();
              if (poolLCol != null) {
                  // The array is sized from the collection, and i advances in step with the
                  // iterator, so each pool key fills one slot in iteration order.
                  values = new String[poolLCol.size()];
                  Iterator iter = poolLCol.iterator();
                  for (int i = 0; true == iter.hasNext(); i++)
                  {
                      DMStoragePoolLocal poolL = (DMStoragePoolLocal)iter.next();
                      // Pool primary keys are cast to String, so a non-String key ends in the
                      // general catch as HWN021503E.
                      values[i] = (String)poolL.getPrimaryKey();
                  }
              }
          }

          result.setValue( values );

          result.setMsgKey("HWN020001I");
          result.setInserts( new String[] {"SVCBean.getMDiskGroups"} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
              BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getMDiskGroups", "Result: " + result.getMsgKey() });

      } catch (FinderException fe) {
          // Neither catch branch sets the value, so on failure the caller must check the message
          // key rather than the value.
          result.setMsgKey("HWN021504E");
          result.setInserts( new String[] {svcPrimaryKey} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(fe.getMessage()) } );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
              BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getMDiskGroups", "Result: " + result.getMsgKey() });
      } catch (Exception e) {
          result.setMsgKey("HWN021503E");
          result.setInserts( new String[] {""} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
              BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getMDiskGroups", "Result: " + result.getMsgKey() });
      } // try catch

      return result;
  }

  /**
   * getManagedDisksByMDiskGroup
   * This method is called to find out what MDisks are configued in an MDisk group of the SVC.
   *
   * @param mdiskGroupKey
   * @return StringArrayResult
   */
  public StringArrayResult getManagedDisksByMDiskGroup( String mdiskGroupKey )
  {
      // Lists the mdisk keys in one MDisk group. The key is a DMSVCPOOL key, as returned by
      // getMDiskGroups, not an SVC key.
      StringArrayResult result = new StringArrayResult();

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
          BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] {this, "getManagedDisksByMDiskGroup", "Key: " + mdiskGroupKey } );

      result.setMsgKey("HWN020000I");
      result.setInserts( new String[] {"Unknown","SVCBean.getManagedDisksByMDiskGroup",mdiskGroupKey} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

      try
      {
          // Uses the DMSVCPOOL home, so an unknown group key raises FinderException and ends as
          // HWN021504E with that key as insert.
          DMSVCPOOLLocal svcPoolL = ((DMSVCPOOLLocalHome)BeanBase.getHome("DMSVCPOOL")).findByPrimaryKey(mdiskGroupKey);

          String values[] = null;
          if (svcPoolL != null)
          {
              Collection mdiskLCol = svcPoolL.getDmsvcmdisk();

              if (mdiskLCol != null) {
                  // Sized from the mdisk collection and filled in iteration order. An empty group
                  // gives a zero-length array.
                  values = new String[mdiskLCol.size()];
                  Iterator iter = mdiskLCol.iterator();
                  for (int i = 0; true == iter.hasNext(); i++)
                  {
                      DMSVCMDISKLocal mdiskL = (DMSVCMDISKLocal)iter.next();
                      values[i] = (String)mdiskL.getPrimaryKey();
                  }
              }
          }

          result.setValue( values );

          result.setMsgKey("HWN020001I");
          result.setInserts( new String[] {"SVCBean.getManagedDisksByMDiskGroup"} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

      } catch (FinderException fe) {
          result.setMsgKey("HWN021504E");
          result.setInserts( new String[] {mdiskGroupKey} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(fe.getMessage()) } );
          // Besides the logged message and trace, the stack trace also goes to standard error in
          // both catch branches of this method.
          fe.printStackTrace( System.err );
          result.setMsgKey("HWN021504E");
      } catch (Exception e) {
          result.setMsgKey("HWN021503E");
          result.setInserts( new String[] {""} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
          e.printStackTrace( System.err );
          result.setMsgKey("HWN021503E");
      } // try catch

      // The return trace sits after the try, and neither catch throws or returns, so it is written
      // on success and failure alike.
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
          BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getManagedDisksByMDiskGroup", "Result: " + result.getMsgKey() });

      return result;
  }

  /**
   * getVirtualDisksByMDiskGroup
   * This method is called to find out what virtual disks are configured in the SVC
   * on a mdisk group basis.
   *
   * @param mdiskGroupKey
   * @return StringArrayResult
   */
  public StringArrayResult getVirtualDisksByMDiskGroup( String mdiskGroupKey )
  {
      // Lists the volume keys in one MDisk group, using the same DMSVCPOOL lookup and error
      // reporting as getManagedDisksByMDiskGroup.
      StringArrayResult result = new StringArrayResult();

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
          BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getVirtualDisksByMDiskGroup", "Key: " + mdiskGroupKey } );

      result.setMsgKey("HWN020000I");
      result.setInserts( new String[] {"Unknown","SVCBean.getVirtualDisksByMDiskGroup",mdiskGroupKey} );
      BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

      try
      {
          DMSVCPOOLLocal svcPoolL = ((DMSVCPOOLLocalHome)BeanBase.getHome("DMSVCPOOL")).findByPrimaryKey(mdiskGroupKey);

          String values[] = null;

          if (svcPoolL != null)
          {
              // Volumes come from the pool's own volume relationship. This is the per-pool slice
              // of what getVirtualDisks gathers across all pools of an SVC.
              Collection volumeLCol = svcPoolL.getDmvolume();

              if (volumeLCol != null) {
                    // The array is sized to the volume count. For example, a group with volumes V1
                    // and V2 yields ["V1", "V2"] in collection order.
                    values = new String[volumeLCol.size()];
                    Iterator iter = volumeLCol.iterator();
                    for (int i = 0; true == iter.hasNext(); i++)
                    {
                        DMVolumeLocal volL = (DMVolumeLocal)iter.next();
                        values[i] = (String)volL.getPrimaryKey();
                    }
              }
          }

          result.setValue( values );

          result.setMsgKey("HWN020001I");
          result.setInserts( new String[] {"SVCBean.getVirtualDisksByMDiskGroup"} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

      } catch (FinderException fe) {
          result.setMsgKey("HWN021504E");
          result.setInserts( new String[] {mdiskGroupKey} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(fe.getMessage()) } );
          fe.printStackTrace( System.err );
          result.setMsgKey("HWN021504E");
      } catch (Exception e) {
          result.setMsgKey("HWN021503E");
          result.setInserts( new String[] {""} );
          BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
          if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { new EJBException(e.getMessage()) } );
          e.printStackTrace( System.err );
          result.setMsgKey("HWN021503E");
      } // try catch

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
          BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getVirtualDisksByMDiskGroup", "Result: " + result.getMsgKey() });

      return result;
  }

  /*
   * getMOAttributes
   *
   * This method returns the Hashtable containing the attributes for the DMManagedObject.
   */

  public HashtableResult getMOAttributes(String EJBPrimaryKey)
  {
    // Returns the managed-object attribute table of one SVC, wrapped with a status message key.
    // Failures are reported in the result rather than thrown.
    HashtableResult result = new HashtableResult();

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
      BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().ENTRY, new Object [] { this, "getMOAttributes", "EJBPK: " + EJBPrimaryKey } );

    result.setMsgKey("HWN020000I");
    result.setInserts( new String[] {"UnknownIP","SVCBean.getMOAttributes",EJBPrimaryKey} );
    // The value starts as an empty Hashtable. Both catch branches leave it unchanged, so callers
    // get an empty table, not null, on failure.
    result.setValue( new Hashtable() );
    BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );

    try
    {
        DMSVCLocal sccl = null;
        DMSVCLocalHome home = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
        sccl = home.findByPrimaryKey( EJBPrimaryKey );

        // The entity is handed its own key again. Its returned table becomes the result value only
        // if it is non-null.
        Hashtable mobjects = sccl.getMOAttributes( EJBPrimaryKey );

        if (null == mobjects)
        {
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_DATA))
                BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_DATA, BeanBase.getLogHelper().PARMS, new Object[] { this, "getMOAttributes", "MOAttributes: could not be retrieved from DMServer for EJBPK: " + EJBPrimaryKey } );
            // A null table is turned into a plain Exception so that it flows into the general
            // catch. There it is reported as HWN021503E with this text as the insert.
            throw new Exception ("SVCBean.getMOAttributes: could not be retrieved from DMServer for EJBPK: " + EJBPrimaryKey);
        }

        // everything was ok
        result.setMsgKey("HWN020001I");
        result.setInserts( new String[] {"SVCBean.getMOAttributes"} );
        result.setValue( mobjects );

        BeanBase.getLogHelper().logMessage(RasLogHelper.PROBE, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getMOAttributes", "Result: " + result.getMsgKey() });
    }
    catch (FinderException fe) {
        result.setMsgKey("HWN021504E");
        result.setInserts( new String[] {EJBPrimaryKey} );
        BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { fe } );
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getMOAttributes", "Result: " + result.getMsgKey() });
    } catch (Exception e) {
        result.setMsgKey("HWN021503E");
        // Unlike the other methods, this branch puts the exception message in the insert, so the
        // logged error names the key whose attributes were missing.
        result.setInserts( new String[] { e.getMessage() } );
        BeanBase.getLogHelper().logMessage(BeanBase.getLogHelper().ERROR, BeanBase.getLogHelper().LEVEL_1, result.getMsgKey(), result.getInserts() );
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_MGMT))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_MGMT, BeanBase.getLogHelper().EXCEPTION, new Object[] { e } );
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(BeanBase.getLogHelper().TRACE_FLOW))
            BeanBase.getLogHelper().logTrace(BeanBase.getLogHelper().TRACE_FLOW, BeanBase.getLogHelper().RETURN, new Object[] { this, "getMOAttributes", "Result: " + result.getMsgKey() });
    } // try catch

    return result;
  }

}
