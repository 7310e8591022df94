/*
 * Fills the media store through DevicePictures and opens ImageGridActivity with a maxCount extra,
 * as the publish screen does. Taps on grid pictures update the count on the done button, and done
 * copies the choice into PhotoSelection.selectedItems. The static PhotoSelection lists outlive any
 * one activity, so they are emptied before each test.
 */
package com.dalmevex.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.PhotoSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The photo picker over the device's pictures, started as the publish screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class ImageGridTest {

	static ImageGridActivity picker(int maxCount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class);
		// maxCount caps how many pictures can be chosen at once.
		intent.putExtra("maxCount", maxCount);
		return Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
	}

	/** Taps the picture at that place of the grid. */
	static void tap(ImageGridActivity picker, int position) {
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// A fresh row view is taken from the adapter for that position, and its image is clicked;
		// idling then runs whatever the click posted.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.image).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Before
	public void noPickedPictures() {
		// Both static selection lists are emptied, or choices from an earlier test would count
		// here.
		PhotoSelection.selectedItems.clear();
		PhotoSelection.tempSelected.clear();
	}

	@Test
	public void foldersOfTheDevicesPictures() throws Exception {
		DevicePictures.reset();
		DevicePictures.add("Camera", "a.jpg");
		DevicePictures.add("Screenshots", "b.jpg");
		DevicePictures.add("Camera", "c.jpg");
		ImageGridActivity picker = picker(10);
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// All three pictures are shown at first, across both folders.
		assertEquals(3, grid.getAdapter().getCount());
		picker.findViewById(R.id.title).performClick();
		assertTrue(picker.folderPopup.isShowing());
		ListView folders = (ListView) picker.folderPopup.getContentView().findViewById(R.id.lv_content);
		// Each folder shows its picture count; Camera, holding 2, comes first.
		String[] names = {"Camera(2)", "Screenshots(1)"};
		for (int i = 0; i < 2; i++) {
			View row = folders.getAdapter().getView(i, null, folders);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		}
		// Position 1 chooses Screenshots, so the grid narrows to its one picture.
		folders.performItemClick(null, 1, 1);
		assertEquals(1, grid.getAdapter().getCount());
		// images holds the pictures of the chosen folder.
		assertTrue(picker.images.get(0).imagePath.endsWith("Screenshots/b.jpg"));
	}

	@Test
	public void atMostTheAllowedCount() throws Exception {
		DevicePictures.reset();
		for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
			DevicePictures.add("Camera", name);
		}
		ImageGridActivity picker = picker(2);
		TextView done = (TextView) picker.findViewById(R.id.bt);
		assertEquals("完成(0)", done.getText().toString());
		tap(picker, 0);
		tap(picker, 1);
		assertEquals("完成(2)", done.getText().toString());
		// A third pick over the limit of 2 is refused with a toast, and the count stays at 2.
		tap(picker, 2);
		assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("完成(2)", done.getText().toString());
		// a second tap takes a picture back
		tap(picker, 1);
		assertEquals("完成(1)", done.getText().toString());
		done.performClick();
		assertEquals(1, PhotoSelection.selectedItems.size());
		// add puts the newest first, so positions 0, 1, 2 are c, b, a; picking 0 and 1 takes c and
		// b, and the second tap on 1 drops b, leaving c.
		assertTrue(PhotoSelection.selectedItems.get(0).imagePath.endsWith("c.jpg"));
		// Done also ends the picker.
		assertTrue(picker.isFinishing());
	}
}
