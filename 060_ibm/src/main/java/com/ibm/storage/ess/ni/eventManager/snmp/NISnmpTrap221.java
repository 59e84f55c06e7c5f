/*
 * Describes a space-efficient repository or over-provisioned volume reaching a warning watermark,
 * identified by unit, volume type, extent pool, percentage and a reason code, and optionally by a
 * volume address. The longer constructor delegates to the shorter one and then sets the address.
 * toString appends the Volume ID line only when an address was set.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap221 extends NISnmpTrap
{
    private static short CODE = 221;
    private static final String DESCR = "Space Efficient Repository or Over-provisioned Volume has reached a warning watermark";
    private static String TRAP_NAME = "Trap221";
    private NIESSID essID;
    private String mtms;
    private String formattedDate;
    private int volumeType;
    private int extPoolID;
    private int watermark;
    /**
     * Printed on the Reason code line.
     */
    private int exhausted;
    /**
     * -1 marks no volume address; any negative value suppresses the Volume ID line.
     */
    private int volumeAddress = -1;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap221(String mtms, int volumeType, int extPoolID, int watermark, int exhausted)
    {
        Date currTime = new Date();
        this.formattedDate = formatDate(currTime);
        this.essID = new NIESSID("" + mtms);
        this.mtms = mtms;
        this.volumeType = volumeType;
        this.extPoolID = extPoolID;
        this.watermark = watermark;
        this.exhausted = exhausted;
    }

    /**
     * Also names the volume (the two-byte volume address) that reached the watermark.
     */
    public NISnmpTrap221(String mtms, int volumeType, int extPoolID, int watermark, int exhausted, int volumeAddress)
    {
        // Runs the five-argument constructor first, so the date and NIESSID are set before the
        // address replaces -1.
        this(mtms, volumeType, extPoolID, watermark, exhausted);
        this.volumeAddress = volumeAddress;
    }

    @Override
    public String getTrapName()
    {
        return TRAP_NAME;
    }

    @Override
    public short getTrapCode()
    {
        return CODE;
    }

    @Override
    public String toString()
    {
        String masterUnit = "      IBM " + this.essID.getType() + "-" + extractModelNumber(this.mtms)
                + " " + this.essID.getManufacturePlant() + "-" + this.essID.getSequence() + "\n";

        // Extent pool ID is lowercase hex after 0x, so 26 gives 0x1a. The volume address is
        // uppercased before being passed to leftPadZeros with 4, so 26 becomes 1A first.
        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit + "HMC IP: " + getHmcIP() + "\n"
                + "Volume Type: " + this.volumeType + "\n"
                + "Reason code: " + this.exhausted + "\n"
                + "Extent Pool ID: 0x" + Integer.toHexString(this.extPoolID) + "\n"
                + "Percentage Full: " + this.watermark + "%"
                + (this.volumeAddress < 0 ? "" : "\nVolume ID: 0x" + leftPadZeros(Integer.toHexString(this.volumeAddress).toUpperCase(), 4));
        return eventDescr;
    }
}
