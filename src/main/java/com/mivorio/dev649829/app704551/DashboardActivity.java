package com.mivorio.dev649829.app704551;

/**
 * A top-level screen of the app; its subclasses supply the MivorioActivity hooks.
 */
public abstract class DashboardActivity extends MivorioActivity {
}
