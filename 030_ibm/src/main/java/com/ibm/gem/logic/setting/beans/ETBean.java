package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

/**
 * This class contains a bean to represent Easy Tier parameters
 * for a system.
 *
 * Class           Description
 * --------------------------------------------------------------------------
 * ETBean          The bean for the easy tier parameters
 *
 */
public class ETBean extends JSONAble implements IExport
{
  // private member variables
  private static final long serialVersionUID = 1L;

  @JSONSerializable
  private Constants.EasyTierAutoMode easyTierAutoMode;
  @JSONSerializable
  private Constants.EasyTierMonitor easyTierMonitor;
  @JSONSerializable
  private Constants.EasyTierMirrorCoordinationMode easyTierMirrorCoordinationMode;
  @JSONSerializable
  private Constants.EasyTierSpaceReservationMode easyTierSpaceReservationMode;
  @JSONSerializable
  private Constants.EasyTierAllocationOrderMode easyTierAllocationOrderMode;
  @JSONSerializable
  private boolean essNetCSEnabled;
  @JSONSerializable 
  private int essNetCSVG;
  @JSONSerializable
  private String iSeriesSerialNumber;
  @JSONSerializable
  private boolean dataRelocationEnabled;
  @JSONSerializable
  private Constants.SystemEasyTierMode systemEasyTierMode;
  @JSONSerializable
  private Constants.EasyTierAutomaticAccelerationMode easyTierAutomaticAccelerationMode;

  /**
   * This is a construct to create an ETBean for JSON.
   */
  public ETBean() { }
  
  /**
   * Constructor
   * 
   * @param si
   */
  public ETBean(StorageImage si)
  {
    // All source fields are copied before the system mode is derived, because
    // figureOutSystemEasyTierMode reads easyTierAutoMode and easyTierMonitor from this bean; both
    // must be non-null by then. dataRelocationEnabled is not copied and stays false unless set.
    this.setEasyTierAutoMode(si.getEasyTierAutoMode());
    this.setEasyTierMonitor(si.getEasyTierMonitor());
    this.setEasyTierMirrorCoordinationMode(si.getEasyTierMirrorCoordinationMode());
    this.setEasyTierSpaceReservationMode(si.getEasyTierSpaceReservationMode());
    this.setEasyTierAllocationOrderMode(si.getEasyTierAllocationOrderMode());
    this.setEssNetCSEnabled(si.getEssNetCSEnabled());
    this.setEssNetCSVG(si.getEssNetCSVG());
    this.setiSeriesSerialNumber(si.getISeriesSerial());
    this.setEasyTierAutomaticAccelerationMode(si.getEasyTierAutomaticAccelerationMode());
    // figure out easy tier mode here
    this.setSystemEasyTierMode(figureOutSystemEasyTierMode());
    
  }
  
  /**
   * Maps the auto mode and monitor pair to one system-level mode. The result depends only on these
   * two fields.
   */
  private Constants.SystemEasyTierMode figureOutSystemEasyTierMode()
  {
    // Any pair not matched below keeps this value.
    Constants.SystemEasyTierMode mode = Constants.SystemEasyTierMode.unsupported;
    // An Undefined auto mode or an Unsupported monitor always gives unsupported, whatever the
    // other value is.
    if (!this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.Undefined) &&
        !this.easyTierMonitor.equals(Constants.EasyTierMonitor.Unsupported))
    {
      // With monitor AutoMode, auto mode None gives disabled, Tiered gives tieredPoolsOnly and All
      // gives enabled.
      if (this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.None) &&
          this.easyTierMonitor.equals(Constants.EasyTierMonitor.AutoMode))
      {
        mode = Constants.SystemEasyTierMode.disabled;
      }
      else if (this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.Tiered) &&
               this.easyTierMonitor.equals(Constants.EasyTierMonitor.AutoMode))
      {
        mode = Constants.SystemEasyTierMode.tieredPoolsOnly;
      }
      else if (this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.All) &&
               this.easyTierMonitor.equals(Constants.EasyTierMonitor.AutoMode))
      {
        mode = Constants.SystemEasyTierMode.enabled;
      }
      else if (this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.None) &&
               this.easyTierMonitor.equals(Constants.EasyTierMonitor.All))
      {
        // Monitor All gives the same results as AutoMode except for auto mode None, which gives
        // monitorOnly rather than disabled.
        mode = Constants.SystemEasyTierMode.monitorOnly;
      }
      else if (this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.Tiered) &&
               this.easyTierMonitor.equals(Constants.EasyTierMonitor.All))
      {
        mode = Constants.SystemEasyTierMode.tieredPoolsOnly;
      }
      else if (this.easyTierAutoMode.equals(Constants.EasyTierAutoMode.All) &&
               this.easyTierMonitor.equals(Constants.EasyTierMonitor.All))
      {
        mode = Constants.SystemEasyTierMode.enabled;
      }
      else if (this.easyTierMonitor.equals(Constants.EasyTierMonitor.None))
      {
        // Monitor None gives disabled for any defined auto mode, so All with monitor None is
        // disabled, not enabled.
        mode = Constants.SystemEasyTierMode.disabled;
      }
    }
    else
    {
      mode = Constants.SystemEasyTierMode.unsupported;
    }
    return mode;
  }

  /**
   * Returns the easyTierAutoMode
   * 
   * @return the easyTierAutoMode.
   */
  public Constants.EasyTierAutoMode getEasyTierAutoMode()
  {
    return easyTierAutoMode;
  }

  /**
   * Sets the easyTierAutoMode
   * 
   * @param easyTierAutoMode - the value to set.
   */
  public void setEasyTierAutoMode(Constants.EasyTierAutoMode easyTierAutoMode)
  {
    this.easyTierAutoMode = easyTierAutoMode;
  }

  /**
   * Returns the easyTierMonitor
   * 
   * @return the easyTierMonitor.
   */
  public Constants.EasyTierMonitor getEasyTierMonitor()
  {
    return easyTierMonitor;
  }

  /**
   * Sets the easyTierMonitor
   * 
   * @param easyTierMonitor - the value to set.
   */
  public void setEasyTierMonitor(Constants.EasyTierMonitor easyTierMonitor)
  {
    this.easyTierMonitor = easyTierMonitor;
  }

  /**
   * Returns the easyTierMirrorCoordinationMode
   * 
   * @return the easyTierMirrorCoordinationMode.
   */
  public Constants.EasyTierMirrorCoordinationMode getEasyTierMirrorCoordinationMode()
  {
    return easyTierMirrorCoordinationMode;
  }

  /**
   * Sets the easyTierMirrorCoordinationMode
   * 
   * @param easyTierMirrorCoordinationMode - the value to set.
   */
  public void setEasyTierMirrorCoordinationMode(Constants.EasyTierMirrorCoordinationMode easyTierMirrorCoordinationMode)
  {
    this.easyTierMirrorCoordinationMode = easyTierMirrorCoordinationMode;
  }

  /**
   * Returns the easyTierSpaceReservationMode
   * 
   * @return the easyTierSpaceReservationMode.
   */
  public Constants.EasyTierSpaceReservationMode getEasyTierSpaceReservationMode()
  {
    return easyTierSpaceReservationMode;
  }

  /**
   * Sets the easyTierSpaceReservationMode
   * 
   * @param easyTierSpaceReservationMode - the value to set.
   */
  public void setEasyTierSpaceReservationMode(Constants.EasyTierSpaceReservationMode easyTierSpaceReservationMode)
  {
    this.easyTierSpaceReservationMode = easyTierSpaceReservationMode;
  }

  /**
   * Returns the easyTierAllocationOrderMode
   * 
   * @return the easyTierAllocationOrderMode.
   */
  public Constants.EasyTierAllocationOrderMode getEasyTierAllocationOrderMode()
  {
    return easyTierAllocationOrderMode;
  }

  /**
   * Sets the easyTierAllocationOrderMode
   * 
   * @param easyTierAllocationOrderMode - the value to set.
   */
  public void setEasyTierAllocationOrderMode(Constants.EasyTierAllocationOrderMode easyTierAllocationOrderMode)
  {
    this.easyTierAllocationOrderMode = easyTierAllocationOrderMode;
  }

  /**
   * Returns the essNetCSEnabled
   * 
   * @return the essNetCSEnabled.
   */
  public boolean getEssNetCSEnabled()
  {
    return essNetCSEnabled;
  }

  /**
   * Sets the essNetCSEnabled
   * 
   * @param essNetCSEnabled - the value to set.
   */
  public void setEssNetCSEnabled(boolean essNetCSEnabled)
  {
    this.essNetCSEnabled = essNetCSEnabled;
  }

  /**
   * Returns the essNetCSVG
   * 
   * @return the essNetCSVG.
   */
  public int getEssNetCSVG()
  {
    return essNetCSVG;
  }

  /**
   * Sets the essNetCSVG
   * 
   * @param essNetCSVG - the value to set.
   */
  public void setEssNetCSVG(int essNetCSVG)
  {
    this.essNetCSVG = essNetCSVG;
  }

  /**
   * Returns the iSeriesSerialNumber
   * 
   * @return the iSeriesSerialNumber.
   */
  public String getiSeriesSerialNumber()
  {
    return iSeriesSerialNumber;
  }

  /**
   * Sets the iSeriesSerialNumber
   * 
   * @param iSeriesSerialNumber - the value to set.
   */
  public void setiSeriesSerialNumber(String iSeriesSerialNumber)
  {
    this.iSeriesSerialNumber = iSeriesSerialNumber;
  }

  /**
   * Returns the dataRelocationEnabled
   * @return the dataRelocationEnabled.
   */
  public boolean getDataRelocationEnabled()
  {
    return dataRelocationEnabled;
  }

  /**
   * Sets the dataRelocationEnabled
   * @param dataRelocationEnabled - the value to set.
   */
  public void setDataRelocationEnabled(boolean dataRelocationEnabled)
  {
    this.dataRelocationEnabled = dataRelocationEnabled;
  }

  /**
   * Returns the systemEasyTierMode
   * 
   * @return the systemEasyTierMode.
   */
  public Constants.SystemEasyTierMode getSystemEasyTierMode()
  {
    return systemEasyTierMode;
  }

  /**
   * Sets the systemEasyTierMode
   * 
   * @param systemEasyTierMode - the value to set.
   */
  public void setSystemEasyTierMode(Constants.SystemEasyTierMode systemEasyTierMode)
  {
    this.systemEasyTierMode = systemEasyTierMode;
  }
  
  /**
   * Returns the easyTierAutomaticAccelerationMode
   * 
   * @return the easyTierAutomaticAccelerationMode.
   */
  public Constants.EasyTierAutomaticAccelerationMode getEasyTierAutomaticAccelerationMode()
  {
    return easyTierAutomaticAccelerationMode;
  }

  /**
   * Sets the easyTierAutomaticAccelerationMode
   * 
   * @param easyTierAutomaticAccelerationMode - the value to set.
   */
  public void setEasyTierAutomaticAccelerationMode(Constants.EasyTierAutomaticAccelerationMode easyTierAutomaticAccelerationMode)
  {
    this.easyTierAutomaticAccelerationMode = easyTierAutomaticAccelerationMode;
  }

  /**
   * This method returns a csv line.
   */
  @Override
  public String toCSV()
  {
    List<String> resource = new LinkedList<String>();

    // Each enum's toString is used as a key in the Export bundle, with "-" when no text is found.
    // A null enum here throws NullPointerException.
    resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierAutoMode.toString(), "-"));
    resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierMonitor.toString(), "-"));
    resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierMirrorCoordinationMode.toString(), "-"));
    resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierAllocationOrderMode.toString(), "-"));
    resource.add(GemBundles.getStringWithDefault(GemBundles.Export, easyTierAutomaticAccelerationMode.toString(), "-"));
    // The boolean is turned into the "enabled" or "disabled" key before the bundle lookup.
    resource.add("" + GemBundles.getStringWithDefault(GemBundles.Export, essNetCSEnabled ? "enabled" : "disabled", "-"));
    // Written with a V prefix, so 3 becomes V3.
    resource.add("V" + essNetCSVG);
    // Written as is with no bundle lookup, so a null serial reaches CSVConverter unchanged.
    resource.add(iSeriesSerialNumber);

    return CSVConverter.toCSV(resource);
  }

}
