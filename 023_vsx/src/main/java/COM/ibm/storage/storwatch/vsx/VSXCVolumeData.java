package COM.ibm.storage.storwatch.vsx;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One logical volume's location and attached hosts. lvHostList and lvHostMultiPort are parallel
 * vectors, and index i in both refers to the same host. The add and update methods append to both
 * together so the positions stay aligned.
 */
public class VSXCVolumeData {
    private static final String copyright = "(c) Copyright Sample Vendor 1999, 2000";

    // local members
    private double lvSize;
    private String lvType = "";
    private String lvSerialNumber = "";
    private Vector lvHostList;
    private Vector lvHostMultiPort;
    private Vector lvHostPortList;
    private Hashtable lvFcHostHash;

    /**
     * Held as a one-char array so getVolumeSsaLoopId can build a String and trim it; a blank loop
     * id comes back as "".
     */
    private char[] loopId = new char[1];
    private boolean isRaid = true;
    private int clusterNo;
    private int slotNo;
    private int groupNo;
    private int diskNo;
    private int volNo;
    /**
     * The port tables only use their keys, so every entry shares this one value.
     */
    private static Integer constantOne = new Integer(1);



    /**
     * Store the volume data
     **/
    public VSXCVolumeData(double lvSize, String lvType,
                          boolean isRaid, int clusterNo, int slotNo,
                          char loopId, int groupNo, int diskNo, int volNo,
                          String lvSerialNumber) {

        lvHostList = new Vector();
        lvHostMultiPort = new Vector();
        lvHostPortList = new Vector();
        lvFcHostHash = new Hashtable();

        // load the data
        this.lvSize  = lvSize;
        this.lvType = lvType;

        this.isRaid = isRaid;
        this.clusterNo = clusterNo;
        this.slotNo = slotNo;
        this.loopId[0] = loopId;
        this.groupNo = groupNo;
        this.diskNo = diskNo;
        this.volNo = volNo;
        this.lvSerialNumber = lvSerialNumber;
    }



    /**
     * Set the lun serial number
     **/
    public void addLUNSerialNumber(String lvSerialNumber) {
        this.lvSerialNumber = lvSerialNumber;
    }


    /**
     * Add the host's ascii name
     **/
    public void addLogicalVolumeHost(String h) {
        lvHostList.addElement(h.trim());
        // Every new host starts with "F" (not multiport); only updateHost changes it to "T".
        lvHostMultiPort.addElement("F");
        lvHostPortList.addElement(new Hashtable());
    }

    /**
     * Update the host's port list. Returns true if the host was already known.
     **/
    public boolean updateLogicalVolumeHosts(String h, int port) {

        boolean found = false;
        // Names are trimmed both when stored and when looked up, so surrounding blanks never
        // create a second entry for one host.
        int nf = lvHostList.indexOf(h.trim());
        if (nf >= 0) {
            // Existing host - get the port list
            Hashtable portHash = (Hashtable)lvHostPortList.elementAt(nf);
            // Adding a port that is already present overwrites it, so getHostPortCount counts
            // distinct ports.
            portHash.put(new Integer(port), constantOne);
            found = true;
        } else {
            // New host
            lvHostList.addElement(h.trim());
            lvHostMultiPort.addElement("F");
            Hashtable portHash = new Hashtable();
            portHash.put(new Integer(port), constantOne);
            lvHostPortList.addElement(portHash);
        }
        return found;
    }


    /**
     * Marks a known host as attached via a multiport device
     **/
    public void updateHost(String host, boolean daisy) throws Exception {

        // Throws for a host never added. Passing false leaves the flag as it is, so a host is
        // never set back to "F".
        int nf = lvHostList.indexOf(host.trim());
        if (nf >= 0) {
            if (daisy)
                lvHostMultiPort.setElementAt("T", nf);
        } else
            throw new Exception();
    }

    /**
     * Adds FC host to the list for this volume
     **/
    public void updateFcHostList(String host) throws Exception {
        // Keyed by host name, so the same FC host added twice is counted once.
        lvFcHostHash.put(host, new Integer(0));
    }

      /**
     * Get the lun serial number
     **/
    public String getLunSerialNumber() {

        return lvSerialNumber;
    }

    /**
     * get the GB size of the Logical Volume -- display
     * format
     **/
    public int getLogicalVolumeSize() {
        // limit the decimals to two places
        return (int)Math.round(lvSize * 100.0);

    }

    /**
     * get the type of the logical volume
     **/
    public String getLogicalVolumeType() {
        return lvType;
    }

    /**
     * Get the host list of the logical volume
     **/
    public Vector getHostList() {
        // This is the live list, not a copy. Changing it moves hosts out of step with their
        // multiport flags.
        return lvHostList;
    }

    /**
     * Get the storage type of the volume
     **/
    public int getVolumeStorType() {
        // 1 for RAID, 0 otherwise.
        return (isRaid ? 1 : 0);
    }

    /**
     *Get the cluster number of the volume
     **/
    public int getVolumeClusterNum() {
        return clusterNo;
    }

    /**
     * Get the slot number of the volume
     **/
    public int getVolumeSlotNum() {
        return slotNo;
    }

    /**
     * Get the loop id of the volume
     **/
    public String getVolumeSsaLoopId() {
        return (new String(loopId).trim());

    }

    /**
     * Get the group number of the volume
     **/
    public int getVolumeDiskGrp() {
        return groupNo;
    }

    /**
     *Get the disk number of the volume
     **/
    public int getVolumeDiskNum() {
        return diskNo;
    }

    /**
     * Get the volume number of the volume
     **/
    public int getVolumeNum() {
        return volNo;
    }

    /**
     * Count the number of hosts that are attached
     * via a multiport device
     **/
    public int getVolumeDaisyHosts() {

        int ms = lvHostMultiPort.size();
        int cnt = 0;
        for (int i = ms - 1; i >= 0; i--) {
            Object sstr = lvHostMultiPort.elementAt(i);
            if (sstr.equals("T")) {
                cnt++;
            }
        }

        return cnt;
    }

    /**
     * Get number of ports that are attached to the host
     **/
    public int getHostPortCount(String host) throws Exception {
        // Throws if the host is unknown or has no port table at its position.
        int nf = lvHostList.indexOf(host.trim());
        if (nf >= 0)  {
            Hashtable portHash = (Hashtable)lvHostPortList.elementAt(nf);
            if (portHash != null) {
                return portHash.size();
            } else
                throw new Exception();
        } else
            throw new Exception();
    }

    /**
     *Get daisy status of a host. Returns true if it is daisy-chained
     **/
    public boolean getHostDaisyStatus(String host) throws Exception {
        boolean ststus = false;
        int nf = lvHostList.indexOf(host.trim());
        if (nf >= 0) {
            Object dstatus = lvHostMultiPort.elementAt(nf);
            if (dstatus.equals("T"))
                ststus = true;
        } else
            throw new Exception();

        return ststus;
    }

    /**
     * Get the FC host list
     **/
    public Vector getFcHostList() {
        // A new Vector is built on each call. Its order follows the Hashtable and has no fixed
        // sequence.
        Vector hVec = new Vector();
        Enumeration eH = lvFcHostHash.keys();
        for ( ; eH.hasMoreElements(); ) {
            hVec.addElement((String)eH.nextElement());
        }

        return hVec;
    }


    /**
     *Get the number of attached hosts, including daisy
     **/
    public short getNumberOfScsiHosts() {
        return (short)lvHostList.size();
    }


    /**
     * Get the number of hosts attached to fibre controllers
     **/
    public short getNumberOfFcHosts() {
        return (short)lvFcHostHash.size();
    }


}
