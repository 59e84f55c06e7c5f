package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * This class exists to consolidate knowledge of how to interpret a sequence number:
 * Position 1:        CU type ('1' for 2107, '2' for 1750)
 * Positions 3 and 4: Plant number (identifies the plant that manufactured the drawer)
 * Positions 5 on:    Serial number of the drawer
 * 
 * For anything that is not a 2107 or a 1750, the type is given
 * the value "Unknown", and the digits should be set to zero. 
 * 
 */

public class NISequenceNumberParser {

    
    // Constants
    
    private final static String IBM = "IBM";
    
    private final static int TYPE2105_UNKNOWN    = 0;
    private final static int TYPE2107            =    1;
    private final static int TYPE1750            =    2;
    
    private final static int CONTROL_UNIT_OFFSET   = 1;
    private final static int FIRST_PLANT_NUMBER = 3;
    private final static int SECOND_PLANT_NUMBER = 4;
    
    NISequenceNumberParser(){
    }
    
    /**
     * A public method to abstract the work of extracting the serial number (with the first five positions zeroed).
     * 
     * @param sequence
     * @return serial number string
     */
    public static String extractSerialFromSequence(String sequence) {
        return extractSerialFromSequence(sequence, false);
    }

    /**
     * A public method to abstract the work of extracting the serial number.
     * 
     * @param sequence seqeunce string
     * @param trimLeadingZero boolean Whether to remove the zeroed leading positions
     * @return serial number string
     */
    public static String extractSerialFromSequence(String sequence, boolean trimLeadingZero) {
        // The sequence must have at least 5 characters. Indexes 0 to 4 are zeroed, e.g.
        // "0107512345" becomes "0000012345", or "12345" when trimmed.
        char[] sequenceArray = sequence.toCharArray();
        // Overwrite the first 5 chars
        for (int i = 0; i < 5; i++){
            sequenceArray[i] = '0';
        }
        String serialNumber = new String(sequenceArray);
        
        // Drop the leading zeros
        if(trimLeadingZero){
            serialNumber = trimLeadingZerosFromString(serialNumber, 5);
        }
        return serialNumber;
    }
    
    /**
     * A public method to abstract work of extracting the MTMS from the sequence.
     * @param sequence seqeunce string
     * @return mtms string
     */
    public static String extractMtmsFromSequence(String sequence) {
        // No separator goes between plant and serial. Example: "0107512345" gives
        // "IBM.2107.7512345". An unknown type or plant puts "Unknown" into the result.
        String mtms = IBM + "." + extractCUTypeFromSequence(sequence) + "." + extractPlantFromSequence(sequence) + extractSerialFromSequence(sequence, true);
        return mtms;
    }
    
    /**
     * A public method to abstract work of removing the leading zeros from the sequence.
     * 
     * @param sequence seqeunce string
     * @param numToTrim int Number to trim
     * @return string Trimmed string
     */
    public static String trimLeadingZerosFromString(String sequence, int numToTrim) {
        // Returns an empty string when nothing remains, e.g. a 5-character sequence trimmed by 5.
        if (numToTrim < sequence.length()) {
            return sequence.substring(numToTrim);
        } else {
            return "";
        }
    }

    /**
     * A public method to abstract work of identifying a sequence to be of the correct CU type.
     * 
     * @param sequence seqeunce string
     * @return string The control unit type
     */
    public static String extractCUTypeFromSequence(String sequence) {
        char[] sequenceArray = sequence.toCharArray();
        
        // Reads index 1. '0' and any character other than '1' or '2' both give "Unknown".
        if ('0' == sequenceArray[CONTROL_UNIT_OFFSET]) {
            return "Unknown";
        } else if ('1' == sequenceArray[CONTROL_UNIT_OFFSET]) {
            return "2107";
        } else if ('2' == sequenceArray[CONTROL_UNIT_OFFSET]) {
            return "1750";
        }
        return "Unknown";
    }
    
    /**
     * A public method to abstract work of identifying which plant manufactured the drawer.
     * 
     * @param sequence seqeunce string
     * @return string The plant number
     */
    public static String extractPlantFromSequence(String sequence) {
        char[] machineArray = sequence.toCharArray();
        // Reads indexes 3 and 4, so the sequence needs at least 5 characters.
        char[] pom = { machineArray[FIRST_PLANT_NUMBER] , machineArray[SECOND_PLANT_NUMBER] };
        
        if ((machineArray[FIRST_PLANT_NUMBER] == '0') && (machineArray[SECOND_PLANT_NUMBER] == '0')) {
            return "Unknown";
        }
        
        return new String(pom);
    }
    
    /**
     * public method to abstract work of generating a sequence from its parts
     * @param sequence seqeunce string
     * @param controlUnitType Control unit type
     * @param plantOfManufacturing Plant of manufacturing
     * @return string
     */
    public static String createSequenceNumber(String sequence, String controlUnitType, String plantOfManufacturing) {      
        // Builds the two-character type field: "00" for unknown or 2105, "02" for 1750, "01" for
        // 2107 (int 0 joined with the string). Any other text passes through unchanged.
        if ((controlUnitType.equalsIgnoreCase("Unknown")) || (controlUnitType.equalsIgnoreCase("2105"))) {
            controlUnitType = "00"; 
        } else if (controlUnitType.equalsIgnoreCase("1750")){
            controlUnitType = TYPE2105_UNKNOWN + Integer.toString(TYPE1750);
        } else if (controlUnitType.equalsIgnoreCase("2107")){
            controlUnitType = TYPE2105_UNKNOWN + Integer.toString(TYPE2107);
        }
        
        if (plantOfManufacturing.equalsIgnoreCase("Unknown")) {
            plantOfManufacturing = "00"; 
        }
        
        if (sequence.equalsIgnoreCase(NIESSID.SEQUENCE_UNKNOWN)) {
            sequence = "00000"; 
        }
        
        // The 0 fills index 2. Example: "2107", "75", "12345" gives "0107512345", which the
        // extract methods read back.
        return controlUnitType + TYPE2105_UNKNOWN + plantOfManufacturing + sequence;
    }

}
