package com.velnevel.FamilieJournal.folioview.controller;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ArticleContentViewController {
}