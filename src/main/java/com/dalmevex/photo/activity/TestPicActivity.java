/*
 * Lists the device's image albums in a grid. onCreate reads every bucket from the media store,
 * passing null so no flat list of images is collected, and keeps them in folders before the
 * adapter and click listener are created with this activity.
 */
package com.dalmevex.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.AlbumReader;
import com.dalmevex.photo.util.ImageBucket;

import java.util.List;

/**
 * 相册列表,点击一个相册进入该相册的图片网格
 */
public class TestPicActivity extends Activity {

	List<ImageBucket> folders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		folders = AlbumReader.getBuckets(getContentResolver(), null);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ImageBucketAdapter(this));
		gridView.setOnItemClickListener(new TestPicItemClickListener(this));
	}
}
