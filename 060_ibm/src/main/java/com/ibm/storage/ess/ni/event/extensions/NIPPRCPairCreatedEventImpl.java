package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

import java.util.Date;
import java.util.Vector;

/**
 * Holds one NIRelationship per created pair, in the order added; entries accumulate and are never
 * removed.
 */
public class NIPPRCPairCreatedEventImpl extends NIPPRCPairEventImpl
  implements NIPPRCPairCreatedEvent, NICopyServicesBulkEvent {

    /** So we do not get the Compiler warning. */
    private static final long serialVersionUID = 1L;

    private static Class[] listenerTypes = null;

    //   Vector containing NIRelationship objects
    private Vector resourceList = new Vector();

    /**
     * Starts with an empty list; getRelationships then returns a zero-length array.
     */
    public NIPPRCPairCreatedEventImpl() {
    }

    public NIPPRCPairCreatedEventImpl(Date eventDate,
                                      NIRelationship newRelationship) {
        //  The date of the event is passed on to the superclass
        //  rather than being set here in the subclass

        super(eventDate);
        // The given relationship becomes entry 0.
        resourceList.addElement(newRelationship);
    }

    @Override
    public Class[] getListenerTypes() {
        if (listenerTypes == null){
            buildListenerTypes();
        }
        return listenerTypes;
    }

    private void buildListenerTypes() {
        //  this returns the parent's list!!!!!
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length+1];
        // Created-pair listener first, then the parent's types.
        listenerTypes[0] = NIPPRCPairCreatedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                         parentListeners.length);
    }

    /**
     * set data
     *
     * @param data byte[]
     */
    public void setData(byte[] data) {

        // parsing starts at offset 0

        setData(0, data);
    }

    /**
     * set data
     *
     * @param offset int
     * @param data byte[]
     */
    public void setData(int offset, byte[] data) {

        NIRelationship resourceTemp = null;

        // extracts the PPRC relationship at the given offset

        resourceTemp = extractPPRCRelation(data, offset);

        // Every call appends, so parsing the same bytes twice yields two entries.
        resourceList.addElement(resourceTemp);

    }

    //   The order of the NIRelationships in the array will be the same
    //   as the order in which they were added - index
    //   position 0 is the first, 1 next,....
    public NIRelationship[] getRelationships() {
        // Sized to the list, so toArray fills and returns this array.
        NIRelationship[] resource =
            new NIRelationship[resourceList.size()];
        resource = (NIRelationship[]) resourceList.toArray(resource);
        return resource;
    }

    public String toString(){
        StringBuffer buffer  = new StringBuffer(super.toString() + " [ ");

        // More than 8 entries print only the count, e.g. 9 gives "9 relationships"; up to 8 are
        // listed as "index - entry" joined by ", ".
        if ( resourceList.size() > 8){
            buffer.append(resourceList.size()).append(" relationships");
        } else {
            for ( int i = 0; i < resourceList.size(); i++){
                buffer.append(i + " - " + resourceList.elementAt(i));
                if (i < resourceList.size()-1){
                    buffer.append(", ");
                }
            }
        }

        buffer.append(" ]");

        return buffer.toString();

    }
}
