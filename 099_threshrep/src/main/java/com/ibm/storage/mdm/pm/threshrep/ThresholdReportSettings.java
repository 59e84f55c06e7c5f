package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.data.DevCredData;

import java.net.InetAddress;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Class to encapsulate ThresholdReport settings.
 */
public class ThresholdReportSettings {
  // Instance data
  /** [REQ] Threshold type indicating containing pool or volume */
  private String  strThreshType;
  /** [REQ] Device ID */
  private String  strDevId;
  /** [REQ] Component ID (e.g. pool id, volume id)*/
  private String  strCompId;
  /** [REQ] Timestamp of snapshot to use for report */
  private Date    datTimeStamp;
  /** [REQ] Maximum number of volumes to include on report */
  private int     iMaxVols;
  /** [REQ] Number of prior (historical) hours of data to show */
  private int     iPriorHours;
  /** [REQ] Number of after (historical) hours of data to show */
  private int     iAfterHours;
  /** [REQ] List of all available metric types */
  private List    lstAvailMetrics;
  /** [REQ] List of included metric types (in preferred order) */
  private List    lstInclMetrics;
  /** [REQ] ViewByTime (instead of ViewByVolume) */
  private boolean bTimeView;
  /** [OPT] Device and DeviceAdapter information */
  private DevCredData dcdDevInfo;

  /**
   * Constructor of initial data values.  Need to call various "set" methods to
   * fill in entire data set.
   * @param     strFamily String- Threshold type specified.
   * @param     strDevId String- Device ID of impacted device.
   * @param     strCompId String- Component ID (e.g. pool, volume)
   * @param     datTimeStamp Date- Timestamp of snapshot to use
   */
  public ThresholdReportSettings(String strFamily, String strDevId,
    String strCompId, Date datTimeStamp)
  {
    this.strThreshType  = strFamily;
    this.strDevId        = strDevId;
    this.strCompId      = strCompId;
    this.datTimeStamp   = datTimeStamp;
    // Set defaults
    this.iAfterHours =  0;
    this.iPriorHours =  0;
    this.iMaxVols       = 0;
    this.lstAvailMetrics = new Vector(0);
    this.lstInclMetrics = new Vector(0);
    this.bTimeView      = false;
    this.dcdDevInfo      = null;
  }

  /** Get method for strThreshType */
  public String   getThresholdType()      {return  strThreshType;}

  /** Get method for strDevId */
  public String   getDeviceId()            {return  strDevId;}

  /** Get method for strCompId */
  public String   getComponentId()        {return  strCompId;}

  /** Get method for datTimeStamp */
  public Date     getTimeStamp()          {return  datTimeStamp;}

  /** Get method for iMaxVols */
  public int      getMaxVols()            {return  iMaxVols;}
  /** Get method for iPriorHours */
  public int      getPriorHours()         {return  iPriorHours;}
  /** Get method for iAfterHours */
  public int      getAfterHours()         {return  iAfterHours;}

  /** Get method for bTimeView */
  public boolean  isViewByTimeOn()        {return  bTimeView;}

  /** Get method for dcdDevInfo */
  public DevCredData  getDeviceInfo()      {return  dcdDevInfo;}

  /** Get method for lstAvailMetrics */
  public List     getAvailableMetrics()   {return  lstAvailMetrics;}

  /** Get method for lstInclMetrics */
  public List     getIncludedMetrics()    {return  lstInclMetrics;}

  /** Set method for strThreshType */
  public void  setThresholdType(String strThreshType)        {this.strThreshType = strThreshType;}

  /** Set method for strDevId */
  public void  setDeviceId(String strDevId)    {this.strDevId = strDevId;}

  /** Set method for strCompId */
  public void  setComponentId(String strCompId)    {this.strCompId = strCompId;}

  /** Set method for datTimeStamp */
  public void  setTimeStamp(Date datTimeStamp) {this.datTimeStamp = datTimeStamp;}

  /** Set method for iMaxVols */
  public void  setMaxVols(int iMaxVols) {this.iMaxVols = iMaxVols;}
  /** Set method for iAfterHours */
  public void  setAfterHours(int iAfterHours)     {this.iAfterHours = iAfterHours;}
  /** Set method for iPriorHours */
  public void  setPriorHours(int iPriorHours)     {this.iPriorHours = iPriorHours;}

  /** Set method for bTimeView */
  public void  setViewByTimeOn(boolean bTimeView)         {this.bTimeView = bTimeView;}

  /** Set method for dcdDevInfo */
  public void  setDeviceInfo(DevCredData dcdDevInfo)       {this.dcdDevInfo = dcdDevInfo;}

  /** Set method for lstAvailMetrics */
  public void  setAvailableMetrics(List lstAvailMetrics)  {this.lstAvailMetrics = lstAvailMetrics;}

  /** Set method for lstInclMetrics */
  public void  setIncludedMetrics(List lstInclMetrics)  {this.lstInclMetrics = lstInclMetrics;}

  /** Gets a device name for generating filenames */
  public String getDeviceName()
  {
    String      strDevName      = "???";
    InetAddress inetPrimary     = null;
    InetAddress inetSecondary   = null;
    if ((Object)dcdDevInfo == null) {
      return  "???/???";
    }
    // Get primary name part of device name
    String strAddr       = dcdDevInfo.getPrimaryAddr();
    if ((strAddr != null) && (strAddr.length() > 0)) {
      try {
        inetPrimary = InetAddress.getByName(dcdDevInfo.getPrimaryAddr());
        if (!inetPrimary.getHostName().equals(inetPrimary.getHostAddress())) {
          // Use hostname if it is not numeric
          strDevName = inetPrimary.getHostName();
          int i = strDevName.indexOf('.');
          if (i >= 0) {
            strDevName = strDevName.substring(0, i);
          }
        } else {
          // Keep default hostname of "???"
        }
      } catch (Exception e) {
        // Keep default hostname of "???"
      }
    } else {
      // Keep default hostname of "???"
    }
    // Get /secondary IP address
    strAddr     = dcdDevInfo.getSecondaryAddr();
    if ((strAddr != null) && (strAddr.length() > 0)) {
      try {
      inetSecondary = InetAddress.getByName(dcdDevInfo.getSecondaryAddr());
      if (!inetSecondary.getHostName().equals(inetSecondary.getHostAddress())) {
        // Use hostname if it is not numeric
        strDevName  += '/';
        strDevName  +=  inetSecondary.getHostName();
        int i = strDevName.indexOf('.');
        if (i >= 0) {
          strDevName = strDevName.substring(0, i);
        }
      } else {
        strDevName  += "/???";
      }
      } catch (Exception e) {
        strDevName  += "/???";
      }
    } else {
      strDevName  += "/???";
    }
    // Return composite device name
    return strDevName;
  }
}
