/*
 * Multi-image picker screen that shows images in a grid and collects picks in
 * PhotoSelection.tempSelected, static state shared with the rest of the picker. The intent's
 * imagelist, when given, replaces the full image set read from the device, while the album list
 * always comes from the full scan. Tapping the title drops down the album list. The finish button
 * moves pending picks into PhotoSelection.selectedItems and updates selectedCount, and any other
 * click just closes the screen. onDestroy clears tempSelected, so picks survive only if they were
 * committed first.
 */
package com.dalmevex.photo.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.AlbumReader;
import com.dalmevex.photo.util.ImageBucket;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;
import com.dalmevex.photo.util.ThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片多选: 网格显示相册图片,标题打开相册列表,"完成(n)"把选中的图片加入 PhotoSelection.selectedItems。
 * extra "maxCount" 为最多可选张数(含已选),extra "imagelist" 为只显示的一个相册的图片。
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {

	List<PhotoItem> images;
	List<ImageBucket> folders;
	ImageGridAdapter imageAdapter;
	PopupWindow folderPopup;
	ThumbnailLoader imageLoader = new ThumbnailLoader();
	int maxCount;
	TextView finishButton;
	Handler maxHandler;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// Defaults to 1 when the caller passes no limit.
		maxCount = getIntent().getIntExtra("maxCount", 1);
		maxHandler = new MaxSelectHandler(this);

		List<PhotoItem> allImages = new ArrayList<PhotoItem>();
		// Fills allImages with every image as a side effect and returns the albums.
		folders = AlbumReader.getBuckets(getContentResolver(), allImages);
		images = (List<PhotoItem>) getIntent().getSerializableExtra("imagelist");
		if (images == null) {
			images = allImages;
		}

		GridView gridView = (GridView) findViewById(R.id.gridview);
		imageAdapter = new ImageGridAdapter(this);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));

		finishButton = (TextView) findViewById(R.id.bt);
		// Counts both committed and pending picks. Example: 2 chosen earlier plus 1 pending shows
		// 完成(3).
		finishButton.setText("完成" + "(" + (PhotoSelection.selectedItems.size() + PhotoSelection.tempSelected.size()) + ")");
		finishButton.setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.title).setOnClickListener(this);

		View popView = getLayoutInflater().inflate(R.layout.poplayout, null);
		ListView folderList = (ListView) popView.findViewById(R.id.lv_content);
		folderList.setAdapter(new FolderListAdapter(this));
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
		// Focusable so that back or an outside tap dismisses the popup; the background drawable
		// set next lets outside taps dismiss it on older platforms.
		folderPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		folderPopup.setBackgroundDrawable(new ColorDrawable(0x0000));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title:
			folderPopup.showAsDropDown(v);
			break;
		case R.id.bt:
			// Commits pending picks before finish, because onDestroy then clears tempSelected.
			PhotoSelection.selectedItems.addAll(PhotoSelection.tempSelected);
			PhotoSelection.selectedCount = PhotoSelection.selectedItems.size();
			finish();
			break;
		// Reached by cancel; selectedItems stays as it was.
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// 未按"完成"的选择不保留
		PhotoSelection.tempSelected.clear();
		super.onDestroy();
	}
}
