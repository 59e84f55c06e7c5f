/*
 * Builds and shows a modal dialog that reports a connection's server details, client details and
 * authorization settings from a connectionInfoParms object. Each detail appears as a right-aligned
 * caption beside a left-aligned value, grouped into three group boxes, with an image on the left
 * and OK and Help buttons below. The constructor does the assembly in a fixed order: for each
 * group it creates the labels and their GridBagConstraints, then fills caption text from the NLS
 * resource bundle, then measures every caption and value in pixels, and only then adds the rows to
 * the group boxes, because the last row of each group is padded from those measurements. Group
 * titles and button text are set later by ciDoConnectionInfo, which also packs and shows the
 * dialog, so callers construct the dialog first and then call that method. OK disposes the dialog
 * and Help opens a help topic while the dialog stays open.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.connectionInfoParms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ActionListener is the path for both button clicks; the ItemListener method is empty, so item
 * events are accepted but change nothing.
 */
public class DConnectionInfo extends DDsmDialog
implements
    ItemListener,
    ActionListener,
    GlobalConst,
    RCConst,
    dstypes
{
  /**
   * Source of every displayed value. It is read only while the prep methods build the value
   * labels, so each label keeps the text it had at that moment and later changes here do not reach
   * the screen.
   */
  private connectionInfoParms connParms;
  private java.awt.Panel ivjgroupBoxPanel = null;
  private java.awt.Panel ivjbuttonPanel = null;
  private java.awt.Panel ivjImagePanel = null;
  /**
   * Icon loaded on the first call to getImage1. It is public, so code outside the dialog can read
   * it once the dialog is built.
   */
  public java.awt.Image smallImg;
  private COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel ivjImage1 = null;
  private java.awt.Button ivjOKButton = null;
  private java.awt.Button ivjHelpButton = null;
  /**
   * Header line at the top of the center panel, drawn in the default header font; its text is set
   * in ciMakeWindowNLS.
   */
  private java.awt.Label ivjconnectionTitleLabel = null;
  private java.awt.Label ivjsrvNameLabel = null;
  /**
   * Each name ending in Field holds a value from connParms, and the matching name ending in Label
   * holds the NLS caption that ciMakeWindowNLS sets.
   */
  private java.awt.Label ivjsrvNameField = null;
  private java.awt.Label ivjsrvTypeLabel = null;
  private java.awt.Label ivjsrvTypeField = null;
  private java.awt.Label ivjsrvVersionLabel = null;
  private java.awt.Label ivjsrvVersionField = null;
  private java.awt.Label ivjsrvLastAccessLabel = null;
  private java.awt.Label ivjsrvLastAccessField = null;
  private java.awt.Label ivjcliUserIDLabel = null;
  private java.awt.Label ivjcliUserIDField = null;
  private java.awt.Label ivjcliIPAddrLabel = null;
  private java.awt.Label ivjcliIPAddrField = null;
  private java.awt.Label ivjcliNodeNameLabel = null;
  private java.awt.Label ivjcliNodeNameField = null;
  private java.awt.Label ivjcliTypeLabel = null;
  private java.awt.Label ivjcliTypeField = null;
  private java.awt.Label ivjcliVersionLabel = null;
  private java.awt.Label ivjcliVersionField = null;
  private java.awt.Label ivjauthLevelLabel = null;
  private java.awt.Label ivjauthLevelField = null;
  private java.awt.Label ivjauthDelArchLabel = null;
  private java.awt.Label ivjauthDelArchField = null;
  private java.awt.Label ivjauthDelBackLabel = null;
  private java.awt.Label ivjauthDelBackField = null;
  /**
   * Pixel widths of every caption and value, filled by computePixelWidths. They stay 0 if that
   * method returns early, which sends the group builders to their fallback insets.
   */
  private int srvNameLabelLen = 0;
  private int srvNameFieldLen = 0;
  private int srvTypeLabelLen = 0;
  private int srvTypeFieldLen = 0;
  private int srvVersionLabelLen = 0;
  private int srvVersionFieldLen = 0;
  private int srvLastAccessLabelLen = 0;
  private int srvLastAccessFieldLen = 0;
  private int cliUserIDLabelLen = 0;
  private int cliUserIDFieldLen = 0;
  private int cliIPAddrLabelLen = 0;
  private int cliIPAddrFieldLen = 0;
  private int cliNodeNameLabelLen = 0;
  private int cliNodeNameFieldLen = 0;
  private int cliTypeLabelLen = 0;
  private int cliTypeFieldLen = 0;
  private int cliVersionLabelLen = 0;
  private int cliVersionFieldLen = 0;
  private int authLevelLabelLen = 0;
  private int authLevelFieldLen = 0;
  private int authDelArchLabelLen = 0;
  private int authDelArchFieldLen = 0;
  private int authDelBackLabelLen = 0;
  private int authDelBackFieldLen = 0;
  /**
   * Largest caption width across all three groups. The last caption of each group is padded up to
   * it, so every group's caption column comes out equally wide.
   */
  private int maxLabelLen = 0;
  /**
   * Largest value width across all three groups. It is used the same way to pad the last value of
   * each group on its right.
   */
  private int maxFieldLen = 0;
  /**
   * Right inset placed after every caption. computePixelWidths resets it to 0 and no code in this
   * class raises it, so captions sit directly against their values.
   */
  private int centerInsetLen = 0;
  /**
   * Group boxes are rebuilt by their get methods, which store the new box here and return it as
   * well.
   */
  private COM.ibm.extend.awt.GroupBox ivjserverGroup = null;
  private COM.ibm.extend.awt.GroupBox ivjclientGroup = null;
  private COM.ibm.extend.awt.GroupBox ivjauthorizationGroup = null;
  /**
   * Constraints are kept as fields because two methods fill them in turn. The prep methods set
   * anchor, grid width and weight first, and the group builders add the insets later, once the
   * widths are known.
   */
  private java.awt.GridBagConstraints constraintsSrvNameLabel;
  private java.awt.GridBagConstraints constraintsSrvNameField;
  private java.awt.GridBagConstraints constraintsSrvTypeLabel;
  private java.awt.GridBagConstraints constraintsSrvTypeField;
  private java.awt.GridBagConstraints constraintsSrvVersionLabel;
  private java.awt.GridBagConstraints constraintsSrvVersionField;
  private java.awt.GridBagConstraints constraintsSrvLastAccessLabel;
  private java.awt.GridBagConstraints constraintsSrvLastAccessField;
  private java.awt.GridBagConstraints constraintsCliUserIDLabel;
  private java.awt.GridBagConstraints constraintsCliUserIDField;
  private java.awt.GridBagConstraints constraintsCliIPAddrLabel;
  private java.awt.GridBagConstraints constraintsCliIPAddrField;
  private java.awt.GridBagConstraints constraintsCliNodeNameLabel;
  private java.awt.GridBagConstraints constraintsCliNodeNameField;
  private java.awt.GridBagConstraints constraintsCliTypeLabel;
  private java.awt.GridBagConstraints constraintsCliTypeField;
  private java.awt.GridBagConstraints constraintsCliVersionLabel;
  private java.awt.GridBagConstraints constraintsCliVersionField;
  private java.awt.GridBagConstraints constraintsAuthLevelLabel;
  private java.awt.GridBagConstraints constraintsAuthLevelField;
  private java.awt.GridBagConstraints constraintsDelArchLabel;
  private java.awt.GridBagConstraints constraintsDelArchField;
  private java.awt.GridBagConstraints constraintsDelBackLabel;
  private java.awt.GridBagConstraints constraintsDelBackField;

  /**
   * Builds the whole component tree. The three add calls run the panel builders, and
   * getgroupBoxPanel in turn creates, fills and measures all labels. Group titles and button text
   * are left empty here and are filled in by ciDoConnectionInfo.
   */
  public DConnectionInfo(Frame parent, connectionInfoParms connParms)
  {
    // Starts with an empty title; ciMakeWindowNLS sets the localized title while the center panel
    // is being built.
    super(parent,"",true);
    if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf(
        "at start of DConnectionInfo constructor");

    // Must be stored before getgroupBoxPanel runs, because the prep methods read connParms fields
    // to create the value labels.
    this.connParms = connParms;
    setName("DConnInfoWindow");
    setLayout(new BorderLayout());
    // Repeats the modality already requested in the super call. Modality is what makes the show
    // call in ciDoConnectionInfo block until the dialog is closed.
    setModal(true);
    add("West",getimagePanel());
    add("Center",getgroupBoxPanel());
    add("South",getbuttonPanel());
    // This class declares no window handlers of its own, so window events go to the handlers it
    // gets from DDsmDialog.
    addWindowListener(this);
    // Size stays fixed after pack, so the row padding computed once at construction stays in
    // effect.
    setResizable(false);
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf(
		"at end of DConnectionInfo constructor");
  }//DConnectionInfo end constructor
//-----------------------------------------------------------------
  public void actionPerformed(ActionEvent event)
  {
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at start of DConnectionInfo.actionPerformed()");
    // Only Button sources are handled; an event from any other source passes through to the
    // closing trace line without effect.
    if (event.getSource() instanceof Button)
    {
      Button sourceButton = ((Button) event.getSource());
      // The buttons are told apart by identity against the two created in getbuttonPanel. OK
      // disposes the dialog, which also ends the blocking show in ciDoConnectionInfo.
      if (sourceButton == ivjOKButton)
        dispose();
      else if (sourceButton == ivjHelpButton)
      {
        if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Connection Information - Help button pressed");
        // Opens the help topic for this dialog while the dialog itself stays open.
        DFcgHelp.displayHelp("HIDC_CONN_INFO_HELPPB");
      }
    }
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at end of DConnectionInfo.actionPerformed()");
  }//end actionPerformed(ActionEvent)
  //********************************************************************/
  public short ciDoConnectionInfo()
  {
    // Must run after construction, since the group boxes and buttons it writes to are created
    // there. It must also run before pack, so the preferred sizes include the final title and
    // button text.
    ciMakeWindowNLS2();
    pack();
    // Because the dialog is modal, this call blocks until OK disposes the dialog or it is
    // otherwise closed.
    show();
    // Always returns 0, so the caller learns nothing about how the dialog was closed.
    return 0;
  }//ciDoConnectionInfo
/*******************************************************************************
  The following deal with NLS strings
*******************************************************************************/
  public void ciMakeWindowNLS()
  {
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at start of DConnectionInfo.ciMakeWindowNLS()");
    /*Set dialog title and static text */
    DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.rb.getString("DSI_CONN_WINDOW_TITLE"));
    // The caption text set here is what computePixelWidths reads back, so getgroupBoxPanel calls
    // this method first. Every label used here must already exist, which means the three prep
    // methods must have run.
    DFciGuiUtil.ciSetStaticText(ivjconnectionTitleLabel, DFcgNLS.rb.getString("DSJ_CONNECTION_TITLE"));
    DFciGuiUtil.ciSetStaticText(ivjsrvNameLabel, DFcgNLS.rb.getString("DSI_CONN_SERVER_NAME"));
    DFciGuiUtil.ciSetStaticText(ivjsrvTypeLabel, DFcgNLS.rb.getString("DSI_CONN_SERVER_TYPE"));
    DFciGuiUtil.ciSetStaticText(ivjsrvVersionLabel, DFcgNLS.rb.getString("DSI_CONN_SERVER_VERSION"));
    DFciGuiUtil.ciSetStaticText(ivjsrvLastAccessLabel, DFcgNLS.rb.getString("DSI_CONN_ACCESS_DATE"));
    DFciGuiUtil.ciSetStaticText(ivjcliUserIDLabel, DFcgNLS.rb.getString("DSJ_CONN_CLIENT_USER_ID"));
    DFciGuiUtil.ciSetStaticText(ivjcliIPAddrLabel, DFcgNLS.rb.getString("DSJ_CONN_CLIENT_IP_ADDR"));
    DFciGuiUtil.ciSetStaticText(ivjcliNodeNameLabel, DFcgNLS.rb.getString("DSJ_CONN_CLIENT_NODE_NAME"));
    DFciGuiUtil.ciSetStaticText(ivjcliTypeLabel, DFcgNLS.rb.getString("DSJ_CONN_CLIENT_TYPE"));
    DFciGuiUtil.ciSetStaticText(ivjcliVersionLabel, DFcgNLS.rb.getString("DSJ_CONN_CLIENT_VERSION"));
    DFciGuiUtil.ciSetStaticText(ivjauthLevelLabel, DFcgNLS.rb.getString("DSJ_CONN_AUTHORITY_LEVEL"));
    DFciGuiUtil.ciSetStaticText(ivjauthDelArchLabel, DFcgNLS.rb.getString("DSI_CONN_DEL_ARCHIVE"));
    DFciGuiUtil.ciSetStaticText(ivjauthDelBackLabel, DFcgNLS.rb.getString("DSI_CONN_DEL_BACKUP"));
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at end of DConnectionInfo.ciMakeWindowNLS()");

  }//ciMakeWindowNLS
  /*******************************************************************************
  The following deal with NLS strings
*******************************************************************************/
  private void ciMakeWindowNLS2()
  {
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at start of DConnectionInfo.ciMakeWindowNLS2()");

    /*Set button text and group box titles */
    DGuiUtil.ciSetGroupBoxTitle(ivjserverGroup, DFcgNLS.rb.getString("DSI_CONN_SERVER_INFO"));
    // Group boxes and buttons exist only once the constructor has run, so this method runs from
    // ciDoConnectionInfo and not next to ciMakeWindowNLS.
    DGuiUtil.ciSetGroupBoxTitle(ivjclientGroup, DFcgNLS.rb.getString("DSI_CONN_CLIENT_INFO"));
    DGuiUtil.ciSetGroupBoxTitle(ivjauthorizationGroup, DFcgNLS.rb.getString("DSI_CONN_AUTH_INFO"));
    // Button text goes through ciGetNLSMessage, while the group titles above are read straight
    // from the resource bundle.
    DFciGuiUtil.ciSetButtonText(ivjOKButton, DGuiUtil.ciGetNLSMessage("DSI_CONN_OK"));
    DFciGuiUtil.ciSetButtonText(ivjHelpButton, DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON"));

	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at end of DConnectionInfo.ciMakeWindowNLS2()");
  }//ciMakeWindowNLS2
  /*******************************************************************************
  Calculate pixel width for strings
*******************************************************************************/
  public void computePixelWidths()
  {
	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf("at start of DConnectionInfo.computePixelWidths()");

    FontMetrics fmet;
    Font fnt;
    // One buffer is reused for every read-back of label text below.
    StringBuffer sb = new StringBuffer();

    // Reset to 0 on every call, and nothing later in this method changes it.
    centerInsetLen = 0;
    fnt = this.getFont();
    // Without a font no width can be measured. Returning here leaves every width and both maxima
    // at their earlier values, which are 0 on the first build, so the group builders fall back to
    // a left inset of 5 and no right padding.
    if (fnt == null)
    {
      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DConnectionInfo.computePixelWidths Font == null?!?");
      return;
    }

    // Metrics for the dialog's font are taken through the client version value label. That label
    // must already exist, so prepClientInfo has to run first. Every width below assumes this one
    // font.
    fmet = ivjcliVersionField.getFontMetrics(fnt);

    if (fmet == null)
    {
      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("FontMetrics == null?!?");
      return;
    }
    // Each caption and value is read back from its label and measured. The value labels carry
    // connParms text and the captions carry the NLS text from ciMakeWindowNLS.
    DFciGuiUtil.ciGetStaticText(ivjsrvNameLabel, sb, 0);
    srvNameLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvNameField, sb, 0);
    srvNameFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvTypeLabel, sb, 0);
    srvTypeLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvTypeField, sb, 0);
    srvTypeFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvVersionLabel, sb, 0);
    srvVersionLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvVersionField, sb, 0);
    srvVersionFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvLastAccessLabel, sb, 0);
    srvLastAccessLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjsrvLastAccessField, sb, 0);
    srvLastAccessFieldLen = fmet.stringWidth(sb.toString()) ;

    DFciGuiUtil.ciGetStaticText(ivjcliUserIDLabel, sb, 0);
    cliUserIDLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliUserIDField, sb, 0);
    cliUserIDFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliIPAddrLabel, sb, 0);
    cliIPAddrLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliIPAddrField, sb, 0);
    cliIPAddrFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliNodeNameLabel, sb, 0);
    cliNodeNameLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliNodeNameField, sb, 0);
    cliNodeNameFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliTypeLabel, sb, 0);
    cliTypeLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliTypeField, sb, 0);
    cliTypeFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliVersionLabel, sb, 0);
    cliVersionLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjcliVersionField, sb, 0);
    cliVersionFieldLen = fmet.stringWidth(sb.toString()) ;

    DFciGuiUtil.ciGetStaticText(ivjauthLevelLabel, sb, 0);
    authLevelLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjauthLevelField, sb, 0);
    authLevelFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjauthDelArchLabel, sb, 0);
    authDelArchLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjauthDelArchField, sb, 0);
    authDelArchFieldLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjauthDelBackLabel, sb, 0);
    authDelBackLabelLen = fmet.stringWidth(sb.toString()) ;
    DFciGuiUtil.ciGetStaticText(ivjauthDelBackField, sb, 0);
    authDelBackFieldLen = fmet.stringWidth(sb.toString()) ;

    // Running maximum over all twelve captions of the three groups. For example, caption widths
    // 60, 95 and 80 leave 95; a tie keeps the earlier, equal value.
    maxLabelLen = srvNameLabelLen;
    if (srvTypeLabelLen > maxLabelLen)
      maxLabelLen = srvTypeLabelLen;
    if (srvVersionLabelLen > maxLabelLen)
      maxLabelLen = srvVersionLabelLen;
    if (srvLastAccessLabelLen > maxLabelLen)
      maxLabelLen = srvLastAccessLabelLen;

    if (cliUserIDLabelLen > maxLabelLen)
      maxLabelLen = cliUserIDLabelLen;
    if (cliIPAddrLabelLen > maxLabelLen)
      maxLabelLen = cliIPAddrLabelLen;
    if (cliNodeNameLabelLen > maxLabelLen)
      maxLabelLen = cliNodeNameLabelLen;
    if (cliTypeLabelLen > maxLabelLen)
      maxLabelLen = cliTypeLabelLen;
    if (cliVersionLabelLen > maxLabelLen)
      maxLabelLen = cliVersionLabelLen;

    if (authLevelLabelLen > maxLabelLen)
      maxLabelLen = authLevelLabelLen;
    if (authDelArchLabelLen > maxLabelLen)
      maxLabelLen = authDelArchLabelLen;
    if (authDelBackLabelLen > maxLabelLen)
      maxLabelLen = authDelBackLabelLen;

    // Running maximum over the twelve values in the same way, so one long server name or address
    // widens the value column of every group.
    maxFieldLen = srvNameFieldLen;
    if (srvTypeFieldLen > maxFieldLen)
      maxFieldLen = srvTypeFieldLen;
    if (srvVersionFieldLen > maxFieldLen)
      maxFieldLen = srvVersionFieldLen;
    if (srvLastAccessFieldLen > maxFieldLen)
      maxFieldLen = srvLastAccessFieldLen;

    if (cliUserIDFieldLen > maxFieldLen)
      maxFieldLen = cliUserIDFieldLen;
    if (cliIPAddrFieldLen > maxFieldLen)
      maxFieldLen = cliIPAddrFieldLen;
    if (cliNodeNameFieldLen > maxFieldLen)
      maxFieldLen = cliNodeNameFieldLen;
    if (cliTypeFieldLen > maxFieldLen)
      maxFieldLen = cliTypeFieldLen;
    if (cliVersionFieldLen > maxFieldLen)
      maxFieldLen = cliVersionFieldLen;

    if (authLevelFieldLen > maxFieldLen)
      maxFieldLen = authLevelFieldLen;
    if (authDelArchFieldLen > maxFieldLen)
      maxFieldLen = authDelArchFieldLen;
    if (authDelBackFieldLen > maxFieldLen)
      maxFieldLen = authDelBackFieldLen;

    fnt = null;
    fmet = null;
    sb = null;

	if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_GUI))
	  DFcgTrace.trPrintf(
		"End of computePixelWidths(), centerInsetLen = "+centerInsetLen+" maxLabelLen = "+ maxLabelLen + " maxFieldLen = " + maxFieldLen);
  }//computePixelWidths
  //****************************************************************************/
  private COM.ibm.extend.awt.GroupBox getauthorizationGroup()
  {
    // Builds a fresh group box on each call; getgroupBoxPanel also stores the returned box.
    ivjauthorizationGroup = new COM.ibm.extend.awt.GroupBox();
    ivjauthorizationGroup.setName("authorizationGroup");
    ivjauthorizationGroup.setLayout(new GridBagLayout());

    // Insets are given as top, left, bottom, right. Each caption gets 5 pixels on its left and
    // centerInsetLen on its right, and each row gets 2 pixels below.
    constraintsAuthLevelLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjauthorizationGroup.getLayout()).setConstraints(ivjauthLevelLabel, constraintsAuthLevelLabel);
    ivjauthorizationGroup.add(ivjauthLevelLabel);

    constraintsAuthLevelField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjauthorizationGroup.getLayout()).setConstraints(ivjauthLevelField, constraintsAuthLevelField);
    ivjauthorizationGroup.add(ivjauthLevelField);

    // Rows appear in the order they are added, because each value ends its row with REMAINDER. The
    // archive-delete row, which carries the padding, is therefore added last, after the
    // backup-delete row.
    constraintsDelBackLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjauthorizationGroup.getLayout()).setConstraints(ivjauthDelBackLabel, constraintsDelBackLabel);
    ivjauthorizationGroup.add(ivjauthDelBackLabel);

    constraintsDelBackField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjauthorizationGroup.getLayout()).setConstraints(ivjauthDelBackField, constraintsDelBackField);
    ivjauthorizationGroup.add(ivjauthDelBackField);

    // Same padding rule as in getserverGroup, sized here from the archive-delete row's widths.
    int insertLen = (maxLabelLen > authDelArchLabelLen) ? (maxLabelLen - authDelArchLabelLen + 5) : 5;
    constraintsDelArchLabel.insets = new Insets( 0,  insertLen,  2, centerInsetLen);
    ((GridBagLayout)ivjauthorizationGroup.getLayout()).setConstraints(ivjauthDelArchLabel, constraintsDelArchLabel);
    ivjauthorizationGroup.add(ivjauthDelArchLabel);

    // Right padding brings this value up to the widest value width. For example, a maxFieldLen of
    // 140 and a 90-pixel value give 50, so this group's value column matches the other groups; the
    // widest value itself gets 0.
    constraintsDelArchField.insets = new Insets( 0,  0,  2, ((maxFieldLen > authDelArchFieldLen) ? (maxFieldLen - authDelArchFieldLen) : 0) );
    ((GridBagLayout)ivjauthorizationGroup.getLayout()).setConstraints(ivjauthDelArchField, constraintsDelArchField);
    ivjauthorizationGroup.add(ivjauthDelArchField);
    return ivjauthorizationGroup;
  }//getauthorizationGroup
//----------------------------------------------------------------------
  private java.awt.Panel getbuttonPanel()
  {
    // Both buttons are created without text; ciMakeWindowNLS2 labels them later.
    ivjOKButton = new java.awt.Button();
    ivjHelpButton = new java.awt.Button();
    ivjbuttonPanel = new java.awt.Panel();

    ivjbuttonPanel.setName("buttonPanel");
    ivjbuttonPanel.setLayout(new FlowLayout());

    ivjbuttonPanel.add(ivjOKButton);
    ivjbuttonPanel.add(ivjHelpButton);

    // Both buttons report to actionPerformed, which tells them apart by identity.
    ivjOKButton.addActionListener(this);
    ivjHelpButton.addActionListener(this);

    return ivjbuttonPanel;
  }//getbuttonPanel
//----------------------------------------------------------------------
  private COM.ibm.extend.awt.GroupBox getclientGroup()
  {
    ivjclientGroup = new COM.ibm.extend.awt.GroupBox();
    ivjclientGroup.setName("clientGroup");
    ivjclientGroup.setLayout(new GridBagLayout());
    // Same inset pattern as the server group: a 5-pixel left margin for captions, no side insets
    // for values, and 2 pixels below each row.
    constraintsCliUserIDLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliUserIDLabel, constraintsCliUserIDLabel);
    ivjclientGroup.add(ivjcliUserIDLabel);
    constraintsCliUserIDField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliUserIDField, constraintsCliUserIDField);
    ivjclientGroup.add(ivjcliUserIDField);
    constraintsCliIPAddrLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliIPAddrLabel, constraintsCliIPAddrLabel);
    ivjclientGroup.add(ivjcliIPAddrLabel);
    constraintsCliIPAddrField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliIPAddrField, constraintsCliIPAddrField);
    ivjclientGroup.add(ivjcliIPAddrField);
    constraintsCliNodeNameLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliNodeNameLabel, constraintsCliNodeNameLabel);
    ivjclientGroup.add(ivjcliNodeNameLabel);
    constraintsCliNodeNameField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliNodeNameField, constraintsCliNodeNameField);
    ivjclientGroup.add(ivjcliNodeNameField);
    constraintsCliTypeLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliTypeLabel, constraintsCliTypeLabel);
    ivjclientGroup.add(ivjcliTypeLabel);
    constraintsCliTypeField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliTypeField, constraintsCliTypeField);
    ivjclientGroup.add(ivjcliTypeField);

    // Pads the last caption to the widest caption of all groups. For example, a widest caption of
    // 120 and this caption at 90 give 35, so this row's caption cell is 125 pixels wide, the same
    // as the widest caption row anywhere.
    int insertLen = (maxLabelLen > cliVersionLabelLen) ? (maxLabelLen - cliVersionLabelLen + 5) : 5;
    constraintsCliVersionLabel.insets = new Insets( 0,  insertLen,  2, centerInsetLen);
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliVersionLabel, constraintsCliVersionLabel);
    ivjclientGroup.add(ivjcliVersionLabel);
    // Pads the last value on the right to the widest value in any group; a value at least that
    // wide gets 0.
    constraintsCliVersionField.insets = new Insets( 0,  0,  2, ((maxFieldLen > cliVersionFieldLen) ? (maxFieldLen - cliVersionFieldLen): 0 ));
    ((GridBagLayout)ivjclientGroup.getLayout()).setConstraints(ivjcliVersionField, constraintsCliVersionField);
    ivjclientGroup.add(ivjcliVersionField);
    return ivjclientGroup;
  }//getclientGroup
//----------------------------------------------------------------------
  private java.awt.Panel getgroupBoxPanel()
  {
    // One constraints object is reused for the title and all three groups.
    // GridBagLayout.setConstraints stores a copy, so later changes to gcon do not affect
    // components already placed.
    GridBagConstraints gcon = new GridBagConstraints();
    ivjgroupBoxPanel = new java.awt.Panel();
    ivjgroupBoxPanel.setName("groupBoxPanel");
    ivjgroupBoxPanel.setLayout(new GridBagLayout());

    ivjconnectionTitleLabel = new java.awt.Label();
    // The header uses the default header font and not the dialog font, which does not matter for
    // the widths because the header is not measured.
    ivjconnectionTitleLabel.setFont(DFciDialog.getDefaultHeaderFont());
    DGuiUtil.ciSetGridBagConstraints(gcon,  0,  1, 2.0,   0.0, GridBagConstraints.CENTER, new Insets( 3,  3,  5,  3));
    ((GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(ivjconnectionTitleLabel, gcon);
    ivjgroupBoxPanel.add(ivjconnectionTitleLabel);

    // The order matters. The prep methods create the labels and constraints, ciMakeWindowNLS fills
    // the captions, computePixelWidths measures them, and only then can the group builders compute
    // their padding. Building the groups before measuring would leave every padding at its
    // fallback.
    prepServerInfo();
    prepClientInfo();
    prepAuthInfo();

    ciMakeWindowNLS();   // set nls text in subpanels
    computePixelWidths();
    ivjserverGroup = getserverGroup();
    // The server and client groups get a 5-pixel gap below, while the authorization group, which
    // is last, gets none.
    DGuiUtil.ciSetGridBagConstraints(gcon,  0,  1,   0.0,   0.0, GridBagConstraints.WEST, new Insets( 0,  0,  5,  3));
    ((GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(ivjserverGroup, gcon);
    ivjgroupBoxPanel.add(ivjserverGroup);

    ivjclientGroup = getclientGroup();
    DGuiUtil.ciSetGridBagConstraints(gcon,  0,  1,   0.0,   0.0, GridBagConstraints.WEST, new Insets( 0,  0,  5,  3));
    ((GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(ivjclientGroup, gcon);
    ivjgroupBoxPanel.add(ivjclientGroup);

    ivjauthorizationGroup = getauthorizationGroup();
    DGuiUtil.ciSetGridBagConstraints(gcon,  0,  1,   0.0,   0.0, GridBagConstraints.WEST,  new Insets( 0,  0,  0,  3));
    ((GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(ivjauthorizationGroup, gcon);
    ivjgroupBoxPanel.add(ivjauthorizationGroup);
    return ivjgroupBoxPanel;
  }//getgroupBoxPanel
//----------------------------------------------------------------------
  private COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel getImage1()
  {
    // The image is loaded once, and later calls return the same image label.
    if (ivjImage1 == null)
    {
      smallImg = DDsmImageLoader.getImage("coninfo.gif");
      ivjImage1 = new COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel(smallImg);
      repaint();
    } //end if
    return ivjImage1;
  }//getImage1
//----------------------------------------------------------------------
  private java.awt.Panel getimagePanel()
  {
    GridBagConstraints gcon = new java.awt.GridBagConstraints();
    // Created once and reused on later calls.
    if (ivjImagePanel == null)
    {
      ivjImagePanel = new java.awt.Panel();
      ivjImagePanel.setLayout(new BorderLayout());
      ivjImagePanel.add("North",getImage1());
    } //end if
    return ivjImagePanel;
  }//getimagePanel
//----------------------------------------------------------------------
  private COM.ibm.extend.awt.GroupBox getserverGroup()
  {
    // Builds a fresh box on each call, adding the four server rows that prepServerInfo prepared.
    ivjserverGroup = new COM.ibm.extend.awt.GroupBox();
    ivjserverGroup.setName("serverGroup");
    ivjserverGroup.setLayout(new GridBagLayout());

    // Regular rows get a fixed 5-pixel left margin; only the last row of the group is padded from
    // the measured widths.
    constraintsSrvNameLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvNameLabel, constraintsSrvNameLabel);
    ivjserverGroup.add(ivjsrvNameLabel);

    constraintsSrvNameField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvNameField, constraintsSrvNameField);
    ivjserverGroup.add(ivjsrvNameField);

    constraintsSrvTypeLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvTypeLabel, constraintsSrvTypeLabel);
    ivjserverGroup.add(ivjsrvTypeLabel);

    constraintsSrvTypeField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvTypeField, constraintsSrvTypeField);
    ivjserverGroup.add(ivjsrvTypeField);

    constraintsSrvVersionLabel.insets = new Insets( 0,  5,  2, centerInsetLen);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvVersionLabel, constraintsSrvVersionLabel);
    ivjserverGroup.add(ivjsrvVersionLabel);
    constraintsSrvVersionField.insets = new Insets( 0,  0,  2,  0);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvVersionField, constraintsSrvVersionField);
    ivjserverGroup.add(ivjsrvVersionField);

    // Left inset that makes this row's caption cell as wide as the widest caption of any group.
    // For example, maxLabelLen 120 and this caption at 90 give 35, so the cell is 125 pixels wide.
    // If this caption is the widest, or the widths were never measured, the inset is the plain 5.
    // GridBag sizes a column by its widest cell, so this one row widens the group's whole caption
    // column.
    int insertLen = (maxLabelLen > srvLastAccessLabelLen) ? (maxLabelLen - srvLastAccessLabelLen + 5) : 5;
    constraintsSrvLastAccessLabel.insets = new Insets( 0,  insertLen,  2, centerInsetLen);
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvLastAccessLabel, constraintsSrvLastAccessLabel);
    ivjserverGroup.add(ivjsrvLastAccessLabel);

    // Right padding does the same for the value column. For example, maxFieldLen 150 and a
    // 100-pixel last-access value give 50. Together with the caption padding, all three group
    // boxes end up with matching column widths.
    constraintsSrvLastAccessField.insets = new Insets( 0,  0,  2, ((maxFieldLen > srvLastAccessFieldLen) ? (maxFieldLen - srvLastAccessFieldLen) : 0) );
    ((GridBagLayout)ivjserverGroup.getLayout()).setConstraints(ivjsrvLastAccessField, constraintsSrvLastAccessField);
    ivjserverGroup.add(ivjsrvLastAccessField);
    return ivjserverGroup;
  }//getserverGroup
//----------------------------------------------------------------------
  public void itemStateChanged(ItemEvent event)
  {;}//itemStateChanged
//----------------------------------------------------------------------
  public void prepAuthInfo()
  {
    // Creates fresh constraints on each call. This must run before getauthorizationGroup, which
    // only sets insets on these objects and would throw NullPointerException on null fields.
    constraintsAuthLevelLabel = new java.awt.GridBagConstraints();
    constraintsAuthLevelField = new java.awt.GridBagConstraints();
    constraintsDelBackLabel = new java.awt.GridBagConstraints();
    constraintsDelBackField = new java.awt.GridBagConstraints();
    constraintsDelArchLabel = new java.awt.GridBagConstraints();
    constraintsDelArchField = new java.awt.GridBagConstraints();

    ivjauthLevelLabel = new java.awt.Label();
    // Captions anchor right and values anchor left, so each pair meets at the column boundary. The
    // first row of the group uses the north variants of these anchors.
    constraintsAuthLevelLabel.anchor = GridBagConstraints.NORTHEAST;
    constraintsAuthLevelLabel.gridwidth = 1;
    constraintsAuthLevelLabel.weightx = 0.0;
    constraintsAuthLevelLabel.weighty = 0.0;

    // Value labels take their text from connParms when they are created, while the captions start
    // empty until ciMakeWindowNLS fills them.
    ivjauthLevelField = new java.awt.Label(connParms.authorityLevel);
    constraintsAuthLevelField.anchor = GridBagConstraints.NORTHWEST;
    // REMAINDER ends the row after the value, so each caption and value pair takes a row of its
    // own.
    constraintsAuthLevelField.gridwidth = GridBagConstraints.REMAINDER;
    // A weight of 1.0 lets this value column take any extra horizontal width; the archive-delete
    // value uses 0.0 instead.
    constraintsAuthLevelField.weightx = 1.0;

    ivjauthDelBackLabel = new java.awt.Label();
    constraintsDelBackLabel.anchor = GridBagConstraints.NORTHEAST;
    constraintsDelBackLabel.gridwidth = 1;
    constraintsDelBackLabel.weightx = 0.0;
    constraintsDelBackLabel.weighty = 0.0;

    ivjauthDelBackField = new java.awt.Label(connParms.backDel);
    constraintsDelBackField.anchor = GridBagConstraints.NORTHWEST;
    constraintsDelBackField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsDelBackField.weightx = 1.0;

    ivjauthDelArchLabel = new java.awt.Label();
    constraintsDelArchLabel.anchor = GridBagConstraints.EAST;
    constraintsDelArchLabel.gridwidth = 1;
    constraintsDelArchLabel.weightx = 0.0;
    constraintsDelArchLabel.weighty = 0.0;

    ivjauthDelArchField = new java.awt.Label(connParms.archDel);
    constraintsDelArchField.anchor = GridBagConstraints.WEST;
    constraintsDelArchField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsDelArchField.weightx = 0.0;
  }//prepAuthInfo
//----------------------------------------------------------------------
  public void prepClientInfo()
  {
    // Follows the same pattern as prepAuthInfo. It must run before getclientGroup and before
    // computePixelWidths, which gets its font metrics from ivjcliVersionField.
    constraintsCliUserIDLabel = new java.awt.GridBagConstraints();
    constraintsCliUserIDField = new java.awt.GridBagConstraints();
    constraintsCliIPAddrLabel = new java.awt.GridBagConstraints();
    constraintsCliIPAddrField = new java.awt.GridBagConstraints();
    constraintsCliNodeNameLabel = new java.awt.GridBagConstraints();
    constraintsCliNodeNameField = new java.awt.GridBagConstraints();
    constraintsCliTypeLabel = new java.awt.GridBagConstraints();
    constraintsCliTypeField = new java.awt.GridBagConstraints();
    constraintsCliVersionLabel = new java.awt.GridBagConstraints();
    constraintsCliVersionField = new java.awt.GridBagConstraints();

    ivjcliUserIDLabel = new java.awt.Label();
    constraintsCliUserIDLabel.anchor = GridBagConstraints.NORTHEAST;
    constraintsCliUserIDLabel.gridwidth = 1;
    constraintsCliUserIDLabel.weightx = 0.0;
    constraintsCliUserIDLabel.weighty = 0.0;

    // The user ID value keeps weight 0.0, unlike the other client values, which use 1.0.
    ivjcliUserIDField = new java.awt.Label(connParms.clientUserID);
    constraintsCliUserIDField.anchor = GridBagConstraints.NORTHWEST;
    constraintsCliUserIDField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsCliUserIDField.weightx = 0.0;

    ivjcliIPAddrLabel = new java.awt.Label();
    constraintsCliIPAddrLabel.anchor = GridBagConstraints.EAST;
    constraintsCliIPAddrLabel.gridwidth = 1;
    constraintsCliIPAddrLabel.weightx = 0.0;
    constraintsCliIPAddrLabel.weighty = 0.0;

    ivjcliIPAddrField = new java.awt.Label(connParms.clientIPAddr);
    constraintsCliIPAddrField.anchor = GridBagConstraints.WEST;
    constraintsCliIPAddrField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsCliIPAddrField.weightx = 1.0;

    ivjcliNodeNameLabel = new java.awt.Label();
    constraintsCliNodeNameLabel.anchor = GridBagConstraints.EAST;
    constraintsCliNodeNameLabel.gridwidth = 1;
    constraintsCliNodeNameLabel.weightx = 0.0;
    constraintsCliNodeNameLabel.weighty = 0.0;

    ivjcliNodeNameField = new java.awt.Label(connParms.clientNodeName);
    constraintsCliNodeNameField.anchor = GridBagConstraints.WEST;
    constraintsCliNodeNameField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsCliNodeNameField.weightx = 1.0;

    ivjcliTypeLabel = new java.awt.Label();
    constraintsCliTypeLabel.anchor = GridBagConstraints.EAST;
    constraintsCliTypeLabel.gridwidth = 1;
    constraintsCliTypeLabel.weightx = 0.0;
    constraintsCliTypeLabel.weighty = 0.0;

    ivjcliTypeField = new java.awt.Label(connParms.clientType);
    constraintsCliTypeField.anchor = GridBagConstraints.WEST;
    constraintsCliTypeField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsCliTypeField.weightx = 1.0;

    ivjcliVersionLabel = new java.awt.Label();
    constraintsCliVersionLabel.anchor = GridBagConstraints.EAST;
    constraintsCliVersionLabel.gridwidth = 1;
    constraintsCliVersionLabel.weightx = 0.0;
    constraintsCliVersionLabel.weighty = 0.0;

    // This label is also the one computePixelWidths uses to get font metrics, so it must exist
    // before any measuring.
    ivjcliVersionField = new java.awt.Label(connParms.clientVersion);
    constraintsCliVersionField.anchor = GridBagConstraints.WEST;
    constraintsCliVersionField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsCliVersionField.weightx = 1.0;
  }//prepClientInfo
//----------------------------------------------------------------------
  public void prepServerInfo()
  {
    // Follows the same pattern as the other prep methods and must run before getserverGroup, which
    // only adds insets to these constraints.
    constraintsSrvNameLabel = new java.awt.GridBagConstraints();
    constraintsSrvNameField = new java.awt.GridBagConstraints();
    constraintsSrvTypeLabel = new java.awt.GridBagConstraints();
    constraintsSrvTypeField = new java.awt.GridBagConstraints();
    constraintsSrvVersionLabel = new java.awt.GridBagConstraints();
    constraintsSrvVersionField = new java.awt.GridBagConstraints();
    constraintsSrvLastAccessLabel = new java.awt.GridBagConstraints();
    constraintsSrvLastAccessField = new java.awt.GridBagConstraints();

    ivjsrvNameLabel = new java.awt.Label();
    constraintsSrvNameLabel.anchor = GridBagConstraints.NORTHEAST;
    constraintsSrvNameLabel.gridwidth = 1;
    constraintsSrvNameLabel.weightx = 0.0;
    constraintsSrvNameLabel.weighty = 0.0;

    // The server name value is the first row, anchored north-west with weight 0.0.
    ivjsrvNameField = new java.awt.Label(connParms.serverName);
    constraintsSrvNameField.anchor = GridBagConstraints.NORTHWEST;
    constraintsSrvNameField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsSrvNameField.weightx = 0.0;

    ivjsrvTypeLabel = new java.awt.Label();
    constraintsSrvTypeLabel.anchor = GridBagConstraints.EAST;
    constraintsSrvTypeLabel.gridwidth = 1;
    constraintsSrvTypeLabel.weightx = 0.0;
    constraintsSrvTypeLabel.weighty = 0.0;

    ivjsrvTypeField = new java.awt.Label(connParms.serverType);
    constraintsSrvTypeField.anchor = GridBagConstraints.WEST;
    constraintsSrvTypeField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsSrvTypeField.weightx = 1.0;

    ivjsrvVersionLabel = new java.awt.Label();
    constraintsSrvVersionLabel.anchor = GridBagConstraints.EAST;
    constraintsSrvVersionLabel.gridwidth = 1;
    constraintsSrvVersionLabel.weightx = 0.0;
    constraintsSrvVersionLabel.weighty = 0.0;

    ivjsrvVersionField = new java.awt.Label(connParms.serverVersion);
    constraintsSrvVersionField.anchor = GridBagConstraints.WEST;
    constraintsSrvVersionField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsSrvVersionField.weightx = 1.0;

    ivjsrvLastAccessLabel = new java.awt.Label();
    constraintsSrvLastAccessLabel.anchor = GridBagConstraints.EAST;
    constraintsSrvLastAccessLabel.gridwidth = 1;
    constraintsSrvLastAccessLabel.weightx = 0.0;
    constraintsSrvLastAccessLabel.weighty = 0.0;

    // The last-access value is formatted through the shared date-time formatter in DFcgNLS, so its
    // text width, and with it the padding of every group, depends on what that formatter produces.
    ivjsrvLastAccessField = new java.awt.Label( DFcgNLS.dateTimeFormatter.format( connParms.serverDate ) );
    constraintsSrvLastAccessField.anchor = GridBagConstraints.WEST;
    constraintsSrvLastAccessField.gridwidth = GridBagConstraints.REMAINDER;
    constraintsSrvLastAccessField.weightx = 1.0;
  }

}//class DConnectionInfo
