package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class reads in a mtms and from this information obtains the, machine
 * type, model number, and serial number.
 *
 */
public class NIMtmsParser
{
    /**
     * logger for writting logs
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIMtmsParser.class);

      /**
       * VENDOR_CODE used to parse MTMS out.
       */
      private static String COMPANY = NIVendorManager.getVendorMgr().getVendorAbbr();

      /**
       * value used for fields that could not be parsed
       */
       public static final String UNKNOWN = "Unknown";
	
    /**
     * Contains the SF machine type
     */
    private String type;

    /**
     * Contains the SF machine model
     */
    private String model;

    /**
     * Contains the SF manufacture plant
     */
    private String manufactureplant;
    
    /**
     * Contains the SF sequence number
     */
    private String sequence;
    
    /**
     * Contains the ESS micro code level image number
     */
    private int imageNumber;

    /**
     * Constructor
     * @param mts MTMS
     * @param model MODEL of DS8000 series
     */
    public NIMtmsParser(String mts, String model){
        // Sets the model after parsing; the extended MTMS formats never set it themselves.
        this(mts);
        this.model = model;
    }
    
    /**
     * Constructor
     * @param mtms MTMS supposed to be an IBM sm_mtms, ras serial or ESS NI extended mtms
     */
    public NIMtmsParser(String mtms){
        // First check for a VENDOR MTMS
        int vendorIndex = -1;
        // Branch order below: vendor-prefixed SM form (prefix + 14 chars), IBM SM form (17 chars),
        // 16-char RAS serial, extended form without vendor, extended form with vendor. The
        // prefixes are found anywhere in the string, not only at the start.
        int ibmIndex = -1;
        try {
            vendorIndex = mtms.indexOf(COMPANY);
            ibmIndex = mtms.indexOf("IBM");
        } catch (NullPointerException npe) {
            if (mtms == null) {
                logger.warning("WARNING - mtms is NULL!!");
            }
            logger.warning("WARNING - NIMtmsParser constructor encountered NullPointerException");
            logger.throwable(npe);
        }

        // Vendor MTMS case
        if (vendorIndex != - 1 && mtms.length() == 14+COMPANY.length()){
            // The remaining 14 chars split as 4 type, 3 model, 2 plant and 5 sequence. For
            // example, "IBM210796175ABC12" gives type 2107, model 961, plant 75, sequence ABC12.
            parseSmMtms(mtms.substring(COMPANY.length()));
         // IBM SM MTMS case
   	 } else if (ibmIndex!=-1 && mtms.length() == 17){
   		 // "IBM" is 3 chars, leaving the same 14-char layout.
   		 parseSmMtms(mtms.substring(3));
        // RAS serial extract case
        } else if (mtms.length() == 16 && vendorIndex == -1 && ibmIndex==-1){
    	    // Positions 4 and 8 are separators. For example, "2107-961*75ABC12" gives type 2107,
    	    // model 961, plant 75, sequence ABC12.
    	    parseRasMtms(mtms);
        } 
        else if( vendorIndex == -1 && ibmIndex == -1)
        {	// ESS NI Extended MTMS w/o vendor 
        	parseNoManuEssniMts(mtms);
        } 
        else
        {
            // SE_MACHINETYPE_MODEL_MANUFACTUREPLANT_SEQNUM_IMAGE_NO case
            parseEssniMts(mtms);
        }
    }

    /**
     * Parse SMMTMS
     * @param mtms
     */
    private void parseSmMtms(String mtms){
        // Input shorter than 9 chars sets every field to Unknown.
        try{
            type = mtms.substring(0,4);
            model = mtms.substring(4,7);
            manufactureplant = mtms.substring(7,9);
            sequence = mtms.substring(9);     
        } catch(IndexOutOfBoundsException e){
            type = UNKNOWN;
            model = UNKNOWN;
            manufactureplant = UNKNOWN;
            sequence = UNKNOWN;
            imageNumber = 0;
        }
    }
    
    
    /**
     * Parse RAS MTMS
     * @param mtms RAS serial, which is of the format MT-M*SS or MT-M.SS
     */
    private void parseRasMtms(String mtms){
        try{
            type = mtms.substring(0,4);
            model = mtms.substring(5,8);
            manufactureplant = mtms.substring(9,11);
            sequence = mtms.substring(11);     
        } catch(IndexOutOfBoundsException e){
            type = UNKNOWN;
            model = UNKNOWN;
            manufactureplant = UNKNOWN;
            sequence = UNKNOWN;
            imageNumber = 0;
        }
    }
    
     
         
    /**
     * For extended MTMS without vendor prefix, e.g.
     * The MTMS is 2107-5390AB2
     * argument string passed to this parser must be 2107-5390AB2
     *
     */
    private void parseNoManuEssniMts(String mtms){
        // Model stays null here. For example, "2107-5390AB2" gives type 2107, plant 53, sequence
        // 90AB2 and image number 2.
        StringTokenizer st = new StringTokenizer(mtms, ".-");
        try{
            type = st.nextToken();
            String ss = st.nextToken();
            this.manufactureplant= ss.substring(0, 2);
            this.sequence = ss.substring(2);
            //
            // The ss may not be a "hex" string. So, instead of letting a
            // NumberFormatException be thrown to the caller, the exception is
            // handled and image number is set to 0
            //
            try {
                // Characters from index 6 on are read as hex. A 6-char token gives "" and image 0.
                // A token shorter than 6 chars throws IndexOutOfBoundsException, which sets every
                // field to Unknown.
                this.imageNumber = Integer.parseInt(ss.substring(6), 16);
            } catch (NumberFormatException e) {
                this.imageNumber = 0;
            }
        } catch(NoSuchElementException e){
            type = UNKNOWN;
            model = UNKNOWN;
            manufactureplant = UNKNOWN;
            sequence = UNKNOWN;
            imageNumber = 0;
        } catch (IndexOutOfBoundsException e) {
            type = UNKNOWN;
            model = UNKNOWN;
            manufactureplant = UNKNOWN;
            sequence = UNKNOWN;
            imageNumber = 0;
        }
    }
        
    /**
     * For ESS MTMS tokens are separated by '-' or '.'
     * The first token is skipped, the second is the machine type and the
     * third holds the manufacture plant, sequence number and image number.
     */
    private void parseEssniMts(String mts){
        StringTokenizer st = new StringTokenizer(mts, ".-");
        try{
            // The first token is the vendor prefix and is discarded.
            st.nextToken();
            type = st.nextToken();
            String ss = st.nextToken();
            this.manufactureplant= ss.substring(0, 2);
            this.sequence = ss.substring(2);
            //
            // The ss may not be a "hex" string. So, instead of letting a
            // NumberFormatException be thrown to the caller, the exception is
            // handled and image number is set to 0
            //
            try {
                this.imageNumber = Integer.parseInt(ss.substring(6), 16);
            } catch (NumberFormatException e) {
                this.imageNumber = 0;
            }
        } catch(NoSuchElementException e){
            type = UNKNOWN;
            model = UNKNOWN;
            manufactureplant = UNKNOWN;
            sequence = UNKNOWN;
            imageNumber = 0;
        } catch (IndexOutOfBoundsException e) {
            type = UNKNOWN;
            model = UNKNOWN;
            manufactureplant = UNKNOWN;
            sequence = UNKNOWN;
            imageNumber = 0;
        }
    }
        
        

    /**
     * Returns the machine type
     */
    public String getType(){
        return type;
    }

    /**
     * Returns the machine model
     */
    public String getModel(){
        return model;
    }
       
    /**
     * Returns the machine manufacture plant
     */
    public String getManufacturePlant(){
        return manufactureplant;
    }
        
    /**
     * Returns the Machine serial number sequence
     */
    public String getSequence(){
        return sequence;
    }
        
    /**
     * Returns the machine image number
     */
    public int getImageNumber(){
        return imageNumber;
    }
        
    /**
     * Returns the IBM SM MTMS string
     * @return IBMTypeModelManufacturePlantSequenceNumber
     */
    public String getSmString(){
        // "%%%" stands in for a null model.
        return "IBM" + type + (model!=null?model:"%%%") + manufactureplant + sequence;
    }
    
    /**
     * Return the machine serial format for HMC RAS commands
     * @return Type-Model*ManufacturePlantSequenceNumber
     */
    public String getRASString(){
        return type + "-" + (model!=null?model:"%%%") + "*" + manufactureplant + sequence;
    }
    
   /**
    * Returns machine serial number in ESS NI extended format. The format is
    * VCP + Type-ManufacturePlantSequenceNumber
    * where VCP stands for the vendor code prefix
    * @return VCP + Type-ManufacturePlantSequenceNumber
    */
    public String getESSNIString(){
      // The model is not part of this format.
      return NIVendorManager.getVendorMgr().getVendorAbbrPrefix() + type + "-" + manufactureplant + sequence;
    }
        
    /**
     * Returns machine serial number in ESS NI extended format.
     * @return the same value as getESSNIString()
     */
    public String toString(){
       return getESSNIString();
    }

    /**
     * Convert ESS sequence number to SF sequence number format by replacing
     * the last character, the image number, with 0.
     *
     * @param essSequence ESS sequence number
     * @return SF sequence number
     */
    public static String convertEssSequenceToSFSequence(String essSequence) {

        String sfSequence = "";
        // Example: "ABC12" becomes "ABC10". A null or empty argument throws.
        sfSequence = essSequence.substring(0, essSequence.length()-1);
        sfSequence = sfSequence + "0";

        return sfSequence;
    }


    /**
     * Convert SF sequence number back to ESS sequence number format by replacing
     * the last character with the image number in upper case hex.
     * @param sfSequence SF sequence number
     * @param imageNumber image number
     * @return ESS sequence number, or null if sfSequence is null
     */
    public static String convertSFSequenceToEssSequence(String sfSequence,int imageNumber) {

    	String temp;
        if(sfSequence == null){
            temp = null;
        }else{
            // Example: "ABC10" with image 11 becomes "ABC1B". Images above 15 give two hex digits
            // and a longer result.
            temp = sfSequence.substring(0, sfSequence.length()-1);
            temp = temp + Integer.toHexString(imageNumber).toUpperCase();
        }
        return temp;
    }
}
