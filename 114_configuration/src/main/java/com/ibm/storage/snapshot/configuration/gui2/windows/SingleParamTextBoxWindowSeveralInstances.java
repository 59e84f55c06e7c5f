/*
 * Edits one profile parameter as a column of text boxes, one box per instance, and lets the user
 * add a copy of the selected parameter or drop the last one. The constructor fills an
 * insertion-ordered map from each given parameter to its box. Every change rebuilds the whole
 * window through init(), which calls getChoicesPanel() to lay the boxes out above a row of two
 * buttons. setValue() splits each box's text on spaces back into its parameter and passes the full
 * parameter list to the parent window, which must be a SectionTableWindow.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.InputFilter;
import com.googlecode.lanterna.gui2.Interactable;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;
import com.googlecode.lanterna.input.KeyStroke;
import com.googlecode.lanterna.input.KeyType;
import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ExternalTextBoxButton;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SingleParamTextBoxWindowSeveralInstances extends SingleParamWindow {

	/**
	 * Keys keep insertion order, so boxes appear in the order their parameters were added and the
	 * last entry is the newest instance. This initializer runs only after the superclass
	 * constructor, so the map is still null when that constructor first calls init().
	 */
	protected LinkedHashMap<ProfileParameter, TextBox> params2textBoxe = new LinkedHashMap<ProfileParameter, TextBox>();
	private Panel choicesPanel;

	private static final ExtLogger logger = ExtLogger.create(SingleParamTextBoxWindowSeveralInstances.class);

	public SingleParamTextBoxWindowSeveralInstances(String title, ProfileParameter selectedParam, List<ProfileParameter> profileparams, ConfigWindow parantWindow, String section, String sectionID){
		super(title, selectedParam, parantWindow, section, sectionID);
		// The map built during super() is replaced by the field initializer, so it is refilled
		// here from the given list and updateWindow() rebuilds with every instance.
		for(ProfileParameter profileParameter : profileparams){
			params2textBoxe.put(profileParameter, getTextBox(profileParameter));
		}
		updateWindow();
	}

	@Override
	protected Component getChoicesPanel() {
		choicesPanel = new Panel();
		choicesPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
		// This branch is reached during the superclass constructor, while the field is still null;
		// one box for the selected parameter lets that first build succeed.
		if(params2textBoxe == null || params2textBoxe.isEmpty()){
			params2textBoxe = new LinkedHashMap<ProfileParameter, TextBox>();
			params2textBoxe.put(profileparam, getTextBox(profileparam));
		}
		buildChoicesPanel();
		return choicesPanel;
	}

	private TextBox getTextBox(ProfileParameter param){
		String valueToDisplay = "";
		// Values are trimmed and joined with single spaces, so [" a ", "b"] shows as "a b"; an
		// empty list gives an empty box.
		for(String value : param.getValue()){
			if(!valueToDisplay.isEmpty()){
				valueToDisplay = valueToDisplay+" "+value.trim();
			}
			else	{
				valueToDisplay = value.trim();
			}
		}
		// The width is the terminal columns divided by getTerminalSizeDivideInt(), e.g. 120 / 2 =
		// 60 columns, and the box is one row high.
		TextBox box = new TextBox(new TerminalSize(WindowManager.getInstance().getScreen().getTerminalSize().getColumns() / getTerminalSizeDivideInt() , 1));
		box.setHorizontalFocusSwitching(false);
		// The filter follows the style of the selected parameter, not of param, so every instance
		// of an integer or portnumber parameter accepts digits only.
		if(profileparam.getParameterStyle().equals(ParameterDescriptor.Type.integer.toString()) || profileparam.getParameterStyle().equals(ParameterDescriptor.Type.portnumber.toString())){
			box.setInputFilter(new NumberInputFilter());
		}
		box.setText(valueToDisplay);
		return box;
	}

	private void buildChoicesPanel(){
		choicesPanel.removeAllComponents();
		for(Map.Entry<ProfileParameter, TextBox> entry : params2textBoxe.entrySet()){
			TextBox box = entry.getValue();
			choicesPanel.addComponent(box);
		}
		Panel bottonPanel = new Panel();
		bottonPanel.setLayoutManager(new LinearLayout(Direction.HORIZONTAL));
		bottonPanel.addComponent(new Button(SingleParameterWindowStrings.getAnotherInstanceString(), new Runnable(){

			@Override
			public void run() {
				try{
					// The new instance is a copy of the selected parameter. A failure is shown as
					// an error dialog, and the window is still rebuilt.
					ProfileParameter param = new ProfileParameter(profileparam);
					params2textBoxe.put(param, getTextBox(param));
				}
				catch(Exception e){
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getClass()+"\n:"+e.getMessage());
				}
				// init() replaces the whole main panel, so focus is moved to the newest box only
				// after the rebuild.
				init();
				if(params2textBoxe.size() > 1){
					TextBox lastBox = getLastTextBox();
					lastBox.takeFocus();
				}
			}
		}));
		// The remove button gets the box that is last at build time. Every change rebuilds this
		// panel, so that box stays the current last entry.
		bottonPanel.addComponent(new ExternalTextBoxButton(SingleParameterWindowStrings.getRemoveProfileInsatnceString(), getLastTextBox(), new Runnable(){

			@Override
			public void run() {
				// At least one instance always stays. With a single box, the action only writes
				// the values back and rebuilds.
				if(params2textBoxe.size() > 1){
					Map.Entry<ProfileParameter, TextBox> mapEntry = getLastEntryOfParams2textBoxe();
					params2textBoxe.remove(mapEntry.getKey());
				}
				// Writing back before the rebuild sends the parent table the shortened parameter
				// list.
				setValue();
				init();

			}
		}));
		choicesPanel.addComponent(bottonPanel);
	}

	/**
	 * Helper function to retrieve parameter list from the whole keys inside params2textBoxe map
	 * @return the list of all parameters inside params2textBoxe map
	 */
	private List<ProfileParameter> getParameterList(){
		List<ProfileParameter> ret = new ArrayList<>();
		for (Iterator<Map.Entry<ProfileParameter, TextBox>> iterator = params2textBoxe.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry<ProfileParameter, TextBox> mapEntry = iterator.next();
			ret.add(mapEntry.getKey());
		}
		return ret;
	}

	/**
	 * Helper function to get the last TextBox of params2textBoxe hashmap
	 * @return TextBox the last TextBox of params2textBoxe hashmap
	 */
	private TextBox getLastTextBox(){
		Map.Entry<ProfileParameter, TextBox> mapEntry = getLastEntryOfParams2textBoxe();
		return mapEntry.getValue();
	}

	/**
	 * Walks the whole entry set, because the map yields its last entry only at the end of
	 * iteration; returns null when the map is empty.
	 */
	private Map.Entry<ProfileParameter, TextBox> getLastEntryOfParams2textBoxe(){
		Map.Entry<ProfileParameter, TextBox> result = null;
		for (Iterator<Map.Entry<ProfileParameter, TextBox>> iterator = params2textBoxe.entrySet().iterator(); iterator.hasNext();)
		{
			result = iterator.next();
		}
		return result;
	}

	class NumberInputFilter implements InputFilter {
		@Override
		public boolean onInput(Interactable interactable, KeyStroke keyStroke) {
			// Only printable characters are checked, and each must be a single digit, so '-' or
			// '.' is rejected; arrows, backspace and other special keys pass.
			if(keyStroke.getKeyType() == KeyType.Character){
				if(keyStroke.getCharacter().toString().matches("\\d")){
					return true;
				}
				else
					return false;
			}
			return true;
		}
	}

	@Override
	protected List<String> setValue() {
		// This is the list reference read before any write-back, and it is what the method
		// returns.
		List<String> oriValues = profileparam.getValue();
		for (Iterator<Map.Entry<ProfileParameter, TextBox>> iterator = params2textBoxe.entrySet().iterator(); iterator.hasNext();)
		{
			try{
				Map.Entry<ProfileParameter, TextBox> param2TextBox = iterator.next();
				logger.trace("param2TextBox.getValue() = "+param2TextBox.getValue());
				logger.trace("param2TextBox.getKey().getParameterName() = "+param2TextBox.getKey().getParameterName());
				logger.trace("param2TextBox.getKey().getParameterID() = "+param2TextBox.getKey().getParameterID());
				// Splitting on one space means "a  b" yields ["a", "", "b"] and an empty box
				// yields [""].
				String[] splited = param2TextBox.getValue().getText().split(" ");
				param2TextBox.getKey().setValue(Arrays.asList(splited));
			}
			catch(NullPointerException e){
				logger.trace(e.getMessage());
				logger.trace(e.getStackTrace());
			}
		}
		((SectionTableWindow)parentWindow).updateParamInTable(getParameterList());
		return oriValues;
	}

	@Override
	protected void setlayoutManagerForMainPanel() {
		mainPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
	}

	@Override
	protected TerminalSize getHelpTextSize() {
		int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
		// The help box is half the terminal width and rows / 2.2 high, e.g. 44 rows give 20.
		return new TerminalSize(helpTextColumns, (int) (allRows / 2.2));
	}

	@Override
	public void updateWindow() {
		logger.entry();
		init();
		logger.exit();
	}

	/**
	 * Subclasses can override this divisor to change the width of every box.
	 */
	public int getTerminalSizeDivideInt() {
		return 2;
	}
}
