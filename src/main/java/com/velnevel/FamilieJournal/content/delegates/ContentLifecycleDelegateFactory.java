package com.velnevel.FamilieJournal.content.delegates;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ContentLifecycleDelegateFactory {
}