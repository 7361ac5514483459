/*
 * Base class for named services that publish state to one or more JsApiMediator instances. Each
 * mediator registers itself through activate and receives the service's full initialization JSON;
 * the first activation goes through the onActivate hook so subclasses can set up their listeners
 * once. Incoming actions are routed to the add or call hooks by action name, and sendUpdate fans
 * an update out to every registered mediator under a path prefixed with the service name.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {

    /**
     * Copy-on-write, so the loop in sendUpdate iterates over a snapshot, and a mediator added or
     * removed during a send does not disturb it.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();
    /**
     * Set on the first activate; nothing in this class resets it, so deactivating every mediator
     * does not repeat onActivate later.
     */
    protected boolean _active = false;

    /**
     * Template method for subclases that need to execute code on first activation. Inheriting
     * classes should make sure to call this method!
     * @return JSONObject value to be used as a return value for the service.activate method
     */
    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator) {
        JSONObject result = null;
        
        _mediators.add(mediator);

        // Only the first activation runs onActivate; later mediators just receive the current full
        // state.
        if (_active == false) {
            _active = true;
            result = onActivate();
        } else {
            result = getInitJson();
        }

        return result;
    }

    /**
     * Takes the mediator off this service: it gets no more updates.
     */
    public void deactivate(JsApiMediator mediator) {
        _mediators.remove(mediator);
    }

    /**
     * This method must be overriden by derived classes and should return a valid JsonObject
     * containing the entire state of the service.
     *
     * The JsonObject must have the format:
     * <code>
     * {
     *   "path": "<serviceName>",
     *   "update": {
     *     // Content
     *   }
     * }
     * </code> 
     */
    protected abstract JSONObject getInitJson();

    public abstract String getName();
    public void processAction(JsApiAction action) {
        // Any name other than "add" or "call" is only logged as a warning.
        if (action.action.equals("add")) {
            add(action);
        } else if (action.action.equals("call")) {
            call(action);
        } else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action) {
    }

    protected void call(JsApiAction action) {
    }

    protected void sendUpdate(JSONObject update) {
        sendUpdate(update, null);
    }
    
    protected void sendUpdate(JSONObject update, String path) {
        // Updates produced before the first activation are dropped.
        if (_active) {
            String targetPath = getName();
            if (!Strings.isNullOrEmpty(path)) {
               // With getName() "libraryService" and path "folioMap", the target is
               // "libraryService.folioMap"; a null or empty path targets the bare service name.
               targetPath += "." + path;
            }

            for (JsApiMediator mediator : _mediators) {
                mediator.sendJsonUpdate(update, targetPath);
            }
        }
    }
}
