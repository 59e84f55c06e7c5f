package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

/**
 * Preferences page for the memory-efficient backup method. It edits a list of INCLUDE.FS
 * statements, each naming a file space and its MEMORYEFFICIENTBACKUP value.
 */
public class PerformanceTuning extends NotebookPage implements DFcgNLSMsgs
{
	BorderLayout lybrdMemoryAlgorithm = new BorderLayout();

	UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
	UilTitledPanelBean jpnlContainer = new UilTitledPanelBean();
	GridBagLayout lygrbContents = new GridBagLayout();

	JPanel jpnlMemoryAlgorithm = new JPanel();
	JLabel jMemAlgoTitle = new JLabel();
	JPanel jpnlAction = new JPanel();
	GridBagLayout lygrbMemoryAlgorithm = new GridBagLayout();
	ButtonGroup btgMemoryAlgorithm = new ButtonGroup();
	JRadioButton jrbtMemoryResident = new JRadioButton();
	JRadioButton jrbtMemorySavingForIncrBkup = new JRadioButton();
	JRadioButton jrbtDiskCache = new JRadioButton();
	JPanel jpnlFileSpaceSelection = new JPanel();
	GridBagLayout lygrbFileSpaceSelection = new GridBagLayout();
	ButtonGroup btgFileSpaceSelection = new ButtonGroup();
	JRadioButton jrbtAllFileSpaces = new JRadioButton();
	JRadioButton jrbtSingleFileSpace = new JRadioButton();
	JLabel jFileSpaceTitle = new JLabel();
	JStatusTextField jstfDiskCacheFileLocation = new JStatusTextField();
	JButton jbtnSelectDiskCacheFileLoc = new JButton();
	JStatusTextField jstfFileSpaceSelection = new JStatusTextField();
	JButton jbtnFileSpaceSelection = new JButton();
	JButton jbtnAdd = new JButton();
	JButton jbtnUpdate = new JButton();
	JPanel jpnlAddUpdatePanel = new JPanel();

	JPanel jpnlStatements = new JPanel();
	JLabel jStmtTitle = new JLabel();
	GridBagLayout lybrdStatements = new GridBagLayout();
	JPanel jpnlButtons = new JPanel();
	GridBagLayout lybrdButtons = new GridBagLayout();
	JButton jbtnRemove = new JButton();
	private boolean isExpress = false;
	private boolean isApplication = false;

	DefaultListModel modelStatments = new DefaultListModel();
	JScrollPane jscpStatements = new JScrollPane();
	JList jlstStatements = new JList(modelStatments);
	JCheckBox jchkStatmentsUpdated = new JCheckBox();

	/**
	 * Row index of the last duplicate found by checkForDuplicateDrives. It is only meaningful
	 * between that check and the replace in jbtnAdd_actionPerformed.
	 */
	int locationIndex;

	public PerformanceTuning(PreferencesEditor prefEditor)
	{
		super(prefEditor);
		isExpress = prefEditor.isExpress();
		isApplication = prefEditor.isApplication;

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf(p_sClassName + ".PerformanceTuning(" + prefEditor.getClassName() + ")");
		}

		this.setTabName( DFcgNLS.nlmessage( DSI_PREFERR_PERFORMANCE_TUNING ) );
		this.setHelpFor( this, DSI_PREFERR_PERFORMANCE_TUNING,
			DSI_PREFERR_PERFORMANCE_TUNING_FDA_DESC);

		// The status fields are registered as controllers before jbInit builds the page.
		setStatusControllers();

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// An exception from jbInit is only traced. The constructor goes on with whatever part
			// of the page was built.
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
			{
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				e.printStackTrace(new PrintStream(outputStream));
				DFcgTrace.trPrintf(p_sClassName + ".PerformanceTuning(" + prefEditor.getClassName() + ")" +
								   "Exception: " + e.toString() + "\n" + outputStream.toString().trim());
			}
		}

		setDefaultComponents(false);
	}

        /**
         * jbInit:  This is invoked when this page is created.
         * @exception Exception
         */
	private void jbInit() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
		}
		this.setLayout( lybrdMemoryAlgorithm );
		jpnlContents.setTitle(DFcgNLS.nlmessage( DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES ));
		jpnlContainer.setTitle( DFcgNLS.nlmessage( DSI_DPREFP_FSALGO_LABEL ) );
		jpnlContainer.setTitleStyle( 1 );
		if ( isExpress)
			jpnlContents.setTitleStyle( 1 );
		jpnlContents.setLayout( lygrbContents );
		jpnlContainer.setLayout( lygrbContents );
		jFileSpaceTitle.setText( DFcgNLS.nlmessage( DSI_DPREFP_SELECTFS_GROUP ) + ":");
		jpnlFileSpaceSelection.setLayout( lygrbFileSpaceSelection );
		jrbtAllFileSpaces.setText( DFcgNLS.nlmessage( DSI_DPREFP_SELECT_ALLFILESPACES_BUTTON ) );
		jrbtAllFileSpaces.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( ItemEvent e )
			{
				update("FileSpaceSelectionRadio");
			}
		});
		jrbtAllFileSpaces.addActionListener( new java.awt.event.ActionListener()
		{

			public void actionPerformed( ActionEvent e )
			{
				jrbtAllFileSpaces_actionPerformed( e );
			}
		});


		btgFileSpaceSelection.add( jrbtAllFileSpaces );
		jrbtSingleFileSpace.setText( DFcgNLS.nlmessage( DSI_DPREFP_SELECT_FILESPACE_BUTTON ) );
		jrbtSingleFileSpace.addItemListener( new java.awt.event.ItemListener()
		{
                        public void itemStateChanged( ItemEvent e )
			{
				update("FileSpaceSelectionRadio");
			}
		});
		jrbtSingleFileSpace.addActionListener( new java.awt.event.ActionListener()
		{
                        public void actionPerformed( ActionEvent e )
			{
				jrbtSingleFileSpace_actionPerformed( e );
			}
		});
		btgFileSpaceSelection.add( jrbtSingleFileSpace );
		jstfFileSpaceSelection.setPanel(this);
		jstfFileSpaceSelection.setOptionName( "FileSpaceSelected" );
		jbtnFileSpaceSelection.setText( DFcgNLS.nlmessage( DSI_GENERIC_BROWSEDOTDOTDOT ) );
		jbtnFileSpaceSelection.addActionListener( new java.awt.event.ActionListener()
		{
                        public void actionPerformed( ActionEvent e )
			{
				jbtnFileSpaceSelection_actionPerformed( e );
			}
		});
		jMemAlgoTitle.setText( DFcgNLS.nlmessage( DSI_PREFERR_MEMORY_METHOD ) + ":"); //MEMORY_METHOD
		jpnlMemoryAlgorithm.setLayout( lygrbMemoryAlgorithm );
		jrbtMemoryResident.setText(DFcgNLS.nlmessage( DSI_DPREFP_MEMRESIDENT_BUTTON ) );
		jrbtMemoryResident.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( ItemEvent e )
			{
				update("MemoryEfficientRadio");
			}
		});
		jrbtMemoryResident.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				jrbtMemoryResident_actionPerformed( e );
			}
		});
		btgMemoryAlgorithm.add( jrbtMemoryResident );
		jrbtMemorySavingForIncrBkup.setText(DFcgNLS.nlmessage( DSI_DPREFP_MEMSAVING_BUTTON ) );
		jrbtMemorySavingForIncrBkup.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( ItemEvent e )
			{
				update("MemoryEfficientRadio");
			}
		});
		jrbtMemorySavingForIncrBkup.addActionListener( new java.awt.event.ActionListener()
		{
                        public void actionPerformed( ActionEvent e )
			{
				jrbtMemorySavingForIncrBckup_actionPerformed( e );
			}
		});
		btgMemoryAlgorithm.add( jrbtMemorySavingForIncrBkup );
		jrbtDiskCache.setText(DFcgNLS.nlmessage( DSI_DPREFP_DISKCACHE_BUTTON ) );
		jrbtDiskCache.addItemListener( new java.awt.event.ItemListener()
		{
                        public void itemStateChanged( ItemEvent e )
			{
				update("MemoryEfficientRadio");
			}
		});
		jrbtDiskCache.addActionListener( new java.awt.event.ActionListener()
		{
                        public void actionPerformed( ActionEvent e )
			{
				jrbtDiskCaching_actionPerformed( e );
			}
		});
		btgMemoryAlgorithm.add( jrbtDiskCache );
		jstfDiskCacheFileLocation.setText( DFcgNLS.nlmessage( DSI_DPREFP_DISKCACHE_TEXT ) );
		jstfDiskCacheFileLocation.setPanel(this);
		jstfDiskCacheFileLocation.setOptionName( "DiskCacheLocation");
		jbtnSelectDiskCacheFileLoc.setText(DFcgNLS.nlmessage( DSI_GENERIC_BROWSEDOTDOTDOT ));
		jbtnSelectDiskCacheFileLoc.addActionListener( new java.awt.event.ActionListener()
		{
			/**
                        * jbtnSelectDiskCacheFileLoc_actionPerformed:  This is what happens when the jbtnSelectDiskCacheFileLoc button has been clicked.
                        * @param e ActionEvent
                        */

                        public void actionPerformed( ActionEvent e )
			{
				jbtnSelectDiskCacheFileLoc_actionPerformed( e );
			}
		});
		jpnlAddUpdatePanel.setLayout(new BoxLayout(jpnlAddUpdatePanel, BoxLayout.X_AXIS));
		jbtnAdd.setText(DFcgNLS.nlmessage( DSI_GENERIC_ADD_DOTDOTDOT ));
		jbtnAdd.addActionListener( new java.awt.event.ActionListener() {
			/**
                        * jbtnAdd_actionPerformed:  This is what happens when jbtnAdd has been clicked.
                        * @param e ActionEvent
                        */

                        public void actionPerformed( ActionEvent e )
			{
				jbtnAdd_actionPerformed( e );
			}
		} );

		jbtnUpdate.setText(DFcgNLS.nlmessage( DSI_PREFER_UPDATE ));
		jbtnUpdate.setEnabled(false);
		jbtnUpdate.addActionListener( new java.awt.event.ActionListener()
		{
			/**
                        * jbtnUpdate_actionPerformed:  this is invoked when jbtnUpdate has been clicked.
                        * @param e ActionEvent
                        */

                        public void actionPerformed( ActionEvent e )
			{
				jbtnUpdate_actionPerformed( e );
			}
		});
		jpnlAddUpdatePanel.add(jbtnAdd);
		jpnlAddUpdatePanel.add(Box.createRigidArea(new Dimension(15,0)));
		jpnlAddUpdatePanel.add(jbtnUpdate);
		jStmtTitle.setText(DFcgNLS.nlmessage( DSI_DPREFP_SELECT_FILESPACES_GROUP ) +":" );

 		jpnlStatements.setBorder( null );
		jpnlStatements.setLayout( lybrdStatements );

		jscpStatements.setMinimumSize(new Dimension(200, 300));
		jscpStatements.setPreferredSize(new Dimension(200, 300));
		jscpStatements.setBorder( BorderFactory.createLoweredBevelBorder());
		jlstStatements.addFocusListener( new java.awt.event.FocusAdapter()
		{
			public void focusGained( FocusEvent e )
			{
				jlstStatements_focusGained( e );
			}
		});
		jlstStatements.addListSelectionListener( new javax.swing.event.ListSelectionListener()
		{
			public void valueChanged( ListSelectionEvent e )
			{
				jlstStatements_valueChanged( e );
			}
		});

		jpnlButtons.setMinimumSize( new Dimension( 140, 200 ) );
		jpnlButtons.setLayout( lybrdButtons );
		jbtnRemove.setText(DFcgNLS.nlmessage( DSI_PREFER_REMOVE ) );
                String osName = System.getProperty("os.name");
		// On Mac the Remove button keeps its default size and margin.
		if (!osName.startsWith("Mac"))
		{
			jbtnRemove.setPreferredSize( new Dimension(120, 22) );
			jbtnRemove.setMargin(new Insets(2, 2, 2, 2));
		}
		jbtnRemove.setEnabled(false);
		jpnlButtons.add( jbtnRemove, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0, 0, 5, 0 ), 0, 0 ) );
		jbtnRemove.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				jbtnRemove_actionPerformed( e );
			}
		});
		jpnlFileSpaceSelection.add( jFileSpaceTitle, new GridBagConstraints( 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
		jpnlFileSpaceSelection.add( jrbtAllFileSpaces, new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 1, 10, 0, 0 ), 0, 0 ) );
		jpnlFileSpaceSelection.add( jrbtSingleFileSpace, new GridBagConstraints( 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 0, 10 ), 0, 0 ) );
		jpnlFileSpaceSelection.add( jstfFileSpaceSelection, new GridBagConstraints( 0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets( 1, 30, 0, 10 ), 0, 0 ) );
		// Browse buttons exist only when running as an application. Otherwise paths are typed into
		// the fields.
		if ( isApplication)
			jpnlFileSpaceSelection.add( jbtnFileSpaceSelection, new GridBagConstraints( 1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 10 ), 0, -3 ) );
		jpnlMemoryAlgorithm.add( jMemAlgoTitle, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
		jpnlMemoryAlgorithm.add( jrbtMemoryResident, new GridBagConstraints( 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
		jpnlMemoryAlgorithm.add( jrbtMemorySavingForIncrBkup, new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
		jpnlMemoryAlgorithm.add( jrbtDiskCache, new GridBagConstraints( 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
		jpnlMemoryAlgorithm.add( jstfDiskCacheFileLocation, new GridBagConstraints( 0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets( 1, 30, 10, 10 ), 0, 0 ) );
		if ( isApplication )
			jpnlMemoryAlgorithm.add( jbtnSelectDiskCacheFileLoc, new GridBagConstraints( 1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 10, 10 ), 0, -3 ) );
		jpnlMemoryAlgorithm.add( jpnlAddUpdatePanel, new GridBagConstraints( 0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets( 1, 20, 0, 10 ), 0, 0 ) );
		jpnlStatements.add( jStmtTitle, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 10, 10, 0 ), 0, 0 ) );
		jpnlStatements.add( jpnlButtons, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 15, 0, 0 ), 0, 0 ) );
		jpnlStatements.add( jscpStatements, new GridBagConstraints( 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 15, 0, 0 ), 0, 0 ) );
		jscpStatements.getViewport().add( jlstStatements, null );
		jpnlContainer.add( jpnlFileSpaceSelection, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 15, 10 ), 0, 0 ) );
		jpnlContainer.add( jpnlMemoryAlgorithm, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 20, 20 ), 0, 0 ) );
		jpnlContainer.add( jpnlStatements, new GridBagConstraints( 0, 2, 1, 2, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 0, 20 ), 0, 0 ) );
		jpnlContents.add( jpnlContainer, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 0, 20 ), 0, 0 ) );
		this.add( jpnlContents, BorderLayout.NORTH );
		if (isMnemonicSupportAvailable())
			setMnemonic();
	}

        /**
         * loadOptionData:  This is invoked when the page is loaded.
         */
	public void loadOptionData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
        }

		// The components must be registered under their option names before the panel's values are
		// loaded into them.
		createOptionGui();
		loadOptionData( "PerformanceTuningPanel" );
		this.setHelpFor( jpnlMemoryAlgorithm, DSI_PREFERR_MEMORY_METHOD,
			DSI_PREFERR_MEMORY_METHOD_FDA_DESC);
		this.setHelpFor( jrbtDiskCache, DSI_PREFERR_MEMORY_DISKCACHE,
			 DSI_PREFERR_MEMORY_DISKCACHE_FDA_DESC);
		this.setHelpFor( jrbtMemorySavingForIncrBkup, DSI_PREFERR_MEMORY_SAVING_INCR,
			 DSI_PREFERR_MEMORY_SAVING_INCR_FDA_DESC);
		this.setHelpFor( jrbtMemoryResident, DSI_PREFERR_MEMORY_RESIDENT,
			 DSI_PREFERR_MEMORY_RESIDENT_FDA_DESC);
	 	this.setHelpFor( jrbtAllFileSpaces, DSI_PREFERR_APPLY_ALL_FILESPACES,
			 DSI_PREFERR_APPLY_ALL_FILESPACES_FDA_DESC);
		this.setHelpFor( jrbtSingleFileSpace, DSI_PREFERR_APPLY_ONE_FILESPACE,
			 DSI_PREFERR_APPLY_ONE_FILESPACE_FDA_DESC);

		// Each handler ignores its event and acts only if its own radio is selected. This brings
		// the enabled state of fields and buttons in line with the loaded choices.
		jrbtMemoryResident_actionPerformed( null );
		jrbtMemorySavingForIncrBckup_actionPerformed( null );
		jrbtDiskCaching_actionPerformed( null );
		jrbtAllFileSpaces_actionPerformed( null );
		jrbtSingleFileSpace_actionPerformed( null );
		// reverse the order of the loaded statement list
		reverseInclExclList();
                // Cleared last because the handler calls above mark the list as updated when all
                // file spaces is selected. Loading should not count as a user change.
                setOptionsChanged(false);

	} // loadOptionData()

        /**
         * createOptionGui:  registers the option components of this page.
         */
	private void createOptionGui()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
        }

		//Memory Algorithm
		addOptionGui( btgMemoryAlgorithm, "MemoryEfficientRadio", DSI_PREFERR_MEMORY_METHOD,
					  DSI_PREFERR_MEMORY_METHOD_FDA_DESC );
		addOptionGui( jstfDiskCacheFileLocation.getDataComponent(), "DiskCacheLocation", DSI_PREFERR_MEMORY_DISKCACHE,
					  DSI_PREFERR_MEMORY_DISKCACHE_FDA_DESC );
		addOptionGui(btgFileSpaceSelection, "FileSpaceSelectionRadio", DSI_PREFERR_MEMORY_METHOD,
					 DSI_PREFERR_MEMORY_METHOD_FDA_DESC);
		addOptionGui( jstfFileSpaceSelection.getDataComponent(), "FileSpaceSelected", DSI_PREFERR_APPLY_ONE_FILESPACE,
					  DSI_PREFERR_APPLY_ONE_FILESPACE_FDA_DESC );
		// The same list is registered under both MemEfficientOutList and MemEfficientInList.
		addOptionGui( jlstStatements, "MemEfficientOutList", DSI_PREFERI_STATEMENT_LIST,
					  DSI_PREFERP_STATEMENT_LIST_FDA_DESC );
		addOptionGui( jlstStatements, "MemEfficientInList", DSI_PREFERI_STATEMENT_LIST,
					  DSI_PREFERP_STATEMENT_LIST_FDA_DESC);
		// This checkbox is not added to any panel here. It carries the MemEffListUpdated option
		// and is set to true after every change to the list.
		addOptionGui(jchkStatmentsUpdated, "MemEffListUpdated", DSI_PREFERI_STATEMENT_LIST,
					 DSI_PREFERP_STATEMENT_LIST_FDA_DESC);
	}

        /**
         * reset:  This is invoked when the page defaults are loaded.
         */
	public void reset()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
        }

		super.reset();

		// reset the comps and update options
		jstfDiskCacheFileLocation.setRequired(false);
		jstfDiskCacheFileLocation.setError(false);
		jstfFileSpaceSelection.setRequired(false);
		jstfFileSpaceSelection.setError(false);
		// Reloading re-runs the radio handlers, so required is set again only when single file
		// space is the loaded choice.
		loadOptionData();

	} // reset()

        /**
         * setStatusControllers: registers the status text fields as controllers
         */
	public void setStatusControllers()
	{
		p_vControllers.add(jstfDiskCacheFileLocation);
		p_vControllers.add(jstfFileSpaceSelection);
	}

        /**
         * setDefaultComponents:
         * @param bExpert boolean
         */
	public void setDefaultComponents( boolean bExpert)
	{
	}

        /**
         * setMnemonic: Sets mnemonics for the radio buttons, text fields and browse buttons of this page.
         *
         */
	public void setMnemonic()
	{
		//MemoryAlgorithm
		jrbtDiskCache.setMnemonic(getAvailableMnemonic(jrbtDiskCache.getText()));
		jrbtMemorySavingForIncrBkup.setMnemonic(getAvailableMnemonic(jrbtMemorySavingForIncrBkup.getText()));
		jrbtMemoryResident.setMnemonic(getAvailableMnemonic(jrbtMemoryResident.getText()));
		jstfDiskCacheFileLocation.setMnemonic(getAvailableMnemonic(jstfDiskCacheFileLocation.getText()));
		jbtnSelectDiskCacheFileLoc.setMnemonic(getAvailableMnemonic(jbtnSelectDiskCacheFileLoc.getText()));
		jrbtAllFileSpaces.setMnemonic(getAvailableMnemonic(jrbtAllFileSpaces.getText()));
		jrbtSingleFileSpace.setMnemonic(getAvailableMnemonic(jrbtSingleFileSpace.getText()));
		jstfFileSpaceSelection.setMnemonic(getAvailableMnemonic(jrbtSingleFileSpace.getText()));
		jbtnFileSpaceSelection.setMnemonic(getAvailableMnemonic(jbtnFileSpaceSelection.getText()));
	}


///////////////////////////////////////////////////////////
//Below are the listeners
//////////////////////////////////////////////////////////

        /**
         * jrbtMemoryResident_actionPerformed:
         * @param e ActionEvent
         */
	void jrbtMemoryResident_actionPerformed( ActionEvent e )
	{
		// Each memory handler acts only when its own radio is selected. Turning the location off
		// is left to the resident and saving handlers, and turning it on to the disk cache
		// handler.
		if (jrbtMemoryResident.isSelected())
		{
			jstfDiskCacheFileLocation.setEnabled(false);
			jbtnSelectDiskCacheFileLoc.setEnabled(false);
		}
	} //jrbtMemoryResident_actionPerformed

        /**
         * jrbtMemorySavingForIncrBckup_actionPerformed:
         * @param e ActionEvent
         */
	void jrbtMemorySavingForIncrBckup_actionPerformed( ActionEvent e )
	{
		if (jrbtMemorySavingForIncrBkup.isSelected())
		{
			jstfDiskCacheFileLocation.setEnabled(false);
			jbtnSelectDiskCacheFileLoc.setEnabled(false);
		}
	} //jrbtMemorySavingForIncrBckup_actionPerformed

        /**
         * jrbtDiskCaching_actionPerformed:
         * @param e ActionEvent
         */
	void jrbtDiskCaching_actionPerformed( ActionEvent e )
	{
		if (jrbtDiskCache.isSelected())
		{
			jstfDiskCacheFileLocation.setEnabled(true);
			jbtnSelectDiskCacheFileLoc.setEnabled(true);
		}
	} //jrbtDiskCaching_actionPerformed

        /**
         * jbtnSelectDiskCacheFileLoc_actionPerformed:
         * @param e ActionEvent
         */
	void jbtnSelectDiskCacheFileLoc_actionPerformed( ActionEvent e )
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnSelectDiskCacheFileLoc_actionPerformed()");
        }

		DFileChooser dlgSelect = new DFileChooser(1,
												  0,
												  DFcgNLS.nlmessage(DSI_PREFERP_CHOOSE_DCL), null, null);
		// When the chooser returns no selection, the field and option stay unchanged.
		if ( dlgSelect.getTheSelection() != null )
		{
			jstfDiskCacheFileLocation.setDataText(dlgSelect.getTheSelection() );
			update("DiskCacheLocation");
		}
	} //jbtnSelectDiskCacheFileLoc_actionPerformed

        /**
         * jrbtAllFileSpaces_actionPerformed:
         * @param e ActionEvent
         */
	void jrbtAllFileSpaces_actionPerformed( ActionEvent e )
	{
		// In all-file-spaces mode the list stays enabled for viewing, but Add, Update and Remove
		// are off. Any earlier error on the file space field is cleared.
		if (jrbtAllFileSpaces.isSelected())
		{
			jstfFileSpaceSelection.setEnabled(false);
			jbtnFileSpaceSelection.setEnabled(false);
			jlstStatements.setEnabled(true);
			jbtnAdd.setEnabled(false);
			jbtnUpdate.setEnabled(false);
			jbtnRemove.setEnabled(false);
			jstfFileSpaceSelection.setError(false);
			update("MemEfficientOutList");
			// Switching to all file spaces still marks the list as updated, although the rows
			// themselves are not touched.
			jchkStatmentsUpdated.setSelected(true);
			update("MemEffListUpdated");
		}
	}

        /**
         * jrbtSingleFileSpace_actionPerformed:
         * @param e ActionEvent
         */
	void jrbtSingleFileSpace_actionPerformed( ActionEvent e )
	{
		if (jrbtSingleFileSpace.isSelected())
		{
			jstfFileSpaceSelection.setEnabled(true);
			// Single file space makes the file space field required. reset clears this again
			// before reloading.
			jstfFileSpaceSelection.setRequired(true);
			jbtnFileSpaceSelection.setEnabled(true);
			jlstStatements.setEnabled(true);
			jbtnAdd.setEnabled(true);
		}
	}

	/// update file space path
        /**
         * jbtnFileSpaceSelection_actionPerformed:
         * @param e ActionEvent
         */
	void jbtnFileSpaceSelection_actionPerformed( ActionEvent e )
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnFileSpaceSelection_actionPerformed()");
        }

		DFileChooser dlgSelect=null;
		dlgSelect = new DFileChooser(1,
												  0,
												  DFcgNLS.nlmessage(DSI_PREFERP_CHOOSE_FILESPACE), null, null);

		if ( dlgSelect.getTheSelection() != null )
		{
			String selected_file = new String(dlgSelect.getTheSelection());
			String osName = System.getProperty("os.name");
			if(!osName.startsWith("Win"))
			{
				// entire file space shows up in field
				jstfFileSpaceSelection.setDataText(selected_file);
				update("FileSpaceSelected");
			}
			else
			{
				// On Windows only the text before the first backslash is kept. For example,
				// C:\Users\data becomes C:.
				int ndx = selected_file.indexOf("\\");
				// only the drive part (up to the first backslash) shows up in field
				jstfFileSpaceSelection.setDataText(selected_file.substring(0, ndx));
				update("FileSpaceSelected");
			}
		}
	}


        /**
         * jlstStatements_focusGained:
         * @param e FocusEvent
         */

	void jlstStatements_focusGained( FocusEvent e )
	{
		// Giving focus to a non-empty list with a selected row switches the page to
		// single-file-space mode and enables Add, Update and Remove.
		if ( modelStatments.getSize() != 0 && !jlstStatements.isSelectionEmpty() )
		{
			// setSelected fires the item listener but not the action listener, so the enabling
			// done in jrbtSingleFileSpace_actionPerformed is repeated here by hand.
			jrbtSingleFileSpace.setSelected(true);
			jstfFileSpaceSelection.setEnabled(true);
			jbtnFileSpaceSelection.setEnabled(true);
			jlstStatements.setEnabled(true);
			jbtnAdd.setEnabled(true);
			jbtnRemove.setEnabled(true);
			jbtnUpdate.setEnabled(true);
		}
	}


	/* Add Button */

        /**
         * jbtnAdd_actionPerformed:
         * @param e ActionEvent
         */
    	void jbtnAdd_actionPerformed(ActionEvent e)
	{
		// create new string
		String stmt = buildStmt();

		// buildStmt returns null when no memory radio is selected or the file space field is
		// empty. In that case it has already flagged the field.
		if ( stmt != null)
		{
			// A row for the same file space, compared without case, is not added twice. The user
			// is asked whether to replace the existing row instead.
			if( checkForDuplicateDrives( stmt ) )
			{
				JFrame owner = new JFrame();
				DMessageAlertBox align = new DMessageAlertBox( owner );

				// Warns the user that one of the selected file spaces/drives has already
				// been included in the list and asks if they want to replace it.
				if( align.msgAlertBoxString(DFcgNLS.nlmessage( DSI_PREFP_DUPLICATEFS_REPLACE ),
											4, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) )
				{
					// Removing and re-inserting at the same index keeps the replaced row's
					// position in the list. If the user declines, the list is unchanged.
					modelStatments.removeElementAt( locationIndex );
					modelStatments.add( locationIndex, stmt );
				}
				align = null;
				owner.dispose();
			}
			else
				modelStatments.addElement( stmt );
		}
		// The fields are cleared and the list is marked updated even when buildStmt returned null
		// and nothing was added.
		jstfDiskCacheFileLocation.setDataText( "" ); // clear the fields after you've added a stmt
		jstfFileSpaceSelection.setDataText( "" );
		update("MemEfficientOutList");
		jchkStatmentsUpdated.setSelected(true);
		update("MemEffListUpdated");
	} //addPerformed


	/* Update Button */

     /**
         * jbtnUpdate_actionPerformed:
         * @param e ActionEvent
         */
  	void jbtnUpdate_actionPerformed(ActionEvent e)
	{
		int i = jlstStatements.getSelectedIndex();
		// updateStmt reads the selected row itself. The returned row is only stored when a row is
		// selected and the result is not null.
		String stmt = updateStmt();

		if ( i != -1 && stmt != null)
		{
			modelStatments.removeElementAt( i );
			modelStatments.add( i, stmt );
		}

		// clear the fields
		jstfDiskCacheFileLocation.setDataText("");
		jstfFileSpaceSelection.setDataText("");
		update("MemEfficientOutList");
		jchkStatmentsUpdated.setSelected(true);
		update("MemEffListUpdated");


	} //updatePerformed

	/* Remove Button */

     /**
         * jbtnRemove_actionPerformed:
         * @param e ActionEvent
         */
  	void jbtnRemove_actionPerformed( ActionEvent e )
	{
		// only act if something is selected
		if ( !jlstStatements.isSelectionEmpty() )
		{
			int indexArray[] = jlstStatements.getSelectedIndices();

			// remove item from list box
			for ( int k = indexArray.length - 1; k >= 0; k-- )
				modelStatments.removeElementAt( indexArray[k] );

			// Update and Remove are only disabled once the list is empty. Otherwise they stay as
			// they were.
			if ( modelStatments.getSize() == 0 )
			{
				jbtnRemove.setEnabled( false );
				jbtnUpdate.setEnabled( false );
			}
			// clear the text fields
			jstfDiskCacheFileLocation.setDataText("");
			jstfFileSpaceSelection.setDataText("");
			update("MemEfficientOutList");
			jchkStatmentsUpdated.setSelected(true);
			update("MemEffListUpdated");
		}

	} // removePerformed


        /**
         * Method: jlstStatements_valueChanged
         *
         * Purpose: This method is what happens when you make a selection in
         * jlstStatement
         * @param e ListSelectionEvent
         */
	void jlstStatements_valueChanged( ListSelectionEvent e )
	{
		// Null means no row is selected or the row's memory value was not recognised. In either
		// case the fields keep their current text.
		includeFSStmtFields selectedStmt = getStatementOptions();

		if (selectedStmt == null) // nothing selected or statement not recognised
		{
			return;
		}
		// Both fields are cleared first, so values from the previously selected row do not linger
		// when the new row lacks them.
		jstfFileSpaceSelection.setDataText("");
		jstfDiskCacheFileLocation.setDataText("");

		if (selectedStmt.volume != null)
			jstfFileSpaceSelection.setDataText( selectedStmt.volume );

		// doClick fires both the action and item listeners. Clicking disk cache enables the
		// location field before its text is filled in, and each click pushes MemoryEfficientRadio.
		if (selectedStmt.memoryEfficientType == memoryEfficientType.DISKCACHE)
		{
			jrbtDiskCache.doClick();
			if ( selectedStmt.diskCacheLocation != null )
				jstfDiskCacheFileLocation.setDataText(selectedStmt.diskCacheLocation);
		}
		else if (selectedStmt.memoryEfficientType == memoryEfficientType.YES)
			jrbtMemorySavingForIncrBkup.doClick();
		else
			jrbtMemoryResident.doClick();

		update("DiskCacheLocation");
		update("FileSpaceSelected");
	} //jlstStatements_valueChanged


        /**
         * method: buildStmt
         *
         * Purpose: This method is building the INCLUDE option line based on
         * the users input from the Memory method panel.
         * @return String
         */

	private String buildStmt()
	{
		// Returns null when no memory radio is selected or the file space is empty. Otherwise it
		// returns one INCLUDE.FS row.
		String memEffBkupString = null;
		String fileSpaceString = null;
		String diskCacheString = null;
		String stringOut = null;


//Test to see if memoryAlgorithm Radio Button is selected ( No, Yes, Disk Caching)

		if (jrbtMemoryResident.isSelected())
			memEffBkupString = new String( "NO" );
		else if (jrbtMemorySavingForIncrBkup.isSelected())
			memEffBkupString = new String("YES");
		else if (jrbtDiskCache.isSelected())
			memEffBkupString = new String("DISKCACHEMETHOD");
		else
			return stringOut;

//once radio button is checked, test to ensure the field is valid. If not, return.

		fileSpaceString = jstfFileSpaceSelection.getDataText().trim();
		if (fileSpaceString.indexOf(' ') != -1)
			fileSpaceString = stringWithQuotes(fileSpaceString);

		// An empty file space marks the field in error and adds nothing.
		if (fileSpaceString.length() == 0)
		{
			jstfFileSpaceSelection.setError(true);
			return stringOut;
		}

		else if (fileSpaceString.length() > 0)
		{
			jstfFileSpaceSelection.setError(false);

				//Test to see if user chose to use Disk Caching and gave location for file.
			diskCacheString = stringWithQuotes(jstfDiskCacheFileLocation.getDataText().trim());

			// The location is written only for the disk cache method, and only when the field
			// holds more than empty quotes.
			if ( jrbtDiskCache.isSelected()
				&& diskCacheString.length() > 0  )
			{
				// For example: INCLUDE.FS C: MEMORYEFFICIENTBACKUP=DISKCACHEMETHOD
				// DISKCACHELOCATION="D:\cache". A file space with spaces is written in quotes,
				// so it parses back as one volume.
				stringOut = new String("INCLUDE.FS " + fileSpaceString + " MEMORYEFFICIENTBACKUP="
										+ memEffBkupString + " DISKCACHELOCATION="
										+ diskCacheString);
			}

			else
			{
				stringOut = new String("INCLUDE.FS " + fileSpaceString +
										" MEMORYEFFICIENTBACKUP=" + memEffBkupString);
			}
		}

		return stringOut;
	} // buildStmt

     /**
         * Purpose: This method is updating the selected INCLUDE option line based on
         * the users input from the Memory method panel.
         * @return String
         */
	private String updateStmt()
	{
		String stringIn = null;
		String memEffBkupString = null;
		String diskCacheString = null;
		boolean diskCache = false,
				diskCacheOri = false;
		int ndx = -1;
		int j = 0;
		String selection;
		int i = jlstStatements.getSelectedIndex();
		String stringOut;

		if (i == -1)
			return null;

		stringOut = modelStatments.getElementAt(i).toString();

		//Test to see if memoryAlgorithm Radio Button is selected ( No, Yes, Disk Caching)
		if (jrbtMemoryResident.isSelected())
			memEffBkupString = new String( "MEMORYEFFICIENTBACKUP=NO" );
		else if (jrbtMemorySavingForIncrBkup.isSelected())
			memEffBkupString = new String( "MEMORYEFFICIENTBACKUP=YES" );
		//Only quit updating if file space string field is empty. Else, update.
		else if (jrbtDiskCache.isSelected())
//once radio button is checked, test to ensure the field is valid. If not, return.
		{
			memEffBkupString = new String( "MEMORYEFFICIENTBACKUP=DISKCACHEMETHOD" );
			// Only the disk cache choice checks that the file space field is non-empty. In every
			// case the row keeps its own file space, and the field text is never written into it.
			String tmp = jstfFileSpaceSelection.getDataText().trim();
			if (tmp.length() == 0)
			{
				jstfFileSpaceSelection.setError(true);
				return null;
			}
			else if (tmp.length() > 0)
			{
				jstfFileSpaceSelection.setError(false);
				//Create new disk caching string to replace it.
				diskCacheString = stringWithQuotes(jstfDiskCacheFileLocation.getDataText().trim());
				if (diskCacheString.length() > 0)
				{
					diskCache = true;
					// For example, row INCLUDE.FS c: MEMORYEFFICIENTBACKUP=NO with location D:\c
					// becomes INCLUDE.FS c: MEMORYEFFICIENTBACKUP=DISKCACHEMETHOD
					// DISKCACHELOCATION="D:\c".
					diskCacheString = new String( " DISKCACHELOCATION=" + diskCacheString);
				}
				tmp = null;
			}
		}

		// The row is upper-cased from the MEMORYEF key on before editing, so the file space
		// before it keeps its case. Newly inserted text also keeps its case.
		stringIn = stringOut.trim();
		ndx = stringIn.toUpperCase().indexOf("MEMORYEF");

		if (ndx != -1)
		{
			stringIn = stringIn.substring(0, ndx) + stringIn.substring(ndx).toUpperCase();
			selection = new String(stringIn.substring(ndx, stringIn.length()));

			// other[0] is the MEMORYEF token up to the next space, for example
			// MEMORYEFFICIENTBACKUP=NO. It is replaced as a whole by the new setting.
			String other[] = selection.split(" ");
			// Pattern.quote and Matcher.quoteReplacement are both needed. Tokens and replacements
			// hold Windows paths with backslashes and quotes, which replaceFirst would otherwise
			// read as regex syntax or group references.
			stringIn = stringIn.replaceFirst(Pattern.quote(other[0]), Matcher.quoteReplacement(memEffBkupString));

			if (diskCache)
			{
				for ( int k = 0; k < other.length; k++)
				{
					if (other[k].startsWith("DISKCACHE"))
					{
						diskCache = false;
						stringIn = stringIn.replaceFirst(Pattern.quote(joinQuoted(other, k)), Matcher.quoteReplacement(diskCacheString));
					}
				}
				if (diskCache) //diskcache is left as true and so there exists no previous diskcache string
					stringIn += diskCacheString;
			}
			else
			{
				for ( int k = 0; k < other.length; k++)
				{
					// When disk cache is not chosen with a location, every DISKCACHE token is cut
					// out of the row. The space that came before it stays.
					if (other[k].startsWith("DISKCACHE"))
					{
						diskCacheString = new String("");

						stringIn = replaceupDate(stringIn, joinQuoted(other, k), diskCacheString);
					}
				}
			}

		}

		return stringIn;

	}

     /**
	      * Replaces every occurrence of pattern in stringIn with replacement.
	      */

	private String replaceupDate(String stringIn, String pattern, String replacement)
	{
	  int i,j;
	  i=0;
	  StringBuffer buf = new StringBuffer();

	  // pattern must be non-empty. With an empty pattern, indexOf keeps matching at i and i never
	  // advances. Here it is always a token starting with DISKCACHE. The match is literal, not a
	  // regex. For example, ("A X B", "X", "") gives "A  B".
	  while ((j = stringIn.indexOf(pattern, i)) >= 0) {
	    buf.append(stringIn.substring(i, j));
	    buf.append(replacement);
	    i = j + pattern.length();
	  }
	  buf.append( stringIn.substring( i ));
	  return buf.toString();
	}

     /**
	      * Returns other[k] joined with the following tokens while a quote opened in it is not closed.
	      */
	private String joinQuoted(String other[], int k)
	{
		String token = other[k];
		int q = token.indexOf('"');
		while (q != -1 && token.indexOf('"', q + 1) == -1 && k + 1 < other.length)
			token = token.concat(" " + other[++k]);
		return token;
	}

     /**
         * Purpose: This method reverses the order of the statements in jlstStatements.
         */
	private void reverseInclExclList()
	{
		int index = 0;
		int size = modelStatments.getSize();
		Object remove;

		// Swaps mirrored pairs up to the middle, and the middle row of an odd count stays put. For
		// example, size 5 swaps 0 with 4 and 1 with 3. Applying it twice restores the order.
		for (index = 0; index < size / 2; index++)
		{
			remove = modelStatments.getElementAt(size - index - 1);
			modelStatments.setElementAt(modelStatments.getElementAt(index), size - index - 1);
			modelStatments.setElementAt(remove, index);
		}

	} // end reverseInclExclList

     /**
         * Purpose: This method adds quotes, if necessary, to the beginning and
         * ending of the passed string.
         * @return String
         */
	private String stringWithQuotes(String stringIn)
	{
		String stringOut;

		// Null or empty input gives an empty string. Callers trim first, so input that is only
		// spaces also ends up empty.
		if (stringIn == null)
			return new String();

		int inLength = stringIn.length();

		if (inLength == 0)
			return new String();

		// Adds whichever quote is missing. For example, C:\c becomes "C:\c" and "C:\c becomes
		// "C:\c". A result of length 2 can only come from "", so empty quotes count as no
		// location.
		if ((stringIn.charAt(0) == '"') && (stringIn.charAt(inLength-1) == '"')) // starts and ends with "
		{
			stringOut = new String(stringIn);
		}
		else if ( (stringIn.charAt(0) == '"') && // starts with only "
				  (stringIn.charAt(inLength-1) != '"') )
		{
			stringOut = new String(stringIn + "\"");
		}
		else if ( (stringIn.charAt(0) != '"') && // ends with " only
				  (stringIn.charAt(inLength-1) == '"') )
		{
			stringOut = new String("\"" + stringIn);
		}
		else
		{
			stringOut = new String("\"" + stringIn + "\"");
		}

		// only the quotes are left
		if (stringOut.length() == 2)
			return new String();
		else
			return stringOut;
	} // stringWithQuotes

   /**
	      * Purpose: This method checks whether the file space of the given statement
	      * is already in the statement list.
	      * @return boolean
	      */
	private boolean checkForDuplicateDrives( String stmt )
	{
		// Sets locationIndex to the matching row. jbtnAdd_actionPerformed reads it right after
		// this call, so the index only holds until the list changes.
		String whichDrive = extractDrive( stmt );
		String testDrive;
		for ( int j = 0; j < modelStatments.getSize(); j++ )
		{
			testDrive = modelStatments.getElementAt( j ).toString();
			String drive = extractDrive( testDrive );
			// The comparison ignores case, so c: and C: count as the same file space. Only the
			// first matching row is recorded.
			if( whichDrive.equalsIgnoreCase( drive ) )
			{
				locationIndex = j;
				return true;
			}
		}
		return false;
	}
     /**
	      * Purpose: This method is used to get the filespace on a duplicate statment warning.
	      * @return String
	      */

	private String extractDrive( String string )
	{
	//  0 to 9 for INCLUDE.FS
		includeFSStmtFields toReturn = new includeFSStmtFields();
		int i = -1;
	// recompose the string to remove "INCLUDE.FS" from it
		String testString = new String(string.substring(10, string.length() ) );
		testString = testString.trim();
		String other[] = testString.split(" ");

	// get volume name
		if ( other[0].startsWith("\"") )
		{
			if (other[0].endsWith("\""))
				toReturn.volume = new String(other[0].substring(1, other[0].length()-1));
			else //file space path has spaces in it
			{
				toReturn.volume = new String(other[0].substring(1, other[0].length()));
				// A quoted file space that contains spaces was split into several tokens. They are
				// joined back with single spaces until a token ends in a quote. For example,
				// "C:\My Dir" MEMORY... gives C:\My Dir.
				for (i = 1;!(other[i].endsWith("\""));i++)
				{
					toReturn.volume = toReturn.volume.concat(" " + other[i]);
				}
				toReturn.volume = toReturn.volume.concat(" " + other[i].substring(0, other[i].length()-1));
			}

		}
		else
			toReturn.volume = new String(other[0]);

		// Only the volume is filled in here. The other fields of toReturn stay at their defaults.
		return toReturn.volume;

	}


     /**
	      * Purpose: Get the selected statement option from the statment list and parse out the different
	      * fields to store in data structure.
	      * @return includeFSStmtFields class
	      */
	private includeFSStmtFields getStatementOptions()
	{
		includeFSStmtFields toReturn = new includeFSStmtFields();

		// test to see if anything is selected
		Object selected = jlstStatements.getSelectedValue();

		// Null here means nothing is selected.
		if ( selected == null)
			return null;
		else
			selected = jlstStatements.getSelectedValue();

		// this allows for a statment with leading spaces
		String stringIn = new String( (String)selected );
		stringIn=stringIn.trim();
		String upCase = new String( stringIn.toUpperCase() );
		int offset = 0;
		int len = stringIn.length();

		// recompose the string to remove "INCLUDE.FS" from it
		String testString = new String(stringIn.substring(10, len));
		testString = testString.trim();

		jstfFileSpaceSelection.setError(false);
		// The first token, or a run of tokens in quotes, is the volume.
		String other[] = testString.split(" ");

		// get volume name
		if ( other[0].startsWith("\"") )
		{
			if (other[0].endsWith("\""))
				toReturn.volume = new String(other[0].substring(1, other[0].length()-1));
			else
			{
				toReturn.volume = new String(other[0].substring(1, other[0].length()));
				int i;
				for (i = 1;!(other[i].endsWith("\""));i++)
				{
					toReturn.volume = toReturn.volume.concat(" " + other[i]);
				}
				toReturn.volume = toReturn.volume.concat(" " + other[i].substring(0, other[i].length()-1));
			}

		}
		else
			toReturn.volume = new String(other[0]);

		// get memoryEfficientType if any

		offset = 0;
		// With no MEMORYEF key the type stays -1, and jlstStatements_valueChanged treats that like
		// NO by clicking the memory-resident radio.
		int ndx = upCase.indexOf("MEMORYEF");

		if (ndx != -1) // found an memoryEfficient # flag
		{
			// recompose the string to remove First part of string
			testString = new String(upCase.substring(ndx, upCase.length()));

			// fill in data (dataStruct) for checking
			ndx = testString.indexOf('=');

			// get Value of MemoryEfficient statement
			other[0] = testString.substring(ndx+1, testString.length());

			if (ndx != -1)
			{
				// One leading quote around the value is skipped. For example,
				// MEMORYEFFICIENTBACKUP="YES" is read as Y.
				if (other[0].charAt(offset) == '"')
					offset ++;

				// determine the value of Memory Efficient from its first letter
				if (other[0].charAt(offset) == 'N')
					toReturn.memoryEfficientType = memoryEfficientType.NO;
				else if ( other[0].charAt(offset) == 'Y')
					toReturn.memoryEfficientType = memoryEfficientType.YES;
				else if (other[0].charAt(offset) == 'D')
					toReturn.memoryEfficientType = memoryEfficientType.DISKCACHE;

				else
				{
					// An unrecognised first letter makes the whole row unparsable.
					// jlstStatements_valueChanged then leaves the page unchanged.
					return null;
				}
			}
		}

		if (toReturn.memoryEfficientType == memoryEfficientType.DISKCACHE)
		{
			// get disk caching location if present
			offset = 0;
			// The search is for "DISKCACHEL" rather than "DISKCACHE", so the DISKCACHEMETHOD value
			// of MEMORYEFFICIENTBACKUP is not taken for the location key.
			ndx = upCase.indexOf("DISKCACHEL");

			// The index is found in the upper-cased copy but applied to the trimmed original,
			// which has the same length. The location therefore keeps the case it was typed in.
			if (ndx != -1) // found an disk caching # flag
			{
				// recompose the string to remove First part of string
				testString = new String( stringIn.substring(ndx, stringIn.length()) );

				// fill in data (dataStruct) for checking
				ndx = testString.indexOf('=');

				// check for more parameters to extract
				if (ndx != -1)
				{
					// this may include quotes, check for it
					other[0] = testString.substring(ndx+1, testString.length());
					// The location is the next token, or a run of tokens in quotes up to the
					// closing quote.
					other=other[0].split(" ");

					if ( other[0].startsWith("\"") )
					{
						if (other[0].endsWith("\""))
							toReturn.diskCacheLocation = new String(other[0].substring(1, other[0].length()-1));
						else//string has embedded spaces
						{
							toReturn.diskCacheLocation = new String(other[0].substring(1, other[0].length()));
							int i;
							for (i = 1;!(other[i].endsWith("\""));i++)
							{
								toReturn.diskCacheLocation = toReturn.diskCacheLocation.concat(" " + other[i]);
							}

							toReturn.diskCacheLocation = toReturn.diskCacheLocation.concat(" " + other[i].substring(0, other[i].length()-1));
						}
					}
					else
					{
						toReturn.diskCacheLocation = new String(other[0]);
					}
				} // end if
			} // end if

		}

		return toReturn;

	} // end getStatementOptions

////////////////////////////////////////////////////////////////////////////////////////
//interfaces and class used structures to hold fields of include file                 //
///////////////////////////////////////////////////////////////////////////////////////
	private class includeFSStmtFields
	{
		/**
		 * Holds one of the memoryEfficientType values, or -1 when the row has no MEMORYEF key.
		 */
		int    memoryEfficientType;
		String volume;
		String diskCacheLocation;

		includeFSStmtFields()
		{
			memoryEfficientType = -1;
			volume              = null;
			diskCacheLocation   = null;
		}
	};

	/**
	 * Codes for the three memory methods, in the same order as NO, YES and DISKCACHEMETHOD in the
	 * statements.
	 */
	private interface memoryEfficientType
	{
		int NO               = 0;
		int YES              = 1;
		int DISKCACHE        = 2;
	};
}
