/*
 * Shows one bundled photo on a detail screen. The intent's index picks a file name from a string
 * array, and that name becomes an asset path under the gallery folder. The shared ImageCache
 * returns the drawable at once when it is already decoded; otherwise it starts an ImageLoadTask
 * that fills the view later. The remaining overrides feed MivorioActivity's layout, toolbar and
 * up-navigation setup.
 */
package com.mivorio.dev649829.app704551;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo of Gallery114123_photo_files at the "index_position" extra.
 */
public class Gallery114123_Content extends MivorioActivity {
	
	private static MivorioActivity.NavigationHelper activityHelper = new MivorioActivity.NavigationHelper();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so the toolbar is already the action bar when the title
		// is set.
		setToolbarTitle(R.string.Gallery114123_Content_activity_title);
		
		// A missing extra gives 0, the first photo; an index past the array's end throws.
		int position = getIntent().getIntExtra("index_position", 0);
		String[] photoFiles = getResources().getStringArray(R.array.Gallery114123_photo_files);
		String assetPath = "Gallery114123/gallery_704551_649829_114123/" + photoFiles[position];
		ImageView photo = findViewById(R.id.photo);
		// The tag marks the view as waiting for this path. ImageLoadTask draws only while the tag
		// still matches, and a cache hit clears the tag.
		photo.setTag(assetPath);
		BitmapDrawable cached = ImageCache.getInstance(this).loadDrawable(assetPath, new ImageLoadTask(photo, assetPath));
		if (cached != null) {
			photo.setImageDrawable(cached);
			photo.setTag(null);
		}
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_content_main);
	}
	
	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Content";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery114123_Content_activity_title);
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_001_classes);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
}
