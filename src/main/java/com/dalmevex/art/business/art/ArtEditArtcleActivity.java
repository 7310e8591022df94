/*
 * An edit screen for an existing post that lets the user change its text, tag and picture list,
 * then saves the changes. onCreate reads the tag, content, picture paths and artid from the
 * intent, and closes when artid is 0. The picture grid and submit share the picPaths list. New
 * pictures come from onActivityResult (request 1002 for a content URI, 1001 for photoPath) or from
 * the shared static PhotoSelection.selectedItems in onResume. Each new picture is compressed and
 * posted with xUtils HttpUtils, and the callbacks get this activity. The back key asks for
 * confirmation before leaving.
 */
package com.dalmevex.art.business.art;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtCustomDialog;
import com.dalmevex.art.core.util.BitmapUtils;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;

import java.io.File;
import java.util.ArrayList;

public class ArtEditArtcleActivity extends ArtCommonActivity {

	private String tagText;
	private String contentText;
	EditText contentEdit;
	EditText tagEdit;
	PicGridAdapter picAdapter;
	String photoPath;
	private GridView picGrid;
	private Bitmap bitmap;
	/** 图片地址 */
	ArrayList<String>picPaths;
	private int artId;
	
	/**
	 * Posts one compressed bitmap to the single-image upload and reports to ImageUploadCallback.
	 * onResume calls it once for each selected photo.
	 */
	private void uploadBitmap(Bitmap bitmap) {
		showProgressDialog("请稍候");
		RequestParams params = new RequestParams();
		params.addBodyParameter("imgFile",BitmapUtils.compress(bitmap));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.gallery.example/app/uploadImg", params,
				new ImageUploadCallback(this));
	}
	
	/**
	 * When isMany is true, it adds one imgFile part for each item in PhotoSelection.selectedItems
	 * and posts them to the multi-image upload. Otherwise it posts only the bitmap field. Either
	 * way, PictureUploadCallback gets the result.
	 */
	private void uploadImages(boolean isMany) {
		showProgressDialog("请稍候");
		RequestParams params = new RequestParams();
		String url = "http://www.gallery.example/app/uploadImg";

		if (isMany) {

			for (PhotoItem photos : PhotoSelection.selectedItems) {
				params.addBodyParameter("imgFile",
						BitmapUtils.compress(photos.getBitmap()));
			}
			url = "http://www.gallery.example/app/uploadImgMany";
		}else{
			params.addBodyParameter("imgFile",BitmapUtils.compress(bitmap));
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils
				.send(HttpMethod.POST, url, params, new PictureUploadCallback(this));
	}
	
	private void initViews(){
		contentEdit = (EditText) findViewById(R.id.contentET);
		tagEdit = (EditText) findViewById(R.id.tagET);
		contentEdit.setText(contentText);
		tagEdit.setText(tagText);

		picGrid = (GridView) findViewById(R.id.gridview);
		picAdapter = new PicGridAdapter(this,this,picPaths);
		picGrid.setAdapter(picAdapter);

		picAdapter.notifyDataSetChanged();
		picGrid.setOnItemClickListener(new ImagePickItemClickListener(this));
	}

	/**
	 * 提交
	 */
	protected void submit(){
		String picItemContent = contentEdit.getText().toString().trim();
		String picItemTag = tagEdit.getText().toString().trim();

		if (picPaths.size() == 0) {
			showAlert("提示", "图片不能为空");
			return;
		}
		String picturesUrl = "";
		// For the paths ["a","b"] the loop builds "a,b,", and the substring below cuts it to
		// "a,b". The size check above ensures there is a trailing comma to cut.
		for (String item : picPaths) {
			picturesUrl += item  + ",";
		}
		picturesUrl = picturesUrl.substring(0, picturesUrl.length() - 1);
		
		SHttpTask httpTask = new SHttpTask(this);
		httpTask.setTag("http://www.gallery.example/app/updateArt");
		httpTask.setUrl("POST");
		httpTask.setBody(new FormEntity("artId", "" + artId, "pictureDesc",
				"" + picItemContent, "goodsCategories", "" + picItemTag,
				"pictureUrls","" + picturesUrl));
		httpTask.setCachePolicy(RequestMode.DISABLE);
		httpTask.setListener(new EditArtcleTaskListener(this));
		httpTask.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any failure below, such as a bad index string, a null photoPath or a decode error, ends
		// in the catch block, which logs it and shows a toast.
		try {
			if (requestCode == 100) {
				// Result 999 from the image pager means every picture was deleted, so the whole
				// list is cleared.
				if (resultCode == 999){
					picPaths.clear();
					picAdapter.notifyDataSetChanged();
				}else if (data != null){
					// The indices are removed one at a time in the order they were recorded, and
					// each removal shifts the later items down. With [a,b,c] and ["0","0"], a and
					// then b are removed, leaving [c].
					ArrayList<String> dele = data.getStringArrayListExtra("deleteArray");
					for (String string : dele) {
						picPaths.remove(Integer.parseInt(string));
						picAdapter.notifyDataSetChanged();
					}
				}
			}else if (resultCode == Activity.RESULT_OK) {
				// Request 1002 returns a content URI. The image is loaded, compressed and uploaded
				// as a single picture.
				if (requestCode == 1002) {
					ContentResolver resolver = getContentResolver();
					Uri uri = data.getData();
					if (uri != null) {
						bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
						bitmap = BitmapUtils.compress(bitmap);
						uploadImages(false);
					}
				} else if (requestCode == 1001
						&& resultCode == RESULT_OK) {
					// For request 1001 the picture is read from photoPath, so photoPath must be
					// set before this result arrives.
					File tempFile = new File(photoPath);
					if (tempFile != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();// 初始化Options对象
						// A sample size of 8 decodes each side at one eighth, so 4000x3000 becomes
						// 500x375. The image is then rotated by the angle readRotation returns and
						// compressed.
						options.inSampleSize = 8;// 取值为2的整数次幂
						bitmap = BitmapUtils.rotate(BitmapUtils.readRotation(tempFile.getAbsolutePath()),
								BitmapFactory.decodeFile(photoPath,options));
						bitmap = BitmapUtils.compress(bitmap);
						uploadImages(false);
					}
				}
			}
		} catch (Exception e) {
			Log.e("ArtEditArtcleActivity", "onActivityResult", e);
			Toast.makeText(this, "选择图片错误，图片只能为jpg格式", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_article);
		setTitleText("修改文章");
		tagText = getIntent().getStringExtra("tag");
		contentText = getIntent().getStringExtra("content");
		picPaths = getIntent().getStringArrayListExtra("pics") ;
		artId = getIntent().getIntExtra("artid",0);
		// artid defaults to 0 when missing. finish() only queues the close, so the lines below
		// still run.
		if (artId == 0){
			Log.e("artPublishArticleActivity", "没有artid");
			finish();
		}
		titleBar.setRightButtonIcon(R.drawable.forum_alertview_background,
				new SubmitClickListener(this));
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("this is keycode :"+keyCode);
		System.out.println("this is keyenevt :"+event);

		// The back key is used up here (true is returned) and shows a dialog. ExitDialogListener
		// handles the confirm button and CloseDialogListener the cancel button. Other keys go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ArtCustomDialog.Builder customBuilder = new ArtCustomDialog.Builder(this);
			customBuilder.setMessage("确定要放弃编辑?");
			customBuilder.setPositiveButton("确定",
					new ExitDialogListener(this));
			customBuilder.setNegativeButton("取消",
					new CloseDialogListener(this));
			customBuilder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// selectedItems is static and shared, so it is cleared here so that entries are not left
		// over for the next screen.
		PhotoSelection.selectedItems.clear();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Each photo chosen elsewhere is uploaded with its own request. Clearing the list
		// afterwards stops the same photos from being uploaded again on the next resume.
		if (PhotoSelection.selectedItems.size() > 0) {
			for (PhotoItem item : PhotoSelection.selectedItems) {
				uploadBitmap(item.getBitmap());
			}
			PhotoSelection.selectedItems.clear();
		}
		super.onResume();
	}
	
}
