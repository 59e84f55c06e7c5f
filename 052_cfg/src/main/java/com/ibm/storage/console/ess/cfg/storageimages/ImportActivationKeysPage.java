package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.StorageFacility;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.StorageFacility_Image;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.featureKeyComplex;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.featureKeySimple;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.featureType;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.imageNumber;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.mtms;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.storageFacilityList;
import com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean.storageFacilityListFactory;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class represents the Import Activation Keys Page
 */
public class ImportActivationKeysPage extends EssPage {

	// constants
	protected static final String     BTN_OK_NAME     = "OK_BTN";
	protected static final String     BTN_CANCEL_NAME = "CANCEL_BTN";
	protected static final String     BTN_BROWSE_NAME = "BTN_BROWSE_NAME";
		
	
	ICommandListener btnsListener;	
	/**
	 * Created once and shared by both buttons and the form until releaseResources clears it; after
	 * that a new listener is created on the next call.
	 */
	public ICommandListener getBtnsListener() {
	        if ( null == btnsListener ) {
	            btnsListener = new ECommandListener();
	        }
	        return btnsListener;
	    }
	
	public java.util.Hashtable getContextForFavorites() {
		return null;
	}
	
	public ImportActivationKeysModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		return (ImportActivationKeysModel) m_model;
	}
	
	/**
	 * Used by the WCL to create the page component. 
	 */
	public WContainer create() throws ConsoleException  {		
		LogUtilities.logEntry( this, "create", null  );
		
		setUserAssistanceText( "UAS_IMPORT_ACTIVATION_KEYS_UA" );
		// START Main Panel
		WForm form = null;
		form = new WForm( "form" );
		// The form holds a file input, so it must be sent as multipart;
		// ApplyActivationKeysUtils.doUpload reads the fields from that multipart request.
		form.setEncType("multipart/form-data");
		form.setMethod("post");
	
		
		// START BoxLayout FileLayout
		WBoxLayout fileLayout = new WBoxLayout( "vertical" );
		fileLayout.setGap          ( 5  );
		fileLayout.setWidth        (""  );
			
		// START LABEL
		WLabelComponent importLabel = PsUtilities.createLabel("label_1",  getString( "LAB_IMPORT_ACTIVATION_KEYS_LABEL" ));
		fileLayout.add(importLabel);
		
		// END LABEL
		
		WContentMarkup  fileMarkup =  getBrowseButton();
		fileLayout.add(fileMarkup);		
		
	    // Empty Line
	    WBoxLayout   emptyLine = PsUtilities.createEmptyLine();	    
	    
	    fileLayout.add( emptyLine );
	    
		// Buttons OK and CANCEL
	    WBoxLayout buttonsLayout = new WBoxLayout("horizontal");
	
	    buttonsLayout.setGap(5);
	    buttonsLayout.setWidth("");	
				
			// START BUTTON
			WButton submitButton = new WButton("OK_BTN", getString("CML_TEXT_OK"));
			// The file input takes the OK button's style so that both look alike.
			AStyleInfo style = submitButton.getStyleInfo();
			fileMarkup.setStyleInfo(style);
			submitButton.addCommandListener(getBtnsListener());
			 
			
			WButton cancelButton = new WButton("CANCEL_BTN", getString( "CML_TEXT_CANCEL"));
			cancelButton.addCommandListener(getBtnsListener());
		
			submitButton.setSubmit(true);
			
	        buttonsLayout.add( submitButton   );
	        buttonsLayout.add( cancelButton );
	    
	        fileLayout.add( buttonsLayout );
	        
		    form.add(fileLayout );			  

		    form.addCommandListener(getBtnsListener());
		    
		    LogUtilities.logExit( this, "create", null  );
		return form;
	}

/**
 * Creates bean object based on xml file passed to it
 * @param xmlFile
 * @return StorageFacilityList
 */
	public storageFacilityList createStorageFacilityListBean(File xmlFile) {
		final String method_name = "createStorageFacilityListBean";
		LogUtilities.logEntry(this, method_name, null);	
		storageFacilityListFactory factory = new storageFacilityListFactory();
		// The factory builds beans from this package, which must match the xmlLMCBean classes
		// imported here.
		factory.setPackageName("com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean");
		storageFacilityList sfl = factory.loadDocument(xmlFile.getAbsolutePath());
		
		LogUtilities.logExit(this, method_name, null);
		return sfl;
	}

	public void releaseResources(){
		LogUtilities.logEntry( this,  "releaseResources()", null );
		btnsListener = null;
		browse = null;
		LogUtilities.logExit( this,  "releaseResources()",null );
	}
	
	/**
	 * Returns Hashtable containing the following activation keys.
	 * If no activation key specified any in LMC file, function returns empty Hashtable
	 * @param xmlFile
	 * @param triggerContext 
	 * @return Hashtable 
	 */
	private Hashtable getActivationKeys(File xmlFile, TriggerContext triggerContext){
		final String method_name = "getActivationKeys";
		LogUtilities.logEntry(this, method_name, null);
		Hashtable activationKeys = new Hashtable();
		//Create bean-object and start to process it
		storageFacilityList sfl = createStorageFacilityListBean(xmlFile);
		int storageFacilityCnt = sfl.getStorageFacilityCount();
		
		// if there are  no storage facilities return empty hashtable
		if(storageFacilityCnt == 0){
			return activationKeys;
		}

		// Only the facility and image that the model points at are searched, so a file for another
		// machine yields no keys.
		String storageFacilityMTMS = getModel().getStorageFacilityMTMS();
		   
		// get storage facility having MTMS equal to MTMS passed in the file 
		StorageFacility  storageFacility = null;
		for(int ind=0; ind<storageFacilityCnt; ind++){
			StorageFacility currentSF = sfl.getStorageFacility(ind);
			mtms mtmsValue = currentSF.getMtms();
			String mtmsString = mtmsValue.getElementValue();
			// Matching is exact and case-sensitive, and the first facility with the model's MTMS
			// wins. Later facilities with the same MTMS are ignored.
			if(mtmsString.compareTo(storageFacilityMTMS)==0){
				storageFacility = currentSF;
				break;
			}
		}

		StorageFacility_Image storageFacilityImage = null;
		// if matched storage facility is not found return empty Hashtable
		if(storageFacility == null){
			return activationKeys;
		}
		
		// if matched storage facility found then find image with specified number in it
		String storageFacilityImageNumber = getModel().getStorageFacilityImageNumber();
		int storageFacilityImageCount = storageFacility.getStorageFacilityImageCount();
		
		for(int ind=0; ind<storageFacilityImageCount; ind++){
			StorageFacility_Image currentSFI = storageFacility.getStorageFacilityImage(ind);
			imageNumber imgNr = currentSFI.getImageNumber();
			String imgNrString = imgNr.getElementValue();
			// As with the MTMS, only the first image whose number matches exactly is used.
			if(imgNrString.compareTo(storageFacilityImageNumber) == 0){
				storageFacilityImage = currentSFI;
				break;
			}
		}

		// if the image is not found return empty Hashtable
		if(storageFacilityImage == null){
			return activationKeys;
		}

		// if the image is found check the keys numer of it
		int featureKeysCnt = storageFacilityImage.getFeatureKeyCount();
		if(featureKeysCnt == 0){
			return activationKeys;
		}
		
		// add all keys found to the activationKeys Hashtable, type of the key is used as a key
		// of hashtable
		for(int ind=0; ind<featureKeysCnt; ind++){
			featureKeyComplex featureKey = storageFacilityImage.getFeatureKey(ind);
			featureType type = featureKey.getType();
			String typeString = type.getElementValue();
			featureKeySimple key = featureKey.getKey();
			String keyString = key.getElementValue();

			LogUtilities.log(this, method_name, "Key type=" + typeString);

			// trim the blanks from the key value, if any
			keyString = keyString.trim();
			
			ActivationKeyBean activationKeyBean = new ActivationKeyBean(keyString, true);
			// The key type is the table key, so a later key of the same type replaces an earlier
			// one.
			activationKeys.put(typeString, activationKeyBean);
		}
		
		// Key representing  "OK Button" (if the Import button pressed) 
		if(activationKeys.isEmpty()){
			return activationKeys;
		}
		
		// The OK marker is added only when at least one key was found, so the caller's isEmpty
		// test still means no keys. The target page receives the keys plus this marker entry.
		activationKeys.put("IMPORT_ACTIVATION_KEYS_OK", "OK");
		LogUtilities.logExit(this, method_name, null);
		return activationKeys;
	}
	
	// getBrowseButton() method displays Browse button along with Text Field (for filename)

	private WContentMarkup  getBrowseButton() {
		WContentMarkup  fileMarkup = new WContentMarkup();
		
		//file element
		fileMarkup.setMarkup("<input   type=\"file\" " +
								" name=\"" + BTN_BROWSE_NAME + "\"  size=\"60\" " +
								" value=\"local\"" +
								">", RendererInfo.HTML_ALL);
		return fileMarkup;
	}

	
	// validation of xml file.
	private boolean validateXMLFile (File xmlFile,String schemaPath) throws ConsoleException {
		
		final String method_name = "validateXMLFile";
		LogUtilities.logEntry(this, method_name, "schemaPath=" + schemaPath);		
		
		String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
		String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
		String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
		
		String FEATURE_VALIDATION = "http://xml.org/sax/features/validation";
		String FEATURE_VALIDATION_SCHEMA = "http://apache.org/xml/features/validation/schema";
		String FEATURE_VALIDATION_FULL_CHECKING = "http://apache.org/xml/features/validation/schema-full-checking";
		
		/* receiver of validation errors can pass their own error handling methods in
		   by overriding the error,fatalError and warning methods that SAX ErrorHandler
		   defines; in this validation the error method is overridden to rethrow the
		   SAXParseException back to the caller to exit the Parser;
		*/
		boolean valid = false;

		//Get URL of the schema
		URL schemaUrl = this.getClass().getClassLoader().getResource(schemaPath);
		
		 //create a temporary file that can be used as temporary schema file, ensure
		// that it is deleted once the parse is done.
		File schemaTempFile = null;
		
		try {

			//temporary schema file is created from JAR file
			URLConnection connection = schemaUrl.openConnection();
			String encoding = connection.getContentEncoding();
			BufferedReader reader = null;
			// With no reported encoding, the reader uses the platform default charset.
			if (encoding == null){
				reader = new BufferedReader( new InputStreamReader( schemaUrl.openStream() ) );
			}
			else {
				reader = new BufferedReader( new InputStreamReader( schemaUrl.openStream(), encoding ) );
			}
			String schemafilename = "schemafile";
			// The schema is copied from the class path into a real file, which is then given to
			// the parser as the schema source. Each call makes a new temporary file that is
			// deleted once the parse is done.
			schemaTempFile = File.createTempFile(schemafilename,null);
			FileWriter writer = new FileWriter(schemaTempFile);
			
			// Create characters buffer to use for copying and a variable to store
			// the number of characters that were read
			char [] buffer = new char [4096];
			int read;

			// Read from reader into buffer
			while( (read = reader.read( buffer ) ) != -1 ){
				writer.write(buffer, 0, read );
			}

			//close the reader
			reader.close();
			//close the writer
			writer.close(); 
		

			//Set up document parser
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(true);

			factory.setFeature(FEATURE_VALIDATION, true);
			factory.setFeature(FEATURE_VALIDATION_SCHEMA, true);
			factory.setFeature(FEATURE_VALIDATION_FULL_CHECKING, true);
			// do not resolve external entities of the uploaded file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			
			// These schema properties are set on the parser, so they have to come after
			// newSAXParser and before parse.
			parser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
			parser.setProperty( JAXP_SCHEMA_SOURCE , schemaTempFile);		
			// Without this override, schema violations reported through error() would not stop the
			// parse, and the method would return true for a document that does not match the
			// schema.
			parser.parse(xmlFile, new DefaultHandler() {
				public void error( SAXParseException e ) throws SAXException {
					throw e; 
				} }
			);
			return true;
		}
	    catch( SAXParseException spe ){
	    	LogUtilities.log(this, spe.getMessage() + "\nline " + spe.getLineNumber() + 
                               ", column " + spe.getColumnNumber(), "");
	    	return false;
	    }
	    catch( SAXException sxe ){
	    	// the exception wraps a nested exception
			LogUtilities.throwError(this, "validateXMLFile() SAXException", new ConsoleException(ConsoleConstants.FATAL_ERROR, sxe));
		}
	    catch( Exception pce ){
			// Any other failure, such as reading the schema resource or setting up the parser, is
			// logged and counted as an invalid file rather than passed on.
			LogUtilities.logUnexpectedError(this, 
					                        "validateXMLFile() Parse exception", "", pce );
			return false;
		}
	    finally {
	    	if (schemaTempFile != null) {
	    		schemaTempFile.delete();
	    	}
	    }
		return true;
	}
	
	WButton browse = null;               
	private class ECommandListener implements ICommandListener {
		 public void commandPerformed(CommandEvent cEvent)
		    {																	
				
				TriggerContext triggerContext = cEvent.getTriggerContext();			
				
				// get the post back parm
			    HttpServletRequest request = triggerContext.getRequest();
			    Dictionary fields = null;
			    // Clears messages left from an earlier submit before this one adds its own.
			    removeAllMessages();
			    try{
			 // Get the fields from the multipart request	            
	            fields = ApplyActivationKeysUtils.doUpload(request);
			    }catch (ConsoleException ce) {
					showMessagePage(cEvent, ce);
					return;
				}
	            String pageId = "com.ibm.storage.ess.console.realtime.storageimages.ApplyActivationKeys";
	            // if user has pressed Cancel button switch the user to the main(Apply Activation Keys) page
	            if (fields.get(BTN_CANCEL_NAME)!=null) {
	            	try {
						switchPage(pageId, triggerContext, new Hashtable());
					} catch (ConsoleException ce) {
						addMessage(ce); 
					}
	            	return;
	            } else if(fields.get(BTN_BROWSE_NAME) == null){
	            	// if no item found (file) put an error 
	            	ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_ACTIVATION_KEYS_FILE_MISSING);
	            	addMessage(mess);
	            	return;
	            }
	            // get the uploaded file
	    	    File xmlFile = (File)fields.get(BTN_BROWSE_NAME);

	    	    // further processing of the file.
	    		Hashtable keys = null;
	    		boolean isValid = false;
	    		// The schema is loaded as a class path resource relative to the class loader root,
	    		// not as a file path.
	    		String schemaPath = "com/ibm/storage/console/ess/cfg/storageimages/xmlLMCBean/lmc.xsd";
	    		try{
	    			isValid = validateXMLFile(xmlFile, schemaPath);
	    		}catch (ConsoleException ce) {
					addMessage(ce);
					return;
				}
	    		// if file could not be validated add related error message.
	    		if(!isValid){
	    			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_ACTIVATION_KEYS_FILE_WRONG_FORMAT);
	            	addMessage(mess);
	            	return;
	    		}
	    		
	    		keys = getActivationKeys(xmlFile, triggerContext);
	    		// if keys not found add related error message.
	    		if(keys.isEmpty()) {
	    			// An empty table covers every miss: no facilities, no MTMS match, no image
	    			// number match, or an image without keys.
	    			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_ACTIVATION_KEYS_FILE_EMPTY);
	            	addMessage(mess);
	            	return;
	    		}
	    		//switch the user to the Apply Activation Keys page
							try {
								// A failure to switch here shows the message page, while a failed
								// switch on Cancel only adds a message to this page.
								switchPage(pageId, triggerContext, keys);							
							} catch (ConsoleException e) {
								showMessagePage(cEvent, e);
								
							}                        
		    }
	      
	  
	}
	 
}
