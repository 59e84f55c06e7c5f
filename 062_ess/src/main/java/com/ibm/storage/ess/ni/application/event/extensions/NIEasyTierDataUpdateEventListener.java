package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

/**
 * An NIEasyTierDataUpdateEventListener object is a listener that receives notification when Easy Tier
 * data has been collected
 */
public interface NIEasyTierDataUpdateEventListener extends NIEventListener
{
  /* Currently no event specific addition methods defined */
}
