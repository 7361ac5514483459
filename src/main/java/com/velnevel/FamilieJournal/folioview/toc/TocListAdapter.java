/*
 * Backs the table of contents list with one row per article, each showing only the article's
 * title. A recycled TocListItemView is reused when the list hands one back; otherwise a new row is
 * built.
 */
package com.velnevel.FamilieJournal.folioview.toc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnevel.FamilieJournal.model.Article;

import java.util.List;

public class TocListAdapter extends BaseAdapter {
    private final Context _context;
    private final List<Article> _articles;

    public TocListAdapter(Context context, List<Article> articles) {
        _context = context;
        _articles = articles;
    }

    @Override
    public int getCount() {
        return _articles.size();
    }

    @Override
    public Article getItem(int position) {
        return _articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps pointing at the same article only while
        // the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of another type fails the instanceof check, and so does a null one;
        // either way a new row is built.
        TocListItemView itemView = convertView instanceof TocListItemView ? (TocListItemView) convertView : new TocListItemView(_context);
        itemView.setText(getItem(position).getTitle());
        return itemView;
    }
}
