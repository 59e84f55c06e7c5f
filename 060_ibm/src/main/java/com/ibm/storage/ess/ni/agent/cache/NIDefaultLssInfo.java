package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;

/**
 * This class is a default implementation of NILssInfo to be used on systems 
 * for which no query implementation can be performed
 */

public class NIDefaultLssInfo implements NILssInfo
{

  public int getOwningServerNumber(int lssNum)
  {
    return 0;
  }

  public boolean isOwnedBy(int serverNum, int lssNum)
  {
    // Every LSS exists and is owned by any server, but areVolumesDefined() is always false. The
    // first-LSS scan therefore never matches and falls back on serverNum.
    return true;
  }

  public int getLssType(int lssNum)
  {
    return 0;
  }

  public boolean isType(int type, int lssNum)
  {
    return true;
  }

  public boolean exists(int lssNum)
  {
    return true;
  }

  public boolean areVolumesDefined(int lssNum)
  {
    return false;
  }

  public int getFirstVolNum(int lssNum)
  {
    return 0;
  }

  public int getLastVolNum(int lssNum)
  {
    return 0;
  }

public byte[] getLssVolBitmap(int lssNum) {
	// A new all-zero 32-byte array on each call.
	final int sizeOfVolumeBitmap = 32;
	byte array[] = new byte[sizeOfVolumeBitmap];
	return array;
}

public boolean exists(int lssNum, int volNum) {
	// No volume exists, even though exists(lssNum) is true for every LSS.
	return false;
}
}
