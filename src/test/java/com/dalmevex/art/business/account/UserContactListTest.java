/*
 * Exercises the 私洽 chat screen: it loads the latest messages, adds older ones on a pull down,
 * refuses emoji, and appends and uploads a sent reply. The helpers read rows by building each
 * adapter view fresh and taking its ChatMessageHolder tag. That means assertions see the bound
 * data rather than only the rows the screen has laid out. Server state is checked through a direct
 * SHttpTask on the user's message list, filtered by a query suffix. The second test opens the chat
 * for one goods and checks that its messages stay apart from the general chat.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.navigation.IntentHelper;
import com.dalmevex.art.viewhelper.ChatMessageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 私洽 (UserContactListCommonActivity): the messages, older pages on pull, emoji refused, sending. */
@RunWith(RobolectricTestRunner.class)
public class UserContactListTest {

	/**
	 * Passes a null convertView so the adapter binds a new row, then reads the ChatMessageHolder
	 * it stores as the tag.
	 */
	static ChatMessageHolder row(UserContactListCommonActivity chat, int position) {
		ListView list = chat.refreshView.getRefreshableView();
		return (ChatMessageHolder) list.getAdapter().getView(position, null, list).getTag();
	}

	static int count(UserContactListCommonActivity chat) {
		return chat.refreshView.getRefreshableView().getAdapter().getCount();
	}

	/** Drags the list down from its top, as a pull to refresh. */
	static void pullDown(View view) {
		// Every event shares one down time, with event times 50 ms apart; the finger goes from
		// y=10 to y=400 at mid width, far enough to trigger the refresh.
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 400, 0));
	}

	static String serverMessages(String query) throws InterruptedException {
		// The full URL goes in through setTag, with the user id from the shared UserInfoModel;
		// query appends any filter, such as a goods id.
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setTag("http://www.store.example/app/userFeedBack/listUserMessage?currentPage=1&userId="
				+ UserInfoModel.getInstance().getId() + query);
		// Blocks until the task finishes and returns the raw response text, which the tests search
		// for a message.
		return (String) TestUsers.await(task).getResult();
	}

	@Test
	public void chatShowsMessagesLoadsOlderOnPullRefusesEmojiAndSends() throws Exception {
		TestUsers.login("13800000140", "140140");
		UserContactListCommonActivity chat = AccountTabTest.openFromAccountTab(R.id.contact_line, UserContactListCommonActivity.class);
		// The first load shows 10 messages, polled for because the load is asynchronous.
		until(() -> count(chat) == 10);
		// the newest page, oldest first; mine on the right, the shop's on the left
		assertEquals("我的留言3", row(chat, 0).rightText.getText().toString());
		assertEquals(View.VISIBLE, ((View) row(chat, 0).rightText.getParent()).getVisibility());
		assertEquals(View.GONE, ((View) row(chat, 0).leftText.getParent()).getVisibility());
		assertEquals("客服回复12", row(chat, 9).leftText.getText().toString());

		pullDown(chat.refreshView);
		// The pull adds the 2 older messages at the top, so the count goes from 10 to 12 and row 0
		// becomes 我的留言1 while the last row stays the same.
		until(() -> count(chat) == 12);
		assertEquals("我的留言1", row(chat, 0).rightText.getText().toString());
		assertEquals("客服回复12", row(chat, 11).leftText.getText().toString());

		EditText reply = (EditText) chat.findViewById(R.id.reply_text);
		// The appended escape is a surrogate pair; setting it must raise the refusal toast and
		// strip it from the field.
		reply.setText("你好\uD83D\uDE00");
		assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
		assertTrue(reply.getText().toString(), !reply.getText().toString().contains("\uD83D\uDE00"));

		reply.setText("这幅画还在吗");
		chat.findViewById(R.id.btn_send).performClick();
		// The sent reply is appended as the last row, so the count goes from 12 to 13 and the new
		// row is index 12.
		until(() -> count(chat) == 13);
		assertEquals("这幅画还在吗", row(chat, 12).rightText.getText().toString());
		assertEquals("", reply.getText().toString());
		assertTrue(serverMessages("").contains("这幅画还在吗"));
	}

	@Test
	public void chatAboutAGoodsKeepsItsOwnMessages() throws Exception {
		TestUsers.login("13800000140", "140140");
		MainActivity main = StartTest.start();
		// Opening the chat for goods 5 records an intent that must carry the id under GoodId.
		IntentHelper.openUserContactList(main, "5", "高士图");
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals("5", next.getStringExtra("GoodId"));
		UserContactListCommonActivity chat = Robolectric.buildActivity(UserContactListCommonActivity.class, next).setup().get();
		// only the goods' own message loads, and the reply is sent once it has, as the user sees it
		until(() -> count(chat) == 1);
		assertEquals("高士图尚可预订", row(chat, 0).leftText.getText().toString());
		((EditText) chat.findViewById(R.id.reply_text)).setText("请问尺寸");
		chat.findViewById(R.id.btn_send).performClick();
		until(() -> count(chat) == 2);
		assertEquals("请问尺寸", row(chat, 1).rightText.getText().toString());
		assertTrue(serverMessages("&goodsId=5").contains("请问尺寸"));
		// The reply is stored against goods 5, so the unfiltered list must not contain it.
		assertTrue(!serverMessages("").contains("请问尺寸"));
	}
}
