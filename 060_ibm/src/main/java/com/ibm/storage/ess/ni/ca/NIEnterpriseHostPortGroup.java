package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeESCON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeFICON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeUnknown;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * All information about a single EnterpriseHostPortGroup. We provide functions to
 * add ImageHostPortGroups to the vector and to get and set the group's
 * Identifier.<p>
 *
 * Each group may include one or more ports and each port has one WWPN.<p>
 *
 * We also provide the list of Images that are attached to this
 * EnterpriseHostPortGroup.<p>
 */
public class NIEnterpriseHostPortGroup implements Serializable, NICADeepCloneable
{
   /**
    * Value stays 1L so serialized groups still deserialize after compatible changes to this class.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Action codes for iAction. getAttachedImages compares the action of each image host port group
    * against DELETE here.
    */
   public static final int NO_ACTION = 1;
   public static final int CREATE = 2;
   public static final int MODIFY = 3;
   public static final int DELETE = 4;

   private NIEnterpriseHost owner;
   private int iAction;
   private int iPortGroupNumber;
   private int iPortCount;
   private int suffix;
   private NIHostType hostType;
   private NIHostPortType portType;
   private String strIdentifier;
   private Vector vecImageHostPortGroups;  //This is a vector of NIImageHostPortGroup objects
   private Vector vecWWPNs;                //This is the current wwpns of this group
   private Vector vecOriginalWWPNs;        //This is the original wwpns

   /**
    * Constructs an instance of NIEnterpriseHostPortGroup.
    *
    * @param owner            The client object that owns this group.
    * @param strIdentifier    The identifier for this HostPortGroup offered by
    *                         the caller. Identifier is the name that is to be associated
    *                         with the EnterpriseHostPortGroup.
    * @param intPortGroupNumber The port group number to be used for this group
    *
    * @param portType         The NIHostPortType object to be used for this group.
    *
    * @param intPortCount     The number if ports in this group
    * @param intAction        The action being taken on this NIEnterpriseHostPortGroup object.
    *
    */
   protected NIEnterpriseHostPortGroup(NIEnterpriseHost owner,
                                       String strIdentifier,
                                       int intPortGroupNumber,
                                       NIHostPortType portType,
                                       int intPortCount,
                                       int intAction) {

      this.owner = owner;
      this.strIdentifier = strIdentifier;
      this.iPortGroupNumber = intPortGroupNumber;
      this.portType = portType;
      this.iPortCount = intPortCount;
      this.iAction = intAction;
      // Groups start with suffix 1 until setSuffix is called.
      this.suffix = 1;
      // The host type is read from the owner once, here, so owner must not be null. Later changes
      // to the owner's host type are not picked up.
      this.hostType = owner.getHostType();

      vecImageHostPortGroups = new Vector();
      vecWWPNs = new Vector();
      // Original WWPNs stay null until setOriginalWWPNs is called. getOriginalWWPNs and
      // areWWPNsChanged dereference it, so it must be set before either is used.
      vecOriginalWWPNs = null;
   }//NIEnterpriseHostPortGroup


    /**
     * Returns the number of ports in this EnterpriseHostPortGroup.
     *
     * @return The number of ports in this EnterpriseHostPortGroup
     */
    public int getPortCount() {
       return iPortCount;
    }

    /**
     * Returns the port group number for this Enterprise Host Port Group.
     *
     * @return port group number
     */
    public int getPortGroupNumber() {
       return iPortGroupNumber;
    }

   /**
    * Returns the HostPortType object of this Enterprise Host Port Group.
    *
    * @return HostPortType object
    */
   public NIHostPortType getHostPortType() {
      return portType;
   }

   /**
    * Returns the NIHostType object for this Enterprise Host Port Group.
    *
    * @return NIHostType object
    */
   public NIHostType getHostType() {
      return hostType;
   }

   /**
    *  Returns the Enterprise client that owns this Enterprise Host Port Group.
    */
   protected NIEnterpriseHost getOwner() {
      return owner;
   }

   /**
    * Returns the informal name associated with this EnterpriseHostPortGroup.
    *
    * @return Returns the informal name associated with this Identifier.
    *         Returns an empty string, if the identifier is not set.
    */
   public String getIdentifier() {
      // A null identifier reads as an empty string, so equals can compare identifiers without a
      // null check.
      String s = new String("");
      if ( strIdentifier != null) {
         s = strIdentifier;
      }
      return s;
   }

   /**
    * Replaces the informal name associated with this EnterpriseHostPortGroup.
    */
   protected void setIdentifier(String strIdentifier) {
      this.strIdentifier = strIdentifier;
   }

   /**
    * Returns the topology name for the host port type of this EnterpriseHostPortGroup.
    *
    * @return Returns the topology name of this EnterpriseHostPortGroup.
    *         Returns an empty string, if the host port type is not recognized.
    */
   public String getTopology()
   {
      String s = new String("");
      // Maps the port type subclass to a topology name. A port type matching none of these, or a
      // null one, gives an empty string.
      if (portType instanceof NIHostPortTypeSCSIFcAl)
      {
         s = "Fc_Al";
      }
      else if (portType instanceof NIHostPortTypeSCSIFcSf)
      {
         s = "Fc_Sf";
      }
      else if (portType instanceof NIHostPortTypeFICON)
      {
         s = "FICON";
      }
      else if (portType instanceof NIHostPortTypeESCON)
      {
         s = "ESCON";
      }
      else if (portType instanceof NIHostPortTypeUnknown)
      {
         s = "Unknown";
      }
      return s;
   }

   /**
    * Returns the list of all non-deleted images attached to this group.
    */
   public List getAttachedImages() {
      Vector vecImages = new Vector();
      NIImage i = null;
      // An image is listed once even if it owns several of this group's image host port groups. It
      // is included if at least one of them is not marked DELETE.
      for (int pos = 0; pos < vecImageHostPortGroups.size(); pos++) {
         i = ((NIImageHostPortGroup) vecImageHostPortGroups.get(pos)).getOwner();
         if ( ( ((NIImageHostPortGroup) vecImageHostPortGroups.get(pos)).getAction() != DELETE )
              && !vecImages.contains(i)) {
            vecImages.add(i);
         }
      }
      return vecImages;
   }

   /**
    * Returns the number of non-deleted images attached to this
    * EnterpriseHostPortGroup
    *
    * @return The number of non-deleted images attached to this
    *         EnterpriseHostPortGroup
    */
   public int getAttachedImageCount() {
      return getAttachedImages().size();
   }

   /**
    * Sets the suffix to be used for the group.
    */
   public void setSuffix(int suff) {
      suffix = suff;
   }

   /**
    * Returns the suffix to be used for the group. See setSuffix above
    */
   public int getSuffix() {
      return suffix;
    }

   /**
    * Returns a list of the WWPNs associated with this EnterpriseHostPortGroup.
    *
    * @return A vector of the WWPNs associated with this EnterpriseHostPortGroup.
    *         Each entity in the vector is a String representation of a WWPN
    */
   public List getWWPNs() {
      Vector vecNewWWPNs = new Vector();

      // A non-empty result is the live vector, so caller edits change this group. An empty result
      // is a new vector, so additions to it are not kept.
      if (vecWWPNs.size() > 0) {
         return vecWWPNs;
      }
      else
         return vecNewWWPNs;

   }//getWWPNs

   /**
    * Sets the WWPNs for this EnterpriseHostPortGroup.
    *
    * @param vec A vector of WWPNs
    */
   protected void setWWPNs(Vector vec) {
      // The vector is stored by reference, not copied.
      vecWWPNs = vec;
   }//setWWPNs

   /**
    * Returns a list of the original WWPNs associated with this EnterpriseHostPortGroup.
    *
    */
   public List getOriginalWWPNs() {
      Vector vecNewWWPNs = new Vector();

      // Same live-or-new rule as getWWPNs.
      if (vecOriginalWWPNs.size() > 0) {
         return vecOriginalWWPNs;
      }
      else
         return vecNewWWPNs;

   }//getOriginalWWPNs

   /**
    * Sets the original WWPNs for this EnterpriseHostPortGroup.
    *
    * @param vec A vector of WWPNs
    */
   protected void setOriginalWWPNs(Vector vec) {
      vecOriginalWWPNs = vec;
   }//setOriginalWWPNs

   /**
    * Returns whether the current WWPN have changed from the orignial set.
    */
   public boolean areWWPNsChanged() {
      // Only MODIFY groups can report a change; CREATE, DELETE and NO_ACTION always give false.
      if (iAction == MODIFY) { // If this group is existing and modified

         int i;
         // A differing count is a change. Otherwise the lists are compared position by position,
         // so the same WWPNs in another order count as changed, e.g. [A,B] against [B,A].
         if (vecWWPNs.size() != vecOriginalWWPNs.size())
            return true;

         for(i=0; i<vecWWPNs.size(); i++) {
            if ( !((String)vecWWPNs.elementAt(i)).equals((String)vecOriginalWWPNs.elementAt(i)) ) {
               return true;
            }
         }
         return false;
      } else {
         return false;
      }
   }

   /**
    * Accessor method which returns the current action on the
    * EnterpriseHostPortGroup.
    *
    * @return The action.
    */
   protected int getAction() {
      return iAction;
   }

   /**
    * Mutator method which sets the action on the EnterpriseHostPortGroup.
    *
    * @param intAction The action identifier to be set.
    */
   protected void setAction(int intAction) {
      this.iAction = intAction;
   }

  /**
   * Returns a the vector of this Enterprise Host Port Group's Image Host Port
   * Groups. Each element in the vector is an Image Host Port Group.
   *
   * @return vector of NIImageHostPortGroups
   */
   public Vector getImageHostPortGrp() {
     return vecImageHostPortGroups;
   }

   /**
    * Adds an Image Host Port Group to the list of Image Host Port Groups
    * associated with this Enterprise Host Port Group.
    *
    * @param imageHostPortGroup An Image Host Port Group to add to this
    *        Enterprise Host Port Group.
    */
   protected void addHostPortGroup(NIImageHostPortGroup imageHostPortGroup) {
      // Duplicates, as judged by the image host port group's equals, are ignored.
      if (!vecImageHostPortGroups.contains(imageHostPortGroup)) {
         vecImageHostPortGroups.add(imageHostPortGroup);
      }
   }

   public synchronized Object clone() {
      NIEnterpriseHostPortGroup oClone = null;

      try {

         // Only the image host port group vector is copied, and its elements are shared. Owner,
         // port type and both WWPN vectors are shared with the original. If cloning is refused,
         // the trace is printed and null is returned.
         oClone = (NIEnterpriseHostPortGroup) super.clone();
         oClone.vecImageHostPortGroups = (Vector) vecImageHostPortGroups.clone();

      } catch (CloneNotSupportedException e) {

         e.printStackTrace(System.err);

      } // End of try - catch.

     return oClone;
   }

   public boolean equals(Object oBuf) {
      boolean zResult = false;

      // Equality uses owner, port group number, host type and identifier only. Port type, WWPNs,
      // port count, suffix and action are ignored. The argument is cast without a type check.
      if (getOwner().equals(((NIEnterpriseHostPortGroup)oBuf).getOwner()) &&
          this.getPortGroupNumber() == ((NIEnterpriseHostPortGroup)oBuf).getPortGroupNumber() &&
          this.getHostType().equals(((NIEnterpriseHostPortGroup)oBuf).getHostType()) &&
          this.getIdentifier().equals(((NIEnterpriseHostPortGroup)oBuf).getIdentifier())) {
         zResult = true;
      }

      return zResult;
   }

   public int hashCode() {
      // Uses only fields compared in equals whose hash codes are known to agree with their equals.
      return 31 * getPortGroupNumber() + getIdentifier().hashCode();
   }

   public String toString() {
      StringBuffer buf = new StringBuffer();
      String strWWPN = new String();
      // Needs owner and portType to be non-null.
      buf.append(" Owner: [" + owner.toString() + "]");
      buf.append(" Identifier: " + strIdentifier);
      buf.append(" HostPortType: " + portType.toString());
      buf.append(" PortGroupNumber: " + iPortGroupNumber);
      buf.append(" PortCount: " + iPortCount);

      buf.append(" WWPNs:");
      for (int i = 0; i < vecWWPNs.size(); i++) {
         strWWPN = (String)vecWWPNs.elementAt(i);
         buf.append(" " + strWWPN);
      }

      buf.append(" Action: " + iAction);
      return buf.toString();
   }
}
