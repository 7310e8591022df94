/*
 * Tests the picture preview and the folder list under Robolectric, each opened by intent. Before
 * each test, DevicePictures holds three pictures in two folders, and all three are selected in
 * PhotoSelection's static fields. The activities read and change those shared fields. The preview
 * tests delete pictures from the selection and check the pager and the count. The folder test
 * opens a folder, then builds the picker from the intent the folder list started.
 */
package com.dalmevex.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.AlbumReader;
import com.dalmevex.photo.util.PhotoSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The preview of the picked pictures and the folder list, each started by intent as the host would. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

	@Before
	public void threePickedPictures() throws Exception {
		// The selection lives in static fields shared with the activities, so each test starts by
		// emptying them and the picture list.
		DevicePictures.reset();
		DevicePictures.add("Camera", "a.jpg");
		DevicePictures.add("Screenshots", "b.jpg");
		DevicePictures.add("Camera", "c.jpg");
		PhotoSelection.selectedItems.clear();
		PhotoSelection.tempSelected.clear();
		// picked as the grid lists them, newest first: c, b, a
		AlbumReader.getBuckets(RuntimeEnvironment.getApplication().getContentResolver(), PhotoSelection.selectedItems);
		// The count is kept by hand next to the list; the tests expect both to drop together, 3 to
		// 2 on a delete.
		PhotoSelection.selectedCount = 3;
	}

	static PhotoActivity preview(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
		intent.putExtra("position", position);
		// setup() takes the activity through create, start and resume, so the pager is laid out on
		// the page given by "position".
		return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
	}

	/** The red of the picture the page shows once the loader has read the file (DevicePictures gives the n-th added, from 0, 40 * n). */
	static int red(View page) throws InterruptedException {
		ImageView image = (ImageView) page;
		// Polls up to 100 times, 50 ms apart (about 5 seconds), running the main looper each time
		// so a loaded bitmap posted back gets set on the view.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// The delta of 8 lets the red drift a little, as JPEG coding may shift it.
		return Color.red(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
	}

	@Test
	public void previewAtPositionDeletesTheShownPicture() throws Exception {
		PhotoActivity preview = preview(1);
		ViewPager pager = (ViewPager) preview.findViewById(R.id.viewpager);
		assertTrue(pager.isShown());
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertTrue(preview.pageViews.get(1).isShown());
		// Position 1 of c, b, a is b, the second added (n = 1), so its red is 40.
		assertEquals(40, red(preview.pageViews.get(1)), 8);
		View delete = preview.findViewById(R.id.photo_bt_del);
		assertTrue(delete.isShown());
		delete.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, PhotoSelection.selectedItems.size());
		assertEquals(2, PhotoSelection.selectedCount);
		// Deleting b leaves c and a in their order.
		assertTrue(PhotoSelection.selectedItems.get(0).imagePath.endsWith("c.jpg"));
		assertTrue(PhotoSelection.selectedItems.get(1).imagePath.endsWith("a.jpg"));
		assertEquals(2, pager.getAdapter().getCount());
		// the next picture takes the deleted one's page
		assertTrue(preview.pageViews.get(pager.getCurrentItem()).isShown());
		// Page 1 now holds a, the first added (n = 0), so its red is 0.
		assertEquals(0, red(preview.pageViews.get(pager.getCurrentItem())), 8);
		assertFalse(preview.isFinishing());
		View back = preview.findViewById(R.id.photo_bt_exit);
		assertTrue(back.isShown());
		back.performClick();
		assertTrue(preview.isFinishing());
		// Leaving by the back button keeps the two remaining picks.
		assertEquals(2, PhotoSelection.selectedItems.size());
	}

	@Test
	public void deletingTheLastPictureClearsTheSelection() {
		// Removes b and a, leaving only c; the count is lowered to match.
		PhotoSelection.selectedItems.subList(1, 3).clear();
		PhotoSelection.selectedCount = 1;
		PhotoActivity preview = preview(0);
		preview.findViewById(R.id.photo_bt_del).performClick();
		assertTrue(PhotoSelection.selectedItems.isEmpty());
		assertEquals(0, PhotoSelection.selectedCount);
		// With nothing left to show, the preview finishes itself.
		assertTrue(preview.isFinishing());
	}

	@Test
	public void folderListOpensTheFoldersPicturesInThePicker() {
		TestPicActivity folders = Robolectric.buildActivity(TestPicActivity.class).setup().get();
		GridView grid = (GridView) folders.findViewById(R.id.gridview);
		assertTrue(grid.isShown());
		// One cell per folder: Camera and Screenshots.
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getChildAt(1);
		TextView name = (TextView) cell.findViewById(R.id.name);
		assertTrue(name.isShown());
		assertEquals("Screenshots", name.getText().toString());
		// Screenshots holds only b.jpg, so the cell shows 1.
		assertEquals("1", ((TextView) cell.findViewById(R.id.count)).getText().toString());
		grid.performItemClick(cell, 1, 1);
		// The shadow only records the started intent, so the picker is built from it by hand
		// below.
		Intent next = shadowOf(folders).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(folders.isFinishing());
		ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, next).setup().get();
		// The picker lists only the clicked folder's picture.
		assertEquals(1, picker.images.size());
		assertTrue(picker.images.get(0).imagePath.endsWith("Screenshots/b.jpg"));
	}
}
