package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Host resource. Host type indices run from 0 to 31, and 31 is the fallback whenever an index is
 * missing or out of range.
 */
public abstract class NIHostImpl extends NIResourceImpl implements NIHost
{
  private static final long serialVersionUID = 1L;
  private int typeIdx;
  protected NIHostType hosttype;
  protected String name;
  private int state, numVol;
  public static final String METHOD_SET_NAME = "setName";

  public NIHostImpl(String name, String comment, String desc, String profile, int addrDisc, int blkSize)
  {
    this.name = name;
    this.hosttype = new NIHostType(comment, desc, profile, addrDisc, blkSize);
    // Here hosttype is built directly from the arguments rather than from the constants table, so
    // it need not match the entry for index 31.
    this.state = 0;       // Instantiate state with value of 0.
    this.numVol = 0;
    this.typeIdx = 31;    // default host type index
  }

  protected NIHostImpl(String name, int nosIdentifier)
  {

    this.name = name;
    this.state = 0; // Default state
    this.numVol = 0;
    // Out-of-range identifiers fall back to index 31 inside setHostTypeByIdx.
    setHostTypeByIdx(nosIdentifier);
  }


    /**
    * Constructs the NIHost with specified name and host type
    * @param name is the host name identifying this host
    * @param hostType is the host type.
    * @see NIHost.getName
    * @see NIHost.setName
    */
    protected NIHostImpl(String name, String hostType)
    {
        this.name = name;
        this.typeIdx = 31;
        this.state = 0; // Default state
        this.numVol = 0;
        // A negative result means the name is unknown. In that case typeIdx stays 31 and hosttype
        // is built with the raw string as its first argument and empty or zero values for the
        // rest.
        int typeIndex = NIHostConstants.findHostTypeIndex(hostType);
        if (typeIndex >= 0)
        {
            setHostTypeByIdx(typeIndex);
        }
        else
        {
            this.hosttype = new NIHostType(hostType, "", "", 0, 0);
        }
    }

  /**
   * Returns the unique identifier for this resource
   *
   * @return NIResourceID
   */
  public abstract NIResourceID getID();

  /**
   * Returns the host type index of this NIHost object
   *
   * @return typeIdx
   */
  public int getType()
  {
    return typeIdx;
  }

  /**
   * Returns the host type.
   *
   * @return hosttype
   */
  public NIHostType getHostType()
  {
    return hosttype;
  }

/**
 * Sets the host type for the host
 * @param nosident - index indicating host type
 */
    protected void setHostTypeByIdx(int nosident)
    {
        // For example, 40 or -1 becomes 31. hosttype is then always reloaded from the constants
        // for the final index.
        if (nosident >= 0 && nosident <= 31)
            typeIdx = nosident;
        else
            typeIdx = 31; //default
        hosttype = NIHostConstants.getHostTypeInstance(typeIdx);
    }

    /**
     * Returns the host name
     *
     * @return the host name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the host name
     * @param name is the host name
     */
    public void setName(String name)
    {
        addChangedMethod(METHOD_SET_NAME);
        this.name = name;
    }

  /**
   * Returns the state of this host.
   *
   * @return state is the state of NIHost object
   */
  public int getState()
  {
    return this.state;
  }


  /**
   * Unlike setName, setState and setNumVols do not call addChangedMethod.
   */
  public void setState(int state)
  {
    this.state = state;
  }

  public int getNumVols()
  {
    return this.numVol;
  }

  public void setNumVols(int numVol)
  {
    this.numVol = numVol;
  }
}
