/*
 * Shows stored addresses in a two-column grid that follows AddressViewModel's LiveData, and opens
 * AddressContactActivity for a tapped place once location access is in place. A tap goes through
 * onPlaceSelected. On API 23 and later, it first checks location permission, then checks whether
 * any location provider is on, and only then calls openAddressDetail. Permission replies arrive in
 * onRequestPermissionsResult under request code 1.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralrevio.places.GridSpacingDecoration;
import app.ralrevio.places.PlaceSelectListener;
import app.ralrevio.places.SavedPlaceAdapter;
import app.util.FontDetector;
import viewmodel.AddressViewModel;

import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.activity.AddressContactActivity;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.ArrayList;
import java.util.List;

public class SavedFragment extends Fragment implements PlaceSelectListener {

    public SavedPlaceAdapter adapter;
    public RecyclerView recyclerView;
    public AddressViewModel viewModel;

    /**
     * Puts the selected place into the intent extras name, address, location, image and id, then
     * starts the detail screen.
     */
    public final void openAddressDetail(int id, String name, String address, String loc, String image) {

        FontDetector.instance.nextIndex(true);

        Intent intent = new Intent(requireContext(), AddressContactActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("address",address);
        intent.putExtra("location",loc);
        intent.putExtra("image",image);
        intent.putExtra("id",id);
        startActivity(intent, null);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_save, container, false);

        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);

        LinearLayout layoutData = rootView.findViewById(R.id.layout_data);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler);

        List<PlaceAddress> places = new ArrayList<>();
        // The spanCount below repeats this column count for the spacing decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setHasFixedSize(true);

        int spanCount = 2; // 2 columns
        int spacing = 20;
        boolean includeEdge = true;

        recyclerView.addItemDecoration(
                new GridSpacingDecoration(spanCount, spacing, includeEdge));

        adapter = new SavedPlaceAdapter(requireContext(),FontDetector.instance.isUnicodeSupported(),this);
        recyclerView.setAdapter(adapter);

        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so a recreated view does not stack observers; each change replaces the
        // adapter's list.
        viewModel.getAddresses().observe(getViewLifecycleOwner(), addresses -> {
            adapter.setPlaces(addresses);
        });

        return rootView;
    }

    @Override
    public void onPlaceSelected(final int id, final String name, final String address, final String loc, final String image) {

        // Runtime permissions exist from API 23; on older versions they are granted at install, so
        // the detail screen opens directly.
        if(Build.VERSION.SDK_INT>=23) {
            // Either fine or coarse location is enough. A request goes out only when both are
            // missing; it asks for both, and the tap itself is dropped.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value that onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }else if(!isLocationEnabled()){
                // Permission is held, but both providers are off: the dialog offers the system
                // location settings, and choosing no just closes it.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
                alertDialogBuilder.setTitle(getString(R.string.permission));
                alertDialogBuilder.setMessage(getString(R.string.location_permission));
                // set positive button: Yes message
                alertDialogBuilder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent, null);
                    }
                });
                // set negative button: No message
                alertDialogBuilder.setNegativeButton(android.R.string.no, null);
                alertDialogBuilder.show();
            }
            else{
                //Permission granted.
                openAddressDetail(id, name, address, loc, image);
            }
        }
        else {
            openAddressDetail(id, name, address, loc, image);
        }

    }

    /**
     * Returns true when either the GPS or the network provider is on, and false only when both are
     * off.
     */
    public final boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
                // Only the first grant result is checked; an empty array means the request was
                // interrupted and counts as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireContext(), "PERMISSION_DENIED",Toast.LENGTH_SHORT).show();
                } else{
                    // A grant does not reopen the tapped place; the user's next tap passes the
                    // permission check in onPlaceSelected.
                    isLocationEnabled();
                }
        }
    }
}
