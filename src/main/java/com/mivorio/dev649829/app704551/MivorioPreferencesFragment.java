package com.mivorio.dev649829.app704551;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Declares no members; all behavior comes from PreferenceFragmentCompat.
 */
public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
}
