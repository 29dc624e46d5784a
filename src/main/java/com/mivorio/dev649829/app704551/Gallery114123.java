/*
 * Shows a grid of photo thumbnails taken from the app's assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate works out
 * the thumbnail size and column count from the display, and the adapter asks a shared image cache
 * for each cell's picture. Setting a wallpaper needs write-storage permission first: the chosen
 * position waits in pendingPosition until onRequestPermissionsResult, then setAsWallpaper copies
 * the asset into the public Pictures folder, finds or adds it in the media store and offers an
 * attach-data chooser, or falls back to WallpaperManager. The wallpaperPending flag ties that
 * fallback to a receiver, registered in onCreate and removed in onDestroy, that reports success
 * once the system announces the change.
 */
package com.mivorio.dev649829.app704551;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery114123 extends MivorioActivity {
	
	/**
	 * Shared by every instance of this screen because it is static; isParentReachable asks it
	 * whether the parent screen can be reached.
	 */
	private static MivorioActivity.NavigationHelper activityHelper = new MivorioActivity.NavigationHelper();
	
	/**
	 * Read once per instance; when false, no wallpaper menu entry is added and setAsWallpaper does
	 * nothing.
	 */
	private boolean canSetWallpaper = !DeviceUtils.isWallpaperDisabled();
	private boolean canShare = true;
	/**
	 * True only while a direct WallpaperManager call is in progress, so the change receiver shows
	 * its message only for wallpapers set from this screen.
	 */
	private boolean wallpaperPending = false;
	
	/**
	 * Set to 2 before permission is requested; onRequestPermissionsResult matches the same value
	 * to resume the wallpaper action.
	 */
	int storagePermissionRequestCode;
	/**
	 * Adapter position saved across the asynchronous permission request so the grant can apply to
	 * the photo that was long-pressed.
	 */
	private int pendingPosition;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	PhotoAdapter adapter;
	
	/**
	 * Both stay 0 until onCreate measures the display; view holders read thumbnailSize, so the
	 * adapter must not build rows before that.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * Selects the layout manager in onCreate: 1 gives a grid with spacing, 0 or any other value
	 * gives a plain list.
	 */
	private int layoutType = 1;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Binds one grid cell per entry of the photo index array, building each asset path from the
	 * fixed gallery folder plus the file name at that position.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {
		private Context context;
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		int photoFilesArrayId = R.array.Gallery114123_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoFilesArrayId);
		
		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
		}
		
		public final int getItemCount() {
			return photoFiles.length;
		}
		
		/**
		 * The view's tag is set to the asset path before the cache is asked, and cleared again
		 * when the cache returns a drawable at once.
		 */
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder != null && photoHolder.thumbnail != null) {
				String assetPath = "Gallery114123/gallery_704551_649829_114123/" + photoFiles[position];
				ImageLoadTask task = new ImageLoadTask(photoHolder.thumbnail, assetPath);
				photoHolder.thumbnail.setTag(assetPath);
				BitmapDrawable cached = this.imageCache.loadDrawable(assetPath, task);
				if (cached != null) {
					photoHolder.thumbnail.setImageDrawable(cached);
					photoHolder.thumbnail.setTag(null);
				}
			}
		}
		
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(v);
		}
		
		/**
		 * Each row handles its own tap and long-press; the context menu listener is attached only
		 * when at least one menu action is enabled.
		 */
		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			
			public PhotoViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Square cells sized from the value computed in onCreate, e.g. 250 by 250 on a
					// 1000-pixel-wide display.
					ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(params);
				}
			}
			
			/**
			 * Opens the detail activity, found by class name, with the tapped position in the
			 * "index_position" extra; if that class cannot be loaded, nothing is launched.
			 */
			public final void onClick(View v) {
				int position = this.getAdapterPosition();
				try {
					Class contentActivityClass = Class.forName("com.mivorio.dev649829.app704551.Gallery114123_Content");
					
					Intent intent = new Intent(Gallery114123.this, contentActivityClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					ActivityLauncher.launch(Gallery114123.this, intent);
					
				} catch (ClassNotFoundException e) {
				}
			}
			
			/**
			 * Encodes the action in the group id (1 wallpaper, 3 share) and the adapter position
			 * in the item id, which onContextItemSelected decodes.
			 */
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = this.getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	/**
	 * Maps a photo index to its asset path from the photo files array, or returns "" when that
	 * entry is empty; callers check for "" before using the path. The index must lie within the
	 * array.
	 */
	private String getPhotoAssetPath(int photoIndex) {
		String assetPath = "";
		String[] photoFileArray = getResources().getStringArray(R.array.Gallery114123_photo_files);
		if (!"".equals(photoFileArray[photoIndex])) {
			assetPath = "Gallery114123/gallery_704551_649829_114123/";
			assetPath += photoFileArray[photoIndex];
		}
		return assetPath;
	}
	
	/**
	 * Copies one photo asset to a new file in the public Pictures folder and returns its file URI,
	 * or null when there is no asset path, no target name can be built, or the copy fails.
	 */
	private Uri saveImageToPictures(int photoIndex, boolean isWallpaper) {
		
		File imageFile = null;
		Uri uri = null;
		String assetPath = getPhotoAssetPath(photoIndex);
		if (assetPath != "") {
			uri = Uri.parse(assetPath);
			if (uri != null) {
				String filename = uri.getLastPathSegment();
				// Keeps the text from the last dot, e.g. "sunset.png" gives ".png"; a name without
				// a dot gets ".jpg".
				String fileExtension = filename.lastIndexOf(".") < 0 ? ".jpg" : filename.substring(filename.lastIndexOf("."));
				// Wallpaper copies are always named "wallpaper" and keep the source extension.
				// Other copies keep the asset's own name, and both fall back to ".jpg" when the
				// name is empty or has no extension.
				if (isWallpaper) {
					if (filename != null && !"".equals(filename)) {
						filename = "wallpaper";
					} else {
						filename = "wallpaper";
						fileExtension = ".jpg";
					}
				} else {
					if (filename == null || "".equals(filename)) {
						fileExtension = ".jpg";
						filename = "image";
					}
				}
				
				File appImageDirectory = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					appImageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "John Kramer Wallpaper");
				} else {
					appImageDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "John Kramer Wallpaper");
				}
				// Creates the folder and any missing parents on first use so the copy has
				// somewhere to go.
				if (!appImageDirectory.exists()) {
					appImageDirectory.mkdirs();
				}
				
				String appImageDirectoryString = appImageDirectory.getAbsolutePath();
				String targetFileUrl = null;
				if (appImageDirectoryString != null) {
					// Picks a name that does not collide with an earlier copy in the same folder.
					targetFileUrl = buildUniqueFileUrl(appImageDirectoryString, filename, fileExtension);
				}
				
				if (targetFileUrl != null) {
					uri = Uri.parse(targetFileUrl);
					if (uri != null) {
						// Turns the file URI back into a plain path for the File that receives the
						// bytes.
						imageFile = new File(uri.getPath());
					}
				} else {
					uri = null;
				}
				
				if (imageFile != null) {
					try {
						AssetFileDescriptor imageFileAsset = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(imageFileAsset, imageFile);
						// Asks the media scanner to index the new file so galleries and the media
						// store can find it.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e1) {
						e1.printStackTrace();
						uri = null;
					}
				}
			}
		}
		
		return uri;
	}
	
	private static String buildUniqueFileUrl(String basePath, String filename, String fileExtension) {
		int uniqueSuffix = 0;
		String newFilename = filename + fileExtension;
		File imageFile = new File(basePath, newFilename);
		while (imageFile.exists()) {
			++uniqueSuffix;
			newFilename = filename + uniqueSuffix + fileExtension;
			imageFile = new File(basePath, newFilename);
		}
		return "file://" + basePath + File.separator + newFilename;
	}
	
	/**
	 * Streams the asset into the target file in 8 KB chunks; read, write and close errors are
	 * printed and then rethrown so the caller can report the failure.
	 */
	private static void copyAssetToFile(AssetFileDescriptor imageFile, File targetFile) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buf = new byte[8192];
			
			is = new BufferedInputStream(imageFile.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(targetFile));
			
			int bytesRead = -1;
			while ((bytesRead = is.read(buf)) != -1) {
				os.write(buf, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) is.close();
				if (os != null) os.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * -1 means not yet loaded; onCreate fetches the theme color once.
	 */
	int themeColor = -1;
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;
		// The item id carries the adapter position and the group id picks the action (1 wallpaper,
		// 3 share), as set up in onCreateContextMenu. A row that is no longer bound has
		// RecyclerView.NO_POSITION and goes straight to the superclass.
		final int position = item.getItemId();
		// Any item id other than NO_POSITION is taken as a row position for the group-based
		// actions below.
		switch (position) {
			case RecyclerView.NO_POSITION:
				handled = super.onContextItemSelected(item);
				break;
			
			default:
				switch (item.getGroupId()) {
					case 1:
						if (canSetWallpaper) {
							// Stored in fields because the result arrives later in
							// onRequestPermissionsResult.
							storagePermissionRequestCode = 2;
							pendingPosition = position;
							int storagePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
							if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
								// When the user declined before, an explanation dialog comes
								// first; only its positive button goes on to request the
								// permission.
								if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
									String msg = getString(R.string.file_save_permission_request);
									DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
										public final void onClick(DialogInterface dialog, int which) {
											switch (which) {
												case DialogInterface.BUTTON_POSITIVE:
													ActivityCompat.requestPermissions(Gallery114123.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
													break;
												default:
													break;
											}
										}
									};
									android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
									builder.b(msg).a(listener).b(listener).a().show();
								} else {
									// Fire off an async request. When the result comes back onRequestPermissionsResult() is called
									ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
								}
							} else {
								// Permission is already granted, so the wallpaper is set without
								// waiting.
								setAsWallpaper(position);
							}
						}
						break;
					case 2:
						break;
					case 3:
						if (canShare) {
							Intent intent = null;
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							// The asset is shared straight through a content URI under the app's
							// file asset provider, so no copy is written to storage for sharing.
							String assetPath = getPhotoAssetPath(position);
							if (assetPath != "") {
								Uri shareUri = Uri.parse("content://com.mivorio.dev649829.app704551.provider.FileAssetProvider/" + assetPath);
								shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
								intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
							}
							// No chooser is started when the position has no asset path.
							if (intent != null) {
								startActivity(intent);
							}
						}
						break;
					default:
						handled = super.onContextItemSelected(item);
						break;
				}
				break;
		}
		return handled;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		
		if (themeColor == -1) {
			themeColor = ThemeHelper.getThemeColor(this);
		}
		
		setToolbarTitle(R.string.Gallery114123_activity_title);
		
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int targetImageCount = 3;
			// Targets about three thumbnails across the shorter side, e.g. a 1000 by 1800 display
			// gives min(333, 600) = 333.
			thumbnailSize = Math.min(display.getWidth() / targetImageCount, display.getHeight() / targetImageCount);
			// Integer division can leave a gap: 1000 / 333 = 3 columns, but 1000.0 / 333 is about
			// 3.003, so a fourth column is added.
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < 1.0 * display.getWidth() / thumbnailSize) {
				++columnCount;
			}
			// Recomputed so the columns fill the width exactly: 1000 / 4 = 250 pixels each.
			thumbnailSize = display.getWidth() / columnCount;
			
			recyclerView.setHasFixedSize(true);
			
			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this);
			if (layoutType == 1) {
				// Spacing between cells is added only in grid mode.
				recyclerView.addItemDecoration(new SpacingDecoration(this));
			}
			recyclerView.setAdapter(adapter);
		}
		
		LinearLayout parentLayout = findViewById(R.id.contentAdLayout);
		// Loads an ad into the content ad area of the layout.
		AdLoader.loadContentAd(this, parentLayout);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Resumes the wallpaper action for the position stored before the request; a denial or
			// cancelled request leaves nothing further to do.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPosition);
				}
				break;
			}
			
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Uses the same index as the context menu's item id, that is the adapter position.
	 */
	private void setAsWallpaper(int photoIndex) {
		if (canSetWallpaper) {
			String assetPath;
			Uri uri = null;
			// On Gingerbread and later, or when the helper asks for it, the image goes through an
			// attach-data chooser; older systems set the wallpaper directly from the asset.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useAttachDataChooser()) {
				assetPath = getPhotoAssetPath(photoIndex);
				if (assetPath != "") {
					// The copy is named as a wallpaper copy, because this code runs only while
					// canSetWallpaper is true.
					uri = saveImageToPictures(photoIndex, canSetWallpaper);
					if (uri == null) {
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}
					File file = new File(uri.getPath());
					assetPath = file.getAbsolutePath();
					// Looks up the copy in the media store by its file path so the chooser gets a
					// content URI rather than a file URI.
					Cursor imageCursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[]{MediaStore.Images.Media._ID},
							MediaStore.Images.Media.DATA + "=? ",
							new String[]{assetPath}, null);
					if (imageCursor != null && imageCursor.moveToFirst()) {
						int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.MediaColumns._ID));
						uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (file.exists()) {
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, assetPath);
						uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (imageCursor != null) {
						imageCursor.close();
					}
					
					if (uri != null) {
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("mimeType", "image/*");
						Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						getActivityTitleForAnalytics();
						
						try {
							startActivity(chooser);
						} catch (ActivityNotFoundException e) {
							// No activity can handle the chooser, so the helper handles it if it
							// can; otherwise the wallpaper is set here from the asset.
							if (WallpaperHelper.canHandleMissingChooser()) {
								WallpaperHelper.handleMissingChooser(this);
							} else {
								assetPath = getPhotoAssetPath(photoIndex);
								try {
									if (assetPath != "") {
										try {
											// Set before the call so the change broadcast that
											// follows finds it true and shows the success message.
											wallpaperPending = true;
											InputStream imageStream = getResources().getAssets().open(assetPath);
											WallpaperManager wm = WallpaperManager.getInstance(this);
											wm.setStream(imageStream);
											imageStream.close();
											
											getActivityTitleForAnalytics();
											
										} catch (IOException e1) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException e1) {

								}
							}
						}
					}
				}
			} else {
				assetPath = getPhotoAssetPath(photoIndex);
				if (assetPath != "") {
					try {
						// Direct path for older systems; success is reported by the wallpaper
						// change receiver, and a failure clears the flag and shows an error.
						wallpaperPending = true;
						InputStream imageStream = getResources().getAssets().open(assetPath);
						WallpaperManager wm = WallpaperManager.getInstance(this);
						wm.setStream(imageStream);
						imageStream.close();
						
						getActivityTitleForAnalytics();
				
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	protected boolean isParentReachable() {
		// Checked through the shared static helper with the "material" argument.
		return activityHelper.isParentReachable(this, "material");
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery114123_activity_title);
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		// The parent screen class names come from the activity_000_classes resource array.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	/**
	 * Listens for system wallpaper change broadcasts; the message shows only when this screen
	 * started the change, and the flag is cleared so it shows once.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		private WallpaperChangeReceiver() {
		}
		
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
