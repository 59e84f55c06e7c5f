/*
 * Chooses and builds the first panel of the workload task from the devices selected for the
 * advisor. If the advisor configuration does not bypass authentication, an authentication panel is
 * given both the selected devices and all devices. Otherwise the workload profile list opens
 * directly for the configured devices. getPanel returns whatever panelInit stored, so it is null
 * until panelInit runs.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

public class PMWorkloadTaskFrame extends PMTaskFrame
{
  private Dimension m_dimension;

  /**
   * Always returns a fresh 800 by 400 size; m_dimension is not consulted.
   */
  public Dimension getFrameSize()
  {
    return new Dimension(800,400);
  }

  
	public boolean panelInit() throws ConsoleException {
		AdvisorESS[] advisorESSs = super.getSelectedDevicesForAdvisor();
		//Create and use the WorkloadProfilesListBean, WorkloadProfilesListPanel to display
		// the Workload Profiles
		
		AdvisorConfiguration configuration = AdvisorConfiguration.initializationConfiguration();
		configuration.setDevices( advisorESSs );
		// The profile list panel is given the device list read back from the configuration, not
		// the raw selection.
		AdvisorESS curDevices[] = configuration.getDevices();
		AdvisorAuthenticationBean bean = new AdvisorAuthenticationBean( curDevices );	
    if ( !configuration.bypassAuthentication() )
    {
      m_panel = new AdvisorAuthenticationPanel(bean, 1);
      ((AdvisorAuthenticationPanel)m_panel).setDevices( new ArrayList( Arrays.asList( advisorESSs ) ) );
      ((AdvisorAuthenticationPanel)m_panel).setAllDevices( new ArrayList( Arrays.asList( getAllDevicesForAdvisor() ) ) );
    }
		else
		{
		  // the Workload Profile List panel
		  //
		  WorkloadProfilesListBean wBean = new WorkloadProfilesListBean();
		  m_panel = new WorkloadProfilesListPanel(curDevices,   wBean);
		}
      m_dimension = new Dimension(800, 400);
		return true;
	}


	protected MdmPanel getPanel() {
		return m_panel;
	}


  
  private PMMultiPanel m_panel = null;
  
}
