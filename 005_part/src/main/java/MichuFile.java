import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

// reads and writes a whole text file, storing its filename
public class MichuFile {
	/**
	 * Counts constructed instances across the whole program.
	 */
	private static int fileHandles=0;
	private String name;
	private File fileHandler;
	
	public MichuFile(String name) {
		this.name = name;
		fileHandler = new File(this.name);
		fileHandles++;
	}
	
	/**
	 * Every line comes back ending in line.separator, whatever its original ending; an empty file
	 * gives "".
	 */
	public String readFile() {
		return getContents(fileHandler);
	}
	public int writeFile(String contents) {
		return setContents(this.name,contents);
	}
	
	// returns the file contents, or "ERROR" on failure
	private static String getContents(File aFile) {
		StringBuffer contents = new StringBuffer();

		//declared here only to make visible to finally clause
		BufferedReader input = null;
		int errors = 0;

		try {
			//use buffering
			//this implementation reads one line at a time
			input= new BufferedReader(new FileReader(aFile));
			String line = null; // not declared within while loop
			/*
			* readLine is a bit quirky :
			* it returns the content of a line MINUS the newline.
			* it returns null only for the END of the stream.
			* it returns an empty String if two newlines appear in a row.
			*/
			while (( line = input.readLine()) != null){
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
		}
		catch (FileNotFoundException ex) {
			ex.printStackTrace();
			errors = 1;
		}
		catch (IOException ex){
			ex.printStackTrace();
			errors = 1;
		}
		finally {
			try {
				if (input!= null) {
					//flush and close both "input" and its underlying FileReader
					input.close();
				}
			}
			catch (IOException ex) {
				ex.printStackTrace();
				// A failed close also reports "ERROR", even if every line was read.
				errors = 1;
			}
		}
		if (errors == 1) {
			return "ERROR";
		} else {
			return contents.toString();
		}
	}

	// returns 0 on success, 1 on error
	private static int setContents(String aFileName, String aContents) {
		int returnvalue=0;
		try {
			// Creates the file or truncates an existing one. Only a failure to open yields 1,
			// because PrintStream records later write errors instead of throwing.
			FileOutputStream out = new FileOutputStream(aFileName);
			PrintStream p = new PrintStream( out );
			p.println (aContents);
			p.close();
		} catch (Exception e){
			System.err.println ("ERROR writing to file: " + e);
			returnvalue = 1;
		} 
		return returnvalue;
	}
	
}
