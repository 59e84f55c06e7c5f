/*
 * Holds the settings for naming a batch of new volumes: a prefix, a suffix, two flags for how the
 * suffix is formed, and the number of volumes, next to the mediator this bean was built with. The
 * constructor must receive a mediator. A null one is passed as a FATAL_ERROR ConsoleException to
 * LogUtilities.throwError instead of being stored. The other members are plain accessors with no
 * checks. Until they are set, the defaults are an empty prefix and suffix, both flags true and a
 * quantity of zero.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * The bean computes nothing itself and never calls the mediator; callers read and write the fields
 * through the accessors.
 */
public class CrModDefineVolNicknamesStepBean {

    /*****************************************************************************
     * Constructor
     * @param mediator
     * @throws ConsoleException
     *****************************************************************************/
    public CrModDefineVolNicknamesStepBean(ICrModModelMediator mediator) throws ConsoleException {
        
        // The signature text matches the one given to logExit below, so the entry and exit log
        // lines for one construction can be paired.
        LogUtilities.logEntry(this, 
            "CrModDefineVolNicknamesStepBean( ICrModModelMediator mediator )", "");
        
        // The constructor never stores a null mediator. That case only builds the error and hands
        // it to LogUtilities.throwError, leaving the field at its null default.
        if( null == mediator ) {
            LogUtilities.throwError( this, 
                                     "CrModDefineVolNicknamesStepBean( ICrModModelMediator mediator )", 
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                                                           "Received NULL parameter") );
        } else {
            // Stores the mediator through the public setter, the same path any later caller uses
            // to replace it.
            setMediator( mediator );
        }        
        LogUtilities.logExit(this, "CrModDefineVolNicknamesStepBean( ICrModModelMediator mediator )", "");
    }

    /*****************************************************************************
     * @param hexSuffix The hexSuffix to set.
     *****************************************************************************/
    public void setHexSuffix(boolean hexSuffix) {
        // The flag is stored as given. Nothing here checks it against the prefix, suffix or
        // quantity.
        this.hexSuffix = hexSuffix;
    }

    /*****************************************************************************
     * @return Returns the hexSuffix.
     *****************************************************************************/
    public boolean isHexSuffix() {
        return hexSuffix;
    }

    /*****************************************************************************
     * @param mediator The mediator to set.
     *****************************************************************************/
    public void setMediator(ICrModModelMediator mediator) {
        // Unlike the constructor, this setter does not reject null, so a later call can clear the
        // mediator.
        this.mediator = mediator;
    }

    /*****************************************************************************
     * @return Returns the mediator.
     *****************************************************************************/
    public ICrModModelMediator getMediator() {
        return mediator;
    }

    /*****************************************************************************
     * @param prefix The prefix to set.
     *****************************************************************************/
    public void setPrefix(String prefix) {
        // Any string is accepted, including null, which replaces the empty-string default.
        this.prefix = prefix;
    }

    /*****************************************************************************
     * @return Returns the prefix.
     *****************************************************************************/
    public String getPrefix() {
        return prefix;
    }

    /*****************************************************************************
     * @param sequenceGenerated The sequenceGenerated to set.
     *****************************************************************************/
    public void setSequenceGenerated(boolean sequenceGenerated) {
        this.sequenceGenerated = sequenceGenerated;
    }

    /*****************************************************************************
     * @return Returns the sequenceGenerated.
     *****************************************************************************/
    public boolean isSequenceGenerated() {
        return sequenceGenerated;
    }

    /*****************************************************************************
     * @param suffix The suffix to set.
     *****************************************************************************/
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /*****************************************************************************
     * @return Returns the suffix.
     *****************************************************************************/
    public String getSuffix() {
        return suffix;
    }

    /*****************************************************************************
     * @param volQuantity The volQuantity to set.
     *****************************************************************************/
    public void setVolQuantity(int volQuantity) {
        // Any int is stored, including zero or a negative value. The default of 0 stays until a
        // caller sets a count.
        this.volQuantity = volQuantity;
    }

    /*****************************************************************************
     * @return Returns the volQuantity.
     *****************************************************************************/
    public int getVolQuantity() {
        return volQuantity;
    }
    
    /**
     * The prefix and suffix start empty rather than null, so reading them before any set yields
     * empty text.
     */
    private String prefix="";
    private String suffix="";
    /**
     * Both flags start true, so a bean that nobody has configured reports a hex,
     * sequence-generated suffix.
     */
    private boolean hexSuffix=true;
    private boolean sequenceGenerated=true;
    private int volQuantity=0;
    private ICrModModelMediator mediator = null;
}
