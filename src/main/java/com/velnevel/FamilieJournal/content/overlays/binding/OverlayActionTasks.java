/*
 * Two empty nested classes; being static, each can be built without an OverlayActionTasks
 * instance.
 */
package com.velnevel.FamilieJournal.content.overlays.binding;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls these yet.
 */
public class OverlayActionTasks {
    public static class OpenLinkActionTask {
    }

    public static class ParallelActionTask {
    }
}
