/*
 * Builds the panel for the Advisor task from the selected devices. The devices go into an
 * AdvisorConfiguration, and that configuration decides the path. If authentication is not
 * bypassed, an authentication panel is created with the selected and all advisor devices.
 * Otherwise the Advisor wizard is created directly from the devices held by the authentication
 * bean. getFrameSize and getPanel return what panelInit last stored.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.CandidateItemsWidgetBean;
import com.ibm.storage.mdm.console.cmn.ConsoleDataBean;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.pm.advisor.Advisor;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.syrerio.twg.libs.ServiceNode;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is the entry point for the Advisor panel.
 * 
 */
public class PMAdvisorTaskFrame extends PMTaskFrame {

  private CollectorCreateESSBean m_bean;

  /**
   * Set only by panelInit: 800x400 for the authentication panel and 800x800 for the wizard.
   * getFrameSize returns null if panelInit has not run.
   */
  private Dimension m_dimension;

  public Dimension getFrameSize() {
    return m_dimension;
  }

  /*
   * Launches the advisor authentication panel, or the advisor wizard when
   * authentication is bypassed.
   */
  public boolean panelInit() throws ConsoleException {

    AdvisorESS[] deviceTable = super.getSelectedDevicesForAdvisor();
    final AdvisorConfiguration conf = AdvisorConfiguration.initializationConfiguration();
    conf.setDevices(deviceTable);
    AdvisorAuthenticationBean advisorAuthenticationBean =
        new AdvisorAuthenticationBean(conf.getDevices());

    // The configuration holding the selected devices decides whether credentials must be requested
    // before the advisor can run.
    if (!conf.bypassAuthentication()) {
      m_panel = new AdvisorAuthenticationPanel(advisorAuthenticationBean, 0);
      ((AdvisorAuthenticationPanel) m_panel).setDevices(new ArrayList(Arrays.asList(deviceTable)));
      ((AdvisorAuthenticationPanel) m_panel).setAllDevices(new ArrayList(Arrays
          .asList(getAllDevicesForAdvisor())));
      m_dimension = new Dimension(800, 400);

    } else {
      // The advisor is built from every device the authentication bean holds, not only the
      // selected table. It is copied into an ESSDevice array, so each element must be an
      // ESSDevice.
      Advisor advisor =
          new Advisor((ESSDevice[]) advisorAuthenticationBean.getAllDevices()
              .toArray(new ESSDevice[] {}));
      AdvisorCreateWizardBean wizardBean =
          new AdvisorCreateWizardBean(advisor, advisor.getAvailableHostAttachments());
      ConsoleDataBean candidateBean =
          new CandidateItemsWidgetBean("ChooseCandidateLocationsPanel.Candidates",
              "ChooseCandidateLocationsPanel.SelectedCandidates");
      m_panel =
          new AdvisorCreateWizard("com.ibm.storage.mdm.console.pm.auiml.AdvisorPanel",
              "AdvisorWizard", new ConsoleDataBean[] {wizardBean, candidateBean});
      m_dimension = new Dimension(800, 800);
      m_panel.getUtm(); // instantiate the utm up front
    }
    // Always true; a failure leaves this method only as a ConsoleException.
    return true;
  }

  protected MdmPanel getPanel() {
    return m_panel;
  }

  private PMMultiPanel m_panel;

  private ServiceNode m_sn = null;
}
