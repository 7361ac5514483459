/*
 * Publishes the folio currently open in the folio view model as the "readingService" service.
 * First activation creates a handler for the view model's current-folio-changed signal, hooks the
 * current folio's own signals and returns its state. When the current folio changes, the old
 * folio's signals are unhooked, the new one's are hooked and its full state is sent. Changes
 * inside the current folio go to "readingService.currentFolio" whatever its id.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.signal.ChangeSignalMessage;
import com.velnevel.FamilieJournal.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {

    private FolioViewModel _folioViewModel;
    /**
     * Created in init() and registered in onActivate; it unpacks the change message into the old
     * and new folio.
     */
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;
    
    @Inject
    public ReadingApi(FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        try {
            return getFolioUpdateJson(getCurrentFolio());
        } catch(JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return null;
    }

    @Override
    public JSONObject onActivate() {
        init();
        // Hooks only the folio that is current at activation; later folios are hooked by
        // onCurrentFolioChanged.
        addFolioSignals(getCurrentFolio());

        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException {
        JSONObject update = new JSONObject();
        update.put("update", json);
        // Every per-folio change goes to "readingService.currentFolio", since only one folio is
        // tracked at a time.
        sendUpdate(update, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {

                @Override
                public void onDispatch(ChangeSignalMessage<Folio> changeSignalMessage) {
                    onCurrentFolioChanged(changeSignalMessage.getOldValue(), changeSignalMessage.getNewValue());
                }

            };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        // Unhooking the old folio first stops its signals from sending updates that the page would
        // apply to the new current folio.
        removeFolioSignals(oldFolio);
        // When the new folio is null, nothing is sent, so the page keeps showing the previous
        // folio's state.
        if (newFolio != null) {
            addFolioSignals(newFolio);
            try {
                sendUpdate(getFolioUpdateJson(newFolio));
            } catch(JSONException e) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }
    
    /**
     * Used both for the initialization state and for change updates. When it goes through
     * sendUpdate with no path, the mediator overwrites "path" with "readingService", the same
     * value set here.
     */
    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject updateJson = new JSONObject();
        updateJson.put("path", getName());

        JSONObject update = new JSONObject();
        update.put("currentFolio", getFolioJson(folio));
        updateJson.put("update", update);
        
        return updateJson;
    }
}
