/*
 * Both classes are empty.
 */
package com.adobe.dps.sdk;

/**
 * Stand-in for the viewer SDK's service, which can't be had here. ApplicationModule names it and
 * its binder; nothing calls them.
 */
public class ViewerSdkService {
    public static class SdkBinder {
    }
}
