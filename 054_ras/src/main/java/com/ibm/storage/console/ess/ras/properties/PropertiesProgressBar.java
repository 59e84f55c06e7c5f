package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is just simply a progress bar (well an image that
 * is animated to appear like a progress bar) with some
 * state and intelligence around the image.
 * This takes a refresh interval used for the automatic
 * refresh of the parent page while work is in progress.
 */
public class PropertiesProgressBar extends WContainer {
	
	/**
	 * The progress status can be one of the following:
	 */

	public static final int START 	 = 1;
	public static final int WORKING = 2;
	public static final int DONE	 = 3;
	public static final int STOPPED = 4;	

	/**
	 * Constructor taking the parent container and the refresh interval.
	 * By default the progress status is START.
	 */
	public PropertiesProgressBar(WContainer container, int refreshInterval) {
		// The image added here reflects the initial START status. Every image is built on that
		// first call with the alt text set at that moment; setAltText updates it later.
		super();
		LogUtilities.logEntry(this, "ProgressBar(WContainer) - constructor", null);
		this.container = container;
		this.refreshInterval = refreshInterval;
		getLayout().add(getProgressImage());
		add(getLayout());
		LogUtilities.logExit(this, "ProgressBar(WContainer) - constructor", null);
	}

	/**
	 * Sets the associated AltText according to the status. If the status is not a predefined status,
	 * no action will be performed.
	 */
	public void setAltText(int status, String altText) {
		switch (status) {

			case START:
				this.altTextStart = altText;
				if (null != this.imageStart) this.imageStart.setAltText(altText);
				break;

			case WORKING:
				this.altTextWorking = altText;
				if (null != this.imageWorking) this.imageWorking.setAltText(altText);
				break;

			case DONE:
				this.altTextDone = altText;
				if (null != this.imageDone) this.imageDone.setAltText(altText);
				break;

			case STOPPED:
				this.altTextStopped = altText;
				if (null != this.imageStopped) this.imageStopped.setAltText(altText);
				break;
		}
	}
	
	/**
	 * Any status outside 1 to 4 falls back to the stopped text.
	 */
	public String getAltText(int status) {
		switch (status) {

			case START:
				return this.altTextStart;

			case WORKING:
				return this.altTextWorking;

			case DONE:
				return this.altTextDone;

			case STOPPED:
				return this.altTextStopped;
				
			
		}
		return this.altTextStopped;
	}

	/**
	 * Accesses the parent container. 
	 * @return the container in which this progress bar object is added.
	 */
	public WContainer getContainer() {
		return this.container;
	}

	/**
	 * Get the progress status image reflecting the current value of
	 * progressStatus
	 * @return WImage - the current progress status image 
	 */
	public WImage getProgressImage() {
		LogUtilities.logEntry(this, "getProgressImage()", null);

		// Work out which image to display based on the status
		if ( null == this.imageStopped ) {
			// Each image is built only once; later setAltText calls update the alt text of an
			// existing image. Start, done and stopped share the
			// not-busy gif, so only WORKING shows the busy animation.
			this.imageStopped = new WImage( new PathResource("com/ibm/psw/uil/nls/not_busy_progress.gif"));
			this.imageStopped.setAltText(getAltText(STOPPED));
		}

		if ( null == this.imageWorking ) {	
			this.imageWorking = new WImage( new PathResource("com/ibm/psw/uil/nls/busy_progress.gif"));
			this.imageWorking.setAltText(getAltText(WORKING));
		}

		if ( null == this.imageStart ) {	
			this.imageStart = new WImage( new PathResource("com/ibm/psw/uil/nls/not_busy_progress.gif"));
			this.imageStart.setAltText(getAltText(START));
		}

		if ( null == this.imageDone ) {	
			this.imageDone = new WImage( new PathResource("com/ibm/psw/uil/nls/not_busy_progress.gif"));
			this.imageDone.setAltText(getAltText(DONE));
		}

		switch ( this.progressStatus ) {
			case START:
				return this.imageStart;
			case WORKING:
				return this.imageWorking;
			case DONE:
				return this.imageDone;
			default:
				// Any status other than START, WORKING or DONE, including unknown values, shows
				// the stopped image.
				return this.imageStopped; // by default we assume not busy.
		}

	}

	/**
	 * Sets the progress status and swaps the displayed image.
	 * @param int - the progress status.
	 */
	public void setProgressStatus( int status ) {
		LogUtilities.logEntry(this, "setProgressStatus(int)", "Status received: " + status);
		switch (status) {

			case WORKING:
				// The count is kept per container, so only bars on the same page share it. Each
				// WORKING call adds one and each STOPPED call subtracts one, so the calls must
				// pair for the count to return to zero and remove the markup.
				synchronized (instancesOnPage) {
					Integer count = (Integer) instancesOnPage.get(this.getContainer());
					instancesOnPage.put(this.getContainer(), new Integer(count == null ? 1 : count.intValue() + 1));
				}
				// The contains check keeps the same refresh markup from being added to the
				// container twice.
				if (!(this.getContainer().contains(this.getRefreshMarkup()))) {
					this.getContainer().add(this.getRefreshMarkup());
					System.out.println("PropertiesProgressBar.WORKING: " + "  ");
				}
				break;

			case STOPPED:
				int left;
				synchronized (instancesOnPage) {
					Integer count = (Integer) instancesOnPage.get(this.getContainer());
					left = (count == null ? 0 : count.intValue()) - 1;
					if (left > 0)
						instancesOnPage.put(this.getContainer(), new Integer(left));
					else
						instancesOnPage.remove(this.getContainer());
				}
				//The following check is to make sure other running tasks do not 
				//have the refresh markup removed prematurely
				if (left <= 0)
				{
					if(this.getContainer().contains(this.getRefreshMarkup()))
					{
						this.getContainer().remove(this.getRefreshMarkup() );
					}	
				}
				break;

		}
		// The old image must be removed before progressStatus changes, because getProgressImage
		// returns the image for the current status. Swapping the order would remove the new image
		// instead of the old one.
		this.getLayout().remove(this.getProgressImage());
		this.progressStatus = status;

		this.getLayout().add(this.getProgressImage());

		LogUtilities.logExit(this, "setProgressStatus(int)", null);	
	}

	/**
	 * Gets the progress status.
	 * @return int - the progress status.
	 */
	public int getProgressStatus () {
		return this.progressStatus;
	}

	/**
	 * Gets the refresh interval.
	 * @return int - the refresh interval.
	 */
	public int getRefreshInterval() {
		return this.refreshInterval;
	}

	/**
	 * The markup is built once, so the interval is read only on the first call. With interval 2 it
	 * renders <META http-equiv="Refresh" content="2">, which reloads the page every 2 seconds.
	 * Every instance uses the same ID.
	 */
	public WHeadMarkup getRefreshMarkup() {
		if (null == this.refreshMarkup) {
			this.refreshMarkup = new WHeadMarkup();
			this.refreshMarkup.setID("refreshMarkupID");
			this.refreshMarkup.setMarkup("<META http-equiv=\"Refresh\" content=\"" + this.getRefreshInterval() +"\">", RendererInfo.HTML_ALL);		
		}
		return this.refreshMarkup;
	}

	private WBoxLayout getLayout() {
		if (null == this.layout) {
			this.layout = new WBoxLayout("horizontal");
			this.getLayout().setGap(5);
		}
		return this.layout;
	}
	private String altTextDone = "Done";
	private String altTextStart = "Start";
	private String altTextStopped = "Stopped";
	private String altTextWorking = "In progress";
	private WBoxLayout layout;
	private WContainer container;
	private WHeadMarkup refreshMarkup;
	private WImage imageDone;
	private WImage imageStart;
	private WImage imageStopped;
	private WImage imageWorking;
	private int progressStatus = START; // assume that this is not busy
	private int refreshInterval = 2; // 2 secs default
	
	/*
	 * This static map keeps count, per container, of how many properties boxes are on the same page
	 * The refresh markup will only be removed from the header when there are no more running
	 * tasks to prevent more than one being on the page and causing problems. 
	 */
	private static final java.util.Map instancesOnPage = new java.util.WeakHashMap();

	}
