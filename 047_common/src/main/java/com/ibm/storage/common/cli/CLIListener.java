package com.ibm.storage.common.cli;

import com.ibm.storage.common.meta.client.MetaMessage;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaProviderClient;

import java.util.Observable;
import java.util.ResourceBundle;

/**
 * This class is used to print out the returned messages after calling a CLI
 * method. It does not print out specific data types.
 */
public class CLIListener extends MetaMessageListener{
  //	 the resource bundle needs to be set before messages are printed.
    public void printMessages(){
        // Messages are printed and cleared only in verbose mode with a resource bundle. Otherwise
        // they stay queued for a later call.
        if(this.hasMessages()){
          ResourceBundle m_rb = this.getResourceBundle();
          MetaMessage[] messages = this.getMessages();

          if(isVerbose() && m_rb!=null){
            for (int i = 0; i < messages.length; i++) {
                // Without a client, messages go straight to System.err.
                if(getClient()!=null ) {
                    ((CLIProviderClient) getClient()).println(System.err,
                                                              messages[i].getMessage(m_rb), true);
                } else {
                    System.err.println(messages[i].getMessage(m_rb));
                }
            }
            clearMessages();
           }
        }
    }

    /**
     * Notifications are ignored, so output happens only through printMessages.
     */
    @Override
    public void update(Observable obs, Object obj){
      return;
    }

    private MetaProviderClient m_client = null;
    private ResourceBundle m_rb;
}
