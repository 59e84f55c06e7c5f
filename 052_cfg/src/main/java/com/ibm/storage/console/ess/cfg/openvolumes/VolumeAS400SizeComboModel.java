package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;

import java.util.Vector;

/**
 *
 * com.ibm.storage.console.ess.cfg.openvolumes.VolumeAS400SizeComboModel
 *
 * This model is a collection of AS400 sizes.  It is used to populate the ComboBox
 *
 */
public class VolumeAS400SizeComboModel extends EssListModel {
    
    /**
     * The three unit flags are independent, and setting one never clears the others. If none is
     * set, every label is the empty string.
     */
    private boolean binaryGB;
    private boolean blocks;
    private boolean decimalGB;


    public void setBinaryGB(boolean newBinaryGB)
    {
        binaryGB = newBinaryGB;
    }

    public boolean isBinaryGB()
    {
        return binaryGB;
    }

    public void setBlocks(boolean newBlocks)
    {
        blocks = newBlocks;
    }

    public boolean isBlocks()
    {
        return blocks;
    }

    public void setDecimalGB(boolean newDecimalGB)
    {
        decimalGB = newDecimalGB;
    }

    public boolean isDecimalGB()
    {
        return decimalGB;
    }

    /**
     *  constructor.
     *    @param manager The domain manager that contains the ESS to populate this model with
     * @exception ConsoleException
     */
    public VolumeAS400SizeComboModel( EssDomainManager manager ) throws ConsoleException
    {
        super(manager);
    }

    /**
     * Populate the model with volume sizes for the given ESS and extent pool.
     * Saves the current selection(s), updates model, then restore previous
     * selection(s).
     * @param essId The selected ESS
     * @param pool The selected extent pool (parent of allowable volumes list)
     * @exception ConsoleException if the CA returns an error or if one of the
     * parameters is NULL.
     */
    public void populate( NIESSID essId, NIExtentPool pool ) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate( NIESSID essId, NIExtentPool pool )","essId= "+essId+" pool= "+pool);
        // A null ESS id or pool is reported through throwError as a fatal ConsoleException
        // carrying OSV_ERR_NULL_PARAM.
        if (null == essId || null == pool)
        {
            LogUtilities.throwError(this, "populate( NIESSID essId, NIExtentPool pool )",new ConsoleException(ConsoleConstants.FATAL_ERROR, VolumeConstants.OSV_ERR_NULL_PARAM));
        }
        
        try
        {
            // The selection is read before removeAllElements, which would otherwise discard it.
            // Saved ids that are absent from the new list cannot be restored.
            Comparable[] selectionIds = getSelectedIds();
            /* Rebuild model */
            removeAllElements();
            NIConfigurationAdvisor nica;
            nica = VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(),essId);
            // The advisor's size list for this pool is copied into a Vector, and its iteration
            // order becomes the combo's order.
            Vector essV = new Vector(nica.getAs400VolumeSizeList(pool));
            if (null!=essV)
            {
                String str = "";
                LogUtilities.log(this, "populate( NIESSID essId, NIExtentPool pool )","sizeV.size() = "+essV.size());
                for (int i = 0; i < essV.size(); i++)
                {
                    // Every element of the list must be an NIAs400VolumeSize, or this cast fails.
                    NIAs400VolumeSize niAs400VolumeSize = (NIAs400VolumeSize)essV.elementAt(i);
                    // When several flags are set, the last test wins, so here decimal GB beats
                    // binary GB, which beats blocks.
                    if (isBlocks())
                        str = String.valueOf( niAs400VolumeSize.getStorageBlock() );
                    if (isBinaryGB())
                        str = String.valueOf( niAs400VolumeSize.getStorageBinaryGB() );
                    if (isDecimalGB())
                        str = String.valueOf( niAs400VolumeSize.getStorageDecimalGB() );
                    LogUtilities.log(this, "populate( NIESSID essId, NIExtentPool pool )"," index = "+i+" class="+str);
                    // The label is only display text. The bean is the id, and updateLabels later
                    // casts each id back to VolumeAS400SizeBean.
                    addElement(str, new VolumeAS400SizeBean(niAs400VolumeSize));
                }
            }
            /* Restore selection(s) after update
             * The ids returned by getSelectedIds() might not exist in the new model.
             */
            setSelectedIds(selectionIds);
        } catch(NICAException e) {
            // Advisor and server failures are both converted to ConsoleException and handed to
            // throwError. A failure after removeAllElements leaves the model empty, and the old
            // selection is not restored.
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "populate( NIESSID essId, NIExtentPool pool )",ce);
        } catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "populate( NIESSID essId, NIExtentPool pool )",ce);
        }
        LogUtilities.logExit(this, "populate( NIESSID essId, NIExtentPool pool )","");
    }

    /**
     * Update labels - in this case amount of GB.
     *  This is used when converting between GB's and blocks.
     * @exception ConsoleException
     */
    public void updateLabels() throws ConsoleException {
        // Rebuilds only the display strings from the stored beans. The same ids are re-added, so
        // the saved selection refers to ids that are still present.
        String str = "";
        Vector keys  = new Vector();
        Vector entrys = new Vector();
        for (int i = 0; i < this.getSize(); i++)
        {
            keys.addElement(getIdObjectAt(i));
            NIAs400VolumeSize niAs400VolumeSize = ((VolumeAS400SizeBean) getIdObjectAt(i)).getAs400Size();
            // Here blocks is tested last, so it wins when several flags are set. Populate gives
            // decimal GB the last word instead.
            if (isBinaryGB())
                str = String.valueOf( niAs400VolumeSize.getStorageBinaryGB() );
            if (isDecimalGB())
                str = String.valueOf( niAs400VolumeSize.getStorageDecimalGB() );
            if (isBlocks())
                str = String.valueOf( niAs400VolumeSize.getStorageBlock() );
            entrys.addElement(str);
        }
        /* Save/Update/Restore selections */
        Comparable[] selIds = getSelectedIds();
        removeAllElements();
        addElements(entrys,keys);
        setSelectedIds(selIds);
    }    
}
