package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEventListener;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.data.cs.NIPPRCPairChangedEventDataImpl;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;

import java.util.Date;
import java.util.Vector;

/**
 * Holds one NIPPRCPairChangedEventData per changed pair; constructors and each setData call
 * append, nothing removes.
 */
public class NIPPRCPairChangedEventImpl extends NIPPRCPairEventImpl
  implements NIPPRCPairChangedEvent, NICopyServicesBulkEvent{

    /** So we do not get the Compiler warning. */
    private static final long serialVersionUID = 1L;

    private static Class[] listenerTypes = null;

    //   Vector containing NIPPRCPairChangedEventData objects
    private Vector resourceList = new Vector();

    public NIPPRCPairChangedEventImpl() {
    }

    public NIPPRCPairChangedEventImpl(Date eventDate,
                                      NIRelationship newRelationship,
                                      NIPPRCAttribute oldAttribute) {
        //  The date of the event is passed on to the superclass
        //  rather than being set here in the subclass

        super(eventDate);
        NIPPRCPairChangedEventData changedEventData;
        changedEventData = new NIPPRCPairChangedEventDataImpl(newRelationship,
                                                              oldAttribute);
        resourceList.addElement(changedEventData);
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
        listenerTypes[0] = NIPPRCPairChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                         parentListeners.length);
    }

    @Override
    public void setData(byte[] data) {
        // Starting at -4: after the 32-byte relationship the offset is 28, so the old state is
        // byte 67 and the first-pass flag byte 71.
        setData(-4, data);
    }
    /**
     * set data
     *
     * @param offset int
     * @param data byte[]
     */
    public void setData(int offset, byte[] data) {

        NIRelationship relationship = extractPPRCRelation(data, offset);
        offset += 32;
        // Byte 39 past the relationship holds the state before the change; the new state stays in
        // the relationship's attributes.
        NIPPRCStateImpl oldStatus =
            new NIPPRCStateImpl(data[offset + 39],
                                ( (NIPPRCAttributeImpl) relationship.
                                 getAttributes()).isPrimaryVolAddressed());

        NIPPRCAttributeImpl newAttribute =
            (NIPPRCAttributeImpl) relationship.getAttributes();
        // The copy gets the old state so the relationship's own attributes keep the new one.
        NIPPRCAttributeImpl oldAttribute = (NIPPRCAttributeImpl)newAttribute.clone();
        oldAttribute.setPPRCState(oldStatus);

  // a first pass state event resets the old attribute's first pass state
  int firstPassStateEvent = data[offset+43] & 0x000000FF;
  // The byte is masked to 0-255; only the value 1 resets the first-pass state, any other leaves
  // the copied value.
  if ( firstPassStateEvent == 1) {
    oldAttribute.setFirstPassState(0);
  }

        NIPPRCPairChangedEventData resourceNew;
        resourceNew = new NIPPRCPairChangedEventDataImpl(relationship,
            oldAttribute);

        resourceList.addElement(resourceNew);
    }

    //   The order of the entries in the array will be the same
    //   as the order in which they were added - index
    //   position 0 is the first, 1 next,....

    /**
     * getPPRCPairChangedEventData
     *
     * get the array of changed pair data
     * @return NIPPRCPairChangedEventData[]
     */
    public NIPPRCPairChangedEventData[] getPPRCPairChangedEventData() {
        NIPPRCPairChangedEventData[] resource =
            new NIPPRCPairChangedEventData[resourceList.size()];
        resource =
            (NIPPRCPairChangedEventData[]) resourceList.toArray(resource);
        return resource;
    }

    /**
     * Returns the inherited trap list itself, not a copy.
     */
    public Vector getSnmpTraps(){
        return snmpTrapList;
    }

    public String toString(){
        StringBuffer buffer  = new StringBuffer(super.toString() + " [ ");

        // More than 8 entries print only the count, e.g. 9 gives "9 relationships"; up to 8 are
        // listed as "index - entry".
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
