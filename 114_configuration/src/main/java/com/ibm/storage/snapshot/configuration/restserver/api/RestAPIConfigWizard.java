/*
 * Exposes a JAX-RS resource under /Configuration that lets an HTTP client edit a profile by
 * forwarding each request to one WizardLibControllerInterface held in this resource, then turning
 * the result or exception into a status code with a text or JSON body. The calls need this order:
 * optionally POST a library path, POST /Profile/Initialize to build the controller, then load or
 * create a profile before the parameter, section and password endpoints will work. Oracle flavors
 * already set the profile path during initialization. The shared gate is checkPrereqs, which
 * returns 412 until both the controller and a non-empty profile path exist. The UtlFile listing,
 * adding and removing endpoints work through a UtlFileSerializer rooted at the process working
 * directory and need neither.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageHandler;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface.SPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.NotAllUtlFilesUpdatedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.PortsInUseException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.LocalHost;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameterInterface;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.WizardLibController;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.WizardLibControllerInterface;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;
import com.ibm.storage.snapshot.configuration.serialization.UtlFileSerializer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * With singleton scope one instance serves every request, so wizardcontroller, libraryPath and
 * profilePath carry state from one call to the next and are shared by all clients of the resource.
 * Changing the scope would lose the controller between the initialize call and the later profile
 * calls.
 */
@Singleton
@Path("/Configuration")
/**
 * class RestAPIConfigWizard
 * <br=====================
 * <br>
 * implements RestAPIconfigWizardInterface
 * <br>
 * contains the REST API
 * <br>
 * reads from the URL and uses in the background the WizardLibController to get a result
 * <br>
 * returns error codes depending on the result
 * <br>
 */
public class RestAPIConfigWizard implements RestAPIconfigWizardInterface {
    /**
     * Name of the query parameter that removeUtlFile reads to find the UtlFile to drop, e.g.
     * ?pathOfUtlFile=/some/dir/file.
     */
    public static final String QUERY_PARAM_PATH_OF_UTL_FILE = "pathOfUtlFile";
    public static final String URI_UTL_FILE_REPO = "/UtlFileRepo";
    public static final String URI_CHANGE_EXTERNAL_CONFIG_FILE = "/Profile/External/Change";
    public static final String URI_ADD_GLOBAL_CONFIG_FILE = "/Profile/External/Add/Global";
    public static final String URI_ADD_GLOBAL_ALL_CONFIG_FILE = "/Profile/External/Add/Global/All";
    public static final String QUERY_PARAM_UTL_CONTAINER = "utlParameterContainer";

    /**
     * Created only by getWizardController; stays null until then, and every profile, section and
     * password endpoint tests for null (directly or through checkPrereqs) before calling it.
     */
    private WizardLibControllerInterface wizardcontroller = null;
    /**
     * Set only by setWizardLibPath, and only to a path that is a regular file; when still null or
     * empty at initialization, the platform default library name is used instead.
     */
    private java.nio.file.Path libraryPath;
    /**
     * Target profile of this session: set by initialization in the Oracle flavors, by a successful
     * loadProfile, and by createProfile when still unset. checkPrereqs requires it to be
     * non-empty, and saveProfile falls back to it when no path is sent.
     */
    private java.nio.file.Path profilePath;

    /**
     * Static logger shared by all requests; each endpoint pairs logger.entry() with logger.exit(),
     * mostly in a finally block so early returns still log the exit.
     */
    private static final ExtLogger logger = ExtLogger.create(RestAPIConfigWizard.class);

    /**
     * constructor
     */
    public RestAPIConfigWizard() {
        // The constructor only traces; all real setup happens in getWizardController, because the
        // controller needs request parameters.
        logger.entry();
        logger.exit();
    }

    /**
     * sets the path to the wizard library
     * @param wizardLibPath
     * @return
     */
    @POST
    @Consumes({ MediaType.TEXT_PLAIN })
    @Produces({ MediaType.TEXT_PLAIN })
    @Path("/Profile/Librarypath")
    public Response setWizardLibPath(String wizardLibPath) {
        logger.entry();
        // The request body is taken as a raw path string; a relative string is resolved later
        // against the process working directory by the file checks.
        java.nio.file.Path newLibraryPath = Paths.get(wizardLibPath);
        try {
            // Only a regular file is accepted: a directory or missing path returns 404 and leaves
            // any earlier libraryPath in place, e.g. posting "/opt/lib" when it is a directory
            // gives "No file found on /opt/lib".
            if (Files.isRegularFile(newLibraryPath)) {
                libraryPath = newLibraryPath;
                return Response.status(Status.OK).entity("set libraryPath to " + wizardLibPath).build();
            } else {
                return Response.status(Status.NOT_FOUND).entity("No file found on " + wizardLibPath).build();
            }
        } finally {
            logger.exit();
        }
    }

    /**
     * creates the internal configuration controller which is used as communication instance
     * @param control
     * @return
     */
    @POST
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.TEXT_PLAIN })
    @Path("/Profile/Initialize")
    public Response getWizardController(WizardApiParameterContainer control) {
        logger.entry();
        try {

            // The second test catches a path whose string form is empty, such as Paths.get(""),
            // and treats it like null so the platform default library name is used.
            if (libraryPath == null || (libraryPath != null && libraryPath.toString().isEmpty())) {
                libraryPath = Paths.get(
                        com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName());
            }

            try {
                logger.trace("libraryPath = " + libraryPath);
                logger.trace("control.getInstancePath() = " + control.getInstancePath());
                logger.trace("control.getAppType() = " + control.getAppType());
                logger.trace(" control.getProfType() = " + control.getProfType());

                // The flavor is a process-wide setting read from CurrentSPSFlavor, not a request
                // field; the two Oracle flavors build the controller with a profile path, while
                // every other flavor gets the offload and cloning flags instead.
                if ((CurrentSPSFlavor.getSpsFlavor() == SPSFlavor.ORAFLAVOR)
                        || (CurrentSPSFlavor.getSpsFlavor() == SPSFlavor.ORASAPFLAVOR)) {
                    // toAbsolutePath resolves a relative profile name against the working
                    // directory, e.g. "profile" becomes "<cwd>/profile". The field is set here
                    // even when no such file exists yet, which is enough for checkPrereqs to pass
                    // later.
                    profilePath = (Paths.get(control.getProfileName())).toAbsolutePath();
                    logger.trace("control.getProfileName() = " + control.getProfileName());
                    wizardcontroller = new WizardLibController(libraryPath,
                            Paths.get(control.getInstancePath()),
                            control.getAppType(),
                            control.getProfType(),
                            profilePath);
                    logger.trace("wizardcontroller is setup correctly");
                    /* Run the merge procedure */
                    try {
                        logger.trace("control.getProfileName() = " + profilePath);
                        // Merging runs only on an existing profile file; a new path skips it and
                        // initialization still succeeds.
                        if (profilePath.toFile().exists()) {
                            /* Get the owner of the profile */
                            String profileOwner = "";
                            String clientName = "";
                            String testResourcesMarker = "/testResources/";
                            // The file owner is read through LocalHost and passed to the merge as
                            // the user name.
                            Host currentHost = new LocalHost();
                            profileOwner = currentHost.getOwner(profilePath);
                            // Path.startsWith compares whole name elements, so "/tmp/" is taken as
                            // "/tmp": "/tmp/a/profile" matches but "/tmpx/profile" does not. Only
                            // paths under /tmp or containing "/testResources/" pass the owner as
                            // client name; in all other cases an empty client name goes to
                            // mergeProfiles.
                            if (profilePath.startsWith("/tmp/") || profilePath.toString().contains(testResourcesMarker)) {
                                clientName = profileOwner;
                            }
                            logger.trace("clientName = " + clientName);
                            // Only ORAFLAVOR merges; ORASAPFLAVOR builds the controller with the
                            // profile path but skips the merge.
                            if (CurrentSPSFlavor.getSpsFlavor() == SPSFlavor.ORAFLAVOR) {
                                wizardcontroller.mergeProfiles(profilePath.toString(), profileOwner, clientName);
                            }
                        }
                    } catch (ProfileException pe) {
                        logger.error(pe);
                    } catch (IOException e) {
                        logger.error(e);
                    }
                } else {
                    // The non-Oracle branch never sets profilePath, so a following Load or Create
                    // call is needed before checkPrereqs passes.
                    logger.trace("control.isOffload() = " + control.isOffload());
                    logger.trace("control.isCloning() = " + control.isCloning());
                    wizardcontroller = new WizardLibController(libraryPath,
                            Paths.get(control.getInstancePath()),
                            control.getAppType(),
                            control.getProfType(),
                            control.isOffload(),
                            control.isCloning());
                }
            } catch (FileNotFoundException e) {
                logger.error(e.getMessage());
                return Response.status(Status.NOT_FOUND).entity("Library or instance folder not found").build();
            } catch (ConfigurationAPIException e) {
                logger.error(e.getMessage());
                return Response.status(Status.BAD_REQUEST).entity("Initialization parameter not correct: "
                        + e.getMessage()).build();
            }

            // The literal 201 is the Created status, returned once a new controller has replaced
            // any earlier one.
            return Response.status(201).entity("WizardController created successfully").build();
        } finally {
            logger.exit();
        }
    }

    /**
     * loads the profile from a specific path
     * @param pathOfProfile
     * @return
     */
    @POST
    @Consumes({ MediaType.TEXT_PLAIN })
    @Produces({ MediaType.TEXT_PLAIN })
    @Path("/Profile/Load")
    @Override
    public Response loadProfile(String pathOfProfile) {

        logger.entry();
        try {
            // Only the controller is required here, not a loaded profile, since this call is what
            // sets the profile.
            if (wizardcontroller == null) {
                return Response.status(Status.PRECONDITION_FAILED).entity("Initialization parameter not correct")
                        .build();
            }
            java.nio.file.Path newProfilePath = Paths.get(pathOfProfile);
            // Files.isReadable is false both for a missing file and for one without read
            // permission; either way 404 is returned before the controller is touched.
            if (!Files.isReadable(newProfilePath)) {
                return Response.status(Status.NOT_FOUND)
                        .entity("Profile " + pathOfProfile.toString() + "is not readable.").build();
            }
            try {
                // A ProfileException from the controller becomes 400, and profilePath keeps its
                // old value because the assignment below is skipped.
                wizardcontroller.loadProfile(newProfilePath);
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.BAD_REQUEST)
                        .entity("Profile not supported by requested application type").build();
            }
            // The field is updated only after a successful load, so a later save with an empty
            // body writes back to this file.
            profilePath = newProfilePath;

            return Response.status(200).entity("Load profile from path " + pathOfProfile).build();
        } finally {
            logger.exit();
        }

    }

    /**
     * initializes global and acsd section
     * @return
     */
    @POST
    @Consumes({ MediaType.TEXT_PLAIN })
    @Produces({ MediaType.TEXT_PLAIN })
    @Path("/Profile/Init/Sections")
    @Override
    public Response updateGlobalandAcsdSection() {

        logger.entry();
        try {
            // This endpoint checks only the controller, not the profile path, so it can run right
            // after initialization.
            if (wizardcontroller == null) {
                return Response.status(Status.PRECONDITION_FAILED).entity("Initialization parameter not correct")
                        .build();
            }

            try {
                wizardcontroller.initGlobalandACSDSection();
            } catch (ProfileException e) {
                logger.error(e);
                // The cast to Object lets the instanceof test compile however the two exception
                // types are related; a PortsInUseException gives 409 with its own message, and any
                // other ProfileException gives a generic 400.
                if ((Object) e instanceof PortsInUseException) {
                    return Response.status(Status.CONFLICT).entity(e.getMessage()).build();
                }
                return Response.status(Status.BAD_REQUEST).entity("Profile not supported by requested application type")
                        .build();
            }
            return Response.status(200).entity("Updated Profile from path " + profilePath).build();
        } finally {
            logger.exit();
        }

    }

    /**
     * returns a parameter of a specific profile section
     * @param section
     * @param id
     * @param param
     * @return
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Parameter/{SECTION}/{ID}/{PARAMETER}")
    @Override
    public Response getProfileParam(@PathParam("SECTION") String section, @PathParam("ID") String id,
            @PathParam("PARAMETER") String param) {

        logger.entry();
        try {
            // Section and parameter names are uppercased before the lookup, so
            // "/Profile/Parameter/global/null/acs_dir" asks the controller for section "GLOBAL",
            // id "" and parameter "ACS_DIR".
            section = section.toUpperCase();

            param = param.toUpperCase();

            // checkPrereqs yields 200 only when both controller and profile path exist; any other
            // status is handed back unchanged to the client.
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            // A path segment cannot be empty, so clients send the literal "null" (any case) to
            // mean a section without an ID; it is turned into the empty string here.
            if (id.equalsIgnoreCase("null")) {
                id = "";
            }

            ProfileParameterInterface profparam = null;
            try {
                profparam = wizardcontroller.getProfileParam(section, id, param);
            } catch (ProfileValidationException e) {

                // A validation failure always returns the same fixed text; the exception message
                // is not returned or logged in this method.
                return Response.status(Status.BAD_REQUEST).entity("Initialization parameter not correct").build();
            }
            // The parameter object is returned as the JSON entity and serialized by the JAX-RS
            // provider.
            return Response.status(Status.OK).entity(profparam).build();

        } finally {
            logger.exit();
        }

    }

    /**
     * changes the value of a profile parameter
     * @param section
     * @param id
     * @param param
     * @param value
     * @return
     */
    @PUT
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Parameter/{SECTION}/{ID}/{PARAMETER}")
    @Override
    public Response setProfileParam(@PathParam("SECTION") String section, @PathParam("ID") String id,
            @PathParam("PARAMETER") String param, List<String> value) {

        logger.entry();
        try {
            section = section.toUpperCase();
            param = param.toUpperCase();

            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            if (id.equalsIgnoreCase("null")) {
                id = "";
            }

            try {
                // The value arrives as a JSON array, e.g. ["/db/data"], so multi-valued parameters
                // can be set in one call; the list is passed through unchanged.
                wizardcontroller.setProfileParam(section, id, param, value);
            } catch (ProfileValidationException e) {
                logger.error(e);
                // Unlike the read endpoint, the validation message goes back to the client, which
                // can show why the value was rejected.
                return Response.status(Status.BAD_REQUEST).entity(e.getMessage()).build();
            }
            // Success returns 201, not 200, even though an existing parameter is being changed.
            return Response.status(Status.CREATED).entity("Parameter value changed.").build();
        } finally {
            logger.exit();
        }
    }

    /**
     * adds a new instance of a specific parameter value
     * @param section
     * @param id
     * @param param
     * @param value
     * @return
     */
    @PUT
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Parameter/Instance/Add/{SECTION}/{ID}/{PARAMETER}")
    @Override
    public Response addProfileParamInstance(@PathParam("SECTION") String section, @PathParam("ID") String id,
            @PathParam("PARAMETER") String param, List<String> value) {

        logger.entry();
        logger.trace(section);
        logger.trace(id);
        logger.trace(param);
        logger.trace(value);
        try {
            section = section.toUpperCase();
            param = param.toUpperCase();
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            if (id.equalsIgnoreCase("null")) {
                id = "";
            }
            ProfileParameterInterface profparam = null;

            try {
                // The controller returns the parameter as it stands after the new instance is
                // added, and that object is sent back as JSON with 200.
                profparam = wizardcontroller.addProfileParamInstance(section, id, param, value);
            } catch (ProfileValidationException e) {
                logger.error(e);

                return Response.status(Status.BAD_REQUEST).entity("Initialization parameter not correct").build();
            }
            return Response.status(Status.OK).entity(profparam).build();
        } finally {
            logger.exit();
        }
    }

    /**
     * removes a specific instance value
     */
    @POST
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Parameter/Instance/Remove")
    @Override
    public Response removeProfileParamInstance(ProfileParameter param) {
        logger.entry();
        logger.trace("going to delete:");
        // The parameter to delete comes as a whole JSON object rather than path segments, so no
        // uppercasing or "null" mapping is applied here.
        logger.trace(param);
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            try {
                // Identifying which instance to remove is left to the controller; a validation
                // failure returns a fixed 400 text.
                wizardcontroller.removeProfileParamInstance(param);
            } catch (ProfileValidationException e) {
                logger.error(e);
                return Response.status(Status.BAD_REQUEST).entity("Initialization parameter not correct").build();
            }

            return Response.status(Status.OK).entity("Parameter Instance removed.")
                    .build();
        } finally {
            logger.exit();
        }
    }

    /**
     * returns all sections of a specific type
     * @param sectionType
     * @return
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections/{SECTION}")
    @Override
    public Response getProfileSectionsOfType(@PathParam("SECTION") String sectionType) {

        logger.entry();
        // This method calls logger.exit itself on each return rather than using a finally block.
        Response checkResponse = checkPrereqs();
        if (checkResponse.getStatus() != 200) {
            return checkResponse;
        }
        List<String> sections = null;
        try {
            // The section type from the path is passed as received, without uppercasing, unlike
            // most other endpoints.
            sections = wizardcontroller.getProfileSectionsOfType(sectionType);
        } catch (ProfileValidationException e) {
            logger.error(e);
            logger.exit();
            // A validation failure here is reported as 500 with the exception message.
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).entity(sections).build();
    }

    /**
     * saves a profile on a specific path
     * @param pathOfProfile
     * @return
     */
    @PUT
    @Consumes({ MediaType.TEXT_PLAIN })
    @Path("/Profile/Save")
    @Override
    public Response saveProfile(String pathOfProfile) {

        logger.entry();
        logger.trace("pathOfProfile:" + pathOfProfile);
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            // A null or empty body means "save back to the current profile"; checkPrereqs has just
            // confirmed profilePath is set, so the fallback is non-empty.
            if ((pathOfProfile == null) || pathOfProfile.isEmpty()) {
                pathOfProfile = profilePath.toString();
            }
            java.nio.file.Path newProfilePath = Paths.get(pathOfProfile);
            // Relative paths are refused with 403 and catalog message 15480 followed by the path,
            // e.g. "profile.bak" is never resolved against the working directory.
            if (!newProfilePath.isAbsolute()) {
                return Response.status(Status.FORBIDDEN)
                        .entity(wizardcontroller.getMessage("15480", null) + "\n" + newProfilePath.toString()).build();
            }
            // An existing target, file or directory, must be writable; otherwise 403 with catalog
            // message 15478 and the path. Both branches run the same test.
            if (newProfilePath.toFile().exists()) {
                if (newProfilePath.toFile().isDirectory()) {
                    if (!newProfilePath.toFile().canWrite()) {
                        return Response.status(Status.FORBIDDEN)
                                .entity(wizardcontroller.getMessage("15478", null) + newProfilePath.toString()).build();
                    }
                } else {
                    if (!newProfilePath.toFile().canWrite()) {
                        return Response.status(Status.FORBIDDEN)
                                .entity(wizardcontroller.getMessage("15478", null) + newProfilePath.toString()).build();
                    }
                }
            } else {
                // For a new file, the parent directory must exist and be writable. getParent is
                // non-null here because an absolute path with no parent is the root, which exists
                // and so takes the branch above.
                if (!newProfilePath.getParent().toFile().exists()) {
                    return Response.status(Status.FORBIDDEN)
                            .entity(wizardcontroller.getMessage("15479", null)
                                    + newProfilePath.getParent().toString()).build();
                }
                if (!newProfilePath.getParent().toFile().canWrite()) {
                    return Response.status(Status.FORBIDDEN)
                            .entity(wizardcontroller.getMessage("15478", null) + newProfilePath.getParent().toString())
                            .build();
                }
            }
            // Saving does not change profilePath, so a save to another file leaves the session
            // bound to the loaded profile.
            wizardcontroller.saveProfile(newProfilePath);
            return Response.status(Status.CREATED).entity("Saved profile on " + newProfilePath.toString()).build();
        } catch (ProfileException e) {
            logger.error(e);

            // The error text itself comes from the message catalog; if that lookup also fails, a
            // 500 with an empty body is sent.
            try {
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(wizardcontroller.getMessage("15477", null))
                        .build(); }
            catch (ProfileException notGetErrorMessage) {
                logger.error("can not get error message from catalog");
                return Response.status(Status.INTERNAL_SERVER_ERROR)
                        .entity("").build();
                }
        } finally {
            logger.exit();
        }
    }

    /**
     * merge the profiles
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/Migration/MergeProfiles")
    @Override
    public Response mergeProfiles(Map<String, String> parameters) {
        logger.entry();

        /* Get the path to the source profile */
        if (!parameters.containsKey("FROM")) {
            return Response.status(Status.PRECONDITION_FAILED)
                    .entity("Missed input parameter 'FROM'").build();
        }
        String from = parameters.get("FROM");
        // A present but empty FROM gets a localized message from MessageHandler, while a missing
        // key gets a fixed English text.
        if (from.isEmpty()) {
            String InputProfileMissing = MessageHandler.getMessage(MessageHandler.UI_MIGRATION_INPUT_PROFILE_MISSING);
            return Response.status(Status.PRECONDITION_FAILED).entity(InputProfileMissing).build();
        }

        java.nio.file.Path fromProfilePath = Paths.get(from);
        // FROM must be absolute, exist and not be a directory, e.g. "/home/u/old/profile" passes
        // only if that file is there.
        if (!fromProfilePath.isAbsolute()) {
            return Response.status(Status.PRECONDITION_FAILED).entity("Path to the source profile is not absolute")
                    .build();
        }

        /* Check that the source profile exists and is not a directory */
        if (!fromProfilePath.toFile().exists()) {
            return Response.status(Status.PRECONDITION_FAILED)
                    .entity("Path to profile does not exist: " + fromProfilePath.toString()).build();
        }
        if (fromProfilePath.toFile().isDirectory()) {
            return Response.status(Status.PRECONDITION_FAILED)
                    .entity("Path to the source profile is directory " + fromProfilePath.toString()).build();
        }

        /* Get the user name */
        if (!parameters.containsKey("USER")) {
            return Response.status(Status.PRECONDITION_FAILED).entity("Missed input parameter 'USER'")
                    .build();
        }
        String userName = parameters.get("USER");
        if (userName.isEmpty()) {
            return Response.status(Status.PRECONDITION_FAILED)
                    .entity("Input parameter 'USER' can not be empty").build();
        }

        /* Get the new client name */
        if (!parameters.containsKey("CLIENT_NAME")) {
            return Response.status(Status.PRECONDITION_FAILED)
                    .entity("Missed input parameter 'CLIENT_NAME'").build();
        }
        // CLIENT_NAME must be present but may be empty, unlike USER.
        String newClientName = parameters.get("CLIENT_NAME");

        /* Check the wizardcontroller and merge */
        if (wizardcontroller == null) {
            return Response.status(Status.PRECONDITION_FAILED).entity("Wizardcontroller not inizialized")
            .build();
        }

        Map<String, String> map;
        try {
            logger.trace("REST API server. call mergeProfiles");
            // The controller returns a map of results, which is sent to the client as a JSON
            // object with 200.
            map = wizardcontroller.mergeProfiles(from, userName, newClientName);
        } catch (ProfileException pe)  {
            logger.error(pe);
            return Response.status(Status.INTERNAL_SERVER_ERROR)
             .entity("Could not merge profiles. Error: " + pe.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).entity(map).build();
    }


    /**
     * creates a profile on the local system on a specific path
     */
    @POST
    @Consumes({ MediaType.TEXT_PLAIN })
    @Path("/Profile/Create")
    @Override
    public Response createProfile(String pathOfProfile) {

        logger.entry();
        if (wizardcontroller == null) {
            return Response.status(Status.PRECONDITION_FAILED).entity("Wizardcontroller not inizialized")
                    .build();
        }
        // An empty path is refused with 400 instead of falling back to profilePath as saveProfile
        // does.
        if ((pathOfProfile == null) || pathOfProfile.isEmpty()) {
            return Response.status(Status.BAD_REQUEST).entity("Empty path, can not create a profile there").build();
        }
        java.nio.file.Path newProfilePath = Paths.get(pathOfProfile);
        // The same absolute-path and write-access checks as saveProfile follow, but with fixed
        // English texts instead of catalog messages.
        if (!newProfilePath.isAbsolute()) {
            return Response.status(Status.FORBIDDEN).entity("Path to profile is not absolut").build();
        }
        if (newProfilePath.toFile().exists()) {
            if (newProfilePath.toFile().isDirectory()) {
                if (!newProfilePath.toFile().canWrite()) {
                    return Response.status(Status.FORBIDDEN).entity("No write access to " + newProfilePath.toString())
                            .build();
                }
            } else {
                if (!newProfilePath.toFile().canWrite()) {
                    return Response.status(Status.FORBIDDEN).entity("No write access to " + newProfilePath.toString())
                            .build();
                }
            }
        } else {
            // For a new file, the parent must exist and be writable; the file itself is made by
            // the controller.
            if (!newProfilePath.getParent().toFile().exists()) {
                return Response.status(Status.FORBIDDEN)
                        .entity("Path to profile does not exist: " + newProfilePath.getParent().toString()).build();
            }
            if (!newProfilePath.getParent().toFile().canWrite()) {
                return Response.status(Status.FORBIDDEN)
                        .entity("No write access to " + newProfilePath.getParent().toString()).build();
            }
        }
        try {
            wizardcontroller.createProfile(newProfilePath.toString());
        } catch (ProfileException e) {
            logger.error(e);
            return Response.status(Status.INTERNAL_SERVER_ERROR)
                    .entity("Could not create profile on " + newProfilePath.toString()).build();
        }
        // profilePath is set only if it was unset, so creating a second profile does not change
        // the session's default save target.
        if ((profilePath == null) || profilePath.toString().isEmpty()) {
            profilePath = Paths.get(pathOfProfile);
        }
        logger.exit();
        return Response.status(Status.CREATED).entity("Saved profile on " + newProfilePath.toString()).build();
    }

    /**
     * returns a whole section of a profile
     * @param section
     * @param id
     * @return
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections/{SECTION}/{ID}")
    @Override
    public Response getProfileSection(@PathParam("SECTION") String section, @PathParam("ID") String id) {

        logger.entry();
        // The section name is uppercased before and again after the checks; the second call gives
        // the same result.
        section = section.toUpperCase();
        Response checkResponse = checkPrereqs();
        if (checkResponse.getStatus() != 200) {
            return checkResponse;
        }

        if (id.equalsIgnoreCase("null")) {
            id = "";
        }
        List<ProfileParameterInterface> profParamList;
        section = section.toUpperCase();
        try {
            // The whole section comes back as a list of parameters, serialized as a JSON array; a
            // validation failure gives 500 with the message.
            profParamList = wizardcontroller.getProfileSection(section, id);
        } catch (ProfileValidationException e) {
            logger.error(e);
            logger.exit();
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).entity(profParamList).build();
    }

    /**
     * returns the parameters of a specific section of the configuration
     * on the local system
     * @param externalConfigPath
     * @param section
     * @return
     */
    @POST
    @Consumes({ MediaType.TEXT_PLAIN })
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/External/{SECTION}")
    @Override
    public Response getExternalConfigParameterList(String externalConfigPath,
            @PathParam("SECTION") String section) {
        // The request body is the path of an external configuration file, read through the
        // controller; a loaded profile is still required by checkPrereqs.
        try {
            logger.entry();
            section = section.toUpperCase();
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            List<ProfileParameterInterface> profParamList;

            try {
                // Any ProfileException, for example from reading that file, is returned as 500
                // with its message.
                profParamList = wizardcontroller.getExternalACSConfigParameter(externalConfigPath, section);
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }

            return Response.status(Status.OK).entity(profParamList).build();
        } finally {
            logger.exit();
        }
    }

    /**
     * changes a whole section of a profile
     * @param section
     * @param id
     * @param profParamList
     * @return
     */
    @PUT
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections/{SECTION}/{ID}")
    @Override
    public Response setProfileSection(@PathParam("SECTION") String section, @PathParam("ID") String id,
            List<ProfileParameter> profParamList) {
        logger.entry();
        try {
            section = section.toUpperCase();
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            if (id.equalsIgnoreCase("null")) {
                id = "";
            }
            section = section.toUpperCase();
            try {
                // The controller takes the list first, then section and id; the list comes from
                // the JSON body as ProfileParameter objects.
                wizardcontroller.setProfileSection(profParamList, section, id);
            } catch (ProfileValidationException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }
            return Response.status(Status.CREATED).entity("Saved changes").build();
        } finally {
            logger.exit();
        }
    }

    /**
     * returns the whole profile
     * @return
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile")
    @Override
    public Response getAllParams() {
        logger.entry();
        List<List<ProfileParameterInterface>> allParams = null;

        // Unlike most methods here, the early return calls logger.exit directly, since the finally
        // block below covers only the controller call.
        Response checkResponse = checkPrereqs();
        if (checkResponse.getStatus() != 200) {
            logger.exit();
            return checkResponse;
        }
        try {
            // The profile comes back as a list of sections, each a list of parameters, so the JSON
            // is an array of arrays.
            allParams = wizardcontroller.getCompleteProfile();
        } catch (ProfileValidationException e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } finally {
            logger.exit();
        }
        return Response.status(Status.OK).entity(allParams).build();
    }

    /**
     * set password of TYPE = STORAGE
     */
    @PUT
    @Produces({ MediaType.TEXT_PLAIN })
    @Consumes({ MediaType.TEXT_PLAIN })
    @Path("/Password/Deviceclass/{ID}")
    @Override
    public Response setStoragePassword(@PathParam("ID") String deviceclass, String password) {

        logger.entry();
        try {
            // This endpoint fixes the type to STORAGE and takes the device class from the path;
            // the ID is passed as received, without the "null" mapping.
            PasswordType type = PasswordType.STORAGE;
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            try {
                logger.trace("type=" + type.toString() + " ID=" + deviceclass);
                wizardcontroller.setPassword(type, password, deviceclass);
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }

            // The reply names only the type, e.g. "set password for STORAGE", never the password.
            return Response.status(Status.CREATED).entity("set password for " + type.toString()).build();

        } finally {
            logger.exit();
        }
    }

    /**
     * set the password of a specific TYPE
     */
    @PUT
    @Produces({ MediaType.TEXT_PLAIN })
    @Consumes({ MediaType.TEXT_PLAIN })
    @Path("/Password/Set/{type}/{id}")
    @Override
    public Response setPassword(@PathParam("type") PasswordType type, @PathParam("id") String id, String password) {

        logger.entry();
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            if (id.equalsIgnoreCase("null")) {
                id = "";
            }
            try {
                // The password comes as the plain text body; the type path segment is converted to
                // PasswordType by JAX-RS, which uses its enum conversion.
                wizardcontroller.setPassword(type, password, id);
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }

            return Response.status(Status.CREATED).entity("set password for " + type.toString()).build();

        } finally {
            logger.exit();
        }
    }

    /**
     * test if password already set for a specific TYPE
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path("/Password/Defined/{type}/{id}")
    @Override
    public Response isPasswordSet(@PathParam("type") PasswordType type, @PathParam("id") String id) {

        logger.entry();
        boolean isPasswordSet;
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            if (id.equalsIgnoreCase("null")) {
                id = "";
            }
            // The boolean result is sent as the JSON entity, e.g. true, with 200; a
            // ProfileException gives 500.
            isPasswordSet = wizardcontroller.isPasswordDefined(type, id);
        } catch (ProfileException e) {
            logger.error(e);
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } finally {
            logger.exit();
        }
        return Response.status(Status.OK).entity(isPasswordSet).build();
    }

    /**
     * returns a password for a specific TYPE
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path("/Password/Get/{type}/{id}")
    @Override
    public Response getPassword(@PathParam("type") PasswordType type, @PathParam("id") String id) {
        logger.entry();
        logger.trace(type);
        logger.trace(id);
        // Starts empty so the variable is assigned on every path; the value returned is whatever
        // the controller returns.
        String returnPassword = "";
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            if (id.equalsIgnoreCase("null")) {
                id = "";
            }
            returnPassword = wizardcontroller.getPassword(type, id);
        } catch (ProfileException e) {
            logger.error(e);
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } finally {
            logger.exit();
        }

        return Response.status(Status.OK).entity(returnPassword).build();
    }

    @POST
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.TEXT_PLAIN })
    @Path("/Getmessage/{messageID}")
    @Override
    public Response getMessage(@PathParam("messageID") String messageID, List<String> msgParams) {
        logger.entry();
        Response checkResponse = checkPrereqs();
        if (checkResponse.getStatus() != 200) {
            logger.exit();
            return checkResponse;
        }

        String message = "";
        // IDs below 15000 are refused with 400, e.g. "14999" fails while "15000" goes on to the
        // controller. The ID string must parse as an integer.
        if (Integer.parseInt(messageID) < 15000) {
            logger.exit();
            return Response.status(Status.BAD_REQUEST).entity("Message ID must be above 15000")
                    .build();
        }
        try {
            message = wizardcontroller.getMessage(messageID, msgParams);
        } catch (Exception e) {
            return Response.status(Status.BAD_REQUEST).entity("Message ID " + messageID + " is not a valid message")
                    .build();
        } finally {
            logger.exit();
        }
        return Response.status(Status.OK).entity(message.toString()).build();
    }

    /**
     * returns the sections of a profile
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections")
    @Override
    public Response getProfileSections() {

        logger.entry();
        Response checkResponse = checkPrereqs();
        if (checkResponse.getStatus() != 200) {
            return checkResponse;
        }

        List<String> sections = null;
        try {
            // Returns the names of all sections in the profile as a JSON array.
            sections = wizardcontroller.getProfileSections();
        } catch (ProfileValidationException e) {
            logger.error(e);
            logger.exit();
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).entity(sections).build();
    }

    /**
     * PARAM1 means different things depending on the section type: the hardware type for a device
     * class, the ASM flag for cloning, the cloning-only flag for Oracle, and nothing for offload.
     */
    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections/{SECTION}/{ID}/{PARAM1}")
    @Override
    public Response addProfileSection(@PathParam("SECTION") String sectionType, @PathParam("ID") String sectionID,
            @PathParam("PARAM1") String storage) {
        logger.entry();
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }
            sectionType = sectionType.toUpperCase();
            if (sectionID.equalsIgnoreCase("null")) {
                sectionID = "";
            }
            try {
                // For a device class the section is added first and then its
                // COPYSERVICES_HARDWARE_TYPE parameter is set, e.g.
                // ".../device_class/STANDARD/ds8000" adds section DEVICE_CLASS with id STANDARD
                // and hardware type "DS8000". Swapping the two calls would set a parameter in a
                // section that does not exist yet.
                if (sectionType.equalsIgnoreCase(ProfileValues.SECTION.DEVICE_CLASS.toString())) {
                    storage = storage.toUpperCase();
                    logger.trace("ID=" + sectionID);
                    logger.trace("storage=" + storage);
                    wizardcontroller.addSection(sectionType, sectionID);
                    wizardcontroller.setProfileParam(sectionType, sectionID, "COPYSERVICES_HARDWARE_TYPE",
                            Arrays.asList(storage));
                } else if (sectionType.equalsIgnoreCase(ProfileValues.SECTION.CLONING.toString())) {
                    // Boolean.parseBoolean returns true only for "true" in any case; "yes" or "1"
                    // become false.
                    boolean isForASM = Boolean.parseBoolean(storage);
                    logger.trace("ID=" + sectionID);
                    logger.trace("isForASM=" + storage);
                    wizardcontroller.addCloningSection(sectionID, isForASM);
                } else if (sectionType.equalsIgnoreCase(ProfileValues.SECTION.ORACLE.toString())) {
                    boolean isForCloningOnly = Boolean.parseBoolean(storage);
                    logger.trace("ID=" + sectionID);
                    logger.trace("isForCloning=" + storage);
                    wizardcontroller.addOracleSection(sectionID, isForCloningOnly);
                } else if (sectionType.equalsIgnoreCase(ProfileValues.SECTION.OFFLOAD.toString())) {
                    logger.trace("ID=" + sectionID);
                    wizardcontroller.addOffloadSection(sectionID);
                } else {
                    return Response.status(Status.BAD_REQUEST)
                            .entity("Section type not supported: " + sectionType).build();
                }
            } catch (ProfileValidationException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }
            return Response.status(Status.CREATED)
                    .entity("Add section <" + sectionType + "> <" + sectionID + "> to profile").build();
        } finally {
            logger.exit();
        }
    }

    /**
     * This overload, with two extra segments, always adds a client section, whatever SECTION says;
     * the section type only appears in the reply text.
     */
    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections/{SECTION}/{ID}/{PARAM1}/{PARAM2}")
    @Override
    public Response addProfileSection(@PathParam("SECTION") String sectionType, @PathParam("ID") String sectionID,
            @PathParam("PARAM1") String isForOffload,
            @PathParam("PARAM2") String isForAsm) {

        logger.entry();
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }

            sectionType = sectionType.toUpperCase();
            // Both flags use Boolean.parseBoolean, so only "true" in any case counts, e.g.
            // ".../client/null/true/false" adds a client section with id "", offload on and ASM
            // off.
            boolean isForOffloadBool = Boolean.parseBoolean(isForOffload);
            boolean isForAsmBool = Boolean.parseBoolean(isForAsm);
            if (sectionID.equalsIgnoreCase("null")) {
                sectionID = "";
            }
            try {
                logger.trace("ID=" + sectionID);
                logger.trace("isForOffload=" + isForOffload);
                logger.trace("isForASM=" + isForAsm);
                wizardcontroller.addClientSection(sectionID, isForOffloadBool, isForAsmBool);
            } catch (ProfileValidationException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }
            return Response.status(Status.CREATED)
                    .entity("Add section <" + sectionType + "> <" + sectionID + "> to profile").build();
        } finally {
            logger.exit();
        }
    }

    @DELETE
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Profile/Sections/{SECTION}/{ID}")
    @Override
    public Response deleteProfileSection(@PathParam("SECTION") String sectionType, @PathParam("ID") String sectionID) {
        logger.entry();
        Response checkResponse = checkPrereqs();
        if (checkResponse.getStatus() != 200) {
            return checkResponse;
        }

        // The "null" ID is mapped before the section type is uppercased; both feed the controller
        // and the reply text.
        if (sectionID.equalsIgnoreCase("null")) {
            sectionID = "";
        }
        sectionType = sectionType.toUpperCase();
        try {
            wizardcontroller.removeSection(sectionType, sectionID);
        } catch (ProfileValidationException e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } catch (ProfileException e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } finally {
            logger.exit();
        }
        // This line runs only when removeSection did not throw, since each catch returns first.
        return Response.status(Status.OK).entity("Removed section <" + sectionType + "> <" + sectionID + "> from profile").build();
    }

    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    @Path("/Password/Validate/{type}/{id}")
    @Override
    public Response validatePassword(@PathParam("type") PasswordType type, @PathParam("id") String id, String password) {

        logger.entry();
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }
            try {
                // The id is passed as received here; any ProfileException, including a rejected
                // password, gives 500 with the exception message.
                wizardcontroller.validatePassword(type, id, password);
            } catch (ProfileException e) {
                logger.error(e);
                return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
            }

            return Response.status(Status.OK).entity("Validate password for " + type.toString()).build();

        } finally {
            logger.exit();
        }
    }



    /**
     * utility method - checks the prereqs
     * @return
     */
    private Response checkPrereqs() {

        logger.entry();
        try {
            // The missing-controller case returns 412 with the text "Section or parameter not
            // existing", not a message about initialization.
            if (wizardcontroller == null) {
                logger.error("Wizardcontroller object is null");
                return Response.status(Status.PRECONDITION_FAILED).entity("Section or parameter not existing").build();
            }

            // With a controller but no profile, e.g. right after a non-Oracle initialize, the
            // result is 412 "No profile loaded"; callers only compare the status with 200.
            if ((profilePath == null) || profilePath.toString().isEmpty()) {
                logger.error("No profile loaded");

                return Response.status(Status.PRECONDITION_FAILED).entity("No profile loaded").build();
            }

            return Response.status(Status.OK).build();
        } finally {
            logger.exit();
        }
    }

    /**
     * returns all external configuration files available on that SPS server
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    @Path(URI_UTL_FILE_REPO)
    @Override
    public Response getUtlFiles() {

        logger.entry();
        List<UtlFile> list;
        try {
            // The repository is looked up under the JVM's working directory from user.dir, so the
            // server's start directory decides which files are listed; this needs no controller.
            UtlFileSerializer utlSer = UtlFileSerializer.getInstance(Paths.get(System.getProperty("user.dir")));
            list = utlSer.getUtlFiles();
        } catch (Exception e) {
            logger.error(e);
            logger.exit();
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).entity(list).build();

    }

    @Override
    @POST
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.TEXT_PLAIN })
    @Path(URI_UTL_FILE_REPO)
    public Response addUtlFile(UtlFile file) {

        logger.entry();
        try {
            UtlFileSerializer utlSer = UtlFileSerializer.getInstance(Paths.get(System.getProperty("user.dir")));
            // The UtlFile arrives as JSON and is handed to the serializer; no controller or
            // profile is needed.
            utlSer.addUtlFile(file);
        } catch (Exception e) {
            logger.error(e);
            logger.exit();
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).build();

    }

    @DELETE
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path(URI_UTL_FILE_REPO)
    @Override
    public Response removeUtlFile(@QueryParam(QUERY_PARAM_PATH_OF_UTL_FILE) String pathOfUtlFile) {
        logger.entry();
        // The UtlFile to remove is built from the query parameter path only; the serializer
        // decides how it matches a stored entry.
        UtlFile fileToRemove = new UtlFile(Paths.get(pathOfUtlFile));
        try {
            UtlFileSerializer utlSer = UtlFileSerializer.getInstance(Paths.get(System.getProperty("user.dir")));
            utlSer.removeUtlFile(fileToRemove);
        } catch (Exception e) {
            logger.error(e);
            logger.exit();
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).build();
    }

    @PUT
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path(URI_CHANGE_EXTERNAL_CONFIG_FILE)
    @Override
    public Response changeUtlFile(WizardAPIUTLContainer utlParamContainer) {
        logger.entry();
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }
            // The container's path string is wrapped in a UtlFile and its string form is turned
            // back into a Path for the controller, together with the new parameter list.
            UtlFile fileToChange = new UtlFile(Paths.get(utlParamContainer.getUtlFile()));
            wizardcontroller.changeExternalACSConfigFile(Paths.get(fileToChange.toString()),
                    utlParamContainer.getParameterList());
        } catch (Exception e) {
            logger.error(e);
            logger.exit();
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        }
        logger.exit();
        return Response.status(Status.OK).build();

    }

    @PUT
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path(URI_ADD_GLOBAL_CONFIG_FILE)
    @Override
    public Response addGlobalSectionToUtlFile(UtlFile xivUtilFile) {

        logger.entry();
        try {
            Response checkResponse = checkPrereqs();
            if (checkResponse.getStatus() != 200) {
                return checkResponse;
            }
            // The UtlFile comes from the JSON body; the controller adds the global section to that
            // one file.
            wizardcontroller.addGlobalSectionToUtlFile(xivUtilFile);
        } catch (Exception e) {
            logger.error(e);
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } finally {
            logger.exit();
        }
        return Response.status(Status.OK).build();
    }

    @PUT
    @Consumes({ MediaType.APPLICATION_JSON })
    @Path(URI_ADD_GLOBAL_ALL_CONFIG_FILE)
    @Override
    public Response addGlobalSectionToAllUtlFile() {
        logger.entry();
        try {
            // Unlike addGlobalSectionToUtlFile, this endpoint skips checkPrereqs and calls the
            // controller directly.
            wizardcontroller.addGlobalSectionToAllUtlFile();
        } catch (NotAllUtlFilesUpdatedException e) {
            logger.error("not all utl files are updated: " + e.getMessage());
            return Response.status(Status.PRECONDITION_FAILED).entity(e.getMessage()).build();
        } catch (Exception e) {
            logger.error(e);
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
        } finally {
            logger.exit();
        }
        return Response.status(Status.OK).build();
    }
}
