/*
 * Fills a list model with the storage-unit names from a filter bean, sorted and preceded by a
 * localized prompt entry, then selects the first entry when there is no lead selection. The
 * constructor stores the resource that populate reads the prompt text from.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

import java.util.Arrays;

public class PhysicalSummarySUComboModel extends EssListModel
{
    public PhysicalSummarySUComboModel(EssDomainManager essDomainManager, ConsoleResource resource)
        throws ConsoleException
    {
        super(essDomainManager);
        setConsoleResource(resource);
    }

    public void populate(PhysicalSummaryFilterBean filtBean)
        throws ConsoleException
    {
        ConsoleResource resource = getConsoleResource();
        removeAllElements();
        Object names[] = filtBean.getStorageUnitMap().keySet().toArray();
        // Natural-order sort, so every map key must be Comparable with the others.
        Arrays.sort(names);
        // Added before the names, so the prompt sits at index 0.
        addElement(resource.getString("RAS_CMN_STATIC_TEXT_SELECT"));
        for(int i = 0; i < names.length; i++)
            addElement(names[i]);

        if(getLeadSelectionIndex() < 0)
            setSelectionInterval(0, 0, null);
        return;
    }
}
