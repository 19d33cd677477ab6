/*
 * Hosts a navigation drawer and swaps screens in R.id.container. A drawer tap only records the
 * chosen item in selectedItemId, sets pendingNavigation and closes the drawer. The switch happens
 * in onDrawerClosed: it starts an outside activity for two items and replaces the fragment for the
 * rest. switchFragment and onBackPressed share currentFragment to skip replacing a screen with the
 * same class and to send Back to MainFragment first. The drawer's counter follows the
 * saved-address count from AddressViewModel.
 */
package com.pelvevio.ralrevio.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.AboutFragment;
import app.ui.MainFragment;
import app.ui.MainFragment2;
import app.ui.SavedFragment;
import app.util.FontDetector;
import app.util.FullScreenDialog;
import viewmodel.AddressViewModel;

import com.google.android.material.navigation.NavigationView;
import com.pelvevio.ralrevio.R;

public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener{

	public Toolbar toolbar;
	public NavigationView navigationView;
	/**
	 * Starts as a MainFragment to match the one committed in onCreate. switchFragment compares
	 * only class names, so choosing the first item right away does nothing.
	 */
	public Fragment currentFragment = new MainFragment();
	public boolean pendingNavigation = false;
	public int selectedItemId = 0;
	public AddressViewModel viewModel;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Detects font support once, before the layout is inflated.
		FontDetector.instance.detectFontSupport(this);
		setContentView(R.layout.activity_main);
		viewModel = new ViewModelProvider(this).get(AddressViewModel.class);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, new MainFragment(), null);
		transaction.commit();


		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout,
                toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
		drawerLayout.addDrawerListener(toggle);
		// sync the toggle's indicator with the current drawer state
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);
		TextView versionText = navigationView.findViewById(R.id.txt_version);
		versionText.setText("Version 1.0");
		View actionView = navigationView.getMenu().findItem(R.id.nav_save).getActionView();
		TextView counterText = actionView.findViewById(R.id.txt_menu_counter);
		// Observed with the activity's lifecycle, so the drawer counter is rewritten whenever the
		// stored count changes.
		viewModel.loadAddresses().observe(this, count -> counterText.setText(String.valueOf(count)));
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Only a close that follows an item tap navigates. The flag is cleared first, so a
				// later manual close does nothing.
				if(pendingNavigation){
					pendingNavigation = false;
					Fragment fragment = null;
					switch(selectedItemId){
						case R.id.nav_visit:
							fragment = new MainFragment();
							break;
						case R.id.nav_shop:
							fragment = new MainFragment2();
							break;
						case R.id.nav_save:
							fragment = new SavedFragment();
							break;
						case R.id.nav_more:
							// This item and nav_thaton start another activity and return early,
							// leaving currentFragment unchanged.
							Intent intent =
									new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
							startActivity(intent);
							return;
						case R.id.nav_about:
							fragment = new AboutFragment();
							break;
						case R.id.nav_thaton:
							startActivity(new Intent(MainActivity.this, AboutThatonActivity.class));
							return;
						default:
							return;
					}
					switchFragment(fragment);
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
	}

	public final void switchFragment(Fragment fragment) {
		// The check compares simple class names, not instances, so choosing the screen already
		// shown is a no-op.
		if(currentFragment.getClass().getSimpleName()
				.equals(fragment.getClass().getSimpleName())) return;

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.container, fragment, null);
		transaction.commit();
		currentFragment = fragment;
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Back first closes an open drawer. From MainFragment it leaves the activity, and from any
		// other screen it returns to MainFragment and restores the checked item and the title.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			if(currentFragment.getClass().getSimpleName()
					.equals(MainFragment.class.getSimpleName()))
				super.onBackPressed();
			else{
				Fragment fragment = new MainFragment();
				switchFragment(fragment);
				navigationView.setCheckedItem(R.id.nav_visit);
				toolbar.setTitle(getString(R.string.app_n));
			}
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Set for every item, including ones not listed. The default case in onDrawerClosed then
		// returns without acting.
		pendingNavigation = true;
		String title = getString(R.string.app_n);
		switch(item.getItemId()){
			case R.id.nav_visit:
				title = getString(R.string.app_n);
				selectedItemId = R.id.nav_visit;
				break;
			case R.id.nav_shop:
				title = item.getTitle().toString();
				selectedItemId = R.id.nav_shop;
				break;
			case R.id.nav_save:
				title = item.getTitle().toString();
				selectedItemId = R.id.nav_save;
				break;
			case R.id.nav_more:
				selectedItemId = R.id.nav_more;
				break;
			case R.id.nav_about:
				title = item.getTitle().toString();
				selectedItemId = R.id.nav_about;
				break;
			case R.id.nav_thaton:
				selectedItemId = R.id.nav_thaton;
				break;
		}
		toolbar.setTitle(title);
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
		// Returns false for the two items that open another activity, so the drawer does not mark
		// them as selected. nav_more and nav_thaton also keep the default title.
		return item.getItemId() != R.id.nav_thaton && item.getItemId() != R.id.nav_more;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == R.id.main_search){
			// The search item opens a full-screen dialog. The item is still passed on to super
			// afterwards.
			FullScreenDialog mFullScreenDialog = new FullScreenDialog();
			mFullScreenDialog.show(getSupportFragmentManager(), "FullScreenDialog");

		}
		return super.onOptionsItemSelected(item);
	}
}
