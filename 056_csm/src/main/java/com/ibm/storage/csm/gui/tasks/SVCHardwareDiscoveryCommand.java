package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.SVCStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.system.CSMSystem;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This command represents the real work behind discovering the SVC hardware.
 */
public class SVCHardwareDiscoveryCommand extends HardwareDiscoveryCommand
{
    /**
     * Passed as the constructor delay for the retry scheduled when the element catalog returns no
     * SVC elements.
     */
    private static final long NO_DEVICE_FOUND_REDISCOVERY_DELAY = 30000;

    // Once a HardwareDiscovery is running, we need to prevent other instances
    // from running until finished.  If one comes in, then set outstandingRequests
    // flag.
    //
    protected static boolean alreadyRunning = false;
    /**
     * Both flags are static, so they coordinate every instance, including the follow-up and
     * delayed retries this class queues itself.
     */
    protected static boolean outstandingRequests = false;

    /**
     * Constructor without a delay.
     */
    public SVCHardwareDiscoveryCommand()
    {
        super();
    }
    
    /**
     * This is the constructor that we'll invoke if we want to 
     * specify a delay.
     */
    public SVCHardwareDiscoveryCommand( long delay )
    {
        super( delay );
    }

    public void doWork()
    {
        logger.entry( "doWork - SVC");

        // However many requests arrive during a run, they collapse into one follow-up discovery.
        synchronized( SVCHardwareDiscoveryCommand.class )
        {
            if(alreadyRunning)
            {
                // Set outstanding requests so that a new command will be
                // issued once the current command is finished.
                //
                outstandingRequests = true;
                logger.exit( "doWork - SVC query already running." );
                return;
            }
            alreadyRunning = true;
        }
        super.doWork();
        synchronized( SVCHardwareDiscoveryCommand.class )
        {
            alreadyRunning = false;

            // If more requests are outstanding, then queue a new
            // discovery command.
            //
            if( outstandingRequests )
            {
                logger.debug( "doWork - SVC", "Reissuing query for outstanding requests." );
                // The follow-up uses no delay and repeats the whole discovery, covering all requests
                // collected during this run.
                CSMSystem.getTaskManager().addThreadToPool( new SVCHardwareDiscoveryCommand() );
            }
            // Cleared whether or not a follow-up was queued, since that one follow-up covers every
            // request seen so far.
            outstandingRequests = false;
        }
        
        logger.exit( "doWork - SVC, done discovering hardware" );
    }

    /**
     * Discovers the ICAT servers and the SVC devices behind them.
     */
    protected StorageDevice[] discoverHardware(CSMClient client)
    {
        logger.entry( "discoverHardware" );

        // A null client returns no devices and, unlike a normal run, leaves the existing SVC
        // devices in place.
        if (client == null)
            return new StorageDevice[0];

        StorageDevice[] oldStorageDevices = csmSystem.getSVCStorageDevices();

        // Remove any of the SVC devices, which we'll completely recreate.
        //
        for(int i=0; i<oldStorageDevices.length; i++)
            csmSystem.removeStorageDevice_Internal( oldStorageDevices[i] );

        ArrayList storageDeviceList = new ArrayList();
        try
        {
            SVCServerConfig[] serverConfigs = client.getSVCMgr().queryHardwareMapping().getSpecificServerConfig();

            // A null array is logged as -1; the loop below then throws, which the generic catch
            // logs, and no devices are returned.
            logger.debug( "discoverHardware", "Found " +
                ( serverConfigs == null ? -1 : serverConfigs.length )
                + " SVC devices...");

            // ICAT servers are added first, so the returned array lists servers before the SVC
            // devices behind them.
            for(int i=0; i<serverConfigs.length; i++)
            {
                // Only the bare minimum information is put in here; the devices
                // behind the server are searched for below.
                //
                StorageDevice device = new ICATServer( serverConfigs[i] );
                storageDeviceList.add( device );
                logger.debug("discoverHardware", "Found " + device.toString() );
            }
            
            // The element catalog is only queried when at least one ICAT server was found.
            if( serverConfigs.length > 0 )
            {
                logger.debug("discoverHardware", "Now looking for the devices behind the ICAT Servers...");
                
                // Construct the properties we want to query underneath the CIMOM
                //
                Hashtable props = new Hashtable();
                props.put( "baseType", "BOX" );
                props.put( "specificType", "SVC" );
                
                ElementCatalogResult eleResult = client.getECMgr().getElement(props );
                // Result type 0 is INFO
                if( eleResult.getResultType() != 0 )
                {
                    logger.error( "discoverHardware", "query for actual SVCs returned with: "
                        + MessageProvider.getMessage( eleResult.getMsgKey(), eleResult.getInserts()) );
                    // A non-INFO catalog result is recorded for the caller, and the ICAT servers
                    // found so far are still returned.
                    addResult( eleResult );
                }
                else
                {
                    // Create StorageDevice objects based on the results fetched from the element catalog.
                     
                    Element[] elements = new Element[ eleResult.getEntities().length ];
                    logger.debug("discoverHardware", "Found " + elements.length +
                        " elements in the SVC Cluster query from the element catalog.");
                    
                    if( elements.length == 0 )
                    {
                        // No storage devices were found and the element catalog query
                        // returned no error, so re-issue the discovery command after
                        // a predefined delay.
                        //
                        logger.info( "discoverHardware", "Scheduling re-discovery thread due to " +
                            "no elements found behind CIMOM.");
                        // The ICAT servers are still returned now; the SVC devices are looked for
                        // again once the delayed command runs.
                        SVCHardwareDiscoveryCommand disc = new SVCHardwareDiscoveryCommand( NO_DEVICE_FOUND_REDISCOVERY_DELAY );
                        CSMSystem.getTaskManager().addThreadToPool( disc );
                    }
                    else
                    {
                        // Found actual SVC cluster queries.
                        //
                        for( int i=0; i<elements.length; i++ )
                        {
                            // An entity that is not an Element throws ClassCastException, which
                            // the generic catch logs, keeping the devices added before it.
                            elements[i] = (Element) (Object) eleResult.getEntities()[i];
                            logger.debug("discoverHardware", i + ") ElementID = " +
                                elements[i].getElementID() + ", " + elements[i].pktoString() );
                            StorageDevice device = new SVCStorageDevice(elements[i]);
                            storageDeviceList.add( device );
                            logger.debug("discoverHardware", "Found " + device.toString() );
                        }
                    }
                }
            }
        }
        catch( CSMException e )
        {
            logger.error("discoverHardware", "CSM Client error occurred", e);
        }
        catch ( Exception e )
        {
            logger.error("discoverHardware", "Exception occurred while discovering hardware", e );
        }

        logger.exit("discoverHardware", "SVC Storage Devices found: " + storageDeviceList.size(), null );

        return (StorageDevice[])storageDeviceList.toArray( new StorageDevice[ storageDeviceList.size() ] );
    }

    /**
     * Stores the discovered SVC storage devices and storage systems.
     */
    protected void updateDeviceMappings(Hashtable storageDeviceHash, Hashtable storageSystemHash)
    {
        // Devices are stored on CSMSystem, while storage systems go to the local CSM server.
        CSMSystem.getInstance().setSVCStorageDevices( storageDeviceHash );
        CSMSystem.getInstance().getLocalCSMServer().setSVCStorageSystems( storageSystemHash );
    }
}
