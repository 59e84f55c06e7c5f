// Stand-in for the director engine's query of one attribute of a managed object
// (com.syrerio.twg.engine.TWGGetAttributeCommand), answered from the in-process store.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.DataValue;

import java.util.Locale;

public class TWGGetAttributeCommand extends TWGEngineCommand {

    private final long moid;
    private final String attribute;
    private DataValue value;

    public TWGGetAttributeCommand(long moid, String attribute) {
        this.moid = moid;
        this.attribute = attribute;
    }

    long execute() {
        TWGManagedObject mo = TWGManagedObject.getManagedObjectByID((int) moid);
        if (mo == null)
            return RC_NO_OBJECT;
        value = mo.getAttributeValue(attribute, Locale.getDefault());
        return 0;
    }

    /** The value read for the object and attribute the command was made for; null if unset. */
    public Object getAttributeValue(long moid, String attribute) {
        return (moid == this.moid && attribute.equals(this.attribute)) ? value : null;
    }
}
