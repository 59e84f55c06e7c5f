/*
 * Read-only record of one field-replaceable unit attached to a problem: the problem identifier,
 * its position index, part and enclosure numbers, the FRU's own identifier and whether it was
 * replaced. Values are fixed at construction because the class offers no setters. Its resource ID
 * is the owning problem's identifier rather than the FRU's.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIProblemFRUImpl extends NIResourceImpl 
                                  implements   NIProblemFRU {

    /**
     * Version ID so that serialization of this object can work correctly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returned by both getProblemId and getID, so FRUs built with the same problem identifier
     * report the same resource ID.
     */
    protected NIProblemID problemId;
  
    protected int index;
    protected String partNumber;
    protected String enclosureNumber; 

    /**
     * The unit's own identifier, exposed through getFRU; getID does not use it.
     */
    protected NIFRUID fruID;
    protected boolean replaced;

    public NIProblemFRUImpl(NIProblemID problemID, 
                            int index,
                            String partNumber,
                            String enclosureNumber,
                            NIFRUID fruID,
                            boolean replaced)
    {
        this.problemId = problemID;
        this.index = index;
        this.partNumber = partNumber;
        this.enclosureNumber = enclosureNumber;
        this.fruID = fruID;
        this.replaced = replaced;
    }
    
    public String getEnclosureNumber()
    {
        return enclosureNumber;
    }

    public NIFRUID getFRU()
    {
        return fruID;
    }

    public int getIndex()
    {
        return index;
    }

    public String getPartNumber()
    {
        return partNumber;
    }

    public NIProblemID getProblemId()
    {
        return problemId;
    }

    /**
     * Stays at the value given to the constructor, since nothing in this class changes it.
     */
    public boolean getReplaced() {
        return replaced;
    }

	public String toString(){
		
        // Null fields print as "null"; the replaced flag closes the bracket.
        StringBuffer buffer = new StringBuffer("NIProblemFRU: [");
        buffer.append("problemId = "+problemId+", ");
        buffer.append("index = "+index+", ");
        buffer.append("partNumber = "+partNumber+", ");
        buffer.append("enclosureNumber = "+enclosureNumber+", ");
        buffer.append("fruID = "+fruID+", ");
        buffer.append("replaced = "+replaced+"]");
        return buffer.toString();
	}

    ////////////////////////////////////////////////////////////////////////////
    // NIResource methods
    ////////////////////////////////////////////////////////////////////////////

    /** @return The identifier of the problem this FRU belongs to.
     */
    public NIResourceID getID()
    {
        return problemId;
    }
}
