package com.ibm.storage.central.api;

import java.io.Serializable;

// DataView represents the data, the vdf it relates to, & any data4vdf it may contain.
public class DataView implements Serializable
{
   /**
    * Defaults to 1; nothing in this class reads the value, so callers decide what a version means.
    */
   int 				version 	= 1; 		// INSTANCE_ARRAY_VERSION = 1;
   VDFref 			vdf;              	// the view data file this data conforms too
   Object[] 		instance;         	// the view data instance for the view data file and/or model
   /**
    * Stays null unless set, so the indexed get and set below throw NullPointerException until an
    * array is assigned.
    */
   Object[] 		instanceExtension 	= null; // the view data instance extension only if the vdf specifies the extension
   DataView[]	 	data4additionalModels = null; // an array of additional DataViews, one for each model vdf refers to

   public int getVersion()
   {
      return version;
   }

   public VDFref getVdf()
   {
      return vdf;
   }

   public Object[] getInstance()
   {
      return instance;
   }

   /**
    * Needs instance to be set first, with 0 <= index < instance.length.
    */
   public Object getInstance(int index)
   {
      return instance[index];
   }

    public Object[] getInstanceExtension()
   {
      return instanceExtension;
   }

   public Object getInstanceExtension(int index)
   {
      return instanceExtension[index];
   }

   public DataView[] getData4additionalModels()
   {
      return data4additionalModels;
   }

   public DataView getData4additionalModels(int index)
   {
      return data4additionalModels[index];
   }

   public void setVersion(int version)
   {
      this.version = version;
   }

   public void setVdf(VDFref vdf)
   {
      this.vdf = vdf;
   }

   public void setInstance(Object[] instance)
   {
      this.instance = instance;
   }

   /**
    * Writes into the array already held; it never allocates or grows it, so the index must fit the
    * array passed to setInstance(Object[]).
    */
   public void setInstance(int index, Object instance_used)
   {
      instance[index] = instance_used;
   }

   public void setInstanceExtension(Object[] instanceExtension)
   {
      this.instanceExtension = instanceExtension;
   }

   public void setInstanceExtension(int index, Object instanceExtension)
   {
      this.instanceExtension[index] = instanceExtension;
   }

   public void setData4additionalModels(DataView[] data4additionalModels)
   {
      this.data4additionalModels = data4additionalModels;
   }

   public void setData4additionalModels(int index, DataView data4additionalModels)
   {
      this.data4additionalModels[index] = data4additionalModels;
   }
   
}
