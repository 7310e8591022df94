/*
 * Drives the article publish and edit screens and the full-screen picture pager under Robolectric,
 * building each screen from the exact intent its caller started, so the extras are the real ones.
 * Server fixtures, login and waiting come from ArticleTest and TestUsers. The picked pictures live
 * in static PhotoSelection lists that every screen reads, so they are emptied before each test.
 * Results travel back by hand: a test reads the finished screen's result code and intent and
 * passes them to the caller with receiveResult.
 */
package com.dalmevex.art.business.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.photo.activity.DevicePictures;
import com.dalmevex.photo.activity.ImageGridActivity;
import com.dalmevex.photo.util.PhotoSelection;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing and editing an article, and the full-screen pager over its picked pictures, each
 * started with the extras its starter passes.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditTest {

	/**
	 * A back key-down event only, with no matching key-up, for the tests that call onKeyDown
	 * themselves.
	 */
	static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	static String text(Activity activity, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// screen has no such view.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the grid's trailing "+" cell and a row of the chooser (从相册选择 or 拍照). */
	static void choose(Activity screen, int row) {
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// The add cell is the adapter's last position, so with two pictures picked it sits at
		// position 2. The view argument is null, so this only works while the screen's listener
		// uses the position alone.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		// The chooser is whatever dialog was shown last; the row id decides between the album and
		// camera paths.
		ShadowDialog.getLatestDialog().findViewById(row).performClick();
	}

	/** The picked pictures are shared by the screens: none left from another test. */
	@Before
	public void noPickedPictures() {
		// Both lists are static and outlive a test in the same JVM, so a picture picked earlier
		// would change the counts asserted below.
		PhotoSelection.selectedItems.clear();
		PhotoSelection.tempSelected.clear();
	}

	@Test
	public void publishAnArticle() throws Exception {
		TestUsers.fresh();
		// The device then holds exactly one picture, so the picker grid's position 0 is that
		// picture.
		DevicePictures.reset();
		DevicePictures.add("Camera", "p1.jpg");
		// the article screen's camera button starts it
		ArtDetailActivity detail = ArticleTest.open(ArticleTest.article(130, 130));
		// The intent is kept both to build the publish screen from it and, at the end, to hand the
		// publish result back to the detail screen.
		detail.getTitleBar().getRightTitleButton().performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		// The controller is kept so the publish screen can later be paused and resumed as if the
		// picker had been in front of it.
		ActivityController<ArtPublishArticleActivity> controller = Robolectric.buildActivity(ArtPublishArticleActivity.class, intent).setup();
		ArtPublishArticleActivity publish = controller.get();
		// from the album: the picker, one picture, 完成(1), back to the screen, which uploads it
		choose(publish, R.id.relayoutAblum);
		Intent next = shadowOf(publish).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(10, next.getIntExtra("maxCount", 0));
		ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, next).setup().get();
		GridView pictures = (GridView) picker.findViewById(R.id.gridview);
		// getView builds a fresh cell for position 0; clicking its image view picks the only
		// device picture.
		pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.image).performClick();
		picker.findViewById(R.id.bt).performClick();
		// The publish screen only sees the new selection once it resumes, so without this pair
		// picPaths would stay empty.
		controller.pause().resume();
		// Waits for the upload the resume set off before counting paths.
		ArticleTest.settle();
		assertEquals(1, publish.picPaths.size());
		// from the camera, with the SD card in: the photo it writes to the path given
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		choose(publish, R.id.relayoutCarmea);
		Intent camera = shadowOf(publish).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		// No camera app runs, so the test writes a real 80 by 60 JPEG to the path the screen chose
		// before sending the result.
		FileOutputStream out = new FileOutputStream(publish.cameraPath);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The result intent is empty, so the screen has to find the photo by its own cameraPath
		// and not in the returned data.
		shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, new Intent());
		ArticleTest.settle();
		assertEquals(2, publish.picPaths.size());
		// Three cells: the two pictures plus the trailing add cell.
		assertEquals(3, ((GridView) publish.findViewById(R.id.gridview)).getAdapter().getCount());
		((EditText) publish.findViewById(R.id.contentET)).setText("晨雾里的村庄");
		((EditText) publish.findViewById(R.id.tagET)).setText("写生");
		publish.getTitleBar().getRightTitleButton().performClick();
		ArticleTest.settle();
		// startsWith allows more text after the success message.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布文章成功"));
		assertEquals(999, shadowOf(publish).getResultCode());
		// The detail screen finishes once it receives the publish screen's 999 result code.
		shadowOf(detail).receiveResult(intent, 999, null);
		assertTrue(detail.isFinishing());
		// The list comes newest first, so index 0 is the article just published.
		ArtsModel art = ArticleTest.articles(UserInfoModel.getInstance().getId()).get(0);
		assertEquals("晨雾里的村庄", art.getPictureDesc());
		assertEquals("写生", art.getGoodsCategories());
	}

	@Test
	public void editOwnArticle() throws Exception {
		TestUsers.fresh();
		// ownArticle seeds the content, the tag and two pictures, a then b, which the next asserts
		// read back.
		ArtsModel mine = ArticleTest.ownArticle();
		ArtDetailActivity detail = ArticleTest.open(mine);
		detail.findViewById(R.id.editButton).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		ArtEditArtcleActivity edit = Robolectric.buildActivity(ArtEditArtcleActivity.class, intent).setup().get();
		assertEquals("我的第一篇", text(edit, R.id.contentET));
		assertEquals("油画", text(edit, R.id.tagET));
		GridView grid = (GridView) edit.findViewById(R.id.gridview);
		// Two pictures plus the add cell.
		assertEquals(3, grid.getAdapter().getCount());
		// a picture tapped opens the pager; the one deleted there leaves the grid
		grid.performItemClick(null, 0, 0);
		Intent pagerIntent = shadowOf(edit).getNextStartedActivity();
		ArtImagePagerActivity pager = Robolectric.buildActivity(ArtImagePagerActivity.class, pagerIntent).setup().get();
		pager.findViewById(R.id.btnDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// Back is what makes the pager set its result and finish; the deletion alone only updates
		// the pager.
		pager.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		shadowOf(edit).receiveResult(pagerIntent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
		// One picture left plus the add cell.
		assertEquals(2, grid.getAdapter().getCount());
		((EditText) edit.findViewById(R.id.contentET)).setText("改过的文字");
		((EditText) edit.findViewById(R.id.tagET)).setText("水彩");
		edit.getTitleBar().getRightTitleButton().performClick();
		ArticleTest.settle();
		assertEquals("修改艺论文章成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1001, shadowOf(edit).getResultCode());
		assertTrue(edit.isFinishing());
		// The edit screen's 1001 result, passed on with its intent, finishes the detail screen as
		// well.
		shadowOf(detail).receiveResult(intent, 1001, shadowOf(edit).getResultIntent());
		assertTrue(detail.isFinishing());
		ArtsModel changed = ArticleTest.article(UserInfoModel.getInstance().getId(), mine.getId());
		assertEquals("改过的文字", changed.getPictureDesc());
		assertEquals("水彩", changed.getGoodsCategories());
		// The list reports the article's first picture; with a deleted, b is now first.
		assertEquals("http://www.gallery.example/img/upload/b.jpg", changed.getPictureUrls());
	}

	@Test
	public void theDetailAndAnEditKeepThePublishedOrder() throws Exception {
		TestUsers.fresh();
		ArtsModel mine = ArticleTest.ownArticle();
		ArtDetailActivity detail = ArticleTest.open(mine);
		((ViewGroup) detail.pager.getChildAt(0)).getChildAt(0).performClick();
		String[] shown = shadowOf(detail).getNextStartedActivity().getStringArrayExtra("imageUrls");
		// Shown in the order published, a before b.
		assertEquals("http://www.gallery.example/img/upload/a.jpg", shown[0]);
		assertEquals("http://www.gallery.example/img/upload/b.jpg", shown[1]);
		// saved unchanged, the cover stays the first picture
		detail.findViewById(R.id.editButton).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		ArtEditArtcleActivity edit = Robolectric.buildActivity(ArtEditArtcleActivity.class, intent).setup().get();
		// Saved without touching anything, so the order must come through the edit unchanged.
		edit.getTitleBar().getRightTitleButton().performClick();
		ArticleTest.settle();
		assertEquals("修改艺论文章成功", ShadowToast.getTextOfLatestToast());
		// The list still reports a as the first picture, so the edit kept the order a, b.
		assertEquals("http://www.gallery.example/img/upload/a.jpg",
				ArticleTest.article(UserInfoModel.getInstance().getId(), mine.getId()).getPictureUrls());
	}

	@Test
	public void backAsksToGiveUpEditing() throws Exception {
		// Built by hand with the four extras the edit screen reads, so no server article is
		// needed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtEditArtcleActivity.class);
		intent.putExtra("tag", "山水");
		intent.putExtra("artid", 130);
		// An empty list still has to be present as the pics extra.
		intent.putStringArrayListExtra("pics", new ArrayList<String>());
		intent.putExtra("content", "雨后的西湖");
		ArtEditArtcleActivity edit = Robolectric.buildActivity(ArtEditArtcleActivity.class, intent).setup().get();
		edit.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要放弃编辑?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		// Confirming the give-up dialog closes the screen without saving.
		ask.findViewById(R.id.positiveButton).performClick();
		assertTrue(edit.isFinishing());
	}

	@Test
	public void viewAndDeletePickedPictures() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtImagePagerActivity.class);
		intent.putExtra("imageUrls", new String[] {"http://www.gallery.example/img/upload/1.jpg",
				"http://www.gallery.example/img/upload/2.jpg", "http://www.gallery.example/img/upload/3.jpg"});
		// Opens on the middle picture.
		intent.putExtra("position", 1);
		ArtImagePagerActivity pager = Robolectric.buildActivity(ArtImagePagerActivity.class, intent).setup().get();
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(1, pages.getCurrentItem());
		pager.findViewById(R.id.btnDelete).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除这张照片?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		ask.findViewById(R.id.positiveButton).performClick();
		// Three pictures less the deleted one.
		assertEquals(2, pages.getAdapter().getCount());
		pager.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		// A back press after some deletions returns 101, with deleteArray holding the deleted
		// indexes into the original array, here [1].
		assertEquals(101, shadowOf(pager).getResultCode());
		assertEquals("[1]", shadowOf(pager).getResultIntent().getStringArrayListExtra("deleteArray").toString());
		// the last two deleted: result 999, the pager closes
		for (int i = 0; i < 2; i++) {
			pager.findViewById(R.id.btnDelete).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		}
		// Once no picture is left, the pager sets 999 and finishes by itself, with no back press.
		assertEquals(999, shadowOf(pager).getResultCode());
		assertTrue(pager.isFinishing());
	}
}
