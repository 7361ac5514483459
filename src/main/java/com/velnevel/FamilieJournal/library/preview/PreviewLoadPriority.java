/*
 * Labels cover requests with a reason and a running number, so that logged requests show the order
 * in which they were made.
 */
package com.velnevel.FamilieJournal.library.preview;

/**
 * Why and in which order a cover is asked for: covers asked for later are newer.
 */
public class PreviewLoadPriority {
    public enum LoadReason {
        IN_VIEW
    }

    public static class PreviewLoadPriorityGenerator {
        private final LoadReason _reason;
        private int _sequence = 0;

        public PreviewLoadPriorityGenerator(LoadReason reason) {
            _reason = reason;
        }

        public PreviewLoadPriority next() {
            // Pre-increment, so a new generator's first priority is 1 and prints as IN_VIEW#1, the
            // next as IN_VIEW#2.
            return new PreviewLoadPriority(_reason, ++_sequence);
        }
    }

    private final LoadReason _reason;
    private final int _sequence;

    PreviewLoadPriority(LoadReason reason, int sequence) {
        _reason = reason;
        _sequence = sequence;
    }

    @Override
    public String toString() {
        return _reason + "#" + _sequence;
    }
}
