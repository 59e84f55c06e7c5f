/*
 * Turns a StorageEnclosure resource into a serializable bean for the system health view and its
 * CSV export. The constructor copies the enclosure's counts, state, identifiers and install time.
 * It then scans the enclosure's child Drive resources once to collect the distinct disk classes,
 * speeds and capacities, and reduces each set to one display string: a single value, a mixed
 * marker or a no-drive marker. toCSV later writes those precomputed strings, together with the
 * copied fields, in a fixed column order.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.resource.ManagedArray.DiskClass;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure.StorageEnclosureState;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Bean to represent Storage Enclosure resources.
 */
public class StorageEnclosureBean extends HardwareResourceBean implements IExport {

  private static final long serialVersionUID = 1L;

  @JSONSerializable
  private int numberOfSlots;
  @JSONSerializable
  private int numberOfDrives;
  @JSONSerializable
  private long installed;
  @JSONSerializable
  private StorageEnclosureState state;
  @JSONSerializable
  private String number; // ID number
  @JSONSerializable
  private int frame; // Rack ID
  @JSONSerializable
  private String driveClass; 
  @JSONSerializable
  private String speed;
  @JSONSerializable
  private String diskClassAndSpeed;
  @JSONSerializable
  private String driveCapacity;
  @JSONSerializable
  private String locationCode;
  
  /**
   * Constructs a StorageEnclosureBean from a StorageEnclosure resource.
   */
  public StorageEnclosureBean(StorageEnclosure se) {
    super(se);
    numberOfSlots = se.getNumberOfSlots();
    numberOfDrives = se.getNumberOfDrives();
    // Only the millisecond value of the install time is kept; getInstallTimeCSV turns it back into
    // a date string for export.
    installed = se.getInstalled().getTimeInMillis();
    state = se.getState();
    number = se.getNumber();
    locationCode = se.getLocationCode();
    // The rack number is not read from the resource directly but parsed out of its display ID by
    // the shared HardwareResource helper.
    frame = HardwareResource.extractRackIdFromDisplayId(se.getDisplayID());
    
    List<HardwareResource> drives =  se.getChildren();
    // These three maps act as sets: each distinct value seen among the drives becomes a key mapped
    // to true, so each map's size is the count of distinct classes, speeds or capacities.
    Map<DiskClass,Boolean> driveClassMap = new HashMap<DiskClass,Boolean>();
    Map<Long,Boolean> speedMap = new HashMap<Long,Boolean>();
    Map<Long,Boolean> driveCapacityMap = new HashMap<Long,Boolean>();
    
    // When the enclosure returns no children list, driveClass and driveCapacity stay null;
    // getDriveCapacityCSV then writes "-" for the capacity.
    if ( drives != null ) {
      for(HardwareResource dr:drives){
        // Children that are not Drive instances are skipped and do not affect any of the three
        // summaries.
        if ( dr instanceof Drive) {
          Drive d = (Drive) dr;
          DiskClass driveClass = d.getDiskClass();
          Long speed = d.getSpeed();
          Long driveCap = d.getCapacity();
          // The null check stores each distinct key once, so repeated values across drives do not
          // grow the maps.
          if ( driveClassMap.get(driveClass) == null ){
            driveClassMap.put(driveClass,true);
          }
          if ( speedMap.get(speed) == null ){
            speedMap.put(speed,true);
          }
          if ( driveCapacityMap.get(driveCap) == null ){
            driveCapacityMap.put(driveCap,true);
          }
        }
      }
      // Every Drive adds one key to each map, so an empty class or speed map means no drives were
      // found, and the no_drive text is used.
      if ( (driveClassMap.size() == 0) || (speedMap.size() == 0) ){
        this.driveClass = Bundles.getString(GemBundles.Export, "no_drive");
      } else if ( driveClassMap.size() == 1 ){
        if ( speedMap.size() > 1){
          this.driveClass = Bundles.getString(GemBundles.Export, "mixed");
        } else {
          Set<Entry<DiskClass,Boolean>> entrySetDiskClass = driveClassMap.entrySet();    
          Iterator<Entry<DiskClass,Boolean>> iterDiskClass = entrySetDiskClass.iterator();
          // With exactly one entry in each map, the first iterator element is the only value, so
          // iteration order does not matter here.
          Map.Entry<DiskClass, Boolean> entryDiskClass = iterDiskClass.next();
          Set<Entry<Long,Boolean>> entrySetSpeed = speedMap.entrySet();    
          Iterator<Entry<Long,Boolean>> iterSpeed = entrySetSpeed.iterator();
          Map.Entry<Long, Boolean> entrySpeed = iterSpeed.next();
          DiskClass diskClass = entryDiskClass.getKey();
          Long driveSpeed = entrySpeed.getKey();
          // The disk class enum name is used as the bundle key, so each class needs a matching
          // Export bundle entry for its label.
          this.driveClass = Bundles.getString(GemBundles.Export, diskClass.toString());
          // Solid-state classes stop here with just the class label; only the other classes get a
          // speed suffix appended.
          if ( diskClass.equals(DiskClass.ssd) || diskClass.equals(DiskClass.ssd_hp)
              || diskClass.equals(DiskClass.ssd_tp) || diskClass.equals(DiskClass.ssd_hc2) || diskClass.equals(DiskClass.ssd_hc) ){
            // no speed presentation for ssd drives
          } else {
            String rpm = " ";
            // Speed in thousands. For example, 15000 becomes 15, which gives " 15" followed by the
            // "k" bundle text.
            double speedK = driveSpeed / 1000.0;
            // A remainder above 100 past the thousands keeps one decimal. For example, 7200 has a
            // remainder of 200, giving 7.2 and a label ending " 7.2k". 10000 has a remainder of 0
            // and prints the whole number 10. NumberFormat uses the default locale, so the decimal
            // mark can differ.
            if ( driveSpeed % 1000 > 100) {
              NumberFormat nf = NumberFormat.getInstance();
              nf.setMaximumFractionDigits(1);
              rpm += nf.format(speedK);
            } else {
              // Truncation here drops small remainders: 1050 has a remainder of 50, not above 100,
              // so it prints as 1.
              rpm += String.valueOf(Double.valueOf(speedK).intValue());
            }
            rpm += Bundles.getString(GemBundles.Export, "k");
            this.driveClass += rpm;
        }
      }
      } else {
        // Two or more distinct disk classes are always reported as mixed, whatever the speeds.
        this.driveClass = Bundles.getString(GemBundles.Export, "mixed");
      }
      // Capacity follows the same none, single or mixed rule, independently of the class and speed
      // checks.
      if ( driveCapacityMap.size() == 0 ){
        driveCapacity = Bundles.getString(GemBundles.Export, "no_drive");
      } else if ( driveCapacityMap.size() == 1 ){
        Set<Entry<Long,Boolean>> entrySetDiskCap = driveCapacityMap.entrySet();    
        Iterator<Entry<Long,Boolean>> iterCap = entrySetDiskCap.iterator();
        Map.Entry<Long, Boolean> entryCap = iterCap.next();
        Long capacity = entryCap.getKey();
        // Integer division by 1000 drops any remainder: a capacity of 600500 is shown as 600.
        driveCapacity = String.valueOf(capacity/1000);
      } else {
        driveCapacity = Bundles.getString(GemBundles.Export, "mixed");
      }
    }
  }

  /**
   * @return the numberOfSlots
   */
  public int getNumberOfSlots() {
    return numberOfSlots;
  }

  /**
   * @param numberOfSlots the numberOfSlots to set
   */
  public void setNumberOfSlots(int numberOfSlots) {
    this.numberOfSlots = numberOfSlots;
  }

  /**
   * @return the numberOfDrives
   */
  public int getNumberOfDrives() {
    return numberOfDrives;
  }

  /**
   * @param numberOfDrives the numberOfDrives to set
   */
  public void setNumberOfDrives(int numberOfDrives) {
    this.numberOfDrives = numberOfDrives;
  }

  /**
   * @return the installed
   */
  public long getInstalled() {
    return installed;
  }

  /**
   * @param installed the installed to set
   */
  public void setInstalled(long installed) {
    this.installed = installed;
  }

  /**
   * @return the state
   */
  public StorageEnclosureState getState() {
    return state;
  }

  /**
   * @param state the state to set
   */
  public void setState(StorageEnclosureState state) {
    this.state = state;
  }

  /**
   * @return the number
   */
  public String getNumber() {
    return number;
  }

  /**
   * @param number the number to set
   */
  public void setNumber(String number) {
    this.number = number;
  }

  public String getDriveCapacity() {
    return driveCapacity;
  }
  
  public String getLocationCode(){
    return locationCode;
  }

  public String getDriveClass() {
    return driveClass;
  }
  
  public int getFrame() {
    return frame;
  }  
  
  @Override
  public String toCSV() {
        
    // Values are appended in a fixed order that sets each one's column: number, frame, state,
    // drive count, capacity, drive class, install date, serial and location code.
    List<String> resource = new LinkedList<String>();
    resource.add(number);   
    resource.add("" + frame);
    // The state enum name is looked up as an Export bundle key, with "-" passed as the default
    // text.
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-")
      );
    resource.add("" + numberOfDrives);
    resource.add(getDriveCapacityCSV());
    resource.add(driveClass);
    resource.add(getInstallTimeCSV());
    resource.add(getSerial());
    resource.add(locationCode);
    return CSVConverter.toCSV(resource);
  }
  
  private String getDriveCapacityCSV() {
    // A null or empty capacity, as left when the enclosure had no children list, is written as
    // "-".
    return (driveCapacity == null || driveCapacity.equals("")) ? "-" : "" + driveCapacity;
  }
  
  private String getInstallTimeCSV() {
    // Passes the "short" style argument, whereas the storage system bean passes an empty style for
    // its dates.
    return SystemEvent.toDojoDate(getInstalled(), "short");
  }
}
