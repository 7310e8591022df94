/*
 * Lets the user pick one image and hands it back to the caller. The grid mirrors the static
 * PhotoSelection list. Tapping a cell clears the list and starts ImageGridActivity with maxCount,
 * and onResume redraws the grid when the user comes back. The confirm button turns the first
 * selected path into a file Uri result and finishes. The shared list is cleared on destroy.
 */
package com.dalmevex.art.business.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseActivity;
import com.dalmevex.photo.activity.ImageGridActivity;
import com.dalmevex.photo.util.PhotoSelection;

import java.io.File;

/**
 * 选一张图片(头像): 网格显示已选图片或"+",点击打开图片网格重新选择; "确定"把所选图片的 Uri 作为结果返回。
 */
public class SelectMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Passed to the picker as maxCount, and used by the adapter to decide whether a plus cell is
	 * shown.
	 */
	static final int MAX_COUNT = 1;

	private SelectImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		GridView gridView = (GridView) findViewById(R.id.noScrollgridview);
		adapter = new SelectImageAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.activity_selectimg_send).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The selection may have changed while ImageGridActivity was in front, so the grid is
		// redrawn every time this screen resumes.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 重新选择时替换原来的图片
		PhotoSelection.selectedItems.clear();
		Intent intent = new Intent(this, ImageGridActivity.class);
		intent.putExtra("maxCount", MAX_COUNT);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// With nothing selected no result is set, so the caller gets the default RESULT_CANCELED.
		if (PhotoSelection.selectedItems.size() > 0) {
			Intent data = new Intent();
			data.setData(Uri.fromFile(new File(PhotoSelection.selectedItems.get(0).imagePath)));
			setResult(Activity.RESULT_OK, data);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// The list is static and shared, so clearing it here keeps this selection from reaching
		// the next screen that reads it.
		PhotoSelection.selectedItems.clear();
		super.onDestroy();
	}
}
