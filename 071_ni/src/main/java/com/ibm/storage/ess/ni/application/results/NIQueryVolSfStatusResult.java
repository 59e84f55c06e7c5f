/*
 * Getters for a volume's soft-fence and SPID-fence flags, its alias status and its name.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIQueryVolSfStatusResult extends NIConfigResult {
    public boolean isSoftFenceEnabled();
    public boolean isSPIDFenceEnabled();
    public boolean isAliasVolume();
    public String getVolumeName();
}
