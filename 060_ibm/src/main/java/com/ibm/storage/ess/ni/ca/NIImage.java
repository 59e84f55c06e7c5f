package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;
import java.util.Vector;

/**
 * All information about a single Image. This contains the ESSID by which this
 * Image is known. This also contains a vector of HostPortGroups that have
 * access to this image.<p>
 */
public class NIImage implements Serializable, NICADeepCloneable
{
   /**
    * Value stays 1L so serialized images still deserialize after compatible changes.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Same values as NO_ACTION and MODIFY in NIEnterpriseHostPortGroup.
    */
   public static final int NO_ACTION = 1;
   public static final int MODIFY = 3;

   private Vector vecHostPortGroups;
   private Vector vecImagePorts;
   private Vector vecSupportedHostTypes;
   private NIESSID image;
   private NIPlex plex;
   private String strImageName;
   private boolean zAttached;
   private int iAction;
   private int iAttachVolGroups;
   private int iAttachVolumes;
   private long lAttachTotalGB;

   /**
    * This constructor creates an Image that is initially not attached
    * to the client.
    */
   protected NIImage(NIPlex p, NIESSID image, int intAction) {
      // p must not be null: getServices, equals and toString all go through it.
      this.plex = p;
      this.image = image;
      this.iAction = intAction;
      new String("");
      this.zAttached = false;
      this.iAttachVolGroups = 0;
      this.iAttachVolumes = 0;
      this.lAttachTotalGB = 0;

      vecSupportedHostTypes = new Vector();
      vecHostPortGroups = new Vector();
      vecImagePorts = new Vector();
   }

    /**
     * Returns true if Image is attached to client or false if not.
     */
    public boolean isAttached() {
        return zAttached;
    }

    /**
     * Returns the ESSID associated with this Image.
     *
     * @return The ESSID of the objects Image.
     */
    public NIESSID getESSID() {
       return image;
    }

    /**
     * Returns the nick name associated with this Image.
     *
     * @return The nick name of the objects Image.
     */
    public String getNickName() {
       // A null nick name reads as an empty string, so equals can compare names without a null
       // check.
       String s = new String("");
       if ( strImageName != null) {
          s = strImageName;
       }
       return s;
    }

   /**
    * Returns the server instance this image came from.
    *
    * @return The server instance this image came from.
    */
   public NIServices getServices() {
      return plex.getServices();
   }

   public synchronized Object clone() {
      NIImage oClone = null;

      try {

         oClone = (NIImage) super.clone();
         // The three vectors are copied but their elements are shared with the original. If
         // cloning is refused, the trace is printed and null is returned.
         oClone.vecSupportedHostTypes = (Vector) vecSupportedHostTypes.clone();
         oClone.vecHostPortGroups = (Vector) vecHostPortGroups.clone();
         oClone.vecImagePorts = (Vector) vecImagePorts.clone();

      } catch (CloneNotSupportedException e) {

         e.printStackTrace(System.err);

      } // End of try - catch.

      return oClone;
   }

   public boolean equals(Object oBuf) {
      boolean zResult = false;

      // Equality uses plex, ESSID and nick name only. Attachment state, action and the vectors are
      // ignored. The argument is cast without a type check.
      if (getOwner().equals(((NIImage)oBuf).getOwner()) &&
          getESSID().equals(((NIImage)oBuf).getESSID()) &&
          getNickName().equals(((NIImage) oBuf).getNickName())) {
         zResult = true;
      }

      return zResult;
   }

   public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append(" Plex: " + plex.toString());
      buf.append(" ESSID: " + image.toString());
      buf.append(" ImageName: " + strImageName);
      buf.append(" Attached: " + zAttached);
      buf.append(" Action: " + iAction);
      return buf.toString();
   }

   /**
    * Replaces the iAction
    *
    * @param current The action
    */
   protected void setAction(int current) {

      iAction = current;
   }

   /**
    * Returns action.
    *
    * @return Returns action.
    */
   protected int getAction() {
      return iAction;
   }

   /**
    * Replaces the indicator whether this Image is attached to client.
    *
    * @param current
    */
   protected void setAttached(boolean current) {

      zAttached = current;
   }

    protected void setAttachedTotalGB(long current) {
        lAttachTotalGB = current;
    }

    protected void setAttachedVolumeGroups(int current) {
        iAttachVolGroups = current;
    }

    protected void setAttachedVolumes(int current) {
        iAttachVolumes = current;
    }

    /**
     * Returns the vector of host port groups associated with this image. Each
     * list entry is a NIImageHostPortGroup.
     *
     * @return list of ImageHostPortGroup objects
     */
    protected Vector getHostPortGroups() {
        // The getters return live vectors, so changes through them alter this image.
        return vecHostPortGroups;
    }

   /**
    * Returns the vector of supported host types associated with this image.
    *
    * @return List of all possible host types for this Image.
    *                 Contains all valid host type objects.
    */
   protected Vector getHostTypes() {

      return vecSupportedHostTypes;
   }

    /**
     * Linear search by IO port ID. It returns the first match, or null when no port has the ID.
     */
    protected NIImageIOPort getImagePort(NIIOPortID id) {
        NIImageIOPort returnPort = null;
        int size = vecImagePorts.size();
        for ( int z = 0; z < size; z++ ) {
            NIImageIOPort port = (NIImageIOPort) vecImagePorts.elementAt(z);
            if ( ( (NIIOPortID) port.getIOPort().getID() ).equals(id) ) {
                //This is the right port.
                returnPort = port;
                break;
            }
        }
        return returnPort;
    }

    protected Vector getImagePorts() {
        return vecImagePorts;
    }

    protected void setNickName(String current) {
        strImageName = current;
    }

   /**
    * Returns the NIPlex object associated with the image.
    *
    * @return The NIPlex object associated with the image.
    */
   protected NIPlex getOwner() {
      return plex;
   }

    /**
     * Adds an Image host port group to the image.
     *
     * @param hostPortGroup The host port group.
     */
    protected void addHostPortGroup(NIImageHostPortGroup hostPortGroup) {
        // The add methods skip elements already present, as judged by their equals.
        if(!vecHostPortGroups.contains(hostPortGroup)) {
            vecHostPortGroups.add(hostPortGroup);
        }
    }

   /**
    * Adds a host type to the image.
    *
    * @param hostType The host type.
    */
   protected void addHostType(NIHostType hostType) {

      if(!vecSupportedHostTypes.contains(hostType)) {

         vecSupportedHostTypes.addElement(hostType);

      } // End of if.
   }

    protected void addImagePort(NIImageIOPort port) {
        if( !vecImagePorts.contains(port) ) {
            vecImagePorts.add(port);
        }
    }

    /**
     * Clears the vector in place, so a vector obtained earlier from getImagePorts is emptied too.
     */
    protected void removeAllImagePorts() {
        vecImagePorts.removeAllElements();
    }

    protected void removeHostPortGroup( NIImageHostPortGroup hostPortGroup ) {
        // Removes one occurrence. Since the add methods skip duplicates, that leaves none.
        if( vecHostPortGroups.contains(hostPortGroup) ) {
            vecHostPortGroups.remove(hostPortGroup);
        }
    }

   protected void removeHostType( NIHostType currHostType ) {
      if( vecSupportedHostTypes.contains( currHostType ) ) {
         vecSupportedHostTypes.removeElement( currHostType );
      }
   }

}
