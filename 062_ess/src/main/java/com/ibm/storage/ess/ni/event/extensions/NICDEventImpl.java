package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NICDEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICDEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Implementation of NICDEvent.
 *
 * 
 */
public class NICDEventImpl extends NIEventImpl implements NICDEvent {
  
  /**
   * Serial version id.
   */
  static final private long serialVersionUID = 1L;
  
  /**
   * This is just a cache of listener types for this event.
   */
  static private Class[] listenerTypes = null;
  
  /**
   * Returns the listener types that can be subscribed to this event
   */
  @Override
  public Class[] getListenerTypes() {
    // Built once and shared by all instances of this class.
    if (NICDEventImpl.listenerTypes == null) {
      this.buildListenerTypes();
    }
    return NICDEventImpl.listenerTypes;
  }
  
  /**
   * Do the actual building of the listener types
   */
  private void buildListenerTypes() {
    Class[] parentListeners = super.getListenerTypes();
    // NICDEventListener goes first, followed by the parent's listener types.
    NICDEventImpl.listenerTypes = new Class[parentListeners.length + 1];
    NICDEventImpl.listenerTypes[0] = NICDEventListener.class;
    System.arraycopy(parentListeners, 0, NICDEventImpl.listenerTypes, 1, parentListeners.length);
  }
  
  
  
  // Event types 205 through 206 are CD events
  public static boolean isCDEvent(int eventType) {
      // Both bounds are inclusive, so only 205 and 206 qualify.
      return (eventType >= 205 && eventType <= 206);
  }
  
@Override
public void setData(int offset, byte[] data) {
	// Nothing to extract for this event
}
}
