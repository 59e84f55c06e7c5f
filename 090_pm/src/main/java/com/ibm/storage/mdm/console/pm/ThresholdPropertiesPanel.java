/*
 * Dialog for editing one threshold's warning level, error level and alert level. getUtm lazily
 * builds a task manager over ThresholdPropertiesBean and registers the panel as its action
 * listener. initPanel, called from the task frame, must run before any button event, because
 * actionPerformed uses m_utm directly. On OK the handler copies the dialog values into the bean,
 * fetches the device's current thresholds, overwrites the matching one and sends it back; on
 * success it refreshes the parent list and closes. Restore loads server defaults into the bean,
 * Cancel closes, and errors are shown in message boxes.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;

import java.util.Locale;

public class ThresholdPropertiesPanel extends PMPanel implements PMConstants, TaskActionListener {

  /**
   * Only stores references and names the AUIML resource and data group; the task manager is not
   * built until getUtm.
   */
  public ThresholdPropertiesPanel( ThresholdPropertiesBean  pfBean, ThresholdListBean listBean, MdmUserTaskManager parentUtm ){
    m_bean = pfBean;
    m_listBean   = listBean;
    m_parentUtm = parentUtm;
    PANEL_AUIML      = "com.ibm.storage.mdm.console.pm.auiml.ThresholdProperties";
    PANEL_DATA_GROUP = "ThresholdPropertiesPanel";
  }

  public String getFrameIcon() {
	String icon = "";
	try {
	   icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
	} catch (ConsoleException exception) {
		ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameIcon" , exception);
	}
	return icon;
  }

  public String getFrameTitle() {
	String title = "";
	try {
	   title = getUtm().getCaptionText(PANEL_DATA_GROUP);
	} catch (ConsoleException exception) {
		ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameTitle" , exception);
	}
	return title;
  }
  
  public  MdmUserTaskManager getUtm() throws ConsoleException {
  	String method ="getUtm()";
    try {
      // The manager is built on the first call and cached, so the listener is registered and the
      // caption set only once.
      if ( m_utm == null ) {
        UserContext userContext = getUserContext();
        m_utm = new MdmUserTaskManager (  PANEL_AUIML, PANEL_DATA_GROUP, new DataBean [] {m_bean}, userContext.getLocale(), userContext);
        m_utm.addTaskActionListener( this );
        String  title  = getPackage().getString( Locale.getDefault(), "THRESHOLD_PROPERTIES_TITLE" );
        // The localized title is a MessageFormat pattern whose first argument receives the
        // threshold name.
        String titleResult = java.text.MessageFormat.format (title, new String[] {m_bean.getName()});
        m_utm.setCaptionText(PANEL_DATA_GROUP, titleResult);
      } // end if
    } catch ( TaskManagerException exception ) {
    	D(method, exception);
      throw new com.ibm.storage.mdm.console.cmn.ConsoleException(  "CANT_LOAD_PANEL_ERROR", exception );
    } catch ( java.util.MissingResourceException exception ) {
    	D(method, exception);
      throw new com.ibm.storage.mdm.console.cmn.ConsoleException(  "CANT_LOAD_PANEL_ERROR", exception );
    } catch ( Exception exception ) {
    	D(method, exception);
      throw new com.ibm.storage.mdm.console.cmn.ConsoleException(  "CANT_LOAD_PANEL_ERROR", exception );
    } // end try/catch
    return m_utm;
  }
  
  public void actionPerformed( TaskActionEvent event ){
	  String method = "actionPerformed( TaskActionEvent )";
	  String elementName  = event.getElementName();	  
	  try{
	  	if (elementName.equals( "OkButton" )) {
		       // These three fields are pushed into the bound bean first, so the reads of m_bean
		       // below see the edited values.
		       m_utm.storeElement("WarningLevel");
		       m_utm.storeElement("ErrorLevel");
		       m_utm.storeElement("AlertLevel");

		       // Only the first selected entry is used. Its title is the localized label, which
		       // setAlertLevel turns into N, Y or C.
		       AbstractDescriptor [] vd= m_utm.getSelectedElements("AlertLevel");
		       
		       m_bean.setAlertLevel(  vd[0].getTitle());

				// The server's current copy is fetched and only three of its values are changed,
				// so fields the dialog does not edit keep their server values.
				PMThresholdInfoBean[] infoBean = PMPanel.getProxy().getThresholdSummary( new String[] { m_bean.getDeviceID()}, m_bean.getDeviceType() );
				
				int i;
				PMThresholdInfoBean info = null;
				// Linear search by threshold ID; the first match is used.
				for ( i=0; i<infoBean.length; i++ ) {
					if( infoBean[i].getThresholdID().equals( m_bean.getThresholdID() )) {
						info = infoBean[i];
						break;
					}
				}

				info.setWarningValue(m_bean.getWarningLevel());
				info.setCriticalValue(m_bean.getErrorLevel());
				info.setToAlert(m_bean.getAlertLevelBE());
				
				// store the changed threshold
		           int rc = PMPanel.getProxy().setThresholds(new PMThresholdInfoBean[] { info });
		           
		           // A return of 1 counts as success. If the parent list window is still open,
		           // refresh rebuilds its table with an empty selection, so the buttons that act
		           // on a selected row are disabled until the user selects again.
		           if ( rc == 1 ){
					 if (m_parentUtm.isInvoked()){
	                   m_listBean.refresh();	                   
                       m_parentUtm.setEnabled( "DisableButton", false );
                       m_parentUtm.setEnabled( "EnableButton", false );
                       m_parentUtm.setEnabled( "PropertiesButton", false );
                       m_parentUtm.setEnabled( "CopyButton", false );
                       m_parentUtm.setEnabled( "FilterButton", false );
					   m_parentUtm.refreshElement("ThresholdsTable");
					   
				     }
				    closePanelByCommit();
				    return;
				   }
				       
		           // A return of 0 is shown as an error. Any other value leaves the dialog open
		           // with no message.
		           if ( rc == 0 ){             
		         	throw new PMConsoleException("ERROR_SETTING_FILTER");
		           }
		       	} else if (elementName.equals( "RestoreButton" )) {
				// Defaults are requested for this single threshold ID, and the first entry of each
				// returned array is used. Nothing is sent to the server until OK is pressed.
				PMThresDefaultValueBean defaultValues = PMPanel.getProxy().getDefaultValue( new String[] { m_bean.getThresholdID() }, m_bean.getDeviceType());
				double warning = defaultValues.getWarningValue ()[0];
				m_bean.setWarningLevel (warning);
				double critical = defaultValues.getCriticalValue()[0];
				m_bean.setErrorLevel (critical);
				m_utm.refreshAllElements();
				if (m_parentUtm.isInvoked()){
				  m_parentUtm.refreshAllElements();
				}	  
		       	} else if (elementName.equals( "CancelButton" )) {
		  		closePanelByCancel();
		  		}
	  } catch ( org.apache.soap.SOAPException e ) { 
			D(method, e);
		    PMConsoleException pmce = new PMConsoleException( e );
		    pmce.getMsgBox( this ).invoke();
	  } catch (PMConsoleException e) { 
			D(method, e);
		    ConsoleMsgBoxPanel msgBox = createMsgBox (new ButtonCmdInfo( "CLOSE_BUTTON", null));
			msgBox.invoke ( e.getErrorKey(), e.getInserts());
	  } catch (NumberFormatException e){
			D(method, e);
		    ConsoleMsgBoxPanel msgBox = createMsgBox (new ButtonCmdInfo( "CLOSE_BUTTON", null));
		    msgBox.invoke( "THRESHOLD_THRESHOLDPROPERTIES_INVALIDVALUES" );
                    return;
	  } catch( IllegalUserDataException  e ){
			D(method, e);
	  } catch( Exception e ){
			D(method, e);
		    new PMConsoleException( "COMMON_INTERNAL_ERROR" ).getMsgBox( this ).invoke();
	  }
   }

  public void initPanel() throws ConsoleException {
    String method ="initPanel()";
    try {
      // Builds the task manager if needed and then displays it; any failure is rethrown as
      // CANT_LOAD_PANEL_ERROR.
      getUtm();
      m_utm.invoke ();
    } catch( Exception e ){
    	D(method, e);
      throw new com.ibm.storage.mdm.console.cmn.ConsoleException(  "CANT_LOAD_PANEL_ERROR", e );
    }
  }

  /**
   * Closing the window is handled as Cancel, so nothing is stored.
   */
  public void requestClose() {
	closePanelByCancel();
  }

  private String                      PANEL_AUIML        = null;
  private String                      PANEL_DATA_GROUP   = null;
  private ThresholdPropertiesBean     m_bean             = null;
  private ThresholdListBean           m_listBean         = null;
  private MdmUserTaskManager          m_parentUtm = null;
}
