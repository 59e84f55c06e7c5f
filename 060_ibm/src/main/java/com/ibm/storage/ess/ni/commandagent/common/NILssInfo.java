package com.ibm.storage.ess.ni.commandagent.common;

/**
 * <p>
 * Provides ownership and type information about logical subsystems (LSS).
 * </p>
 * 
 */
public interface NILssInfo {

    /**
     * Determine the current owner of a LSS.
     * 
     * @param lssNumber
     *            The logical subsystem number.
     * @return The ESS node number.
     */
    public int getOwningServerNumber(int lssNumber);

    /**
     * Determine whether this LSS is owned by the given ESS node.
     * 
     * @param lssNumber
     *            The logical subsystem number.
     * @param espmentNumber
     *            The ESS node number.
     * @return True if the LSS is owned by the given node, else false.
     */
    public boolean isOwnedBy(int lssNumber, int espmentNumber);

    /**
     * Return the type of the requested LSS.
     * 
     * @param lssNumber
     * @return LSS Number currently defined lssType
     */
    public int getLssType(int lssNumber);

    /**
     * Determine whether the requested LSS is of the given type.
     * 
     * @param lssNumber
     * @param lssType
     * @return boolean LSS Number currently defined as requested type.
     */
    public boolean isType(int lssNumber, int lssType);

    /**
     * Return true if LSS exists, otherwise false.
     * 
     * @param localLssNum Requested LSS.
     * @return True if exists, otherwise false.
     */
    public boolean exists(int localLssNum);

    /**
     * Return true if the requested LSS has volumes defined.
     */
    public boolean areVolumesDefined(int lssNum);

    /**
     * Return the number of the first volume defined on the requested LSS.
     */
    public int getFirstVolNum(int lssNum);

    /**
     * Return the number of the last volume defined on the requested LSS.
     */
    public int getLastVolNum(int lssNum);

    /**
     * Return the bitmap of the volumes defined on the requested LSS.
     */
    public byte[] getLssVolBitmap(int lssNum);

    /**
     * Return true if the volume exists on the requested LSS, otherwise false.
     */
    public boolean exists(int lssNum, int volNum);

}
