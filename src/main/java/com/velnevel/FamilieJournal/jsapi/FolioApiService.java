/*
 * Base for JavaScript services that report folios to a page. A subclass calls init once to build a
 * single change handler, then addFolioSignals for each folio it reports and removeFolioSignals
 * when it stops. On any property change of a watched folio, the handler rebuilds that folio's JSON
 * with getFolioJson and passes it to sendFolioUpdate. init must run before addFolioSignals, or a
 * null handler is what gets registered.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.model.ContentImpl;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.PropertyChange;
import com.velnevel.FamilieJournal.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of the services that show folios to a page: each folio it watches is sent again
 * through sendFolioUpdate when one of its properties changes.
 */
public abstract class FolioApiService extends JsApiService {
    /**
     * Null until init runs. One instance serves every watched folio.
     */
    private Signal.Handler<List<PropertyChange<ContentImpl>>> _folioChangedHandler = null;

    protected void init() {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<ContentImpl>>>() {
            @Override
            public void onDispatch(List<PropertyChange<ContentImpl>> changes) {
                // The folio is taken from the source of the first change in the batch, so an empty
                // list would throw IndexOutOfBoundsException.
                Folio folio = (Folio) changes.get(0).getSource();
                try {
                    sendFolioUpdate(getFolioJson(folio), folio);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected abstract void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException;

    /**
     * The folio as the page sees it; null for no folio.
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("title", folio.getTitle());
        json.put("isViewable", folio.isViewable());
        json.put("isInstalled", folio.isInstalled());
        // The index of the article in focus, taken from the folio's scroll position.
        json.put("currentArticleIndex", folio.getScrollPosition().getFocusIndex());
        return json;
    }

    protected void addFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    /**
     * Removal matches the handler that init created. If init runs again, the handler is replaced
     * and folios added earlier keep the old one.
     */
    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }
}
