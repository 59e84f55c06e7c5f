package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.storage.console.util.LogUtilities;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Class to manage the progress bar display<br>
 */

public class ProgressBar extends WContainer {

	public static final int START = 1;
	public static final int WORKING=2;
	public static final int DONE = 3;
	public static final int STOPPED =4;
	// Because more than one instance of progress bar might exist
	// we keep track of how many are working and remove the
	// refresh markup only when none is left in working state. Working bars are counted per
	// container, so bars on other pages do not affect this one.
	private static final Map workingOnPage = new WeakHashMap();
	/**
	 * Creates a ProgressBar<br>
	 *
	 * @param container WContainer that receives the refresh markup
	 * @param refresh int refresh interval
	 * 
	 */
	public ProgressBar(WContainer container, int refresh) {
		LogUtilities.logEntry(this, "ProgressBar(WContainer) - constructor", null);
		// The container receives the page refresh markup while this bar is working.
		this.container = container;
		refreshInterval = refresh;
		getLayout().add(getProgressImage());
		this.add(getLayout());
		LogUtilities.logExit(this, "ProgressBar(WContainer) - constructor", null);

	}


	/**
	 * Status values other than the four constants are ignored.
	 */
	public void setAltText(int progressStatus, String altText ){
		switch (progressStatus){
			case START:
				altTextStart = altText;
				if (null != imageStart) imageStart.setAltText(altText);
				break;
			case DONE:
				altTextDone = altText;
				if (null != imageDone) imageDone.setAltText(altText);
				break;
			case WORKING:
				altTextWorking = altText;
				if (null != imageWorking) imageWorking.setAltText(altText);
				break;
			case STOPPED:
				altTextStopped = altText;
				if (null != imageStopped) imageStopped.setAltText(altText);
				break;
		}
	}

	/**
	 * Any unknown status falls back to the stopped text.
	 */
	public String getAltText(int progressStatus ){
		String altText;
		switch (progressStatus){
			case START:
				altText = altTextStart;
				break;
			case DONE:
				altText = altTextDone;
				break;
			case WORKING:
				altText = altTextWorking;
				break;
			default:
				 altText = altTextStopped;  //setting stopped as default
				break;
		}
		return altText;
	}

	public WContainer getContainer() {
		return container;
	}
	/**
	 * Method getProgressImage.<br>
	 * @return WImage<br>
	 */
	public WImage getProgressImage() {
		// The constructor calls this, so all four images exist from construction; later
		// setAltText calls update their alt text directly.
		LogUtilities.logEntry(this, "getProgressImage()", null);
		if (null == imageStopped) {
			imageStopped = new WImage(new PathResource("images/ssg/progress_stopped.gif"));
			imageStopped.setAltText(this.getAltText(STOPPED));
		}
		if (null == imageWorking) {
			imageWorking = new WImage(new PathResource("images/ssg/progress_indeterminate.gif"));
			imageWorking.setAltText(this.getAltText(WORKING));
		}
		if (null == imageStart) {
			imageStart = new WImage(new PathResource("images/ssg/progress_start.gif"));
			imageStart.setAltText(this.getAltText(START));
		}
		if (null == imageDone) {
			imageDone = new WImage(new PathResource("images/ssg/progress_done.gif"));
			imageDone.setAltText(this.getAltText(DONE));
		}

		// Unknown statuses show the stopped image.
		switch (progressStatus) {
			case START:
				return imageStart;
			case WORKING:
				return imageWorking;
			case DONE:
				return imageDone;
			default: 
				return imageStopped;
	
			}
		}

	public void setProgressStatus(int status){
		LogUtilities.logEntry(this, "setProgressStatus(int)","Status received: "+status);
		switch (status) {
			case WORKING: 
				// The count is kept per container, so only bars on the same page share it.
				synchronized (workingOnPage) {
					if (progressStatus != WORKING) {
						Integer count = (Integer) workingOnPage.get(this.getContainer());
						workingOnPage.put(this.getContainer(), new Integer(count == null ? 1 : count.intValue() + 1));
					}
					// Only one copy of the refresh markup is added, however many bars are working.
					if (!this.getContainer().contains(this.getRefreshMarkup())) {
						this.getContainer().add(this.getRefreshMarkup());
					}
				}
				break;
			default:
				synchronized (workingOnPage) {
					if (progressStatus == WORKING) {
						Integer count = (Integer) workingOnPage.get(this.getContainer());
						int left = (count == null ? 1 : count.intValue()) - 1;
						if (left > 0) {
							workingOnPage.put(this.getContainer(), new Integer(left));
						} else {
							workingOnPage.remove(this.getContainer());
						}
						// The refresh markup stays while any bar is still counted as working.
						if ((left <= 0) && this.getContainer().contains(this.getRefreshMarkup())) {
							this.getContainer().remove(this.getRefreshMarkup());
						}
					}
				}
				break;
		}

		// The old image must be removed before the status changes, because getProgressImage picks
		// the image from the current status.
		this.getLayout().remove(getProgressImage());
		progressStatus = status;
		this.getLayout().add(getProgressImage());

		LogUtilities.logExit(this, "setProgressStatus(int)",null);
	}

	public int getProgressStatus(){
		return progressStatus;
	}
	public int getRefreshInterval(){
		return refreshInterval;
	}

	public WHeadMarkup getRefreshMarkup() {
		if (null == refreshMarkup) {
			refreshMarkup = new WHeadMarkup();
			refreshMarkup.setID("refreshMarkupID");
			// The Refresh interval is in seconds; for example, an interval of 10 yields
			// content="10".
			refreshMarkup.setMarkup("<META http-equiv=\"Refresh\" content=\""+ getRefreshInterval()+"\">", RendererInfo.HTML_ALL);
		}
		return refreshMarkup;
	}

	private WBoxLayout getLayout() {
		if (null == layout) { 
			layout = new WBoxLayout("horizontal");
			layout.setGap(5);
		}
		return layout;
	}

	private String altTextDone = "Done";
	private String altTextStart = "Start";
	private String altTextStopped = "Stopped";
	private String altTextWorking = "In progress";
	private WBoxLayout layout;
	private WContainer container;//container ptr set on construction
	private WHeadMarkup refreshMarkup;
	private WImage imageDone;
	private WImage imageStart;
	private WImage imageStopped;
	private WImage imageWorking;

	private int progressStatus = START;
	private int refreshInterval = 10;
	

}
