/*
 * Base for resource group events. It adds NIResourceGroupEventListener to the listener types
 * inherited from NIEventImpl and decodes the fixed-layout resource group record that the created,
 * changed and deleted subclasses read from their packets. extractResourceGroup walks the record
 * field by field. It turns hex-string flag fields into BitSets with toBitSet, then into session ID
 * arrays with getSessionList, and builds an NIResourceGroupImpl from the results.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupEventListener;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.resource.NIResourceGroupImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.BitSet;

public class NIResourceGroupEventImpl extends NIEventImpl implements NIResourceGroupEvent,
        NIEventExtractionConstants{

    private static final long serialVersionUID = 1L;

    private static Class[] listenerTypes = null;
    
    /**
     * These are bit indexes into the ctrl flags2 BitSet. Bit 14 is handed to NIResourceGroupImpl
     * together with the GM sessions list, and bit 15 together with the GM masters list.
     */
    public static final int RS_CTRL_LIMIT_GM_SESSIONS_BIT = 14;
    public static final int RS_CTRL_LIMIT_GM_MASTERS_BIT = 15;
    
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];

        listenerTypes[0] = NIResourceGroupEventListener.class;

        System.arraycopy(parentListeners,// source array 
                 0,                    // source index 
                 listenerTypes,        // destination array
                 1,                    // destination index 
                 parentListeners.length        // number of elements to copy
                );
    }

    /**
     * Reads one record starting at base and consumes 672 bytes in total. Each step advances offset
     * by exactly its field width, so changing any width shifts every later field. With base 20,
     * for example, the label starts at byte 107 and configState at byte 688.
     */
    protected NIResourceGroup extractResourceGroup(NIByteArray byteArray, int base) {
        int offset = base;
        
        //get the storage image (ESSID) - 18 bytes
        String storageFacilityImageMTMS = byteArray.extractString(offset, 18);
        offset += 18;
        NIESSID essID = new NIESSID(storageFacilityImageMTMS);
        
        //4 bytes
        int resourceGroup = byteArray.extractInt(offset);
        offset += 4;

        //65 bytes
        String username = byteArray.extractString(offset, 65);
        offset += 65;
        
        //33 bytes
        String label = byteArray.extractString(offset, 33);
        offset += 33;

        //4 bytes, skipped
        offset += 4;
        
        //9 bytes, skipped
        offset += 9;
        
        //rc_ctrl_flags2 - 9 bytes
        String ctrlFlas2 = byteArray.extractString(offset, 9);
        offset += 9;
        // The ctrl flags2 field is 9 hex characters, so toBitSet yields 36 bit positions.
        BitSet ctrlFlags2Bits = toBitSet(ctrlFlas2);
        
        //33 bytes
        String copyServiceGrs = byteArray.extractString(offset, 33);
        offset += 33;
        
        //members of the GM Session group
        String gmSessionsAllowed = byteArray.extractString(offset, 65);
        offset += 65;
        BitSet gmSessionsAllowedBits = toBitSet(gmSessionsAllowed);
        
        //members of the GM Master group
        String gmMastersAllowed = byteArray.extractString(offset, 65);
        offset += 65;
        BitSet gmMastersAllowedBits = toBitSet(gmMastersAllowed);

        //skip unused 33-byte fields
        offset += 33;
        offset += 33;
        offset += 33;
        offset += 33;
        offset += 33;
        offset += 33;
        // pGrs is the seventh of eleven consecutive 33-byte fields; the other ten are skipped.
        String pGrs = byteArray.extractString(offset, 33);       
        offset += 33;
        offset += 33;
        offset += 33;
        offset += 33;
        offset += 33;

        //4 bytes
        int configState = byteArray.extractInt(offset);
        offset += 4;
        
        NIResourceGroupImpl resource = new NIResourceGroupImpl(new NIResourceGroupID(essID, resourceGroup), 
                label, username, copyServiceGrs, pGrs, 
                ctrlFlags2Bits.get(RS_CTRL_LIMIT_GM_SESSIONS_BIT), getSessionList(gmSessionsAllowedBits),
                ctrlFlags2Bits.get(RS_CTRL_LIMIT_GM_MASTERS_BIT), getSessionList(gmMastersAllowedBits));
        resource.setConfigState(configState);
                
        return resource;
    }
    
    /**
     * Turns the index of each set bit into an NISessionID with that number, in ascending order.
     * BitSet.length() is one past the highest set bit, so an all-clear set gives an empty array.
     * For example, bits 0 and 3 set give sessions 0 and 3.
     */
    private NISessionID[] getSessionList(BitSet bitSet){
        ArrayList sessions = new ArrayList();
        for(int i =0; i< bitSet.length(); i++){
            if(bitSet.get(i))
                sessions.add(new NISessionID(i));
        }
        return (NISessionID[])sessions.toArray(new NISessionID[sessions.size()]);
    }
    
    /**
     * Reads four bits per hex character, so a 65-character field gives 260 bit positions. Bit i
     * comes from byte i/8 at position i%8 as bitIsSet counts it, so bit 10 is read from byte 1,
     * position 2.
     */
    private BitSet toBitSet(String hexString){
        //each character has the four bits of the hex char
        int numbits = hexString.length() * 4;
        BitSet bitSet = new BitSet(numbits);
        
        byte[] array = NIByteArray.hexToByteArray(hexString);
        NIByteArray bits = new NIByteArray();
        bits.setByteArray(array);
        bits.setBigEndian(false); //need to extract bytes MSB to LSB
        for(int i =0; i< numbits; i++){
            int idx = i/8;
            int mod = i%8;
            bitSet.set(i, bits.bitIsSet(idx, mod)); 
        }
        
        return bitSet;
    }

}
