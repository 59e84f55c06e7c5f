/*
 * Carries an assign-SU request as a nine-slot params array that every step reads and writes by
 * index: slots 0-1 hold the HMC1 and HMC2 routing entries, 2-3 the two routing entries built from
 * the node, 4-5 the HMC1 and HMC2 encrypted keys, 6-7 the node keys, and 8 the StoragePlex
 * nickname. init adds the node entries as hidden routing entries, connects to them, creates and
 * stores the node keys in slots 6-7, creates hidden security entries and commits the security
 * table with current action 6. acceptRequest checks the keys and the force flag, then creates
 * hidden security entries; commit makes those entries visible, stores keys, sets the base state to
 * 0 and moves hidden routing entries into the routing table; rollback removes the hidden entries
 * instead. Which slot pair is treated as the peers depends on the platform: offset 2 (node slots)
 * on a 1750 MC, offset 0 (HMC slots) otherwise.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.messageRouter.NIDomainGroupTable;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnection;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterEstablishConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIAuthenticationService;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;

/**
 * The NITransaction to assign an SU, to a network
 * 
 */
public class NIAssignSUTransaction
    extends NITransaction
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * When true, acceptRequest accepts a secured node even if the sent HMC keys differ from the
     * stored ones (key result 0) or the key result is 5; without it those cases reject with the
     * same error code.
     */
    private boolean force = false;

    /**
     * Instantiates a ASU transaction.
     */
    public NIAssignSUTransaction( NIESSDomainElement node,
                                  boolean force )
    {
        logger.debug_general( "ASU: Starting" );
        this.force = force;
        // 17 is the assign SU transaction type
        setType( 17 );
        setCommitAll( false );
        // Either lookup may come back empty; HMC2's security entry is null-checked below, but
        // HMC1's is dereferenced directly, so the constructor needs a security entry for HMC1.
        NIRoutingTableEntry hmc1 = NIRoutingTable.getRoutingTable().get(
            "HMC1" );
        NIRoutingTableEntry hmc2 = NIRoutingTable.getRoutingTable().get(
            "HMC2" );

        NIRoutingTableEntry konas[] =
            new NIRoutingTableEntry[2];

        // The cast needs node to be an NIESSDomainElementImpl, otherwise a ClassCastException is
        // thrown; the true and false calls give the two routing entries stored in slots 2 and 3.
        konas[0] =
            ( ( NIESSDomainElementImpl ) node ).toRoutingEntry( true );
        konas[1] =
            ( ( NIESSDomainElementImpl ) node ).toRoutingEntry( false );

        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NISecurityTableNodeEntry ehmc1 =
            securityTable.getSecurityTableEntry( "HMC1" );
        NISecurityTableNodeEntry ehmc2 =
            securityTable.getSecurityTableEntry( "HMC2" );

        // Slots 6 and 7 start null and are filled by init only when the first node connection is
        // not the original version.
        Object params[] = new Object[9];
        params[0] = hmc1;
        params[1] = hmc2;
        params[2] = konas[0];
        params[3] = konas[1];
        params[4] = ehmc1.getEncryptedAuthenticatedKey();
        // Without an HMC2 security entry slot 5 stays null, and commit then marks the HMC2 entry
        // as not secured.
        if ( ehmc2 != null )
        {
            params[5] = ehmc2.getEncryptedAuthenticatedKey();
        }
        // Key data for the kona.
        params[6] = null;
        // Key data for the kona.
        params[7] = null;
        // StoragePlex Nickname
        params[8] = securityTable.getStoragePlexNickname();
        // Add new parms here.
        setParams( params );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#acceptRequest()
     */
    @Override
    public boolean acceptRequest()
    {
        logger.debug_general( "ASU: Verifying parameter to accept" );
        boolean result = false;
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NIAuthenticationService authService =
            NIAuthenticationService.getInstance();
        try
        {
            // On a 1750 CEC the node checks the key meant for itself; on any other platform the
            // request is accepted with no key checks.
            if ( NIAgentProperties.is1750CEC() )
            {
                boolean isC0 =
                    NIMessageRouterMetaData.getEssServerName().endsWith( "0" );
                // A server name ending in "0" reads slot 6 and any other ending reads slot 7,
                // matching how commit chooses the local key.
                int parmIndex = ( isC0 ) ? 6 : 7;
                String myKey = (String)getParams()[parmIndex];
                // A missing key rejects only when the base entry is already secured; an unsecured
                // node with no key skips both checks and is accepted below as non-secure.
                if ( myKey == null
                     && securityTable.getBaseSecurityTableEntry().isSecured() )
                {
                    logger.warning( "ASU: Rejecting - " + -1099632624 );
                    setErrorCode( -1099632624 );
                    setErrorData();
                    return ( false );

                }

                // First key check: result 0 and any unlisted value continue, while 1, 3 and 15
                // reject with their own codes without calling setErrorData, so slots 2-4 keep
                // their values.
                if ( myKey != null )
                {
                    int valid = authService.authenticateKey( myKey );
                    logger.warning( "ASU: Checking key - " + valid );
                    switch ( valid )
                    {
                        case 0:
                            // All good - drop through/
                            break;
                        case 1:
                            setErrorCode( -1099632621 );
                            return ( false );
                        case 3:
                            setErrorCode( -1099632622 );
                            return ( false );
                        case 15:
                            setErrorCode( 1 );
                            return ( false );
                        default:
                            break;
                    }
                }
                // A secured base entry with a null key has already returned, so myKey is non-null
                // whenever this second check runs.
                if ( securityTable.getBaseSecurityTableEntry().isSecured() )
                {
                    int valid = authService.authenticateKey( myKey );
                    logger.warning( "ASU: Verifying key - " + valid );
                    // This is a secure kona
                    switch ( valid )
                    {
                        case 0:

                            // Has another password, force is not set
                            // and networks match, then reject.
                            String hmcKey = "";
                            // Case 0 compares the stored HMC1 key with slot 4 sent by the
                            // requester; a null stored key throws NullPointerException, which the
                            // catch below turns into a rejection.
                            hmcKey =
                                securityTable.getSecurityTableEntry( "HMC1" ).getEncryptedAuthenticatedKey();
                            if ( !hmcKey.equals( (String)getParams()[4] ) )
                            {
                                // The key does not match
                                if ( !force )
                                {
                                    // Networks match, this fails without force
                                    logger.warning( "Rejecting assign. Good password - no force" );
                                    setErrorCode( -1099632625 );
                                    setErrorData();
                                    return ( false );
                                }
                            }
                            // HMC2 is compared only when the table has an HMC2 entry; a null slot
                            // 5 against a stored key counts as a mismatch.
                            if ( securityTable.getSecurityTableEntry( "HMC2" ) != null )
                            {
                                hmcKey =
                                    securityTable.getSecurityTableEntry( "HMC2" ).getEncryptedAuthenticatedKey();
                                if ( !hmcKey.equals( (String)getParams()[5] ) )
                                {
                                    // The key does not match
                                    if ( !force )
                                    {
                                        // Networks match, this fails without force
                                        logger.warning( "Rejecting assign. Good password - no force" );
                                        setErrorCode( -1099632625 );
                                        setErrorData();
                                        return ( false );
                                    }
                                }
                            }
                            result = true;
                            break;
                        case 2:
                            logger.warning( "Rejecting assign. Bad password" );
                            setErrorCode( -1099632624 );
                            setErrorData();
                            result = false;
                            break;
                        // Result 5 is accepted only when force is set; otherwise the error data is
                        // filled and the request rejected.
                        case 5:
                            if ( !force )
                            {
                                logger.warning( "Rejecting assign. Good password - no force" );
                                setErrorCode( -1099632625 );
                                setErrorData();
                                return ( false );
                            }
                            else
                            {
                                result = true;
                            }
                            break;
                        // Unlisted results reject without setting an error code, so the caller
                        // sees whatever code was set before.
                        default:
                            logger.error( "Unexpected return code "
                                          + valid );
                            result = false;
                            break;
                    }
                }
                else
                {
                    logger.debug_general( "ASU: Non secure kona - accepting." );
                    result = true;
                }
            }
            else
            {
                // Peer SMC - just allow.
                result = true;
                logger.warning( "ASU: Peer SMC accepting." );
            }
            // The hidden entries come from the peer pair: slots 0 and 1 with offset 0, or slots 2
            // and 3 on a 1750 MC where offset is 2.
            if ( result )
            {
                // Need to create hidden STE and the hidden routing table entries
                int offset = 0;
                if ( NIAgentProperties.is1750MC() )
                {
                    offset = 2;
                }
                String resourceName = null;
                NIRoutingTableEntry node0 =
                    (NIRoutingTableEntry)getParams()[offset];
                NIRoutingTableEntry node1 =
                    (NIRoutingTableEntry)getParams()[offset + 1];
                if ( node0 != null )
                {
                    logger.debug_general( "ASU: Creating hidden sec table entry "
                                          + node0.getKey() );
                    securityTable.createSecurityTableHiddenEntry( node0.getKey(),
                        node0.getKey(), node0.getPrimaryIP(), 0, false, 0,
                        null, null );
                    resourceName = node0.getEssServerName();
                }
                if ( node1 != null )
                {
                    logger.debug_general( "ASU: Creating hidden sec table entry "
                                          + node1.getKey() );
                    securityTable.createSecurityTableHiddenEntry( node1.getKey(),
                        node1.getKey(), node1.getPrimaryIP(), 0, false, 0,
                        null, null );
                    // Joins both server names, so names A and B give "A$_KEY_DELIMITER_$B"; with
                    // only node0 present the name is just A.
                    resourceName += "$_KEY_DELIMITER_$"
                                    + node1.getEssServerName();
                }
                // Records the pending hidden entries as the current resource action; commit clears
                // it by passing null.
                securityTable.setResourceAction( resourceName );
                logger.debug_general( "Accepting assign" );

            }
        }
        catch ( Exception e )
        {
            // Any exception during the checks or entry creation rejects the request rather than
            // propagating.
            logger.warning( "Exception during accept." );
            logger.throwable( e );
            result = false;
        }
        return ( result );
    }

    /**
     * Make the changes permanent.
     */
    @Override
    public void commit()
    {
        logger.warning( "ASU: Committing" );

        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        // Same offset rule as acceptRequest and rollback, so commit works on the same pair of
        // slots that acceptance hid.
        int offset = 0;
        NISecurityTableNodeEntry localEntry =
            securityTable.getBaseSecurityTableEntry();
        // Get the security for the C0
        if ( NIAgentProperties.is1750MC() )
        {
            // Peer to Peer
            offset = 2;
        }
        else
        {
            // This is a kona - save the kona's passwords
            // (can be NULL)
            logger.debug_general( "ASU: Saving security info." );
            offset = 0;
            // A node named with a trailing "0" keeps slot 6 as its own key and gives slot 7 to its
            // partner; the other node does the reverse. The partner is always marked secured even
            // if its key is null, while the local key is replaced only when non-null, keeping any
            // existing key otherwise.
            if ( localEntry.getNodeName().endsWith( "0" ) )
            {
                localEntry.getPartner().setEncryptedAuthenticatedKey(
                    (String)getParams()[7] );
                localEntry.getPartner().setSecured(
                    true );
                if ( getParams()[6] != null )
                {
                    localEntry.setEncryptedAuthenticatedKey( (String)getParams()[6] );
                    localEntry.setSecured( true );
                }
            }
            else
            {
                localEntry.getPartner().setEncryptedAuthenticatedKey(
                    (String)getParams()[6] );
                localEntry.getPartner().setSecured(
                    true );
                if ( getParams()[7] != null )
                {
                    localEntry.setEncryptedAuthenticatedKey( (String)getParams()[7] );
                    localEntry.setSecured( true );
                }
            }
        }
        String hidden1 = null;
        String hidden2 = null;
        // First peer entry; its hidden security entry is made visible and given the matching key.
        NIRoutingTableEntry entry =
            (NIRoutingTableEntry)getParams()[offset];
        if ( entry != null )
        {
            hidden1 = entry.getEssServerName();
            logger.debug_general( "ASU: Hidden1 = "
                                  + hidden1 );
            NISecurityTableNodeEntry ste = null;
            // On a 1750 MC the first node key (slot 6) is applied, and secured is true exactly
            // when that key is non-null.
            if ( NIAgentProperties.is1750MC() )
            {
                // Peer to Peer - just update security
                ste = securityTable.makeVisible( entry.getKey(), entry.getKey() );
                ste.setEncryptedAuthenticatedKey( (String)getParams()[6] );
                ste.setSecured( (String)getParams()[6] != null );
            }
            else
            {
                // Need to change the kona's entries
                boolean isSecure = ( (String)getParams()[4] != null );
                NIMessageRouterConnectionMonitor.getConnectionMonitor().changeName(
                    entry.getEssServerName() );
                securityTable.removeSecurityTableEntry( entry.getKey() );
                ste =
                    securityTable.makeVisible( entry.getKey(), entry.getKey() );
                // Use the name on the hidden - they are equalized
                logger.debug_general( "ASU: Adding "
                                      + entry.getKey() );
                ste.setEncryptedAuthenticatedKey( (String)getParams()[4] );
                ste.setSecured( isSecure );
            }
        }
        // Second peer entry, handled like the first but with slot 7 on a 1750 MC and the HMC2 key
        // from slot 5 otherwise.
        entry =
            (NIRoutingTableEntry)getParams()[offset + 1];
        if ( entry != null )
        {
            hidden2 = entry.getEssServerName();
            logger.debug_general( "ASU: Hidden2 = "
                                  + hidden2 );
            NISecurityTableNodeEntry ste = null;
            if ( NIAgentProperties.is1750MC() )
            {
                // Peer to Peer - just update security
                ste = securityTable.makeVisible( entry.getKey(), entry.getKey() );
                ste.setEncryptedAuthenticatedKey( (String)getParams()[7] );
                ste.setSecured( (String)getParams()[7] != null );
            }
            else
            {
                // Need to change the kona's entries
                boolean isSecure = ( (String)getParams()[5] != null );
                NIMessageRouterConnectionMonitor.getConnectionMonitor().changeName(
                    entry.getEssServerName() );
                securityTable.removeSecurityTableEntry( entry.getKey() );
                ste =
                    securityTable.makeVisible( entry.getKey(), entry.getKey() );
                // Use the name on the hidden - they are equalized
                ste.setEncryptedAuthenticatedKey( (String)getParams()[5] );
                ste.setSecured( isSecure );
            }
        }
        // All security table changes (cleared resource action, last action 6, nickname on a CEC,
        // base state 0) are persisted by one commit before the routing table is changed.
        securityTable.setResourceAction( null );
        // 6 is the assign SU action
        securityTable.setLastActionPerformed( 6 );
        if ( NIAgentProperties.is1750CEC() )
        {
            // Update the storageplex nickname.
            securityTable.setStoragePlexNickname( (String)getParams()[8] );
        }
        localEntry.setState( 0 );
        securityTable.commit();

        // The visibility is update now -
        // Next change the routing table names.
        // The visibility flags are updated later.
        if ( hidden1 != null )
        {
            // The hidden routing entry is removed and re-added as a regular entry with its domain
            // group; if no hidden entry is found, the entry from the params slot is added instead.
            logger.debug_general( "ASU: Make permanent for "
                                  + hidden1 );
            NIRoutingTableEntry newEntry =
                NIRoutingTable.getRoutingTable().removeHidden( hidden1 );
            logger.debug_general( "Saving info for "
                                  + hidden1 );
            if ( newEntry != null )
            {
                NIRoutingTable.getRoutingTable().add( newEntry );
                NIDomainGroupTable.getDomainGroupTable().add(
                    newEntry.getDomainGroupID(), newEntry.getEssServerName() );
            }
            else
            {
                NIRoutingTableEntry rte =
                    (NIRoutingTableEntry)getParams()[offset];
                NIRoutingTable.getRoutingTable().add( rte );
                NIDomainGroupTable.getDomainGroupTable().add(
                    rte.getDomainGroupID(), rte.getEssServerName() );

            }
        }
        if ( hidden2 != null )
        {
            // Same promotion as above for the second peer, falling back to the params slot offset
            // + 1.
            logger.debug_general( "ASU: Make permanent for "
                                  + hidden2 );
            NIRoutingTableEntry newEntry =
                NIRoutingTable.getRoutingTable().removeHidden( hidden2 );
            logger.debug_general( "Saving info for "
                                  + hidden2 );
            if ( newEntry != null )
            {
                NIRoutingTable.getRoutingTable().add( newEntry );
                NIDomainGroupTable.getDomainGroupTable().add(
                    newEntry.getDomainGroupID(), newEntry.getEssServerName() );
            }
            else
            {
                NIRoutingTableEntry rte =
                    (NIRoutingTableEntry)getParams()[offset + 1];
                NIRoutingTable.getRoutingTable().add( rte );
                NIDomainGroupTable.getDomainGroupTable().add(
                    rte.getDomainGroupID(), rte.getEssServerName() );

            }
        }
        logger.debug_general( "ASU: Save routing table." );
        // Persists the routing table after both entries have been promoted.
        saveRoutingTable();
    }

    /**
     * Gets the nodes for the agent.
     * 
     * @return The list of NIRoutingTableEntries supplied.
     */
    @Override
    public NIRoutingTableEntry[] getNodes()
    {
        // Returns null when both node versions are known and at least one is the original version;
        // if either version is unknown, both entries are returned. Example: v0 original and v1 not
        // gives null, while v0 null gives slots 2 and 3.
        NIRoutingTableEntry konas[] = null;

        // Get the code versions of both konas
        String kona0 =
            ( (NIRoutingTableEntry)getParams()[2] ).getKey();
        String kona1 =
            ( (NIRoutingTableEntry)getParams()[3] ).getKey();
        NICodeVersion v0 =
            NIMessageRouterConnectionMonitor.getConnectionMonitor().getVersion(
                kona0 );
        NICodeVersion v1 =
            NIMessageRouterConnectionMonitor.getConnectionMonitor().getVersion(
                kona1 );
        if ( ( v0 != null
               && v1 != null )
             && ( v0.isOriginalVersion() || v1.isOriginalVersion() ) )
        {
            // Encrypt with ID for at least one - only one can be original on a network.
        }
        else
        {
            konas =
                new NIRoutingTableEntry[2];
            konas[0] =
                (NIRoutingTableEntry)getParams()[2];
            konas[1] =
                (NIRoutingTableEntry)getParams()[3];
        }
        return ( konas );
    }

    @Override
    public void init()
        throws NITransactionException
    {
        logger.debug_general( "ASU: Initializing" );
        // Just connect to the kona's and create the hidden entries
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();

        // Slots 2 and 3 must hold routing entries here; they are dereferenced without checks.
        NIRoutingTableEntry kona0 =
            (NIRoutingTableEntry)getParams()[2];
        NIRoutingTableEntry kona1 =
            (NIRoutingTableEntry)getParams()[3];
        // Assign the konas names to hide them from everyone else
        // as the agent tries to see if they are reachable
        // itself.
        // The tmp names will only be seen by the agent locally, so no need
        // to worry about cleanup if the agent fails. If the ASU fails, the
        // abort code will remove the entries.
        NIRoutingTable.getRoutingTable().addHidden( kona0 );
        NIRoutingTable.getRoutingTable().addHidden( kona1 );
        // Both entries are hidden before connecting, so the connections are made while the nodes
        // are seen only locally.
        NIMessageRouterConnection con0 =
            kona0.getConnection();
        NIMessageRouterConnection con1 =
            kona1.getConnection();
        logger.debug_general( "ASU: Connecting" );
        con0.connect();
        con1.connect();

        // Versions are read only after connecting; a missing version on either connection is
        // handled as offline.
        if ( con0.getVersion() != null
             && con1.getVersion() != null )
        {
            // Exactly one connection at the original version is an unsupported mix: both
            // connections are closed, their connection attempts stopped and an error code set, and
            // execution still continues into key and entry creation below.
            if ( con0.getVersion().isOriginalVersion()
                 && !con1.getVersion().isOriginalVersion()
                 || !con0.getVersion().isOriginalVersion()
                 && con1.getVersion().isOriginalVersion() )
            {
                logger.debug_general( "ASU: Unsupported levels" );
                con0.close();
                con1.close();

                NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
                    kona0.getEssServerName() );
                NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
                    kona1.getEssServerName() );
                setErrorCode( -1099632617 );
            }
            String ekey0 = null;
            String ekey1 = null;
            // Keys are created only when the first connection is not the original version; each is
            // encrypted with its own connection's version key and stored in slots 6 and 7 for
            // acceptRequest and commit. Otherwise ekey0 and ekey1 stay null.
            if ( !con0.getVersion().isOriginalVersion() )
            {
                logger.debug_general( "ASU: Creating keys" );

                NIAuthenticationService authService =
                    NIAuthenticationService.getInstance();
                String key0 =
                    authService.createAuthenticationKey(
                        kona0.getEssServerName(), null );
                String key1 =
                    authService.createAuthenticationKey(
                        kona1.getEssServerName(), null );
                ekey0 =
                    authService.encryptString( key0, con0.getVersion().getKey() );
                ekey1 =
                    authService.encryptString( key1, con1.getVersion().getKey() );
                Object[] params = getParams();
                params[6] = ekey0;
                params[7] = ekey1;
            }
            logger.debug_general( "ASU: Creating STEs" );
            // Create the hidden security table entries
            securityTable.createSecurityTableHiddenEntry(
                kona0.getEssServerName(), kona0.getEssServerName(),
                kona0.getPrimaryIP(), 0, false, 0, ekey0, con0.getVersion() );
            // The second hidden security entry mirrors the first, and the resource action names
            // the first node so the pending work is recorded.
            securityTable.createSecurityTableHiddenEntry(
                kona1.getEssServerName(), kona1.getEssServerName(),
                kona1.getPrimaryIP(), 0, false, 0, ekey1, con1.getVersion() );
            securityTable.setResourceAction( kona0.getEssServerName() );
        }
        else
        {
            // With either version missing no keys or entries are created, only the offline error
            // code.
            logger.debug_general( "ASU: Nodes are offline" );
            con0.close();
            con1.close();

            NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
                kona0.getEssServerName() );
            NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
                kona1.getEssServerName() );
            setErrorCode( -1099632631 );
        }

        // Both connections are added to the monitor in every branch, including offline and
        // unsupported, before the current action is recorded and committed.
        NIMessageRouterConnectionMonitor.getConnectionMonitor().add( con0 );
        NIMessageRouterConnectionMonitor.getConnectionMonitor().add( con1 );
        // 6 is the assign SU action
        securityTable.setCurrentAction( 6 );
        securityTable.commit();
        logger.debug_general( "ASU: Finished Init" );
    }

    /**
     * Restore the previous state.
     */
    @Override
    public void rollback()
    {
        // Undoes work for the same slot pair as commit: for each non-null entry it removes the
        // hidden routing entry, the monitor entry and, if present, the security entry; null slots
        // are skipped.
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        int offset = 0;
        if ( NIAgentProperties.is1750MC() )
        {
            offset = 2;
        }
        for ( int i = 0 ; i < 2 ; i++ )
        {
            NIRoutingTableEntry node =
                (NIRoutingTableEntry)getParams()[offset + i];
            if ( node != null )
            {
                String mangledKey = node.getEssServerName();
                NIRoutingTable.getRoutingTable().removeHidden(
                    node.getEssServerName() );
                NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(
                    mangledKey );
                NISecurityTableNodeEntry ste =
                    securityTable.getSecurityTableEntry( mangledKey );
                if ( ste != null )
                {
                    securityTable.removeSecurityTableEntry( mangledKey );
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#isHidden()
     */
    @Override
    public boolean isHidden()
    {
        // Always reports this transaction as hidden.
        return ( true );
    }

    @Override
    public Object[] getErrorData()
    {
        Object[] data = null;
        // Only this error code returns data, namely slots 2-4 as replaced by setErrorData (HMC1
        // entry, HMC2 entry, nickname); every other code gives null.
        if ( this.getErrorCode() == -1099632625 )
        {
            data =
                new Object[3];
            data[0] = getParams()[2];
            data[1] = getParams()[3];
            data[2] = getParams()[4];
        }
        return ( data );
    }

    /**
     * Matches the current and last action values written in init and commit.
     */
    @Override
    public int getAction()
    {
        // 6 is the assign SU action
        return ( 6 );
    }

    /**
     * This sets the error data to return HMC1/HMC2 and the name so the UI can
     * verify the SMC to remove is the correct one.
     * 
     */
    private void setErrorData()
    {
        // Overwrites slots 2-4 in place, so after a rejection those slots no longer hold the node
        // entries and HMC1 key, and any later reader sees the replacement values.
        Object params[] = getParams();
        params[2] = NIRoutingTable.getRoutingTable().get( "HMC1" );
        params[3] = NIRoutingTable.getRoutingTable().get( "HMC2" );
        params[4] = NISecurityTable.getSecurityTable().getStoragePlexNickname();

    }

    /**
     * Create a hidden entry for the source address.
     * 
     * @param origAddr
     *        the address from the message manager.
     * @return The possible different address as a NIMessageRouterAddress.
     */
    public NIMessageRouterAddress createHiddenEntries( NIMessageRouterAddress origAddr )
    {
        // On any platform other than a 1750 CEC the address is returned unchanged.
        NIMessageRouterAddress sourceAddr = origAddr;
        if ( NIAgentProperties.is1750CEC() )
        {
            String dest = sourceAddr.getEssServerName();
            NIRoutingTableEntry hmc1 =
                (NIRoutingTableEntry)getParams()[0];
            NIRoutingTableEntry hmc2 =
                (NIRoutingTableEntry)getParams()[1];
            // The source server name must equal the HMC1 or HMC2 entry from slots 0 or 1; the
            // matching entry gets a fresh timestamp and is added as hidden, while no match returns
            // null.
            if ( ( hmc1 != null )
                 && ( hmc1.getEssServerName().equals( dest ) ) )
            {
                hmc1.updateTimeStamp();
                NIRoutingTable.getRoutingTable().addHidden( hmc1 );
                dest = hmc1.getEssServerName();
            }
            else
            {
                if ( ( hmc2 != null )
                     && ( hmc2.getEssServerName().equals( dest ) ) )
                {
                    hmc2.updateTimeStamp();
                    NIRoutingTable.getRoutingTable().addHidden( hmc2 );
                    dest = hmc2.getEssServerName();
                }
                else
                {
                    return ( null );
                }
            }

            // The rebuilt address keeps the original process channel ID with the matched entry's
            // server name.
            sourceAddr =
                new NIMessageRouterAddress( sourceAddr.getProcessChannelID(),
                    dest );
        }
        return ( sourceAddr );
    }

}
