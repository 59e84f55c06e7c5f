/*
 * Holds the configuration of one array site as a serializable resource: its identifiers, disk
 * serial numbers, adapter pair, disk properties, spare count, status and position. The full
 * constructor fills every field except dualLoop and forces diskClass to 10 when daPairType is 3.
 * The no-argument constructor leaves fields at their defaults, with diskClass at -1. Most setters
 * call the inherited addChangedMethod with their own name before assigning, so callers can see
 * which attributes changed after construction. On deserialization, readObject maps a stored disk
 * class of 0 to 1, and toString renders every field, with the serial numbers in braces.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.io.ObjectInputStream;

public class NIArraySiteImpl extends NIResourceImpl implements NIArraySite {

    private static final long serialVersionUID = 1L;

    /**
     * Typed as NIArraySiteID, though getID returns it as the wider NIResourceID and setID narrows
     * it again with a cast.
     */
    protected NIArraySiteID               id;
    protected NIArrayID                   arrayID;
    /**
     * Holds the array reference passed in, not a copy, and getDiskSerialNumbers returns that same
     * array; toString accepts null here.
     */
    protected String[]                    diskSerialNumbers;
    protected int                         deviceAdapterPair;
    protected int                         diskCapacity;
    protected int                         diskRPM;
    protected String                      diskInterfaceType;
    protected long                        diskInterfaceRate;
    /**
     * -1 is only what the no-argument constructor leaves; the full constructor overwrites it, and
     * readObject turns a deserialized 0 into 1.
     */
    protected int                         diskClass = -1;
    protected int                         requiredSpares;
    protected int                         arraySiteStatus;
    protected int                         arrayPosition;
    /**
     * Not a constructor parameter, so it stays 0 until setDualLoop is called.
     */
    protected int                         dualLoop;
    protected boolean                     encryptionSupported;
    protected int                         diskFormFactor;
    protected int                         daPairType;

    public NIArraySiteImpl (NIArraySiteID id,
                            NIArrayID arrayID,
                            String[] diskSerialNumbers,
                            int deviceAdapterPair,
                            int diskCapacity,
                            int diskRPM,
                            String diskInterfaceType,
                            long diskInterfaceRate,
                            int diskClass,
                            int requiredSpares,
                            int arraySiteStatus,
                            int arrayPosition,
                            boolean encryptionSupported,
                            int diskFormFactor,
                            int daPairType) {

        this.id = id;
        this.arrayID = arrayID;
        this.diskSerialNumbers = diskSerialNumbers;
        this.deviceAdapterPair = deviceAdapterPair;
        this.diskCapacity = diskCapacity;
        this.diskRPM = diskRPM;
        this.diskInterfaceType = diskInterfaceType;
        this.diskInterfaceRate = diskInterfaceRate;
        // Must come before the daPairType check below, which may overwrite it: diskClass 5 with
        // daPairType 3 ends as 10, while with daPairType 2 it stays 5.
        this.diskClass = diskClass;
        this.requiredSpares = requiredSpares;
        this.arraySiteStatus = arraySiteStatus;
        this.arrayPosition = arrayPosition;
        this.encryptionSupported = encryptionSupported;
        this.diskFormFactor = diskFormFactor;
        this.daPairType = daPairType;
        
        // DA pair type 3 always maps to disk class 10, overriding the given disk class.
        if (daPairType == 3) {
            this.diskClass = 10;
        }
    }

    /**
     * Leaves every field at its declared default (diskClass -1; the others zero, false or null)
     * for a caller to fill through the setters.
     */
    public NIArraySiteImpl() {
        super();
    }

    public void setID (NIResourceID id) {
        // The cast throws ClassCastException for any other NIResourceID type, and this setter
        // records no changed method.
        this.id = (NIArraySiteID) id;
    }

    public void setArrayID (NIArrayID arrayID) {
        // Records the setter's name before assigning; the setters that follow use the same
        // pattern, each passing its own method name.
        addChangedMethod("setArrayID");
        this.arrayID = arrayID;
    }

    public void setDiskSerialNumbers (String[] diskSerialNumbers) {
        addChangedMethod("setDiskSerialNumbers");
        this.diskSerialNumbers = diskSerialNumbers;
    }

    public void setDeviceAdapterPair (int deviceAdapterPair) {
        addChangedMethod("setDeviceAdapterPair");
        this.deviceAdapterPair = deviceAdapterPair;
    }

    public void setDiskCapacity (int diskCapacity) {
        addChangedMethod("setDiskCapacity");
        this.diskCapacity = diskCapacity;
    }

    public void setDiskRPM (int diskRPM) {
        addChangedMethod("setDiskRPM");
        this.diskRPM = diskRPM;
    }

    public void setDiskInterfaceType (String diskInterfaceType) {
        addChangedMethod("setDiskInterfaceType");
        this.diskInterfaceType = diskInterfaceType;
    }

    public void setDiskInterfaceRate (long diskInterfaceRate) {
        addChangedMethod("setDiskInterfaceRate");
        this.diskInterfaceRate = diskInterfaceRate;
    }

    /**
     * Stores the value as given; the daPairType 3 rule is applied only in the constructor, so this
     * can set a class other than 10 for such a site.
     */
    public void setDiskClass (int diskClass) {
        addChangedMethod("setDiskClass");
        this.diskClass = diskClass;
    }

    public void setRequiredSpares (int requiredSpares) {
        addChangedMethod("setRequiredSpares");
        this.requiredSpares = requiredSpares;
    }

    public void setArraySiteStatus (int arraySiteStatus) {
        addChangedMethod("setArraySiteStatus");
        this.arraySiteStatus = arraySiteStatus;
    }

    public void setArrayPosition (int arrayPosition) {
        addChangedMethod("setArrayPosition");
        this.arrayPosition = arrayPosition;
    }

    public NIResourceID getID() {
        return this.id;
    }

    public NIArrayID getArrayID() {
        return this.arrayID;
    }

    public String[] getDiskSerialNumbers() {
        return this.diskSerialNumbers;
    }

    public int getDeviceAdapterPair() {
        return this.deviceAdapterPair;
    }

    public int getDiskCapacity() {
        return this.diskCapacity;
    }

    public int getDiskRPM() {
        return this.diskRPM;
    }

    public String getDiskInterfaceType() {
        return this.diskInterfaceType;
    }

    public long getDiskInterfaceRate() {
        return this.diskInterfaceRate;
    }

    public int getDiskClass() {
        return this.diskClass;
    }

    public int getRequiredSpares() {
        return this.requiredSpares;
    }

    public int getArraySiteStatus() {
        return this.arraySiteStatus;
    }

    public int getArrayPosition() {
        return this.arrayPosition;
    }

    /**
     * Java serialization calls this in place of a plain field read. defaultReadObject restores the
     * stored fields first, and field initializers do not run, so diskClass holds the stream value
     * before the check below.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {

        in.defaultReadObject();

        /*
         * A deserialized disk class of 0 is replaced by 1
         */
        if (this.diskClass == 0) {
            this.diskClass = 1;
        }

    }

    public String toString() {

        // Builds the serial list as "{ " followed by each number and a space, then "}": two
        // numbers A and B give "{ A B }", and a null array gives "{ }".
        StringBuffer strDdmSerNos = new StringBuffer("{ ");
        if (this.diskSerialNumbers != null)
            for (int i = 0; i < this.diskSerialNumbers.length; i++) {
                strDdmSerNos.append(this.diskSerialNumbers[i] + " ");
            }
        strDdmSerNos.append("}");

        // Prefixes the text with the interface's simple name, NIArraySite, rather than this
        // class's name.
        StringBuffer buffer = new StringBuffer(NIArraySite.class.getSimpleName() + ": [");

        buffer.append("id = " + this.id + ", ");
        buffer.append("arrayID = " + this.arrayID + ", ");
        buffer.append("diskSerialNumbers = " + strDdmSerNos + ", ");
        buffer.append("deviceAdapterPair = " + this.deviceAdapterPair + ", ");
        buffer.append("diskCapacity = " + this.diskCapacity + ", ");
        buffer.append("diskRPM = " + this.diskRPM + ", ");
        buffer.append("diskInterfaceType = " + this.diskInterfaceType + ", ");
        buffer.append("diskInterfaceRate = " + this.diskInterfaceRate + ", ");
        buffer.append("diskClass = " + this.diskClass + ", ");
        buffer.append("requiredSpares = " + this.requiredSpares + ", ");
        buffer.append("arraySiteStatus = " + this.arraySiteStatus + ", ");
        buffer.append("arrayPosition = " + this.arrayPosition + ", ");
        buffer.append("dualLoop = " + this.dualLoop + ", ");        
        buffer.append("encryptionSupported = " + this.encryptionSupported + ",");
        buffer.append("diskFormFactor = " + this.diskFormFactor + ", ");
        buffer.append("daPairType =" + this.daPairType + "]");

        return buffer.toString();
    }

    public int getDualLoop() {		
		return this.dualLoop;
	}
    
    /**
     * Assigns without calling addChangedMethod, unlike most setters in this class.
     */
    public void setDualLoop(int dualLoop) {		
		this.dualLoop = dualLoop;
	}
    
	/**
	 * This and the next two getters have no matching setters here, so their values come only from
	 * the constructor or from deserialization.
	 */
	@Override
	public boolean isDiskEncryptionSupported() {
		return encryptionSupported;
	}

    @Override
    public int getDiskFormFactor() {
        return diskFormFactor;
    }

    @Override
    public int getDAPairType() {
        return daPairType;
    }
}
