package com.ibm.storage.ess.ni.application.resource;

/**
 * <p>The remote code load progress entry resource.</p>
 */
public interface NIRCLProgressEntry extends NIResource {

    /**
     * Getting the progress entry code.
     * @return the progress entry code.
     */
    int getCode();

    /**
     * Getting the progress entry description.
     * @return the progress entry description.
     */
    String getDescription();

    /**
     * Getting the progress entry completed percentage.
     * @return the completed percentage.
     */
    int getPercentage();

    /**
     * @return if the progress ended successfully or not.
     */
    boolean isSuccessful();

    /**
     * @return if this was the last progress entry.
     */
    boolean isLastEntry();

    /**
     * @return the info related to this entry.
     */
    String getInfo();
}
