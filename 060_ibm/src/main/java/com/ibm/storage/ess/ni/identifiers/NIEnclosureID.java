package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.ni.util.NIMtmsParser;

/**
 * Identifies an enclosure by its owning ESS and its own type, model and serial number.
 */
public class NIEnclosureID extends NIResourceID {

    /**
     * The default serial UID.
     */
    private static final long serialVersionUID = 1L;

    /*
     * This is the ESS image identifier broken into its parts...
     */
    private NIESSID essImage;

    /*
     * This is the enclosure type, model and serial number...
     */
    private String type;
    private String model;
    private String sequence;

    /**
     * Constructor for the NIEnclosureID. Create a new instance of the ID class,
     * requires the ESS "image" that the enclosure belongs to and the
     * type, model and serial number that uniquely ID the enclosure.
     */
    public NIEnclosureID(NIESSID ess, String type, String model,
            String sequenceNum) {
        this.essImage = ess;
        this.type = type;
        this.model = model;
        this.sequence = sequenceNum;
    }

    /**
     * Constructor for the NIEnclosureID from the enclosure MTMS string.
     *
     * @param enclosureMTMS
     */
    public NIEnclosureID(NIESSID ess, String enclosureMTMS) {
        // A null MTMS leaves type, model and sequence null. compareTo accepts those nulls, but
        // hashCode then throws NullPointerException.
        if (enclosureMTMS != null) {
            NIMtmsParser mtmsObject = new NIMtmsParser(enclosureMTMS);
            type = mtmsObject.getType();
            model = mtmsObject.getModel();
            sequence = mtmsObject.getSequence();
        }
        essImage = ess;

    }

    public NIESSID getESS() {
        return essImage;
    }

    /**
     * Returns the enclosure type
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the enclosure model
     */
    public String getModel() {
        return model;
    }

    /**
     * Returns the enclosure serial number
     */
    public String getSerialNumber() {
        return sequence;
    }

    public String toString(){
        // For example, "<ess>/enclosure:<type>.<model>.<serial>". Null parts print as "null".
        return (essImage.toString() + "/enclosure:" + type + "." + model +
                "." + sequence);
    }
    
    public int compareTo(Object o){

        /* This is what is returned if the two objects do not match */
        int result =  -1;

        /* Make sure that the two objects are both EnclosureIDs */
        if ((o != null)&&(this.getClass() == o.getClass())) {

            /* The comparison... */
            NIEnclosureID id = (NIEnclosureID)o;

            /* First compare ESS attributes */
            result = this.essImage.compareTo(id.essImage);

            /* If the ESS attributes match then compare */
            /* Enclosures...First compare the enclosure types */
            if (result == 0) {
                if(this.type !=null && id.type !=null){
                	 // Types sort descending, because the argument is compared against this. A
                	 // non-null type sorts before a null one.
                	 result = id.type.compareTo(this.type);
                }
                else if(this.type!=null){
                	result =-1;
                }
                else if(id.type!=null){
                	result=1;
                }
                
            }

            /*
             * If the enclosure types match, then compare the enclosure model
             * numbers...
             */
            if (result == 0) {
            	if(this.model !=null && id.model !=null){
	                // Models sort the same way as types: descending, with non-null before null.
	                result = id.model.compareTo(this.model);
	            }
	            else if(this.model!=null){
	            	result= -1;
	            }
	            else if(id.model!=null){
	            	result=1;
	            }
            }

            /*
             * If the enclosure model numbers match, then compare the enclosure
             * serial numbers...
             */
            if (result == 0) {
            	if(this.sequence !=null && id.sequence!=null){
	                // Serial numbers also sort descending, with non-null before null.
	                result = id.sequence.compareTo(this.sequence);
	            }
	            else if(this.sequence!=null){
	            	result= -1;
	            }
	            else if(id.sequence!=null){
	            	result =1;
	            }
            }
        }
        
        // Stays -1 when o is null or is not exactly NIEnclosureID.
        return result;
    }
    
    @Override
    public int hashCode() {
        // Requires essImage, type, model and sequence to all be non-null.
        return essImage.hashCode() + type.hashCode()
                + model.hashCode() + sequence.hashCode() + this.getClass().hashCode();
    }

}
