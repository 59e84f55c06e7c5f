/*
 * Adds cluster, I/O group, target cluster and type fields to SequenceSpecifics, with a helper that
 * turns a numeric type into its name.
 */
package com.ibm.csm.common.results.query;

public class MMSVCSequenceSpecifics extends SequenceSpecifics {

    private static final long serialVersionUID = 1L;

    private String[] clusters;
    private String ioGroup;
    private String[] tgtClusters;
    /**
     * No method here assigns it, so it is 0 by default, which getTypeStr names UNKNOWN.
     */
    private int type;

    public String[] getClusters() {
        return clusters;
    }

    public String getIoGroup() {
        return ioGroup;
    }

    public String[] getTgtClusters() {
        return tgtClusters;
    }

    public int getType() {
        return type;
    }

    /** @return the name of a driver type: 1 intercluster, 2 intracluster. */
    public String getTypeStr(int type) {
        // Switches on its argument, not on the type field, so to name this object's own type pass
        // getType(); for example 3 gives UNKNOWN.
        switch (type) {
            case 1:
                return "INTERCLUSTER";
            case 2:
                return "INTRACLUSTER";
            default:
                return "UNKNOWN";
        }
    }
}
