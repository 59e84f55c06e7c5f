package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: resources of the installer: disk space it needs and has.
 */
public interface InstallerResources {
    long getRequiredDiskSpace();
    long getAvailableDiskSpace();
}
