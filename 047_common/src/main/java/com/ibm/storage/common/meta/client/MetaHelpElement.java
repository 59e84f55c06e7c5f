package com.ibm.storage.common.meta.client;

/**
 * This class is used to query for help information
 */
public class MetaHelpElement implements Comparable {

    /**
     * Constructor
     * @param commandName The command name.
     * @param manPage The man page of this command.
     * @param usage The describing what type of command parameters.
     * @param description The describing the function of this command.
     */
    public MetaHelpElement(String commandName, String manPage, String usage, String description) {
        m_commandName = commandName;
        m_manPage = manPage;
        m_usage = usage;
        m_description = description;
    }

    /**
     * Get the name of the element.
     * @return the name of this command.
     */
    public String getCommandName() {
        return m_commandName;
    }

    /**
     * Get the long listing of the element.
     * @return the long listing
     */
    public String getLongListing() {
        // The long listing is the usage text, the same value getUsage returns.
        return m_usage;
    }

    /**
     * Get the man page of the element.
     * @return the man page
     */
    public String getManPage() {
        return m_manPage;
    }

    /**
     * Get the short listing of the element. 
     * @return the short listing description.
     */
    public String getShortListing() {
        // The short listing is the description passed to the constructor.
        return m_description;
    }

    /**
     * Get the usage of the arguments.
     * @return the usage of the arguments.
     */
    public String getUsage() {
        return m_usage;
    }
    
    /**
     * Comparator method.
     * @param obj the object to compare to
     * @return the comparison of the command names, or -1 if obj is not a MetaHelpElement
     */
    @Override
    public int compareTo(Object obj) {
        if (obj instanceof MetaHelpElement) {
            MetaHelpElement mhe = (MetaHelpElement) obj;
            // Ordering is by command name alone, using String ordering, so it is case-sensitive
            // and two elements with the same name compare as 0 even when their other texts differ.
            // A null command name on this element makes this call throw NullPointerException.
            return m_commandName.compareTo(mhe.getCommandName());
        }
        return -1;
    }
    
    private String m_commandName = null;
    private String m_description = null;
    private String m_manPage = null;
    private String m_usage = null;
}
