package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class is responsible for providing the NILSSID with its children.
 */
public class NILSSIDFlcNode
    extends NodeBase {

    //
    //  Instance variables
    //

    /**  Resource used to build the node labels  */

    private ConsoleResource consoleResource;

    //
    //  Public methods
    //

    /**
     * Constructs a resource for a NILSSID.
     *
     * @param resource         a NILSSID instance
     * @param consoleResource  the resource used for the labels
     */
    public NILSSIDFlcNode(
        NILSSID  resource,
        ConsoleResource consoleResource) {
        
        // The LSS ID becomes this node's resource. getChildren casts it back to NILSSID to fetch
        // its volumes.
        super(resource);
        
        this.consoleResource = consoleResource;
    }

    /**
     * Retrieves the children for the NILSSID.
     *
     * @return a List of Nodes
     * @throws ConsoleException if there is an exception
     */
    public List getChildren() throws ConsoleException {

        //  Method name
        String method_name = "getChildren()";
        LogUtilities.logEntry( this, method_name, null );

        Hashtable params = getParams();

        //  Volume Type
        NIDeviceType deviceType = (NIDeviceType) params.get(
            "FLC_TYPE_SOURCE_KEY");

        // The sources array must not be null, because the filter loop reads its length.
        Comparable[] sources = (Comparable[]) params.get(
            "FLC_SELECTED_SOURCES_KEY");

        // This maps each source volume ID to a Vector of VolumeIDBean targets already chosen for
        // it.
        Hashtable sourceTargetsMap = (Hashtable) params.get(
            "FLC_TARGETS_SELECTED_KEY");

        NIVolumeID sourceVolume = (NIVolumeID)  params.get(
            "FLC_SELECTED_SOURCE_KEY");

        VolumeIDBean tempTarget = null;
        
        //  Place to store children

        Vector children;
        children = new Vector ();

        //        Volumes of this LSS

        Vector volumes = CreateFlashCopyUtils.getVolumes(getDomainManager(),
            (NILSSID) getResource(),
            deviceType,
            consoleResource);

        for (Iterator iterator = volumes.iterator();
            iterator.hasNext();) {

            VolumeIDBean volume = (VolumeIDBean) iterator.next();

            NIVolumeID volID = volume.getVolumeID();

            NIVolumeID source = null;
            Vector targets = null;

            //  Skip volumes that are sources or already targets of another source
            boolean vb = false;
            // A volume is skipped if it is a selected source, or if it is already a target of a
            // source other than sourceVolume. The loop stops at the first match.
            for (int i = 0; i < sources.length && !vb; i++) {

                source = (NIVolumeID) sources[i];
                if ( source.compareTo(volID) == 0 ) {

                    vb = true;
                }

                else if ( source.compareTo(sourceVolume) != 0 ) {

                    // A source with no map entry gives null, and the inner loop's null check skips
                    // it.
                    targets = (Vector) sourceTargetsMap.get(source);

                    for ( int j = 0;  targets != null && j < targets.size () && !vb; j++ ) {

                         tempTarget = (VolumeIDBean) targets.get(j);

                         if (  tempTarget.compareTo(volume) == 0 ) {

                             vb = true;
                         }
                    }
                }
            }

            if ( ! vb ) {

                //  Get Volume Nickname

                String targetNickName = volume.getNickname ();
                    //  Ok, generate an appropriate label
                    String volStringID =
                    VolumeUtilities.makeHexVolumeNumber(
                        volID.getLSS().getLSSNumber(),
                volID.getVolNumber());

                // The label takes two inserts: the hex volume number built from LSS and volume
                // numbers, and the nickname.
                String volumeIDlabel = consoleResource.getString(
                    "CSL_FLC_TREE_VOLUME_LABEL",
                        new String[] { volStringID, targetNickName  });

                NIVolumeIDFlcNode volumeIDNode = new NIVolumeIDFlcNode(volume, 
                    consoleResource);
                        volumeIDNode.setLabel(volumeIDlabel);
                    children.add(volumeIDNode);
           }
           }

        LogUtilities.logExit( this, method_name, null );
        return children;
    }

}
