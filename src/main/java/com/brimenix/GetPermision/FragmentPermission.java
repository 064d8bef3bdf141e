/*
 * Runs as a short-lived permission screen: onCreate reads the "ReadPermission" extra and either
 * asks for camera or storage access or finishes straight away. A request's outcome returns through
 * onRequestPermissionsResult, which finishes the activity or, after a camera grant, goes on to ask
 * for storage before finishing. Denials show a toast and finish. isReadStorageAllowed is static,
 * so other screens can run the same check with their own context.
 */
package com.brimenix.GetPermision;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brimenix.amarsticker.R;

public class FragmentPermission extends Activity {
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult switches on them to
     * tell which dialog answered.
     */
    private static final int STORAGE_PERMISSION_CODE = 113;
	private static final int CAMARA_PERMISSION_CODE = 114;

	/**
	 * Set in onCreate and reused in the result callback for the static storage check.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.permission_activity);
		context = this;
		String requestedPermission = getIntent().getStringExtra(
				"ReadPermission");
		// The extra is matched case-insensitively; a permission already held, or any value other
		// than these two, finishes at once without asking.
		if (requestedPermission.equalsIgnoreCase("openCamera")) {
			if (!isCameraAllowed()) {
				requestCameraPermission();
			} else {
				finish();
			}
		} else if (requestedPermission.equalsIgnoreCase("ReadStorage")) {
			if (!isReadStorageAllowed(context)) {
				requestStoragePermission();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	/**
	 * Checks WRITE_EXTERNAL_STORAGE, not the read permission, and returns true only on
	 * PERMISSION_GRANTED.
	 */
	public static boolean isReadStorageAllowed(Context context) {
		int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}
	
	private boolean isCameraAllowed() {
		int result = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}
	
	private void requestCameraPermission() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.CAMERA)) {
		}
		// The answer comes back asynchronously in onRequestPermissionsResult under code 114.
		ActivityCompat.requestPermissions(FragmentPermission.this,
				new String[] { Manifest.permission.CAMERA },
				CAMARA_PERMISSION_CODE);
	}
	
	private void requestStoragePermission() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

		}
		// The answer comes back asynchronously in onRequestPermissionsResult under code 113.
		ActivityCompat.requestPermissions(FragmentPermission.this,
				new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
				STORAGE_PERMISSION_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case STORAGE_PERMISSION_CODE:
				// An empty grantResults, as when the dialog is cancelled, is treated as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					finish();
				} else {
					Toast.makeText(
							this,
							"permission Denied, You are not eligible for getting Image",
							Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
				case CAMARA_PERMISSION_CODE:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// Chains the storage request after a camera grant, so one launch can end
						// with both permissions; the activity stays open until that second result
						// arrives.
						if(isReadStorageAllowed(context)) {
							finish();
						}else {
							requestStoragePermission();
						}
					} else {
						Toast.makeText(
								this,
								"permission Denied, You are not eligible for take Picture",
								Toast.LENGTH_SHORT).show();
						finish();
					}
					break;
			// Codes not issued here are passed to the superclass unchanged.
			default:
				super.onRequestPermissionsResult(requestCode, permissions,
						grantResults);
				break;
		}
	}

}
