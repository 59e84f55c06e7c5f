package com.ibm.rsct.rmcjni;

/**
 * The class <TT>ClassEvent</TT> object provides access to the event delivered to the consumer specified in {@link RmcSession#setClassEventResponse(String, McChkFlags, int, McClassEventCB, Object) RmcSession.setClassEventResponse}.
 * <P>
 * It is used to receive an event response.
 *
 */
public class McClassEvent extends McResponse implements Cloneable {
  static final String sccs_id = "sccs @(#)74        1.11  src/rsct/java/com/ibm/rsct/rmcjni/McClassEvent.java, rsct.java.rmcjni, rsct_rveg 8/7/03 09:49:26";
  static final String copyright = "(C) Copyright Example Vendor 2000";

  protected int mc_event_flags;
  protected java.util.Date mc_timestamp;
  protected String mc_class_name;	
  protected McAttribute[] mc_attrs;
  protected int mc_attr_count;
  protected String mc_peer_domain_name;

  public McClassEvent() { }

  /**
   * The time arrives as seconds plus microseconds. For example, tm_s=10 and tm_us=2500 give
   * 10*1000 + 2 = 10002 ms, with the sub-millisecond part dropped.
   */
  public McClassEvent(McErrNum mc_error, int ef, int tm_s, long tm_us, String class_name, 
            String peer_domain_name, McAttribute[] attrs, int attr_count)
  {
    super(mc_error);
    mc_event_flags = ef;
    // The cast to long comes before the multiply, so large second counts do not overflow int.
    mc_timestamp = new java.util.Date((long)tm_s * 1000 + (tm_us / 1000));
    mc_class_name = class_name;
    mc_attrs = attrs;
    // The count is kept separately and is not checked against attrs.length.
    mc_attr_count = attr_count;
    mc_peer_domain_name = peer_domain_name;
  }

  /**
   * Gets the flag for the event.
   *
   * @return   event flags.
   *
   */
  public int getEventFlag() 
  {  
    return mc_event_flags; 
  }

  /**
   * Gets the timestamp for this event when it's delivered to the consumer.
   *
   * @return     age since the epoch (GMT). See {@link java.util.Date}.
   *
   */
  public java.util.Date getTimeStamp() 
  {  
    return mc_timestamp; 
  }

  /**
   * Gets the class name of the event.
   *
   * @return     class name for which the event is requested on.
   *
   */
  public String getClassName() 
  {  
    return mc_class_name; 
  }

  /**
   * Gets the name of the peer domain where the event occurred.
   *
   * @return     peer domain name
   *
   */
  public String getPeerDomainName() {
      return mc_peer_domain_name;
  }

  /**
   * Gets the attributes' values for the event.
   *
   * @return     See {@link McAttribute}.
   *
   */
  public McAttribute[] getAttributes()
  {
    return mc_attrs;
  }

  /**
   * Clones this class event.
   *
   * @return     a copy of this class event.
   *
   */
  public Object clone()
  {
    McClassEvent ce = new McClassEvent();
    ce.mc_error = this.mc_error;
    ce.mc_event_flags = this.mc_event_flags;
    ce.mc_timestamp = this.mc_timestamp;
    ce.mc_class_name = this.mc_class_name;
    ce.mc_attrs = this.mc_attrs;
    ce.mc_attr_count = this.mc_attr_count;
    ce.mc_peer_domain_name = this.mc_peer_domain_name;
    return ce;
  }
};
