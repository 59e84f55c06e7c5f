package com.ibm.storage.console.help.ps.wcl;

import com.ibm.psw.wcc.common.WccTitlebar;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.frame.WInternalFrame;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.skins.base.BasePageStyleInfo;
import com.ibm.storage.console.help.eclipse.webclient.HTMLAssistant;
import com.ibm.storage.console.help.eclipse.webclient.HelpDescriptor;

/**
 * Helper wrapper class for help assistant mechanism that can be used in WCL
 * projects.
 * 
 */
public class WEAssistant
{

	protected final static String WCL_SKIN = "wcl";
	protected final static String CLOSE_ICON_PATH = "assistant/wcl/images/close.gif";

	/**
	 * This value is a JavaScript function name with no parentheses, because getAssistPage appends
	 * the call syntax itself. For example, "top.closeAssistant" becomes the onClick text
	 * "top.closeAssistant(  );".
	 */
	protected final static String ONCLICKMETHODNAME = "top.closeAssistant";
	protected final static String ASSISTANT_TITLE = "Panel Assistant";
	protected final static String ALT_CLOSE_ICON = "close";
	/**
	 * This is the name of the close image button in the title bar. It is public so other code can
	 * refer to the button by the same name.
	 */
	public final static String CLOSE_BUTTON_NAME = "closeTA";

	protected final static String DEFAULT_ASSISTANT_TITLE = "Assistant Frame";

	protected HTMLAssistant assistant;
	
	/**
	 * constructor
	 * 
	 * @param _descriptor
	 */
	public WEAssistant(HelpDescriptor _descriptor)
	{
		// Each WEAssistant owns its own HTMLAssistant, built from the given descriptor. It
		// supplies the assistant URL and the plugin path.
		assistant = new HTMLAssistant(_descriptor);
	}

	/**
	 * Obtain a frame that can be used for Help Assistant
	 * 
	 * @return
	 */
	public WFrame getAssistantFrame()
	{
		return getAssistantFrame(DEFAULT_ASSISTANT_TITLE);
	}

	/**
	 * Obtain a frame that can be used for Help Assistant
	 * 
	 * @param _title
	 * @return
	 */
	public WFrame getAssistantFrame(String _title)
	{
		return getAssistantFrame(ONCLICKMETHODNAME, _title);
	}

	/**
	 * Obtain a frame that can be used for Help Assistant
	 * 
	 * @param _onClickMethodName
	 * @param _title
	 * @return
	 */
	public WFrame getAssistantFrame(String _onClickMethodName, String _title)
	{
		return new WFrame(getAssistPage(_onClickMethodName, _title));
	}

	/**
	 * This overload passes null as the onClick method, so the close button gets no client-side
	 * handler. With a null _closelistener as well, no action of any kind is attached to the
	 * button.
	 */
	public WFrame getAssistantFrame(String _title, String _titleframetitle, String _contentframetitle,
			String _closeAltText, ICommandListener _closelistener, String _closetarget)
	{
		return new WFrame(getAssistPage(_title, _titleframetitle, _contentframetitle, _closeAltText, _closelistener,
				_closetarget, null));
	}

	/**
	 * Obtain an internal frame that can be used for Help Assistant
	 * 
	 * @return
	 */
	public WInternalFrame getAssistantInternalFrame()
	{
		return getAssistantInternalFrame(DEFAULT_ASSISTANT_TITLE);
	}

	/**
	 * Obtain an internal frame that can be used for Help Assistant
	 * 
	 * @param _title
	 * @return
	 */
	public WInternalFrame getAssistantInternalFrame(String _title)
	{
		return getAssistantInternalFrame(ONCLICKMETHODNAME, _title);
	}

	/**
	 * Obtain an internal frame that can be used for Help Assistant
	 * 
	 * @param _onClickMethodName
	 * @param _title
	 * @return
	 */
	public WInternalFrame getAssistantInternalFrame(String _onClickMethodName, String _title)
	{
		return new WInternalFrame(getAssistPage(_onClickMethodName, _title));
	}

	/**
	 * get the WCL assistant mechanism (w/o the title bar)
	 * 
	 * @return the WPage to be used
	 */
	public WPage getAssistantPage()
	{
		return getAssistantPage(DEFAULT_ASSISTANT_TITLE);
	}

	public WPage getAssistantPage(String _title)
	{
		// The page content is the assistant URL for the "wcl" skin. No plugin or topic is given.
		return new WPage(_title, assistant.getAssistantURL(WCL_SKIN));
	}

	/**
	 * get the WCL assistant mechanism (w/o the title bar)
	 * 
	 * @param _plugin
	 * @return the WPage to be used
	 */
	public WPage getAssistantPage(String _title, String _plugin, String _topic)
	{
		return new WPage(_title, assistant.getAssistantURL(WCL_SKIN, _plugin, _topic));
	}

	/**
	 * get the WCL assistant page
	 * 
	 * @return the WPage to be used
	 */
	protected WPage getAssistPage()
	{
		return getAssistPage(DEFAULT_ASSISTANT_TITLE);
	}

	/**
	 * get the WCL assistant page
	 * 
	 * @param _title
	 * @return the WPage to be used
	 */
	protected WPage getAssistPage(String _title)
	{
		return getAssistPage(ONCLICKMETHODNAME, _title);
	}

	/**
	 * get the WCL assistant page
	 * 
	 * @param _onClickMethodName
	 * @param _title
	 * @return the WPage to be used
	 */
	protected WPage getAssistPage(String _onClickMethodName, String _title)
	{
		// All three titles are the same _title. Alt text, listener and target are null, so the
		// close button carries only the JavaScript onClick.
		return getAssistPage(_title, _title, _title, null, null, null, _onClickMethodName);
	}

	/**
	 * Builds a two-row frameset: a fixed 23-pixel title bar with a close button, then the
	 * assistant content filling the rest. Each addRow comes before the frame placed in that row.
	 */
	protected WPage getAssistPage(String _title, String _titleframetitle, String _contentFrametitle,
			String _closeAltText, ICommandListener _closelistener, String _closetarget, String _onclickMethodName)
	{
		WPage _assistPage = new WPage();
		BasePageStyleInfo _pageStyle = new BasePageStyleInfo();
		_pageStyle.setStyleValue("page1", "margin-left", "0px");
		_pageStyle.setStyleValue("page1", "margin-right", "0px");
		_pageStyle.setStyleValue("page1", "margin-top", "0px");
		_assistPage.setStyleInfo(_pageStyle);
		// use WFramesetLayout
		WFramesetLayout flayout = new WFramesetLayout();
		flayout.setFrameBorder("0");
		_assistPage.add(flayout);

		// create the title bar
		WImageButton closeIcon = new WImageButton();
		closeIcon.setName(CLOSE_BUTTON_NAME);
		// The plugin path and the relative icon path are joined with no separator. getEclipsePath
		// must therefore end in a slash for the URL to resolve.
		closeIcon.setURL(assistant.getEclipsePath() + CLOSE_ICON_PATH);
		closeIcon.setAltText(_closeAltText);
		// _closetarget is applied only together with a listener. Without a listener the target is
		// ignored.
		if (_closelistener != null)
		{
			closeIcon.addCommandListener(_closelistener);
			closeIcon.setLinkTarget(_closetarget);
		}
		if (_onclickMethodName != null)
		{
			closeIcon.setOnClick(_onclickMethodName + "(  );");
		}
		WccTitlebar titlebar = new WccTitlebar(_title);
		titlebar.add(closeIcon);
		WPage titlebarPage = new WPage();
		titlebarPage.setTitle(_titleframetitle);
		// A fresh style object is used here, so the outer page's style object is not changed. This
		// one also sets the bottom margin to zero.
		_pageStyle = new BasePageStyleInfo();
		_pageStyle.setStyleValue("page1", "margin-left", "0px");
		_pageStyle.setStyleValue("page1", "margin-right", "0px");
		_pageStyle.setStyleValue("page1", "margin-top", "0px");
		_pageStyle.setStyleValue("page1", "margin-bottom", "0px");
		titlebarPage.setStyleInfo(_pageStyle);
		titlebarPage.add(titlebar);
		WFrame titlebarFrame = new WFrame(titlebarPage);
		titlebarFrame.setTitle(_titleframetitle);
		titlebarFrame.setResizable(false);
		titlebarFrame.setScrollable(false);
		titlebarFrame.setBorderShown(false);
		// "23" is the fixed height of the title bar row. The "*" row below takes the remaining
		// height.
		flayout.addRow("23");
		flayout.add(titlebarFrame);

		// create assistant frame
		WFrame assistFrame = new WFrame(getAssistantPage(_title));
		assistFrame.setTitle(_contentFrametitle);
		assistFrame.setResizable(false);
		flayout.addRow("*");
		flayout.add(assistFrame);

		return _assistPage;
	}

}
