package com.ibm.storage.hw.ec;

/**
 * The parts of the element IDs under which the hardware layer files storage elements in the
 * element catalog. An ID is tokens joined by the separator: a device box is
 * "<device type>:BOX:<box name>" (for example "ESS:BOX:2105.FCA57"), a volume
 * "<device type>:<box name>:VOL:<volume>" on an ESS (for example "ESS:2105.22513:VOL:1a05").
 */
public class ECConstants {

    protected ECConstants() {
    }

    /** The separator between the tokens of an element ID. */
    public static String stringSeparator() {
        return ":";
    }

    /** The token that marks the ID of a whole device box. */
    public static String deviceBoxConstant() {
        return "BOX";
    }

    /** The token that marks the ID of a volume. */
    public static String volumeConstant() {
        return "VOL";
    }
}
