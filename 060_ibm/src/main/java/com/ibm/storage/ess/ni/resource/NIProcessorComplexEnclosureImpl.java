/*
 * Processor-complex enclosure resource that adds feature code, firmware level, processor count,
 * memory, interface IDs, enclosure state and enclosure number to the enclosure fields kept by the
 * superclass. The twelve-argument constructor delegates to the eleven-argument one and then fills
 * in the enclosure number, which the shorter form leaves null. Each setter passes its own name to
 * addChangedMethod before replacing the field. toString renders the whole state, including the
 * interface array.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIProcessorComplexEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public class NIProcessorComplexEnclosureImpl
        extends NIEnclosureImpl
        implements NIProcessorComplexEnclosure
{
    /**
     * Version ID so that serialization of this object can work correctly.
     */
    private static final long serialVersionUID = 1L;

    protected String                 featureCode;
    protected String                 firmwareLevel;
    protected int                    processorComplexID;
    protected int                    numProcessors;
    protected int                    memory;
    /**
     * Held by reference: the constructor, setInterfaceIDs and getInterfaceIDs pass the same array,
     * so edits to its elements change this object without any addChangedMethod call.
     */
    protected int[]                  interfaceIDs;
    protected int                    enclosureState;
    protected String                 enclosureNumber;

    public NIProcessorComplexEnclosureImpl(NIEnclosureID id,
                                           String location,
                                           int rackNumber,
                                           String eCLevel,
                                           String featureCode,
                                           String firmwareLevel,
                                           int processorComplexID,
                                           int numProcessors,
                                           int memory,
                                           int[] interfaceIDs,
                                           int enclosureState)
    {
        super(id, location, rackNumber, eCLevel);
        this.featureCode = featureCode;
        this.firmwareLevel = firmwareLevel;
        this.processorComplexID = processorComplexID;
        this.numProcessors = numProcessors;
        this.memory = memory;
        this.interfaceIDs = interfaceIDs;
        this.enclosureState = enclosureState;
        // Set explicitly so the eleven-argument form always yields a null enclosure number; the
        // twelve-argument constructor overwrites it afterwards.
        this.enclosureNumber = null;
        
    }

    public NIProcessorComplexEnclosureImpl(NIEnclosureID id,
                                           String location,
                                           int rackNumber,
                                           String eCLevel,
                                           String featureCode,
                                           String firmwareLevel,
                                           int processorComplexID,
                                           int numProcessors,
                                           int memory,
                                           int[] interfaceIDs,
                                           int enclosureState,
                                           String enclosureNumber)
    {
        // Reuses the shorter constructor so all shared fields, and the superclass call, are set in
        // one place before the extra value is stored.
        this(id,
             location,
             rackNumber,
             eCLevel,
             featureCode,
             firmwareLevel,
             processorComplexID,
             numProcessors,
             memory,
             interfaceIDs,
             enclosureState);
        // Must come after the delegated call, which would otherwise reset this field to null.
        this.enclosureNumber = enclosureNumber;
    }
    
    /** Default constructor, empty impl.
     *
     */
    public NIProcessorComplexEnclosureImpl(){
    }

    public String getFeatureCode()
    {
        return featureCode;
    }

    public String getFirmwareLevel()
    {
        return firmwareLevel;
    }

    public int getProcessorComplexID()
    {
        return processorComplexID;
    }

    public int getNumProcessors()
    {
        return numProcessors;
    }

    public int getMemory()
    {
        return memory;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getInterfaceIDs()
    {
        return interfaceIDs;
    }

    public int getEnclosureState()
    {
        return enclosureState;
    }

    public String getEnclosureNumber()
    {
        return enclosureNumber;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Set methods to make resource impl classes mutable
    ////////////////////////////////////////////////////////////////////////////

    public void setFeatureCode(String featureCode){
        
        // Names the setter before the assignment, the same pattern every setter in this class
        // follows.
        addChangedMethod("setFeatureCode");
        this.featureCode = featureCode;
    }

    public void setFirmwareLevel(String firmwareLevel){
        
        addChangedMethod("setFirmwareLevel");
        this.firmwareLevel = firmwareLevel;
    }

    public void setProcessorComplexID(int processorComplexID){
        
        addChangedMethod("setProcessorComplexID");
        this.processorComplexID = processorComplexID;
    }

    public void setNumProcessors(int numProcessors){
        
        addChangedMethod("setNumProcessors");
        this.numProcessors = numProcessors;
    }

    public void setMemory(int memory){
        
        addChangedMethod("setMemory");
        this.memory = memory;
    }

    public void setInterfaceIDs(int[] interfaceIDs){
        
        addChangedMethod("setInterfaceIDs");
        // Replaces the reference only; the previous array is neither copied nor cleared.
        this.interfaceIDs = interfaceIDs;
    }

    public void setEnclosureState(int enclosureState){
        
        addChangedMethod("setEnclosureState");
        this.enclosureState = enclosureState;
    }

    public void setEnclosureNumber(String enclosureNumber){
        
        addChangedMethod("setEnclosureNumber");
        this.enclosureNumber = enclosureNumber;
    }

    public String toString(){

        // Formats the array as a bracketed list: for {3, 7} the loop appends "3, ", then the last
        // element and the bracket give "[3, 7]". An empty array gives "[]", and a null array
        // prints as "null".
        String sInterfaceIDs = null;
        if (interfaceIDs != null) {
            sInterfaceIDs = "[";
            for(int i=0; i< interfaceIDs.length-1; i++){
                sInterfaceIDs += interfaceIDs[i] + ", ";
            }
            if (interfaceIDs.length != 0)
                sInterfaceIDs += interfaceIDs[interfaceIDs.length-1];
            sInterfaceIDs += "]";
        }
        
        // Includes location and eCLevel from the superclass along with this class's fields, ending
        // with enclosureNumber.
        StringBuffer buffer = new StringBuffer("NIProcessorComplexEnclosure: [");
        buffer.append("id = "+id+", ");
        buffer.append("location = "+location+", ");
        buffer.append("rackNumber = "+rackNumber+", ");
        buffer.append("eCLevel = "+eCLevel+", ");
        buffer.append("featureCode = "+featureCode+", ");
        buffer.append("firmwareLevel = "+firmwareLevel+", ");
        buffer.append("processorComplexID = "+processorComplexID+", ");
        buffer.append("numProcessors = "+numProcessors+", ");
        buffer.append("memory = "+memory+", ");
        buffer.append("interfaceIDs = "+sInterfaceIDs+", ");
        buffer.append("enclosureState = "+enclosureState+", ");
        buffer.append("enclosureNumber = "+enclosureNumber+"]");
        return buffer.toString();
    }
}
