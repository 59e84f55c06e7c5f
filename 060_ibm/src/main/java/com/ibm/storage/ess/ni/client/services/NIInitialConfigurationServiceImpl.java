package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

/**
 * Every operation of the initial configuration service is refused for this ESS model. Each method
 * throws NIUnsupportedException as its first and only statement, so no call reaches a server or
 * returns a result. The class has no fields, so an instance carries no state from one call to the
 * next.
 */
public class NIInitialConfigurationServiceImpl implements NIInitialConfigurationService {

    /**
     * The communication client is taken only so this class is built the same way as the other
     * service implementations. It is not stored, and a null client is accepted without error.
     */
    public NIInitialConfigurationServiceImpl(NICommunicationClient commClient2105) {
        // do nothing
    }

    /***
     *
     * Not supported for this ESS model, implementation always throws
     *
     * @param node ignored
     * @return does not return
     * @throws NIUnavailableServerException     does not throw
     * @throws NIServerException                does not throw
     * @throws NIUnsupportedException           always thrown with message
     * @throws NIUnauthorizedServerException    does not throw
     */
   	@Override
       public NIESSDomainResult addESS(NIESSDomainElement node)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException
        {
              // The node is never read, so a null or malformed node gets this same exception
              // rather than a NullPointerException.
              throw new NIUnsupportedException("Unsupported for this ESS Model.");
        }

    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult getDomainConfig()
       throws NIUnavailableServerException,
              NIServerException,
              NIUnsupportedException,
              NIUnauthorizedServerException
       {
             // Nothing is queried before throwing, so repeated calls all fail the same way and
             // leave nothing behind.
             throw new NIUnsupportedException("Unsupported for this ESS Model.");
       }

    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param node ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult removeESS(NIESSDomainElement node)
      throws NIUnavailableServerException,
             NIServerException,
             NIUnsupportedException,
             NIUnauthorizedServerException
      {
            // Nothing is removed. The node is not inspected, so even a null node leads to this
            // exception.
            throw new NIUnsupportedException("Unsupported for this ESS Model.");
      }

    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternate ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIPeerConfigurationResult setPeer(
            NIPeerConfigurationElement alternate)
       throws NIUnavailableServerException,
              NIServerException,
              NIUnsupportedException,
              NIUnauthorizedServerException
       {
             // No peer is recorded, and callers that go on to call removePeer get the same
             // exception there too.
             throw new NIUnsupportedException("Unsupported for this ESS Model.");
       }


    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param node ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult testConnection(NIESSDomainElement node)
            throws NIUnavailableServerException, NIServerException,
                   NIUnsupportedException, NIUnauthorizedServerException {
                 // No connection is opened, so this exception says nothing about whether the
                 // machine is reachable; NIUnavailableServerException never comes from here.
                 throw new NIUnsupportedException("Unsupported for this ESS Model.");
            }

    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult getESSs()
            throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException {
                // No list is returned, not even an empty one, so callers must handle the exception
                // rather than check for null or empty.
                throw new NIUnsupportedException("Unsupported for this ESS Model.");
           }

           /***
            *
            * Not supported for this ESS model, implementation always throws
            *
            * @param config ignored
            * @return does not return
            * @throws NIUnavailableServerException     does not throw
            * @throws NIServerException                does not throw
            * @throws NIUnsupportedException           always thrown with message
            * @throws NIUnauthorizedServerException    does not throw
            */
    @Override
    public NIPeerConfigurationResult removePeer(
            NIPeerConfigurationElement config)
       throws NIUnavailableServerException,
              NIServerException,
              NIUnsupportedException,
              NIUnauthorizedServerException
       {
             throw new NIUnsupportedException("Unsupported for this ESS Model.");
       }
    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternateNode ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult getMachineInfo(NIESSDomainElement alternateNode)
          throws NIUnavailableServerException, NIServerException,
                 NIUnsupportedException, NIUnauthorizedServerException {
               // The alternate node is not used to pick a machine; every node, including null,
               // yields this exception.
               throw new NIUnsupportedException("Unsupported for this ESS Model.");
          }



    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternate ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult addESSPlex(NIESSDomainElement alternate, boolean activateFlag)
           throws NIUnavailableServerException, NIServerException,
                  NIUnsupportedException, NIUnauthorizedServerException {
                // The activateFlag value has no effect; true and false both end here.
                throw new NIUnsupportedException("Unsupported for this ESS Model.");
           }


    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternate ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult removeESSPlex(NIESSDomainElement alternate, boolean deleteControlBlock)
           throws NIUnavailableServerException, NIServerException,
                  NIUnsupportedException, NIUnauthorizedServerException {
                // deleteControlBlock is not read, so no control block is deleted whichever value
                // is passed.
                throw new NIUnsupportedException("Unsupported for this ESS Model.");
           }


    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternate ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult setPeerPlex(NIPeerConfigurationElement alternate, NIAuthenticationInfo plexAuth)
           throws NIUnavailableServerException, NIServerException,
                  NIUnsupportedException, NIUnauthorizedServerException {
                // Neither the peer element nor plexAuth is read, so no credentials are checked and
                // NIUnauthorizedServerException cannot arise.
                throw new NIUnsupportedException("Unsupported for this ESS Model.");
          }


    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternate ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult removePeerPlex(NIPeerConfigurationElement alternate, boolean deleteControlBlock)
           throws NIUnavailableServerException, NIServerException,
                  NIUnsupportedException, NIUnauthorizedServerException {
                throw new NIUnsupportedException("Unsupported for this ESS Model.");
          }

    /***
    *
    * Not supported for this ESS model, implementation always throws
    *
    * @param alternate ignored
    * @return does not return
    * @throws NIUnavailableServerException     does not throw
    * @throws NIServerException                does not throw
    * @throws NIUnsupportedException           always thrown with message
    * @throws NIUnauthorizedServerException    does not throw
    */
    @Override
    public NIESSDomainResult initiatePlex(String alternate, String password)
          throws NIUnavailableServerException, NIServerException,
                  NIUnsupportedException, NIUnauthorizedServerException {
                // Neither the name nor the password is read or kept before the exception is
                // thrown.
                throw new NIUnsupportedException("Unsupported for this ESS Model.");
          }

    /**
     * Like the documented methods above, this refuses the request whatever the flag value is.
     */
    @Override
    public NIESSDomainResult discontinuePlex(boolean alternate)
                 throws NIUnavailableServerException, NIServerException,
                         NIUnsupportedException, NIUnauthorizedServerException {
               throw new NIUnsupportedException("Unsupported for this ESS Model.");
        }

    /**
     * Refuses the plex form of the domain query the same way getDomainConfig refuses the
     * single-domain form.
     */
    public NIESSDomainResult getDomainConfigPlex() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * This overload takes NIAuthenticationInfo in place of a password string. It fails with the
     * same exception and message as the String form, so callers cannot tell the two apart by the
     * error.
     */
    public NIESSDomainResult initiatePlex(String name, NIAuthenticationInfo info) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The new password is not read or stored, so no password changes on any call.
     */
    @Override
    public NIESSDomainResult modifyPasswordPlex(String newpassword) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The nickname is discarded and no nickname changes.
     */
    @Override
    public NIESSDomainResult modifyNicknamePlex(String nickname) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

}
