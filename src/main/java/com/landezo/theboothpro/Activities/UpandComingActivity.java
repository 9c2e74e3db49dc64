/*
 * Shows a list of upcoming users with a quick-action popup offering Profile and Follow, plus
 * action-bar items for home and refresh. onCreate wires the action bar, popup and list listeners,
 * and each onResume calls loadUsers. loadUsers checks the network, shows the progress bar and
 * starts a UserLoadThread holding this activity. showUsers then binds the users field to the list,
 * or reports a failure, and clears the loading flag. The helper classes share state through this
 * activity's package-visible fields.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.UpcomingUser;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class UpandComingActivity extends DashboardActivity {

    UpcomingUser selectedUser;
    QuickAction quickAction;
    ListView listView;
    ArrayList<UpcomingUser> users;
    ArrayList<UpcomingUser> cachedUsers = null;
    ActionBar actionBar;
    Context context;
    private boolean paused = false;

    /**
     * Set by markLoading and cleared by showUsers.
     */
    boolean loading = false;
    int scrollThreshold = 51;
    int currentPage = 0;
    int pageSize = 50;

    /**
     * Created with the activity, so it is bound to the main thread's looper; uiUpdater is the
     * runnable holding this activity.
     */
    final Handler handler = new Handler();
    final Runnable uiUpdater = new UpcomingUiRunnable(this);

    private final MenuItem.OnMenuItemClickListener refreshListener = new RefreshMenuClickListener(this);

    private final MenuItem.OnMenuItemClickListener homeListener = new UpandComingFinishMenuListener(this);

    /**
     * Marks the activity as currently loading.
     */
    static void markLoading(UpandComingActivity activity) {
        // Static and package-visible, so helper classes holding the activity can raise the flag.
        activity.loading = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_main);

        context = getApplicationContext();
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        // The menu is inflated into the action bar first so that the findItem calls below can find
        // the home and refresh items.
        getMenuInflater().inflate(R.menu.list_actionbar, actionBar.getMenu());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.up_and_coming_title);
        actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeListener);
        actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshListener);

        // Define the quick actions
        ActionItem profileAction = new ActionItem(1, "Profile", this.getResources().getDrawable(R.drawable.qa_profile));

        // The ids 1 and 2 are how the action-item listener tells Profile from Follow.
        ActionItem followAction = new ActionItem(2, "Follow", this.getResources().getDrawable(R.drawable.qa_favorite));

        quickAction = new QuickAction(this);

        quickAction.addActionItem(profileAction);
        quickAction.addActionItem(followAction);

        // Starting from null lets showUsers report a failure if loading leaves users unset.
        users = null;
        listView = (ListView) findViewById(R.id.list);

        quickAction.setOnActionItemClickListener(new UpcomingActionItemListener(this));

        quickAction.setOnDismissListener(new QuickActionDismissListener(this));

        listView.setOnItemClickListener(new UpcomingItemClickListener(this));
    }

    /**
     * Loads the list of upcoming users on a background thread, showing the progress indicator while it runs.
     * Shows a connection error instead when no connection is available.
     */
    protected final void loadUsers() {

        // With no connection, no thread starts and the progress bar is not shown.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            NetworkHelper.showNoConnectionMessage(this);
        } else {
            // The progress indicator shows before the loader thread starts; showUsers hides it
            // again.
            actionBar.setProgressBarVisibility(View.VISIBLE);
            Thread loader = new UserLoadThread(this);
            loader.start();
        }
    }

    /**
     * Shows the loaded users in the list, or an error when nothing was loaded, then hides the progress indicator.
     */
    static void showUsers(UpandComingActivity activity) {
        // A null list means loading failed; an empty list still gets an adapter.
        if (activity.users != null) {
            activity.listView.setAdapter(new UpcomingUserAdapter(activity, activity, activity.users));
        } else {
            NetworkHelper.showLoadFailedMessage(activity);
        }
        // Cleared on both paths, so a failed load does not leave the activity marked as loading.
        activity.loading = false;
        activity.actionBar.setProgressBarVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this performs the first load and repeats it on every
        // return to the screen.
        loadUsers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
