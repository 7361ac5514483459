/*
 * Publishes the library model's folio collection to the page as the "libraryService" service. On
 * first activation it creates the signal handlers, subscribes them to the folio map's add and
 * remove signals, and hooks every existing folio's own signals. After that, additions and removals
 * are sent as "add" and "remove" lists on "libraryService.folioMap", and changes to a single folio
 * go to "libraryService.folioMap['<id>']". getInitJson supplies the full list for every mediator
 * that activates the service.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.collection.SignalingMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {

    /**
     * Both handlers stay null until init() creates them in onActivate; they are kept in fields so
     * the same instances stay registered with the map's signals.
     */
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel) {
        this._libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate() {
        // init() must come first, because the handlers it creates are the ones added to the
        // signals below.
        init();

        SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
        // When the model has no folio map yet, nothing is subscribed, and the state returned below
        // carries an empty folio list.
        if (folioMap != null) {
            Iterator<Folio> folios = folioMap.values().iterator();
            folioMap.getAddSignal().add(_folioAddedHandler);
            folioMap.getRemoveSignal().add(_folioRemovedHandler);

            while (folios.hasNext()) {
                Folio currentFolio = folios.next();
                addFolioSignals(currentFolio);
            }
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        try {
            JSONObject updateJson = new JSONObject();
            // Follows the {"path", "update"} format that JsApiService documents for getInitJson.
            updateJson.put("path", getName());

            JSONObject update = new JSONObject();
            JSONArray folioArray = new JSONArray();

            // Prevent modification of the folio map while we iterate over it
            SignalingMap<String, Folio> folios = _libraryModel.getFolios();
            Map<String, Folio> folioMap = folios != null ? folios.clone() : null;
            if (folioMap != null) {
                for (Folio folio : folioMap.values()) {
                    folioArray.put(getFolioJson(folio));
                }
            }

            // "folioMap" is sent as a JSON array of folio objects, not as an object keyed by id;
            // it is empty when the model has no map.
            update.put("folioMap", folioArray);
            updateJson.put("update", update);

            return updateJson;
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        // Reached only after a JSONException; a null result makes the mediator leave this service
        // out of the initialization array.
        return null;
    }

    @Override
    protected void init() {
        super.init();
        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
                @Override
                public void onDispatch(List<Folio> folioList) {
                    onFolioAdded(folioList);                    
                }
            };
        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
                @Override
                public void onDispatch(List<Folio> folioList) {
                    onFolioRemoved(folioList);
                }
            };
    }

    @Override
    protected void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException {
        JSONObject update = new JSONObject();
        update.put("update", json);
        // For a folio with id "abc", the update goes to "libraryService.folioMap['abc']".
        sendUpdate(update, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject json) throws JSONException {
        sendUpdate(json, "folioMap");
    }

    /**
     * Each new folio gets its signals hooked before its JSON is built, so later changes to it are
     * reported too; the batch is then sent as {"add": [...]}.
     */
    private void onFolioAdded(List<Folio> folioList) {
        try {
            Iterator<Folio> folios = folioList.iterator();
            
            JSONObject update = new JSONObject();
            
            JSONArray jsonFolioList = new JSONArray();
            while (folios.hasNext()) {
                Folio folio = folios.next();
                addFolioSignals(folio);
                jsonFolioList.put(getFolioJson(folio));
            }
            update.put("add", jsonFolioList);
            
            sendFolioMapUpdate(update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Removed folios are reported by id only, after their signals are unhooked, as {"remove":
     * [...]}.
     */
    private void onFolioRemoved(List<Folio> folioList) {
        try {
            Iterator<Folio> folios = folioList.iterator();
            
            JSONObject update = new JSONObject();
            
            JSONArray jsonFolioList = new JSONArray();
            while (folios.hasNext()) {
                Folio folio = folios.next();
                removeFolioSignals(folio);
                jsonFolioList.put(folio.getId());
            }
            update.put("remove", jsonFolioList);
            
            sendFolioMapUpdate(update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
    
}
