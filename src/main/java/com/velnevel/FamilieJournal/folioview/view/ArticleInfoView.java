package com.velnevel.FamilieJournal.folioview.view;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ArticleInfoView {
}