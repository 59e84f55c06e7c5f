/*
 * Holds the data for the remove-peer page and performs the removal. populate stores the init
 * parameters and, if a domain ID is present, looks up the EssDomain. If that domain is connected,
 * it copies the peer's IP text and host name from the domain's peer address, and then it always
 * reads the storage plex nickname. removePeer turns the stored IP text back into an InetAddress
 * and passes it to the domain. The string fields start as "", so getters return empty text until
 * populate fills them, and releaseResources sets every field to null.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.util.LogUtilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

public class RemoveStorageComplexRasPeerModel extends EssPageModel
{
    public RemoveStorageComplexRasPeerModel( EssDomainManager domainManager )
    {
        super( domainManager );
        LogUtilities.logExit( this, "RemoveStorageComplexRasPeerModel()", null );
    }
    //Accessor Methods
    public String getI_hostPeerName(){ return i_hostPeerName; }
    public String getI_ipPeerAddress(){ return i_ipPeerAddress; }
    public String getI_nickName(){ return i_nickName; }

    public Hashtable getInitParams()
    {
        LogUtilities.logEntry( this, "getInitParams()", null );
        return i_initParams;
    }

    /**
    * Populate the model with data from the domain.
    */
    public void populate( Hashtable initParams ) throws ConsoleException
    {

        final String method_name = "populate( Hashtable initParams )";

        //check here if model has been populated by means of a table row selection event
        i_initParams = initParams;
        // A null or empty map leaves the model unpopulated, with the strings still "" and no
        // domain looked up; the map is stored first, so getInitParams reflects what was passed.
        if ( null == initParams ){ return; }
        if ( 0 == initParams.size() ){ return; }

        // Callers are expected to supply an "ESS_DOMAIN_ID" entry, since the following steps
        // dereference the domain it resolves to.
        LogUtilities.logEntry( this, method_name, "initParams="+initParams );

        //Get the domain from the table selection
        getParameters( initParams );
        //get the peer IP address out of the selected domain
        if ( i_domain.checkConnection()==true )
        {
            try
            {
                final InetAddress peerAddress = i_domain.getPeerAddress();
                i_ipPeerAddress = peerAddress.getHostAddress();
                // getHostName may perform a reverse lookup; if none resolves, it returns the
                // address text.
                i_hostPeerName = peerAddress.getHostName();
            }
            catch ( UnknownHostException uhe )
            {
                // The UnknownHostException is wrapped in a ConsoleException carrying the
                // UNKNOWN_HOST_EXCEPTION message key.
                com.ibm.storage.console.util.LogUtilities.throwError( this, method_name,
                    new ConsoleException( CfgMessageConstants.UNKNOWN_HOST_EXCEPTION, uhe ) );
            }
        }
        LogUtilities.log( this, method_name, "PEER HMC IP = " + i_ipPeerAddress);
        LogUtilities.log( this, method_name, "Peer Host Name = " + i_hostPeerName);
        //Nick name attribute set really basing the getStoragePlexName method
        i_nickName = EssDomainUtilities.getStoragePlexName( i_domain );
        LogUtilities.log( this, method_name, "Nick Name = " + i_nickName);
        LogUtilities.logExit( this, "populate()", null );
    }

    /**
     *
     * Custom implementation of releaseResources()
     *
     */
    public void releaseResources()
    {
        LogUtilities.logEntry( this, "releaseResources()", null );
        // After this, the getters return null rather than "", so populate must run again before
        // the page reuses the model.
        i_domain        = null;
        i_hostPeerName  = null;
        i_initParams    = null;
        i_ipPeerAddress = null;
        i_nickName      = null;
        LogUtilities.logExit( this, "releaseResources()", null );
    }

    /**
    * Removes the peer management console from the storage plex
    *
    */
    public boolean removePeer() throws ConsoleException
    {
        final String method_name = "removePeer()";
        if (i_ipPeerAddress != "")
        {
            try
            {
                InetAddress ipPeerAddress = InetAddress.getByName(i_ipPeerAddress);
                i_domain.removePeer(ipPeerAddress);

                //Wait five seconds before returning.
                Thread.sleep(5000);

            }
            catch ( UnknownHostException uhe )
            {
                // A resolution failure is reported as a ConsoleException carrying the same message
                // key that populate uses.
                com.ibm.storage.console.util.LogUtilities.throwError( this, method_name,
                    new ConsoleException( CfgMessageConstants.UNKNOWN_HOST_EXCEPTION, uhe ) );
            }
            catch (InterruptedException e)
            {
            }

        }
        LogUtilities.logExit( this, method_name, null );
        // Every normal return gives true, so the form page's success check depends on no exception
        // being thrown.
        return true;
    }//removePeer

    /**
    * Gets the parameters passed to the model from the page model
    */
    private void getParameters( Hashtable hashTable )
    {
        LogUtilities.logEntry( this, "getParameters", "(Hashtable hashTable)" );
        EssDomainID essDomainID = null;
        // A missing key yields null, and then the previously held domain is kept.
        essDomainID = (EssDomainID) hashTable.get( "ESS_DOMAIN_ID" );
        LogUtilities.logExit( this, "getParameters(Hashtable hashTable)", "essDomainID="+String.valueOf(essDomainID) );
        if ( null != essDomainID )
        {
            // The ID is resolved through the page model's domain manager, and that domain is the
            // one populate and removePeer act on.
            i_domain = getEssDomainManager().getDomain( essDomainID );
            LogUtilities.logExit( this, "getParameters(Hashtable hashTable)", "i_domain="+String.valueOf(i_domain) );

        }//end if
        LogUtilities.logExit( this, "getParameters", "(Hashtable hashTable)" );
    }//getParameters

    private Hashtable i_initParams;
    private EssDomain i_domain;

    /**
     * These three fields default to "", which the page shows as empty values until populate sets
     * them.
     */
    private String i_hostPeerName = "";
    private String i_ipPeerAddress = "";
    private String i_nickName = "";
}
