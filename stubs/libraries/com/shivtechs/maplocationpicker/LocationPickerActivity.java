// Stand-in for the com.shivtechs.maplocationpicker library (a map location picker), which no Maven
// registry serves; written from how this app calls it.
package com.shivtechs.maplocationpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Lets the user choose a place: it starts from the device's last known location, the latitude and
 * longitude can be edited, and "Use this location" returns them with the address found for them
 * (LocationPickerExtras keys, plus a "fullAddress" bundle) as the activity result.
 */
public class LocationPickerActivity extends Activity {

    private EditText latitudeField;
    private EditText longitudeField;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This stub builds plain latitude and longitude fields and a button. The library instead
        // shows a Google Map on which the user moves a marker and can search for a place.
        super.onCreate(savedInstanceState);
        setTitle("Pick location");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        if (LocationPickerExtras.alertMessage != null) {
            TextView alert = new TextView(this);
            alert.setText(LocationPickerExtras.alertMessage);
            alert.setPadding(0, 0, 0, 24);
            root.addView(alert);
        }

        latitudeField = addField(root, "Latitude");
        longitudeField = addField(root, "Longitude");

        messageView = new TextView(this);
        messageView.setPadding(0, 16, 0, 16);
        root.addView(messageView);

        Button useButton = new Button(this);
        useButton.setText("Use this location");
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnLocation();
            }
        });
        root.addView(useButton);
        setContentView(root);

        Location last = lastKnownLocation();
        if (last != null) {
            latitudeField.setText(String.valueOf(last.getLatitude()));
            longitudeField.setText(String.valueOf(last.getLongitude()));
        } else {
            messageView.setText("Current location not known; enter the latitude and longitude.");
        }
    }

    private EditText addField(LinearLayout root, String label) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        root.addView(labelView);
        EditText field = new EditText(this);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        root.addView(field);
        return field;
    }

    /**
     * The newest fix any location provider holds, or null without permission or fix.
     */
    private Location lastKnownLocation() {
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void returnLocation() {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(latitudeField.getText().toString().trim());
            longitude = Double.parseDouble(longitudeField.getText().toString().trim());
        } catch (NumberFormatException e) {
            messageView.setText("Enter a valid latitude and longitude.");
            return;
        }
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            messageView.setText("Latitude must be within -90 to 90 and longitude within -180 to 180.");
            return;
        }

        String coordinates = String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
        String line1 = coordinates;
        String line2 = coordinates;
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                if (address.getMaxAddressLineIndex() >= 0) {
                    line1 = address.getAddressLine(0);
                    line2 = address.getAddressLine(0);
                }
                if (address.getLocality() != null) {
                    line2 = address.getLocality();
                }
            }
        } catch (Exception e) {
            // Without a geocoder the coordinates stand for the address.
        }

        Bundle fullAddress = new Bundle();
        fullAddress.putString("addressline1", line1);
        fullAddress.putString("addressline2", line2);

        Intent result = new Intent();
        result.putExtra(LocationPickerExtras.addressKey, line1);
        result.putExtra(LocationPickerExtras.latitudeKey, latitude);
        result.putExtra(LocationPickerExtras.longitudeKey, longitude);
        result.putExtra(LocationPickerExtras.fullAddressKey, fullAddress);
        setResult(RESULT_OK, result);
        finish();
    }
}
