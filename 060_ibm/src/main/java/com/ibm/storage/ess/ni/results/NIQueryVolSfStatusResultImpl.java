/*
 * Holds the soft-fence status reply for one volume: the volume name, whether soft fence and SPID
 * fence are enabled, and whether the volume is an alias. The volume ID goes to the base class as
 * the result's resource, together with the success flag and code. Three constructors cover a full
 * reply, a reply without the SPID fence flag, and a bare reply with only resource and status.
 * Fields a constructor does not set keep the Java defaults, false or null, and nothing changes any
 * field after construction.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIQueryVolSfStatusResultImpl extends NIConfigResultImpl
        implements NIQueryVolSfStatusResult 
    {   
        private static final long serialVersionUID = 1;
        
        private boolean isSfEnabled;
        private boolean isSPIDFenceEnabled;
        private String volName;
        private boolean isAlias;
    
        /**
         * Constructor
         * 
         * @param vol
         * @param name
         * @param sfEnabled
         * @param isSPIDFenceEnabled
         * @param isAlias
         * @param success
         * @param errorCode
         */
        public NIQueryVolSfStatusResultImpl(NIVolumeID vol, 
                String name, 
                boolean sfEnabled,
                boolean isSPIDFenceEnabled,
                boolean isAlias, 
                boolean success, 
                int errorCode)
         {
             super(vol, success, errorCode);
             this.volName = name;
             this.isSfEnabled = sfEnabled;
             // this. is required because the parameter has the same name as the field; without it
             // the assignment would target the parameter and leave the field false.
             this.isSPIDFenceEnabled = isSPIDFenceEnabled;
             this.isAlias = isAlias;
         }

        /**
         * Constructor
         * 
         * @param vol
         * @param name
         * @param sfEnabled
         * @param isAlias
         * @param success
         * @param errorCode
         */
        public NIQueryVolSfStatusResultImpl(NIVolumeID vol, 
                String name, 
                boolean sfEnabled,
                boolean isAlias, 
                boolean success, 
                int errorCode)
        {
            // isSPIDFenceEnabled is not assigned here, so isSPIDFenceEnabled() returns false for
            // every result built with this constructor.
            super(vol, success, errorCode);
            this.volName = name;
            this.isSfEnabled = sfEnabled;
            this.isAlias = isAlias;
        }
        
        /**
         * @param resource
         * @param success
         * @param errorCode
         */
        public NIQueryVolSfStatusResultImpl(NIResourceID resource, boolean success, 
            int errorCode) 
        {
            // Name, alias and both fence flags stay at their defaults, so getVolumeName returns
            // null and every flag getter returns false.
            super(resource, success, errorCode);
        }
     
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult#isSoftFenceEnabled()
         */
        public boolean isSoftFenceEnabled() 
        {
            return isSfEnabled;
        }

        
        public boolean isAliasVolume()
        {
            return isAlias;
        }

        public String getVolumeName() 
        {
            return volName;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult#isSPIDFenceEnabled()
         */
        public boolean isSPIDFenceEnabled() 
        {
            return isSPIDFenceEnabled;
        }
    }
