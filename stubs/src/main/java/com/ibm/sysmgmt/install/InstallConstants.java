/*
 * Stand-in for the systems-management console's install constants: the folder under the product
 * where an update stages the data of a feature version ("<product>/updatedata/<id>_<version>").
 */
package com.ibm.sysmgmt.install;

public interface InstallConstants {
    String UPDATEDATA_DIRECTORY = "updatedata";
}
