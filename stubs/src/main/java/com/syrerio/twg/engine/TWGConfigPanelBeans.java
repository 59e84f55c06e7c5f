// Stand-in for the director framework's configuration panel set
// (com.syrerio.twg.engine.TWGConfigPanelBeans): a saved entry of the console's settings dialog,
// under an id, with its weight, message bundle, tab titles and the panel class of each tab; one
// entry may be the preferred discovery panel.
package com.syrerio.twg.engine;

import java.util.Iterator;

public class TWGConfigPanelBeans extends TWGPersistentObject {

    private final String id;
    private final int weight;
    private final String bundle;
    private final String[] tabIds;
    private final String[] beanClasses;
    private boolean discoveryPanelPreferred;

    /** Makes and saves the entry; each tab id has one panel class. */
    public TWGConfigPanelBeans(String id, int weight, String bundle, String[] tabIds, String[] beanClasses,
            boolean discoveryPanelPreferred) throws TWGPersistentObjectSaveException {
        if (tabIds.length != beanClasses.length)
            throw new TWGPersistentObjectSaveException(id + ": each tab needs one panel class");
        this.id = id;
        this.weight = weight;
        this.bundle = bundle;
        this.tabIds = tabIds.clone();
        this.beanClasses = beanClasses.clone();
        this.discoveryPanelPreferred = discoveryPanelPreferred;
        save();
    }

    /** The saved entry with the id, or null. */
    public static TWGConfigPanelBeans getConfigPanelBeans(String id) {
        for (Iterator it = liveObjects(TWGConfigPanelBeans.class).iterator(); it.hasNext();) {
            TWGConfigPanelBeans b = (TWGConfigPanelBeans) it.next();
            if (b.id.equals(id))
                return b;
        }
        return null;
    }

    public void setDiscoveryPanelPreferred(boolean preferred) {
        discoveryPanelPreferred = preferred;
        setSaveRequired();
    }

    protected void saveData(TWGPersistentObjectDictionary dictionary) throws TWGPersistentObjectSaveException {
        super.saveData(dictionary);
        dictionary.put("TWGConfigPanelBeans.id", id);
        dictionary.put("TWGConfigPanelBeans.weight", Integer.valueOf(weight));
        dictionary.put("TWGConfigPanelBeans.bundle", bundle);
        dictionary.put("TWGConfigPanelBeans.tabs", tabIds.clone());
        dictionary.put("TWGConfigPanelBeans.beans", beanClasses.clone());
        dictionary.put("TWGConfigPanelBeans.discovery", Boolean.valueOf(discoveryPanelPreferred));
    }
}
