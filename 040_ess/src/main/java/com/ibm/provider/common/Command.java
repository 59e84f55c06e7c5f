/*
 * One device command a provider runs for a CIM class: the class it yields, the type of device
 * object, the names (and sequence names) of the properties that filter its records, and its
 * parameters.
 */
package com.ibm.provider.common;

import java.util.Vector;

public class Command {
    public String aClass;
    public String type;
    public Vector filterName;
    public Vector filterSeqName;
    public String[] params;
}
