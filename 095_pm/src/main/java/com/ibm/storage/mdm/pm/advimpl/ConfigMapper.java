package com.ibm.storage.mdm.pm.advimpl;

import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.PerfStatsProxy;
import com.ibm.storage.mdm.pm.client.PerfStatsService;
import com.ibm.storage.mdm.pm.config.ConfigNode;
import com.ibm.storage.mdm.pm.config.EssCluster;
import com.ibm.storage.mdm.pm.config.EssDa;
import com.ibm.storage.mdm.pm.config.EssHostConn;
import com.ibm.storage.mdm.pm.config.EssLss;
import com.ibm.storage.mdm.pm.config.EssRank;
import com.ibm.storage.mdm.pm.config.EssSystem;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.AdvisorHostPort;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.EssRankStatsData;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.LssCapExhaustedException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
 * This class performs configuration mapping and host assignment. It is also responsible for
 * obtaining the subsystem configuration data.
 */

public class ConfigMapper {

    /**
     This field caches configuration data collected from the ESS devices.  It maps ESS ID's to
     EssSystem nodes.
     */
    private Hashtable htCachedCfg = new Hashtable();

    /**
     This field caches a list of the configured host ports from all of the ESS devices.
     */
    private Vector vecCachedHosts = new Vector();

    /**
     This field is the root of the target configuration tree returned by
     {@link #getTargetTree() getTargetTree()}.
     */
    private ConfigNode cnTargetRoot = new ConfigNode();

    /**
     This field is the list of host port descriptors returned by
     {@link #getTargetHosts() getTargetHosts()}.
     */
    private Vector vecTargetHosts = new Vector();

    /**
     This field lists the ranks that are currently in use by the target (an internal working field).
     */
    private Vector vecTargetRanks = new Vector();

    /** 
     This field specifies the maximum number of threads to use concurrently (for getting config data).
     */
    private static final int MAX_PARALLELISM = 16;

    /** 
     This field specifies the maximum time (in milliseconds) to wait for config data gathering operation.
     */
    private static final int MAX_WAIT_TIME = 60000;

    /**
     * This method returns a reference to the root of the tree that represents the target
     * configuration.  The children of the root are {@link com.ibm.storage.mdm.pm.config.EssSystem EssSystem}
     * nodes for the devices that were selected by the preceding mapConfig() invocation.
     * Each of those nodes has a child node of type {@link com.ibm.storage.mdm.pm.config.EssCluster EssCluster}
     * for each of its clusters, etc.
     *<br><br>
     * <i>Note:</i>  After this tree structure is accessed, the caller is required to use the method
     * {@link #acceptAllottedLuns()} or {@link #rejectAllottedLuns() rejectAllottedLuns()}
     * to return the ConfigMapper back to a stable state.
     *
     * @return A reference to the root of the target configuration tree.
     * 
     * @see com.ibm.storage.mdm.pm.config.ConfigNode
     * @see com.ibm.storage.mdm.pm.config.EssSystem
     * @see com.ibm.storage.mdm.pm.config.EssCluster
     */

    public final ConfigNode getTargetTree() {
        // This is the live tree itself, not a copy; changes made by the caller change this mapper.
        return cnTargetRoot;
    }

    /**
     * This method returns a list of rank descriptors (of the type
     * {@link com.ibm.storage.mdm.pm.config.EssRank EssRank}).  This list of ranks represents only those ranks
     * that are part of the target configuration selected by the previous {@link #mapConfig mapConfig()}
     * call.
     *<br><br>
     * A list of the configured host ports from the device(s) involved is available through the
     * {@link #getTargetHosts() getTargetHosts()} method.
     * <i>Note:</i>  After each call to mapConfig(), the caller is required to use the method
     * {@link #acceptAllottedLuns()} or {@link #rejectAllottedLuns()}.
     *
     * @return A Vector of references to the ranks included in the target configuration.
     * 
     * @see com.ibm.storage.mdm.pm.config.EssRank
     * @see #getTargetHosts()
     * @see #getTargetTree()
     */

    public final Vector getTargetRanks() {
        // This is the internal Vector itself, not a copy; changes made by the caller change this
        // mapper.
        return vecTargetRanks;
    }

    /**
     * This method returns a list of host port descriptors (of the type
     * {@link com.ibm.storage.mdm.pm.config.EssHostConn EssHostConn}).  This list of host
     * ports represents the host ports specified to the mapConfig() call on which this
     * value is based, for the devices included in the target configuration.
     *<br><br>
     * A list of the ranks from the device(s) involved that might be used is available through
     * the {@link #getTargetRanks() getTargetRanks()} method.
     *<br><br>
     * <i>Note:</i>  After each call to mapConfig(), the caller is required to use the method
     * {@link #acceptAllottedLuns()} or {@link #rejectAllottedLuns()}.
     *
     * @return A Vector of references to configured host ports.
     * 
     * @see com.ibm.storage.mdm.pm.config.EssHostConn
     * @see #getTargetRanks()
     * @see #getTargetTree()
     */

    public final Vector getTargetHosts() {
        // This is the internal Vector itself, not a copy; changes made by the caller change this
        // mapper.
        return vecTargetHosts;
    }

    /**
     * This method obtains configuration data for the specified ESS devices and returns
     * their configured host ports as {@link com.ibm.storage.mdm.pm.data.AdvisorHostPort AdvisorHostPort}
     * objects.  Host connections of host type 0 are not returned.
     * 
     * @param essIds A collection of Strings that express the ESS ID values of the
     * desired ESS devices.
     *
     * @return A Collection of AdvisorHostPort elements, one for each configured host port
     * on the addressed devices.
     *
     * @throws AccessDeniedException This exception is thrown if the caller is denied
     * access to the TPC database or to the ESS device.
     *
     * @throws DeviceCfgDataException This exception is thrown if the ESS device could
     * not be contacted, if the ESS device communication took too long,
     * or if the ESS device responded with an error.
     *
     * @throws InvalidParameterException This exception is thrown if one or more invalid
     * parameter values are specified.
     */

    public synchronized Collection retrieveHostData(Collection essIds)
        throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException {

        System.out.println("ConfigMapper.retrieveHostData() entered.");

        Object elem = null;
        int i = 0;

        Vector vecOut = null;

    //
    // Validate the input collection of ESS IDs.
    //

        if( (essIds == null) || (essIds.size() == 0) ) {
            throw new InvalidParameterException( 1,
                "The specified list of ESS IDs is null or empty." );
        }

        for(Iterator ids = essIds.iterator(); ids.hasNext(); ) {
            try {
                elem = ids.next();
                ConfigHelper.validateEssId((String)elem);
                i++;
            }
            catch( Exception e ) {
                throw new InvalidParameterException( 1, i + 1,
                    "The specified list of ESS IDs has invalid content (index "+i+": "+elem+")" );
            }
        }

        String[] arStrEssIds = (String[])essIds.toArray( new String[essIds.size()] );

    //
    // Get config data for the specified ESS devices.
    //

        retrieveConfigData(arStrEssIds);

    //
    // Extract the configured host port data for each indicated ESS device.
    //

        vecOut = new Vector();

        for(int ii = 0; ii < vecCachedHosts.size(); ii++) {
            EssHostConn ehc = (EssHostConn)vecCachedHosts.elementAt(ii);
            // Host type 0 is dropped here only. Output follows cache order, not input order. The
            // break keeps a port from being added twice when an ID is repeated.
            if( ehc.getHostType() == 0 )
                continue;

            for(int jj = 0; jj < arStrEssIds.length; jj++ ) {
                if( ehc.getEssId().equals(arStrEssIds[jj]) ) {
                    vecOut.addElement( convertToAdvisorNode(ehc) );
                    break;
                }
            }
        }

        System.out.println("ConfigMapper.retrieveHostData() exiting.");

        return vecOut;
    }

    /** <b>For internal purposes.</b>
     */

    @SuppressWarnings("unchecked")
    
    public Collection retrieveVolumeData(Collection essIds)
        throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException {

        System.out.println("ConfigMapper.retrieveVolumeData() entered.");

        Object elem = null;
        int i = 0;

        Vector vecAllVolumes = null;

    //
    // Validate the input collection of ESS IDs.
    //

        if( (essIds == null) || (essIds.size() == 0) ) {
            throw new InvalidParameterException( 1,
                "The specified list of ESS IDs is null or empty." );
        }

        for(Iterator ids = essIds.iterator(); ids.hasNext(); ) {
            try {
                elem = ids.next();
                ConfigHelper.validateEssId((String)elem);
                i++;
            }
            catch( Exception e ) {
                throw new InvalidParameterException( 1, i + 1,
                    "The specified list of ESS IDs has invalid content (index "+i+": "+elem+")" );
            }
        }

        DevCredService svcDevCred = null;

        try {
            DevCredProxy.setProperty("com.ibm.storage.mdm.pm.DevCredImplementation",
                "com.ibm.storage.mdm.pm.servimpl.DevCredSea");

            // When this fails, svcDevCred stays null and is handed to the threads as it is.
            svcDevCred = DevCredProxy.getInstance( null, null );
        }
        catch( Exception e ) {
            System.out.println("Unable to obtain device credentials service. (" + e.toString() + ")");
        }

        String[] arStrEssIds = (String[])essIds.toArray( new String[essIds.size()] );

    //
    // Create master thread object REPOSITORY.
    //

        Vector vecMasterThreads = new Vector( arStrEssIds.length );

    //
    // Create a separate thread for each individual device.
    //

        for(int kk = 0; kk < arStrEssIds.length; kk++) {
            try {
                vecMasterThreads.addElement( new ConfigMapThread(arStrEssIds[kk], svcDevCred) );
            }
            catch( Exception e ) {
                throw new DeviceCfgDataException( (short) 0, arStrEssIds[kk], null, e );
            }
        }

        Thread thrdMaster = (new ThreadPooler(MAX_PARALLELISM)).processThreadsAsync( vecMasterThreads );

        try {
            // The wait bound is the same per-round formula as in retrieveConfigData: 60000 ms for
            // up to 16 devices, and more for each further round.
            thrdMaster.join( MAX_WAIT_TIME * ( vecMasterThreads.size() + MAX_PARALLELISM - 1 ) / MAX_PARALLELISM );
        }
        catch( InterruptedException ie ) {}

        vecAllVolumes = new Vector();

        for(int ii = 0; ii < vecMasterThreads.size(); ii++) {
            String id = ((ConfigMapThread)vecMasterThreads.elementAt(ii)).getEssId();
            // Every call fetches all listed devices again; the cache is not used. A repeated ID
            // gets its own thread and repeats its volumes.
            EssVolume[] aEssVolume = ((ConfigMapThread)vecMasterThreads.elementAt(ii)).getService().getAllEssVolumes( id );

            for (int lc = 0; lc < aEssVolume.length; lc++) {
                vecAllVolumes.addElement( convertToAdvisorNode(aEssVolume[lc]) );
            }
        }

        System.out.println("ConfigMapper.retrieveVolumeData() exiting.");

        return vecAllVolumes;
    }

    /** <b>For internal purposes.</b>
     */

    @SuppressWarnings("unchecked")
    
    public Collection retrieveVolumeList(Collection volumeIds)
        throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException {

        System.out.println("ConfigMapper.retrieveVolumeList() entered.");

        Object elem = null;
        int i = 0;

        StringTokenizer toks = null;

        Vector vecAllVolumes = null;

    //
    // Validate the input collection of volume IDs.
    //

        if( (volumeIds == null) || (volumeIds.size() == 0) ) {
            throw new InvalidParameterException( 1,
                "The specified list of volume IDs is null or empty." );
        }

        for(Iterator ids = volumeIds.iterator(); ids.hasNext(); ) {
            try {
                elem = ids.next();
                // Each entry is an ESS ID and a LUN ID separated by whitespace; further tokens are
                // ignored.
                toks = new StringTokenizer( (String)elem );
                ConfigHelper.validateEssId( toks.nextToken() );
                ConfigHelper.validateEssLunId( toks.nextToken() );

                i++;
            }
            catch( Exception e ) {
                throw new InvalidParameterException( 1, i + 1,
                    "The specified list of volume IDs has invalid content (index "+i+": "+elem+")" );
            }
        }

    //
    // Group the LUN IDs by ESS ID.
    //

        Vector vecAllEssIds = new Vector();
        Hashtable htByEss = new Hashtable();

        for(Iterator ids = volumeIds.iterator(); ids.hasNext(); ) {
            String elemId = null;
            String lunId = null;
            toks = new StringTokenizer( (String)ids.next() );

            try {
                elemId = toks.nextToken();
                lunId = toks.nextToken();
                if( elemId == null || lunId == null )
                    continue;
            }
            catch( Exception e ) {
                continue;
            }

            // Devices keep the order of their first appearance. Repeated LUN IDs are kept.
            if( !vecAllEssIds.contains( elemId ) )
                vecAllEssIds.addElement( elemId );

            Vector vecElem = (Vector)htByEss.get( elemId );
            if( vecElem == null )
                htByEss.put( elemId, (vecElem = new Vector()) );

            vecElem.addElement( lunId );
        }

        DevCredService svcDevCred = null;

        try {
            DevCredProxy.setProperty("com.ibm.storage.mdm.pm.DevCredImplementation",
                "com.ibm.storage.mdm.pm.servimpl.DevCredSea");

            svcDevCred = DevCredProxy.getInstance( null, null );
        }
        catch( Exception e ) {
            System.out.println("Unable to obtain device credentials service. (" + e.toString() + ")");
        }

        String[] arStrEssIds = (String[])vecAllEssIds.toArray( new String[vecAllEssIds.size()] );

    //
    // Create master thread object REPOSITORY.
    //

        Vector vecMasterThreads = new Vector( arStrEssIds.length );

    //
    // Create a separate thread for each individual device.
    //

        for(int kk = 0; kk < arStrEssIds.length; kk++) {
            try {
                vecMasterThreads.addElement( new ConfigMapThread(arStrEssIds[kk], svcDevCred) );
            }
            catch( Exception e ) {
                throw new DeviceCfgDataException( (short) 0, arStrEssIds[kk], null, e );
            }
        }

        Thread thrdMaster = (new ThreadPooler(MAX_PARALLELISM)).processThreadsAsync( vecMasterThreads );

        try {
            // The wait bound is the same per-round formula as in retrieveConfigData, counted over
            // the distinct ESS IDs.
            thrdMaster.join( MAX_WAIT_TIME * ( vecMasterThreads.size() + MAX_PARALLELISM - 1 ) / MAX_PARALLELISM );
        }
        catch( InterruptedException ie ) {}

        vecAllVolumes = new Vector();

        for(int ii = 0; ii < vecMasterThreads.size(); ii++) {
            String id = ((ConfigMapThread)vecMasterThreads.elementAt(ii)).getEssId();
            ConfigDataService svcConfigData = ((ConfigMapThread)vecMasterThreads.elementAt(ii)).getService();

            Vector vecElem = (Vector)htByEss.get( id );

            EssVolume[] aEssVolume = svcConfigData.getEssVolumes(id, (String[])vecElem.toArray( new String[vecElem.size()] ));

            for (int lc = 0; lc < aEssVolume.length; lc++) {
                vecAllVolumes.addElement( convertToAdvisorNode( aEssVolume[lc]) );
            }
        }

        System.out.println("ConfigMapper.retrieveVolumeList() exiting.");

        return vecAllVolumes;
    }

    /**
     * This method obtains the configuration data of the specified ESS devices, selects the
     * devices (and their ranks) that can serve the specified hosts, checks that the requested
     * space can be provided, and returns the resulting target configuration.  Upon successful
     * completion of this call, a tree structure representing the configuration that will be used
     * to allocate the LUNs is available via the {@link #getTargetTree()} method.
     *
     * @param essIds A collection of Strings where each is an ESS identification value.
     * This collection determines which ESS devices are considered for this host assignment attempt.
     * 
     * @param hosts A Collection of host objects (of the type {@link com.ibm.storage.mdm.pm.data.AdvisorHostPort
     * AdvisorHostPort}) identifying the configured hosts to which space is to allocated.  These
     * host/port/ESS subsystem combinations must be defined on the devices.
     * 
     * @param requireAllPorts If the set of hosts is not empty and this parameter is {@code true}, 
     * the devices on which space is allocated must have all of the specified host ports defined.
     * 
     * @param totalSize The total amount of space to acquire, in megabytes.
     * 
     * @param minSize The minimum volume size to allocate.  This value, expressed
     * in megabytes, must be a positive integral multiple of 100.
     * 
     * @param maxSize The maximum volume size to allocate.  This value, expressed
     * in megabytes, must be a positive integral multiple of 100.
     * 
     * @param strictFit Passed on to the space computation performed for each rank.
     * 
     * @param time This input is needed only if device-reported performance statistics are to be used.  It
     * specifies a time frame for which performance statistics are to be aggregated.  If device statistics
     * are not to be used, this parameter should be null.  See {@link com.ibm.storage.mdm.pm.data.PerfActivityTime}.
     * 
     * @return A Collection of {@link AdvisorNodeEss} nodes that describe the configuration elements
     * of the target configuration.
     * 
     * @throws AccessDeniedException If the caller is denied access to the TPC database or to the ESS device.
     * 
     * @throws InsufficientSpaceException If the requested space cannot be acquired.
     * 
     * @throws MinSizeTooLargeException If the requested space cannot be acquired because the minimum LUN
     * size selected is too large to make allocation possible.
     * 
     * @throws MaxSizeTooSmallException If the requested space cannot be acquired because the maximum LUN
     * size selected is too small to make allocation possible.
     * 
     * @throws HostAssignmentException If the requested space cannot be assigned to the specified hosts
     * due to insufficient LUN addresses.
     * 
     * @throws InvalidParameterException If one or more invalid parameter values are specified.
     * 
     * @throws DeviceCfgDataException If the ESS device could not be contacted, if the ESS device
     * communication took too long, or if the ESS device responded with an error.
     * 
     * @throws SQLException If there is an error attempting to query the TPC database.
     * 
     * @see com.ibm.storage.mdm.pm.data.AdvisorHostPort
     * @see com.ibm.storage.mdm.pm.data.PerfActivityTime
     */

    public synchronized Collection mapConfig(Collection essIds, Collection hosts, boolean requireAllPorts,
            long totalSize, long minSize, long maxSize, boolean strictFit, PerfActivityTime time)
        throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException,
            HostAssignmentException, InvalidParameterException, DeviceCfgDataException, SQLException {

        System.out.println("ConfigMapper.mapConfig() entered.");

        Object elem = null;
        int i = 0;
        
        PerfActivityTime timeFinal = null;
        
    //
    // Check for collection of ESS IDs first...
    //

        if( (essIds == null) || (essIds.size() == 0) ) {
            throw new InvalidParameterException( 1,
                "The specified list of ESS IDs is null or empty." );
        }
        //
        // Validate the different numbers that get passed in; start with request size.
        //

        if( (totalSize < 100) || ((totalSize % 100) != 0) ) {
            throw new InvalidParameterException( 4,
                "The specified total size to be allocated ("+totalSize+") is invalid.  "
                + "It must be positive and an integral multiple of 100." );
        }
        if( (minSize < 100) || ((minSize % 100) != 0) ) {
            throw new InvalidParameterException( 5,
                "The specified minimum volume size ("+minSize+") is invalid.  "
                + "It must be positive and an integral multiple of 100." );
        }
        if( (maxSize < 100) || ((maxSize % 100) != 0) ) {
            throw new InvalidParameterException( 6,
                "The specified maximum volume size ("+maxSize+") is invalid.  "
                + "It must be positive and an integral mulitple of 100." );
        }
        // The error points at parameter 6 when the maximum exceeds the total, otherwise at 5.
        // Example: min 500, max 300, total 1000 → 5; max 1200, total 1000 → 6.
        if( (minSize>maxSize) || (minSize>totalSize) || (maxSize>totalSize) ) {
            throw new InvalidParameterException( maxSize>totalSize?6:5,
                "Invalid minimum, maximum, and/or total sizes were specified. ("
                + minSize + ", " + maxSize + ", and " + totalSize + ", respectively.)  "
                + "They must be MinSize<=MaxSize<=TotalSize." );
        }

    //
    // Validate the ESS IDs.
    //

        for(Iterator ids = essIds.iterator(); ids.hasNext(); ) {
            try {
                elem = ids.next();
                ConfigHelper.validateEssId((String)elem);
                i++;
            }
            catch( Exception e ) {
                throw new InvalidParameterException( 1, i + 1,
                    "The specified list of ESS IDs has invalid content (index "+i+": "+elem+")" );
            }
        }

    //
    // Check the hosts collection to the extent possible.  Hosts need
    // only be of the proper type to continue.
    //

        if( hosts == null )
            hosts = new Vector();

        // The index is restarted so the host error reports a position within the host list.
        i = 0;
        for(Iterator hs = hosts.iterator(); hs.hasNext(); ) {
            try {
                elem = hs.next();
                AdvisorHostPort ehp = (AdvisorHostPort)elem;
                i++;
            }
            catch( Exception e ) {
                throw new InvalidParameterException( 2, i + 1,
                    "The specified list of hosts has invalid content (index "+i+": "+elem+")" );
            }
        }

    //
    // Rebuild the ESS ID and host lists as arrays.
    //

        String[] arStrEssIds = (String[])essIds.toArray( new String[essIds.size()] );
        AdvisorHostPort[] arAdvHostPorts = (AdvisorHostPort[])hosts.toArray( new AdvisorHostPort[hosts.size()] );

    //
    // Without any hosts, requireAllPorts has no meaning.
    //

        if( hosts.size() == 0 )
            requireAllPorts = false;

    //
    // Do a performance activity copy, if one is provided.
    //

        if( time!= null )
            timeFinal = new PerfActivityTime( time );

    //
    // Undo the allottments of a preceding mapping operation.
    //

        rejectAllottedLuns();

    //
    // Build the target configuration for the requested devices and hosts.
    //

        primeConfigData(arStrEssIds, arAdvHostPorts, requireAllPorts);

    //
    // Perform a general sanity check between demand and supply.
    //

        entryCheck(totalSize, minSize, maxSize, strictFit, true);

    //
    // Propagate the pruning marks of ranks and volumes up the tree.
    //

        ConfigMapper.propagatePruning( cnTargetRoot );

    //
    // Remove ranks and ESS nodes marked for pruning from the repositories located above.
    //

        for(int ii = vecTargetRanks.size()-1; ii >= 0; ii--) {
            // Removal runs from the end so that indices not yet visited stay valid.
            if( ((ConfigNode)vecTargetRanks.elementAt(ii)).isPruneOn() )
                vecTargetRanks.removeElementAt( ii );
        }
        for(int ii = cnTargetRoot.getNumberOfChildren() - 1; ii >= 0; ii--) {
            if( cnTargetRoot.getChildAt(ii).isPruneOn() )
                cnTargetRoot.removeChildAt(ii);
        }

    //
    // Compute the base costs from the performance statistics, if a time frame was given.
    //

        if( timeFinal != null )
            computeBaseCosts(cnTargetRoot, timeFinal);

    //
    // Create the result vector and have convertConfigTree fill it.
    //

        Vector vecOutput = new Vector();
        // Pruned nodes and their whole subtrees are left out of the result.
        convertConfigTree( cnTargetRoot, null, vecOutput );

        System.out.println("ConfigMapper.mapConfig() exiting.");

        return vecOutput;
    }

    /**
     * This method is used to confirm the LUN allottments made since the preceding
     * {@link #mapConfig mapConfig()} call.  When there is no intent to keep them, a
     * {@link #rejectAllottedLuns()} call should be issued instead.
     *<br><br>
     * After invoking this method, the hierarchy returned by the {@link #getTargetTree()}
     * method will be empty, as will the lists of target hosts and ranks.
     */

    public synchronized void acceptAllottedLuns() {

        if( cnTargetRoot != null )
            processAdvice(cnTargetRoot, true);

        // The device nodes stay in htCachedCfg with their accepted counts, so the next mapConfig
        // starts from the reduced capacity.
        cnTargetRoot.removeAllChildren();
        vecTargetHosts.removeAllElements();
        vecTargetRanks.removeAllElements();
    }

    /**
     * This method is used to reject the LUN allottments made since the preceding
     * {@link #mapConfig mapConfig()} call, restoring the rank, LSS and host port
     * counts to their state before those allottments.  When there is intent to keep
     * them, a {@link #acceptAllottedLuns()} call should be issued instead.
     */

    public synchronized void rejectAllottedLuns() {

        if( cnTargetRoot != null )
            processAdvice(cnTargetRoot, false);

    }

    /*
     * This method either keeps the LUN allottments made in the tree, or reverts
     * them, updating the rank, LSS and host port counts accordingly.
     *
     * @param cn A reference to the root of the targeted configuration.
     * @param accept {@code true} to keep the allottments, {@code false} to revert them.
     */

    @SuppressWarnings("unchecked")
    
    private synchronized void processAdvice(ConfigNode cn, boolean accept) {
        // If this node's a rank, this is where the work happens...

        if( cn instanceof EssRank ) {
            long fcp = 0;
            int ns = 0, arch = 0;
            short stateChanges = 0;

            fcp = ((EssRank)cn).getFreeCap();
            ns = ((EssRank)cn).getVolumes();
            arch = ((EssRank)cn).getNewVolumes();
    //
    // Handle all the volumes of this rank.
    //
            for(int ii = cn.getNumberOfChildren() - 1; ii >= 0; ii--) {
                // The children are walked from the end because removeChildAt shifts the later ones
                // down.
                if( cn.getChildAt(ii) instanceof EssVolume ) {
                    switch( ((EssVolume)(cn.getChildAt(ii))).getState() ) {
                        // An existing volume picked by allotLun. Rejecting it makes it selectable
                        // again. Accepting it removes it from the cached tree, so later mappings
                        // cannot pick it again.
                        case 1: // STATE_UNASSIG
                            if(!accept){
                                    stateChanges++; //This is for updating host connection information
                                    ((EssVolume)(cn.getChildAt(ii))).setState((short) 0);
                            }
                            else{
                                cn.removeChildAt(ii);
                            }
                            break;
                        case 2: // STATE_ALLOCAT
                            // Rejecting a new volume gives its count, its new-volume slot and its
                            // physical space back to the rank. Either way the node is removed,
                            // because it exists only as advice.
                            if( !accept ) {
                                ns--;
                                arch++;
                                stateChanges++; //This is for updating host connection information
                                fcp += ((EssVolume)(cn.getChildAt(ii))).getPhysicalSpace((EssRank)cn);
                            }

                            cn.removeChildAt(ii);
                            break;
                        default:
                            break;
                    }
                }
            }
    //
    // Update the allotted capacity quantities for this rank.
    //
            ((EssRank)cn).setFreeCap(fcp);
            ((EssRank)cn).setVolumes((short)ns);
            ((EssRank)cn).setNewVolumes((short)arch);

    //
    // Update the counted quantities for its LSS.
    //

            if(((EssRank)cn).getLss() != null){
                // The LSS counts changed by allotLun are kept or undone together with the rank. A
                // rank without an LSS skips this.
                if( accept )
                    ((EssRank)cn).getLss().applyCurrent();
                else
                    ((EssRank)cn).getLss().resetToOriginal();
            }
    //
    // Give back the volume counts of the target host ports.
    //
            if( stateChanges > 0 && !accept ) {
                // Every port of this rank's device in the target host list is lowered by the
                // number of volumes reverted on this rank. This runs once per rank.
                for(int ii = 0; ii < vecTargetHosts.size(); ii++)
                    if( ((EssHostConn)vecTargetHosts.elementAt(ii)).getEssId().equals( ((EssRank)cn).getEssId() ) )
                        ((EssHostConn)vecTargetHosts.elementAt(ii)).setNumVolumes(
                            ((EssHostConn)vecTargetHosts.elementAt(ii)).getNumVolumes() - stateChanges );
            }
        }
        else {
    //
    // Not a rank, so process this node's children.
    //
            for(int ii = 0; ii < cn.getNumberOfChildren(); ii++)
                processAdvice(cn.getChildAt(ii), accept);
        }
    }

    /*
     * This method marks parent levels of the provided ConfigNode for pruning if all
     * of its children are marked for pruning.  Rank and volume nodes keep their own
     * marks; other nodes are recursed on each of their children.
     *
     * @param cn The ConfigNode from which merging is to be done.
     * @return A boolean result indicating whether or not the specified level and all of its
     * children are marked for pruning as a result of this operation.  A {@code false} result
     * stops upward propagation at that level.
     */

    private static boolean propagatePruning(ConfigNode cn) {
        boolean pruneChildren = true;

    //
    // Volume and rank nodes are marked for pruning or not by other methods.  Those are not altered.
    //

        if( ( cn instanceof EssRank ) || ( cn instanceof EssVolume ) ) {
            // Ranks and volumes only report their own mark. Any other node is marked exactly when
            // all its children are, so a node with no children is always marked. The root itself
            // is marked when every device is, and convertConfigTree then returns nothing.
            pruneChildren = cn.isPruneOn();
        }
        else {
            for(int ii = 0; ii < cn.getNumberOfChildren(); ii++)
                pruneChildren &= propagatePruning(cn.getChildAt(ii));
        }

        cn.markForPruning( pruneChildren, false, false );
        return pruneChildren;
    }

    /*
     * This method is used to grab all the rank descriptors in a particular config tree.
     *
     * @param cn The root node of the tree from which rank extraction is to be done.
     * @param vecRanks The Vector to which the ranks are added.
     */

    @SuppressWarnings("unchecked")
    
    private static void listAllRanks(ConfigNode cn, Vector vecRanks) {
        if(! ( cn instanceof EssRank ) )
            for(int ii = 0; ii < cn.getNumberOfChildren(); ii++)
                listAllRanks(cn.getChildAt(ii), vecRanks);
        else
            vecRanks.addElement( cn );
    }

    /*
     * The entry point function for obtaining device config data into the cache
     * managed by this instance.  Devices already in the cache are not fetched again.
     *
     * @param essIds The IDs of the devices whose configuration data is wanted.
     */

    private synchronized void retrieveConfigData(String[] essIds)
        throws AccessDeniedException, DeviceCfgDataException {

        System.out.println("ConfigMapper.retrieveConfigData() entered.");

        EssSystem nodeEss = null;

    //
    // Get a device credentials service instance for the use of all the threads in this method.
    //

        DevCredService svcDevCred = null;

        try {
            DevCredProxy.setProperty("com.ibm.storage.mdm.pm.DevCredImplementation",
                "com.ibm.storage.mdm.pm.servimpl.DevCredSea");

            svcDevCred = DevCredProxy.getInstance( null, null );
        }
        catch( Exception e ) {
            System.out.println("Unable to obtain device credentials service. (" + e.toString() + ")");
        }

    //
    // Create master thread object REPOSITORY.
    //

        Vector vecMasterThreads = new Vector( essIds.length );

    //
    // Create a separate thread for each device not yet cached.
    //

        for(int i = 0; i < essIds.length; i++) {
            try {
                // Only devices missing from the cache get a thread. Cached devices keep their
                // tree, including counts changed by earlier accepted allotments. ranksByLss covers
                // only the freshly fetched devices, so LSS counts are computed once per device.
                if ( htCachedCfg.get(essIds[i]) == null )
                    vecMasterThreads.addElement( new ConfigMapThread(essIds[i], svcDevCred) );
            }
            catch( Exception e ) {
                throw new DeviceCfgDataException( (short) 0, essIds[i], null, e );
            }
        }

        System.out.print("   retrieving data for ");
        for(int ii = 0; ii < essIds.length; ii++)
            System.out.print( ( (ii != 0 ? "," : "") + essIds[ii] ) );
        System.out.println(".");

        Thread thrdMaster = (new ThreadPooler(MAX_PARALLELISM)).processThreadsAsync( vecMasterThreads );

        try {
            // The wait bound grows with the number of pool rounds: 1 to 16 threads wait 60000 ms,
            // and 17 threads wait 120000 ms. With no threads the bound is 56250 ms, never 0, which
            // join would treat as "wait forever". An interrupt ends the wait early, and the
            // results are read all the same.
            thrdMaster.join( MAX_WAIT_TIME * ( vecMasterThreads.size() + MAX_PARALLELISM - 1 ) / MAX_PARALLELISM );
        }
        catch( InterruptedException ie ) {}

    //
    // Loop through the "master threads" to get each process's results.  The ranks are
    // also collected per LSS (keyed by ESS ID and LSS address) for the computation below.
    //

        Hashtable ranksByLss = new Hashtable();

        for(int ii = 0; ii < vecMasterThreads.size(); ii++) {
            String id = ((ConfigMapThread)vecMasterThreads.elementAt(ii)).getEssId();
            ConfigDataService svcConfigData = ((ConfigMapThread)vecMasterThreads.elementAt(ii)).getService();

            nodeEss = svcConfigData.getEss(id);

        //
        // Keep the system node just obtained in our cache.
        //

            htCachedCfg.put(id, nodeEss);

        //
        // Pull out and cache the host connections for this device (except host types 2 and 20).
        //

            EssHostConn[] aEssHostConn = svcConfigData.getEssHostConns( id );
            for(int jj = 0; jj < aEssHostConn.length; jj++) {
                // Ports of host types 2 and 20 never enter the cache. retrieveHostData also drops
                // type 0, but primeConfigData can still match type-0 ports.
                if( (aEssHostConn[jj].getHostType() == 2) || ( aEssHostConn[jj].getHostType() == 20 ) )
                    continue;
                vecCachedHosts.addElement( aEssHostConn[jj] );
            }
    
    //
    // Insert the clusters and DA pairs into the device node.
    //

            EssCluster[] aEssCluster = svcConfigData.getEssClusters( id );
            for(int jj = 0; jj < aEssCluster.length; jj++)
                nodeEss.addChild( aEssCluster[jj] );

            EssDa[] aEssDa = svcConfigData.getEssDas( id );
            for(int jj = 0; jj < aEssDa.length; jj++)
                aEssDa[jj].insertNode( nodeEss );

            EssRank[] aEssRank = svcConfigData.getEssRanks( id );
            for(int jj = 0; jj < aEssRank.length; jj++) {
    //
    // Only ranks with a RAID type are inserted into the tree.
    //
                if( aEssRank[jj].getRaidType() != 0 )
                    aEssRank[jj].insertNode( nodeEss );

                // Every rank is binned, including those without a RAID type that were not
                // inserted. This keeps their volumes and weight in the per-LSS counts.
                String strLssKey = id + '_' + aEssRank[jj].getLssAddr();
                Vector vecRanks = (Vector)ranksByLss.get( strLssKey );
                if( vecRanks == null ) {
                    vecRanks = new Vector();
                    ranksByLss.put( strLssKey, vecRanks );
                }
                vecRanks.addElement( aEssRank[jj] );
            }

            EssVolume[] aEssVolumes = svcConfigData.getUnassignedEssVolumes( id );
            for(int jj = 0; jj < aEssVolumes.length; jj++) {
                // Only unassigned volumes of volume type 0 are placed under their ranks. Other
                // types are not offered for allotment.
                if( aEssVolumes[jj].getVolumeType() != 0 )
                    continue;

                aEssVolumes[jj].insertNode( nodeEss );
            }
        }

    //
    // Now determine for each LSS its unused volume count, its spares and its usable ranks,
    // and distribute the volumes that may still be created among its ranks.
    //

        long lMinRankSpace = ConfigHelper.convertMbToSectors(100L);

        Iterator itLirCollection = ranksByLss.values().iterator();
        while( itLirCollection.hasNext() ) {
            Vector vecRanks = null;
            EssLss obtainedLss = null;
            long ftotCap = 0; // Holds total free cap for all of the ranks in this LSS.
            short nMaxVols = 256; // Holds maximum numbers of volumes possible on this LSS.
            short ccUnitCnt = 0; // Holds the weighted rank count of this LSS (and its partner).
            short ranksUse = 0; // Holds count of ranks with at least 100 MB of user space.
            short nAdjSpares  = 0;
            Vector allRanks = null;

            vecRanks = (Vector)itLirCollection.next();
            if( (vecRanks == null) || (vecRanks.size() == 0) )
                continue;

            // The counts passed here are still the loop's starting values (256, 0, 0). The
            // setOriginal* calls below put in the computed values and then copy them to the
            // current ones.
            obtainedLss = new EssLss(((EssRank)vecRanks.firstElement()).getEssId(), ((EssRank)vecRanks.firstElement()).getLssAddr(), nMaxVols, ccUnitCnt, ranksUse);

            for(int ii = 0; ii < vecRanks.size(); ii++) {
                EssRank r = (EssRank)vecRanks.elementAt(ii);
                ftotCap += r.getFreeCap();
                // This counts existing volumes on every rank of the LSS, including ranks without a
                // RAID type that were left out of the tree. Example: ranks holding 40, 50 and 10
                // volumes leave 256 - 100 = 156.
                nMaxVols -= r.getVolumes(); // Subtract up volume counts to get max un-used left.
                // A rank with a RAID type weighs 8 and one without weighs 1. The weight is later
                // divided by 8, so up to seven non-RAID ranks add nothing to the spare formula.
                ccUnitCnt += (r.getRaidType() != 0) ? 8:1;
                if( r.getUserSpace() >= lMinRankSpace )
                    ranksUse++;
            }

        //
        // Determine the spare count.  Below address 24 it is the usable rank count; otherwise the
        // partner LSS (address - 8), if there is one, is weighed in as well.
        //

            if( obtainedLss.getAddress() < 24 ) {
                nAdjSpares = ranksUse;
            }
            else {
                // The partner is the LSS eight addresses lower, for example 30 → 22. The key must
                // be built exactly like strLssKey above, or no partner is found and only this
                // LSS's own ranks are weighed.
                allRanks = (Vector)ranksByLss.get( obtainedLss.getEssId() + '_' + (obtainedLss.getAddress() - 8) );
                for(int ii = 0; (allRanks != null) && (ii < allRanks.size()); ii++)
                    ccUnitCnt += ((EssRank)allRanks.elementAt(ii)).getRaidType()!=0?8:1;

                short nBaseSpares;
                // This reads the sixth character of the ESS ID, so the ID must have at least six
                // characters. Example with 32 weight units (four RAID ranks across this LSS and
                // its partner): the first formula gives 6 - 32/8 = 2 and the second gives 48 - 32
                // = 16. With more than 48 units, the first formula becomes negative.
                if( ( obtainedLss.getEssId().charAt(5) != 'E' ) && ( obtainedLss.getEssId().charAt(5) != 'F' ) )
                    nBaseSpares = (short)( 6 - ccUnitCnt/8 );
                else
                    nBaseSpares = (short)(48 - ccUnitCnt);

                // Example: 2 base spares plus 3 usable ranks gives 5. A negative base value can
                // make the sum zero or negative, and then no rank gets the extra volume below.
                nAdjSpares = (short)(nBaseSpares + ranksUse);
            }

            if( nAdjSpares > nMaxVols )
                nAdjSpares = nMaxVols;

        //
        // Set up the LSS based on our calculations.
        //

            obtainedLss.setOriginalUnused(nMaxVols);
            obtainedLss.setOriginalSpares(nAdjSpares);
            obtainedLss.setOriginalRanks(ranksUse);
            obtainedLss.resetToOriginal();

        //
        // Distribute the remaining volumes among the ranks of this LSS in proportion to their
        // free capacity; each rank gets one more if there are spares.
        //

            short nRemVolumes = (short)(nMaxVols - nAdjSpares);

            vecRanks = (Vector)ranksByLss.get(obtainedLss.getEssId() + '_' + obtainedLss.getAddress());
            for(int ii = 0; ii < vecRanks.size(); ii++) {
                EssRank r = (EssRank)vecRanks.elementAt(ii);

                r.setLss( obtainedLss );
                // Volumes are shared out with a running remainder, so rounding losses move on to
                // later ranks. Example: 10 volumes and free capacities 300, 100, 100 (total 500).
                // The first rank gets floor(10·300/500) = 6, leaving 4 of 200. The second gets
                // floor(4·100/200) = 2, leaving 2 of 100. The third gets floor(2·100/100) = 2, so
                // all 10 are placed. When ftotCap reaches 0 the division gives NaN, and the cast
                // turns that into 0.
                short nfreeVolumes = (short)Math.floor( nRemVolumes * 1.0 * r.getFreeCap() / ftotCap );
                // Every rank of the LSS gets one volume above its proportional share when the
                // spare count is positive. A zero or negative spare count adds nothing.
                r.setNewVolumes( (nAdjSpares > 0) ?(short)( nfreeVolumes + 1):nfreeVolumes );
                ftotCap -= r.getFreeCap();
                nRemVolumes -= nfreeVolumes;
            }
        }

        System.out.println("ConfigMapper.retrieveConfigData() exiting.");

    }

    /*
     * This method builds the target configuration: it obtains the configuration data of
     * the specified devices, matches the specified host ports against the cached host
     * connections, and adds the eligible devices, their host ports and their ranks to
     * the target repositories.
     *
     * @param essIds The list of device identifiers for which configuration data is sought.
     * @param essHosts The host ports to which space is to be allocated.
     * @param requireAllPorts If {@code true}, only devices that have all of the specified
     * host ports defined are included.
     */

    @SuppressWarnings("unchecked")
    
    private synchronized void primeConfigData(String[] essIds, AdvisorHostPort[] essHosts, boolean requireAllPorts)
        throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException {

        System.out.print("ConfigMapper.primeConfigData() entered with ESS list (");
        for(int ii = 0; ii < essIds.length; ii++)
            System.out.print( ( (ii != 0 ? "," : "") + essIds[ii] ) );
        System.out.println(")");

        Hashtable htByEss = null;
        Vector vecFoundIds = null;

        // The target is rebuilt from scratch. mapConfig calls rejectAllottedLuns first, because
        // once these lists are cleared no earlier allotment could be reverted.
        cnTargetRoot.removeAllChildren();
        vecTargetHosts.removeAllElements();
        vecTargetRanks.removeAllElements();

    //
    // Make sure the configuration data of the devices is cached.
    //

        retrieveConfigData(essIds);

    //
    // Match each specified host port with a cached host connection, grouping them by device.
    //

        htByEss = new Hashtable();
        vecFoundIds = new Vector();

        for(int ii = 0; ii < essHosts.length; ii++) {
            int jj = 0;
            for(; jj < vecCachedHosts.size(); jj++) {
                EssHostConn possHost = (EssHostConn)vecCachedHosts.elementAt(jj);

                // A host matches on ESS ID, on host ID against the nickname, and on port ID
                // against the WWPN. Only the first matching cached connection is taken.
                if( ( essHosts[ii].getEssId().equals( possHost.getEssId() ) ) &&
                    ( essHosts[ii].getHostId().equals( possHost.getNickname() ) ) &&
                    ( essHosts[ii].getPortId().equals( possHost.getWwpn() ) ) ) {
                    Vector ehList = (Vector)htByEss.get(possHost.getEssId());
                    if( ehList == null ) {
                        ehList = new Vector();
                        htByEss.put( possHost.getEssId(), ehList );
                    }

                    ehList.addElement( possHost );
                    break;
                }
            }

            if( jj >= vecCachedHosts.size() ) {
                throw new InvalidParameterException( 2,
                    ii, "The specified host is undefined.  ESS ID="+essHosts[ii].getEssId()
                    +", Host ID="+essHosts[ii].getHostId()+", Port ID="+essHosts[ii].getPortId()+"." );
            }

            // This counts distinct WWPNs over all devices. Example: ports A/wwpn1, A/wwpn2 and
            // B/wwpn1 give 2. Device A with 2 matches is kept; device B with 1 is skipped when all
            // ports are required.
            if( !vecFoundIds.contains( essHosts[ii].getPortId() ) )
                vecFoundIds.addElement( essHosts[ii].getPortId() );
        }

    //
    // Next, go through all the devices requested and pick up their configs.
    //

        for(int ii = 0; ii < essIds.length; ii++) {
            ConfigNode nodeEss = (ConfigNode) this.htCachedCfg.get( essIds[ii] );

            if( nodeEss == null )
                throw new InvalidParameterException( 1,
                    ii, "The specified device is unavailable.  ESS ID="+essIds[ii]+"." );

        //
        // The requireAllPorts flag insists that all the host ports be defined on the device.
        //

            Vector essList = (Vector)htByEss.get(essIds[ii]);

            // mapConfig turns requireAllPorts off when no hosts are given. Otherwise essList would
            // be null for every device and all of them would be skipped.
            if( requireAllPorts && ( (essList == null) || (essList.size() < vecFoundIds.size()) ) )
                continue;

            // The cached node itself is attached, not a copy. Allotments made through the target
            // tree change the cache.
            cnTargetRoot.addChild(nodeEss);

            if( essList != null )
                vecTargetHosts.addAll( essList );

            listAllRanks( nodeEss, vecTargetRanks );
        }

        cnTargetRoot.markForPruning(false, false, true);

        System.out.println("ConfigMapper.primeConfigData() exiting.");

    }

    /**
     * This method checks whether the requested space can be provided by the ranks of the
     * target configuration, given the minimum and maximum volume sizes and the number of
     * LUN addresses left on the target host ports.  Appropriate exceptions are raised if
     * the capacity does not exist or cannot be used.
     *
     * @param totalSize The size of all volumes put together.
     * @param minSize The minimum size of a candidate volume.
     * @param maxSize The maximum size of a candidate volume.
     * @param strictFit Passed on to the space computation performed for each rank.
     * @param isFinal Passed on to the space computation performed for each rank.
     */

    @SuppressWarnings("unchecked")
    
    public synchronized void entryCheck(long totalSize, long minSize, long maxSize, boolean strictFit, boolean isFinal)
        throws InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException, HostAssignmentException {

        System.out.println("ConfigMapper.entryCheck() entered.");

        long ltotalCapAcqUnallocRaw = 0; // Holds total capacity found for unallocated ranks.
        long ltotalCapAcqUnallocOK = 0; // Holds total capacity found for unallocated matches.
        long ltotalCapAcqUnallocTooSmall = 0; // Holds total capacity found for too small unallocs.
        long ltotalCapAcqUnallocTooLarge = 0; // Holds total capacity found for too large unallocs.
        long ltotalCapAcqUnassignedRaw = 0; // Same values for allocated ranks w/ unallocated volumes.
        long ltotalCapAcqUnassignedOK = 0;
        long ltotalCapAcqUnassignedTooSmall = 0;
        long ltotalCapAcqUnassignedTooLarge = 0;

        Vector alAllRankVolumeCollections = new Vector(vecTargetRanks.size());

    // We need a collection of ranks in the same LSS group.
        Hashtable htRanksByLss = new Hashtable();

    // The rank spaces grouped by ESS system.
        Hashtable htAllRankVolumeCollectionsByEss = new Hashtable();

    // Here we loop to bin the ranks by their LSS.
        for(int ii = 0; ii < vecTargetRanks.size(); ii++) {
            EssRank rank = (EssRank)(vecTargetRanks.elementAt(ii));

            // Every rank fetched by retrieveConfigData has had its LSS set, so the key is not null
            // here.
            Vector rankBin = (Vector)htRanksByLss.get( rank.getLss() );
            if( rankBin == null )
                htRanksByLss.put(rank.getLss(), (rankBin = new Vector()) );

            rankBin.addElement( rank );
        }

    // Here we substitute ConfigMapSpace objects for the ranks that are not pruned.
        for(Iterator e1 = htRanksByLss.entrySet().iterator(); e1.hasNext(); ) {
            Map.Entry me = (Map.Entry)e1.next();
            Vector valVolCollection = (Vector)me.getValue();

            for(int ii = 0; ii < valVolCollection.size(); ii++) {
                if(!((EssRank)valVolCollection.elementAt(ii)).isPruneOn()){
                    EssRank rank = (EssRank)valVolCollection.elementAt(ii);
                    ConfigMapSpace cmsAvailVols = new ConfigMapSpace (rank, rank.getNewVolumes(), minSize, maxSize, strictFit, isFinal);

                    // After this loop each bin holds ConfigMapSpace objects for the unpruned ranks
                    // and the original EssRank objects for the pruned ones.
                    // generateLssSizeException receives these mixed bins.
                    valVolCollection.setElementAt(cmsAvailVols, ii );
                    alAllRankVolumeCollections.addElement(cmsAvailVols);

                    Vector vecEssSpaces = (Vector)htAllRankVolumeCollectionsByEss.get( rank.getEssId() );
                    if( vecEssSpaces == null ) {
                        vecEssSpaces = new Vector();
                        htAllRankVolumeCollectionsByEss.put( rank.getEssId(), vecEssSpaces );
                    }
                    vecEssSpaces.addElement(cmsAvailVols);
                }
            }
        }

    //
    // Add up the space of each kind found.
    //

        for(int ii = 0; ii < alAllRankVolumeCollections.size(); ii++) {
            ConfigMapSpace cms = (ConfigMapSpace)alAllRankVolumeCollections.elementAt(ii);

            ltotalCapAcqUnallocRaw += cms.lTotalUnall;
            ltotalCapAcqUnallocOK += cms.lUnallOk;
            ltotalCapAcqUnallocTooSmall += cms.lUnallTooSmall;
            ltotalCapAcqUnallocTooLarge += cms.lUnallTooLarge;

            ltotalCapAcqUnassignedRaw += cms.lTotalUnass;
            ltotalCapAcqUnassignedOK += cms.lUnassOk;
            ltotalCapAcqUnassignedTooSmall += cms.lUnassTooSmall;
            ltotalCapAcqUnassignedTooLarge += cms.lUnassTooLarge;
        }

        long lTotalAvailSz = ltotalCapAcqUnallocRaw + ltotalCapAcqUnassignedRaw;
        long lTotalOkSz = ltotalCapAcqUnallocOK + ltotalCapAcqUnassignedOK;

        // Raw space is checked first, so InsufficientSpaceException wins over any size-limit
        // diagnosis.
        if( lTotalAvailSz < totalSize )
            throw new InsufficientSpaceException( lTotalAvailSz, "The total required space ("
                + totalSize + " MB) exceeds the total available space ("
                + lTotalAvailSz + " MB)." );

        // The limits are tried in order: maximum size, then minimum size, then LSS capacity. Each
        // is first tested on whether lifting it alone would be enough. Example: total 1000, usable
        // 600, unassigned too-large 500 → MaxSizeTooSmallException.
        if( lTotalOkSz < totalSize ) {
    //
    // There is available capacity, but not useable capacity.  Find out which limit is in the way.
    //
            if( lTotalOkSz + ltotalCapAcqUnassignedTooLarge >= totalSize )
                throw generateMaxSizeException(totalSize, minSize, maxSize, alAllRankVolumeCollections);

            if( lTotalOkSz + ltotalCapAcqUnallocTooSmall + ltotalCapAcqUnassignedTooSmall >= totalSize )
                throw generateMinSizeException(totalSize, minSize, maxSize, alAllRankVolumeCollections);

            if( lTotalOkSz + ltotalCapAcqUnallocTooLarge >= totalSize )
                throw generateLssSizeException(totalSize, minSize, maxSize, htRanksByLss);

            if( ltotalCapAcqUnassignedTooLarge > 0 )
                throw generateMaxSizeException(totalSize, minSize, maxSize, alAllRankVolumeCollections);

            if( ltotalCapAcqUnallocTooSmall + ltotalCapAcqUnassignedTooSmall > 0 )
                throw generateMinSizeException(totalSize, minSize, maxSize, alAllRankVolumeCollections);

            throw generateLssSizeException(totalSize, minSize, maxSize, htRanksByLss);
        }

        alAllRankVolumeCollections.removeAllElements();

        EssHostConn ehc = null;
        // Per device: free LUN addresses, usable space, space fillable within the free addresses.
        long liocVols[][] = new long[cnTargetRoot.getNumberOfChildren()][];

        for(int ii = 0; ii < cnTargetRoot.getNumberOfChildren(); ii++) {
            EssSystem root = (EssSystem)cnTargetRoot.getChildAt(ii);

            Vector vegG = (Vector)htAllRankVolumeCollectionsByEss.get(root.getEssId());
            if( vegG != null ) {
                ConfigMapSpace cmsThisEss = new ConfigMapSpace( root, vegG );
                htAllRankVolumeCollectionsByEss.put( root.getEssId(), cmsThisEss);
            }

            // Row layout: {free LUN addresses, usable space, space fillable}. The address count
            // starts at 32767, so a device without target ports is limited only by its pieces.
            liocVols[ii] = new long[] { Short.MAX_VALUE, 0, 0 };
            for(int jj = 0; jj < vecTargetHosts.size(); jj++) {
                // A device is limited by its fullest port. Example: ports at 250 of 256 and 200 of
                // 256 leave min(6, 56) = 6 addresses.
                if( root.getEssId().equals( (ehc = (EssHostConn)vecTargetHosts.elementAt(jj)).getEssId() ) )
                    liocVols[ii][0] = Math.min( liocVols[ii][0], ehc.getMaxVolumes() - ehc.getNumVolumes() );
            }
        }

    //
    // Fill the required space with the largest usable pieces, limited by the free LUN addresses.
    //

        long requiredSpace = totalSize;

        for(int ii = 0; ii < cnTargetRoot.getNumberOfChildren() && requiredSpace > 0; ii++) {
            EssSystem childAt = (EssSystem)cnTargetRoot.getChildAt(ii);
            ConfigMapSpace colG = (ConfigMapSpace)htAllRankVolumeCollectionsByEss.get( childAt.getEssId() );
            // The value is at most 32767, so it fits in a short. A port already past its maximum
            // gives a negative count, and the device contributes nothing.
            short nHoles = (short) liocVols[ii][0];
            long lSpace = 0;

            if ( colG != null ) {
        // Start at the end and allocate the biggest volumes first.
                for(int jj = colG.alSpaceOk.length-1; jj >= 0 && requiredSpace > 0 && nHoles > 0; jj--, nHoles--) {
                    // Each piece uses one LUN address. Example: 1000 needed, pieces ending 300,
                    // 400, 500, and 2 addresses: 500 and 400 are taken and 100 is carried to the
                    // next device. requiredSpace may go below 0.
                    requiredSpace -= colG.alSpaceOk[jj];
                    lSpace += colG.alSpaceOk[jj];
                }

                liocVols[ii][1] = colG.lUnallOk + colG.lUnassOk;
                liocVols[ii][2] = lSpace;
            }
        }

    //
    // If the space cannot be filled within the free LUN addresses, report it per host port.
    //

        if( requiredSpace > 0 ) {
            String[] strLids = new String[vecTargetHosts.size()];
            String[] strEssIds = new String[vecTargetHosts.size()];
            long[][] liocHosts = new long[vecTargetHosts.size()][];

            for(int ii = 0; ii < vecTargetHosts.size(); ii++) {
                EssHostConn tHost = (EssHostConn)vecTargetHosts.elementAt(ii);

                strLids[ii] = tHost.getWwpn();
                strEssIds[ii] = tHost.getEssId();

                // During mapConfig every target port belongs to a device in the tree, so a row is
                // found. The row array is shared, not copied.
                for(int jj = cnTargetRoot.getNumberOfChildren()-1; jj >= 0 && liocHosts[ii] == null; jj--) {
                    EssSystem essThis = (EssSystem) cnTargetRoot.getChildAt(jj);

                    if(strEssIds[ii].equals ( essThis.getEssId() ) )
                        liocHosts[ii] = liocVols[jj];
                }
            }

            throw new HostAssignmentException( strLids, strEssIds, liocHosts,
                "The required total space cannot be assigned to the specified hosts, due to insufficient LUN addresses." );
        }

        System.out.println("ConfigMapper.entryCheck() exiting.");

    }

    /*
     * This is a support method used just to generate a MinSizeTooLargeException
     * exception, which requires collecting a bunch of secondary fields.
     *
     * @param totalSize The size of all volumes put together (only used
     * to compute a suggested size).
     * @param minSize The minimum size of a candidate volume.
     * @param maxSize The maximum size of a candidate volume.
     * @param volSpaceDescs A Vector of ConfigMapSpace objects, one per rank.
     * @returns A MinSizeTooLargeException object ready to be thrown.
     */

    private static MinSizeTooLargeException generateMinSizeException(long totalSize, long minSize, long maxSize, Vector volSpaceDescs) {
        long[][] liocElems = null;
        String[] strRanks = null;
        ConfigMapSpace vsdTotalForSystem = null;
        long lSuggestSize = 0;

        liocElems = new long[volSpaceDescs.size()][];
        strRanks = new String[volSpaceDescs.size()];

        for(int ii = 0; ii < volSpaceDescs.size(); ii++) {
            ConfigMapSpace cmsThisVol = (ConfigMapSpace)volSpaceDescs.elementAt(ii);
            EssRank rankThis = cmsThisVol.getRank();

            liocElems[ii] = new long[] { cmsThisVol.lTotalUnall, cmsThisVol.lTotalUnass, cmsThisVol.lUnallOk, 
                                         cmsThisVol.lUnassOk, cmsThisVol.lUnallTooSmall, cmsThisVol.lUnassTooSmall,
                                         cmsThisVol.lNextSmaller, cmsThisVol.lSmallest};
            strRanks[ii] = rankThis.getEssId() + '_' + rankThis.getClusterId() + '-' + rankThis.getDaPairId() + '-' + rankThis.getRankId();
        }

        vsdTotalForSystem = new ConfigMapSpace((EssSystem)null, volSpaceDescs);
        long lOk = vsdTotalForSystem.lUnallOk + vsdTotalForSystem.lUnassOk;
        int ii = vsdTotalForSystem.alSpaceTooSmall.length - 1;

        // The too-small pieces are added from the largest down until usable space plus the next
        // piece reaches totalSize. An empty array, or one that never reaches the total, leaves ii
        // at -1.
        for(; (ii >= 0) && (lOk + vsdTotalForSystem.alSpaceTooSmall[ii]) < totalSize; lOk += vsdTotalForSystem.alSpaceTooSmall[ii], ii--) ;
        // The suggestion is 100 unless the stopping piece is at least 1000. In that case it is
        // that piece rounded down to a multiple of 100, for example 2000 for 2048.
        if( ii < 0 )
            lSuggestSize = 100;
        else if( vsdTotalForSystem.alSpaceTooSmall[ii] < 1000 )
            lSuggestSize = 100;
        else
            lSuggestSize = ( vsdTotalForSystem.alSpaceTooSmall[ii] / 100 * 100 );

        return new MinSizeTooLargeException( minSize, maxSize, lSuggestSize, strRanks, liocElems,
            "The specified minimum size is too large to allow allocation of the required total space." );
    }

    /*
     * This is a support method used just to generate a MaxSizeTooSmallException
     * exception, which requires collecting a bunch of secondary fields.
     *
     * @param totalSize The size of all volumes put together (only used
     * to compute a suggested size).
     * @param minSize The minimum size of a candidate volume.
     * @param maxSize The maximum size of a candidate volume.
     * @param volSpaceDescs A Vector of ConfigMapSpace objects, one per rank.
     * @returns A MaxSizeTooSmallException object ready to be thrown.
     */

    private static MaxSizeTooSmallException generateMaxSizeException(long totalSize, long minSize, long maxSize, Vector volSpaceDescs) {
        long[][] liocElems = null;
        String[] strRanks = null;
        ConfigMapSpace vsdTotalForSystem = null;
        long lSuggestSize = 0;

        liocElems = new long[volSpaceDescs.size()][];
        strRanks = new String[volSpaceDescs.size()];

        for(int ii = 0; ii < volSpaceDescs.size(); ii++) {
            ConfigMapSpace cmsThisVol = (ConfigMapSpace)volSpaceDescs.elementAt(ii);
            EssRank rankThis = cmsThisVol.getRank();

            liocElems[ii] = new long[] { cmsThisVol.lTotalUnall, cmsThisVol.lTotalUnass, cmsThisVol.lUnallOk, 
                                         cmsThisVol.lUnassOk, cmsThisVol.lUnassTooLarge, cmsThisVol.lUnassNextLarger,
                                         cmsThisVol.lUnassLargest};
            strRanks[ii] = rankThis.getEssId() + '_' + rankThis.getClusterId() + '-' + rankThis.getDaPairId() + '-' + rankThis.getRankId();
        }

        vsdTotalForSystem = new ConfigMapSpace((EssSystem)null, volSpaceDescs);
        long lOk = vsdTotalForSystem.lUnallOk + vsdTotalForSystem.lUnassOk;
        int ii = 0;

        // The too-large pieces are added from index 0 upward until the total is covered. If it
        // never is, the last piece is used. entryCheck calls this only when some unassigned space
        // is too large.
        for(; ii < vsdTotalForSystem.alSpaceTooLarge1.length && lOk + vsdTotalForSystem.alSpaceTooLarge1[ii] < totalSize; lOk += vsdTotalForSystem.alSpaceTooLarge1[ii], ii++) ;
        if( ii >= vsdTotalForSystem.alSpaceTooLarge1.length )
            ii = vsdTotalForSystem.alSpaceTooLarge1.length - 1;

        // The suggestion is rounded up to a step that grows with size: 2300 → 3000, 12001 → 15000,
        // 61000 → 70000. Exact multiples stay as they are.
        if( vsdTotalForSystem.alSpaceTooLarge1[ii] < 10000 )
            lSuggestSize = (vsdTotalForSystem.alSpaceTooLarge1[ii] + 999) / 1000 * 1000;
        else if( vsdTotalForSystem.alSpaceTooLarge1[ii] < 50000 )
            lSuggestSize = (vsdTotalForSystem.alSpaceTooLarge1[ii] + 4999) / 5000 * 5000;
        else
            lSuggestSize = (vsdTotalForSystem.alSpaceTooLarge1[ii] + 9999) / 10000 * 10000;

        return new MaxSizeTooSmallException( minSize, maxSize, lSuggestSize, strRanks, liocElems,
            "The specified maximum size is too small to allow allocation of the required total space." );
    }

    /*
     * This is a support method used just to generate a LssCapExhaustedException
     * exception, which requires collecting a bunch of secondary fields.
     *
     * @param totalSize The size of all volumes put together (only used
     * to compute a suggested size).
     * @param minSize The minimum size of a candidate volume.
     * @param maxSize The maximum size of a candidate volume.
     * @param ranksToLss A Hashtable mapping each EssLss to the Vector of its rank spaces.
     * @returns A LssCapExhaustedException object ready to be thrown.
     */

    private static LssCapExhaustedException generateLssSizeException(long totalSize, long minSize, long maxSize, Hashtable ranksToLss) {
        long[][] liocElems = null;
        String[] strRanks = null;
        Vector vecLssEntries = null;
        ConfigMapSpace vsdTotalForSystem = null;
        long lSuggestSize = 0;
        int ii = 0;

        liocElems = new long[ranksToLss.size()][];
        strRanks = new String[ranksToLss.size()];
        vecLssEntries = new Vector( ranksToLss.size() );

        for(Iterator lssOfRanksIter = ranksToLss.entrySet().iterator(); lssOfRanksIter.hasNext(); ) {
            Map.Entry me = (Map.Entry)lssOfRanksIter.next();
            EssLss lss = (EssLss)me.getKey();
            Vector vecVolList = (Vector)me.getValue();
            ConfigMapSpace cmsOfThisLss = new ConfigMapSpace( lss, vecVolList );

            vecLssEntries.addElement( cmsOfThisLss );

            liocElems[ii] = new long[] { lss.getCurrentRanks(), lss.getCurrentUnused(), cmsOfThisLss.lTotalUnall, cmsOfThisLss.lTotalUnass,
                cmsOfThisLss.lUnallOk, cmsOfThisLss.lUnassOk, cmsOfThisLss.lUnallTooLarge, cmsOfThisLss.lUnallNextLarger, cmsOfThisLss.lUnallLargest };
            strRanks[ii] = lss.getEssId() + '_' + lss.getAddress();
            ii++;
        }

        vsdTotalForSystem = new ConfigMapSpace((EssSystem)null, vecLssEntries);
        long lOk = vsdTotalForSystem.lUnallOk + vsdTotalForSystem.lUnassOk;

        // This uses the same walk and rounding as generateMaxSizeException, applied to the per-LSS
        // too-large pieces.
        for(ii = 0; ii < vsdTotalForSystem.alSpaceTooLarge2.length && lOk + vsdTotalForSystem.alSpaceTooLarge2[ii] < totalSize; lOk += vsdTotalForSystem.alSpaceTooLarge2[ii], ii++) ;
        if( ii >= vsdTotalForSystem.alSpaceTooLarge2.length )
            ii = vsdTotalForSystem.alSpaceTooLarge2.length - 1;

        if( vsdTotalForSystem.alSpaceTooLarge2[ii] < 10000 )
            lSuggestSize = (vsdTotalForSystem.alSpaceTooLarge2[ii] + 999) / 1000 * 1000;
        else if( vsdTotalForSystem.alSpaceTooLarge2[ii] < 50000 )
            lSuggestSize = (vsdTotalForSystem.alSpaceTooLarge2[ii] + 4999) / 5000 * 5000;
        else
            lSuggestSize = (vsdTotalForSystem.alSpaceTooLarge2[ii] + 9999) / 10000 * 10000;

        return new LssCapExhaustedException( minSize, maxSize, lSuggestSize, strRanks, liocElems,
            "The specified maximum size is too small to allow allocation of the required total space." );
    }

    /*
     * This method computes base costs for utilization of the configured elements.
     * It reads rank and volume statistics for the given time frame through the
     * PerfStatsService, accumulates them per rank and per cluster, and then rolls
     * the costs up the configuration tree.
     */

    public static void computeBaseCosts(ConfigNode root, PerfActivityTime pat) {
        System.out.println("ConfigMapper.computeBaseCosts() entered.");

        PerfStatsService svcPSInfo = null;
        Calendar calMaxIntervalEndTime = null;
        Calendar calMaxIntervalBeginTime = null;
        Calendar calMinIntervalBeginTime = null;
        Hashtable htRankCostsById = new Hashtable();
        Hashtable htClusterCostsById = new Hashtable();
        EssVolStatsData evsdThisElem = null;
        EssRankStatsData ersdThisElem = null;

    //
    // Pass one.  Plant a place in the summary tables for each cluster and rank that is not pruned.
    //

        for(int ii = 0; ii < root.getNumberOfChildren(); ii++) {

            if(root.getChildAt(ii).isPruneOn())
                continue; // Don't pickup pruned branches in the configuration tree in our calculations.

            EssSystem nodeEss1 = (EssSystem)root.getChildAt(ii);
            for(int jj = 0; jj < nodeEss1.getNumberOfChildren(); jj++) {

                if(nodeEss1.getChildAt(jj).isPruneOn())
                    continue; // See above.

                EssCluster nodeCl = (EssCluster)nodeEss1.getChildAt(jj);

                String strKeyToJoin = nodeCl.getEssId() + '_' + nodeCl.getClusterId();
                // Cluster counters: [0] records that carried data, [1] records that did not.
                Object[] cachedCosts = { null, new int[] { 0, 0 } };
                htClusterCostsById.put( strKeyToJoin, cachedCosts );

                for(int kk = 0; kk < nodeCl.getNumberOfChildren(); kk++) {

                    if(nodeCl.getChildAt(kk).isPruneOn())
                        continue; // See above.

                    EssDa nodeDa = (EssDa)nodeCl.getChildAt(kk);

                    for(int ll = 0; ll < nodeDa.getNumberOfChildren(); ll++) {

                        if(nodeDa.getChildAt(ll).isPruneOn())
                            continue; // See above.

                        EssRank nodeR = (EssRank)nodeDa.getChildAt(ll);

                        strKeyToJoin = nodeR.getEssId() + '_' + nodeR.getClusterId() + '_' + nodeR.getDaPairId() + '_' + nodeR.getRankId();
                        // Rank counters: [0] and [1] as for clusters, [2] total interval length,
                        // [3] utilization weighted by interval length.
                        cachedCosts = new Object[] { null, new int[] { 0, 0, 0, 0 } };
                        htRankCostsById.put( strKeyToJoin, cachedCosts );
                    }
                }
            }
        }

    //
    // Work out the time window for the statistics queries.
    //

        if( pat.getTimeOption() != 2 )
            calMaxIntervalEndTime = pat.getActivityTime();
        else {
            // Time option 2 takes the activity instant into a default-time-zone Calendar.
            // Otherwise the caller's Calendar object is used directly.
            calMaxIntervalEndTime = Calendar.getInstance();
            calMaxIntervalEndTime.setTime(pat.getActivityTime().getTime());
        }

        // A duration of 1440 minutes (a whole day) leaves both window bounds unset. The end time
        // is passed only when the begin bound exists.
        if( pat.getActivityDuration() == 1440 )
            calMaxIntervalBeginTime = null;
        else if( pat.getTimeOption() == 2 )
            calMaxIntervalBeginTime = Calendar.getInstance();
        else
            calMaxIntervalBeginTime = Calendar.getInstance( pat.getActivityTime().getTimeZone() );
        if( calMaxIntervalBeginTime != null ) {
            calMaxIntervalBeginTime.setTime(pat.getActivityTime().getTime());
            calMaxIntervalBeginTime.add(Calendar.MINUTE, pat.getActivityDuration());
        }

        // A negative repetition count leaves no lower bound. Otherwise the bound is the current
        // time minus that many days, for example 7 → one week back.
        if( pat.getMaxRepetitions() < 0 )
            calMinIntervalBeginTime = null;
        else if( pat.getTimeOption() == 2 )
            calMinIntervalBeginTime = Calendar.getInstance();
        else
            calMinIntervalBeginTime = Calendar.getInstance( pat.getActivityTime().getTimeZone() );
        if( calMinIntervalBeginTime != null )
            calMinIntervalBeginTime.add(Calendar.DATE, -pat.getMaxRepetitions());

    //
    // Accumulate the rank statistics for the ranks planted above.
    //

        try {
            svcPSInfo = PerfStatsProxy.getInstance();
            for(Iterator itd = svcPSInfo.getRankStatsIterator(null, calMinIntervalBeginTime, null, (calMaxIntervalBeginTime == null)?null:calMaxIntervalEndTime, calMaxIntervalBeginTime, pat.getTimeOption() == 3);
                itd.hasNext(); ) {
                Object[] cachedCosts;
                boolean bAccum = false;

                ersdThisElem = (EssRankStatsData)itd.next();

                // Records for ranks that were not planted (pruned or on other devices) are
                // ignored.
                if( ( cachedCosts = (Object[])htRankCostsById.get( ersdThisElem.getEssId() + '_' + ersdThisElem.getClusterId() + '_' + ersdThisElem.getDaPairId() + '_' + ersdThisElem.getRankId() ) ) == null )
                    continue;

                // The first record becomes the accumulator, and later records are merged into that
                // same object.
                if(cachedCosts[0] != null) {
                    bAccum = ((EssRankStatsData)cachedCosts[0]).accumEssRankStats(ersdThisElem);
                }
                else {
                    cachedCosts[0] = ersdThisElem;
                    bAccum = !ersdThisElem.isEmpty();
                }

                // The non-short-circuit | evaluates both sides. A record counts as carrying data
                // if it merged or has a non-negative utilization.
                if( bAccum | (ersdThisElem.getRankUtilization()>=0) ) {
                    ((int[])(cachedCosts[1]))[0] += 1;
                }
                else {
                    ((int[])(cachedCosts[1]))[1] += 1;
                }
                ((int[])(cachedCosts[1]))[2] += ersdThisElem.getIntervalLength();
                // Intervals with negative utilization still add to [2] but not to [3]. Example:
                // 900 s at 40, 900 s at 60 and 900 s at -1 give 90000 / 2700 = 33.
                if( ersdThisElem.getRankUtilization()>=0 )
                    ((int[])(cachedCosts[1]))[3] += ersdThisElem.getIntervalLength()*ersdThisElem.getRankUtilization();
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

    //
    // Next, accumulate the volume statistics for the clusters planted above.
    //

        try {
            // A second instance is requested only if the first call failed before assigning one.
            if( svcPSInfo  == null )
                svcPSInfo = PerfStatsProxy.getInstance(null, null);

            for(Iterator itd = svcPSInfo.getVolStatsIterator(null, calMinIntervalBeginTime, null, (calMaxIntervalBeginTime == null)?null:calMaxIntervalEndTime, calMaxIntervalBeginTime, pat.getTimeOption() == 3);
                itd.hasNext(); ) {
                boolean bAccum = false;
                Object[] cachedCosts = null;

                evsdThisElem = (EssVolStatsData)itd.next();

                // A failure in either query is only printed. The affected counters stay at 0 and
                // populateBaseCosts then sets cost 0.
                if( ( cachedCosts = (Object[])htClusterCostsById.get( evsdThisElem.getEssId() + '_' + evsdThisElem.getClusterId() ) ) == null )
                    continue;

                if(cachedCosts[0] != null) {
                    bAccum = ((EssVolStatsData)cachedCosts[0]).accumEssVolStats(evsdThisElem);
                }
                else {
                    cachedCosts[0] = evsdThisElem;
                    bAccum = !evsdThisElem.isEmpty();
                }

                if( bAccum ) {
                    ((int[])(cachedCosts[1]))[0] += 1;
                }
                else {
                    ((int[])(cachedCosts[1]))[1] += 1;
                }
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

    //
    // Pass two; populate the base costs throughout the tree.
    //

        populateBaseCosts(root, htRankCostsById, htClusterCostsById);

        System.out.println("ConfigMapper.computeBaseCosts() exiting.");
    }

    /*
     * This method populates base costs in all parts of the configuration tree
     * from the accumulated statistics.
     *
     * @param cnThis The node being worked on.
     * @param CostsByRankId Maps a rank key to its accumulated rank statistics
     * followed by integer sample counts and interval totals.
     * @param htClusterCostsById Maps a combo of device and cluster ids to
     * its accumulated volume statistics followed by integer sample counts.
     */

    private static void populateBaseCosts(ConfigNode cnThis, Hashtable CostsByRankId, Hashtable htClusterCostsById) {

        EssRankStatsData ersdRankStats = null;
        EssVolStatsData evsdClusterStats = null;
        EssRank nodeRank = null;
        EssDa  nodeDa = null;

    //
    // Recurse down to the base level first.
    //

        for(int ii = 0; ii < (cnThis.getNumberOfChildren()); ii++)
            populateBaseCosts( cnThis.getChildAt(ii), CostsByRankId, htClusterCostsById );

        if( cnThis instanceof EssVolume ) {
            cnThis.setBaseCost( (short)0 );
            cnThis.setNumberOfSamples( 0 );
            cnThis.setUtilSignificant( false );
        }
        else if( cnThis instanceof EssRank ) {

            nodeRank = ( EssRank ) cnThis;

            Object[] cachedCosts = (Object[]) CostsByRankId.get(nodeRank.getEssId() + '_' + nodeRank.getClusterId() + '_' + nodeRank.getDaPairId() + '_' + nodeRank.getRankId() );
            if( cachedCosts == null ) {
                nodeRank.setBaseCost( (short)0 );
                nodeRank.setNumberOfSamples( 0 );
                nodeRank.setUtilSignificant( false );
            }
            else {
                // The cost is the interval-weighted mean utilization. Example: [2] = 1800 and [3]
                // = 90000 → 50. With no interval length the cost is 0.
                if(((int[])(cachedCosts[1]))[2] > 0)
                    nodeRank.setBaseCost( (short)( ((int[])(cachedCosts[1]))[3] / ((int[])(cachedCosts[1]))[2] ) );
                else
                    nodeRank.setBaseCost( (short)0 );
                nodeRank.setNumberOfSamples(((int[])(cachedCosts[1]))[0]+((int[])(cachedCosts[1]))[1]);
                // Utilization is significant only when records with data outnumber those without;
                // a tie is not significant.
                nodeRank.setUtilSignificant(((int[])(cachedCosts[1]))[0]>((int[])(cachedCosts[1]))[1]);
            }
        }
        else if( cnThis instanceof EssDa ) {

            nodeDa = ( EssDa ) cnThis;

            short lCombined = 0;
            int nTotalSamples = 0;
            boolean nSignificant = false;

            for(int ii = 0; ii < nodeDa.getNumberOfChildren(); ii++) {

                nodeRank = (EssRank)(nodeDa.getChildAt(ii));

                lCombined += nodeRank.getBaseCost();

                nTotalSamples += nodeRank.getNumberOfSamples();

                if(!nSignificant)
                    nSignificant = nodeRank.isUtilSignificant();
            }
            // Example: ranks at 40, 60 and 80 give 180 / 4 = 45. The result is capped at 100.
            nodeDa.setBaseCost( (short)( Math.min( lCombined/4, 100 ) ) );
            nodeDa.setNumberOfSamples(nTotalSamples);
            nodeDa.setUtilSignificant(nSignificant);
        }
        else if( cnThis instanceof EssCluster ) {
            int nRankSamples = 0;
            int nIntervalsSamples = 0;

            EssCluster nodeCl = (EssCluster) cnThis;

        //
        // Pick up the volume statistics of this cluster.
        //

            Object[] cnCachedClusterCosts = (Object[]) htClusterCostsById.get(nodeCl.getEssId() + '_' + nodeCl.getClusterId());
            if( ( cnCachedClusterCosts != null ) && ( cnCachedClusterCosts[0] != null ) ) {
                evsdClusterStats = (EssVolStatsData) cnCachedClusterCosts[0];
                nRankSamples += ((int[])(cnCachedClusterCosts[1]))[0];
                nIntervalsSamples += ((int[])(cnCachedClusterCosts[1]))[1];
            }

        //
        // Now, add up the rank statistics of this cluster.
        //

            if( evsdClusterStats != null ) {
                for(Iterator itd = CostsByRankId.keySet().iterator(); itd.hasNext(); ) {
                    Object vKey = itd.next();
                    // Rank keys are selected by a prefix of ESS ID and cluster ID. Rank statistics
                    // are gathered only when volume statistics exist for the cluster.
                    if( !( (String)vKey ).startsWith(nodeCl.getEssId() + '_' + nodeCl.getClusterId()) )
                        continue;

                    cnCachedClusterCosts = (Object[])CostsByRankId.get( vKey );
                    if( ( ersdRankStats == null ) && ( cnCachedClusterCosts[0] != null ) )
                        ersdRankStats = new EssRankStatsData((EssRankStatsData)(cnCachedClusterCosts[0]));
                    else if(cnCachedClusterCosts[0] != null)
                        ersdRankStats.accumEssRankStats((EssRankStatsData)(cnCachedClusterCosts[0]));

                    nRankSamples += ((int[])(cnCachedClusterCosts[1]))[0];
                    nIntervalsSamples += ((int[])(cnCachedClusterCosts[1]))[1];
                }
            }
            // Both kinds of statistics are needed; otherwise the cluster cost is 0.
            if( (evsdClusterStats != null) && (ersdRankStats != null) ) {
                nodeCl.setBaseCost(ConfigMapper.computeClusterUtilization(evsdClusterStats, ersdRankStats));
            }
            else
                nodeCl.setBaseCost((short)0);
            nodeCl.setNumberOfSamples(nRankSamples+nIntervalsSamples);
            nodeCl.setUtilSignificant(nRankSamples>nIntervalsSamples);
        }
        else if( cnThis instanceof EssSystem ) {
            short min = -1;
            int nTotalSamples = 0;
            boolean nSignificant = false;

            EssSystem nodeEss = (EssSystem)cnThis;

            for(int ii = 0; ii < nodeEss.getNumberOfChildren(); ii++) {
                EssCluster nodeCl = (EssCluster)nodeEss.getChildAt(ii);

                // The device cost is the smallest non-negative cluster cost, or -1 when there is
                // none (for example, no clusters).
                if((nodeCl.getBaseCost()>=0) && (min >= 0))
                    min = (short)Math.min( min, nodeCl.getBaseCost() );
                else if((nodeCl.getBaseCost()>=0))
                    min = nodeCl.getBaseCost();

                nTotalSamples += nodeCl.getNumberOfSamples();

                if(!nSignificant)
                    nSignificant = nodeCl.isUtilSignificant();
            }

            nodeEss.setBaseCost( min );
            nodeEss.setNumberOfSamples(nTotalSamples);
            nodeEss.setUtilSignificant(nSignificant);
        }
    }

    /**
     * This method computes the cluster utilization as the largest of four estimates
     * (processor load, NVS load, cache bandwidth and rank transfer bandwidth), each
     * truncated to a whole percentage, with the result capped at 100.
     *
     * @param volSpaceThis EssVolStatsData data object.
     * @param rankSpaceThis EssRankStatsData data object.
     * @returns A percentage value to be reported as cluster utilization.
     */

    private static short computeClusterUtilization(EssVolStatsData volSpaceThis, EssRankStatsData rankSpaceThis) {

    // Benchmark constants
        final int HC_BENCHMARK_READ = 66;
        final int HC_BENCHMARK_WRITE = 76;
        final int HC_BENCHMARK_STAGE = 403;
        final int HC_BENCHMARK_DESTAGE = 366;
        final int HC_BENCHMARK_NVS_WRITE = 240;
        final int HC_BENCHMARK_NVS_DESTAGE = 105;
        final int HC_MAX_BYTES_PER_IMPACT = 16384; //16*1024
        final int HC_MAX_NO_SEQ_READ_IMPACTS = 280000000;
        final int HC_MAX_NO_SEQ_WRITE_IMPACTS = 180000000;
        final int HC_MAX_READ_BANDWIDTH = 280000000;
        final int HC_MAX_WRITE_BANDWIDTH = 180000000;

    // Get the basic operation rates.

        double dReadsPerSecond = (volSpaceThis.getRanReads() + volSpaceThis.getSeqReads())
                                    / volSpaceThis.getIntervalLength();

        double dWritesPerSecond = (volSpaceThis.getRanWrites() + volSpaceThis.getSeqWrites())
                                    / volSpaceThis.getIntervalLength();

        double dRankReadsPerSecond = rankSpaceThis.getReads()
                                    / rankSpaceThis.getIntervalLength();

        double dRankWritesPerSecond = rankSpaceThis.getWrites()
                                    / rankSpaceThis.getIntervalLength();

        double dAvgReadTransferSize = rankSpaceThis.getAvgReadTransferSize();

        double dAvgWriteTransferSize = rankSpaceThis.getAvgWriteTransferSize();

        double dToCacheOperations = (volSpaceThis.getRanDiskToCacheOps()
                                     + volSpaceThis.getSeqDiskToCacheOps()) / volSpaceThis.getIntervalLength();

        double dFromCacheOperations = volSpaceThis.getCacheToDiskOps() / volSpaceThis.getIntervalLength();

    // Processor load from host I/O plus staging and destaging.

        double dUtilProcessor = (int)( ( dReadsPerSecond * HC_BENCHMARK_READ / 1E06
                                + dToCacheOperations * HC_BENCHMARK_STAGE / 1E06
                                + ( dWritesPerSecond * HC_BENCHMARK_WRITE / 1E06
                                + dFromCacheOperations * HC_BENCHMARK_DESTAGE / 1E06 ) ) * 100.0 );

    // NVS load from writes and destaging.

        double dUtilNvs = (int)( ( dWritesPerSecond * HC_BENCHMARK_NVS_WRITE / 1E06
                                + dFromCacheOperations * HC_BENCHMARK_NVS_DESTAGE / 1E06 ) * 100.0 );

    // Cache bandwidth.

        double dUtilCache = (int)( ( dReadsPerSecond * HC_MAX_BYTES_PER_IMPACT / HC_MAX_NO_SEQ_READ_IMPACTS
                                + dWritesPerSecond * HC_MAX_BYTES_PER_IMPACT / HC_MAX_NO_SEQ_WRITE_IMPACTS ) * 100.0 );

    // Rank transfer bandwidth.

        double dUtilTransfer = (int)( ( dRankReadsPerSecond * dAvgReadTransferSize / HC_MAX_READ_BANDWIDTH
                                + dRankWritesPerSecond * dAvgWriteTransferSize / HC_MAX_WRITE_BANDWIDTH ) * 100.0 );

        // Each estimate was truncated to a whole percent before this comparison. Example: 1000
        // reads per second alone give 1000·66/10⁶·100 = 6.6 → 6 for the processor estimate.
        double dClusterUtilization = Math.max(Math.max(dUtilProcessor, dUtilNvs), Math.max(dUtilCache, dUtilTransfer));

    // Change utilization greater than 100% to 100%.

        if (dClusterUtilization > 100.0)
            dClusterUtilization = 100.0;

        return (short)(int) dClusterUtilization;
    }

    /*
     * This method traverses the hierarchy of nodes that are not pruned, converting
     * each one to an AdvisorNode and adding it to the given Vector.
     *
     * @param cnThis The node to be converted, together with its children.
     * @param cnParent The parent of cnThis, or null for the root.
     * @param vecItems The Vector to which the converted nodes are added.
     */

    @SuppressWarnings("unchecked")
    
    public static void convertConfigTree(ConfigNode cnThis, ConfigNode cnParent, Vector vecItems) {

        AdvisorNode vr = null;

        if( !cnThis.isPruneOn() ) {
            vr = ConfigMapper.convertToAdvisorNode(cnThis);
            // Type 4 is the volume code used by convertToAdvisorNode. The volume takes the RAID
            // type of its rank parent.
            if( ( vr.getType() == 4 ) && (cnParent != null) && (cnParent instanceof EssRank) )
                vr.setRaidType(((EssRank)cnParent).getRaidType());

            vecItems.addElement(vr);

            for(int ii=0; ii < cnThis.getNumberOfChildren(); ii++)
                convertConfigTree( cnThis.getChildAt(ii), cnThis, vecItems );
        }
    }
    
    /*
     * This method converts a configuration tree node to the equivalent
     * AdvisorNodeEss data object.
     *
     * @param cnItem The node to be converted.
     * @returns An AdvisorNode with the content of {@code cnItem}.
     */

    public static AdvisorNode convertToAdvisorNode(ConfigNode cnItem) {

        long lCapGb = 0;
        AdvisorNodeEss anResult = null;

        if( cnItem instanceof EssVolume ) {
            EssVolume evVolData = (EssVolume)cnItem;

            anResult = new AdvisorNodeEss( (short) 4, evVolData.getEssId(), evVolData.getClusterId(), evVolData.getDaPairId(), evVolData.getRankId(),
                evVolData.getVolumeId(), evVolData.getLabel(), evVolData.getVolumeType(), ConfigHelper.convertSectorsToMb(evVolData.getVolumeSize()), evVolData.getState(),
                (short) 4, evVolData.getUtilization()
            );
            anResult.setLunSerial( evVolData.getSerialNumber() );

            if( (evVolData.getNumberOfParents() > 0) && (evVolData.getParentAt(0) instanceof EssRank) ) {
                anResult.setRaidType( ((EssRank)evVolData.getParentAt(0)).getRaidType() );
                anResult.setRankResourceName( ((EssRank)evVolData.getParentAt(0)).getResourceName() );
            }
        }
        else if( cnItem instanceof EssRank ) {
            EssRank erRankData = (EssRank)cnItem;

            // The rank reports its free capacity converted to logical space, not its total space.
            lCapGb = ConfigHelper.computeLogicalVolSpace( erRankData.getFreeCap(), (short) 0, erRankData.getTrackFormat(), erRankData.getRankWidth(), erRankData.getDdmSize() );

            anResult = new AdvisorNodeEss( (short) 6, erRankData.getEssId(), erRankData.getClusterId(), erRankData.getDaPairId(), erRankData.getRankId(),
                null, "", (short) 0, ConfigHelper.convertSectorsToMb( lCapGb ), (short) 0, erRankData.getRaidType(), erRankData.getUtilization()
            );
            anResult.setRankResourceName( erRankData.getResourceName() );
        }
        else if( cnItem instanceof EssDa ) {
            EssDa edDaGData = (EssDa)cnItem;

            anResult = new AdvisorNodeEss( (short) 3, edDaGData.getEssId(), edDaGData.getClusterId(), edDaGData.getDaPairId(), null,
                null, "", (short) 0, 0L, (short) 0, (short) -1, edDaGData.getUtilization()
            );
        }
        else if( cnItem instanceof EssCluster ) {
            EssCluster ecClData = (EssCluster)cnItem;

            anResult = new AdvisorNodeEss( (short) 5, ecClData.getEssId(), ecClData.getClusterId(), null,
                null, null, "", (short) 0, 0L, (short) 0, (short) -1, ecClData.getUtilization()
            );
        }
        else if( cnItem instanceof EssSystem ) {
            EssSystem esDevData = (EssSystem)cnItem;

            anResult = new AdvisorNodeEss( (short) 1, esDevData.getEssId(), null,
                null, null, null, "", (short) 0, 0L, (short) 0, (short) -1, esDevData.getUtilization()
            );
        }
        else
            anResult = new AdvisorNodeEss();

        if(anResult != null) {
                anResult.setUtilization(cnItem.getUtilization());
                anResult.setNumberOfSamples(cnItem.getNumberOfSamples());
                anResult.setUtilSignificant(cnItem.isUtilSignificant());
        }
        return anResult;
    }

    /*
     * This method duplicates the data in an EssHostConn in an AdvisorHostPort
     * object, which is similar but different.
     *
     * @param ehcData The EssHostConn to be converted.
     * @returns The AdvisorHostPort generated, or null if ehcData is null.
     */

    public static AdvisorHostPort convertToAdvisorNode(EssHostConn ehcData) {
        AdvisorHostPort ahpResult = null;

        if( ehcData != null )
            ahpResult = new AdvisorHostPort( ehcData.getEssId(), ehcData.getNickname(), ehcData.getWwpn(), ehcData.getHostType(), ehcData.getMaxVolumes(), ehcData.getNumVolumes() );

        return ahpResult;
    }

    /** <b>For internal purposes.</b>
     */

    public synchronized void allotLun(EssRank rp, EssVolume cn) {
        EssLss nodeLss = null;

        // State 2 is a new volume carved from free space. Any other state is an existing volume,
        // which is only marked as allotted (1).
        if( cn.getState() == 2 ) {
            nodeLss = rp.getLss();
            rp.setVolumes((short)(rp.getVolumes() + 1));
            rp.setNewVolumes((short)(rp.getNewVolumes() - 1));
            rp.setFreeCap(rp.getFreeCap() - cn.getPhysicalSpace(rp));

            nodeLss.setCurrentUnused( (short)( nodeLss.getCurrentUnused() - 1 ) );
            // When the rank's free capacity drops below 100 MB of physical sectors, it stops
            // counting as a spare and as a usable rank of its LSS.
            if( rp.getFreeCap() < ConfigMapSpace.convertToPhysSects( 100L, rp ) ) {
                nodeLss.setCurrentSpares( (short)(nodeLss.getCurrentSpares() - 1 ) );
                nodeLss.setCurrentRanks( (short)(nodeLss.getCurrentRanks() - 1 ) );
            }

            rp.addChild(cn);
        }
        else
            cn.setState((short) 1);

        // Every target port of the rank's device counts the volume, because nextAvailLun refuses a
        // rank once any of them is full.
        for(int i=0; i< vecTargetHosts.size();i++){
            EssHostConn ehc = (EssHostConn)vecTargetHosts.elementAt(i);
            if(ehc.getEssId().equals(rp.getEssId())){
                ehc.setNumVolumes(ehc.getNumVolumes()+1);
            }
        }
    }


    /** <b>For internal purposes.</b>
     */


    public synchronized void unallotLun(EssVolume cn) {
        EssLss nodeLss = null;
        EssRank rDebit = null;

        if( ( cn.getState() == 2 ) && ( cn.getNumberOfParents() > 0 ) ) {
            nodeLss = (rDebit = (EssRank)cn.getParentAt(0)).getLss();
            nodeLss.setCurrentUnused( (short)( nodeLss.getCurrentUnused() + 1 ) );
            // This test must run before the free capacity is restored below. It sees the same
            // reduced capacity that allotLun saw, so spares and ranks come back only if allotLun
            // took them away.
            if( rDebit.getFreeCap() < ConfigMapSpace.convertToPhysSects( 100L, rDebit ) ) {
                nodeLss.setCurrentSpares( (short)(nodeLss.getCurrentSpares() + 1 ) );
                nodeLss.setCurrentRanks( (short)(nodeLss.getCurrentRanks() + 1 ) );
            }

            rDebit.setVolumes( (short)(rDebit.getVolumes() - 1) );
            rDebit.setNewVolumes( (short)(rDebit.getNewVolumes() + 1) );
            rDebit.setFreeCap(rDebit.getFreeCap() + cn.getPhysicalSpace(rDebit));

            rDebit.removeChild(cn);
        }
        else if( cn.getState() == 1 )
            cn.setState((short) 0);

        // This mirrors allotLun: every target port of the device gives one count back.
        for(int i=0; i< vecTargetHosts.size();i++){
            EssHostConn ehc = (EssHostConn)vecTargetHosts.elementAt(i);
            if(ehc.getEssId().equals(cn.getEssId())){
                ehc.setNumVolumes(ehc.getNumVolumes()-1);
            }
        }

    }

    /** <b>For internal purposes.</b>
     */

    public synchronized EssVolume nextAvailLun(EssRank erIn, long lsize, long mxprev, long tot_rem, long mxsize) {
        EssVolume cnReferencedVol = null;
        // See if a maximum number of volumes has been attained through any host port...

        int i= 0;

        // A single full port of the device blocks further volumes on every rank of that device.
        for(i=0;i < vecTargetHosts.size();i++){
            EssHostConn ehc = (EssHostConn)vecTargetHosts.elementAt(i);
            if(ehc.getEssId().equals(erIn.getEssId())) {
                if((ehc.getNumVolumes()) >= ehc.getMaxVolumes())
                    break;
            }
        }

        // ...if so, no more volumes can be taken from this rank.

        if( i<vecTargetHosts.size() )
            return null;

        // Try to find a volume with a valid size.
        if( ( cnReferencedVol = findTargetVol( erIn, lsize, mxprev, tot_rem, mxsize ) ) == null )
            return null;

        // The remaining free space is computed for the candidate, whether it is new or existing.
        // It is only used for new ones.
        long lFreeAfter = erIn.getFreeCap() - cnReferencedVol.getPhysicalSpace( erIn );
        long lMinSpace = ConfigMapSpace.convertToPhysSects( 100L, erIn );

        // A new volume is refused if no new volumes are left on the rank, or if it is the last
        // one and would leave at least 100 MB unused.
        if( cnReferencedVol.getState() == 2 && ( ( erIn.getNewVolumes() == 1 && lFreeAfter > lMinSpace ) || erIn.getNewVolumes() <= 0 ) )
            return null;

        return cnReferencedVol;
    }

    /*
     * This method picks a target volume on the given rank: an existing unallocated
     * volume of a fitting size, or else a new volume carved from the rank's free space.
     * The new volume is not attached to the tree.
     *
     * @param erIn An ESS rank descriptor which is eligible to have parts of its space allocated.
     * @param lsize The minimum volume size; smaller volumes are not eligible.
     * @param mxprev An upper bound on the volume size.
     * @param tot_rem A further upper bound on the volume size (the space still required).
     * @param mxsize The preferred maximum volume size; the scan of existing volumes stops at
     * the first one not larger than this.
     * @returns A reference to the volume picked, or null if none fits.
     */

    private static EssVolume findTargetVol(EssRank erIn, long lsize, long mxprev, long tot_rem, long mxsize) {
        EssVolume cnReturnVol = null;
        long lReturnVolSize = 0;

        long minimum = lsize;
        // Example: mxprev 2000 and tot_rem 800 give a maximum of 800 MB.
        long maximum = Math.min(mxprev, tot_rem);

    //
    // Scan the unallocated volumes of the rank for one in range.
    //

        for( int nChildCnsX = 0;
            nChildCnsX < erIn.getNumberOfChildren();
            nChildCnsX++
        ) {
            if( erIn.getChildAt(nChildCnsX).isPruneOn() )
                continue; // Don't pickup pruned branches in the configuration tree in our calculations.

            // Only unallotted existing volumes qualify. States 1 and 2 are skipped.
            if( ((EssVolume)erIn.getChildAt(nChildCnsX)).getState() != 0 )
                continue;

            lReturnVolSize = ConfigHelper.convertSectorsToMb( ((EssVolume)erIn.getChildAt(nChildCnsX)).getVolumeSize() );

            // Later in-range volumes replace earlier ones until the scan stops.
            if( lReturnVolSize >= minimum && lReturnVolSize <= maximum)
                cnReturnVol = (EssVolume)erIn.getChildAt(nChildCnsX);

            // The scan stops at the first volume not larger than mxsize, even if that volume was
            // out of range. lReturnVolSize then holds the size of the last volume inspected, which
            // is not always the candidate's size.
            if( lReturnVolSize <= mxsize )
                break;
        }

        // A new volume is considered when nothing fit, or when the last inspected volume was
        // larger than mxsize.
        if( (cnReturnVol == null ) || ( lReturnVolSize > mxsize ) ) {

            long lUseSpace = ConfigMapSpace.convertToPhysSects( lsize, erIn );
    //
    // Round the user capacity down to a multiple of 100 MB.
    //
            long lCapFull = ConfigHelper.convertSectorsToMb( erIn.getUserSpace() ) / 100 * 100;
            // Example: 1234 MB of user space gives lCapFull = 1200.
            long lCapThis = lCapFull;

    //
    // If more new volumes may follow, limit this one to the maximum size.
    //

            if(
                (erIn.getNewVolumes() > 1 && lCapThis > Math.min( maximum, mxsize ) )
            )
                lCapThis = Math.min( maximum, mxsize ) / 100 * 100;

    //
    // If the space left over would be too small for another volume, take the free space minus one minimum volume.
    //

            if( (erIn.getNewVolumes()>1) && (lCapThis != mxsize) && ( lCapFull - lCapThis ) >= 100 && ( lCapFull - lCapThis ) < lsize && (erIn.getFreeCap()>=2*lUseSpace) )
                lCapThis = ConfigMapSpace.convertToValidVolSz(erIn.getFreeCap() - lUseSpace, erIn);

            // A new volume replaces an existing candidate when it fits and is either within mxsize
            // or closer to it. Example: mxsize 700, candidate 900, new 800 → 100 over beats 200
            // over, so the new one is chosen.
            if( lCapThis >= lsize && lCapThis <= maximum && ( null == cnReturnVol || lCapThis <= mxsize || (lReturnVolSize-mxsize) > (lCapThis - mxsize) ) )
                cnReturnVol = new EssVolume(null, erIn.getEssId(), erIn.getClusterId(), erIn.getDaPairId(), erIn.getRankId(), erIn.getLssAddr(), (short)0, null, null, (short) 0, ConfigHelper.convertMbToSectors( lCapThis ), true, (short) 2 );
        }

        return cnReturnVol;
    }
}
