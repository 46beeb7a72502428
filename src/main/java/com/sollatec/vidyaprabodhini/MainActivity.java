/*
 * Home screen. It applies night mode from its own preference file, then sets up the toolbar and a
 * navigation drawer. The drawer opens from both the toolbar toggle and the bottom bar's menu item.
 * The bottom bar hides while content scrolls, through BottomNavigationBehavior. The greeting shows
 * the name LoginActivity saved, and Back closes an open drawer before leaving the activity.
 */
package com.sollatec.vidyaprabodhini;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public BottomNavigationView bottomNav;
    public TextView greetingText;
    public SharedPreferences prefs;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is logged and swallowed, so a failing step leaves the screen
        // partly built instead of crashing the activity.
        try {
            SharedPreferences modesharedpref = getSharedPreferences("education-dark-mode", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = modesharedpref.edit();
            // Defaults to true, so with no saved value the app runs in night mode. A false value
            // leaves the current default mode unchanged.
            boolean isNightModeOn = modesharedpref.getBoolean("IsNightMode", true);
            if (isNightModeOn) {
                // switch the app to night mode
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
            prefs = getSharedPreferences("vidyaprabodhini", MODE_PRIVATE);
            setContentView(R.layout.activity_main);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
            RecyclerView recyclerView = findViewById(R.id.recyclerView1);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            // syncState makes the toolbar icon match the drawer's current open or closed state.
            toggle.syncState();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            bottomNav = findViewById(R.id.navigation);
            bottomNav.setOnNavigationItemSelectedListener(navListener);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNav.getLayoutParams();
            // Set in code, this replaces any behavior declared in the layout. The cast above
            // requires the bar to be a direct child of a CoordinatorLayout.
            layoutParams.setBehavior(new BottomNavigationBehavior());
            // Done after navListener is registered, so the listener sees this initial Home
            // selection.
            bottomNav.setSelectedItemId(R.id.navigationHome);

            greetingText = findViewById(R.id.name);
            // Reads the "name" key saved by LoginActivity; if none was saved, only the greeting
            // word is shown.
            greetingText.setText("Hello "+prefs.getString("name",""));

        } catch (Exception e) {
            System.out.println("mycontacts==" + e.getMessage());
            e.printStackTrace();
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returning true marks the tapped item as selected. The four content items only change
            // the highlight, while Menu opens the drawer instead. Unknown ids return false, so the
            // bar keeps its previous selection.
            switch (item.getItemId()) {
                case R.id.navigationHome:
                    break;
                case R.id.navigationSearch:
                    break;
                case R.id.navigationMyCourses:
                    break;
                case R.id.navigationMyProfile:
                    break;
                case R.id.navigationMenu:
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    drawer.openDrawer(Gravity.START);
                    break;
                default:
                    return false;
            }
            return true;
        }
    };

    /**
     * Back first closes an open drawer; the default back action runs only when the drawer is
     * already closed.
     */
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }
}
