package com.ibm.storage.ess.ni.identifiers;

/**
 * This class is the base class for identifying a performance group of a given ESS
 *
 * <br> eg DS8800-32456/PG1
 *
 * <br>
 * However don't use this class directly, always extend it for the perf group type
 *
 */
public class NIPerformanceGroupID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    protected NIESSID ess;
    protected int perfGroupNumber;

    public NIPerformanceGroupID(NIESSID ess, int perfGroupNumber) {
        this.ess = ess;
        this.perfGroupNumber = perfGroupNumber;
    }

    public NIESSID getESS() {
        return ess;
    }

    public int getPerformanceGroupNumber() {
        return perfGroupNumber;
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (o.getClass() != getClass())) {
            return result;
        }

        NIPerformanceGroupID id = (NIPerformanceGroupID) o;
        result = ess.compareTo(id.ess);
        if (result == 0) {
            result = perfGroupNumber - id.perfGroupNumber;
        }
        return result;
    }

    @Override
    public String toString() {
        // For group 1 this gives the ESS text followed by "/PG1".
        return ess + "/PG" + perfGroupNumber;
    }
}
