/*
 * Holds the state of an address-allocation page: a base start address and an ascending/descending
 * choice kept in a lazily built combo model. populate() fills both from an incoming Hashtable,
 * trying one VolumeUtilities lookup and then a fallback for each value. getInitParams() writes
 * them back into a new Hashtable for the next page or model.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * The model behind the address allocation policy panel.  This holds the base
 * start address and the ascending/descending selection.
 * 
 *
 */
public class VolumeDefineAddressAllocationPolicyModel extends EssPageModel {

    private AscendingDescendingComboModel ascendingDescendingComboModel;

    public VolumeDefineAddressAllocationPolicyModel(EssDomainManager domainManager) {
        super(domainManager);
        LogUtilities.logEntry(this, "VolumeDefineAddressAllocationPolicyModel", "Constructor");
               
        LogUtilities.logExit(this, "VolumeDefineAddressAllocationPolicyModel", "Constructor");
    }
    
    /**
     * Created once with the domain manager and console resource; populate and getInitParams
     * therefore read and write the same selection.
     */
    public AscendingDescendingComboModel getAscendingDescendingComboModel() throws ConsoleException {
        if (null == ascendingDescendingComboModel) {
            ascendingDescendingComboModel = new AscendingDescendingComboModel(getEssDomainManager());
            ascendingDescendingComboModel.setConsoleResource(getConsoleResource());
        }
        return ascendingDescendingComboModel;
    }    
    
    public void setBaseStartAddress(int startAddress) {
        baseStartAddress = startAddress;
    }
    
    public int getBaseStartAddress() {
        return baseStartAddress;
    }
    
    /**
     * Need to populate the combo
     * 
     * @param hTable   The passed in parameters
     * 
     * @throws ConsoleException
     */
    public void populate(Hashtable hTable) throws ConsoleException {
        LogUtilities.logEntry(this, "populate", "");                
        
        Integer no = null;
        // The first lookup takes precedence and the second is only a fallback; when both return
        // null, baseStartAddress keeps its current value, which is 0 initially, and the Integer is
        // auto-unboxed on set.
        no = VolumeUtilities.geBaseAddressParam(hTable);
        if (null == no) {
            no = VolumeUtilities.getBaseStartAddr(hTable);
        }
        if (null != no) {
            setBaseStartAddress(no);
        }
                 
        getAscendingDescendingComboModel().populate();        
                 
        Comparable comp = null;
        // Same precedence as the address: the first lookup wins, and the found value becomes a
        // one-element selection.
        comp = VolumeUtilities.geAscDescSelectionParam(hTable);
        if (null == comp) {
            comp = VolumeUtilities.getAscendingDescending(hTable);
        }
        if (null != comp) {
            getAscendingDescendingComboModel().setSelectedIds(new Comparable[] { comp });
        }
        LogUtilities.logExit(this, "populate", "");        
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources", "");
        
        LogUtilities.logExit(this, "releaseResources", "");
    }
    
    /**
     * The selection is written only when one exists, and only its first ID is used; the address is
     * always written. For example, address 16 with selection X gives ZVOL_ASC_DESC_ADDR_SEL=X and
     * ZVOL_BASE_ADDR_NO=16, and an unset address gives 0.
     */
    protected Hashtable getInitParams() throws ConsoleException {
        Hashtable hTable = new Hashtable();
        
        if (0 != getAscendingDescendingComboModel().getSelectedIds().length) {
            hTable.put(VolumeConstants.ZVOL_ASC_DESC_ADDR_SEL, getAscendingDescendingComboModel().getSelectedIds()[0]);
        }
        
        hTable.put(VolumeConstants.ZVOL_BASE_ADDR_NO, new Integer(getBaseStartAddress()));
        
        return hTable;
    }
    
    /**
     * Stays 0 when populate finds no address in either lookup.
     */
    private int baseStartAddress = 0;
    
}
