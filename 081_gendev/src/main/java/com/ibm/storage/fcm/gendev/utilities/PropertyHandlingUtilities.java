package com.ibm.storage.fcm.gendev.utilities;

import com.ibm.storage.fcm.gendev.api.MonitoringInfo;
import com.ibm.storage.fcm.gendev.api.ReplicaItem;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.parser.ParameterParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds "#ADD"/"#UPDATE" response lines by diffing the old and new state of snapshot items. It
 * also applies incoming key=value parameters to items.
 */
public final class PropertyHandlingUtilities {
	
    // Logger
    private static Logger logger = Logger.getLogger(PropertyHandlingUtilities.class.getName());
	
    /**
     * SNAPSHOT_ITEM diffs the item's own info map and its group properties. SNAPSHOT diffs the
     * info map of the item's snapshot and its container properties.
     */
    public static enum ObjectType {
    	SNAPSHOT,
    	SNAPSHOT_ITEM
    };
	
    /**
     * Returns lines that each begin with "\n", e.g. "\n#ADD targetSerial=A1\n#UPDATE
     * volSize=2048", or "" when nothing changed. oldSnapshotItem may be null, which makes every
     * set value an #ADD. oneItem.getSnapshot() must not be null.
     */
    public static String handleStandardPropertiesForContainer(
            SnapshotItem oldSnapshotItem, SnapshotItem oneItem) {
        
        String response = "";
        
        // A null new value writes nothing, so no line ever reports a value that was removed.
        if ((oneItem.getReplica() != null) && (oneItem.getReplica().getID() != null)) {
            // handle changed replica item id..
            String addOrUpdateToken = FcmMessages._ADD;
            // check if there is a valid replica item ID set in the old state
            if ( (oldSnapshotItem != null) && 
                    (oldSnapshotItem.getReplica() != null) &&
                    (oldSnapshotItem.getReplica().getID() != null)) {
                // yes, there was a replica item id set in the old state, check if 
                //   it is the same in the new state
                if (oldSnapshotItem.getReplica().getID().equals(oneItem.getReplica().getID())) {
                    // the replica item ID did not change between the new and the old state, 
                    //   so there is no need to write an update for this key-value pair
                    addOrUpdateToken = null;
                    logger.fine("Replica Item ID unchanged, no update required: " + oneItem.getReplica().getID());
                }
                else 
                {
                    // the replica item ID changed between the new and the old state, 
                    //   so the key-value pair has to be updated
                    addOrUpdateToken = FcmMessages._UPDATE;
                }
            }

            if (addOrUpdateToken != null) {
                logger.fine("Adding or updating replica item ID (targetSerial): " + oneItem.getReplica().getID());
                response += "\n" + addOrUpdateToken;
                response += " " + FcmMessages.TARGET_SERIAL;
                response += "=" + oneItem.getReplica().getID();
            }
        }

        if ((oneItem.getReplica() != null) && (oneItem.getReplica().getFriendlyName() != null)) {
            // handle changed replica item friendly name..
            String addOrUpdateToken = FcmMessages._ADD;
            // check if there is a valid replica item Name set in the old state
            if ( (oldSnapshotItem != null) && 
                    (oldSnapshotItem.getReplica() != null) &&
                    (oldSnapshotItem.getReplica().getFriendlyName() != null)) {
                // yes, there was a replica item friendly name set in the old state, check if 
                //   it is the same in the new state
                if (oldSnapshotItem.getReplica().getFriendlyName().equals(oneItem.getReplica().getFriendlyName())) {
                    // the replica item Name did not change between the new and the old state, 
                    //   so there is no need to write an update for this key-value pair
                    addOrUpdateToken = null;
                    logger.fine("Replica Item Name unchanged, no update required: " + oneItem.getReplica().getFriendlyName());
                }
                else 
                {
                    // the replica item Name changed between the new and the old state, 
                    //   so the key-value pair has to be updated
                    addOrUpdateToken = FcmMessages._UPDATE;
                }
            }

            if (addOrUpdateToken != null) {
                logger.fine("Adding or updating replica item Name (targetName): " + oneItem.getReplica().getFriendlyName());
                response += "\n" + addOrUpdateToken;
                response += " " + FcmMessages.TARGET_NAME;
                response += "=" + oneItem.getReplica().getFriendlyName();
            }
        }

        // A size of 0 counts as unset: it is never sent, and an old size of 0 turns a nonzero new
        // size into an #ADD.
        if (oneItem.getSize() != 0) {
            // handle changed volume size
            String addOrUpdateToken = FcmMessages._ADD;
            // check if there is a size set in the old state
            if ( (oldSnapshotItem != null) && 
                    (oldSnapshotItem.getSize() != 0) ) {
                // yes, there was a size set in the old state, check if 
                //   it is the same in the new state
                if (oldSnapshotItem.getSize() == oneItem.getSize()) {
                    // the volume size did not change between the new and the old state, 
                    //   so there is no need to write an update for this key-value pair
                    addOrUpdateToken = null;
                    logger.fine("Volume size unchanged, no update required: " + oneItem.getSize());
                }
                else 
                {
                    // the size changed between the new and the old state, 
                    //   so the key-value pair has to be updated
                    addOrUpdateToken = FcmMessages._UPDATE;
                }
            }
            if (addOrUpdateToken != null) {
                logger.fine("Adding or updating volume size (volSize): " + oneItem.getSize());
                response += "\n" + addOrUpdateToken;
                response += " " + FcmMessages.VOL_SIZE;
                response += "=" + oneItem.getSize();
            }
        }
        
        if (oneItem.getSnapshot().getMonitoringInfo() != null) {
            // handle corresponding monitoring info items
            Properties oldMonitoringProperties = null;
            if ((oldSnapshotItem != null) && (oldSnapshotItem.getSnapshot() != null) && (oldSnapshotItem.getSnapshot().getMonitoringInfo() != null)) {
                oldMonitoringProperties = oldSnapshotItem.getSnapshot().getMonitoringInfo().toProperties();
                logger.finest("oldMonitoringProperties: " + oldMonitoringProperties.toString());
            }
            
            // for all new properties, determine add or update
            Properties props = oneItem.getSnapshot().getMonitoringInfo().toProperties();
            logger.finest("New Properties: " + props.toString());
            // Iteration order follows the Properties key set and is unspecified. Once old
            // properties exist, a key absent from them gives null and is sent as #UPDATE, not
            // #ADD.
            for (String key : props.stringPropertyNames()) {
                if (oldMonitoringProperties == null) {
                    //  no previous properties available, use add token
                    response += "\n" + FcmMessages._ADD;
                }
                // check if key-values are the same
                else if (props.getProperty(key).equals(oldMonitoringProperties.getProperty(key))) {
                    // yes, they were both the same, so for this value there is no need to send an update
                    continue;
                } else {
                    // nope there are differences, so an update has to be sent
                    response += "\n" + FcmMessages._UPDATE;
                }
                // The #ADD or #UPDATE token was appended just above; unchanged keys left the loop
                // via continue before reaching here.
                response += " " + key + "=" + props.getProperty(key);
                logger.fine("key=" + key + ", value=" + props.getProperty(key));
            }
        }

        return response;
    }
	
    /**
     * Same add/update/skip scheme as for containers, applied to masterSerial, remoteSerial and
     * friendlyName of the item itself. oldSnapshotItem may be null.
     */
    public static String handleStandardPropertiesForGroup(
            SnapshotItem oldSnapshotItem, SnapshotItem oneItem) {
        
        String response = "";
        
        if (oneItem.getMasterSnapshotItemID() != null) {
            // handle changed master snapshot item id..
            String addOrUpdateToken = FcmMessages._ADD;
            // check if there is a valid MasterSnapshotItemID set in the old state
            if ( (oldSnapshotItem != null) && 
                    (oldSnapshotItem.getMasterSnapshotItemID() != null) ) {
                // yes, there was a MasterSnapshotItemID set in the old state, check if 
                //   it is the same in the new state
                if (oldSnapshotItem.getMasterSnapshotItemID().equals(oneItem.getMasterSnapshotItemID())) {
                    // the master snapshot item ID did not change between the new and the old state, 
                    //   so there is no need to write an update for this key-value pair
                    addOrUpdateToken = null;
                    logger.fine("MasterSnapshotItemID unchanged, no update required: " + oneItem.getMasterSnapshotItemID());
                }
                else {
                    // the master snapshot item ID changed between the new and the old state, 
                    //   so the key-value pair has to be updated
                    addOrUpdateToken = FcmMessages._UPDATE;
                }
            }
            if (addOrUpdateToken != null) {
                logger.fine("Adding or updating master snapshot item ID (masterSerial): " + oneItem.getMasterSnapshotItemID());
                response += "\n" + addOrUpdateToken;
                response += " " + FcmMessages.MASTER_SNAPSHOT_ITEM_ID;
                response += "=" + oneItem.getMasterSnapshotItemID();
            }
        }
        
        if (oneItem.getRemoteSnapshotItemID() != null) {
            // handle changed remote snapshot item id..
            String addOrUpdateToken = FcmMessages._ADD;
            // check if there is a valid RemoteSnapshotItemID set in the old state
            if ( (oldSnapshotItem != null) && 
                    (oldSnapshotItem.getRemoteSnapshotItemID() != null) ) {
                // yes, there was a RemoteSnapshotItemID set in the old state, check if 
                //   it is the same in the new state
                if (oldSnapshotItem.getRemoteSnapshotItemID().equals(oneItem.getRemoteSnapshotItemID())) {
                    // the remote snapshot item ID did not change between the new and the old state, 
                    //   so there is no need to write an update for this key-value pair
                    addOrUpdateToken = null;
                    logger.fine("RemoteSnapshotItemID unchanged, no update required: " + oneItem.getRemoteSnapshotItemID());
                }
                else {
                    // the remote snapshot item ID changed between the new and the old state, 
                    //   so the key-value pair has to be updated
                    addOrUpdateToken = FcmMessages._UPDATE;
                }
            }
            if (addOrUpdateToken != null) {
                logger.fine("Adding or updating remote snapshot item ID (remoteSerial): " + oneItem.getRemoteSnapshotItemID());
                response += "\n" + addOrUpdateToken;
                response += " " + FcmMessages.REMOTE_SNAPSHOT_ITEM_ID;
                response += "=" + oneItem.getRemoteSnapshotItemID();
            }
        }
        
        if (oneItem.getFriendlyName() != null) {
            // handle changed FriendlyName
            String addOrUpdateToken = FcmMessages._ADD;
            // check if there is a valid FriendlyName set in the old state
            if ( (oldSnapshotItem != null) && 
                    (oldSnapshotItem.getFriendlyName() != null) ) {
                // yes, there was a FriendlyName set in the old state, check if 
                //   it is the same in the new state
                if (oldSnapshotItem.getFriendlyName().equals(oneItem.getFriendlyName())) {
                    // the FriendlyName did not change between the new and the old state, 
                    //   so there is no need to write an update for this key-value pair
                    addOrUpdateToken = null;
                    logger.fine("Friendly name unchanged, no update required: " + oneItem.getFriendlyName());
                }
                else {
                    // the FriendlyName changed between the new and the old state, 
                    //   so the key-value pair has to be updated
                    addOrUpdateToken = FcmMessages._UPDATE;
                }
            }
            if (addOrUpdateToken != null) {
                logger.fine("Adding or updating friendly name (friendlyName): " + oneItem.getFriendlyName());
                response += "\n" + addOrUpdateToken;
                response += " " + FcmMessages.FRIENDLY_NAME;
                response += "=" + oneItem.getFriendlyName();
            }
        }
         
        return response;
    }
	
    /**
     * The old item is found with indexOf, i.e. through SnapshotItem.equals, and the first match
     * wins. Standard properties come first, then the info map diff. Keys present only in the old
     * map produce no line. A null old list makes everything an #ADD.
     */
    public static String handleProperties(List<SnapshotItem> oldSnapshotItems, SnapshotItem oneItem, ObjectType type)
    {
        final String sMethod = "handleProperties";
        logger.entering(PropertyHandlingUtilities.class.getName(), "handleProperties, with type: " + type);
        
        String sResponse = "";
        // declare a pointer to the snapshot item that was previously contained in 
        // the same position inside the list of snapshot items
        SnapshotItem oldSnapshotItem = null;
        // declare a map that will hold all key/value pairs that 
        // were included in the info map of the old Snapshot Item's Snapshot
        HashMap<String, String> oldInfoMap = new HashMap<String, String>();
        // if there are old Snapshot Items available
        if (oldSnapshotItems != null) {
            // get the position of the current Snapshot Item in the list of Snapshot Items
            int idx = oldSnapshotItems.indexOf(oneItem);
            // if there was an Snapshot Item in the old list that is equal (!= -1) to the 
            //   current Snapshot Item
            if (idx != -1) {
                // set the pointer to the respective item in the list
                oldSnapshotItem = oldSnapshotItems.get(idx);
                // Check if the caller wants to handle the info of the Snapshot Item
                if (type == ObjectType.SNAPSHOT_ITEM) {
                    // get the info map from the old Snapshot Item
                    oldInfoMap = oldSnapshotItem.getInfoMap();
                }
                else {
                    // get the info map from the Snapshot in the old Snapshot Item
                    if (oldSnapshotItem.getSnapshot() != null) {
                        // save the values into a map for iteration
                        oldInfoMap = oldSnapshotItem.getSnapshot().getInfoMap();
                    }
                }
            }
        }
        
        if (oldSnapshotItem != null) {
            logger.fine("Old state of snapshot item is available.");
        }
        
        // SNAPSHOT writes container properties (target, size, monitoring); any other type writes
        // group properties.
        if (type == ObjectType.SNAPSHOT) {
            sResponse += handleStandardPropertiesForContainer(oldSnapshotItem, oneItem);
        }
        else {
            sResponse += handleStandardPropertiesForGroup(oldSnapshotItem, oneItem);
        }
        
        // Stays empty when the snapshot is null, so no info lines are written then.
        HashMap<String, String> changedInfoMap = new HashMap<String, String>();
        // Check if the caller wants to handle the info of the Snapshot Item
        if (type == ObjectType.SNAPSHOT_ITEM) {
            // use the info map of the Snapshot Item
            changedInfoMap = oneItem.getInfoMap();
        }
        else {
            // use the info map from the contained Snapshot
            if (oneItem.getSnapshot() != null) {
                changedInfoMap = oneItem.getSnapshot().getInfoMap();
            }
        }
        // iterate through the new info map entries
        for (Map.Entry<String, String> infoMapEntry : changedInfoMap.entrySet()) {
            // construct the key-value pair as a string in form of <key>=<value>
            String keyValuePair = infoMapEntry.getKey() + "=" + infoMapEntry.getValue();
            // check whether this key is also included in the old state
            if (oldInfoMap.containsKey(infoMapEntry.getKey())) {
                // there was this key inside the old map, check if the value is still the same as before
                if (!oldInfoMap.get(infoMapEntry.getKey()).equals(infoMapEntry.getValue())) {
                    // the value of this key has changed, so we have to send an #UPDATE instead of an #ADD for its response line
                    sResponse += "\n" + FcmMessages._UPDATE;
                    sResponse += " " + keyValuePair;
                    logger.fine("Key/Value '" + keyValuePair + "' received, sending #UPDATE instead of #ADD:");
                }
                else {
                    // no, nothing has changed, so exclude this key-value pair from the response to reduce #updates
                    logger.fine("Key/Value '" + keyValuePair + "' received, but no update required.");
                }
            }
            else {
                // there was no key in the old list, so we send an #ADD response
                sResponse += "\n" + FcmMessages._ADD;
                sResponse += " " + keyValuePair;
                logger.fine("Key/Value '" + keyValuePair + "' is new, it will be added");
            }
        }
        logger.exiting(PropertyHandlingUtilities.class.getName(), "handleProperties");
        return sResponse;
    }
	
    /**
     * Returns a new list holding each item's clone(), so adding or removing entries in it leaves
     * the input list unchanged. How deep each copy goes depends on SnapshotItem.clone. A
     * CloneNotSupportedException is rethrown as FcmException "Internal error".
     */
    public static LinkedList<SnapshotItem> cloneSnapshotItems(LinkedList<SnapshotItem> snapItems) throws FcmException {

        LinkedList<SnapshotItem> cloneList = new LinkedList<SnapshotItem>();
        try {

            for (SnapshotItem snapItem : snapItems) {
                cloneList.add(snapItem.clone());
            }

        }
        catch (CloneNotSupportedException e) {
            throw new FcmException("Internal error", e);
        }

        return cloneList;
    }	
	
    /**
     * Appends the response lines for all updated snapshot items and their snapshots
     **/		
    public static void createResponse(List<SnapshotItem> originalSnapshotItems, List<SnapshotItem> updatedSnapshotItems, StringBuilder sResponse) {
        
        final String sMethod = "createResponse";
        
        logger.entering(PropertyHandlingUtilities.class.getName(), "createResponse");
        
        // iterate through all Snapshot Items
        for (SnapshotItem snapshotItem : updatedSnapshotItems) {
            
            // Output per item, e.g. "#GROUP item1\n#ADD friendlyName=x\n#CONTAINER snap1\n#UPDATE
            // usabilityState=5\n#ADD k=v". A newline goes between items but never before the first
            // content of an empty builder.
            logger.log(Level.FINE, "Processing Snapshot Item with ID: " + snapshotItem.getSnapshotItemID());
            
            // use a "\n" before each Snapshot Item entry, if there is already content in the response
            sResponse.append((sResponse.length() > 0) ? "\n" : "");
            
            // include #GROUP item and Snapshot Item ID
            sResponse.append(FcmMessages._GROUP);
            
            sResponse.append(" " + snapshotItem.getSnapshotItemID());
            
            // construct the new response for the SnapshotItem-properties
            sResponse.append(handleProperties(originalSnapshotItems, snapshotItem, ObjectType.SNAPSHOT_ITEM));
            
            // getSnapshot() is not null-checked here. Without a snapshot name, the #CONTAINER
            // line, the usability state and all snapshot properties are left out.
            if (snapshotItem.getSnapshot().getName() != null) {
                logger.log(Level.FINE, "Processing Snapshot with name: " + snapshotItem.getSnapshot().getName());
                
                sResponse.append("\n" + FcmMessages._CONTAINER);
                
                sResponse.append(" " +  snapshotItem.getSnapshot().getName());

                // send the snapshot's usability state (if available)
                if (snapshotItem.getSnapshot().getUsabilityStates() != null) {
                    // calculate bitmask out of usabilityStates array
                    int bitmask = 0;
                    // OR of the state ids, e.g. ids 1 and 4 give 5. This round-trips through
                    // setUsabilityStateFromBitmask only if each id is a distinct bit.
                    for (Snapshot.UsabilityState usabilityState : snapshotItem.getSnapshot().getUsabilityStates()) {
                        // set each bit corresponding to the sent values
                        bitmask |= usabilityState.id;
                    }
                    
                    // Unlike the other keys, usability state is always sent as #UPDATE, even when
                    // unchanged. An empty array sends 0.
                    sResponse.append("\n" + FcmMessages._UPDATE);
                    sResponse.append(" " + FcmMessages.USABILITY_STATE_PARAM + "=" + String.valueOf(bitmask));
                    logger.fine("Usability state= " + String.valueOf(bitmask));
                }
                else {
                    logger.fine("Usability state is not set.");
                }

                // construct the new response for the snapshot-properties
                sResponse.append(handleProperties(originalSnapshotItems, snapshotItem, ObjectType.SNAPSHOT));
            }
            
        }
        logger.exiting(PropertyHandlingUtilities.class.getName(), "createResponse");
    }
    
    /**
     * Unknown keys go to the item's info map, from where handleProperties with SNAPSHOT_ITEM
     * writes them back out. Key matching is case-sensitive.
     */
    public static void handleSnapshotItemAttributeForGroup(ParameterParser pp, SnapshotItem snapshotItem) {
        if (pp.getKey().equals(FcmMessages.FRIENDLY_NAME)) {
            snapshotItem.setFriendlyName(pp.getValue());
        }
        else if (pp.getKey().equals(FcmMessages.MASTER_SNAPSHOT_ITEM_ID)) {
            snapshotItem.setMasterSnapshotItemID(pp.getValue());
        } 
        else if (pp.getKey().equals(FcmMessages.REMOTE_SNAPSHOT_ITEM_ID)) {
            // set the remoteSerial in the SnapshotItem class
            snapshotItem.setRemoteSnapshotItemID(pp.getValue());
        }
        else {
            snapshotItem.addInfo(pp.getKey(), pp.getValue());
        }
    }
    
    /**
     * Returns true when the key was consumed and false when the caller must handle it. Non-numeric
     * volSize or usabilityState throws NumberFormatException, not ParseException. Monitoring
     * values are dropped, but still reported as consumed, when the item has no snapshot.
     */
    public static boolean handleStandardAttributesForContainer(ParameterParser pp, SnapshotItem snapshotItem) throws ParseException {

        // create a dummy monitoring info object to determine if a key corresponds to one of its values
        MonitoringInfo dummyMonitoringInfo = new MonitoringInfo( MonitoringInfo.OperationType.FULL_COPY);
        
        if (pp.getKey().equals(FcmMessages.TARGET_SERIAL)) {
            // handle targetSerial inside a Replica Item object
            if (snapshotItem.getReplica() == null) {
                // create a new Replica Item object
                snapshotItem.setReplica(new ReplicaItem(pp.getValue()));
            }
            else {
                // reuse existing Replica Item and replace its value
                snapshotItem.getReplica().setID(pp.getValue());
            }
            // the value has been set successfully
            return true;
        }
        else if (pp.getKey().equals(FcmMessages.TARGET_NAME)) {
            // handle targetName inside a Replica Item object
            if (snapshotItem.getReplica() == null) {
                // targetName may arrive before targetSerial. The later targetSerial then sets the
                // ID on this same object through setID.
                ReplicaItem replica = new ReplicaItem();
                // create a new Replica Item object
                replica.setFriendlyName(pp.getValue());
                snapshotItem.setReplica(replica);
            }
            else {
                // reuse existing Replica Item and replace its value
                snapshotItem.getReplica().setFriendlyName(pp.getValue());
            }
            // the value has been set successfully
            return true;
        }
        else if (pp.getKey().equals(FcmMessages.VOL_SIZE)) {
            // A value of 0 leaves the size counted as unset when responses are built.
            snapshotItem.setSize(Long.parseLong(pp.getValue()));
            // the value has been set successfully
            return true;
        }
        else if (pp.getKey().equals(FcmMessages.USABILITY_STATE_PARAM)) {
            // Replaces the whole state array. A null snapshot ignores the value.
            setUsabilityStateFromBitmask(Integer.parseInt(pp.getValue()), snapshotItem.getSnapshot());
            // the value has been set successfully
            return true;
        }
        else if (dummyMonitoringInfo.setProperty(pp.getKey(), pp.getValue())) {
            // save the monitoring information in the Snapshot of a Snapshot Item
            Snapshot snapshot = snapshotItem.getSnapshot();
            // if there is a reference to the Snapshot
            if (snapshot != null) {
                // make sure that MonitoringInfo exists
                if (snapshot.getMonitoringInfo() == null) {
                    // Created lazily with FULL_COPY as its operation type, the same type used by
                    // the dummy object above.
                    snapshot.setMonitoringInfo(new MonitoringInfo(MonitoringInfo.OperationType.FULL_COPY));
                } 
                // and set the value        
                snapshot.getMonitoringInfo().setProperty(pp.getKey(), pp.getValue());
            }
            // the value has been set successfully
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Bits matching no state are ignored, and the states are collected in enum declaration order.
     * A bitmask of 0 yields an empty array, not null, which createResponse then sends as
     * usabilityState=0. A null snapshot does nothing.
     */
    public static void setUsabilityStateFromBitmask(int stateAsBitmask, Snapshot snapshot) {
        if (snapshot != null) {
            logger.log(Level.FINE, "Converting usability state = " + stateAsBitmask);
            ArrayList<Snapshot.UsabilityState> statesCollected = new ArrayList<Snapshot.UsabilityState>();
            for (Snapshot.UsabilityState state : Snapshot.UsabilityState.values()) {
                if ((stateAsBitmask & state.id) != 0) {
                    statesCollected.add(state);
                }
            }
            logger.log(Level.FINE, "Converted usability states: " + statesCollected.toString());
            snapshot.setUsabilityStates(
                statesCollected.toArray(new Snapshot.UsabilityState[statesCollected.size()])
            );                            
        }
    }
    
}
