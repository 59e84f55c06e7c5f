/*
 * Supplies the children and the label of an ESS node in the FlashCopy target tree. getChildren
 * reads the tree parameters and, depending on the PPRC_SELECT_BY_KEY value, builds LSS, volume
 * group or host attachment child nodes. For any other value it lists the ESS's volumes directly,
 * leaving out volumes that are sources or already targets of another source. Each child gets its
 * label here and receives the same consoleResource, so it can label its own children. getLabel
 * builds the ESS label once and caches it, querying the domain service only for types other than
 * 2105.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.Vector;

/**
 * This class is responsible for providing the NIESSID with its children
 * and its label.
 */
public class NIESSIDFlcNode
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
     * Constructs a resource for a NIESSID.
     *
     * @param resource         a NIESSID instance
     * @param consoleResource  the resource used for the labels
     */
    public NIESSIDFlcNode(
        NIESSID  resource,
        ConsoleResource consoleResource) { 
            
        // The resource is the NIESSID; later code recovers it from getResource with a cast.
        super(resource);
        this.consoleResource = consoleResource;
    }

    /** 
     * Retrieves the children for the NIESSID.
     *
     * @return a List of node objects
     * @throws ConsoleException if there is an exception
     */
    public List getChildren() throws ConsoleException {

        //  Method name
        String method_name = "getChildren()";
        // The log entry is paired with the logExit just before the return.
        LogUtilities.logEntry( this, method_name, null );

        // The parameters come from NodeBase. PPRC_SELECT_BY_KEY must be present, because calling
        // compareTo on a null selectBy would throw NullPointerException.
        Hashtable params = getParams();

        //  Place to store children
        List children = new ArrayList ();

        //  Select By
        Comparable selectBy = (Comparable) params.get(
            "PPRC_SELECT_BY_KEY");
        //  Volume Type
        NIDeviceType deviceType = (NIDeviceType) params.get(
            "FLC_TYPE_SOURCE_KEY");

        // The source currently being given targets; its own existing targets are not treated as
        // taken in the volume listing below.
        NIVolumeID sourceVolume = (NIVolumeID)  params.get(
            "FLC_SELECTED_SOURCE_KEY");
        
        //   LSS
        if (selectBy.compareTo ("CSL_FC_LSS") == 0) {

            // Only the keys of this sorted map are used, so the LSS children come out in the map's
            // key order.
            SortedMap map =
                CreateFlashCopyUtils.getLSSIDs(
                    getDomainManager(),
                    (NIESSID) getResource(),
                    deviceType);


            //  LSSIDs
            Set lsses = map.keySet();

            // Each LSS label shows the LSS number as two hex digits; for example, LSS 17 becomes
            // "11".
            for (Iterator iterator = lsses.iterator(); iterator.hasNext(); ) {
                NILSSID lssID = (NILSSID) iterator.next();

                //  Ok, generate an appropriate label
                String lssLabel = consoleResource.getString(
                    "CSL_FLC_TREE_LSS_LABEL", 
                    new String[] { PsUtilities.intToHexString (
                        lssID.getLSSNumber ( ), 2 ) } );

                // The child shares this node's consoleResource so its volume children can be
                // labeled the same way.
                NILSSIDFlcNode lssIDNode = new NILSSIDFlcNode(lssID,
                    consoleResource);
                LogUtilities.log( this, method_name, lssLabel );

                // The label is set here, so the child does not need to compute it later.
                lssIDNode.setLabel(lssLabel);
                children.add(lssIDNode);
            }

        }
        // Volume Group
        else if (selectBy.compareTo ("CSL_FC_VOL_GRP") == 0) {

            // Volume groups come back as NIVolumeGroup resources, in the order the utility returns
            // them.
            Vector volGroups =
                CreateFlashCopyUtils.getVolumesGroups(
                    getDomainManager(),
                    (NIESSID) getResource());

            for (Iterator iterator = volGroups.iterator(); iterator.hasNext(); ) {

                NIVolumeGroup volumeGroup = (NIVolumeGroup)iterator.next();

                // Going through Object lets the compiler accept the cast whatever getID's declared
                // type is; at run time the value must still be an NIVolumeGroupID.
                NIVolumeGroupID volumeGroupID = (NIVolumeGroupID)(Object)volumeGroup.getID();

                String volumeGroupNikname = volumeGroup.getUserName();

                int volumeGroupNumber = volumeGroupID.getVolumeGroupNumber();
                // For example, group 5 with nickname "prod" gives the insert "5 (prod)", and
                // without a nickname just "5".
                String volumeGroupInsert = String.valueOf(volumeGroupNumber);

                //  If Nickname Exists, use it on label
                if ( volumeGroupNikname != null ) {

                    volumeGroupInsert = volumeGroupInsert + " (" + volumeGroupNikname + ")";
                }

                //  Ok, generate an appropriate label
                String volumeGroupLabel = consoleResource.getString(
                    "CSL_FLC_TREE_VOLUME_GROUP_LABEL",
                    new String[] { volumeGroupInsert });

                NIVolumeGroupIDFlcNode volumeGroupIDNode = new NIVolumeGroupIDFlcNode(volumeGroupID,
                    consoleResource);

                LogUtilities.log( this, method_name, volumeGroupLabel );

                volumeGroupIDNode.setLabel(volumeGroupLabel);
                children.add(volumeGroupIDNode);
            }
        }
        else if (selectBy.compareTo ("CSL_FC_HOST") == 0) {

            Vector hostAttachments =
                CreateFlashCopyUtils.getHostAttachments(
                    getDomainManager(),
                    (NIESSID) getResource());

            for (Iterator iterator = hostAttachments.iterator(); iterator.hasNext(); ) {

                NIImageHostAttachment portGroup = (NIImageHostAttachment)iterator.next();
                // The attachment's identifier plays the role of the nickname in the label.
                String hostNikname = portGroup.getIdentifier();
                int portGroupNumber = portGroup.getPortGroupNumber();

                String hostInsert = String.valueOf(portGroupNumber);

                //  If Nickname Exists, use it on label
                if ( hostNikname != null ) {

                    hostInsert = hostInsert + " (" + hostNikname + ")";
                }

                // Printed to standard output as well as to the console log below.
                System.out.println("TargetVolumeBean hostAttachmentLabel = " +hostInsert);
                String hostLabel = consoleResource.getString(
                    "CSL_FLC_TREE_HOST_ATTACHMENT_LABEL",
                    new String[] { hostInsert });

                // The attachment is wrapped so the child's resource is Comparable, ordered by host
                // group identifier.
                NIHostAttachmentFlcNode hostNode = new NIHostAttachmentFlcNode(
                    new NIImageHostPortGroupWrapper(portGroup),
                    consoleResource);
                    
                System.out.println("NIESSIDFLCNODE getChildren VolumeGroup " +hostLabel);
                LogUtilities.log( this, method_name, hostLabel );

                hostNode.setLabel(hostLabel);
                children.add(hostNode);
            }
        }
        else {
            {

                // Any select-by value other than the three handled above ends up here. The sources
                // array is cast element by element to NIVolumeID, and must be non-null.
                Comparable[] sources = (Comparable[]) params.get(
                    "FLC_SELECTED_SOURCES_KEY");

                // Maps each source NIVolumeID to a Vector of VolumeIDBean targets already chosen
                // for it.
                Hashtable sourceTargetsMap = (Hashtable) params.get(
                    "FLC_TARGETS_SELECTED_KEY");

		VolumeIDBean tempTarget = null;

                //   otherwise - list the volumes of the ESS

                Vector volumes = CreateFlashCopyUtils.getVolumes(getDomainManager(),  
                    (NIESSID) getResource(),  
                    deviceType,
                    consoleResource);

                // Each volume is checked against every source until it is found to be taken.
                for (Iterator iterator = volumes.iterator(); iterator.hasNext(); ) {

                    VolumeIDBean volume = (VolumeIDBean) iterator.next();

                    NIVolumeID volID = volume.getVolumeID();

                    NIVolumeID source = null;
                    Vector targets = null;

                    //  Skip volumes that are sources or already targets of another source
                    boolean vb = false;
                    // The loop stops as soon as vb turns true. For example, with sources {A, B},
                    // current source A, and V among B's targets, V is marked taken and left out;
                    // targets of A itself stay listed.
                    for (int i = 0; i < sources.length && !vb; i++) {

                        source = (NIVolumeID) sources[i];
			// A volume that is itself a selected source is never offered as a target.
			if ( source.compareTo(volID) == 0 ) {

			    vb = true;
			}
			else if ( source.compareTo(sourceVolume) != 0 ) {

                            // This is null when the source has no targets yet; the inner loop's
                            // null check then runs it zero times.
                            targets = (Vector) sourceTargetsMap.get(source);

                            for ( int j = 0;  targets != null && j < targets.size () && !vb; j++ ) {

                                tempTarget = (VolumeIDBean) targets.get(j);

                                // Two VolumeIDBean objects are compared, not raw volume IDs.
                                if (  tempTarget.compareTo(volume) == 0 ) {

                                    vb = true;
                                }
                            }
                        }
		    } 
                    // Only volumes that are neither sources nor targets of another source become
                    // child nodes.
                    if ( ! vb ) {

                        //  Get Volume Nickname
                        String targetNickName = volume.getNickname ();

                        //  Ok, generate an appropriate label
                        String volStringID =
                            VolumeUtilities.makeHexVolumeNumber(
                                volID.getLSS().getLSSNumber(),
                                volID.getVolNumber());

                        // The label combines the hex LSS-and-volume number with the volume's
                        // nickname.
                        String volumeIDlabel = consoleResource.getString(
                            "CSL_FLC_TREE_VOLUME_LABEL",
                                new String[] { volStringID, targetNickName  });

                        // The node wraps the VolumeIDBean itself, which FlcTreeModel later reads
                        // back through getResource.
                        NIVolumeIDFlcNode volumeIDNode = new NIVolumeIDFlcNode(volume,
                            consoleResource);
                        
                        volumeIDNode.setLabel(volumeIDlabel);
                        children.add(volumeIDNode);
                    }
                }
            }
        }
        LogUtilities.logExit( this, method_name, null );

        // An empty list is returned when the utility yields no items or every volume was filtered
        // out.
        return children;
    }

    /**
     * Returns the label for this node object.
     *
     * @return a String
     * @throws ConsoleException if there is an exception
     */
    public String getLabel()
        throws ConsoleException {

        //  method name
        String method_name = "getLabel()";
        // The exit log at the end records the resolved label.
        LogUtilities.logEntry(this, method_name, null);

        //  No need to go to server if label is cached
        String label = super.getLabel();

        // A label that is already set, whether cached by an earlier call or set by a parent node,
        // skips all of the work below.
        if (label == null) {

            NIConfigQueryResult result = null;

            NIESSID essID = (NIESSID) getResource();

            //  For type 2105 build the label from manufacture plant and sequence
            if ( essID.getType ( ).equals( "2105" ) ) {

                // For type 2105 the label is built locally. For example, plant "13" and sequence
                // "12345" give "<13-12345>".
                StringBuffer sb = new StringBuffer();
                sb.append( "<" );
                sb.append( essID.getManufacturePlant( ) );
                sb.append( "-" );
                sb.append( essID.getSequence( ) );
                sb.append( ">" );

                label = sb.toString( );
            }
            else {

                //  Get domain service for this ESS
                NIDomainService domainService = CreateFlashCopyUtils.returnNIDomainService(
                        getDomainManager(), essID );

                //  Define id in array for calling getESS
                NIESSID[] essIDs = new NIESSID[]{
                        essID
                    };

                // A server failure is turned into a ConsoleException and passed to
                // LogUtilities.throwError.
                try {

                    result = domainService.getESSs( essIDs );
                }
                //  If we get an NIServerException, throw it
                catch ( NIServerException ex ) {

                    //  Create a Console Exception
                    ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );

                    //  throw the error
                    LogUtilities.throwError( this, method_name, ce );
                }

                // This is filled only when the query reports success.
                List returnedESS = null;

                //  If we have a result
                if ( null != result && result.isSuccessful( ) ) {
                    //  Get the array of ess from the result
                    returnedESS = result.getResourceList( );
                }
                else {
                    //  Create a Console Exception
                    NIUnsupportedException ex = new NIUnsupportedException(); 
                    // A null or unsuccessful result is reported as an unsupported-operation error.
                    ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
                    //  throw the error
                    LogUtilities.throwError( this, method_name, ce );
                }
                // Only the first ESS in the result is used, since the query asked for a single ID.
                NIESS niESS = ( NIESS )returnedESS.toArray( )[ 0 ];
                label = niESS.getUserName( );
                // An empty user name falls back to the ESS serial number.
                if ( label.length( ) == 0 ) {

                    //  If no userName for ESS, use the Serial Number
                    label = EssUnitsUtils.getSerialNumber( essID );
                }
            }
            LogUtilities.log(this, method_name, label);
            // The label is cached through NodeBase, so later calls return it without another
            // server query.
            setLabel(label);
        }
        LogUtilities.logExit(this, method_name, label);
        return label;
    }
}
