package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * This class is used to create a unique identifier for the Enterprise Storage
 * System. This can be used to identify it across the utilities.
 */
public class NIESSID extends NIResourceID {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Available values for the types of machines
     */
    public static final String TYPE_2105 = "2105";
    public static final String TYPE_2107 = "2107";
    public static final String TYPE_1750 = "1750"; 
    public static final String TYPE_UNKNOWN = "Unknown";

    /**
     * This defines unknown pom.
     */
    public static final String POM_UNKNOWN = "Unknown";
    
    /**
     * This defines unknown WWNN.
     */    
    public static final long WWNN_UNKNOWN = 0x00000000;

    /**
     * This defines unknown sequence. 
     */
    public static String SEQUENCE_UNKNOWN = "Unknown"; 

    /**
     * This defines unknown image number.
     */   
    public static final int IMAGE_UNKNOWN = -1;
    /*
     * The portion of the ID that represents the type of machine
     */
    private String type;

    /*
     * The model of the machine
     */
    private String model = null;

    /*
     * Private fields for the size of the above components
     */
    private static final int SIZEOF_TYPE = 4;
    private static final int SIZEOF_MODEL = 3;

    /*
     * The portion of the ID that represents the manufacturing plant of the
     * machine
     */
    private String manufactureplant;

    /*
     * Private field for the size of the manufacturing plant
     */
    private static final int SIZEOF_MFG_PLANT = 2;

    /*
     * The portion of the ID that represents the sequence of the machine.
     */
    private String sequence;

    /**
     * Private field for the size of the sequence
     */
    private static final int SIZEOF_SEQUENCE = 5;
    /**
     * The WWNN of the ESS image. 
     */
    private long wwnn;   
    
    
    /**
     * Members to support ID's on the Storage Facility
     */
    private NIStorageFacilityID storageFacility;
    /**
     * -1 means unknown. After convertData it is 1 for non-2107 types, and for a 2107 it comes from
     * the last hex digit of the sequence.
     */
    private int imageNumber;

    /**
     * Full range of offline pprc WWNN addresses
     */
    private static final int OS_PPRC_WWNN_RANGE_REEF_UPPER_HIGH = 0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_REEF_UPPER_LOW = 0x0DFFFFFF;
    private static final int OS_PPRC_WWNN_RANGE_REEF_LOWER_HIGH = 0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_REEF_LOWER_LOW = 0x0C000000;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_HIGH = 0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_LOW = 0x0BFFFFFF;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_HIGH = 0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_LOW = 0x03000000;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_HIGH = 0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_LOW = 0x00C0BFFF;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_HIGH = 0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_LOW = 0x00C00000;
    
    /*
     * The bit mask values for the MS UInt and LS UInt of the long value
     */
    private static final long UPPER_MASK = 0xFFFFFFFF00000000L;
    private static final long LOWER_MASK = 0x00000000FFFFFFFFL;
    

    /**
     * Constructor for the NIESSID. Create a new instance of the ESSID class
     * uses the string 'machine type / model / one letter mfg id / 5 digit
     * sequence' to create the unique ID.
     *
     * <p>
     *
     * @param type
     *            Machine type eg 2105
     * @param manufactureplant
     *            Manufacturing plant
     * @param sequence
     *            Machine sequence
     * @param model
     *            Machine Model (not used in ID)
     * @param wwnn
     *            The WWNN of the ESS image
     */
    public NIESSID(String type, String manufactureplant,
            String sequence, String model, long wwnn) {

        /* Use the other constructor to set the data */
        this(type, manufactureplant, sequence, wwnn);

        /* Fill in the model field */
        this.model = model;
    }

    

    /**
     * Constructor for the NIESSID. Create a new instance of the ESSID class
     * uses the string 'machine type / model / one letter mfg id / 5 digit
     * sequence' to create the unique ID.
     *
     * <p>
     *
     * @param type
     *            Machine type eg 1750
     * @param manufactureplant
     *            Manufacturing plant
     * @param sequence
     *            Machine sequence
     * @param wwnn
     *            The WWNN of the ESS image
     */
    public NIESSID(String type, String manufactureplant, String sequence, long wwnn) {
        // Raw values are stored first so that convertData can correct and normalise them.
        this.type = type;
        this.manufactureplant = manufactureplant;
        this.sequence = sequence;
        this.wwnn = wwnn;

        // Correct the data based on what we expect to be the data.
        convertData();
    }


    /**
     * Constructor for the NIESSID. Creates an ESS ID from the Storage Facility
     * ID and the image number.
     *
     * <p>
     *
     * @param storageFacility
     *            the storage facility ID
     * @param imageNumber
     *            The logical image number of the facility, -1 if not known
     *
     */
    public NIESSID(NIStorageFacilityID storageFacility, int imageNumber) {
        // storageFacility must be non-null. convertData does not run here, so the values are taken
        // from the facility unchanged.
        this.type = storageFacility.getType();
        this.manufactureplant = storageFacility.getManufacturePlant();
        this.sequence = storageFacility.getSequence();
        this.wwnn = storageFacility.getWWNN();
        this.storageFacility = storageFacility;
        this.imageNumber = imageNumber;
        // Must come after type and imageNumber are set, because getSequence reads both. For a 2107
        // with a known image, it turns the facility sequence into the ESS sequence.
        this.sequence = getSequence();
    }
    
    /**
     * Constructor for the NIESSID. Create a new instance of the ESSID class
     * uses the string 'machine type / model / one letter mfg id / 5 digit
     * sequence' to create the unique ID.
     *
     * Note: This constructor will not set the wwnn.
     * 
     * <p>
     *
     *
     * @param mts
     *            String representation of complete mtms for the device
     */
    public NIESSID(String mts) {
        // With a zero WWNN, no type correction takes place.
        this(mts, WWNN_UNKNOWN);
    }
    
    /**
     * Constructor for the NIESSID. Create a new instance of the ESSID class
     * uses the string 'machine type / model / one letter mfg id / 5 digit
     * sequence' to create the unique ID.
     *
     * <p>
     *
     *
     * @param mts
     *            String representation of complete mtms for the device
     * @param wwnn            
     *            The WWNN of the ESS image            
     */
    public NIESSID(String mts, long wwnn) {
        //Process the String 'mts' into its components
        NIMtmsParser parser = new NIMtmsParser(mts);


        // Parser values may be null or the wrong length. convertData replaces those with the
        // unknown constants.
        type = parser.getType();
        manufactureplant = parser.getManufacturePlant();
        sequence = parser.getSequence();
        this.wwnn = wwnn;
        
        // Correct the data based on what we expect to be the data.
        convertData();
    }
    
   
    /**
     * Returns the Storage Facility ID.  This can be null.
     */
    public NIStorageFacilityID getStorageFacility() {
        return this.storageFacility;
    }
    
    /**
     * Returns the image number for the ID.
     */
    public int getImageNumber() {
        return this.imageNumber;
    }

    /**
     * Returns the machine type
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the machine model
     */
    public String getModel() {
        return model;
    }

    /**
     * Returns the manufacturing plant
     */
    public String getManufacturePlant() {
        return manufactureplant;
    }

    /**
     * Returns the sequence for the device
     */
    public String getSequence() {
        
        //if type is 2107 and imageNumber set return sequence
        if ( type.equalsIgnoreCase(TYPE_2107) && (imageNumber != -1)) {
            // A type of 2107 in any case with a known image gets the converted sequence. Every
            // other case returns the field unchanged.
            return NIMtmsParser.convertSFSequenceToEssSequence(sequence,imageNumber);                       
        } 
        return sequence;
    }
    
    /**
    * Returns the WWNN of the ESS image
    */
   public long getWWNN(){
       return this.wwnn; 
   }

    public String toString(){
        // For example, type "1750", plant "13" and sequence "00012" print as "IBM.1750-1300012".
        return ("IBM." + type + "-" + manufactureplant + getSequence());
    }
    
    /**
     * Two 2107 IDs (exact case) compare by storageFacility, which must be non-null. Every other
     * pairing, including a 2107 against another type, compares sequence and then type. Ties break
     * on image number, and a null or another class gives -1.
     */
    public int compareTo(Object o) {

        /* This is what is returned if the two objects do not match */
        int result = -1;

        /* Make sure that the two objects are both ESSIDs */
        if ((o != null) && (this.getClass() == o.getClass())) {

            /* The comparison... */
            NIESSID id = (NIESSID) o;

            /*
             * The comparison will be done differently depending on if the device
             * type is 2107 or not
             */

            /* First compare the device types */
            if (type.equals(TYPE_2107) && id.type.equals(TYPE_2107)) {

                /* For 2107, compare the storage facility IDs */
                result = this.storageFacility.compareTo(id.storageFacility);

            } else {

                /*
                 * Sequences and types are compared in reverse order
                 */
                if (sequence != null && id.sequence != null) {
                    // Sequences sort descending, and a non-null sequence sorts before a null one.
                    // The null test reads the field, but the comparison itself goes through
                    // getSequence.
                    result = id.getSequence().compareTo(this.getSequence());
                } else if (sequence != null) {
                    result = -1;
                } else if (id.sequence != null) {
                    result = 1;
                }

                /* If the sequences match, then compare types */
                if (result == 0) {
                    if (type != null && id.type != null) {
                        // Types also sort descending: "1750" against "2105" gives a positive
                        // result, so 2105 sorts first.
                        result = id.type.compareTo(this.type);
                    } else if (type != null) {
                        result = -1;
                    } else if (id.type != null) {
                        result = 1;
                    }

                }
            }
            /*
             * If the storage facility IDs are equal, compare the image numbers
             */
            if (result == 0) {
                // Image numbers sort ascending: image 1 against image 2 gives -1.
                result = this.imageNumber - id.imageNumber;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int baseHashCode;
        // Follows compareTo: a 2107 hashes by its storage facility, any other type by sequence and
        // type, and all add the image number. A null type, or a null facility or sequence where
        // needed, throws NullPointerException.
        if (type.equals(TYPE_2107)) {
            baseHashCode = storageFacility.hashCode();
        }
        else {
            baseHashCode = sequence.hashCode() + type.hashCode();
        }
        return baseHashCode + this.imageNumber + getClass().hashCode();
    }
    
    
    /**
     * Method uses the sequence attribute to determine if the instance
     * is a valid ESSID
     */
    @Override
    public boolean isValid() {
        /*
         * Verify that the SequenceNumber exists and is not simply the "unknown"
         * seq.
         */
        return !(this.sequence == null || this.sequence
                .equals(SEQUENCE_UNKNOWN));
    }
    
    /**
     * Always returns this object.
     * @return this object
     */
    public NIESSID getESS() {
        // An ESS ID is its own ESS.
        return this;
    }
    
    /**
     * Returns if the storage facility is offline.
     * 
     * @return - true if offline - false if not offline or no storage facility is set
     */
    public boolean isOffline() {
        boolean result = false;
        if (storageFacility != null) {
            // Without a storage facility, this reports not offline.
            result = storageFacility.isOffline();
        }
        return result;
    }
    
    /**
     * Called when this object needs to be reconstructed from a serialized stream.
     */
    private void readObject(java.io.ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        // Fields must be populated before storageFacility can be tested.
        in.defaultReadObject();
        
        // If the storage is null, then you need to rebuild the data.
        if (this.storageFacility == null) {
            // convertData rebuilds a stream without a facility and also re-derives type, plant,
            // sequence and image number. A stream that carries a facility is kept exactly as read.
            convertData();
        }
    }

    /**
     * If the type is 2105 or unknown and a WWNN is set, the type is
     * corrected based on the range the WWNN falls into.
     */
    public void convertTypeBasedOnWWNN() {

        // Only a 2105 or Unknown type (any case) with a nonzero WWNN is corrected. Every other
        // type, null included, is left unchanged.
        if (this.type != null && (this.type.equalsIgnoreCase(TYPE_2105) || this.type.equalsIgnoreCase(TYPE_UNKNOWN)) && wwnn != 0) {
            
            // Convert the data.
            int wwnnLower = (int) (wwnn & LOWER_MASK);
            // Shifting and casting gives the high 32 bits: 0x500507630C100000L splits into upper
            // 0x50050763 and lower 0x0C100000. A half at or above 0x80000000 becomes negative and
            // fails every low bound.
            int wwnnUpper = (int) ((wwnn & UPPER_MASK) >> 32);

            // Check the ranges.
            if (wwnnLower >= OS_PPRC_WWNN_RANGE_REEF_LOWER_LOW &&
                    wwnnLower <= OS_PPRC_WWNN_RANGE_REEF_LOWER_HIGH && wwnnUpper >= OS_PPRC_WWNN_RANGE_REEF_UPPER_LOW &&
                    wwnnUpper <= OS_PPRC_WWNN_RANGE_REEF_UPPER_HIGH) {
                // Requires the lower half in [0x0C000000, 0x50050763] and the upper half in
                // [0x0DFFFFFF, 0x50050763]. The example WWNN above matches here.
                type = TYPE_1750;
            }
            
            // Check the next range. 
            else if (wwnnLower >= OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_LOW &&
                    wwnnLower <= OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_HIGH && wwnnUpper >= OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_LOW &&
                    wwnnUpper <= OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_HIGH) {
                // Requires the lower half in [0x03000000, 0x50050763] and the upper half in
                // [0x0BFFFFFF, 0x50050763]. These bounds overlap the previous test, so the check
                // order decides: a lower half of 0x0C100000 lands here only when its upper half is
                // below 0x0DFFFFFF.
                type = TYPE_2107;
            }
            
            // Check the last range.
            else if (wwnnLower >= OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_LOW &&
                    wwnnLower <= OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_HIGH && wwnnUpper >= OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_LOW &&
                    wwnnUpper <= OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_HIGH) {
                // Requires the lower half in [0x00C00000, 0x50050763] and the upper half in
                // [0x00C0BFFF, 0x50050763]. A WWNN matching none of the three ranges leaves type
                // unchanged.
                type = TYPE_2105;
            }
        }
    }

    /**
     * This method is used to verify the data based on what was inserted in the 
     * MTMS and WWNN.
     */
    private void convertData() {

        // Correct the type based on the WWNN.
        convertTypeBasedOnWWNN();
        
        // Check the type.
        if (type == null || type.length() != SIZEOF_TYPE) {
            // Runs after the WWNN correction, so a corrected type is also held to exactly four
            // characters.
            type = NIESSID.TYPE_UNKNOWN;
        }
        
        // Check the plant data. 
        if (manufactureplant == null || manufactureplant.length() != SIZEOF_MFG_PLANT) {
            // The plant must be exactly two characters.
            manufactureplant = NIESSID.POM_UNKNOWN;
        }
        
        // Check the sequence data.
        if (sequence == null || "".equals(sequence.trim()) || sequence.length() > SIZEOF_SEQUENCE) {
            // A null, blank or over-five-character sequence makes both sequence and image unknown.
            // The SEQUENCE_UNKNOWN object itself is assigned, and the later reference comparison
            // against it relies on that.
            sequence = SEQUENCE_UNKNOWN; 
            imageNumber = IMAGE_UNKNOWN; 
        } else {
            
            // The length is captured before padding so the loop count stays fixed while sequence
            // grows. For example, "12" becomes "00012".
            int seqLength = sequence.length(); 
            
            // Add extra 0's so we have 5 digits. 
            for (int j=0; j<(SIZEOF_SEQUENCE - seqLength); j++) {
                sequence = "0" + sequence;
            }
            
            // For the 2107 devices, the image number is taken from the last
            // digit of the sequence. 
            if (type.equalsIgnoreCase(TYPE_2107)) {
                
                // The fifth character is read as hex, so "1234A" gives image 10. A non-hex
                // character throws NumberFormatException.
                imageNumber = Integer.parseInt(sequence.substring(4), 16);
            
            // For 1750 and 2105 - this is defaulted to 1
            } else {
                
                // Any type other than 2107 is treated as a single image, numbered 1.
                imageNumber = 1; 
            }
            
        }

        // Update the sequence to accomodate 2xxx devices. 
        sequence = getSequence();
        
        // Correct the storage facility.
        if (type.equalsIgnoreCase(TYPE_2107)) {
            
            // Default the sequence.
            String sfSequence = sequence == SEQUENCE_UNKNOWN ? SEQUENCE_UNKNOWN :
                NIMtmsParser.convertEssSequenceToSFSequence(sequence);
            
            // Now, create the storage facility id. 
            this.storageFacility = new NIStorageFacilityID(type, manufactureplant, sfSequence, wwnn);
            
        } else {
            
            // In this case, we need to default the storage fac so it is always filled in.
            this.storageFacility = new NIStorageFacilityID(this);
        }
    }
}
