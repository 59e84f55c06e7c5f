package com.ibm.storage.ess.webcs;

import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Keeps up with the URLs that are currently being displayed in the html
 * panes.
 *
 */
public class URLMemoryEvent {
	
	/** URL text boxes on product window. */
	private JEditorPane[] htmlPanes;
	
	/** URL that was displayed. */
	private URL[] url;
	
	/**
	 * Constructs an instance of the URLMemoryEvent object.
	 * @param htmlPanes Html panes the URLs were displayed in.
	 * @param url URLs that were displayed.
	 */
	public URLMemoryEvent(JEditorPane[] htmlPanes, URL[] url) {
		// Both arrays are kept by reference, not copied, so later changes by the caller show
		// through here.
		this.htmlPanes = htmlPanes;
		this.url = url;
	}
	
	/**
	 * @return Returns all html panes.
	 */	
	public JEditorPane[] getHtmlPane() {
		return htmlPanes;		
	}
	
	/**
	 * @param index Index to get JEditorPane.
	 * @return Returns JEditorPane for given index.
	 */	
	public JEditorPane getHtmlPane(int index) {
		return htmlPanes[index];		
	}
	
	/**
	 * @return Returns all URLs.
	 */	
	public URL[] getUrl() {
		return url;
	}
	
	/**
	 * @param index Index to get URL.
	 * @return Returns URL for given index.
	 */	
	public URL getUrl(int index) {
		return url[index];
	}
	
	/**
	 * @return Returns the number of URLs.
	 */	
	public int size() {
		// Counts only the URL array. A loop up to size() that also calls getHtmlPane(i) needs
		// htmlPanes to be at least as long.
		return url.length;	
	}
}
