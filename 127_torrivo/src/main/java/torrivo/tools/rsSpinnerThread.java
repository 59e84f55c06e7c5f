package torrivo.tools;

/**
 * Steps an rsSpinner up or down while its button is held: at the low spin speed first, at the
 * high speed once TimeToHighSpeed has passed, and with no pause once TimeToMaxSpeed has passed.
 */
class rsSpinnerThread extends Thread
{
	private final rsSpinner spinner;
	private final short direction;
	private volatile boolean bRunning = true;

	rsSpinnerThread(rsSpinner spinner, short direction)
	{	this.spinner = spinner;
		this.direction = direction;
		setDaemon(true);
	}

	public void run()
	{	long lStart = System.currentTimeMillis();
		while (bRunning)
		{	if (direction == rsSpinner.press_up)
				spinner.spinUp();
			else if (direction == rsSpinner.press_down)
				spinner.spinDown();
			long lHeld = System.currentTimeMillis() - lStart;
			int iPause = (lHeld >= spinner.getTimeToMaxSpeed()) ? 0
				: (lHeld >= spinner.getTimeToHighSpeed()) ? spinner.getHighSpinSpeed()
				: spinner.getLowSpinSpeed();
			try
			{	if (iPause > 0)
					Thread.sleep(iPause);
				else
					Thread.yield();
			} catch (InterruptedException e)
			{	bRunning = false;
			}
		}
	}

	/** Stops the stepping. */
	void shutdown()
	{	bRunning = false;
		interrupt();
	}
}
