package com.brimenix.amarsticker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brimenix.GetPermision.FragmentPermission;
import com.brimenix.amarsticker.ThemeStickerView.view.BubbleInputDialog;
import com.brimenix.amarsticker.ThemeStickerView.view.BubbleTextView;
import com.brimenix.amarsticker.newsystem.SelfieStickerFragment;
import com.squareup.picasso.Picasso;

/**
 * Selfie tab: a camera photo with a chosen sticker and a text bubble over it. The buttons are
 * wired with android:onClick in activity_selfy, because StickerTabActivity sets that layout again
 * on every visit to the tab; views are looked up when used for the same reason.
 */
public class SelfyActivity extends FragmentActivity implements SelfieStickerFragment.OnDataPass {

	public static String stickerUrl = "";
	private static final int CAMERA_REQUEST = 1888;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfy);
	}

	public void openCamera(View view) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent(SelfyActivity.this, FragmentPermission.class);
			intent.putExtra("ReadPermission", "openCamera");
			startActivity(intent);
		} else {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
		}
	}

	public void openStickers(View view) {
		getSupportFragmentManager().beginTransaction()
				.add(R.id.frameLayoutSticker, new SelfieStickerFragment())
				.addToBackStack(null)
				.commit();
	}

	public void openText(View view) {
		BubbleInputDialog bubbleInputDialog = new BubbleInputDialog(this, findViewById(R.id.bubbleTextView));
		bubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
			@Override
			public void onComplete(View target, String content) {
				((BubbleTextView) target).setText(content);
			}
		});
		bubbleInputDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			((ImageView) findViewById(R.id.imageViewPhoto)).setImageBitmap(photo);
		}
	}

	@Override
	public void onDataPass(String imageUrl, String imageName) {
		Picasso.with(this).load(imageUrl).into((ImageView) findViewById(R.id.imageViewSticker));
	}

	/** Back goes to the main screen (the tab host), which asks stay or exit. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK ? getParent().onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}
}
