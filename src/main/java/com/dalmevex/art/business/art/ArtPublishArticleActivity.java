/*
 * Composes a new article or edits an existing one: text content, a tag and a grid of pictures.
 * picPaths (server paths) and picBitmaps (thumbnails shown by the grid adapter) are index-aligned
 * lists. In edit mode both come from the intent; otherwise both start empty. Pictures from the
 * gallery or camera are decoded, compressed and uploaded through uploadPictures. Pictures left in
 * the shared PhotoSelection list are uploaded in onResume through uploadBitmap. insertArt or
 * updateArt joins picPaths with commas and posts the form. The back key asks for confirmation
 * before leaving.
 */
package com.dalmevex.art.business.art;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtCustomDialog;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.BitmapUtils;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;

import java.io.File;
import java.util.ArrayList;

public class ArtPublishArticleActivity extends ArtCommonActivity {

	/**
	 * Server paths of the pictures, kept at the same indexes as picBitmaps: onActivityResult
	 * removes or clears both together.
	 */
	ArrayList<String> picPaths;
	ArrayList<Bitmap> picBitmaps;

	EditText contentEdit;
	EditText tagEdit;

	private String tag;
	private String content;
	private boolean isEdit;
    private GridView gridView;
	PicGridAdapter2 adapter;
	private int artId;

	/**
	 * Picture most recently picked or captured. uploadPictures reads this field instead of taking
	 * a parameter, so it must be assigned first.
	 */
	Bitmap bitmap;
	/**
	 * File path read when the camera result (request code 1001) arrives, to decode the captured
	 * picture.
	 */
	String cameraPath;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.contentET);
		tagEdit = (EditText) findViewById(R.id.tagET);
		// In edit mode the fields get the values onCreate read from the intent, so onCreate must
		// read those extras before calling this method.
		if (isEdit) {
			contentEdit.setText(content);
			tagEdit.setText(tag);
		}

		gridView = (GridView) findViewById(R.id.gridview);
		// The adapter is given the same picBitmaps list, so changing that list and then calling
		// notifyDataSetChanged refreshes the grid.
		adapter = new PicGridAdapter2(this, this, picBitmaps);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new PublishPicItemClickListener(this));

	}

	/**
	 * Posts the compressed bitmap as a multipart "imgFile" part behind a progress dialog.
	 * UploadBitmapCallback receives the same bitmap to handle the reply.
	 */
	private void uploadBitmap(Bitmap bitmap, int position) {

		showProgressDialog("请稍候");

		RequestParams params = new RequestParams();

		params.addBodyParameter("imgFile", BitmapUtils.compress(bitmap));

		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.POST, "http://www.gallery.example/app/uploadImg", params, new UploadBitmapCallback(this, bitmap));

	}

	/**
	 * multiple=true posts to the many-image endpoint with one "imgFile" part per entry in
	 * PhotoSelection.selectedItems. false posts a single part to the single-image endpoint.
	 */
	private void uploadPictures(boolean multiple) {

		showProgressDialog("请稍候");

		RequestParams params = new RequestParams();

		String url = "";

		if (multiple) {

			for (PhotoItem item : PhotoSelection.selectedItems) {
				params.addBodyParameter("imgFile",
						BitmapUtils.compress(bitmap));
			}
			url = "http://www.gallery.example/app/uploadImgMany";

		} else {

			url = "http://www.gallery.example/app/uploadImg";
			params.addBodyParameter("imgFile",
					BitmapUtils.compress(bitmap));

		}

		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.POST, url, params, new AddPicturesCallback(this, multiple));

	}

	/**
	 * Unlike insertArt, only a non-empty picture list is required here; content and tag may be
	 * empty strings.
	 */
	final void updateArt() {

		String content = contentEdit.getText().toString().trim();
		String tag = tagEdit.getText().toString().trim();

		if (picPaths.size() != 0) {
			// Joins the paths: ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and the substring drops the
			// trailing comma, giving "a.jpg,b.jpg". The size check above ensures there is a comma
			// to drop.
			String pathsString = "";
			for (String path : picPaths) {
				pathsString += path + ",";
			}
			pathsString = pathsString
					.substring(0, pathsString.length() - 1);

			SHttpTask task = new SHttpTask(this);
			task.setUrl("http://www.gallery.example/app/updateArt");
			task.setMethod("POST");

			task.setBody(new FormEntity("artId", "" + artId, "pictureDesc",
					content, "goodsCategories", tag, "pictureUrls",
					pathsString));
			task.setCachePolicy(RequestMode.DISABLE);
			task.setListener(new EditArticleTaskListener(this));
			task.execute();

		} else {
			showAlert("提示", "信息填写不完整");

		}
	}

	final void insertArt() {

		String content = contentEdit.getText().toString().trim();
		String tag = tagEdit.getText().toString().trim();

		// Three checks must pass: trimmed content non-empty, trimmed tag non-empty, and at least
		// one picture. Each failure shows the same incomplete-info alert.
		if (content.length() > 0 && tag.length() > 0) {

			if (picPaths.size() != 0) {

				String pathsString = "";
				for (String path : picPaths) {
					pathsString += path + ",";
				}
				pathsString = pathsString
						.substring(0, pathsString.length() - 1);

				SHttpTask task = new SHttpTask(this);
				task.setUrl("http://www.gallery.example/app/insertArt");
				task.setMethod("POST");

				task.setBody(new FormEntity("userId", ""
						+ UserInfoModel.getInstance().getId(),

				"pictureDesc", content, "goodsCategories", tag, "isShow", "1",
						"pictureUrls", pathsString));
				task.setCachePolicy(RequestMode.DISABLE);
				task.setListener(new PublishArticleTaskListener(this));
				task.execute();

			} else {
				showAlert("提示", "信息填写不完整");

			}
		} else {
			showAlert("提示", "信息填写不完整");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Code 100 returns from the picture list screen. Result 999 clears every picture.
			// Otherwise "deleteArray" carries index strings, and each parsed index is removed from
			// both lists.
			if (requestCode == 100) {

				if (resultCode == 999) {

					picBitmaps.clear();
					picPaths.clear();
					adapter.notifyDataSetChanged();

				} else if (data != null) {
					for (String index : data
							.getStringArrayListExtra("deleteArray")) {
						picPaths.remove(Integer.parseInt(index));
						picBitmaps.remove(Integer.parseInt(index));
						adapter.notifyDataSetChanged();
					}
				}

			} else if (resultCode == Activity.RESULT_OK) {
				// The gallery (1002) and camera (1001) results are handled only on RESULT_OK. Each
				// ends by compressing the picture into the bitmap field and uploading it singly.
				if (requestCode == 1002) {

					ContentResolver resolver = getContentResolver();
					Uri imageUri = data.getData();

					if (imageUri != null) {
						bitmap = MediaStore.Images.Media.getBitmap(resolver,
								imageUri);
						bitmap = BitmapUtils.compress(bitmap);
						uploadPictures(false);
					}

				} else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

					File file = new File(cameraPath);
					if (file != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 8; // width，hight设为原来的八分一

						// The rotation read from the file is applied to the subsampled decode
						// before compressing, so the uploaded picture is rotated by that amount.
						int degree = BitmapUtils.readRotation(file.getAbsolutePath());
						bitmap = BitmapUtils.rotate(
								degree,
								BitmapFactory.decodeFile(cameraPath, options));

						bitmap = BitmapUtils.compress(bitmap);
						uploadPictures(false);
					}
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "选择图片错误，图片只能为jpg格式", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_article);

		// The isEdit extra picks the mode; when it is absent the activity composes a new article.
		isEdit = getIntent().getBooleanExtra("isEdit", false);

		if (isEdit) {

			setTitleText("修改文章");
			tag = getIntent().getStringExtra("tag");
			content = getIntent().getStringExtra("content");
			picPaths = getIntent().getStringArrayListExtra("pics");
			picBitmaps = getIntent().getParcelableArrayListExtra("picBitmaps");
			artId = getIntent().getIntExtra("artid", 0);

			// A zero artId, which is the default when the "artid" extra is missing, finishes the
			// activity.
			if (artId == 0) {
				finish();
			}

			titleBar.setRightButtonIcon(R.drawable.forum_alertview_background,
					new PublishFirstActionListener(this));

		} else {

			setTitleText("发布文章");

			picPaths = new ArrayList<String>();
			picBitmaps = new ArrayList<Bitmap>();

			titleBar.setRightButtonIcon(
					R.drawable.forum_publish_button_bakcground,
					new PublishSecondActionListener(this));
		}

		initViews();

	}

	@Override
	protected void onDestroy() {
		// PhotoSelection's lists are static and shared, so they are cleared here so that a later
		// session starts with no selection.
		PhotoSelection.selectedItems.clear();
		PhotoSelection.tempSelected.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true. The screen closes only through the dialog's
		// confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final ArtCustomDialog.Builder builder = new ArtCustomDialog.Builder(
					this);
			builder.setMessage("确定要放弃编辑?");
			builder.setPositiveButton("确定", new FinishOnClickListener(this));
			builder.setNegativeButton("取消", new DismissOnClickListener(this));
			builder.create().show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		// Every picture selected in the photo picker is uploaded with a running index from 0. The
		// list is then cleared so the same pictures are not uploaded again on the next resume.
		if (PhotoSelection.selectedItems.size() > 0) {
			int index = 0;
			for (PhotoItem item : PhotoSelection.selectedItems) {
				uploadBitmap(item.getBitmap(), index);
				index++;
			}
			PhotoSelection.selectedItems.clear();
		}
		super.onResume();
	}
}
