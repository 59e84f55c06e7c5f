/*
 * Identifies a rank on an ESS by rank number, providing the ordering, hashing and text that let it
 * act as a key. Equality follows compareTo through NIResourceID.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * The class uniquely identifies a rank on an ESS.
 *
 */
public class NIRankID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private int rankNumber;

    /**
     * The loopNumber argument is stored as the rank number.
     */
    public NIRankID(NIESSID essImage, int loopNumber) {
        this.essImage = essImage;
        this.rankNumber = loopNumber;
    }

    @Override
    public NIESSID getESS() {
        return essImage;
    }

    public int getRankNumber() {
        return rankNumber;
    }

    @Override
    public String toString() {
        // Rank 7 prints as the ESS string followed by /R7.
        return essImage.toString() + "/R" + rankNumber;
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIRankID id = (NIRankID) o;
        result = this.essImage.compareTo(id.essImage);

        if (result == 0) {
            // The rank number breaks ties only within one ESS.
            result = this.rankNumber - id.rankNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return essImage.hashCode() + rankNumber + getClass().hashCode();
    }
}
