/*
 * Carries a device certificate, set as a String but read as bytes, plus a target file path and an
 * overwrite flag.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIDeviceCertificateResult extends NIConfigResult, NIResult
{
    public void setCertificate(String publicCert);

    public byte[] getCertificate();

    public String getTargetFilePath();

    public boolean isForceOverwrite();

    public void setTargetFilePath(String targetFilePath);

    public void setForceOverwrite(boolean forceOverwrite);
}
