/*
 * Records one step of a progress report: a numeric code, a description, a percentage, extra info,
 * whether this is the last entry and whether it succeeded. The single constructor sets all six
 * values, which are then only exposed through getters and toString.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

public class NIRCLProgressEntryImpl extends NIResourceImpl implements NIRCLProgressEntry{

    private static final long serialVersionUID = 1L;
    
    private int code;
    
    private String description;
    
    private int percentage;
    
    private boolean lastEntry;
    
    private String info;
    
    private boolean success;

    /**
     * The constructor does not check its arguments, so percentage can be any int and the strings
     * may be null.
     */
    public NIRCLProgressEntryImpl(int code, String description, int percentage, boolean lastEntry,String info, boolean success) {
        super();
        this.code = code;
        this.description = description;
        this.percentage = percentage;
        this.lastEntry = lastEntry;
        this.success = success;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isLastEntry() {
        return lastEntry;
    }
    
    public String getInfo(){
    	return info;
    }

    /**
     * Returns the constructor's success argument, which is separate from lastEntry, so any entry
     * can carry either value.
     */
    public boolean isSuccessful() {
        return success;
    }

    @Override
    public String toString() {
        return "NIRCLProgressEntryImpl [code=" + code + 
            ", description=" + description + 
            ", percentage=" + percentage + 
            ", lastEntry=" + lastEntry +             
            ", info=" + info + 
            ", success=" + success + "]";
    }
    
}
