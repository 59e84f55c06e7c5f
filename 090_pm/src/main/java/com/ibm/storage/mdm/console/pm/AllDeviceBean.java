package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Bean to support AllDevicePanel.
 */
public class AllDeviceBean implements DataBean
{
  //
  // Index constant of the table in initAllDeviceInfo().
  //
  public static int DEVICE_INFO_ID_INDEX = 0;
  /**
   * Column positions inside each row of allDeviceInfo: ID, IP address, type.
   */
  public static int DEVICE_INFO_IP_INDEX = 1;
  public static int DEVICE_INFO_TYPE_INDEX = 2;

  //
  // Resource file identifiers for globalization.
  //
  private static final String DEVICE_TABLE_COLUMN_DEVICE_ID = "THRESHOLD_COPY_THRESHOLD_TABLE_COLUMN_DEVICE_ID";
  private static final String DEVICE_TABLE_COLUMN_IP_ADDRESS = "THRESHOLD_COPY_THRESHOLD_TABLE_COLUMN_IP_ADDRESS";

  // The devices shown in the table.
  private ArrayList m_displayDeviceInfo;

  /**
   * Constructor.
   *
   * @param   allDeviceInfo   Array containing all device information that
   *                          threshold can be copied to.
   * @throws NullPointerException   If thresholdInfo or allDeviceInfo is null.
   * @throws PMConsoleException   If there is no one available device
   */
  public AllDeviceBean(final String[][] allDeviceInfo, final PMThresholdInfoBean thresholdInfo,
                       final MdmPkg pkg, final Locale locale)
      throws PMConsoleException {
    // argument validation
    if(thresholdInfo == null)
      throw new NullPointerException("argument thresholdInfo is null!");
    if(allDeviceInfo == null)
      throw new NullPointerException("argument allDeviceInfo is null!");

    m_thresholdInfo = thresholdInfo;
    m_allDeviceInfo = allDeviceInfo;
    // m_pkg and m_locale must be assigned before initAllDeviceTableStructure, which reads them for
    // the column titles.
    m_pkg = pkg;
    m_locale = locale;

    // initialize
    m_cdAllDeviceTableStructure = initAllDeviceTableStructure();
    // initAllDeviceInfo reads m_thresholdInfo, so it must run after the field is set. Its result
    // must exist before initAddDeviceTable builds rows from it.
    m_displayDeviceInfo = initAllDeviceInfo(allDeviceInfo);
    // An empty candidate list is refused here, so a constructed bean always has at least one table
    // row.
    if(m_displayDeviceInfo.size() == 0)
      throw new PMConsoleException("THRESHOLD_COPY_NO_DEVICES");

    m_idAllDeviceTable = initAddDeviceTable();
  }

  //
  // AllDeviceTable bean properties
  public void setAllDeviceTableRowAt(final int rowIndex, final ItemDescriptor[] dataItem)
      throws IllegalUserDataException {
    // rowIndex is not checked. An index outside the table throws ArrayIndexOutOfBoundsException.
    m_idAllDeviceTable[rowIndex] = dataItem;
  }

  public ItemDescriptor[] getAllDeviceTableRowAt(final int rowIndex) {
    return m_idAllDeviceTable[rowIndex];
  }

  public int getAllDeviceTableRowCount() {
    return ( m_idAllDeviceTable.length );
  }

  public int getAllDeviceTableRowStatus() {
    return 3;
  }

  public ColumnDescriptor[] getAllDeviceTableRowStructure() {
    return m_cdAllDeviceTableStructure;
  }

  public void setAllDeviceTableSelection(final int[] selection)
      throws IllegalUserDataException {
    m_iAllDeviceTableSelection = selection;
  }

  public int[] getAllDeviceTableSelection() {
    return m_iAllDeviceTableSelection;
  }

  public Capabilities getCapabilities() {
    return null;
  }

  public void load() {
  }

  public void save() {
  }

  public void verifyChanges()
      throws IllegalUserDataException {
  }

  /**
   * Get the Deivice Type.
   *
   * @return    Device type.
   */
  public String getDeviceType() {
    return (m_thresholdInfo.getDeviceType());
  }

  /**
   * Get all devices getting selected.
   *
   * @return    All selected devices.
   */
  public String[] getSelectedDevices() {
    // Selection must have been set before this call. Each result is the column 0 title, the device
    // ID of that row.
    String[] result = new String[m_iAllDeviceTableSelection.length];
    for(int i=0; i<m_iAllDeviceTableSelection.length; i++)
      result[i] = m_idAllDeviceTable[m_iAllDeviceTableSelection[i]][0].getTitle();
    return (result);
  }

  /**
   * A helper method to init Add Device table.
   * According to the table structure, first column stored device Id and second one stored the IP address of that device.
   */
  private ItemDescriptor[][] initAddDeviceTable() {
    // Two columns per row: device ID and IP address. The type column is not shown.
    ItemDescriptor[][] idAddDeviceTable = new ItemDescriptor[m_displayDeviceInfo.size()][2];
    for(int i=0; i<m_displayDeviceInfo.size(); i++) {
      String[] deviceInfo = (String[])m_displayDeviceInfo.get(i);
      idAddDeviceTable[i][0] = new ItemDescriptor(ConsoleUtilities.getName(i, 0), deviceInfo[DEVICE_INFO_ID_INDEX]);
      idAddDeviceTable[i][1] = new ItemDescriptor(ConsoleUtilities.getName(i, 1), deviceInfo[DEVICE_INFO_IP_INDEX]);
    }
    return (idAddDeviceTable);
  }

  /**
   * Initialize the display information of all devices. If the source device
   * has a type, only devices which satisfy both rules are kept:
   * 1) Not the source device
   * 2) Same device type as the source device (DS6000 and DS8000 count as one type).
   * Otherwise all devices are kept.
   *
   * @return    Device information to be displayed.
   */
  private ArrayList initAllDeviceInfo(final String[][] allDeviceInfo) {
    // deviceType must be non-null. An empty string means "no type", and every device is kept.
    String deviceType = m_thresholdInfo.getDeviceType();
    String deviceID = m_thresholdInfo.getDeviceID();

    ArrayList qualifiedDeviceList = new ArrayList(allDeviceInfo.length);

    // Copy all devices with same type as source.
    if(!deviceType.equals("")) {
      for(int i=0; i<allDeviceInfo.length; i++) {
        // The source device itself is skipped only in the typed case.
        if(allDeviceInfo[i][DEVICE_INFO_ID_INDEX].equals(deviceID))
          continue;
        // Generate the qualifiedDeviceList.
        String allDeviceType = allDeviceInfo[i][DEVICE_INFO_TYPE_INDEX];
        // Example: source is DS8000 with ID X, and the rows are (X, DS8000), (Y, DS6000), (Z,
        // other). Only Y is kept. Rows here need a type entry at index 2.
        if(allDeviceType.equals(deviceType))
          qualifiedDeviceList.add(allDeviceInfo[i]);
        else if(allDeviceType.equals("DS6000") && deviceType.equals("DS8000"))
            qualifiedDeviceList.add(allDeviceInfo[i]);
        else if(allDeviceType.equals("DS8000") && deviceType.equals("DS6000"))
            qualifiedDeviceList.add(allDeviceInfo[i]);
      }
      return (qualifiedDeviceList);
    }

    // Copy all devices with no device type set.
    for(int i=0; i<allDeviceInfo.length; i++) {
      // In this branch the source device is kept too. Rows only need the ID and IP entries.
      qualifiedDeviceList.add(allDeviceInfo[i]);
    }
    return (qualifiedDeviceList);
  }

  /**
   * A helper method to init all device table stucture.
   *
   */
  private ColumnDescriptor[] initAllDeviceTableStructure() {
    ColumnDescriptor[] deviceStructure = new ColumnDescriptor[2];
    // set column structure
    for(int i=0, n = deviceStructure.length; i<n; i++){
        deviceStructure[i] = new ColumnDescriptor();
        deviceStructure[i].setType(0);
    }
    
    // Both titles come from the resource package, translated for m_locale.
    String  deviceIDTitle = m_pkg.getString(m_locale, DEVICE_TABLE_COLUMN_DEVICE_ID);
    String  ipAddressTitle = m_pkg.getString(m_locale, DEVICE_TABLE_COLUMN_IP_ADDRESS);

    deviceStructure[0].setTitle(deviceIDTitle);
    deviceStructure[1].setTitle(ipAddressTitle);
    return (deviceStructure);
  }
  
  // Instance variables
  
  // The Locale for which messages are translated.
  private Locale             m_locale = null;

  // The package containing messages translated to Locale, m_locale.
  private MdmPkg             m_pkg = null;

  // The threshold information that we want to copy.
  private PMThresholdInfoBean m_thresholdInfo = null;

  // Information of all devices.
  //
  // Each row contains the device id, the IP address and
  // the device type of that device.
  private String[][]          m_allDeviceInfo;

  //
  // Items below are CM defined bean properties.
  //
  private ColumnDescriptor[]  m_cdAllDeviceTableStructure;
  private int[]               m_iAllDeviceTableSelection;
  private ItemDescriptor[][]  m_idAllDeviceTable;
}
