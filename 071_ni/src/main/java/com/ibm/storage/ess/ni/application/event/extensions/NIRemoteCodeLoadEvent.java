package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/** 
 * <p>The remote code load event is a generic event that all the other
 * remote code load events extend.</p>
 * 
 */
public interface NIRemoteCodeLoadEvent extends NIEvent {

}
