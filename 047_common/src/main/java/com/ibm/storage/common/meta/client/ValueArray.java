package com.ibm.storage.common.meta.client;

import java.util.Vector;

/**
 * The list of values an element allows, in the order the definition gives them.
 */
public class ValueArray {
    private final Vector m_items = new Vector();

    public void addItem(ValueArrayItem item) {
        m_items.add(item);
    }

    /**
     * @return the items (ValueArrayItem) of this list
     */
    public Vector enumValueArray() {
        return m_items;
    }

    /**
     * @return the item whose name equals the given one, ignoring case, or null
     */
    public ValueArrayItem getItemFromName(String name) {
        for (int i = 0; i < m_items.size(); i++) {
            ValueArrayItem item = (ValueArrayItem) m_items.get(i);
            if (item.getName().equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * @return the item of the list whose display name equals the given one, or null
     */
    public static ValueArrayItem getElementByDisplayName(String displayName, Vector items) {
        for (int i = 0; i < items.size(); i++) {
            ValueArrayItem item = (ValueArrayItem) items.get(i);
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Parses "name=display|name=display|name" as a definition file writes a list of values.
     */
    public static ValueArray parse(String text) {
        ValueArray array = new ValueArray();
        String[] entries = text.split("\\|");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i].trim();
            if (entry.length() == 0) {
                continue;
            }
            int eq = entry.indexOf('=');
            if (eq < 0) {
                array.addItem(new ValueArrayItem(entry, entry));
            } else {
                array.addItem(new ValueArrayItem(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim()));
            }
        }
        return array;
    }
}
