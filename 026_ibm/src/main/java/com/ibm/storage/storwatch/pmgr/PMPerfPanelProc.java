/*
 * Builds the context map for the performance report selection panel. It queries the database for
 * distinct server index, serial and short-name rows and turns each row into a PMServerItem whose
 * value is the index and whose label is the short name followed by the serial. It adds a fixed
 * list of eleven metric columns as PMColItems, then packs a PMPanelPerfSel (defaulting to the
 * first row's index) and a PMPanelPerfSelExt into a DataView tied to a view definition file. The
 * returned map holds that view under "PANEL_DATA_VIEW", or only an "INFO" error text if any step
 * throws.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.central.api.DataView;
import com.ibm.storage.central.api.VDFref;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.PMFunctionProcessor;

import java.util.Hashtable;
import java.util.Vector;

public class PMPerfPanelProc implements PMFunctionProcessor, PMServiceConstants {
  /**
    * Execute method determines what data is needed from the Virtual Disk server
    * to fill the report selection panel and creates the panel context Hashtable
    * object.
    *
    * @param selectionContext Hashtable
    * @return Hashtable, panel context that contains the DataView object to be
    *         passed to the interface page.
    */
  public Hashtable execute(Hashtable selectionContext) {
    Hashtable rc = new Hashtable();
    Vector serversVDType = new Vector();
    Vector serversVDAddress = new Vector();
    String table = "";
    String column = "";
    String column2 = "";
    String column3 = "";
    Vector column4 = new Vector();
    String column5 = "";
    Database db = null;
    String[] LEVEL_OBJECTS = { "Cluster", "Adapter", "DiskGroup", "Volume" };
    String[] LEVEL_KEYS = { "HL_CLUSTER", "HL_ADAPTER", "HL_DISKGROUP", "HL_VOLUME" };
    String[] clusters = {
      "1", "2"
    };
    String[] HWcluster = {
      "1", "2"
    };
    String[] adapters = {
      "1", "2", "3", "4"
    };
    String[] HWadapter = {
      "1", "2", "3", "4"
    };
    String[] diskGroup = {
      "A", "B"
    };
    String[] HWdiskGroup = {
      "A", "B"
    };

    String[] volumeNumber = {
      "1", "2", "3", "4"
    };

    String[] HWvolumeNumber = {
      "1", "2", "3", "4"
    };
    String[] volumeOff = {
      "0"
    };
    String[] HWvolumeOff = {
      "0"
    };
    DataView PanelDataView = new DataView();
    Object[] instanceToSet = new Object[1];
    Object[] instanceExtension = new Object[1];
    PMHWComponent hwComponent = new PMHWComponent();

    Vector colKeys = new Vector();
    PMPanelPerfSel XMLHTML = new PMPanelPerfSel();
    PMPanelPerfSelExt XMLHTMLExtension = new PMPanelPerfSelExt();
    int element = 0;

    try {
      // A failure here is only printed; db stays null and the rest of the method goes on with no
      // database.
      db = APIFactory.getDatabase(true);
    }
    catch (DBException e) {
      System.out.println("Pmgr>>Exception getting database instance from APIFactory");
      e.printStackTrace();
    }
    // Update the Virtual Disk server list from the database
    System.out.println(" In getPanel PM Service before querying DB");
    table = "VPSNX";
    column = "I_VSM_IDX";
    column2 = "I_VSM_SN";
    String servername = "VMPDX";
    String columnServerName = "I_SHORT_NAME";
    // Joins the two tables on the serial column and sorts by trimmed short name, so the default
    // server chosen below is the row whose name sorts first.
    String query =
      "select distinct " + table + "." + column + ", " + table + "." + column2 + " , RTRIM(" +
        servername + "." + columnServerName + ")" + " from " + " " + table + "," + servername +
          " where " + table + "." + column2 + " = " + servername + "." + column2 + " ORDER BY RTRIM(" +
            servername + "." + columnServerName + ")";
    int TotalESS = 0;
    try {
      // With no database, column4 stays an empty Vector, TotalESS is 0 and the panel is built with
      // an empty server list.
      if (db != null) {
        column4 = db.dbQuery(query);
      }
      TotalESS = column4.size();
      System.out.println("Pmgr>>Total number of ESS = " + TotalESS);
      String data = null;
      String description = "";
      String ESSnameNumber = "";
      String shortName = "";
      for (int i = 0; i < column4.size(); i++) {
        // Each row must be a Vector of Integer index, String serial and String name; any other
        // type raises a ClassCastException, which the catch below turns into the error result.
        Vector temp = (Vector) column4.elementAt(i);
        serversVDAddress.addElement( (Integer) temp.elementAt(0));
        data = (String) temp.elementAt(1);
        shortName = (String) temp.elementAt(2);
        if (shortName == null || shortName.equals("")) {
          shortName = "";
        }
        // For example, short name "ABC" and serial "12345" give the label "ABC12345"; an empty or
        // null name leaves just the serial.
        ESSnameNumber = shortName + data;
        serversVDType.addElement(ESSnameNumber);
      }
      if (serversVDAddress.size() != 0) {
        // Defaults the selection to the first sorted row; with no rows, element keeps 0.
        element = ( (Integer) serversVDAddress.elementAt(0)).intValue();
      }
      XMLHTML.setServer(element);
      XMLHTML.setHwc(hwComponent);
      XMLHTML.setColKeys(colKeys);
      instanceToSet[0] = XMLHTML;
      PMServerItem[] serverVals = new PMServerItem[TotalESS];
      // serversVDAddress and serversVDType were filled from the same rows in the same order, so
      // index i in each belongs to one server.
      for (int i = 0; i < TotalESS; i++) {
        PMServerItem temp = new PMServerItem();
        temp.setValue( ( (Integer) serversVDAddress.elementAt(i)).intValue());
        temp.setLabel( (String) serversVDType.elementAt(i));
        serverVals[i] = temp;
      }
      // The array size must match the eleven entries set below; value is the metric key and label
      // is the display text.
      PMColItem[] columns = new PMColItem[11];
      PMColItem temp = new PMColItem();
      temp.setValue("IO_REQ_PERSEC");
      temp.setLabel("IO Requests Per Second");
      columns[0] = temp;
      temp = new PMColItem();
      temp.setValue("NORMAL_READ_PERCENT");
      temp.setLabel("Read Normal");
      columns[1] = temp;
      temp = new PMColItem();
      temp.setValue("SEQ_READ_PERCENT");
      temp.setLabel("Read Sequential");
      columns[2] = temp;
      temp = new PMColItem();
      temp.setValue("NORMAL_WRITE_PERCENT");
      temp.setLabel("Write Normal");
      columns[3] = temp;
      temp = new PMColItem();
      temp.setValue("SEQ_WRITE_PERCENT");
      temp.setLabel("Write Sequential");
      columns[4] = temp;
      temp = new PMColItem();
      temp.setValue("RMODE_READ_PERCENT");
      temp.setLabel("Record Mode Read");
      columns[5] = temp;
      temp = new PMColItem();
      temp.setValue("NVS_CFULL_PERCENT");
      temp.setLabel("NVS Cache Full");
      columns[6] = temp;
      temp = new PMColItem();
      temp.setValue("TOTAL_HIT_RATIO");
      temp.setLabel("Hour Cache Hit Total");
      columns[7] = temp;
      temp = new PMColItem();
      temp.setValue("READ_HIT_RATIO");
      temp.setLabel("Hour Cache Hit Read");
      columns[8] = temp;
      temp = new PMColItem();
      temp.setValue("WRITE_HIT_RATIO");
      temp.setLabel("Hour Cache Hit Write");
      columns[9] = temp;
      temp = new PMColItem();
      temp.setValue("CACHE_HOLD_TIME");
      temp.setLabel("Cache Holding Time");
      columns[10] = temp;
      XMLHTMLExtension.setServer(serverVals);
      XMLHTMLExtension.setCol(columns);
      instanceExtension[0] = XMLHTMLExtension;
      // DataView takes one-element arrays holding the base selection object and its extension.
      PanelDataView.setInstance(instanceToSet);
      PanelDataView.setInstanceExtension(instanceExtension);
      VDFref vdf = new VDFref();
      vdf.setVdfile("perfReportSelVDF.xml");
      vdf.setModelID("PerfSelModel"); // Must match ModelID name in VDF
      PanelDataView.setVdf(vdf);
    }
    catch (Exception e) {
      System.out.println("Pmgr>>Exception in PMPerfPanelProc " + e.toString());
      e.printStackTrace();
      rc.put("INFO", "ERROR:Exception in PMPerfPanelProc " + e.toString());
      return rc;
    }

    finally {
      // Runs on both the normal path and the early error return, but only when a database was
      // obtained.
      if (db != null) {
        db.dbDrop();
      }

    }

    // Reached only when the whole try block finished without an exception.
    rc.put("PANEL_DATA_VIEW", PanelDataView);
    return rc;
  }
}
