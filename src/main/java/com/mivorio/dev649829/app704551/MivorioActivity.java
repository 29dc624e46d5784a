/*
 * Fixes the setup order for every screen. onCreate first lets the subclass inflate its layout.
 * Then, if the subclass enables a toolbar and the layout has one, it installs the toolbar as the
 * action bar, with an up arrow when the subclass reports a parent. An up tap resolves the parent
 * through NavigationHelper from the subclass's list of class names and returns there.
 */
package com.mivorio.dev649829.app704551;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the app's screens: the subclass supplies its layout through setContentView() and says
 * whether it has a toolbar and which screens are its parents.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Finds the parent screen of an activity: the first class named in its
     * getParentClassNamesArray() that exists and is not the activity itself.
     */
    public static class NavigationHelper {

        /**
         * The style only names how the up affordance looks; whether it shows depends on the
         * parent list alone.
         */
        public boolean isParentReachable(MivorioActivity activity, String navigationStyle) {
            return getParentClass(activity) != null;
        }

        public Class<?> getParentClass(MivorioActivity activity) {
            // Order matters: the first name that loads and differs from the running class wins, so
            // a screen can list itself and still reach the next entry.
            for (String className : activity.getParentClassNamesArray()) {
                try {
                    Class<?> parentClass = Class.forName(className);
                    if (parentClass != activity.getClass()) {
                        return parentClass;
                    }
                } catch (ClassNotFoundException e) {
                    // Not part of this build; the next name is tried.
                }
            }
            return null;
        }
    }

    private final NavigationHelper navigationHelper = new NavigationHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the toolbar lookup, because findViewById needs the inflated
        // layout.
        setContentView();
        if (isToolbarEnabled()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Class<?> parentClass = navigationHelper.getParentClass(this);
            if (parentClass != null) {
                Intent intent = new Intent(this, parentClass);
                // CLEAR_TOP with SINGLE_TOP removes the screens above an existing parent and hands
                // it the intent rather than recreating it; finish then closes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                return true;
            }
        }
        // When no parent is found, or for any other item, the default handling applies.
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        // Without a support action bar, the title goes to the window instead.
        if (actionBar != null) {
            actionBar.setTitle(titleId);
        } else {
            setTitle(titleId);
        }
    }

    protected abstract void setContentView();

    protected abstract boolean isParentReachable();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();
}
