/* main class for executing programs */
class MichuRunner {
	private int waitForExit;
	private String exePath;
	/**
	 * Only waitForExit 1 waits; any other value returns at once.
	 */
	public MichuRunner (String exePath, int waitForExit) {
		this.exePath = exePath;
		this.waitForExit = waitForExit;
	}
		
	// waitForExit. 0=do not wait, 1=wait
	// return 0 on ok.
	// return 1 on error
	public int executeProgram() {
		int returnvalue=0;
		try {
			Process p = Runtime.getRuntime().exec(exePath);
			if (waitForExit == 1)
				p.waitFor();	// just wait
		} catch (Exception e){
			System.out.println("\nERROR: " + e);
			// An interrupted wait also returns 1.
			returnvalue = 1;
		} 
		return returnvalue;
	}
}
