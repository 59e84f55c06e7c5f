/*
 * Builds the modal dialog used to add a new include/exclude statement or to edit the one selected
 * on the IncludeExclude page. The user picks a category, then a type, then a file or pattern, and
 * for some types a management class, image type and snapshot cache size. When the window opens it
 * fills the management-class list and, in modify mode, splits the selected statement back into
 * these controls. OK calls buildStatement to turn the controls into one line of text, which is
 * appended to the page's statement model or replaces the selected entry. The page is then told to
 * refresh. Enabling and visibility of the controls are driven by the category, type, image-type
 * and text-field listeners.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IConst;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsFormat;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsName;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DButtonPanel;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.comgui.JNumComboBox;

import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

//----------------------------------------------------------------------
// This class implements the add and modify dialog for Includes/Excludes
//----------------------------------------------------------------------
@SuppressWarnings("unchecked")
public class IncludeExcludeAddDialog extends JDialog implements IOptionsFormat, IOptionsName, IConst, DFcgNLSMsgs
{
	BorderLayout lybrdIncludeExcludeAdd = new BorderLayout();
	private OptionDataController p_OptionDataController;
	/**
	 * Owning page; it supplies help registration, mnemonics, option loading, the statement list
	 * and its model.
	 */
	private IncludeExclude p_InclExclPage;
	/**
	 * True to append a new statement on OK; false to replace the statement selected in the page's
	 * list, which parseStatement also reads on open.
	 */
	private boolean p_bAddMode = true;
	protected String p_sClassNameFull = this.getClass().getName();
	/**
	 * Short class name for trace output, taken from the text after the last dot; for example
	 * "a.b.IncludeExcludeAddDialog" gives "IncludeExcludeAddDialog".
	 */
	protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
	JPanel jpnlContents = new JPanel();
	Border brdContents = BorderFactory.createLineBorder(SystemColor.controlText, 1);
	/**
	 * Left-hand area of the dialog that shows the help text registered through setHelpFor.
	 */
	private UilComponentLevelHelpViewBean p_FieldDescriptionArea;

	DButtonPanel jpnlButtons = new DButtonPanel();
	FlowLayout lyflwButtons = new FlowLayout();
	JButton jbtnCancel = new JButton();
	JButton jbtnOk = new JButton();
	JButton jbtnHelpButton = null;

	JPanel jpnlDefineOpt = new JPanel();
	GridBagLayout lygrbDefineOpt = new GridBagLayout();
	BorderLayout lybrdContents = new BorderLayout();
	JLabel jlblCategory = new JLabel();
	JComboBox jcmbCategory = new JComboBox(categories);
	JLabel jlblType = new JLabel();
	JComboBox jcmbType = new JComboBox(backupTypes);
	JLabel jlblImageType = new JLabel();
	JComboBox jcmbImageType = new JComboBox(imageTypes);
	JLabel jlblMgmtClass = new JLabel();
	JComboBox jcmbMgmtClass = new JComboBox();
	JLabel jlblCacheSize = new JLabel();
	JNumComboBox jcmbCacheSize = new JNumComboBox(percentual);
	JLabel jlblInclExclFile = new JLabel();
	JTextField jtxtInclExclFile = new JTextField();
	JButton jbtnBrowseFile = new JButton();

	/**
	 * The super call makes the dialog modal with a throwaway frame as owner, so show() blocks
	 * until OK or Cancel disposes the dialog. The frame is disposed after that. If jbInit fails,
	 * the stack trace is printed and the dialog is still shown. The HSM category is appended after
	 * jbInit, so it follows the built-in categories and exists only when the editor reports the
	 * "hsmOpt" feature.
	 */
	public IncludeExcludeAddDialog(IncludeExclude p_InclExclPage, boolean p_bAddMode)
	{
		super(new JFrame(), true);
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".IncludeExcludeAddDialog");
		}

		this.setTitle(DFcgNLS.nlmessage(DSI_PREFERI_DEFINE));
		this.p_bAddMode = p_bAddMode;
		this.p_InclExclPage = p_InclExclPage;
		p_InclExclPage.setHelpFor(jpnlContents, DSI_PREFERI_DEFINE, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);
		p_InclExclPage.setHelpFor(jpnlButtons, DSI_PREFERI_DEFINE, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);

		try
		{
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (p_InclExclPage.p_BasePrefEditor.isFeatureSupported("hsmOpt"))
		{
			jcmbCategory.addItem(DFcgNLS.nlmessage(DSI_PREFEI_HSM));
		}
		this.setModal(true);
		this.show();
		getOwner().dispose();
	}

	//----------------------------------------------------------------------
	// Component initialization.
	//----------------------------------------------------------------------
	void jbInit() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
		}

		jpnlContents.setPreferredSize(new Dimension(600, 400));
		jpnlContents.setLayout(lybrdContents);
		jpnlContents.setBorder(brdContents);
		// Data loading is deferred to windowOpened because the constructor blocks in show() once
		// the dialog is visible.
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
		});
		getContentPane().setLayout(lybrdIncludeExcludeAdd);
		p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();
		jlblCategory.setLabelFor(jcmbCategory);
		jlblType.setLabelFor(jcmbType);
		jlblCacheSize.setLabelFor(jcmbCacheSize);
		jlblInclExclFile.setLabelFor(jtxtInclExclFile);

		jtxtInclExclFile.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jtxtInclExclFile_actionPerformed(e);
			}
		});
		jpnlContents.add(p_FieldDescriptionArea, BorderLayout.BEFORE_LINE_BEGINS);

		jpnlDefineOpt.setLayout(lygrbDefineOpt);

		jlblCategory.setText(DFcgNLS.nlmessage(DSI_PREFERI_CATEGORY));
		// No category is selected at first, so the type combo stays disabled until the user
		// chooses one.
		jcmbCategory.setSelectedIndex(-1);
		jcmbCategory.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jcmbCategory_actionPerformed(e);
			}
		});

		jlblType.setText(DFcgNLS.nlmessage(DSI_PREFERI_TYPE));
		jlblType.setEnabled(false);
		// On Mac the type combo is replaced before any listener is attached, and the label is
		// pointed at the new combo, since the setLabelFor call above still refers to the old one.
		if (System.getProperty("os.name").startsWith("Mac"))
		{
			jcmbType = new JComboBox(backupTypes_MAC);
			jlblType.setLabelFor(jcmbType);
		}
		jcmbType.setEnabled(false);
		jcmbType.setVisible(true);
		jcmbType.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				jcmbType_itemStateChanged(e);
			}
		});
		jcmbType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jcmbType_actionPerformed(e);
			}
		});

		jlblMgmtClass.setText(DFcgNLS.nlmessage(DSI_PREFERI_MGMTCLASS));
		jlblMgmtClass.setVisible(false);
		jcmbMgmtClass.setVisible(false);

		jlblImageType.setVisible(false);
		jlblImageType.setText(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE));
		jcmbImageType.setVisible(false);
		// The snapshot image type is removed when the editor does not report "imageSnapshotOpt",
		// so it can never be chosen or written into a statement.
		if (!SupportsOptValues(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
		{
			jcmbImageType.removeItem(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT));
		}
		jcmbImageType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jcmbImageType_actionPerformed(e);
			}
		});

		jlblCacheSize.setText(DFcgNLS.nlmessage(DSI_PREFERIS_CACHE_SIZE));
		jcmbCacheSize.setEditable(true);
		jcmbCacheSize.setPreferredSize(new Dimension(80, 22));
		jcmbCacheSize.setLimited(true);
		// Same feature test as above; without snapshot support the cache-size controls stay hidden
		// from the start.
		if (!SupportsOptValues(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
		{
			jlblCacheSize.setVisible(false);
			jcmbCacheSize.setVisible(false);
		}
		jlblInclExclFile.setText(DFcgNLS.nlmessage(DSI_PREFERI_FILE_OR_PATTERN));
		jlblInclExclFile.setEnabled(false);
		jtxtInclExclFile.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				jtxtInclExclFile_keyTyped(e);
			}
		});
		jtxtInclExclFile.setEnabled(false);
		jtxtInclExclFile.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				jtxtInclExclFile_focusLost(e);
			}
		});
		jbtnBrowseFile.setEnabled(false);
		jbtnBrowseFile.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));
		jbtnBrowseFile.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbtnBrowseFile_actionPerformed(e);
			}
		});

		// The button panel receives OK, Cancel and the help-button field in that order.
		jpnlButtons = new DButtonPanel();
		Vector vector = new Vector();
		vector.add(jbtnOk);
		vector.add(jbtnCancel);
		vector.add(jbtnHelpButton);
		jpnlButtons.addButtons(vector);

		jbtnOk.setEnabled(false);
		jbtnOk.setText(DFcgNLS.nlmessage(DSI_PREFER_OK));
		jbtnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbtnOk_actionPerformed(e);
			}
		});
		jbtnCancel.setText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL));
		jbtnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbtnCancel_actionPerformed(e);
			}
		});
		// Fixed button sizes are applied everywhere except Mac, where the platform defaults are
		// kept.
		if (!System.getProperty("os.name").startsWith("Mac"))
		{
			jbtnOk.setPreferredSize(new Dimension(100, 24));
			jbtnOk.setMargin(new Insets(2, 2, 2, 2));
			jbtnCancel.setPreferredSize(new Dimension(100, 24));
			jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
		}

		// Rows 0 to 11 stack label above control: category, type, management class, image type,
		// cache size, then file text and Browse in row 11. The larger left insets on the lower
		// optional rows indent them under the type.
		jpnlDefineOpt.add(jlblCategory,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
						new Insets(5, 10, 0, 0), 0, 0));
		jpnlDefineOpt.add(jcmbCategory,
				new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 10, 0, 20), 0, 0));
		jpnlDefineOpt
				.add(
						jcmbType,
						new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
								new Insets(0, 10, 0, 20), 0, 0));
		jpnlDefineOpt
				.add(
						jlblType,
						new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
								new Insets(5, 10, 0, 0), 0, 0));

		jpnlDefineOpt.add(jlblMgmtClass, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 0), 0, 0));
		jpnlDefineOpt.add(jcmbMgmtClass, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 20), 0, 0));
		jpnlDefineOpt.add(jlblImageType, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 0), 0, 0));
		jpnlDefineOpt.add(jcmbImageType, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 20), 0, 0));
		jpnlDefineOpt.add(jlblCacheSize, new GridBagConstraints(0, 8, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 50, 0, 0), 0, 0));
		jpnlDefineOpt.add(jcmbCacheSize, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));

		jpnlDefineOpt.add(jlblInclExclFile, new GridBagConstraints(0, 10, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
		jpnlDefineOpt.add(jtxtInclExclFile, new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 1), 0, 0));
		jpnlDefineOpt.add(jbtnBrowseFile, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));

		jpnlContents.add(jpnlDefineOpt, BorderLayout.CENTER);

		getContentPane().add(jpnlContents, BorderLayout.CENTER);
		getContentPane().add(jpnlButtons.getPanel(), BorderLayout.SOUTH);

		// Mnemonics are assigned only when the page reports support, and only after all texts are
		// set, because they are derived from the text.
		if (p_InclExclPage.isMnemonicSupportAvailable())
		{
			setMnemonic();
		}
	}

	// --------------------------------------------------------------------------
	// Loads option data from option file into JComboBoxes
	// --------------------------------------------------------------------------
	public void loadOptionData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
		}
		jcmbMgmtClass.addItem(DFcgNLS.nlmessage(DSI_PREFEI_NONE));
		p_InclExclPage.addOptionGui(jcmbMgmtClass, "McList", DSI_PREFERI_MGMTCLASS, DSI_PREFERI_MGMTCLASS_FDA_DESC);
		p_InclExclPage.loadComboBoxData("InclExclPanel");
		p_InclExclPage.setOptionsChanged(false);
		// Kept hidden here; HandleTypeOption shows it only for include types.
		jcmbMgmtClass.setVisible(false);
		p_InclExclPage.setHelpFor(jcmbCategory, DSI_PREFERI_CATEGORY, DSI_PREFERI_CATEGORY_FDA_DESC);
		p_InclExclPage.setHelpFor(jcmbType, DSI_PREFERI_TYPE, DSI_PREFERI_TYPE_FDA_DESC);
		p_InclExclPage.setHelpFor(jcmbImageType, DSI_PREFERI_INCLUDE_IMAGE, DSI_PREFERI_INCLUDE_IMAGE_FDA_DESC);
		p_InclExclPage.setHelpFor(jcmbCacheSize, DSI_PREFERIS_CACHE_SIZE, DSI_PREFERIS_CACHE_SIZE_FDA_DESC);
		p_InclExclPage.setHelpFor(jtxtInclExclFile, DSI_PREFERI_FILE_OR_PATTERN, DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC);
		p_InclExclPage.setHelpFor(jbtnBrowseFile, DSI_PREFER_BROWSE, DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC);
		p_InclExclPage.setHelpFor(jbtnOk, DSI_PREFER_OK, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);
		p_InclExclPage.setHelpFor(jbtnCancel, DSI_PREFER_CANCEL, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);
	}

	// --------------------------------------------------------------------------
	// Create string for include or exclude statement from the combo boxes and
	// returns it.
	// --------------------------------------------------------------------------
	String buildStatement()
	{
		String sType = jcmbType.getSelectedItem().toString();
		if (sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_NONE)))
		{
			return null;
		}
		String sStatement = sType.concat(" \"");
		String sFileName = jtxtInclExclFile.getText();
		if (sFileName.equals("") || sFileName.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_NONE)))
		{
			return null;
		}

		if (sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLEXCL_TYPE)))
		{
			File inclExclFile = new File(sFileName);
			if (!inclExclFile.exists())
			{
				JOptionPane.showMessageDialog(null, DFcgNLS.nlmessage(API_No_InclExcl_File), "Warning",
						JOptionPane.WARNING_MESSAGE);
				return null;
			}
		}

		// The closing quote is followed by a space, and the management class adds another. So T,
		// /d and class MC produce T "/d"  MC with two spaces; parseStatement's tokenizer skips the
		// empty token.
		sStatement = sStatement.concat(sFileName).concat("\" ");
		if (sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE))
				|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_ARCHIVE))
				|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_BACKUP))
				|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_FILE))
				|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE)))
		{ // Management class
			if (jcmbMgmtClass.getSelectedIndex() > 0)
			{
				String sMgmtClass = jcmbMgmtClass.getSelectedItem().toString();
				sStatement = sStatement.concat(" ").concat(sMgmtClass);
			}
		}
		// SupportsOptValues is true here only for the include-image type, so IMAGETYPE and
		// SNAPSHOTCACHESIZE are written for no other type.
		if (SupportsOptValues(jcmbType.getSelectedItem().toString()))
		{
			// Index 0 of the image-type combo adds nothing; otherwise the item text is
			// upper-cased, so an item reading "x" yields IMAGETYPE=X.
			if (jcmbImageType.getSelectedIndex() > 0)
			{
				String sImageType = jcmbImageType.getSelectedItem().toString();
				sStatement = sStatement.concat(" IMAGETYPE=").concat(sImageType.toUpperCase());
				if (sImageType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
				{
					sStatement = sStatement.concat(" SNAPSHOTCACHESIZE=").concat(
							jcmbCacheSize.getSelectedItem().toString());
				}
			}
		}
		return sStatement;
	}

	// --------------------------------------------------------------------------
	//parseStatment parses the exclude or include statment to initialze the controls.
	// --------------------------------------------------------------------------
	void parseStatement()
	{

		String sStatement = p_InclExclPage.jlstStatements.getSelectedValue().toString();
		StringTokenizer st = new StringTokenizer(sStatement, " ");
		String sCommandPart = st.nextToken();
		String sCategory;

		sCategory = findCategory(sCommandPart);
		if (sCategory.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_NONE)))
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
			{
				DFcgTrace.trPrintf(p_sClassName + ".parseStatement() -> " + "Error not such category for type: "
						+ sCommandPart);
			}
			jbtnOk.setEnabled(false);
		}
		else
		{
			jcmbCategory.setSelectedItem(sCategory);
			// The type list must be rebuilt for the category before locateTypeOption can find the
			// statement's type in it.
			setTypeForCategory(sCategory);
			locateTypeOption(sCommandPart);
			HandleTypeOption();
			sCommandPart = st.nextToken();
			// Tokens are rejoined with single spaces until the text is a complete quoted string,
			// so a path containing spaces comes back whole. A lone quote token starts and ends
			// with a quote, so it is tested first and merged with the next token rather than
			// passed to GetQuotedToken.
			while ((sCommandPart.equals("\"") || GetQuotedToken(sCommandPart) == null) && st.hasMoreTokens())
			{
				sCommandPart = sCommandPart.concat(" ").concat(st.nextToken());
			}
			String sFileName = GetQuotedToken(sCommandPart);
			if (sFileName != null)
			{
				jtxtInclExclFile.setText(sFileName);
			}
			if (!st.hasMoreTokens())
			{
				return;
			}
			String sOption = st.nextToken();
			// A following token with no '=' is taken as a management class, but only when the
			// class list holds more than its None entry.
			if ((sOption.indexOf('=') == -1) && jcmbMgmtClass.getItemCount() > 1)
			{
				locateTypeOption(sOption);
				if (st.hasMoreTokens())
				{
					sOption = st.nextToken();
				}
			}
			// name=value tokens are read only for the include-image type. IMAGETYPE selects
			// through locateTypeOption, SNAPSHOTCACHESIZE sets the cache combo directly, and any
			// other name is skipped.
			if (SupportsOptValues(jcmbType.getSelectedItem().toString()))
			{
				while (true)
				{
					int equalsPos;
					if ((equalsPos = sOption.indexOf('=')) != -1)
					{
						String sCommand = String.copyValueOf(sOption.toCharArray(), 0, equalsPos);
						String sValue = String.copyValueOf(sOption.toCharArray(), equalsPos + 1, sOption.length()
								- equalsPos - 1);
						if (sCommand.equalsIgnoreCase("IMAGETYPE"))
						{
							locateTypeOption(sValue);
						}
						else if (sCommand.equalsIgnoreCase("SNAPSHOTCACHESIZE"))
						{
							jcmbCacheSize.setSelectedItem(sValue);
						}
					}
					if (st.hasMoreTokens())
					{
						sOption = st.nextToken();
					}
					else
					{
						break;
					}
				}
			}

			if (!jtxtInclExclFile.getText().equals(""))
			{
				jbtnOk.setEnabled(true);
			}
		}
		// Runs again after all selections so the optional rows match the final type and image
		// type; this includes the branch where no category was found.
		HandleTypeOption();
	}

	// --------------------------------------------------------------------------
	// findCategory finds the category that a given statment's Type belongs to.
	// --------------------------------------------------------------------------
	String findCategory(String sCommand)
	{
		for (int i = 0; i < backupTypes.length; i++)
		{
			if (sCommand.equalsIgnoreCase(backupTypes[i].toString()))
			{
				return DFcgNLS.nlmessage(DSI_PREFEI_BACKUP);
			}
		}
		for (int i = 0; i < archiveTypes.length; i++)
		{
			if (sCommand.equalsIgnoreCase(archiveTypes[i].toString()))
			{
				return DFcgNLS.nlmessage(DSI_PREFEI_ARCHIVE);
			}
		}
		for (int i = 0; i < inclExclFileTypes.length; i++)
		{
			if (sCommand.equalsIgnoreCase(inclExclFileTypes[i].toString()))
			{
				return DFcgNLS.nlmessage(DSI_PREFEI_INCLEXCL_CATAGORY);
			}
		}
		for (int i = 0; i < hsmTypes.length; i++)
		{
			if (sCommand.equalsIgnoreCase(hsmTypes[i].toString()))
			{
				return DFcgNLS.nlmessage(DSI_PREFEI_HSM);
			}
		}
		for (int i = 0; i < restoreTypes.length; i++)
		{
			if (sCommand.equalsIgnoreCase(restoreTypes[i].toString()))
			{
				return DFcgNLS.nlmessage(DSI_PREFEI_RESTORE);
			}
		}
		return DFcgNLS.nlmessage(DSI_PREFEI_NONE);
	}

	// --------------------------------------------------------------------------
	// setTypeForCategory changes the types contained in JcmbType according to
	// the given category.
	// --------------------------------------------------------------------------
	void setTypeForCategory(String sCategory)
	{
		if (sCategory.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_BACKUP)))
		{
			jcmbType.removeAllItems();
			if (System.getProperty("os.name").startsWith("Mac"))
			{
				for (int i = 0; i < backupTypes_MAC.length; i++)
				{
					jcmbType.addItem(backupTypes_MAC[i]);
				}
			}
			else
			{
				for (int i = 0; i < backupTypes.length; i++)
				{
					jcmbType.addItem(backupTypes[i]);
				}
			}
			return;
		}
		if (sCategory.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_ARCHIVE)))
		{
			jcmbType.removeAllItems();
			for (int i = 0; i < archiveTypes.length; i++)
			{
				jcmbType.addItem(archiveTypes[i]);
			}
			return;
		}
		if (sCategory.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLEXCL_CATAGORY)))
		{
			jcmbType.removeAllItems();
			for (int i = 0; i < inclExclFileTypes.length; i++)
			{
				jcmbType.addItem(inclExclFileTypes[i]);
			}
			return;
		}
		if (sCategory.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_HSM)))
		{
			jcmbType.removeAllItems();
			for (int i = 0; i < hsmTypes.length; i++)
			{
				jcmbType.addItem(hsmTypes[i]);
			}
			return;
		}
		if (sCategory.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_RESTORE)))
		{
			jcmbType.removeAllItems();
			for (int i = 0; i < restoreTypes.length; i++)
			{
				jcmbType.addItem(restoreTypes[i]);
			}
			return;
		}
	}

	// --------------------------------------------------------------------------
	// locateTypeOption finds an item at a JComboBox and selects it.
	// --------------------------------------------------------------------------
	boolean locateTypeOption(String sItemName)
	{
		for (int i = 0; i < jcmbType.getItemCount(); i++)
		{
			if (jcmbType.getItemAt(i).toString().equalsIgnoreCase(sItemName))
			{
				jcmbType.setSelectedIndex(i);
				return true;
			}
		}
		for (int i = 0; i < jcmbMgmtClass.getItemCount(); i++)
		{
			if (jcmbMgmtClass.getItemAt(i).toString().equalsIgnoreCase(sItemName))
			{
				jcmbMgmtClass.setSelectedIndex(i);
				return true;
			}
		}
		for (int i = 0; i < jcmbImageType.getItemCount(); i++)
		{
			if (jcmbImageType.getItemAt(i).toString().equalsIgnoreCase(sItemName))
			{
				jcmbImageType.setSelectedIndex(i);
				return true;
			}
		}
		return false;
	}

	// --------------------------------------------------------------------------
	// HandleTypeOption checks which types can get MgmtClass or ImageType options
	// and updates the layout of the optional options according to the type.
	// --------------------------------------------------------------------------
	void HandleTypeOption()
	{
		String sType;
		if (jcmbType.getSelectedIndex() != -1)
		{
			sType = jcmbType.getSelectedItem().toString();
		}
		else
		{
			sType = null;
		}

		if (sType != null
				&& (sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE))
						|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_ARCHIVE))
						|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_FILE))
						|| sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_BACKUP)) || sType
						.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE))))
		{
			jlblMgmtClass.setVisible(true);
			jcmbMgmtClass.setVisible(true);
		}
		else
		{
			jlblMgmtClass.setVisible(false);
			jcmbMgmtClass.setVisible(false);
		}

		if (sType != null && sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE)))
		{
			jlblImageType.setVisible(true);
			jcmbImageType.setVisible(true);
			if (jcmbImageType.getSelectedItem().toString().equalsIgnoreCase(
					DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
			{
				jlblCacheSize.setVisible(true);
				jcmbCacheSize.setVisible(true);
			}
			else
			{
				jlblCacheSize.setVisible(false);
				jcmbCacheSize.setVisible(false);
			}
		}
		else
		{
			jlblImageType.setVisible(false);
			jcmbImageType.setVisible(false);
			jlblCacheSize.setVisible(false);
			jcmbCacheSize.setVisible(false);
		}
	}

	// --------------------------------------------------------------------------
	// returns the part of the string without the quotes from quoted string.
	// (i.e. The string \"hello dude\" hello dude)
	// --------------------------------------------------------------------------
	String GetQuotedToken(String sItem)
	{
		String sNewItem = null;
		int itemLen = sItem.length();
		if (sItem.charAt(0) == '"' || sItem.charAt(0) == '\'')
		{
			if (sItem.charAt(itemLen - 1) == '"' || sItem.charAt(itemLen - 1) == '\'')
			{
				sNewItem = String.copyValueOf(sItem.toCharArray(), 1, itemLen - 2);
			}
		}
		else
		{
			sNewItem = sItem;
		}
		return sNewItem;
	}

	// --------------------------------------------------------------------------
	// SupportsOptValues returns a boolean value of true if the server supports
	// image type or snapshot values.
	// --------------------------------------------------------------------------
	boolean SupportsOptValues(String sType)
	{
		if (sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE)))
		{
			return true;
		}
		if (sType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
		{
			if (!p_InclExclPage.p_BasePrefEditor.isFeatureSupported("imageSnapshotOpt"))
			{
				return false;
			}
			return true;
		}
		return false;
	}

	//----------------------------------------------------------------------
	// Set mnemonics for the buttons and labels
	//----------------------------------------------------------------------
	public void setMnemonic()
	{
		//set the mnemonics for all buttons
		jbtnOk.setMnemonic(p_InclExclPage.getAvailableMnemonic(jbtnOk.getText()));
		// Each text is passed to the page to get a mnemonic, so the choice of characters is left
		// to the page.
		jbtnBrowseFile.setMnemonic(p_InclExclPage.getAvailableMnemonic(jbtnBrowseFile.getText()));
		jbtnCancel.setMnemonic(p_InclExclPage.getAvailableMnemonic(jbtnCancel.getText()));

		//set the mnemonics for all labels
		jlblCategory.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblCategory.getText()));
		jlblType.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblType.getText()));
		jlblImageType.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblImageType.getText()));
		jlblInclExclFile.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblInclExclFile.getText()));
		jlblMgmtClass.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblMgmtClass.getText()));
	}

	//----------------------------------------------------------------------
	// Action Handlers
	//----------------------------------------------------------------------
	void jbtnCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	/**
	 * A null statement from buildStatement changes nothing but still closes the dialog. In modify
	 * mode the entry at the list's selected index is removed and the new text inserted at the same
	 * index, then reselected. This depends on the list selection still being the one
	 * parseStatement read.
	 */
	void jbtnOk_actionPerformed(ActionEvent e)
	{
		String sStatement = buildStatement();
		if (p_bAddMode)
		{
			if (sStatement != null)
			{
				p_InclExclPage.modelStatments.addElement(sStatement);
			}
		}
		else
		{
			if (sStatement != null)
			{
				int index = p_InclExclPage.jlstStatements.getSelectedIndex();
				p_InclExclPage.modelStatments.removeElementAt(index);
				p_InclExclPage.modelStatments.add(index, sStatement);
				p_InclExclPage.jlstStatements.setSelectedIndex(index);
			}
		}
		// The page is updated for "InclExclOutList", marked through its updated checkbox, then
		// updated again for "InclExclUpdated".
		if (sStatement != null)
		{
			p_InclExclPage.update("InclExclOutList");
			p_InclExclPage.jchkStatmentsUpdated.setSelected(true);
			p_InclExclPage.update("InclExclUpdated");

		}
		dispose();
	}

	/**
	 * Picks the first DFileChooser argument from the type: 0 for the file-level include/exclude
	 * types and the include/exclude-file type, 1 for the directory, file-space, image and
	 * space-management types, and 2 for any other type. The chosen path, if any, replaces the
	 * field text, and OK is enabled whenever the field is not empty.
	 */
	void jbtnBrowseFile_actionPerformed(ActionEvent e)
	{
		int myMode = 2;

		String type = jcmbType.getSelectedItem().toString();
		if (type != null)
		{
			if (type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_FILE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_BACKUP))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_COMPRESS))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_ENCRYPTION))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_FILE_BACKUP))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_ARCHIVE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_RESTORE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_FILE_SPACEMGMT))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_BACKUP))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_COMPRESS))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_ENCRYPTION))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_FILE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLEXCL_TYPE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_ARCHIVE)))
			{
				myMode = 0;
			}
			else if (type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_DIR))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_IMAGE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_FS))
					|| type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_EXCLUDE_SPACEMGMT)))
			{
				myMode = 1;
			}
		}

		DFileChooser fileChooser = new DFileChooser(myMode, 0, DFcgNLS
				.nlmessage(DSI_PREFERI_FILE_OR_PATTERN), null, null);
		if (fileChooser.getTheSelection() != null)
		{
			jtxtInclExclFile.setText(fileChooser.getTheSelection());

		}
		if (!jtxtInclExclFile.getText().equals(""))
		{
			jbtnOk.setEnabled(true);
		}

	}

	/**
	 * Loading must run before parseStatement, because the management-class entries have to exist
	 * before a class named in the statement can be selected.
	 */
	void this_windowOpened(WindowEvent e)
	{
		loadOptionData();
		if (!p_bAddMode)
		{
			parseStatement();
		}
	}

	/**
	 * Rebuilds the type list for the chosen category; the type controls are enabled only once a
	 * category is actually selected.
	 */
	void jcmbCategory_actionPerformed(ActionEvent e)
	{
		setTypeForCategory(jcmbCategory.getSelectedItem().toString());
		if (jcmbCategory.getSelectedIndex() != -1)
		{
			jlblType.setEnabled(true);
			jcmbType.setEnabled(true);
		}
	}

	void jcmbType_actionPerformed(ActionEvent e)
	{
		HandleTypeOption();
	}

	void jcmbImageType_actionPerformed(ActionEvent e)
	{
		HandleTypeOption();
	}

	/**
	 * Enables OK when a category and a type past index 0 are chosen; typing never disables it.
	 */
	void jtxtInclExclFile_keyTyped(KeyEvent e)
	{
		if (jcmbCategory.getSelectedIndex() != -1 && jcmbType.getSelectedIndex() != -1
				&& jcmbType.getSelectedIndex() != 0)
		{
			jbtnOk.setEnabled(true);
		}
	}

	/**
	 * Index 0 is handled like no selection: the file controls and OK are disabled. Any other type
	 * enables the file controls, and OK is enabled only if file text is already present.
	 */
	void jcmbType_itemStateChanged(ItemEvent e)
	{
		if (jcmbType.getSelectedIndex() == -1 || jcmbType.getSelectedIndex() == 0)
		{
			jlblInclExclFile.setEnabled(false);
			jtxtInclExclFile.setEnabled(false);
			jbtnBrowseFile.setEnabled(false);
			jbtnOk.setEnabled(false);
		}
		else
		{
			jlblInclExclFile.setEnabled(true);
			jtxtInclExclFile.setEnabled(true);
			jbtnBrowseFile.setEnabled(true);
			if (!jtxtInclExclFile.getText().equals(""))
			{
				jbtnOk.setEnabled(true);
			}
		}
	}

	/**
	 * Leaving the field enables OK when text is present and disables it when empty.
	 */
	void jtxtInclExclFile_focusLost(FocusEvent e)
	{
		if (!jtxtInclExclFile.getText().equals(""))
		{
			jbtnOk.setEnabled(true);
		}
		else
		{
			jbtnOk.setEnabled(false);
		}
	}

	/**
	 * Pressing Enter in the field runs the OK handler directly; the handler does not use its
	 * event, so null is passed.
	 */
	void jtxtInclExclFile_actionPerformed(ActionEvent e)
	{
		jbtnOk_actionPerformed(null);
	}

}
