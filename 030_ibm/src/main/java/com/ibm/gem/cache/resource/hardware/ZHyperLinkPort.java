/*
 * Models a zHyperLink port as a hardware resource filled from an NI port record.
 * fromNIHardwareResource maps the port state and link status through the nested enums and copies
 * the port speed. It also runs a separate NI physical-configuration query, keyed by the port's
 * logical name, to get the over-subscription status. Only the port state decides getAlertState,
 * which getAlerts uses to emit at most one zhperlink_port_state_changed alert.
 * updateByNISystemEvent keeps accepted port state events in state_eventInfo, which supplies the
 * alert's event number and timestamp unless the storage complex holds a matching system event.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.ZHyperLinkPortBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.List;

public class ZHyperLinkPort extends HardwareResource
{
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ZHyperLinkPort.class.toString();
    
    private static final long serialVersionUID = 1L;
    private ZHyperLinkPortState state;
    private ZHyperLinkConnectionStatus linkStatus;
    private String portSpeed;
    private ZHyperLinkOverprovisionedStatus overprovisionedStatus;
        
    
    // The location is the last digit of the display ID, zero-based.
    @Override
    protected int extractLocation(String displayId) {
        // For example, a display ID ending in '2' yields 1. An ID whose last character is not a
        // digit throws NumberFormatException.
        int len = displayId.length();
        return Integer.valueOf(displayId.substring(len-1, len)).intValue()-1;
    }

    /**
     * Maps NI port state codes 0, 3 and 6 onto named states; any other code becomes unknown.
     */
    public static enum ZHyperLinkPortState {
        service_online,
        service_required_offline,
        service_in_progress,
        unknown;

        public static ZHyperLinkPortState fromNIZHyperLinkPortState(Integer state) {
            // Switching on the Integer unboxes it, so a null code throws NullPointerException
            // rather than reaching the default branch.
            switch (state) {
                case 0 :
                    return service_online;
                case 3 :
                    return service_required_offline;
                case 6 :
                    return service_in_progress;

                default :
                    log.log(CLASSNAME, "fromNIZHyperLinkPortState", "Unknown " + state );
                    return unknown;
            }
        }
    }
    public static enum ZHyperLinkConnectionStatus {
        connected,
        disconnected,
        unknown;

        public static ZHyperLinkConnectionStatus fromNIZHyperLinkStatus(Integer status) {
            // Only 0 and 1 are recognized; other codes are logged and become unknown, and null
            // throws on unboxing.
            switch (status) {
                case 0 :
                    return connected;
                case 1 :
                    return disconnected;
                default :
                    log.log(CLASSNAME, "fromNIZHyperLinkStatus", "Unknown " + status );
                    return unknown;
            }
        }
    }
    
    // NI reports 0 (normal) or 1 (overprovisioned); any other value, including the -1
    // used when the link statistics could not be read, maps to unknown.
    public static enum ZHyperLinkOverprovisionedStatus
    {
        normal,
        overprovisioned,
        unknown;
        public static ZHyperLinkOverprovisionedStatus fromNIZHyperLinkOverprovisionedStatus(int overStatus)
        {
            if(overStatus == 0)
            {
                return normal;
            }
            else if(overStatus == 1)
            {
                return overprovisioned;
            }
            else
            {
                log.log(CLASSNAME, "fromNIZHyperLinkOverprovisionedStatus", "Unknown " + overStatus );
                return unknown;
            }
        }
        /**
         * This reverses fromNIZHyperLinkOverprovisionedStatus for the two known states. unknown
         * returns -1, the same value the statistics lookup uses on failure, so converting unknown
         * back and forth still gives unknown. A null argument throws NullPointerException in the
         * switch.
         */
        public static int getNIValue(ZHyperLinkOverprovisionedStatus overStatus)
        {
            switch (overStatus)
            {
                case normal:
                    return 0;
                case overprovisioned:
                    return 1;
                default:
                    log.log(CLASSNAME, "getNIValue", "Unknown " + overStatus );
                    return -1;
            }
       
     
        }
    }
    @Override
    public void fromNIHardwareResource( NIHardwareResource niHardwareResource )
    {
        super.fromNIHardwareResource( niHardwareResource );
        NIZHyperLinkPort niZHyperLinkPort = (NIZHyperLinkPort)niHardwareResource;
        // The cast requires an NIZHyperLinkPort; any other NI resource type throws
        // ClassCastException.
        this.state = ZHyperLinkPortState.fromNIZHyperLinkPortState( niZHyperLinkPort.getState() );
        this.linkStatus = ZHyperLinkConnectionStatus.fromNIZHyperLinkStatus( niZHyperLinkPort.getLinkStatus() );
        // This queries NI on every refresh, through BaseLogic's current storage image container
        // rather than this port's own container. A failed or empty query leaves -1, which maps to
        // unknown.
        this.overprovisionedStatus = ZHyperLinkOverprovisionedStatus.fromNIZHyperLinkOverprovisionedStatus( getZHyperLinkPortLinkStatisticsResult(niZHyperLinkPort.getLogicalName()) );
        this.portSpeed = niZHyperLinkPort.getPortSpeed() ;
        
    }

    @Override
    public List<HardwareAlert> getAlerts()
    {
        List<HardwareAlert> alerts = new ArrayList<HardwareAlert>();
        // Only a non-Normal port state yields an alert, so the list holds zero or one entry.
        if( this.getAlertState() != AlertStatus.Normal )
        {
            int eventNumber = state_eventInfo.getEventNumber();
            long timestamp = state_eventInfo.getTimeStamp();
            // A tracked event is looked up again in the storage complex, whose id and timestamp
            // win when found. Otherwise the stored values stay. With no related event, the fixed
            // no-event timestamp is used instead.
            if( !state_eventInfo.noRelatedEvent() )
            {
                StorageImageContainer imageContainer = (StorageImageContainer)this.getContainer();
                if( imageContainer != null )
                {
                    StorageComplexContainer scc = imageContainer.getStorageComplexContainer();
                    SystemEvent se = scc.getSystemEvent(state_eventInfo.getEventNumber());
                    if( se != null )
                    {
                        eventNumber = se.getId();
                        timestamp = se.getEventTimeStamp();
                    }
                }
            }
            else
            {
                timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
            }
            String resID = this.getDisplayResourceID();
            // Element order is display resource ID, a null slot, then the port state. This differs
            // from the UPS alert, which starts with the UPS and rack numbers.
            Object[] resInfo = new Object[] { resID, null, this.state };
            alerts.add( new HardwareAlert( eventNumber, SystemEventType.zhperlink_port_state_changed, this.getAlertState(), resInfo, resID, timestamp ) );
        }
        
        return alerts;
    }

    @Override
    public AlertStatus getAlertState() 
    {
        // Only offline and unknown map to Error, and service_in_progress maps to Degraded. A null
        // state, as before fromNIHardwareResource runs, throws NullPointerException.
        switch( this.state )
        {
            case service_online:
                return AlertStatus.Normal;

            case service_required_offline: 
            case unknown:
                return AlertStatus.Error;
                
            case service_in_progress:
                return AlertStatus.Degraded;
                
            default:
                return AlertStatus.Error;
        }
    }

    // Only newer port state events (type 288) with severity 3 or 2 replace the tracked event.
    @Override
    public void updateByNISystemEvent(NISystemEvent niSE) 
    {
        if( niSE.getEventType() == 288 )
        {
            if( state_eventInfo.isOlder(niSE) )
            {
                if( niSE.getSeverity() == 3 || niSE.getSeverity() == 2 )
                {
                    state_eventInfo = EventInfo.createEventInfo(niSE);                  
                }
            }
        }
    }
    
    //////////////////////////////////////////////////////////////////
    // Bean Code
    //////////////////////////////////////////////////////////////////
    @Override
    public ZHyperLinkPortBean getBean()
    {
        return new ZHyperLinkPortBean( this );
    }

    public ZHyperLinkPortState getState() {
        return state;
    }

    public void setState( ZHyperLinkPortState state ) {
        this.state = state;
    }

    public ZHyperLinkConnectionStatus getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus( ZHyperLinkConnectionStatus linkStatus ) {
        this.linkStatus = linkStatus;
    }

    public String getPortSpeed() {
        return portSpeed;
    }

    public void setPortSpeed( String portSpeed ) {
        this.portSpeed = portSpeed;
    }

    public ZHyperLinkOverprovisionedStatus getOverprovisionedStatus() {
        return  overprovisionedStatus;
    }

    public void setOverprovisionedStatus( ZHyperLinkOverprovisionedStatus overprovisionedStatus ) {
        this.overprovisionedStatus = overprovisionedStatus;
    }

    public DSResource.EventInfo getState_eventInfo() {
        return state_eventInfo;
    }

    public void setState_eventInfo( DSResource.EventInfo state_eventInfo ) {
        this.state_eventInfo = state_eventInfo;
    }
    /**
     * Field initializers run at construction whatever their position in the class, so this is set
     * before fromNIHardwareResource, getAlerts or updateByNISystemEvent can use it.
     */
    private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();
    
    // The logical name is "syncio" followed by the port number in hex.
    public  int getZHyperLinkPortLinkStatisticsResult(String logicalName)
    {
         // Returns the raw NI over-subscription value, or -1 when the lookup yields nothing or
         // fails with a caught exception.
         String method = "getZHyperLinkPortLinkStatisticsResult";
         StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
         NIESSID essId = (NIESSID)imageContainer.getNIResourceID();
         // For example, "syncio1a" becomes "1a", which parses in base 16 as 26. Leftover text that
         // is not hex throws NumberFormatException, which is not caught here.
         NIZHyperLinkPortID zhlId = new NIZHyperLinkPortID(essId,(Integer.parseInt(logicalName.replaceAll("syncio", ""),16)));
         NIPhysicalConfigurationService physicalService = imageContainer.getNIServices().getPhysicalConfigurationService();
         // Fail-safe value if NI returns no result or throws
         int zHyperLinkOSstatus = -1;
         try {
            // A null result leaves the -1 value, the same as a thrown exception.
            NIZHyperLinkPortLinkStatisticResult zHyperLinkResult = physicalService.getZHyperLinkPortLinkStatistics(zhlId);
            if(zHyperLinkResult != null)
            {
                zHyperLinkOSstatus = zHyperLinkResult.getZHyperLinkPortOverSubscriptionStatus();
            }
            
         } catch (NIUnsupportedException e1)
         {
             log.logException( CLASSNAME, method, e1 );
         } catch (NIServerException e1)
         {
             log.logException( CLASSNAME, method, e1 );
         }
         return zHyperLinkOSstatus;
    }
}
