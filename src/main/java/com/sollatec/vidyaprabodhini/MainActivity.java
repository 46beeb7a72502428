package com.sollatec.vidyaprabodhini;

import a.a.k.j;
import a.a.k.l;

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

public class MainActivity extends j implements NavigationView.b_2 {
    public BottomNavigationView bottomNav;
    public TextView greetingText;
    public SharedPreferences prefs;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            SharedPreferences modesharedpref = getSharedPreferences("education-dark-mode", 0);
            SharedPreferences.Editor prefsEditor = modesharedpref.edit();
            boolean isNightModeOn = modesharedpref.getBoolean("IsNightMode", true);
            if (isNightModeOn) {
                // switch the app to night mode
                l.b = 2;
            }
            prefs = getSharedPreferences("vidyaprabodhini", MODE_PRIVATE);
            setContentView((int) R.layout.activity_main);

            Toolbar toolbar = findViewById(R.id.toolbar);
            a(toolbar);

            RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
            RecyclerView recyclerView = findViewById(R.id.recyclerView1);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            a.a.k.c_2 toggle = new a.a.k.c_2(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.a(toggle);
            toggle.a();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            bottomNav = findViewById(R.id.navigation);
            bottomNav.setOnNavigationItemSelectedListener(navListener);

            CoordinatorLayout.f layoutParams = (CoordinatorLayout.f) bottomNav.getLayoutParams();
            layoutParams.a(new BottomNavigationBehavior());
            bottomNav.setSelectedItemId(R.id.navigationHome);

            greetingText = (TextView) findViewById(R.id.name);
            greetingText.setText("Hello "+prefs.getString("name",""));

        } catch (Exception e) {
            System.out.println("mycontacts==" + e.getMessage());
            e.printStackTrace();
        }

    }


    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.a(Gravity.START);
        return true;
    }

    public BottomNavigationView.c_2 navListener = new BottomNavigationView.c_2() {
        @Override
        public boolean a(MenuItem item) {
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
                    drawer.g(Gravity.START);
                    break;
                default:
                    return false;
            }
            return true;
        }
    };

    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.e(Gravity.START)) {
            drawer.a(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }
}
