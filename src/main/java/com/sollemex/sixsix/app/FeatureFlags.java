package com.sollemex.sixsix.app;

/**
 * In-memory copy of SettingsStore.isCount(): true once the edit-photo guide dot was dismissed.
 */
public class FeatureFlags {
    public static boolean featureEnabled;
}
