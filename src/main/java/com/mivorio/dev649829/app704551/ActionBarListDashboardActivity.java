/*
 * Abstract DashboardActivity that leaves onItemClick from AdapterView.OnItemClickListener to
 * concrete subclasses.
 */
package com.mivorio.dev649829.app704551;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
