package com.ibm.storage.central.api;

import java.io.Serializable;

/**
 * Holds two separate strings that may differ: vdfile locates the view data file and modelID names
 * the model. Both stay null until set, and neither setter checks the other.
 */
public class VDFref implements Serializable
{
   private String vdfile; // file name used to refer to the vdf file (different from the model id for high level views)
   // The vdfile is used to locate the view data file on disk, or in a DB,  whose contents should be
   // loaded and processed by the commonTransientView instance where view data file is an immutable replicated
   // object shared among a large number of commonTransientView instances where as the
   // memory object shared and displayed by the views is the singular model instance loaded by the
   // commonTransientView based on data in the vdf.  
   
   private String modelID; // the identifier that refers to the actual model instance in which is the memory
   // object shared by the views.  

   public String getVdfile()
   {
      return vdfile;
   }

   public String getModelID()
   {
      return modelID;
   }

   public void setVdfile(String vdfile)
   {
      this.vdfile = vdfile;
   }

   public void setModelID(String modelID)
   {
      this.modelID = modelID;
   }

}
