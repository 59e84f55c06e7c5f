/*
 * Single-selection combo model listing the disk drive types available for one machine type and
 * model, each labelled for display and carrying its DDMTypeBean as id. populate asks EssUnitsUtils
 * for the available types through the configuration advisor and rebuilds the list around the saved
 * selection. It also records the largest capacity along with that type's rpm and disk class, which
 * the getters read afterwards. populate reads the machine type and model from the
 * MachineTypesBean, so setMachineType must have been called first; the two-argument constructor
 * sets neither it nor the advisor.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.ListSelectionModel;

public class DDMTypeComboModel extends EssListModel
{
   public DDMTypeComboModel(final EssDomainManager aEssDomainManager,
                            final ConsoleResource aConsoleResource,
                            final NIConfigurationAdvisor aConfigurationAdvisor,
                            final MachineTypesBean aMachineTypesBean) throws ConsoleException
   {
      // Chains to the two-argument constructor, so selection mode and console resource are set
      // before the advisor and machine type.
      this(aEssDomainManager, aConsoleResource);

      setConfigAdvisor(aConfigurationAdvisor);
      setMachineType(aMachineTypesBean);
   }
   
   public DDMTypeComboModel(final EssDomainManager aEssDomainManager,
                            final ConsoleResource aConsoleResource) throws ConsoleException
   {
      super(aEssDomainManager);

      this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      this.setConsoleResource(aConsoleResource);
   }
   
   public void setMachineType(MachineTypesBean aMachineTypesBean)
   {
      machineType = aMachineTypesBean;
   }
   
   public MachineTypesBean getMachineType()
   {
      return machineType;
   }
   
   /**
    * Largest capacity seen by the last populate call, or 0 before any call.
    */
   public double getMaxDDMTypeValue()
   {
      return maxDDMTypeValue;
   }
   
  
   public void populate() throws ConsoleException
   {
      LogUtilities.logEntry(this, "populate()", null);
      // Selected ids are saved before the list is cleared and handed back at the end, so a refresh
      // can keep the user's choice where the same ids reappear.
      Comparable[] selectedIDs = getSelectedIds();

      removeAllElements();

      Vector ddmTypeBeans = EssUnitsUtils.getAvailableDDMTypes(getEssDomainManager(), getConsoleResource(), getConfigAdvisor(),
                                                               getMachineType().getMachineType(), getMachineType().getModel());

      Iterator typesIter = ddmTypeBeans.iterator();

      double temp = 0;
      // The tracking values are reset on every call, so when no types are available all three
      // getters return 0.
      maxDDMTypeValue = 0;
      rpmAsocValue = 0;
      ddmClass = 0;
      
      while(typesIter.hasNext())
      {
         DDMTypeBean ddmTypeBean = (DDMTypeBean) typesIter.next();
         
         String diskTypeLabel = EssUnitsUtils.getDiskTypeString(ddmTypeBean, getConfigAdvisor(), getConsoleResource());
         addElement(diskTypeLabel, ddmTypeBean);
         
         temp = ddmTypeBean.getCapacity();
         
         // The strict comparison keeps the first type that reaches the top capacity; e.g.
         // capacities 73000, 146000, 146000 keep the rpm and class of the second entry.
         if (maxDDMTypeValue < temp)
         {
            maxDDMTypeValue = temp;
            rpmAsocValue = ddmTypeBean.getRpm();
            ddmClass = ddmTypeBean.getDiskClass();
         }         
      }
      
      setSelectedIds(selectedIDs);
      LogUtilities.logExit(this, "populate()", null);
   }

   private void setConfigAdvisor(NIConfigurationAdvisor aConfigurationAdvisor)
   {
      ca = aConfigurationAdvisor;
   }

   private NIConfigurationAdvisor getConfigAdvisor()
   {
      return ca;
   }

   public int getDDMClass()
   {
      return ddmClass;
   }

   public double getRpmAsocValue()
   {
      return rpmAsocValue;
   }
   
   private double maxDDMTypeValue = 0;
   private double rpmAsocValue = 0;
   private int ddmClass = 0;
   private MachineTypesBean machineType;
   private NIConfigurationAdvisor ca;

}
