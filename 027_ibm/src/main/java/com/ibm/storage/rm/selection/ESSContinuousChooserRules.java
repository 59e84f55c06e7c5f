/*
 * Chooses and checks target volumes for ESS copy pairs. findTarget picks an available target for a
 * source volume from the collection given to the constructor, and isCompatible reports whether a
 * given source and target can be paired. The constructor groups the targets into sortedTargetList,
 * first by a target key derived from each volume and then by volume ID (CCA), and looks up the
 * driver home and two SOAP proxies. Path data from the hardware proxy is cached in paths by source
 * box and LSS; setPaths fills it on demand and isPath reads it during the compatibility checks. A
 * chosen target is claimed by marking it unavailable in the element catalog and is then removed
 * from sortedTargetList, so one instance does not hand out the same target twice.
 */
package com.ibm.storage.rm.selection;

import com.ibm.ras.RASTraceLogger;
import com.ibm.rmutil.common.RMProxyHelper;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.ec.ess.ESSECConstants;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.DriverLocalHome;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.ESSHelper;

import java.net.MalformedURLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.ibm.mdm.ProxyException;

/**
 * Keeps state across calls: the path cache, the candidates still left in sortedTargetList and the
 * error flags of the latest findTarget call. Successive findTarget calls on one instance therefore
 * share the cache and see only the candidates that earlier calls left behind.
 */
public class ESSContinuousChooserRules extends BaseChooserRules 
{
    
    /**
     * Result codes returned by determineCompatibility and checkCompatibility; 0, which has no
     * constant, means the pair is compatible.
     */
    private static final int WRONG_DEVICE_TYPE = 1;         //compatible for PPRC
    private static final int NO_PATH = 2;                   //compatible for PPRC
    private static final int WRONG_SIZE =3;                 //compatible for PPRC
    private static final int WRONG_PAIR_ELEMENT_TYPE = 4;   //compatible for PPRC
    /**
     * Inserted by getESSDriverQueryString into the driver query string in place of the parts it
     * leaves open.
     */
    public static final String WILDCARD = "%";
    /**
     * Separator in driver names. findTarget takes the text after its first occurrence as a
     * preferred target key, e.g. a driver named "abc::def" yields "def".
     */
    public static final String DOUBLECOLON = "::";
    /**
     * JNDI name looked up by setDriverHome, at most once per instance.
     */
    private static final String DRIVER_HOME =
    "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome"; 
    /**
     * Passed as the last argument of every updateAvailabilityForElement call that claims a target.
     */
    private static final String RM_SERVICE_LOCK = 
    "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO"; 

   
    /**
     * Error flags set by selectTarget while findTarget scans candidates, and cleared at the start
     * of each findTarget call. After all passes, the first set flag in findTarget's order picks
     * the failure message.
     */
    boolean wrongDeviceTypeError = false;
    boolean noPathError = false;
    boolean wrongSizeError = false;
    boolean wrongElementTypeError = false;
    boolean markingUnavailableError = false;
    /**
     * Set by selectTarget on a wrong device type or a missing path. The scans reset it for each
     * LSS and stop checking that LSS's remaining CCAs once it is set.
     */
    boolean noPathForLSS = false;
    private RASTraceLogger tLog;
    /**
     * Both proxies stay null if the constructor's lookups fail, because the failure is only
     * logged.
     */
    private ESSHardwareProxy essHardwareProxy = null;
    private ElementProviderProxy elementProviderProxy = null;
    /**
     * Guards setDriverHome so that the JNDI lookup runs at most once per instance.
     */
    private boolean isDriverHomeSet = false;
    private DriverLocalHome driverHome = null;
    String skipLSS = null;
    /**
     * Path cache: a source "box:lss" maps to a Hashtable from a target "box:lss" to its
     * ESSPathIdentification. Only entries added by setPaths exist, and only for paths in state 1
     * or 12.
     */
    private Hashtable paths = new Hashtable();
    /**
     * Candidates still available: the key from ESSHelper.computeTargetPortionOfDriverName maps to
     * a Hashtable from the decimal volume ID string to its Element. findTarget removes an entry
     * once it claims it or once the catalog answers with IWNE9033W.
     */
    private Hashtable sortedTargetList = new Hashtable();
    
    /**
     * A null collection is replaced by an empty Vector, which is also stored in the inherited
     * targets field, so sortTargetsForPRRC can iterate without a null check.
     */
    public ESSContinuousChooserRules(Collection targets) 
    {
        super(targets);
        if (targets == null)
        {
            debugMessage("targets null");
            targets = new Vector();
            this.targets = targets;
        }
        else
        {
            debugMessage("targets not null");
        }
        tLog = Trace.getTraceLog();
        debugMessage("Entry");
        // Sorting needs neither a proxy nor the driver home, so it runs before the lookups and
        // still happens if they fail.
        sortTargetsForPRRC(targets);
        try
        {
            // setDriverHome runs first in the same try. A NamingException from it therefore also
            // skips both proxy lookups and leaves them null.
            setDriverHome();
            essHardwareProxy = RMProxyHelper.getESSHardwareProxy();
            elementProviderProxy = RMProxyHelper.getElementProviderProxy();
        }
        catch(ProxyException pe)
        {
            // Every lookup failure is logged and swallowed; the object is still built, with the
            // failed fields left null.
            tLog.exception(4096L,"ESSContinuousChooserRules","collection",pe);
        }
        catch(MalformedURLException murle)
        {
            tLog.exception(4096L,"ESSContinuousChooserRules","collection", murle);
        }
        catch(Exception ex)
        {
            tLog.exception(4096L,"ESSContinuousChooserRules","collection", ex);
        }
        debugMessage("Exit");
        
    }
    
    /**
     * Builds an instance without targets. Only the two proxies are obtained: no targets are sorted
     * and the driver home is not looked up, so sortedTargetList stays empty.
     */
    public ESSContinuousChooserRules()
    {
        super(null);
        tLog = Trace.getTraceLog();
        try
        {
            
            essHardwareProxy = RMProxyHelper.getESSHardwareProxy();
            elementProviderProxy = RMProxyHelper.getElementProviderProxy();
            
        }
        catch(ProxyException pe)
        {
            tLog.exception(4096L,"ESSContinuousChooserRules","collection",pe);
        }
        catch(MalformedURLException murle)
        {
            tLog.exception(4096L,"ESSContinuousChooserRules","collection", murle);
        }
        catch(Exception ex)
        {
            tLog.exception(4096L,"ESSContinuousChooserRules","collection", ex);
        }
        
    }

    /**
     * Picks a target for source in up to three passes and returns a FindTargetResult: either the
     * target with IWNR5505I, or an error key. Pass one tries, in each preferred LSS named by the
     * drivers of the source's parent, the target with the same volume ID as the source. Pass two
     * tries other compatible volume IDs from one preferred LSS. Pass three scans the LSSs that
     * were not preferred. A candidate counts only if selectTarget accepts it and marking it
     * unavailable succeeds.
     */
    public FindTargetResult findTarget(Element source, String sessionName, 
    String  copysetID, String sequenceName) 
    {
        tLog.entry(4096L, "ESSContinuousChooserRules", "findTarget",
        sessionName + " : " + copysetID + " : " + sequenceName);

        FindTargetResult result = new FindTargetResult();
        // The flags are instance fields, so they are cleared here; otherwise an error left by an
        // earlier call would decide this call's failure message.
        wrongDeviceTypeError = false;
        wrongElementTypeError =  false;
        noPathError = false;
        wrongSizeError = false;
        markingUnavailableError = false;
        String skipLSS = null;
        noPathForLSS = false;
        ESSVolumeIdentification sourceVolume = null;
        try
        {
           
            // The element key must parse into an ESS volume. If it does not, IWNR5599E with the
            // exception message is returned before any path or driver lookup.
            sourceVolume = new ESSVolumeIdentification(source.getElementKey());
        }
        catch(VolumeBuildException vbe)
        {
            tLog.exception(4096L, "findTarget", sessionName, vbe);
            result.setMsgKey("IWNR5599E");
            result.setInserts(new String[] {vbe.getMessage()});
            return result;
        }
        
        // Box name and LSS joined by ":" in the same form setPaths uses for its keys, e.g. box B
        // and LSS 17 give "B:17".
        String srcBxLss = 
        sourceVolume.getBoxName() + ":" + sourceVolume.getLss();
        
        
        // Paths are queried only when this box and LSS are not cached yet. setPaths records every
        // source LSS of the box that the query returns, so later sources in other LSSs of the same
        // box may already be cached.
        if (!paths.containsKey(srcBxLss))
        {
            
            setPaths(sourceVolume);
        }
        
        // If the key is still missing, the query failed or returned no usable path from this LSS.
        // No target can be paired, so IWNR5510E is returned.
        if (!paths.containsKey(srcBxLss))
        {
            tLog.trace(4096L, this, "findTarget",
            "no paths for this element: " + source.getElementID());
            return new FindTargetResult("IWNR5510E",
            new String[]{source.getElementID(), sessionName, copysetID, 
            sequenceName});
        }
        
        Collection drivers = null;
        Collection preferedLSSCollection = new Vector();
        try
        {
            
            // The query string is built from the source's parent ID. A parent ID with fewer than
            // three colons or a non-hex last part makes getESSDriverQueryString throw, and the
            // catch below turns that into IWNR5599E.
            drivers = driverHome.findDriverByBox(
            getESSDriverQueryString(source.getParentID()));
            
        }
        catch(FinderException fe)
        {
            debugMessage("finderexception: " + fe.getMessage());
            result.setMsgKey("IWNR5599E");
            result.setInserts(new String[] {fe.getMessage()});
            tLog.exception(4096L, "findTarget", sessionName, fe);
            return result;
        }
        catch(Exception ex)
        {
            tLog.exception(4096L, "findTarget", "error getting drivers", ex);
            debugMessage("exception: " + ex.getMessage());
            
            result.setMsgKey("IWNR5599E");
            result.setInserts(new String[] {ex.getMessage()});
            return result;
            
        }
        // Each driver name contributes the text after its first "::" as a preferred LSS key;
        // lookups in sortedTargetList hit only where this text equals a key that
        // sortTargetsForPRRC built. A name without "::" gives indexOf -1, so the text is taken
        // from its second character.
        Iterator driverIterator = drivers.iterator();
        DriverLocal driverLocal = null;
        String targetDriver = null;
        String driver = null;
        while (driverIterator.hasNext())
        {
            driverLocal = (DriverLocal)driverIterator.next();
            driver = driverLocal.getDriverName();
            targetDriver = driver.substring(driver.indexOf(DOUBLECOLON) + 2, 
            driver.length());
            preferedLSSCollection.add(targetDriver);
        }
        Iterator preferedLSSIterator = preferedLSSCollection.iterator();
        boolean targetFound = false;
        Element targetDiscovered = null;
        Hashtable possibleTargets = new Hashtable();
        
        // Pass one stops as soon as a target is claimed. A preferred key with no entry in
        // sortedTargetList is skipped.
        while(preferedLSSIterator.hasNext() && !targetFound)
        {
            String preferredLSS = (String)preferedLSSIterator.next();
            
            //preferredTargetLSS contains the cca and target pairs
            Hashtable preferredTargetLSS = 
            (Hashtable) sortedTargetList.get(preferredLSS);
            if (preferredTargetLSS == null)
            {
                
                tLog.trace(8192L, this, "findTarget",
                "No preferred LSS target found in sorted Target List: " + preferredLSS);
                continue;
                
            }
            // The source's volume ID in decimal, the same form sortTargetsForPRRC uses for inner
            // keys, so the same-CCA candidate is found with a plain lookup.
            String targetCCA = new Integer(sourceVolume.getVolumeID()).toString();
            
            if (preferredTargetLSS.containsKey(targetCCA))
            {
                
                if (selectTarget(source, 
                (Element)preferredTargetLSS.get(targetCCA)))
                    
                {
                    
                    targetDiscovered = 
                    (Element)preferredTargetLSS.get(targetCCA);
                    //try to mark as unavailable
                    ElementCatalogResult ecResult = null;
                    try
                    {
                        // Claiming means marking the target unavailable under this session. An
                        // exception here aborts the whole search with IWNR5599E.
                        ecResult = 
                        elementProviderProxy.updateAvailabilityForElement(
                        targetDiscovered.getElementID(), false, 
                        sessionName, RM_SERVICE_LOCK);
                    }
                    catch(Exception ex)
                    {
                        tLog.exception(4096L, "findTarget", sessionName, ex);
                        result.setMsgKey("IWNR5599E");
                        result.setInserts(new String[] {ex.getMessage()});
                        return result;
                        
                    }
                    // A non-zero result type means the claim failed. The candidate is dropped from
                    // this LSS's map only when some ECResult carries IWNE9033W, and the search
                    // goes on.
                    if (ecResult.getResultType() != 0)
                    {
                        //then we need to set markingUnavailableError to true, if that's the problem
                        ECResult[] eResult = ecResult.getECresults();
                        for (int i=0; i < eResult.length; i++)
                        {
                            tLog.trace(4096L, this, "findTarget",
                            "attempting to mark " + targetDiscovered.getElementID() + 
                            " as unavailable :" + eResult[i].getMsgKey());
                            if (eResult[i].getMsgKey().equals("IWNE9033W"))
                            {
                                markingUnavailableError = true;
                                preferredTargetLSS.remove(targetCCA);
                                
                            }
                            
                        }
                        // Cleared so that the candidate whose claim failed is not reported as the
                        // result.
                        targetDiscovered = null;
                        
                    }
                    else
                    {
                        targetFound = true;
                        
                        // Removed so that a later findTarget on this instance cannot hand the same
                        // target out again.
                        preferredTargetLSS.remove(targetCCA);
                        
                        
                    }
                    
                }
                
            }
            
            
            // Also runs after a failed claim of the same-CCA candidate, so the other volume IDs of
            // this LSS are still gathered for pass two.
            if (!targetFound)
            {
                //collect the other compatible ccas of this LSS
                Enumeration enumeration = preferredTargetLSS.keys();
                ArrayList otherCCAs = new ArrayList();
                String otherCCA = null;
                // Reset for each LSS. Once selectTarget reports a wrong device type or no path,
                // the remaining CCAs of this LSS are not checked; CCAs accepted before that point
                // stay in the list.
                noPathForLSS = false;
                
                while (enumeration.hasMoreElements() && !noPathForLSS)
                {   
                    otherCCA = (String)enumeration.nextElement();
                    if (!otherCCA.equals(targetCCA))
                    {
                        if (selectTarget(source, (Element)preferredTargetLSS.get(otherCCA)))
                        {
                            otherCCAs.add(otherCCA);
                            
                        }
                    }
                    
                    
                }
                // Only LSSs with at least one accepted candidate are remembered, each as a list of
                // volume ID strings.
                if (otherCCAs.size() > 0)
                {
                    possibleTargets.put(preferredLSS, otherCCAs);
                }
                
                
            }
            
        }
        
        
        if (!targetFound)
        {
            //then, we may have an LSS that contained a possible target for us
            //but the cca wasn't retained, so let's try to use one of these targets
            tLog.trace(8192L, this, "findTarget",
            "No preferred cca was found for " + source.getElementID());
            if (possibleTargets.size() != 0)
            {
                // The loop leaves preferredLSS on the last key the Hashtable enumerates, so only
                // that one LSS is tried in this pass. Hashtable enumeration order is not the
                // insertion order.
                Enumeration enumeration = possibleTargets.keys();
                String preferredLSS = null;
                String otherCCA = null;
                while(enumeration.hasMoreElements())
                {
                    preferredLSS = (String)enumeration.nextElement();
                }
                // otherHash is the live inner map of sortedTargetList, so the removals below
                // change this instance's shared candidate list.
                Hashtable otherHash = 
                (Hashtable)sortedTargetList.get(preferredLSS);
                ArrayList listofCCAs = (ArrayList)possibleTargets.get(preferredLSS);
                
                Element target = null;
                int increment = 0;
                int sizeofCCAList = listofCCAs.size();
                // Candidates are claimed in list order. Unlike in pass one, an exception on one
                // candidate is logged and the next one is tried.
                while (!targetFound && increment < sizeofCCAList)
                {
                    otherCCA = (String)listofCCAs.get(increment);
                    target = (Element)otherHash.get(otherCCA);
                    increment++;
                    //try to mark as unavailable
                    ElementCatalogResult ecResult = null;
                    try
                    {
                        ecResult = 
                        elementProviderProxy.updateAvailabilityForElement(
                        target.getElementID(), false, 
                        sessionName, RM_SERVICE_LOCK);
                    }
                    catch(Exception ex)
                    {
                        tLog.exception(8192L, this, "findTarget", ex);
                        continue;
                        
                    }
                    // Same handling as in pass one: a failed claim removes the candidate only on
                    // IWNE9033W, and other message keys are only traced.
                    if (ecResult.getResultType() != 0)
                    {
                        //then we need to set markingUnavailableError to true, if that's the problem
                        ECResult[] eResult = ecResult.getECresults();
                        for (int i=0; i < eResult.length; i++)
                        {
                            if (eResult[i].getMsgKey().
                            equals("IWNE9033W"))
                            {
                                markingUnavailableError = true;
                                otherHash.remove(otherCCA);
                                
                            }
                            else{
                                tLog.trace(8192L, this, "findTarget",
                                "Message from Element Catalog when attempting to mark " + target.getElementID() + " as unavailable: " 
                                + eResult[i].getMsgKey());
                                
                            }
                            
                        }
                        
                    }
                    else
                    {
                        // The first successful claim ends the pass; break leaves the loop at once,
                        // while targetFound also stops the later passes.
                        targetDiscovered = target;
                        tLog.trace(8192L, this, "findTarget",
                        "target found from preferred LSS but not the same cca. : " + target.getElementID());
                        targetFound = true;
                        otherHash.remove(otherCCA);
                        break;
                    }
                }
            }
        }
        
        // Pass three scans every LSS not named by a driver, in Hashtable order, and takes the
        // first candidate that selectTarget accepts and this session can claim.
        if (!targetFound)
        {
            
            //then, we are going to check the remaining LSSs
            
            
            
            Enumeration enumeration = sortedTargetList.keys();
            String nextLSS = null;
            while (enumeration.hasMoreElements() && !targetFound)
            {
                
                nextLSS = (String)enumeration.nextElement();

                
                // Preferred LSSs were already handled by the first two passes.
                if (preferedLSSCollection.contains(nextLSS))
                {
                    continue;
                    
                }
                
                //get the elements
                Hashtable targetCCAs = 
                (Hashtable) sortedTargetList.get(nextLSS);
                Enumeration ccaEnumeration = targetCCAs.keys();
                
                String nextCCA = null;
                Element nextTarget = null;
                // Reset for each LSS, so a path or device failure in one LSS does not stop the
                // scan of the next.
                noPathForLSS = false;
                while (ccaEnumeration.hasMoreElements() && !targetFound)
                {
                    
                    nextCCA  = (String)ccaEnumeration.nextElement();
                    nextTarget = 
                    (Element) targetCCAs.get(nextCCA);               
                    // Checked before selectTarget, so the scan of an LSS stops right after the
                    // candidate that set the flag.
                    if (noPathForLSS)
                        break;
                    
                    if (selectTarget(source, nextTarget))
                    {
                        
                        //let's try and mark as unavailable
                        
                        ElementCatalogResult ecResult = null;
                        try
                        {
                            
                            ecResult = 
                            elementProviderProxy.updateAvailabilityForElement(
                            nextTarget.getElementID(), 
                            false, sessionName, RM_SERVICE_LOCK);
                        }
                        catch(Exception ex)
                        {
                            // Unlike in pass two, an exception while claiming ends the search here
                            // with IWNR5599E.
                            tLog.trace(8192L, this, "findTarget", ex.getMessage());
                            return new FindTargetResult(
                            "IWNR5599E",
                            new String[]{ex.getMessage()});
                            
                        }
                        // On success the candidate leaves the list, and both loops end through
                        // targetFound.
                        if (ecResult.getResultType() == 0)
                        {
                            targetCCAs.remove(nextCCA);
                            targetFound = true;
                            targetDiscovered = nextTarget;
                            
                            
                        }
                        else
                        {
                            // A failed claim leaves the loop on the next CCA of this LSS, so the
                            // scan simply moves on.
                            debugMessage(ecResult.getMsgKey());
                            ECResult[] eR = ecResult.getECresults();
                            for (int i=0; i < eR.length; i++)
                            {
                                debugMessage(eR[i].getMsgKey());
                                if (eR[i].getMsgKey().
                                equals("IWNE9033W"))
                                {
                                    markingUnavailableError = true;
                                    targetCCAs.remove(nextCCA);
                                    
                                }
                                else{
                                    tLog.trace(8192L, this, "findTarget",
                                    "Message from Element Catalog when attempting to mark " + nextTarget.getElementID() + " as unavailable: " 
                                    + eR[i].getMsgKey());
                                    
                                }
                                
                            }
                            
                            //then it didn't work, so I am going to have to try again
                            
                        }
                    }
                }
            }
        }
        
        Vector rmTargets = new Vector();
        // The success inserts are target, source, session, copyset and sequence, in that order.
        if (targetDiscovered != null)
        {
            result.setMsgKey("IWNR5505I");
            result.setInserts(new String[] {targetDiscovered.getElementID(), 
            source.getElementID(), sessionName,  copysetID, sequenceName});
            
            result.setTarget(targetDiscovered);
            
            tLog.trace(8192L, this, "findTarget", 
            
            "Target " + targetDiscovered.getElementID() + 
            " was chosen as a target for " + source.getElementID());
            
            
            
            
            
        }
        else
        {
            // Only one message is reported. The flags are tested in this order, so a wrong device
            // type from any candidate outranks no path, which outranks a wrong element type and
            // then a wrong size. With no flag set, e.g. no candidates at all or only failed
            // claims, IWNR5511E is used.
            if (wrongDeviceTypeError == true)
            {
                result.setMsgKey("IWNR5508E");
                result.setInserts(new String[]{source.getElementID(), sessionName, 
                copysetID, sequenceName, source.getBaseType()});
                
                
                tLog.trace(4096L, "ESSContinuousChooserRules", "findTarget",
                "wrong device type error");
                
                
            }
            else
                if (noPathError == true)
            {
                    result.setMsgKey("IWNR5506E");
                result.setInserts(new String[]{source.getElementID(), sessionName, 
                copysetID, sequenceName});
                tLog.trace(4096L, "ESSContinuousChooserRules", "findTarget",
                "no path error");
                
            }
                else if(wrongElementTypeError == true)
            {
                    result.setMsgKey("IWNR5509E");
                result.setInserts(new String[]{source.getElementID(), sessionName, 
                copysetID, sequenceName, source.getBaseType()});
                tLog.trace(4096L, "ESSContinuousChooserRules", "findTarget",
                "wrong element type error");
                
            }
                else if(wrongSizeError == true)
            {
                    result.setMsgKey("IWNR5507E");
                result.setInserts(new String[]{source.getElementID(), sessionName, 
                copysetID, sequenceName, source.getBaseType()});
                tLog.trace(4096L, "ESSContinuousChooserRules", "findTarget",
                "wrong size error");
                
            }
            else
            {
                
                result.setMsgKey("IWNR5511E");
                result.setInserts(new String[]{source.getElementID(), sessionName, 
                copysetID, sequenceName});
                tLog.trace(4096L, "ESSContinuousChooserRules", "findTarget",
                "not available error");
                
            }
            
            tLog.trace(8192L, this, "findTarget", 
            "No suitable target was found for " + source.getElementID());
            
        }
        
        tLog.exit(4096L, "ESSContinuousChooserRules", "findTarget",
        sessionName + " : " + copysetID + " : " + sequenceName);
        return result;
    }
    //this is only good for ess pprc
    //we don't care if the proper pprc relationship exists.
    private boolean selectTarget(Element source, Element target)
    {
        
        // Accepts target only when determineCompatibility returns 0. Any other code sets the
        // matching error flag for findTarget, and a wrong device type or a missing path also set
        // noPathForLSS, so the caller stops scanning the current LSS.
        boolean targetFound = false;
        
        // A source is never its own target. This rejection sets no flag, so it does not affect the
        // failure message.
        if (source.getElementID().equals(target.getElementID()))
        {
            tLog.trace(8192L, this, "selectTarget",
                        "source and target have the same elementid.");
            return targetFound;
        }
        int compatible = determineCompatibility(source, target);
        if (compatible == 0 )
        {
            debugMessage("selectTarget: compatible: " + source.getElementID()
            + "   " + target.getElementID());
            targetFound = true;
            
        }
        else if (compatible == this.WRONG_DEVICE_TYPE)
        {
            debugMessage("selectTarget: wrong device type " + source.getElementID()
            + "   " + target.getElementID());
            wrongDeviceTypeError = true;
            noPathForLSS = true;
        }
        else if (compatible == this.NO_PATH)
        {
            
            noPathError = true;
            noPathForLSS = true;
            debugMessage("selectTarget: no path " + source.getElementID()
            + "   " + target.getElementID());
            
        }
        else if (compatible == this.WRONG_SIZE)
        {
            debugMessage("selectTarget: wrong size. " + source.getElementID()
            + "   " + target.getElementID());
            wrongSizeError = true;
        }
        else if (compatible == this.WRONG_PAIR_ELEMENT_TYPE)
        {
            debugMessage("selectTarget: wrong size. " + source.getElementType()
            + "   " + target.getElementType());
            wrongElementTypeError = true;
        }
        
        return targetFound;
        
    }
    
    /**
     * Returns the code of the first check that fails, in this order: source device type, equal
     * element types, a cached path, equal capacity. E.g. a pair of the same type with no path and
     * different capacities gives NO_PATH. All checks passing leaves 0.
     */
    private int determineCompatibility(Element source, Element target)
    {
        int compatible = 0;
        // Only the source's type is tested. Targets reaching this method come from
        // sortedTargetList, which holds only elements of this type.
        if (!source.getSpecificType().equals(
        ESSECConstants.deviceTypeConstant()))
        {
            
            compatible = WRONG_DEVICE_TYPE;
            tLog.trace(4096L, "ESSContinuousChooserRules", "determineCompatibility",
            "source deviceType " + source.getSpecificType());
            
        }
        else if(!source.getElementType().equals(target.getElementType()))
        {
            
            compatible = this.WRONG_PAIR_ELEMENT_TYPE;
            tLog.trace(4096L, "ESSContinuousChooserRules", "determineCompatibility",
            "source elementType " + source.getCapacity());
            
        }
        
        else if(!isPath(source, target))
        {
            compatible = this.NO_PATH;
            tLog.trace(4096L, "ESSContinuousChooserRules", "determineCompatibility",
            "no path " + source.getElementID());
        }
        
        else if (source.getCapacity() != target.getCapacity())
        {
            
            tLog.trace(4096L, "ESSContinuousChooserRules", "determineCompatibility",
            "source capacity " + source.getCapacity());
            compatible = this.WRONG_SIZE;
            
        }
        
        
        return compatible;
    }
    
    /**
     * Makes the same checks as determineCompatibility but compares capacity before the path and
     * traces nothing. A pair that fails both therefore gives WRONG_SIZE here and NO_PATH there.
     */
    private int checkCompatibility(Element source, Element target)
    {
        int compatible = 0;
        
        if (!source.getSpecificType().equals(
        ESSECConstants.deviceTypeConstant()))
        {
            
            compatible = this.WRONG_DEVICE_TYPE;
            
        }
        else
            if(!source.getElementType().equals(target.getElementType()))
        {
                compatible = this.WRONG_PAIR_ELEMENT_TYPE;
            
        }
            else if (source.getCapacity() != target.getCapacity())
        {
                compatible = this.WRONG_SIZE;
            
        }
            else if(!isPath(source, target))
        {
                compatible = this.NO_PATH;
            
        }
        
        
        return compatible;
    }
    
    /**
     * Maps checkCompatibility's code to a CmdResult for a pair chosen by the caller: IWNR5006I
     * when compatible, IWNR5209E for a wrong device or element type, IWNR5210E for a wrong size
     * and IWNR5200W for no path. Only the source key is parsed here; isPath parses the target key
     * and reports a key that does not parse as no path.
     */
    public CmdResult isCompatible(Element source, Element target, 
    String sessionName, String copysetID, String sequenceName ) 
    {
        
        tLog.entry(4096L, "ESSContinuousChooserRules", "isCompatible",
        sessionName + " : " + copysetID + " : " + sequenceName);
        
        CmdResult result = new CmdResult();
        
        ESSVolumeIdentification sourceVolume = null; 
        ESSVolumeIdentification targetVolume = null;
        
        try
        {
            
            
            // A source key that does not parse returns IWNR5599E before any path query.
            sourceVolume = new ESSVolumeIdentification(source.getElementKey());
            
            
        }
        catch(VolumeBuildException vbe)
        {
            
            tLog.exception(4096L, "ESSContinuousChooserRules", "isCompatible",vbe);
            return new CmdResult(
            "IWNR5599E",
            new String[] {vbe.getMessage()});
        }
        
        String srcBxLss = 
        sourceVolume.getBoxName() + ":" + sourceVolume.getLss();
        
        // The path cache must be filled first, because the path test in checkCompatibility reads
        // only cached entries.
        if (!paths.containsKey(srcBxLss))
        {
            setPaths(sourceVolume);
        }
        
        
        
        int compatiblility = checkCompatibility(source, target);
        
        
        if (compatiblility == 0)
        {
            
            
            result.setMsgKey("IWNR5006I");
            result.setInserts(new String[]{source.getElementID(), target.getElementID(), 
            sessionName, copysetID, sequenceName});
            
        }
        else if (compatiblility == this.WRONG_DEVICE_TYPE)
        {
            result.setMsgKey("IWNR5209E");
            result.setInserts(new String[]{source.getElementID(), target.getElementID(), 
            sessionName, sequenceName, copysetID});
            
        }
        else if (compatiblility == this.WRONG_PAIR_ELEMENT_TYPE)
        {
            
            result.setMsgKey("IWNR5209E");
            result.setInserts(new String[]{source.getElementID(), target.getElementID(), 
            sessionName, sequenceName, copysetID});
            
        }
        else if (compatiblility == this.WRONG_SIZE)
        {
            result.setMsgKey("IWNR5210E");
            result.setInserts(new String[]{source.getElementID(), target.getElementID(), 
            sessionName, sequenceName, copysetID});
            
        }
        else if (compatiblility == this.NO_PATH)
        {
            result.setMsgKey("IWNR5200W");
            result.setInserts(new String[]{source.getElementID(), target.getElementID(), 
            sessionName, copysetID, sequenceName});
        }
        
        
        tLog.exit(4096L, "ESSContinuousChooserRules", "isCompatible",
        sessionName + " : " + copysetID + " : " + sequenceName);
        
        return result;
    }
    
    /**
     * Queries all paths of the source's box and stores those in state 1 or 12 in paths, keyed
     * first by source box:lss and then by target box:lss. On any exception it returns without
     * changes, so the caller sees the LSS as having no paths.
     */
    private void setPaths(ESSVolumeIdentification sourceVolume)
    {
        
        ESSPathStateResult essPathStateResult = null;
        try
        {
            tLog.trace(4096L, "ESSContinuousChooserRules", "setPaths", "about to query paths");
            essPathStateResult = 
            essHardwareProxy.queryAllPaths(sourceVolume.getBoxName());
            tLog.trace(4096L, "ESSContinuousChooserRules", "setPaths", 
            "returned from querying paths");
            
            
        }
        catch(SOAPException soape)
        {
            tLog.exception(4096L, "ESSContinuousChooserRules", "setPaths",soape);
            return;
        }
        catch(Exception ex)
        {
            tLog.exception(4096L, "ESSContinuousChooserRules", "setPaths",ex);
            return;
        }
        
        // A non-zero result type is only traced; any paths the result still holds are recorded
        // below.
        if (essPathStateResult.getResultType() != 0)
        {
            
            tLog.trace(4096L, "ESSContinuousChooserRules", "setPaths",
            essPathStateResult.getMsgKey());
            
        }
        ESSPathIdentification[] essPaths = essPathStateResult.getThePaths();
        // A null or empty path array leaves the cache unchanged.
        if (essPaths == null || essPaths.length == 0)
        {
            return;
        }
        
        String srcBxLss = null;
        String tgtBxLss = null;
        for (int i=0; i < essPaths.length; i++)
        {
            
            // only paths in state 1 or 12 are recorded
            if (essPaths[i].getState() == 1
            || essPaths[i].getState() == 12)
            {
                srcBxLss = essPaths[i].getSourceBoxName() + ":" + 
                essPaths[i].getSourceLSS();
                tgtBxLss = essPaths[i].getTargetBoxName() + ":" + 
                essPaths[i].getTargetLSS();
                
                // A later path between the same two box:lss pairs replaces the earlier one in the
                // inner map.
                if (paths.containsKey(srcBxLss))
                {
                    Hashtable essPathIdentification = 
                    (Hashtable)paths.get(srcBxLss);
                    essPathIdentification.put(tgtBxLss, essPaths[i]);
                    paths.put(srcBxLss, essPathIdentification);
                }
                else
                {
                    
                    Hashtable essPathIdentification = new Hashtable();
                    essPathIdentification.put(tgtBxLss, essPaths[i]);
                    paths.put(srcBxLss, essPathIdentification);
                    
                }
                
            }
            
        }
        
    }
    
    //true means we have a path
    private boolean isPath(Element source, Element target)
    {
        // True only when setPaths has recorded a path from the source's box:lss to the target's
        // box:lss; it reads only the cache and never queries the hardware. A key that fails to
        // parse gives false, which the callers report as no path.
        boolean isPath = false;
        ESSVolumeIdentification sourceVolume = null; 
        ESSVolumeIdentification targetVolume = null;
        
        try
        {
           
            sourceVolume = new ESSVolumeIdentification(source.getElementKey());
            targetVolume = new ESSVolumeIdentification(target.getElementKey());
        }
        catch(VolumeBuildException vbe)
        {
            tLog.exception(4096L, "ESSContinuousChooserRules", "isPath",vbe);
            return isPath;
        }
        
        String srcBxLss = sourceVolume.getBoxName() + 
        ":" + sourceVolume.getLss();
        String tgtBxLss = targetVolume.getBoxName() + 
        ":" + targetVolume.getLss();
        
        
        if(paths.containsKey(srcBxLss))
        {
            Hashtable srcPaths = (Hashtable)paths.get(srcBxLss);
            if (srcPaths.containsKey(tgtBxLss))
            {
                isPath = true;
                
            }
        }
        
        return isPath;
    }
    
    
    /**
     * Groups the constructor's targets into sortedTargetList. Elements not of the ESS device type,
     * or whose key does not parse, are skipped. Two targets with the same outer key and volume ID
     * keep only the later one. E.g. volume ID 5 is stored under the inner key "5".
     */
    private void sortTargetsForPRRC(Collection targetCollection)
    {
        Iterator targets = targetCollection.iterator();
        Hashtable lssHash = null;
        Hashtable ccaHash = null;
        ESSVolumeIdentification targetESSVol = null;
        String outerHashKey = null;
        while(targets.hasNext())
        {
            
            Element target = (Element)targets.next();
            debugMessage("ESSContinuousChooserRules, sortTargetsForPRC, Element: " + target.getElementID());
            if (!target.getSpecificType().equals(ESSECConstants.deviceTypeConstant()))
            {
                continue;
            }
            try
            {
                targetESSVol = new ESSVolumeIdentification(target.getElementKey());
                outerHashKey = ESSHelper.computeTargetPortionOfDriverName(targetESSVol);
            }
            catch(VolumeBuildException vbe)
            {
                tLog.exception(4096L, "ESSContinuousChooserRules",
                "sortTargetsForPPRC", vbe);
                continue;
            }
            // Putting the inner map back after filling it works whether the map already existed or
            // was just created.
            if (sortedTargetList.containsKey(outerHashKey))
            {
                ccaHash = (Hashtable)sortedTargetList.get(outerHashKey);
            }
            else
            {
                ccaHash = new Hashtable();
                
            }
            ccaHash.put(new Integer(targetESSVol.getVolumeID()).toString(), target);
            sortedTargetList.put(outerHashKey, ccaHash);
            debugMessage(target.getElementID() + " was added.");
        }
        
    }
    
    /**
     * Looks up DriverLocalHome through JNDI once per instance. A failed lookup is logged and
     * rethrown, and isDriverHomeSet stays false. Creating the InitialContext may also throw
     * NamingException, which propagates without being logged here.
     */
    private void setDriverHome() throws NamingException
    {
        if (!isDriverHomeSet)
        {
            //set the driver home first for this instance...
            
            Context jndiContext = new InitialContext();
            
            try
            {
                driverHome = 
                (DriverLocalHome) jndiContext.lookup(DRIVER_HOME);
            }
            catch (NamingException ne)
            {
                tLog.exception(4096L,"ESSContinuousChooserRules", "setDriverHome",ne);
                throw ne;
            }
            isDriverHomeSet = true;
        }
    }
    
    /**
     * Keeps the text before the second colon, appends WILDCARD, then ":" and the part after the
     * third colon converted from hex to decimal, then "::" and WILDCARD. E.g. "a:b:c:1F" gives
     * "a:b%:31::%"; the text between the second and third colons is dropped.
     */
    private String getESSDriverQueryString(String lss)
    {
        String queryString = null;
        
        int firstColon = lss.indexOf(":");
        int secondColon = lss.indexOf(":", firstColon + 1);
        String begToSecondColon = lss.substring(0,secondColon);
        
        //the part after the third colon is hex and needs to be in decimal format
        int thirdColon = lss.indexOf(":", secondColon + 1);
        String thirdColonToEnd = lss.substring(thirdColon + 1, lss.length());
        int lssDec = Integer.parseInt(thirdColonToEnd, 16);
        
        queryString = begToSecondColon + WILDCARD + ":" + lssDec
        + DOUBLECOLON + WILDCARD;
        
        debugMessage("query string: " + queryString);
        
        return queryString;
    }
    
    /**
     * Writes to standard output, not to the trace log, with the current date and time in the
     * default locale's medium format as a prefix. Being static, it works before tLog is set, which
     * the first constructor relies on.
     */
    private static void debugMessage(String message)
    {
        Date today = new Date();
        String logLine = 
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM).
        format(today) + " " + message;
        
        System.out.println(logLine);
    }
    
}
