/*
 * Identifies a FRU on an ESS by the enclosure it sits in, and carries a serial number, part
 * number, location codes and a Class. The first constructor builds the NIEnclosureID from the ESS,
 * machine type, model and sequence. The other constructors take an enclosure and copy those four
 * values out of it, so both routes fill the same fields. Only ESS, model and sequence take part in
 * compareTo and hashCode, so the setters, which touch other fields, leave identity unchanged. The
 * Class is transient and is rebuilt from its stored name after deserialization.
 */
package com.ibm.storage.ess.ni.identifiers;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * The NIFRUID class uniquely identifies a FRU to the ESS.
 *
 */
public class NIFRUID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private String machineType;
    private String model;
    private String sequence;
    private NIEnclosureID enclosureID;
    private String serialNumber;
    private String partNumber;
    /**
     * This field is not serialized. typeString carries the class name across, and readObject
     * restores the Class from it.
     */
    private transient Class type;
    private String typeString;
    private String locationCode;
    private String pciLocationCode;

    public NIFRUID(NIESSID essImage,
            String machineType,
            String model,
            String sequenceNum,
            String serialNumber,
            String partNumber,
            String locationCode,
            Class type) {
        this.essImage = essImage;
        this.machineType = machineType;
        this.model = model;
        this.sequence = sequenceNum;
        this.serialNumber = serialNumber;
        this.partNumber = partNumber;
        this.locationCode = locationCode;
        this.type = type;
        if (type != null) {
            this.typeString = type.getName();
        }
        // Builds the enclosure id from the same four values stored above, so getEnclosureID and
        // the flat getters agree.
        this.enclosureID = new NIEnclosureID(essImage, machineType, model, sequenceNum);
    }

    public NIFRUID(NIEnclosureID enclosure,
            String serialNumber,
            String partNumber,
            String locationCode,
            Class type) {
        this.enclosureID = enclosure;
        this.serialNumber = serialNumber;
        this.partNumber = partNumber;
        this.locationCode = locationCode;
        this.type = type;
        if (type != null) {
            typeString = type.getName();
        }
        // enclosure must be non-null here, since its getters fill the ESS, machine type, model and
        // sequence.
        this.essImage = enclosure.getESS();
        this.machineType = enclosure.getType();
        this.model = enclosure.getModel();
        this.sequence = enclosure.getSerialNumber();
    }

    public NIFRUID(NIEnclosureID enclosure,
            String serialNumber,
            String partNumber,
            String locationCode,
            String pciLocationCode,
            Class type) {
        this.enclosureID = enclosure;
        this.serialNumber = serialNumber;
        this.partNumber = partNumber;
        this.locationCode = locationCode;
        this.type = type;
        if (type != null) {
            typeString = type.getName();
        }
        this.pciLocationCode = pciLocationCode;
        this.essImage = enclosure.getESS();
        this.machineType = enclosure.getType();
        this.model = enclosure.getModel();
        this.sequence = enclosure.getSerialNumber();
    }

    public NIESSID getESS() {
        return essImage;
    }

    public String getMachineType() {
        return machineType;
    }

    public String getModel() {
        return model;
    }

    public String getSequenceNum() {
        return sequence;
    }

    public NIEnclosureID getEnclosureID() {
        return enclosureID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * A null typeString prints as the word null through string concatenation.
     */
    public String toString() {
        return enclosureID.toString() +
                "/" + "FRU:" + serialNumber + "." + typeString + "." + partNumber + "." + locationCode;
    }

    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIFRUID id = (NIFRUID) o;
        result = essImage.compareTo(id.essImage);
        if (result == 0) {
            // The other id's model is compared against this one, so a model of "B" sorts before
            // "A". A non-null model sorts ahead of a null one, and two nulls tie.
            if (model != null && id.model != null) {
                result = id.model.compareTo(model);
            } else if (model != null) {
                result = -1;
            } else if (id.model != null) {
                result = 1;
            }
        }

        // The sequence breaks a model tie, using the same reversed order and the same null rule.
        if (result == 0) {
            if (sequence != null && id.sequence != null) {
                result = id.sequence.compareTo(sequence);
            } else if (sequence != null) {
                result = -1;
            } else if (id.sequence != null) {
                result = 1;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields compareTo uses. A null model or sequence hashes as 0.
        return essImage.hashCode() + (model == null ? 0 : model.hashCode())
                + (sequence == null ? 0 : sequence.hashCode()) + getClass().hashCode();
    }

    public String getLocationCode() {
        // A non-empty PCI location code wins. A null or empty one falls back to locationCode.
        if (pciLocationCode != null && !"".equals(pciLocationCode)) {
            return pciLocationCode;
        }
        return locationCode;
    }

    public String getPCILocationCode() {
        return pciLocationCode;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Class getType() {
        return type;
    }

    public void setLocationCode(String code) {
        locationCode = code;
    }

    public void setPartNumber(String pn) {
        partNumber = pn;
    }

    public void setSerialNumber(String serialNumer) {
        serialNumber = serialNumer;
    }

    /**
     * Keeps typeString in step with type, since only typeString survives serialization.
     */
    public void setType(Class type) {
        this.type = type;
        typeString = this.type != null ? this.type.getName() : null;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject must run first so that typeString is populated before the Class is
        // looked up. An unknown name throws ClassNotFoundException.
        in.defaultReadObject();
        if (typeString != null) {
            type = Class.forName(typeString);
        }
    }
}
