// Stand-in for the director framework's managed object (com.syrerio.twg.engine.TWGManagedObject):
// a persistent object the console shows as a node, with a name, a state, an image set and named
// attributes. The base object has one attribute, its name; subclasses add their own.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.DataValue;
import com.syrerio.twg.libs.TWGString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TWGManagedObject extends TWGPersistentObject {

    /** The one attribute every managed object has. */
    public static final String NAME_ATTRIBUTE = "MO.name";

    private static final String NAME_KEY = "TWGManagedObject.name";
    private static final String STATE_KEY = "TWGManagedObject.state";
    private static final String IMAGE_KEY = "TWGManagedObject.imageSet";

    private String name = "";
    private int state;
    private int imageSet;
    private boolean consoleDeletable;
    private boolean consoleRenamable;
    private long pingInterval;
    private int pingType;

    public static TWGManagedObject getManagedObjectByID(int id) {
        synchronized (objects) {
            Object o = objects.get(Integer.valueOf(id));
            return o instanceof TWGManagedObject ? (TWGManagedObject) o : null;
        }
    }

    private static final List lifeCycleListeners = new ArrayList();
    private final List taskNumbers = new ArrayList();

    public static TWGManagedObject[] getAllManagedObjects() {
        return (TWGManagedObject[]) liveObjects(TWGManagedObject.class).toArray(new TWGManagedObject[0]);
    }

    /** Adds a listener to be told of created, changed and destroyed managed objects. */
    public static void RegisterLifeCycleListener(TWGManagedObjectLifeCycleListener listener) {
        synchronized (lifeCycleListeners) {
            lifeCycleListeners.add(listener);
        }
    }

    /** Makes a task applicable to this object. */
    public void addTask(TWGTask task) {
        Integer n = Integer.valueOf(TWGTask.numberOf(task.getID()));
        synchronized (taskNumbers) {
            if (!taskNumbers.contains(n))
                taskNumbers.add(n);
        }
    }

    /** The numbers of the tasks applicable to this object. */
    public com.syrerio.twg.libs.IntValueSet getTaskListAsIds() {
        synchronized (taskNumbers) {
            int[] all = new int[taskNumbers.size()];
            for (int i = 0; i < all.length; i++)
                all[i] = ((Integer) taskNumbers.get(i)).intValue();
            return new com.syrerio.twg.libs.IntValueSet(all);
        }
    }

    public static int[] getAllManagedObjectIDs() {
        List all = liveObjects(TWGManagedObject.class);
        int[] ids = new int[all.size()];
        for (int i = 0; i < ids.length; i++) {
            try {
                ids[i] = ((TWGManagedObject) all.get(i)).PersistID();
            } catch (InvalidObjectIDException e) {
                ids[i] = 0;
            }
        }
        return ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** How often, in milliseconds, the server checks that the object is present. */
    public void setPingInterval(long millis) {
        pingInterval = millis;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    public int getPingType() {
        return pingType;
    }

    public void setImageSet(int imageSet) {
        this.imageSet = imageSet;
    }

    public void setConsoleDeletable(boolean deletable) {
        consoleDeletable = deletable;
    }

    public void setConsoleRenamable(boolean renamable) {
        consoleRenamable = renamable;
    }

    /** Removes the object for good; only the console's delete reaches here. */
    public void Destroy() throws TWGObjectDestroyException {
        if (!consoleDeletable)
            throw new TWGObjectDestroyException(name + " cannot be deleted");
        Delete();
    }

    public String[] getAttributeIDList() {
        return new String[] { NAME_ATTRIBUTE };
    }

    public int getAttributeType(String tag) {
        return 0;
    }

    public String getAttributeDescription(String tag, Locale locale) {
        return tag;
    }

    public DataValue getAttributeValue(String tag, Locale locale) {
        return NAME_ATTRIBUTE.equals(tag) ? new TWGString(name) : null;
    }

    public String getAttributeValueString(String tag, Locale locale) {
        return NAME_ATTRIBUTE.equals(tag) ? name : null;
    }

    protected void saveData(TWGPersistentObjectDictionary dictionary) throws TWGPersistentObjectSaveException {
        super.saveData(dictionary);
        dictionary.put(NAME_KEY, name);
        dictionary.put(STATE_KEY, Integer.valueOf(state));
        dictionary.put(IMAGE_KEY, Integer.valueOf(imageSet));
    }

    protected void restoreData(TWGPersistentObjectDictionary dictionary, boolean skip)
            throws TWGPersistentObjectRestoreException {
        super.restoreData(dictionary, skip);
        if (!skip && dictionary.get(NAME_KEY) != null) {
            name = (String) dictionary.get(NAME_KEY);
            state = ((Integer) dictionary.get(STATE_KEY)).intValue();
            imageSet = ((Integer) dictionary.get(IMAGE_KEY)).intValue();
        }
    }
}
