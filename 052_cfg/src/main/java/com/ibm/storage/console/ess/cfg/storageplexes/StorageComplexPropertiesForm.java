/*
 * Form page for storage plex properties whose overrides return only null or false: it supplies no
 * favorites context and no container, and its Apply, Cancel and OK handlers all report false.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;

import java.util.Hashtable;

/**
* Form page for the general properties of a storage plex.
*/
public class StorageComplexPropertiesForm extends EssFormPage {
    @Override
    public Hashtable getContextForFavorites() {
        return null;
    }

    @Override
    public WContainer createContainer() throws ConsoleException {
        // Returning null means this page supplies no container of its own.
        return null;
    }

    @Override
    public boolean onApply(CommandEvent cEvent) throws ConsoleException {
        return false;
    }

    @Override
    public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
        return false;
    }

    @Override
    public boolean onOk(CommandEvent cEvent) throws ConsoleException {
        return false;
    }
}
