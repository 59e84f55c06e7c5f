package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

import java.util.Date;

/**
 * Represents RMC event callback data
 * <p>
 * The class combines two kinds of information. One is the status of the match
 * between the event expression and data from a resource. The other is the
 * actual resource data.
 * A McEvent object may return only status, only data, or both.
 * <p>
 * {@link McEvent#getError() getError} provides the match status. Possible
 * values are {@link McErrNum#NO_ERROR NO_ERROR},
 * {@link McErrNum#RMC_EXPR_FALSE RMC_EXPR_FALSE},
 * {@link McErrNum#RMC_EVALUATION_ERROR RMC_EVALUATION_ERROR},
 * {@link McErrNum#RMC_RSRC_UNDEFINED RMC_RSRC_UNDEFINED},
 * {@link McErrNum#RMC_MISSING_PATTR RMC_MISSING_PATTR}, and
 * {@link McErrNum#RMC_RSRC_STALE RMC_RSRC_STALE}.
 * <p>
 * {@link McEvent#getAttributes getAttributes} and
 * {@link McEvent#getNodeName getNodeName} provide the resource data, to the
 * degree that it was requested in the caller's
 * {@link ManagedResource#addRegistration addRegistration}. The response will
 * be populated with attribute names, attribute types and attribute values for
 * each requested attribute if there was no match status (i.e. getError()
 * returned MC_NO_ERROR). The response may be populated with attribute names
 * and types for each requested attribute but with a value of null for any
 * attribute value which could not be determined if there was a match error
 * status. getNodeName() will return the RSCT node name that the resource
 * data came from if the data came from a peer domain. Otherwise, the
 * method will return null.
 * <p>
 * Struct data resource attributes are supported. The attribute type for
 * struct data attributes is 
 * {@link McDataType#SD_VALUE MC_DATA_TYPE_SD_VALUE} and the attribute
 * value is of class type {@link McStructs MC_STRUCTS}.
 * <p>
 * Additionally subfields in the event, such as the resource's
 * {@link CtRsrcHandle}, may be accessed.
 */
public class McEvent extends McResponse implements Cloneable {

    static final String sccs_id = "sccs @(#)05        1.11  src/rsct/java/com/ibm/rsct/rmcjni/McEvent.java, rsct.java.rmcjni, rsct_rveg 10/25/01 16:22:36";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * The predicate is re-armed 
     */ 
    public static final int MC_EVENT_RE_ARM = 0x00000001;
    
    /**
     * The predicate is false.
     */ 
    public static final int MC_EVENT_EXPR_FALSE = 0x00000002;

    /**
     * A pending response from a ManagedResource#registerNotification with
     * response type of MC_RSP_DATA_TYPE_PRIOR
     */ 
    public static final int MC_EVENT_IMMED_EVAL = 0x00000004;

    /**
     *  Refresh has been requested.
     */ 
    public static final int MC_EVENT_REFRESH = 0x00000008;

    /**
     *  One of the pattributes in the predicate expression is missing.
     */ 
    public static final int MC_EVENT_MISSING_PATTR = 0x00000010;

    /**
     *  A resource is being unassigned.
     */ 
    public static final int MC_EVENT_UNASSIGN = 0x00000020;

    /**
     * A resource is being unassigned because it was undefined.
     */ 
    public static final int MC_EVENT_UNASSIGN_UNDEF = 0x00000040;

    /**
     * A resource is being unassigned because it no longer matches the
     * selection string.
     */ 
    public static final int MC_EVENT_UNASSIGN_NO_MATCH = 0x00000080;

    /**
     * A resource is being unassigned because it is leaving the resource
     * group.
     */ 
    public static final int MC_EVENT_UNASSIGN_NO_GROUP = 0x00000100;

    /**
     * An event response. Actual event (the predicate returned TRUE) or 
     * a response to a ManagedResource.getAttributeValues request
     */ 
    public static final int MC_EVENT_QUERY_EVENT = 0x00000200;

    /**
     * A resource is being assigned and is currently not an element of
     * the resource group, (but is passing the selection string). This 
     * event is only posted for commands which have the 
     * MC_EVENT_RESOURCE_ASSIGNMENT flag set when joining the resource 
     * group
     */
    public static final int MC_EVENT_ASSIGN_RESOURCE = 0x00000400;
    
    /**
     * A match has occurred, and the resource was not previously an 
     * element of the resource group, but is currently. This 
     * event is only posted for commands which have the 
     * MC_EVENT_RESOURCE_ASSIGNMENT flag set.
     */
    public static final int MC_EVENT_ASSIGN_NEW_RESOURCE = 0x00000800;
    
    

    /**
     * The event flag that was the reason the callback was invoked.
     */
    protected int mc_event_flags;

    /**
     * When the condition matched
     */
    protected Date mc_timestamp;

    /**
     * The resource handle
     */
    protected CtRsrcHandle mc_rsrc_hndl;

    /**
     * The attributes reported
     */
    protected McAttribute mc_attrs[];

    /**
     * The number of attributes in the attributes array.
     */
    protected int mc_attr_count;

    /**
     * The node the data comes from if from a peer domain. Otherwise null.
     */
    protected String mc_node_name;
    

    /**
     * Constructs the event
     */
    public McEvent() {
    }
    
    /**
     * Constructs the event
     *
     * @param errnum The error for this event.
     * @param event_flags The event flags.
     * @param utcsec The event time in seconds.
     * @param utcnsec System time in microseconds (0-1000000).
     * @param rsrc_hndl The resource handle for the resource
     * that may or may not be an element of the command group.
     * @param attrs The public attributes for this resource for which data
     * was requested.
     * @param attr_count The number of attributes in the attributes array.
     * @param node_name The node the data comes from if from a peer domain
     * else null.
     */
    public McEvent(
        McErrNum errnum,
        int event_flags,
        int utcsec, 
        long utcnsec, 
        CtRsrcHandle rsrc_hndl,
        McAttribute attrs[],
        int attr_count,
        String node_name
    ) {
        // The attrs array is stored as given. mc_attr_count is kept separately and is not checked
        // against attrs.length.
        super(errnum);
        mc_event_flags = event_flags;
        // Builds milliseconds from seconds plus the sub-second field divided by 1000. For example,
        // utcsec=10 and utcnsec=500000 give 10000 + 500 = 10500 ms. utcsec is widened to long by
        // the 1000L factor before multiplying, so large second values do not overflow int.
        mc_timestamp = new Date(utcsec*1000L + utcnsec/1000L);
        mc_rsrc_hndl = rsrc_hndl;
        mc_attrs = attrs;
        mc_attr_count = attr_count;
        mc_node_name = node_name;
    }

    /**
     * Gets the event flag that was the reason the callback was invoked. 
     * Possible values are EVENT_RE_ARM, EVENT_EXPR_FALSE, EVENT_IMMED_EVAL, 
     * EVENT_REFRESH, etc ... (See 
     * {@link  ManagedResource#addRegistration ManagedResource.addRegistration})
     */
    public int getEventFlag() {
        return mc_event_flags;
    }
    
    /**
     *  Get the approximate time the condition matched.
     *  <i>A Date object
     */
    public Date getTimeStamp() {
        return mc_timestamp;
    }

    /**
     * Get the handle for this resource that may or may not be an 
     * element of the command group.
     */
    public CtRsrcHandle getResourceHandle() {
        return mc_rsrc_hndl;
    }

    /**
     * Get the node name. If the resource information comes from a peer
     * domain, the node name returned will be the one where the resource
     * information was obtained. If it comes from the management domain,
     * the node name will be null.
     */
    public String getNodeName() {
        return mc_node_name;
    }

    /**
     * Gets the public attributes for this resource for which data was 
     * requested.
     */
    public McAttribute[] getAttributes() {
        return mc_attrs;
    }

    /**
     * Clones the event.
     * 
     */
    public Object clone() {
        
        // This is a shallow copy: the Date, the handle and the attribute array are shared with the
        // original, so a change made through one event is seen by the clone. super.clone() is not
        // used.
        McEvent me = new McEvent();

        // mc_error is inherited from McResponse and must be copied by hand, because the
        // no-argument constructor leaves it unset.
        me.mc_error = mc_error;
        me.mc_event_flags = mc_event_flags;
        me.mc_timestamp = mc_timestamp;
        me.mc_rsrc_hndl = mc_rsrc_hndl;
        me.mc_attrs = mc_attrs;
        me.mc_attr_count = mc_attr_count;
        me.mc_node_name = mc_node_name;
        
        return me;
    }    
}
