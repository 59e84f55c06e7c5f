/*
 * Holds a storage image's identity (type, manufacture plant, five-character sequence, WWNN, image
 * number and a linked NIStorageFacilityID) and normalises raw input into it. Constructors taking
 * separate fields or an MT-MS string run convertData. convertData may first re-derive the type
 * from the WWNN, then replaces malformed parts with the Unknown markers, pads the sequence and
 * derives the image number and facility. For type 2107, getSequence, compareTo and hashCode go
 * through the image number and the facility; other types use the sequence and type directly.
 * Deserialisation rebuilds the facility when it is absent.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.ni.util.NIMtmsParser;
import com.ibm.storage.ess.ni.util.NIVendorManager;

import java.io.IOException;
import java.io.ObjectInputStream;

/***********************************************************************

    The ESS ID class contains vendor-unique information (type, model, and
    serial number).
    
*/

public class NIESSID extends NIResourceID
{
    private static final long serialVersionUID = 1L;
    
    public static final String TYPE_2105 = "2105";

    public static final String TYPE_2107 = "2107";
    
    public static final String TYPE_1750 = "1750";

    public static final String TYPE_UNKNOWN = "Unknown";
    
    public static final String POM_UNKNOWN = "Unknown";
    
    /**
     * A zero WWNN is the unknown marker; convertTypeBasedOnWWNN skips it, and NIESSID(String)
     * passes it.
     */
    public static final long WWNN_UNKNOWN = 0L;

    public static String SEQUENCE_UNKNOWN = "Unknown";
    
    /**
     * Set by convertData whenever the sequence is rejected; getSequence then returns the stored
     * sequence without conversion.
     */
    public static final int IMAGE_UNKNOWN = -1;
    
    private String type;
    private static final int SIZEOF_TYPE = 4;
    private String model = null;
    private static final int SIZEOF_MODEL = 3;
    private String manufactureplant;
    private static final int SIZEOF_MFG_PLANT = 2;
    private String sequence;
    private static final int SIZEOF_SEQUENCE = 5;
    private long wwnn;
    private NIStorageFacilityID storageFacility;
    private int imageNumber;
    private String mtms;
    
    // On ESS the PPRC WWNNs used have a specific range
    // depending on the hardware type
    private static final int OS_PPRC_WWNN_RANGE_REEF_UPPER_HIGH=0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_REEF_UPPER_LOW=0x0DFFFFFF;
    private static final int OS_PPRC_WWNN_RANGE_REEF_LOWER_HIGH=0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_REEF_LOWER_LOW=0x0C000000;
    
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_HIGH=0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_LOW=0x0BFFFFFF;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_HIGH=0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_LOW=0x03000000;
    
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_HIGH=0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_LOW=0x00C0BFFF;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_HIGH=0x50050763;
    private static final int OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_LOW=0x00C00000;
    
    /**
     * Split the 64-bit WWNN into its two 32-bit halves.
     */
    private static final long UPPER_MASK =  0xFFFFFFFF00000000L;
    private static final long LOWER_MASK =  0x00000000FFFFFFFFL; 

    /**
     * The model is set after normalisation and is never checked; every other constructor leaves it
     * null.
     */
    public NIESSID(String type, String manufactureplant, String sequence, String model, long wwnn)
    {
        this(type, manufactureplant, sequence, wwnn);
        this.model = model;
    }
    
    public NIESSID(String type, String manufactureplant, String sequence, long wwnn)
    {
        this.type = type;
        this.manufactureplant = manufactureplant;
        this.sequence = sequence;
        this.wwnn = wwnn;

        convertData();
    }

    /**
     * Copies fields from the facility without convertData, so they are neither length-checked nor
     * padded. For type 2107, the supplied image number then lets getSequence rewrite the facility
     * sequence into this image's sequence.
     */
    public NIESSID(NIStorageFacilityID storageFacility, int imageNumber)
    {
        this.type = storageFacility.getType();
        this.manufactureplant = storageFacility.getManufacturePlant();
        this.sequence = storageFacility.getSequence();
        this.wwnn = storageFacility.getWWNN();
        this.storageFacility = storageFacility;
        this.imageNumber = imageNumber;

        this.sequence = getSequence();
    }
    
    /** 
     * <p>
     * MT-MS String format. May contain space/padding.
     */
    public NIESSID(String mts)
    {
        // Passes WWNN 0, the unknown marker, so no WWNN-based type change happens.
        this(mts, 0L);
    }
    
    /** 
     * <p>
     * MT-MS String format. May contain space/padding.
     */
    public NIESSID(String mts, long wwnn)
    {
        // Only this constructor records the raw MT-MS text; IDs built any other way return null
        // from getMTMS.
        this.mtms = mts;
        NIMtmsParser parser = new NIMtmsParser(mts);
        this.type = parser.getType();
        this.manufactureplant = parser.getManufacturePlant();
        this.sequence = parser.getSequence();
        this.wwnn = wwnn;

        convertData();
    }

    public NIStorageFacilityID getStorageFacility()
    {
        return this.storageFacility;
    }

    public int getImageNumber()
    {
        return this.imageNumber;
    }

    public String getType()
    {
        return this.type;
    }
    
    public String getModel()
    {
        return this.model;
    }

    public String getManufacturePlant()
    {
        return this.manufactureplant;
    }

    /**
     * For a 2107 with a known image, the stored sequence goes through NIMtmsParser's
     * facility-to-image conversion with the image number; otherwise it is returned as is. The type
     * test ignores case.
     */
    public String getSequence()
    {
        if (this.type.equalsIgnoreCase(NIESSID.TYPE_2107)
                && this.imageNumber != IMAGE_UNKNOWN)
        {
            return NIMtmsParser.convertSFSequenceToEssSequence(this.sequence, this.imageNumber);
        }
        else
        {
            return this.sequence;
        }
    }

    public long getWWNN()
    {
        return this.wwnn;
    }
    
    public String getMTMS()
    {
        return this.mtms;
    }

    /**
     * Example: with type "2105", plant "13" and sequence "00042", this prints the vendor prefix
     * followed by "2105-1300042".
     */
    public String toString()
    {
        return NIVendorManager.getVendorMgr().getVendorAbbrPrefix() + type + "-" + manufactureplant + getSequence();
    }

    /**
     * Orders IDs of the same runtime class; any other argument, null included, gives -1. Two 2107
     * IDs are ordered by their facilities, which must be non-null. Otherwise sequences compare in
     * reverse, so "00002" sorts before "00001", and a present sequence sorts before a null one.
     * Ties fall to the reversed type comparison.
     */
    public int compareTo(Object o)
    {
		int result = -1;

		if(o != null && this.getClass() == o.getClass())
        {
            NIESSID id = (NIESSID)o;

            if (this.type.equals(NIESSID.TYPE_2107)
                    && id.type.equals(NIESSID.TYPE_2107))
            {
                result = this.storageFacility.compareTo(id.storageFacility);
            }
            else
            {
                if (this.sequence != null
                        && id.sequence != null)
                {
                    result = id.getSequence().compareTo(this.getSequence());
                }
                else if (this.sequence != null)
                {
                    result = -1;
                }
                else if (id.sequence != null)
                {
                    result = 1;
                }
                
                // if the sequence numbers are equal, compare the types
                if (result == 0)
                {
                    if (this.type != null
                            && id.type != null)
                    {
                        result = id.type.compareTo(this.type);
                    }
                    else if (this.type != null)
                    {
                        result = -1;
                    }
                    else if (id.type != null)
                    {
                        result = 1;
                    }
                }
            }

            // if the serial number, and sequence number, and type are all the same, compare the image number
            if (result == 0)
            {
                // Final tie-breaker, also applied after the facility comparison: ascending image
                // number, so image 1 sorts before image 2.
                result = this.imageNumber - id.imageNumber;
            }

            return result;
        }
        return result;
    }
    
    /**
     * Follows the same split as compareTo: the facility hash for 2107, sequence plus type
     * otherwise, then adds the image number and the class hash.
     */
    public int hashCode()
    {
        int baseHashCode;
        if (this.type.equals(NIESSID.TYPE_2107))
        {
            baseHashCode = this.storageFacility.hashCode();
        }
        else
        {
            baseHashCode = this.sequence.hashCode() + this.type.hashCode();
        }

        return baseHashCode + this.imageNumber + getClass().hashCode();
    }
    
    /**
     * Uses equals, so any sequence whose text matches the marker counts as invalid.
     */
    public boolean isValid()
    {
        if (this.sequence != null
                && !this.sequence.equals(SEQUENCE_UNKNOWN))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Return it self as this is the ESS.
     */
    public NIESSID getESS() {
    	return this;
    }

    /**
     * Check if the storage image associated with this resource is offline.
     * @return true if image is offline
     */
    public boolean isOffline()
    {
        boolean result = false;
        
        if (this.storageFacility != null)
        {
            result = this.storageFacility.isOffline();
        }
        
        return result;
    }

    /**
     * convertData runs on the restored fields, re-applying the WWNN type check and normalisation
     * before it builds the facility.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        // Rebuild the storage facility if it was not part of the
        // deserialized state
        if (this.storageFacility == null)
        {
            convertData();
        }
    }
    
    /**
     * Applies only to type 2105 or Unknown (case ignored) with a non-zero WWNN; the first matching
     * range wins and no match leaves the type alone. Example: 0x5005076300C0A000 splits into upper
     * 0x50050763 and lower 0x00C0A000, misses the REEF and MEGAMOUTH lower bounds, and matches
     * SILVERTIP, giving 2105.
     */
    public void convertTypeBasedOnWWNN()
    {
    	if (this.type != null && (this.type.equalsIgnoreCase(TYPE_2105)||this.type.equalsIgnoreCase(TYPE_UNKNOWN)) && (this.wwnn != WWNN_UNKNOWN))
    	{
    		// The casts keep signed 32-bit values, so a half above 0x7FFFFFFF compares as negative
    		// and falls below every range.
    		int wwnnLower = (int)(this.wwnn & LOWER_MASK);
    		int wwnnUpper = (int)((this.wwnn & UPPER_MASK)>>32);
	        if (wwnnLower >= OS_PPRC_WWNN_RANGE_REEF_LOWER_LOW && wwnnLower <= OS_PPRC_WWNN_RANGE_REEF_LOWER_HIGH &&
	    		wwnnUpper >= OS_PPRC_WWNN_RANGE_REEF_UPPER_LOW && wwnnUpper <= OS_PPRC_WWNN_RANGE_REEF_UPPER_HIGH)
	        {
	    		this.type=TYPE_1750;
	        }
	        else if (wwnnLower >= OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_LOW && wwnnLower <= OS_PPRC_WWNN_RANGE_MEGAMOUTH_LOWER_HIGH &&
			    	 wwnnUpper >= OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_LOW && wwnnUpper <= OS_PPRC_WWNN_RANGE_MEGAMOUTH_UPPER_HIGH)
	        {
	        	this.type=TYPE_2107;
	        }
	        else if (wwnnLower >= OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_LOW && wwnnLower <= OS_PPRC_WWNN_RANGE_SILVERTIP_LOWER_HIGH &&
	        		 wwnnUpper >= OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_LOW && wwnnUpper <= OS_PPRC_WWNN_RANGE_SILVERTIP_UPPER_HIGH )
	        {
	        	this.type=TYPE_2105;
	        }
    	}
    }
    
    /**
     * Some of the image information seeds the mtms, while some if the data
     * is independent.  Synchronize the image data here.
     */
    private void convertData()
    {
    	// The WWNN check runs first, so a derived type is length-checked along with the rest.
    	convertTypeBasedOnWWNN();
    	
        // Exactly four characters are required; "Unknown" has seven, so an Unknown type is
        // replaced by the constant itself.
        if (this.type == null
                || this.type.length() != SIZEOF_TYPE)
        {
            this.type = TYPE_UNKNOWN;
        }

        // The plant must be exactly two characters.
        if (this.manufactureplant == null
                || this.manufactureplant.length() != SIZEOF_MFG_PLANT)
        {
            this.manufactureplant = POM_UNKNOWN;
        }

        // A blank or over-long sequence cannot be padded to five characters, so both it and the
        // image number become unknown.
        if (this.sequence == null
                || "".equals(sequence.trim())
                || this.sequence.length() > SIZEOF_SEQUENCE)
        {
            this.sequence = SEQUENCE_UNKNOWN;
            this.imageNumber = IMAGE_UNKNOWN;
        }
        else
        {
            // Pad the sequence number to be of size SIZEOF_SEQUENCE

            // 1) Compute the difference between the size of sequence and SIZEOF_SEQUENCE
            int seqLength = sequence.length();
            int mod = SIZEOF_SEQUENCE - seqLength;

            // 2) Pad with zeros on the left
            for (int j = 0; j < mod; j++)
            {
                // Example: "123" gives mod 2 and becomes "00123"; a five-character sequence is
                // left unchanged.
                sequence = "0" + sequence;
            }
            
            // For 2107, "0ABCF" gives image 15, and a final character that is not a hex digit
            // makes parseInt throw NumberFormatException out of the constructor.
            if (this.type.equalsIgnoreCase(NIESSID.TYPE_2107))
            {
                // The image number is held in the last digit of the
                // padded sequence, read as hex
                this.imageNumber = Integer.parseInt(this.sequence.substring(4), 16);
            }
            else
            {
                // Every non-2107 type gets image 1.
                this.imageNumber = 1;
            }
        }

        // Stores the result of getSequence, so a 2107 with a known image keeps the converted
        // sequence from here on.
        this.sequence = getSequence();
        
        if (this.type.equalsIgnoreCase(NIESSID.TYPE_2107))
        {
            // Reference comparison holds here because the unknown branch assigns this same
            // constant, and getSequence returns it unchanged when the image is unknown; any other
            // text this long was replaced above.
            String sfSequence = (this.sequence == NIESSID.SEQUENCE_UNKNOWN
                                 ? NIESSID.SEQUENCE_UNKNOWN
                                 : NIMtmsParser.convertEssSequenceToSFSequence(sequence));
            this.storageFacility = new NIStorageFacilityID(this.type, this.manufactureplant, sfSequence, wwnn);
        }
        else
        {
            // Non-2107 IDs build the facility from this object, whose fields are all normalised by
            // this point.
            this.storageFacility = new NIStorageFacilityID(this);
        }
    }
}
