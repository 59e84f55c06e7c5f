/*
 * Holds the Create Array wizard's choices: automatic or custom definition, whether arrays become
 * ranks, the custom array count, the RAID and extent types, and vectors per DDM type. Setters
 * store values as given. Two of the vector getters create an empty vector on first read.
 * getRankQuantity derives a rank count from the two flags and either the requested-arrays vector
 * or the custom quantity.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Vector;

/**
* Data bean class to hold model data specific to Create Array
* */
    public class CreateArrayDataBean 
    {
        /**
         * The quantity is stored as given with no range check; until this is called the value
         * stays -1.
         */
        public void setArrayQuantityCustom(int arrayQuantity)
        {
          this.arrayQuantity = arrayQuantity;
        }
        
        public int getArrayQuantityCustom()
        {
          return this.arrayQuantity;
        }
        
        public void setAuto_config(boolean auto_config)
        {
          this.auto_config = auto_config;
        }
        
        public boolean isAuto_config()
        {
          return auto_config;
        }
        
        public void setConvertToRank(boolean convertToRank)
        {
          this.convertToRank = convertToRank;
        }
        
        public boolean isConvertToRank()
        {
          return convertToRank;
        }
        
        public void setCrtRaidType(NIRaidType crtRaidType)
        {
          this.crtRaidType = crtRaidType;
        }
        
        public NIRaidType getCrtRaidType()
        {
          return crtRaidType;
        }
        
        public void setCrtSegmentType(NIExtentType crtSegmentType)
        {
          this.crtSegmentType = crtSegmentType;
        }

        public NIExtentType getCrtSegmentType()
        {
          return crtSegmentType;
        }

        public void setInstalledDDMPacks(Vector installedDDMPacks)
        {
          this.installedDDMPacks = installedDDMPacks;
        }
        
        /**
         * Returns the installed DDM packs; an empty vector is created if none was set.
         */
        public Vector getInstalledDDMPacks()
        {
            if (null == installedDDMPacks)
                installedDDMPacks = new Vector();
            return installedDDMPacks;
        }
        
        public void setMaxArraysPerDDMType(Vector maxArraysPerDDMType)
        {
          this.maxArraysPerDDMType = maxArraysPerDDMType;
        }

        /**
         * Returns the maximum arrays per DDM type; an empty vector is created if none was set.
         */
        public Vector getMaxArraysPerDDMType()
        {
            if (null == maxArraysPerDDMType)
                maxArraysPerDDMType = new Vector();
            return maxArraysPerDDMType;
        }
        
        /**
         * Returns 0 when convertToRank is false. In automatic mode it sums the Integer elements of
         * requestedArraysPerDDMType, so [2, 3] gives 5; each element must be an Integer or the
         * cast fails. In custom mode it returns arrayQuantity unchanged, which can be -1 if no
         * custom quantity was set.
         */
        public int getRankQuantity() 
        {
            int rankQty = 0;
            if (this.isConvertToRank())
            { //generated ranks only
                if (this.isAuto_config())
                { //Automatic
                  // The requested vector must have been set before this runs in automatic mode,
                  // because its getter does not create one.
                  for (int index = 0; index < getRequestedArraysPerDDMType().size(); index++)
                  {
                    rankQty = rankQty + ((Integer)getRequestedArraysPerDDMType().get(index)).intValue();
                  }
                  return rankQty;
                }
                else //Custom
                    rankQty = getArrayQuantityCustom();
                
            }
            return rankQty;
        }

        public void setRequestedArraysPerDDMType(Vector requestedArraysPerDDMType) {
          this.requestedArraysPerDDMType = requestedArraysPerDDMType;
        }

        /**
         * Unlike the installed-packs and max-arrays getters, this returns null if the setter was
         * never called.
         */
        public Vector getRequestedArraysPerDDMType() {
          return requestedArraysPerDDMType;
        }
        
        /**
         * Automatic definition and conversion to ranks are both on by default, matching the
         * automatic option preselected on the definition-method step.
         */
        private boolean auto_config = true;
        private boolean convertToRank = true;
        private int arrayQuantity = -1;
        private NIRaidType crtRaidType;
        private NIExtentType crtSegmentType;
        private Vector installedDDMPacks;
        private Vector maxArraysPerDDMType;
        private Vector requestedArraysPerDDMType;
    }
