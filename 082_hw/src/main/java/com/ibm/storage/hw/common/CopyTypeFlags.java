package com.ibm.storage.hw.common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * The flags of a hardware layer command: the command code and the option codes that go with
 * it. The subclasses name the command families (FlashCopy, PPRC, paths, sessions ...); the
 * codes are those of the device interface.
 */
public class CopyTypeFlags implements Serializable {

    private static final long serialVersionUID = 1L;

    private int command;
    private final TreeSet options = new TreeSet();

    /** A bean to fill by its setters, as the SOAP services read flags. */
    public CopyTypeFlags() {
    }

    public CopyTypeFlags(int command) {
        this.command = command;
    }

    public CopyTypeFlags(int command, int[] options) {
        this(command);
        for (int i = 0; options != null && i < options.length; i++) {
            addOption(options[i]);
        }
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void addOption(int option) {
        options.add(Integer.valueOf(option));
    }

    public boolean hasOption(int option) {
        return options.contains(Integer.valueOf(option));
    }

    /** The options, in ascending order. */
    public int[] getAllOptionsArray() {
        int[] all = new int[options.size()];
        int i = 0;
        for (Iterator it = options.iterator(); it.hasNext();) {
            all[i++] = ((Integer) it.next()).intValue();
        }
        return all;
    }

    public void setAllOptionsArray(int[] all) {
        options.clear();
        for (int i = 0; all != null && i < all.length; i++) {
            addOption(all[i]);
        }
    }

    public String toString() {
        return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + "(" + command + ", "
                + options + ")";
    }
}
