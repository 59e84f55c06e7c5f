/*
 * Represents a system event that carries raw data for a group of sub-events and decodes that data
 * only when asked. On construction and again after deserialization, setExtractor reads a static
 * EXTRACTOR field declared on the event's class, takes its value as a Class, and instantiates it
 * as the NISystemEventExtractor. Any reflection failure is logged and its message kept.
 * getSubSystemEvents runs the extractor once, caches the list, and returns the cache on later
 * calls; it throws NIUnsupportedException when no extractor exists.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExtractor;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.List;

public class NIGroupedSystemEventImpl extends NISystemEventImpl
implements NIGroupedSystemEvent {
    // ********************************************************************************
    // ** Class serial version id.
    // ********************************************************************************
    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIGroupedSystemEventImpl.class);

    /**
     * The cached extraction result is serialized along with the extracted flag, so a deserialized
     * event returns it without running the extractor again.
     */
    private List subSysEvts;

    /**
     * Transient, so it is null after deserialization until readObject calls setExtractor.
     */
    private transient NISystemEventExtractor extractor;

    /**
     * Stays null on success and also for UnknownSystemEvent, where no lookup is attempted.
     */
    private transient String initExtractorFailMsg = null;

    /**
     * Handed untouched to the extractor; its expected type is whatever that extractor requires.
     */
    private Object subEvtRawData;

    private boolean extracted = false;

    /**
     * Supplied by the caller and returned as is; it is never checked against the size of the
     * extracted list.
     */
    private int subEvtNum;

    // ********************************************************************************
    // ** Constructors
    // ********************************************************************************

    public NIGroupedSystemEventImpl(
            int eventType,
            int severity,
            Object[] parameters,
            String[] formattedParameters,
            Object subEvtRawData,
            int subEvtNum) {
        super(eventType, severity, parameters, formattedParameters);
        this.subEvtRawData = subEvtRawData;
        this.subEvtNum = subEvtNum;
        // Runs after the superclass constructor because the extractor is chosen from
        // getEventClass.
        setExtractor();
    }
    
    private void setExtractor() {
        Class evtType = this.getEventClass();
        // For an unknown event type both extractor and message stay null, so getSubSystemEvents
        // throws its generic message.
        if ( evtType != NISystemEvent.UnknownSystemEvent.class ) {
            try {
                Field extrFld;
                // getDeclaredField finds only a field declared directly on evtType, not an
                // inherited one, so an EXTRACTOR inherited from a supertype leads to
                // NoSuchFieldException.
                extrFld = evtType.getDeclaredField("EXTRACTOR");
                // The receiver is ignored for a static field; an instance field makes get throw
                // IllegalArgumentException, because evtType is not an instance, and that case is
                // caught below.
                Class extrClass = (Class) extrFld.get( evtType );

                // Needs an accessible no-argument constructor; a class that is not an extractor
                // fails the cast and ends in the ClassCastException branch.
                this.extractor = (NISystemEventExtractor) extrClass.newInstance();
            } catch (IllegalArgumentException e) {
                this.initExtractorFailMsg = "Illegal argument " + evtType;
                logger.throwable(e);
            } catch (IllegalAccessException e) {
                this.initExtractorFailMsg = "Illegal access to " + evtType;
                logger.throwable(e);
            } catch (SecurityException e) {
                this.initExtractorFailMsg = "Security exception for " + evtType;
                logger.throwable(e);
            } catch (NoSuchFieldException e) {
                this.initExtractorFailMsg = "No extractor defined for this event type " + evtType;
                logger.throwable(e);
            } catch (InstantiationException e) {
                this.initExtractorFailMsg = "The extractor is interface or abstract class " + evtType;
                logger.throwable(e);
            } catch (ClassCastException e) {
                this.initExtractorFailMsg = "Extractor class mismatch " + evtType; 
                logger.throwable(e);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException,
        ClassNotFoundException {
        // read normal fields.
        in.defaultReadObject();
        
        // initialize transient fields.
        setExtractor();
    }
    
    
    // ********************************************************************************
    // ** Methods to support NIGroupedSystemEvent
    // ********************************************************************************
    public synchronized List getSubSystemEvents() throws NIUnsupportedException {
        // The method is synchronized, so concurrent callers cannot both run the extractor or see a
        // list that is only partly set.
        if ( extractor == null ) {
            if ( initExtractorFailMsg == null ) {
                throw new NIUnsupportedException("Unknown algorithm to extact sub system events.");
            }
            throw new NIUnsupportedException(initExtractorFailMsg);
        }
        
        if ( !extracted ) {
            // If extractEvents throws, extracted stays false and the next call tries again; a null
            // result is cached like any other result.
            subSysEvts = extractor.extractEvents(subEvtRawData, this);
            extracted = true;
        }
        
        return subSysEvts;
    }

    public int getSubEvtNum() {
        return subEvtNum;
    }

}
