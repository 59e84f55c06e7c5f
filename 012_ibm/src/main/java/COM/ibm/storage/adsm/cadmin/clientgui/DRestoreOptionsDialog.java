package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestOptions;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that loads a DcgRestOptions into its widgets and, on OK, writes the choices back
 * into that same object. ciDoRestoreOptions returns 0 for OK and 101 for Cancel.
 */
public class DRestoreOptionsDialog extends DDialog
                                implements	  ItemListener
										, DFcgNLSMsgs
										, ActionListener

										, GlobalConst
										, RCConst
										, dstypes
{
										/***********************************************************************/
										/* Instance Variables                                   */
										/***********************************************************************/
														protected DcgBaseController		myController;

														// This is the 'main' panel.  It is shown in the 'Center' part of the main frame.
														private JPanel groupBoxPanel = null;
														// This is the OK/Cancel/Help panel.
														private JPanel buttonPanel = null;
														// This has the 'Modify Restore Options' text and the image
														private JPanel imagePanel = null;

														// The OK button
														private JButton okButton = null;

														// The Cancel button
														private JButton cancelButton = null;

														// The Help button
														private JButton helpButton = null;

														// The buttonID
														public int buttonID;

														// The "Modify Restore Options" heading label shown next to the image
														private JLabel modifyLabel = null;

														// The box on the DDialog which contains the option group
														// about actions which exist and the check boxes
														private JPanel actionGroup = null;

														// The box on the DDialog which contains the option group
														// about objects which exist and the check boxes
														private JPanel objectGroup = null;

														// The box on the DDialog which contains the option group
														// about the method to restore an image
														private JPanel	imageGroup = null;

														// The box on the DDialog which contains the option group
														// about Domino server activation and log availability
														private JPanel	dominoGroup = null;


														/**
														 * Kept as fields so the NLS methods can retitle the
														 * borders after construction. The image and Domino
														 * titles stay null when their groups are not built.
														 */
														private TitledBorder actionGroupTitle = null;
														private TitledBorder objectGroupTitle = null;
														private TitledBorder imageGroupTitle = null;
														private TitledBorder dominoGroupTitle = null;

														// Check Box displayed for if it is an NT box, on whether or not to restore
														private JCheckBox ntsecurityCheckBox = null;

														// If spec is true replace read only files
														private JCheckBox replaceCheckBox = null;

														// If spec is true replace read only files only if
														// they are newer than on the machine
														private JCheckBox replaceNewCheckBox = null;

														// If spec is true for Domino, activate db's :Notes server
														private JCheckBox domActivate	 = null;

														// If spec is true for Domino, apply trans logs during restore
														// (rollforward)
														private JCheckBox domApplyLog = null;

														// Combo box to show objects to restore
														private JComboBox objectCombo = null;

														// Combo box to show how to handle existing objs
														private JComboBox actionCombo = null;

	                                                    // If spec is true then restore full database
														private JRadioButton imgOnlyRadioButton = null;

	                                                    // Restore last incremental to restore point
														private JRadioButton imgIncrRadioButton = null;

														// Group the radio button so only one can be checked
														private ButtonGroup imgButtonGroup = null;

														// Indicates whether to delete inactive files on a restore of image only
														private JCheckBox delInactiveCheckBox = null;



														/**
														 * Field initializers run after the DDialog
														 * constructor returns, so the content pane already
														 * exists when this is read.
														 */
														private Container contentPane = getContentPane();

														private GridBagLayout gridbag = new GridBagLayout();

														public Image smallImg;
												        private  JLabel   imageLabel		= null;

														/**
														 * CANCEL_ID equals the default value of buttonID. On
														 * a first showing, any dismissal other than OK
														 * therefore reports Cancel.
														 */
														private static final  int 		OK_ID				= 1;
														private static final  int     	CANCEL_ID		= 0;

														// Return value set to non-zero if cmd should be cancelled.
														public short   retCode      =  0;

														// Data from the options dialog (application defaults)
														private DcgRestOptions optDataObj;  // to store the ap defaults


										/***********************************************************************/
										/*                   constructor                                       */
										/*  Requires a Frame to be passed in.                                  */
										/* Also requires the DcgBaseController                                     */
										/***********************************************************************/

														public DRestoreOptionsDialog(JFrame win, DcgRestOptions opts, DcgBaseController controller)  {
																	// Call the super class constructor
																	super(win,"",true);

																	// Set the class vars here
																	myController = controller;
																	// optDataObj must be set before the panels are
																	// built, because getgroupBoxPanel and
																	// ciMakeWindowNLS2 both read optDataObj.funcType to
																	// decide whether the image group exists.
																	optDataObj  = opts;

																	// Name the dialog
																	setName("DResOptWindow");
																	// Create a BorderLayout manager to manage the contentPane
																	contentPane.setLayout(new BorderLayout());
																	// Repeats the modal flag given to the DDialog
																	// constructor. show() in ciDoRestoreOptions depends
																	// on it to block.
																	setModal(true);

																	// Put the three major panes from the window into the contentPane
																	// in the right place
																	contentPane.add(getimagePanel(), BorderLayout.NORTH);
																	contentPane.add(getgroupBoxPanel(), BorderLayout.CENTER);
																	contentPane.add(getbuttonPanel(), BorderLayout.SOUTH);

																	// Add the DRestoreOptionsDialog instance as a WindowListener so our windowClosing
																	// method will be called whenever a windowClosing event occurs.
																	this.addWindowListener(this);

																	// leave size constant
																	this.setResizable(false);

																	// This runs last because it sets texts on the
																	// titles, label and buttons made by the three panel
																	// builders above. Run earlier, it would hit null
																	// fields and end in its catch.
																	ciMakeWindowNLS2();

														}
										/***********************************************************************/
										/*                    actionPerformed                                  */
					 					/* This is the ActionListener for the buttons.                         */
										/***********************************************************************/
														public void actionPerformed(ActionEvent e) {
																				// Get the event source
																				if ( e.getSource() instanceof JButton) {
																								// Cast it to a Button
																								JButton button = (JButton)e.getSource();

																								if ( button == okButton ) {
																											// ciGetOptions fills and returns the same object the
																											// caller passed in, so the caller sees the new
																											// options. Cancel leaves that object untouched.
																											optDataObj = ciGetOptions(); // get options from GUI

																											buttonID = OK_ID;
																											dispose();
																								}

																								else if ( button == cancelButton ) {
																											buttonID = CANCEL_ID;
								  								  			dispose();
																								}
																									// If the help button was clicked, call up the help window
								 														else if ( button == helpButton) {
																											// The trace text is built only when GUI debug
																											// tracing is on.
																											if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
																												 DFcgTrace.trPrintf("Help button pressed");

																											// Shows the help topic for this dialog, with this
																											// dialog as the parent.
																											DFcgHelp.displayHelp("HIDC_RESTORE_OPTIONS_HELPPB", this);
																		}

										  						 }
												    }



																/*************************************************************
										 						* ciAdjustNLS
										 						*
										 						* Sets the title texts that depend on the function type:
										 						* a restore has the title 'Restore Options', a retrieve
										 						* has 'Retrieve Options'.
										 						*************************************************************/

																public void ciAdjustNLS( short mytype)
																{

																		try
																		{
																			// Any other funcType keeps the restore texts already
																			// set by ciMakeWindowNLS2.
																			switch ( mytype )
																			{
																				case 5:
																				case 22:

																						DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_RESTOPT_WINDOW_TITEL));
																						DFciGuiUtil.ciSetStaticText(modifyLabel,DFcgNLS.nlmessage(DSI_RESTOPT_TITEL));
																						DFciGuiUtil.ciSetBorderTitle(objectGroupTitle, DFcgNLS.nlmessage(DSI_RESTOPT_WHAT_OBJECTS));
																				break;

																				case 6:
																					DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_RETROPT_WINDOW_TITEL));
																					DFciGuiUtil.ciSetStaticText(modifyLabel,DFcgNLS.nlmessage(DSI_RETROPT_TITEL));
																					DFciGuiUtil.ciSetBorderTitle(objectGroupTitle, DFcgNLS.nlmessage(DSI_RETROPT_WHAT_OBJECTS));
																				break;
																			}
																		}
																		catch (NullPointerException e) {
																				// Covers a heading label or border title that was
																				// never built, for example when getimagePanel
																				// skipped creating modifyLabel.
																				DFcgTrace.trPrintf("DRestoreOptionsDialogs(ciAdjustNLS): could not set text on the dialog");
																		}

																}

										/***********************************************************************/
										/*                   ciDoRestoreOptions                                */
										/* This method is called externally to display an options dialog     */
										/***********************************************************************/

															public short ciDoRestoreOptions(Object newapplObj) {

																	//Set the options based on data from the applObj
																	ciSetOptions();
																	// Runs after ciSetOptions and overrides the restore
																	// titles set by ciMakeWindowNLS2 for funcType 5, 22
																	// and 6.
																	ciAdjustNLS( optDataObj.funcType);

																	// pack and show the dialog
																	this.pack();
																	// The dialog is modal, so show() blocks until
																	// actionPerformed calls dispose(). buttonID is read
																	// only after the user has chosen.
																	this.show();

																	// If buttonID matches neither id, retCode keeps
																	// whatever value it had from an earlier call.
																	if (buttonID == OK_ID)
																				 retCode = 0;
																	else if (buttonID == CANCEL_ID)
																				 retCode = 101;

																	return(retCode);
														}


										/***********************************************************************/
										/*                   ciGetOptions	                                   */
										/* This method gets all of the options out of the DRestoreOptionsDialog*/
										/* types and put them into the data object for that server               */
										/***********************************************************************/
													private DcgRestOptions ciGetOptions() {
																			// The combo indexes are cast to byte. Values 0 to 2
																			// pass unchanged, and -1 (no selection) stays -1 and
																			// matches no case.
																			short selected;

																			// failsafe mechanism - set them all false, then change
																			optDataObj.bothFilesAndDirs = false;
																			optDataObj.filesOnly = false;
																			optDataObj.dirsOnly = false;

																			selected = (byte) objectCombo.getSelectedIndex();
																			// Index order must match the addItem order in
																			// getobjectGroup and the mapping in ciSetOptions: 0
																			// both, 1 files only, 2 dirs only. With no
																			// selection, all three flags stay false.
																			switch ( selected ) {
																							case 0: 	 optDataObj.bothFilesAndDirs =	true;
																																			 break;

																							case 1:						optDataObj.filesOnly =	true;
																																			 break;

																							case 2:							optDataObj.dirsOnly =	true;
																																			 break;
																			 	}

																				// all restore options ...
																				if (DFciGuiUtil.ciGetCheckboxValue(ntsecurityCheckBox))
																						{
																						  // A checked box means the permissions are kept, so
																						  // both skip flags go false together. The box is read
																						  // even when disabled, so a disabled, unchecked box
																						  // still sets both flags true.
																						  optDataObj.skipNTPermissions = false;
																							optDataObj.skipNTSecurityCRC = false;
																				}
																				else    // skip NTS permissions
																						{
																						  optDataObj.skipNTPermissions = true;
																							optDataObj.skipNTSecurityCRC = true;
																				  }


																				// For replacement options
																				optDataObj.replaceFiles = false;
																				optDataObj.promptReplace = false;

																				selected = (byte) actionCombo.getSelectedIndex();
																				// Index order matches getactionGroup: 0 prompt, 1
																				// leave existing objects, 2 replace. Only index 2
																				// rewrites replaceReadOnly and replaceIfNewer.
																				// Otherwise they keep their loaded values.
																				switch ( selected) {
																								case 0:	optDataObj.promptReplace	=	true;
																								break;
																								case 2:						optDataObj.replaceFiles =	true;

																								optDataObj.replaceReadOnly	= DFciGuiUtil.ciGetCheckboxValue(replaceCheckBox);
																								optDataObj.replaceIfNewer		= DFciGuiUtil.ciGetCheckboxValue(replaceNewCheckBox);
																								break;
																								case 1:	break; // nothing more to do
																			}



																			// For how to restore an image
																			optDataObj.imageOnly           = DFciGuiUtil.ciGetRadioValue(imgOnlyRadioButton);
																			// The radios are set by ciSetOptions only when
																			// clmCheckNodeType passes. Otherwise they keep their
																			// initial unselected state, and both image flags
																			// come back false.
																			optDataObj.imageAndIncr        = DFciGuiUtil.ciGetRadioValue(imgIncrRadioButton);
																			optDataObj.imageDeleteInactive = DFciGuiUtil.ciGetCheckboxValue(delInactiveCheckBox);

																			// Domino options...
																			optDataObj.domActivate		= DFciGuiUtil.ciGetCheckboxValue(domActivate);
																			// The Domino boxes are read whether or not
																			// isDomEnabled showed the Domino group.
																			optDataObj.domApplyLog			= DFciGuiUtil.ciGetCheckboxValue(domApplyLog);

																			return 		optDataObj;
													}




										/***********************************************************************/
										/*                   ciMakeWindowNLS                                   			 */
										/* This method makes all of the NLS calls for the check/radio boxes    */
										/***********************************************************************/

													public void ciMakeWindowNLS(){
															try {
																	DFciGuiUtil.ciSetCheckboxText(ntsecurityCheckBox,DFcgNLS.nlmessage(DSJ_RESTOPTIONS_NTSECURITY_CHECK));
																	DFciGuiUtil.ciSetCheckboxText(replaceCheckBox, DFcgNLS.nlmessage(DSI_RESTOPT_REPLACE_RO));
																	DFciGuiUtil.ciSetCheckboxText(replaceNewCheckBox, DFcgNLS.nlmessage(DSI_RESTOPT_ONLY_IF_NEWER));

																	DFciGuiUtil.ciSetRadioText(imgOnlyRadioButton, DFcgNLS.nlmessage(DSI_RESTORE_IMAGE_ONLY));
																	DFciGuiUtil.ciSetRadioText(imgIncrRadioButton, DFcgNLS.nlmessage(DSI_IMAGE_PLUS_INCREMENTAL));
																	DFciGuiUtil.ciSetCheckboxText(delInactiveCheckBox, DFcgNLS.nlmessage(DSI_DELETE_INACTIVE_IMAGE));

																	DFciGuiUtil.ciSetCheckboxText(domActivate,DFcgNLS.nlmessage(DSI_DOM_ACTIVATEDB));
																	DFciGuiUtil.ciSetCheckboxText(domApplyLog,DFcgNLS.nlmessage(DSI_DOM_APPLYLOG));

															}
															catch (NullPointerException e) {
																	DFcgTrace.trPrintf("DRestoreOptionsDialog(ciMakeWindowNLS): could not set text on checkboxes");
															}
				}

										/***********************************************************************/
										/*                   ciMakeWindowNLS2                                  			 */
										/* This method makes all of the other items NLS called                 */
										/***********************************************************************/
														private  void ciMakeWindowNLS2()
														{
																// All texts share one try. The first null widget
																// skips every text after it, including the button
																// labels.
																try {
																													// For the whole DDialog.
																										DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_RESTOPT_WINDOW_TITEL));

																								   	// ObjectGroup box
																										DFciGuiUtil.ciSetBorderTitle(objectGroupTitle, DFcgNLS.nlmessage(DSI_RESTOPT_WHAT_OBJECTS));

																										// Action group box and title
																										DFciGuiUtil.ciSetBorderTitle(actionGroupTitle, DFcgNLS.nlmessage(DSI_RESTOPT_ACTIONS_EXIST));

																										// NLS stuff for restore image
																										if ( DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, optDataObj.funcType))
																										{
	  																										// imageGroupTitle exists only when getgroupBoxPanel
	  																										// built the image group under the same check.
	  																										// Without this guard it would be null.
	  																										DFciGuiUtil.ciSetBorderTitle(imageGroupTitle, DFcgNLS.nlmessage(DSI_WHAT_IMAGE_TO_RESTORE));
																										}

																										// dominoGroupTitle exists only when the Domino group
																										// was built under the same flag.
																										if (DcgSharedBaseController.agentInfo.isDomEnabled)
																										DFciGuiUtil.ciSetBorderTitle(dominoGroupTitle,DFcgNLS.nlmessage(DSI_DOM_MACHINE_LABEL));

																									  DFciGuiUtil.ciSetStaticText(modifyLabel,DFcgNLS.nlmessage(DSI_RESTOPT_TITEL));

																									  DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSI_RESTOPT_OK));
																										DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_RESTOPT_CANCEL));
																										DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
														}
																catch (NullPointerException e) {
																		DFcgTrace.trPrintf("DRestoreOptionsDialog (ciMakeWindowNLS2): could not set text on the dialog");
																}

														}

										/***********************************************************************/
										/*                   ciSetOptions                                      */
										/***********************************************************************/

										// Set and disable as required.
																public void ciSetOptions()
																{
																	 int index;

																	 // For restore type options...
																	 // combo box replacement options
																	 if (optDataObj.replaceFiles)
																				  index = 2;
																	 else if (optDataObj.promptReplace)
																				  index = 0;
																	 else
																				 index = 1;

																	 // Index mapping must stay the inverse of
																	 // ciGetOptions: replaceFiles gives 2, promptReplace
																	 // gives 0, neither gives 1.
																	 actionCombo.setSelectedIndex(index);

																	 // ntsecurity CheckBox
																	 if ( optDataObj.funcType == 6 )
																		 DFciGuiUtil.ciDisEnableCheckbox(ntsecurityCheckBox, false);

																	 else if (DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinNT") )
																	 {
																				// The box shows the inverse of skipNTPermissions.
																				// skipNTSecurityCRC is not consulted when loading,
																				// but ciGetOptions writes both.
																				if (optDataObj.skipNTPermissions)
																							DFciGuiUtil.ciSetCheckboxValue(ntsecurityCheckBox, false);
																				else
																							DFciGuiUtil.ciSetCheckboxValue(ntsecurityCheckBox, true);
																	 }
																	 else
																		 DFciGuiUtil.ciDisEnableCheckbox(ntsecurityCheckBox, false);

																	 // resolve objects - combo box
																	 if ( optDataObj.bothFilesAndDirs)
																				index = 0;
																	 else if ( optDataObj.filesOnly)
																				index = 1;
																	 else index = 2;

																	 // Index 2 (dirs only) is chosen whenever neither of
																	 // the other flags is set.
																	 objectCombo.setSelectedIndex(index);


																	 // For replace read-only button selected
																	 if ( optDataObj.replaceFiles)
																	 {
																		 // Same rule as itemStateChanged: the two replace
																		 // boxes are usable only when the action is replace
																		 // (index 2).
																		 DFciGuiUtil.ciDisEnableCheckbox(replaceCheckBox, true);
																		 DFciGuiUtil.ciDisEnableCheckbox(replaceNewCheckBox, true);
																	 }
																	 else
																	 {
																		 DFciGuiUtil.ciDisEnableCheckbox(replaceCheckBox, false);
																		 DFciGuiUtil.ciDisEnableCheckbox(replaceNewCheckBox, false);
																	 }

																	 // Set the replace and only if newer check-boxes from the args
                                	 DFciGuiUtil.ciSetCheckboxValue(replaceCheckBox, optDataObj.replaceReadOnly);
                                   // Values are loaded even into disabled boxes, so they survive
                                   // until the user picks replace.
                                   DFciGuiUtil.ciSetCheckboxValue(replaceNewCheckBox, optDataObj.replaceIfNewer);

                                   // for imageGroup init the delete checkbox and radio buttons
                    if( DMiscUtils.clmCheckNodeType(6,DcgSharedBaseController.agentInfo, optDataObj.funcType ) )
                    {
                         // for the delete Inactive checkbox
                         DFciGuiUtil.ciSetCheckboxValue(delInactiveCheckBox, optDataObj.imageDeleteInactive );
												 // Enable/disable for the radio buttons now
												 if( optDataObj.imageOnly )
												 {
													 	// init to restore image only
													  DFciGuiUtil.ciSetRadioValue( imgOnlyRadioButton, true);
														// disable the deleteInactive checkbox
														DFciGuiUtil.ciDisEnableCheckbox(delInactiveCheckBox, false);
												 }
												 else // default to incr with image restore
												 {
	                         // Any state other than imageOnly selects image plus incremental, and
	                         // only that choice allows deleting inactive files.
	                         DFciGuiUtil.ciSetRadioValue( imgIncrRadioButton, true);
													 // enable the deleteInactive checkbox
													 DFciGuiUtil.ciDisEnableCheckbox(delInactiveCheckBox, true);
												 }
                   }   // end of node type check

									 if ( optDataObj.domActivate != false )
 										 DFciGuiUtil.ciSetCheckboxValue(domActivate, true);
									 else
 										 DFciGuiUtil.ciSetCheckboxValue(domActivate, false);

	   							 if ( optDataObj.domApplyLog != false )
 										 DFciGuiUtil.ciSetCheckboxValue(domApplyLog, true);
									 else
 										 DFciGuiUtil.ciSetCheckboxValue(domApplyLog, false);


                                   // disable things just set
                                   if ( optDataObj.replaceForced)
	                                 {
		                                  // This must follow the enable step above, so a forced
		                                  // replace setting stays locked even when replaceFiles
		                                  // enabled the boxes.
		                                  DFciGuiUtil.ciDisEnableCheckbox(replaceCheckBox, false);
		                                  DFciGuiUtil.ciDisEnableCheckbox(replaceNewCheckBox, false);
	                                 }

                                   // Placed last so it overrides the WinNT branch that left the
                                   // box enabled.
                                   if (optDataObj.skipNTPermsForced || optDataObj.skipNTSecForced)
                                        DFciGuiUtil.ciDisEnableCheckbox(ntsecurityCheckBox, false);


								}  // end of ciSetOptions


										/***********************************************************************/
										/*                   getactionGroup - build this panel        */
										/***********************************************************************/

								private JPanel getactionGroup()
								{
									 //  add the parts to the actionGroup
									 GridBagConstraints c = new GridBagConstraints();

									 actionGroup = new JPanel();
									 actionGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
									 actionGroupTitle.setTitleFont(DDialog.defaultDialogFont);

									 actionGroup.setBorder(actionGroupTitle);
									 actionGroup.setName("actionGroup");

									 // One GridBagLayout serves every panel. This works because it
									 // stores constraints per component, and each component sits
									 // in one panel only.
									 actionGroup.setLayout(gridbag);

									 // Add the combo box and set the font
									 actionCombo.setFont(DDialog.defaultDialogFont);
									 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 0, 5));
									 // setConstraints keeps a copy of c, so the same object can be
									 // reset and reused for the next component.
									 gridbag.setConstraints(actionCombo, c);
									 actionGroup.add(actionCombo);

									 try
									 {
									 	 // The item order fixes the indexes used by ciGetOptions,
									 	 // ciSetOptions and itemStateChanged.
									 	 actionCombo.addItem(DFcgNLS.nlmessage(DSI_RESTOPT_ASK_USER));
									 	 actionCombo.addItem(DFcgNLS.nlmessage(DSI_EXISTS_DONT_RESTORE));
										 actionCombo.addItem(DFcgNLS.nlmessage(DSI_RESTOPT_REPLACE_FILES));
									 }
									 catch (NullPointerException e) {
									 // If the messages fail, the combo may hold fewer than three
									 // items, and the setSelectedIndex(0) that follows can throw.
									 DFcgTrace.trPrintf("DRestoreOptionsDialog(getactionGroup): could not retrieve message");
								  }

									 // select the first item
									 actionCombo.setSelectedIndex(0);

									 // add this as an item listener to call out state
									 actionCombo.addItemListener(this);

									 // The replace read-only check box and set the font
									 replaceCheckBox.setFont(DDialog.defaultDialogFont);
									 // The larger left inset indents the replace boxes under the
									 // combo they depend on.
									 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(4, 20, 0, 5));
									 gridbag.setConstraints(replaceCheckBox, c);
									 actionGroup.add(replaceCheckBox);

									 // catch the item events
									 replaceCheckBox.addItemListener(this);

									 // The replace check box and set the font
									 replaceNewCheckBox.setFont(DDialog.defaultDialogFont);
									 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 20, 0, 5));
									 gridbag.setConstraints(replaceNewCheckBox, c);
									 actionGroup.add(replaceNewCheckBox);

									 // Registered after setSelectedIndex(0), so building the combo
									 // fires no item event.
									 replaceNewCheckBox.addItemListener(this);

									 return actionGroup;
								}


								/***********************************************************************/
		 						/*                     buttonPanel     build the buttons                   	 */
								/***********************************************************************/

								private JPanel getbuttonPanel()
                {
										//  build the ok cancel help buttons
										okButton = new JButton();
										cancelButton = new JButton();
										helpButton = new JButton();

										okButton.setFont(DDialog.defaultDialogFont);
									  cancelButton.setFont(DDialog.defaultDialogFont);
										helpButton.setFont(DDialog.defaultDialogFont);

									  buttonPanel = new JPanel();

										buttonPanel.setName("buttonPanel");
										buttonPanel.setLayout(new FlowLayout());
										buttonPanel.add(okButton);
										buttonPanel.add(cancelButton);
										buttonPanel.add(helpButton);

										// As needed add any operations performed on the buttons here.
									  okButton.addActionListener(this);
										cancelButton.addActionListener(this);
										helpButton.addActionListener(this);
										// Enter in the dialog triggers OK.
										getRootPane().setDefaultButton(okButton);
										return buttonPanel;
								}


											/***********************************************************************/
											/*                building the group box panel  here           */
											/***********************************************************************/

								private JPanel  getgroupBoxPanel()
								{
									 GridBagConstraints c = new GridBagConstraints();

									 groupBoxPanel = new JPanel();
									 groupBoxPanel.setName("groupBoxPanel");
									 groupBoxPanel.setLayout(gridbag);

									 // setup the get panel stuff
									 prepObjectInfo();
									 // Widgets are created before the NLS texts and the group
									 // builders, which use them. Reordering causes null widgets.
									 prepActionInfo();
									 prepImageInfo();
									 prepDominoInfo();
									 // Runs before the groups are laid out, so the check and radio
									 // boxes have their text when first measured.
									 ciMakeWindowNLS();

									 // For objects
									 c.fill = GridBagConstraints.HORIZONTAL;
									 JPanel pN = getobjectGroup();
									 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
									 gridbag.setConstraints(pN, c);
									 this.groupBoxPanel.add(pN);

									 // for actions
									 pN = getactionGroup();
									 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
									 gridbag.setConstraints(pN, c);
									 this.groupBoxPanel.add(pN);

									 //for images
									 if (DMiscUtils.clmCheckNodeType(6,DcgSharedBaseController.agentInfo, optDataObj.funcType ) )
									 {
																 // For images
									  					 pN = getimageGroup();
																 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
																 gridbag.setConstraints(pN, c);
																 this.groupBoxPanel.add(pN);
                   }
									 // The Domino group is added only when the agent reports
									 // Domino support.
									 if (DcgSharedBaseController.agentInfo.isDomEnabled)
									 {
										 											// For Domino
						  											pN = getDominoGroup();
								 													DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
								 													gridbag.setConstraints(pN, c);
								 													this.groupBoxPanel.add(pN);
									 }

									 return groupBoxPanel;
								}

								// creates the imageGroup of the DDialog
								private JPanel getimageGroup()
								{
									  GridBagConstraints c = new GridBagConstraints();
										imageGroup = new JPanel();

										imageGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
										imageGroupTitle.setTitleFont(DDialog.defaultDialogFont);

										imageGroup.setBorder(imageGroupTitle);

										imageGroup.setName("imageGroup");
										imageGroup.setLayout(gridbag);

                    // make sure to put the imgButtonGroup together properly.
										imgButtonGroup = new ButtonGroup();
									 	// Add the radio button and set the font
									 	imgButtonGroup.add(imgOnlyRadioButton);
										// Both radios share imgButtonGroup, so selecting one
										// deselects the other and both fire item events.
										imgOnlyRadioButton.setFont(DDialog.defaultDialogFont);
										DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 1.0, GridBagConstraints.WEST, new Insets(0, 5, 0, 5));
									  gridbag.setConstraints(imgOnlyRadioButton, c);
									  imageGroup.add(imgOnlyRadioButton);

									  // Lets itemStateChanged enable or disable the
									  // delete-inactive box as the radio choice changes.
									  imgOnlyRadioButton.addItemListener(this);

										imgButtonGroup.add(imgIncrRadioButton);
										imgIncrRadioButton.setFont(DDialog.defaultDialogFont);

										DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 1.0, GridBagConstraints.WEST, new Insets(0, 5, 0, 5));
								  	gridbag.setConstraints(imgIncrRadioButton, c);
								  	imageGroup.add(imgIncrRadioButton);

                    imgIncrRadioButton.addItemListener(this);

										delInactiveCheckBox.setFont(DDialog.defaultDialogFont);
										// Indented like the replace boxes, because it depends on
										// the incremental radio above.
										DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 1.0, GridBagConstraints.WEST, new Insets(0, 20, 2, 5));
								  	gridbag.setConstraints(delInactiveCheckBox, c);
								  	imageGroup.add(delInactiveCheckBox);

									 	// catch the checkbox item events
									 	delInactiveCheckBox.addItemListener(this);

									 	return imageGroup;
								}

								// private method to take care of the image Icon and heading
							private JPanel getimagePanel()
							{
			          	GridBagConstraints c = new GridBagConstraints();

										// The null checks let this method be called again without
										// rebuilding the icon or panel.
										if( imageLabel == null) {
										     smallImg	= DDsmImageLoader.getImage("option32.gif");

										     try {
							     				  // If this throws NullPointerException, imageLabel
							     				  // stays null and the panel is built with the heading
							     				  // only.
							     				  imageLabel = new JLabel(new ImageIcon(smallImg));
										    	  repaint();
										     } catch (NullPointerException e) {
																 DFcgTrace.trPrintf("DRestoreOptionsDialog(getimagePanel): could not create new image icon");
		               	  }
		               	}

			            // modifyLabel is created only on the first build of imagePanel.
			            if( imagePanel == null) {
												 imagePanel = new JPanel();
												 imagePanel.setLayout(gridbag);
							 			 			 DGuiUtil.ciSetGridBagConstraints(c,  1,   1,  1.0,   0.0, GridBagConstraints.WEST,
							 			         	  new Insets(2,  3,   5,  1));
												 if( imageLabel != null) {
							 			 				  gridbag.setConstraints(imageLabel, c);
							 			 				  imagePanel.add(imageLabel);
			             			 }

									//
									//  Create the modify restore items label
									//
											modifyLabel = new JLabel();

									 //
									 // set the Modify Restore Options label font
									 //
											modifyLabel.setFont(DFciDialog.getDefaultHeaderFont());
									 		DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, new Insets(2, 1, 5, 35));
									 		gridbag.setConstraints(modifyLabel, c);
									 		imagePanel.add(modifyLabel);
								}

										return imagePanel;


							} // end of getimagePanel

											/***********************************************************************/
											/*                	creates the objectGroup of the DDialog */
											/***********************************************************************/
											private JPanel getobjectGroup()
											{
												 GridBagConstraints c = new GridBagConstraints();

												 objectGroup = new JPanel();
												 objectGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
												 objectGroupTitle.setTitleFont(DDialog.defaultDialogFont);

												 objectGroup.setBorder(objectGroupTitle);
												 objectGroup.setName("objectGroup");

												 objectGroup.setLayout(gridbag);

												 // Add the combo box and set the font
												 objectCombo.setFont(DDialog.defaultDialogFont);
												 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 0, 5));
												 gridbag.setConstraints(objectCombo, c);
												 objectGroup.add(objectCombo);

												 try
												 {
												 	 // Order fixes the object indexes: 0 all selected, 1
												 	 // files only, 2 dirs only.
												 	 objectCombo.addItem(DFcgNLS.nlmessage(DSI_RESTOPT_ALL_SELECTED));
												 	 objectCombo.addItem(DFcgNLS.nlmessage(DSI_RESTOPT_FILES_ONLY));
													 objectCombo.addItem(DFcgNLS.nlmessage(DSI_RESTOPT_DIRS_ONLY));

													 // make the first item be the default
													 objectCombo.setSelectedIndex(0);

												 }
												 catch (NullPointerException e) {
									 					// On failure, the setSelectedIndex(0) inside the try
									 					// is skipped as well.
									 					DFcgTrace.trPrintf("DRestoreOptionsDialog(getobjectGroup): could not retrieve message");
													}

												 ntsecurityCheckBox.setFont(DDialog.defaultDialogFont);
												 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(4, 5, 0, 5));
												 gridbag.setConstraints( ntsecurityCheckBox, c);
												 objectGroup.add(ntsecurityCheckBox);

												 return objectGroup;
							}

									/***********************************************************************/
									/*                	creates the dominoGroup of the DDialog    */
									/***********************************************************************/
											private JPanel getDominoGroup()
											{
												 GridBagConstraints c = new GridBagConstraints();

												 dominoGroup = new JPanel();
												 dominoGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
												 dominoGroupTitle.setTitleFont(DDialog.defaultDialogFont);

												 dominoGroup.setBorder(dominoGroupTitle);
												 dominoGroup.setName("DominoGroup");

												 dominoGroup.setLayout(gridbag);

												 // Activate db's at Notes
												 domActivate.setFont(DDialog.defaultDialogFont);
								 			 		 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 0, 5));
								 			 		 gridbag.setConstraints( domActivate, c);
								 			 		 dominoGroup.add( domActivate );

												 // Apply log files for rollforward
												 domApplyLog.setFont(DDialog.defaultDialogFont);
												 DGuiUtil.ciSetGridBagConstraints(c, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(4, 5, 0, 5));
												 gridbag.setConstraints( domApplyLog, c);
												 dominoGroup.add(domApplyLog);

												 return dominoGroup;
							}

																/***********************************************************************/
										/*                  Item event methods (for check/radio boxes */
										/*   When a new item is selected check here to see if an item in the */
										/*   combo boxes has changed so the other need to be enabled or      */
										/*   disabled.                                                       */
										/***********************************************************************/
								 	public void itemStateChanged(ItemEvent e)
									{
									 //
									 // Depending on what the new state of a variable is determine
								 	 // what to do here
								 	 //

								 	 	Object source = e.getSource();
								 	 	int item;

									 	 if ( source == actionCombo )
									 	 {
											  // The combo fires both a deselect and a select
											  // event. Reading the current index makes both give
											  // the same result.
											  item = actionCombo.getSelectedIndex();
											  // Any index other than 2, including -1, disables the
											  // replace boxes. The casts leave 0 to 2 and -1
											  // unchanged.
											  if ( (byte) item != 2  )  {
													  DFciGuiUtil.ciDisEnableCheckbox(replaceCheckBox, false);
											  		  DFciGuiUtil.ciDisEnableCheckbox(replaceNewCheckBox, false);
											  }
											  else {
														DFciGuiUtil.ciDisEnableCheckbox(replaceCheckBox, true);
											  		DFciGuiUtil.ciDisEnableCheckbox(replaceNewCheckBox, true);
											  }
									 	 }


										 // Both radios report here when the selection moves. Each
										 // branch sets the delete box to match the button now
										 // selected, so either event alone leaves a consistent
										 // state.
										 if( source == imgOnlyRadioButton ) {
													if( DFciGuiUtil.ciGetRadioValue( imgOnlyRadioButton ) ) {
																						// box has been checked so disable Delete Inactive Files
																						DFciGuiUtil.ciDisEnableCheckbox(delInactiveCheckBox, false);
													}else {
																						// box has been unchecked so we now enable checkbox
																						DFciGuiUtil.ciDisEnableCheckbox(delInactiveCheckBox, true);
													}
										}
										if( source == imgIncrRadioButton ) {
													if( DFciGuiUtil.ciGetRadioValue( imgIncrRadioButton ) ) {
																					// box has been checked so enable Delete Inactive Files
																					DFciGuiUtil.ciDisEnableCheckbox(delInactiveCheckBox, true);

																			}else {
																						// box has been unchecked so we now disable checkbox
																						DFciGuiUtil.ciDisEnableCheckbox(delInactiveCheckBox, false);
					              }
					 			  }


								 	} // end of itemStateChanged(ItemEvent e)

	public void prepActionInfo()
	{
										// containers for the objects

										replaceCheckBox 		= new JCheckBox();
									  replaceNewCheckBox 	= new JCheckBox();

									 	actionCombo 				= new JComboBox();
	}

										/***********************************************************************/
										/*                     prepImageInfo                                    */
										/***********************************************************************/
	public void prepImageInfo()
	{
										// containers for the objects
	                  imgOnlyRadioButton		= new JRadioButton();
	                  imgIncrRadioButton		= new JRadioButton();

	                  delInactiveCheckBox   = new JCheckBox();

									 	// This replaces the combo made by prepActionInfo.
									 	// getgroupBoxPanel calls this after prepActionInfo and
									 	// before getactionGroup, so the combo made here is the one
									 	// the dialog fills and shows.
									 	actionCombo 					= new JComboBox();
	}

										/***********************************************************************/
										/*                     prepObjectInfo                                    */
										/***********************************************************************/
	public void prepObjectInfo()
	{
										// containers for the objects
										 objectCombo      = new JComboBox();
									 	 ntsecurityCheckBox = new JCheckBox();

	}

										/***********************************************************************/
										/*                     prepDominoInfo                                    */
										/***********************************************************************/
	public void prepDominoInfo()
	{
										// containers for the objects
										 domActivate     = new JCheckBox();
									 	 domApplyLog = new JCheckBox();

	}

}
