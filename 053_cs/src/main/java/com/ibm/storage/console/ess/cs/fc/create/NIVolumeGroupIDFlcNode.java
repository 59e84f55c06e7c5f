/*
 * Lists the child nodes of one volume group for the FLC creation tree. It reads the user's current
 * choices from the shared parameter table returned by getParams and asks
 * CreateFlashCopyUtils.getVolumes for the group's volumes. It drops any volume that is already a
 * selected source or already a target of some other source. Each remaining VolumeIDBean is wrapped
 * in an NIVolumeIDFlcNode, labelled with its hex volume number and nickname.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NIVolumeGroupIDFlcNode extends NodeBase {
  
  private ConsoleResource consoleResource;
  
  public NIVolumeGroupIDFlcNode( NIVolumeGroupID resource, ConsoleResource consoleResource ) {
    super( resource );
    this.consoleResource = consoleResource;
  }

  public List getChildren() throws ConsoleException {
    String method_name = "getChildren()";
    LogUtilities.logEntry(this, method_name, null);
    
    Hashtable params = getParams();
    
    NIDeviceType deviceType = (NIDeviceType)params.get( "FLC_TYPE_SOURCE_KEY" );
    
    // Must be non-null and hold only NIVolumeID entries, since every element is cast below; an
    // empty array filters nothing out.
    Comparable[] sources = (Comparable [])params.get( "FLC_SELECTED_SOURCES_KEY" );
                                                            
    // Maps each selected source volume to a Vector of VolumeIDBean targets; a source with no entry
    // yields null and is passed over.
    Hashtable sourceTargetsMap =  (Hashtable)params.get( "FLC_TARGETS_SELECTED_KEY" );
                                                          
    NIVolumeID sourceVolume = (NIVolumeID)params.get( "FLC_SELECTED_SOURCE_KEY" );
    NIESSID selectedEssId = (NIESSID)params.get( "FLC_SELECTED_ESS_KEY" );
    Vector children =  new Vector();  
    NIVolumeID source = null;
    Vector targets = null;
    VolumeIDBean tempTarget = null;
    Vector volumes = CreateFlashCopyUtils.getVolumes

    (
      getDomainManager(),
      selectedEssId,
      (NIVolumeGroupID)getResource(),
      deviceType,
      consoleResource
    );
    
    for( 
        Iterator iterator = volumes.iterator();
        iterator.hasNext();
    ) {
      
      VolumeIDBean volume = (VolumeIDBean) iterator.next();
      
      NIVolumeID volID = volume.getVolumeID();

      // Skip volumes already selected as a source or as a target of another source
      boolean vb = false;
      
      // vb becomes true when the volume must be hidden, and both loops stop as soon as it is set,
      // so one match is enough.
      for( int i = 0; i < sources.length && !vb ; i++ ) {
        source = (NIVolumeID)sources[i];
        
        if( source.compareTo( volID ) == 0 ) {
          vb = true;        
        } else {
          // Targets of the source currently being edited are not checked, so they stay in the
          // list. With sources A and B while editing A, a volume paired with B is hidden but one
          // paired with A is shown.
          if( source.compareTo( sourceVolume ) != 0 ) {	
        targets =  (Vector)sourceTargetsMap.get( 
                                          source );
          
          for( int j = 0; targets != null && j < targets.size() && !vb; j++ ) {
            tempTarget = (VolumeIDBean)targets.get(j);
            
            // Equality here is by volume ID only, through VolumeIDBean.compareTo.
            if( tempTarget.compareTo ( volume ) == 0 ) {
              vb = true;
            }
          }
        }
      }
      }
      
      if( !vb ) {
        String targetNickName = volume.getNickname();
        
        // Builds the displayed number from the LSS number and the volume number within it.
        String volStringID =
          VolumeUtilities.makeHexVolumeNumber
          (
              volID.getLSS().getLSSNumber(),
              volID.getVolNumber()
          );
        
        // Fills the label template with the hex number first and the nickname second.
        String volumeIDlabel = consoleResource.getString( 
          "CSL_FLC_TREE_VOLUME_LABEL", 
          new String[] {
            volStringID,
            targetNickName
          } 
        );
        
        NIVolumeIDFlcNode volumeIDNode = new NIVolumeIDFlcNode( volume, consoleResource );
        volumeIDNode.setLabel( volumeIDlabel );
        children.add( volumeIDNode );  
      }
    }
    
    LogUtilities.logExit( this, method_name, null );
    
    return children;
  }
}
