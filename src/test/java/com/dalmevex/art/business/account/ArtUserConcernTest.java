/*
 * Tests two older followed-items activities by building them with no intent, logged in as seed
 * user 140, and reading what they show. Rows are found by their visible title with shownRow, which
 * polls the laid-out children of a ListView. shownText reads a view's text and also asserts that
 * the view is shown. assertOpens taps a row and checks the started screen and its auctionId extra.
 * ArtNewUserConcernTest uses the first two helpers as well.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.home.HomeMallDetailActivity;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older 我的关注 screens, which nothing in the app starts: started by intent, without extras, as their starters do. */
@RunWith(RobolectricTestRunner.class)
public class ArtUserConcernTest {

	/** The list's row, as shown, whose view of that id shows that text (waits for it). */
	public static View shownRow(ListView list, int id, String title) throws InterruptedException {
		// A one-slot array, because the lambda can only capture effectively final locals yet must
		// hand the found row back out.
		View[] row = new View[1];
		until(() -> {
			// Scans only laid-out children, so a row below the visible area is never found; if
			// several rows match, the last one wins.
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView text = (TextView) list.getChildAt(i).findViewById(id);
				if (text != null && text.isShown() && text.getText().toString().equals(title)) {
					row[0] = list.getChildAt(i);
				}
			}
			return row[0] != null;
		});
		return row[0];
	}

	public static String shownText(View row, int id) {
		TextView text = (TextView) row.findViewById(id);
		// Fails when the view exists but is hidden, so a price the row layout hides cannot pass by
		// its leftover text.
		assertTrue(text.isShown());
		return text.getText().toString();
	}

	/** The row tapped: the screen it starts, with the id it hands on. */
	static void assertOpens(Activity from, View row, Class<?> screen, String id) {
		row.performClick();
		Intent open = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), open.getComponent().getClassName());
		// Goods rows pass their id under the same auctionId key as lots, so one helper checks both
		// kinds.
		assertEquals(id, open.getStringExtra("auctionId"));
	}

	@Test
	public void twoPagesListTheLikedGoodsAndTheRemindedLotsAndOpenThem() throws Exception {
		// seed user 140: 12 goods liked, reminders on lots 2 (running) and 4 (sold at 1500)
		TestUsers.login("13800000140", "140140");
		ArtUserConcernActivity concerns = Robolectric.buildActivity(ArtUserConcernActivity.class).setup().get();
		assertEquals("我的关注", shownText(concerns.getWindow().getDecorView(), android.R.id.title));
		View goods = shownRow(((PullToRefreshListView) concerns.findViewById(R.id.ptrlvFinanceNews)).getRefreshableView(), R.id.tvTitle, "春江晓景");
		assertEquals("¥ 3200.0", shownText(goods, R.id.tvPrice));
		// The 春江晓景 goods row opens the mall detail screen with id "2".
		assertOpens(concerns, goods, HomeMallDetailActivity.class, "2");

		// btn_attent1 switches to the lots list, which is a second PullToRefreshListView.
		concerns.findViewById(R.id.btn_attent1).performClick();
		ListView lots = ((PullToRefreshListView) concerns.findViewById(R.id.ptrlvHeadLineNews)).getRefreshableView();
		assertEquals("¥ 1500.0", shownText(shownRow(lots, R.id.tvTitle, "民国粉彩瓷盘"), R.id.tvPrice));
		View running = shownRow(lots, R.id.tvTitle, "青绿山水册页");
		assertEquals("--", shownText(running, R.id.tvPrice));
		assertOpens(concerns, running, AuctionDetailActivity.class, "2");
	}

	@Test
	public void theOldListShowsTheRemindedLotsAndOpensThem() throws Exception {
		TestUsers.login("13800000140", "140140");
		ArtUserConcernOldActivity concerns = Robolectric.buildActivity(ArtUserConcernOldActivity.class).setup().get();
		ListView lots = (ListView) concerns.findViewById(R.id.listView);
		// The old screen writes the fullwidth ￥ sign, not the ¥ the newer lists use.
		assertEquals("￥ 1500.0", shownText(shownRow(lots, R.id.tvTitle, "民国粉彩瓷盘"), R.id.tvPrice));
		View running = shownRow(lots, R.id.tvTitle, "青绿山水册页");
		assertEquals("--", shownText(running, R.id.tvPrice));
		assertOpens(concerns, running, AuctionDetailActivity.class, "2");
	}
}
