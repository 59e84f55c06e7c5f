/*
 * Maps a flat attribute Vector onto a persistent logical-subsystem storage-pool entity and links
 * it to its storage controller and its physical packages. Creation happens in two steps. ejbCreate
 * builds the key and copies the plain fields through the private update without touching
 * relationships. ejbPostCreate then runs setLinkToPhysicalPackage, because container-managed
 * relationships may only be set after ejbCreate. The public update does both steps in one call,
 * addVol attaches volumes later, and ejbRemove removes the package and volume children before the
 * pool itself.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 * Abstract because this is a container-managed entity: the container generates the bodies of the
 * abstract persistent accessors declared here.
 */
public abstract class DMESSLSSBean extends DMStoragePoolBean

{

  // primary key needs delimeter
  private static String KEY_DELIM = "-";

  /**
   * Each abstract get/set pair is one container-managed persistent field, so new fields must
   * follow the same pair pattern.
   */
  public abstract String getId();
  public abstract void setId(String id);

  /**
   * Capacity and free space are floats, so scaled values such as 1.5E9 are held to float
   * precision.
   */
  public abstract float getCapacity();
  public abstract void setCapacity(float capacity);

  public abstract float getFree();
  public abstract void setFree(float free);

  public abstract int getVolumes();
  public abstract void setVolumes(int volumes);

  public abstract String getRedundancy();
  public abstract void setRedundancy(String redundancy);

  public abstract String getStatus();
  public abstract void setStatus(String status);

  public abstract String getRankID();
  public abstract void setRankID(String id);

  /**
   * The key is attribute 10, then "-", then attribute 1, which is the serial that
   * setLinkToPhysicalPackage later uses to find the controller. For example, "P1" and "S9" give
   * "P1-S9". Any exception while building the key becomes a CreateException.
   */
  public String ejbCreate(Vector attributes)
         throws CreateException {

    BeanBase.getLogHelper().logTrace(4L, 1,
                                          new Object[] { this, "ejbCreate",
                                          "Parameters: " + attributes});

    try {
      setId((String)attributes.elementAt(0));
      setDmPrimaryKey(((String)attributes.elementAt(10)) + KEY_DELIM + ((String)attributes.elementAt(1)));
    } catch (Exception e) {
      BeanBase.getLogHelper().logTrace(8L, 3,
                                        new Object[] { e });
      throw new CreateException(e.getMessage());
    }

    BeanBase.getLogHelper().logTrace(4L, 2,
                                          new Object[] { this, "ejbCreate" });

    // The result is checked. A bad attribute stops the copy there, and creation then fails.
    if (!update(attributes, null, false)) {
      throw new CreateException("Attributes could not be applied: " + attributes);
    }

    // A container-managed entity returns null from ejbCreate; the container derives the key from
    // the persistent fields set above.
    return null;
  }

  /**
   * Entry point for refreshing an existing pool. Unlike creation, it also relinks the controller
   * and the packages. It returns false only when the field copy fails, because linking errors are
   * logged and swallowed.
   */
  public boolean update(Vector attributes, String objectTypeName) {
    return update(attributes, objectTypeName, true);
  }

  /**
   * Needs at least 19 elements, and each index feeds one field. Elements 15 to 17 stand in when 2
   * to 4 are empty, and element 19 stands in when 18 is empty. Setters run in order, and the first
   * exception stops the rest. Fields already set keep their new values, and false is returned.
   */
  private boolean update(Vector attributes, String objectTypeName, boolean updateChildren) {

    boolean rc = true;
    String mThisMethod = "ejbCreate";
    Object storagetypes;
    Object triButes;

    BeanBase.getLogHelper().logTrace(4L, 1,
                                          new Object[] { this, mThisMethod,
                                          "Parameters: " + attributes});

    try {
      // set storage type
      storagetypes = attributes.elementAt(18);
      // With an empty element 18, element 19 is mapped: "FB" in any case is stored exactly as
      // given (so "fb" stays "fb"), and "CKD", "3380" and "3390" all store "CKD". Any other value
      // leaves the storage type unchanged. A null element 19 throws and fails the update.
      if ((storagetypes == null) || (((String)storagetypes).length() <= 0)) {
        triButes = attributes.elementAt(19);
        if (((String)triButes).equalsIgnoreCase("FB")) {
          setStoragetype((String)triButes);
        } else if (((String)triButes).equalsIgnoreCase("CKD") || ((String)triButes).equalsIgnoreCase("3380") || ((String)triButes).equalsIgnoreCase("3390") ) {
          setStoragetype("CKD");
        }
      } else {
        setStoragetype((String)storagetypes);
      }

      storagetypes = attributes.elementAt(2);
      if ((storagetypes == null) || (((String)storagetypes).length() <= 0)) {
        setCapacity(Float.parseFloat((String)attributes.elementAt(15)));
      } else {
        // A non-empty element 2 is multiplied by 1000000000, so "1.5" stores 1.5E9. The fallback
        // element 15 is stored unscaled, and free space follows the same rule with elements 3 and
        // 16.
        setCapacity(Float.parseFloat((String)storagetypes) * 1000000000);
      }

      storagetypes = attributes.elementAt(3);
      if ((storagetypes == null) || (((String)storagetypes).length() <= 0)) {
        setFree(Float.parseFloat((String)attributes.elementAt(16)));
      } else {
        setFree(Float.parseFloat((String)storagetypes) * 1000000000);
      }

      storagetypes = attributes.elementAt(4);
      if ((storagetypes == null) || (((String)storagetypes).length() <= 0)) {
        setVolumes(Integer.parseInt((String)attributes.elementAt(17)));
      } else {
        setVolumes(Integer.parseInt((String)storagetypes));
      }

      storagetypes = attributes.elementAt(5);
      // Element 5 may be a String or a String array; an array is joined by
      // Utilities.stringArrayToString. A null element throws on getClass and fails the update.
      if (storagetypes.getClass().isArray()) {
        setRedundancy(Utilities.stringArrayToString((String[]) storagetypes));
      } else{
        setRedundancy((String)storagetypes);
      }

      setStatus((String) attributes.elementAt(6));
      // new Boolean(String) yields true only for "true" in any letter case; every other value,
      // including null, yields false.
      setPrimordial(new Boolean((String) attributes.elementAt(7)));
      setRemainingManagedSpace(Long.parseLong((String) attributes.elementAt(8)));
      setElementName((String) attributes.elementAt(9));
      setPoolID((String) attributes.elementAt(10));
      storagetypes = attributes.elementAt(11);
      // Rank IDs follow the same String-or-array rule. setLinkToPhysicalPackage later splits this
      // stored text on spaces, commas and brackets.
      if (storagetypes.getClass().isArray()) {
        setRankID(Utilities.stringArrayToString((String[]) storagetypes));
      } else{
        setRankID((String)storagetypes);
      }
      setTotalManagedSpace(new Long( (String) attributes.elementAt(12)));
      setLss((String) attributes.elementAt(13));

      storagetypes = attributes.elementAt(14);
      if (storagetypes.getClass().isArray()) {
        setBasedon(Utilities.stringArrayToString((String[]) storagetypes));
      } else {
        setBasedon((String)storagetypes);
      }

      // Skipped during ejbCreate because relationships cannot be set until ejbPostCreate.
      if (updateChildren) {
        //update children
        setLinkToPhysicalPackage(attributes);
      }
    } catch (Exception e) {
      BeanBase.getLogHelper().logTrace(8L, 3,
                                        new Object[] { e });
      rc = false;
    }

    BeanBase.getLogHelper().logTrace(4L, 2,
                                          new Object[] { this, mThisMethod,
                                          "Return: " + rc });

    return rc;
  }

  /**
   * Runs after ejbCreate, when the entity has its identity. Linking failures are only logged, so
   * creation still succeeds without the links.
   */
  public void ejbPostCreate(Vector attributes)
         throws CreateException {

    String mThisMethod = "ejbPostCreate";

    BeanBase.getLogHelper().logTrace(4L, 1,
                                          new Object[] { this, mThisMethod,
                                          "Parameters: " + attributes});

    setLinkToPhysicalPackage(attributes);

    BeanBase.getLogHelper().logTrace(4L, 2,
                                          new Object[] { this, "mThisMethod" });
  }

  /**
   * Finds the controller by the serial in element 1 and, when one is found, sets it as this pool's
   * controller. It then splits the stored rank IDs, so "[R1, R2]" gives "R1" and "R2", and finds
   * the packages for each rank under the controller's key. The package relationship is replaced
   * with all the results. Empty rank IDs leave the packages unchanged, and every exception is
   * logged and swallowed.
   */
  private void setLinkToPhysicalPackage(Vector attributes) {

    String mThisMethod = "setLinkToPhysicalPackage";

    BeanBase.getLogHelper().logTrace(4L, 1,
                                          new Object[] { this, mThisMethod,
                                          "Parameters: " + attributes});

    try {

      /* Get the home interface */
      DMESSLocalHome dmessHome = (DMESSLocalHome)BeanBase.getHome("DMESS");

      /* Find the Storage Controller via its serial */
      DMESSLocal dmess = dmessHome.findBySerial((String) attributes.elementAt(1));
      if (dmess != null) {
        /* Update the dmess storage controller */
        setDmstoragecontroller(dmess);
      }

      String rankIDs = getRankID();
      if ((rankIDs != null) && (rankIDs.length() != 0)) {
        StringTokenizer st = new StringTokenizer(rankIDs, " ,[]", false);
        Vector packages = new Vector();
        String token;
        while (st.hasMoreTokens()) {
          token = st.nextToken();
          Collection collection = ((DMESSPhysicalPackageLocalHome)BeanBase.getHome("DMESSPhysicalPackage"))
              .findByRankID(token, dmess.getDmPrimaryKey());
          if (collection != null) {
            packages.addAll(collection);
          }
        }

        setDmphysicalpackage(packages);
      }

      BeanBase.getLogHelper().logTrace(4L, 2,
                                            new Object[] { this, "mThisMethod" });

    } catch (Exception e) {
      BeanBase.getLogHelper().logTrace(8L, 3,
                                        new Object[] { e });
      BeanBase.getLogHelper().logTrace(4L, 2,
                                            new Object[] {this, "mThisMethod", "Exception " + e.getMessage() + " thrown."});
    }
  }

  // Adds the given volume to this LSS's volume relationship.
  public void addVol(DMESSVOLLocal volume){

    // Trace calls are guarded by isLoggable, so the parameter string is only built when level-4
    // tracing is on.
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 1,
                                        new Object[] { this, "addVol",
                                        "DMESSVOLLocal: " + volume });
    }

    try  {
      // Adding to the container-managed collection stores the relationship. A failure is rethrown
      // as EJBException, a system exception, so the container rolls back the transaction.
      Collection vols = getDmvolume();
      vols.add(volume);

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        BeanBase.getLogHelper().logTrace(4L, 2,
                                        new Object[] {this, "addVol"});
      }
    } catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        BeanBase.getLogHelper().logTrace(8L, 3,
                                          new Object[] { e });
      }
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        BeanBase.getLogHelper().logTrace(4L, 2,
                                          new Object[] {this, "addVol", "Exception thrown"});
      }
      throw new EJBException(e.getMessage());
    }
  }

  public void ejbRemove() throws RemoveException {
	  // if deleting this object...we'll also want to delete any things which depend on it:

	  /* Find all child objects, a set of DMPhysicalPackage objects */
	  Collection dmphysicalpackage = getDmphysicalpackage();
	  for (Iterator lsIter = dmphysicalpackage.iterator(); lsIter.hasNext();){
		  // delete this child object
		  DMPhysicalPackageLocal pp = (DMPhysicalPackageLocal)lsIter.next();
		  // Unlinks through the iterator before removing the child. Removing the child entity
		  // first would change the relationship collection behind the iterator.
		  lsIter.remove();
		  pp.remove();
	  }

	  /* Find all child objects, a set of DMESSVol objects */
	  Collection dmesssvol = getDmvolume();
	  for (Iterator lsIter = dmesssvol.iterator(); lsIter.hasNext();){
		  // delete this child object
		  DMESSVOLLocal ss = (DMESSVOLLocal)lsIter.next();
		  lsIter.remove();
		  ss.remove();
	  }

	  /* Remove this storage pool  */
	  super.ejbRemove();
  }

  /**
   * Fixed type tag "DMESSLSS" that identifies this pool kind to the shared base-class code.
   */
  public String getObjectType() {
    return "DMESSLSS";
  }

  public abstract String getLss();

  public abstract void setLss(String lss);
  
  public abstract String getBasedon();
  
  public abstract void setBasedon(String basedon);

  public abstract String getStoragetype();
  public abstract void setStoragetype(String storagetype);

}
