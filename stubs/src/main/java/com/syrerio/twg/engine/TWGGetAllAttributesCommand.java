// Stand-in for the director engine's query of all attributes of a managed object
// (com.syrerio.twg.engine.TWGGetAllAttributesCommand), answered from the in-process store.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.DataValue;

import java.util.Locale;

public class TWGGetAllAttributesCommand extends TWGEngineCommand {

    private final long moid;
    private String[] ids = new String[0];
    private DataValue[] values = new DataValue[0];

    public TWGGetAllAttributesCommand(long moid) {
        this.moid = moid;
    }

    long execute() {
        TWGManagedObject mo = TWGManagedObject.getManagedObjectByID((int) moid);
        if (mo == null)
            return RC_NO_OBJECT;
        String[] all = mo.getAttributeIDList();
        DataValue[] found = new DataValue[all.length];
        for (int i = 0; i < all.length; i++)
            found[i] = mo.getAttributeValue(all[i], Locale.getDefault());
        ids = all;
        values = found;
        return 0;
    }

    public int getNumAttribsReturned() {
        return ids.length;
    }

    public String getAttributeID(int index) {
        return ids[index];
    }

    public DataValue getAttributeValue(int index) {
        return values[index];
    }
}
