/*
 * Exposes test endpoints under /jason: /test returns fixed text, /testJson returns one sample
 * MyJasonObject and /testJsonList returns a list of three, each as JSON or XML depending on the
 * request's Accept header.
 */
package com.ibm.storage.snapshot.configuration.testclient;

import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/jason")
public class RestJason {

	/**
	 * Sample objects built when the resource instance is created; both JSON endpoints return these
	 * same instances.
	 */
	private MyJasonObject personOne = new MyJasonObject("Heinz" , "Peter" , 123);
	private MyJasonObject personTwo = new MyJasonObject("Franzi" , "Meier" , 321);
	private static final ExtLogger logger = ExtLogger.create(RestJason.class);
    
   
	@GET
	@Path("/test")
	@Produces(MediaType.TEXT_PLAIN)
	public String testOutput() {
		return "some Text\n";
	}

	@GET
	@Path("/testJson")
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public MyJasonObject testOutputJson() {
		logger.entry();
		System.out.println("try to get json");
		logger.info("try to get json");
		logger.exit();
		return personOne ;   
	}
    
    
    	@GET
    	@Path("/testJsonList")
    	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
    	public List<MyJasonObject> testOutputJsonList(){
    	    logger.entry();
    	    System.out.println("try to get json");
    	    
    	    // The list is new on every call and holds a freshly built object followed by the two
    	    // field objects, in that order.
    	    MyJasonObject jan = new MyJasonObject("Jan" , "Jason" , 123);
    	    List<MyJasonObject> listObject = new ArrayList<MyJasonObject>();
    	    listObject.add(jan);
    	    listObject.add(personOne);
    	    listObject.add(personTwo);
    	    
    	    logger.info("try to get json");
            logger.info(personTwo);

    	    logger.exit();
            return listObject;
    	    
    	}
	
  }
