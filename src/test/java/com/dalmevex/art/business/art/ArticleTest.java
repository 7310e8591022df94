/*
 * Exercises the article detail screen, the user center and the contact page against a live HTTP
 * server, and holds the static helpers ArticleEditTest reuses. Requests made by a test itself go
 * through SHttpTask and TestUsers.await. Screens make their requests on their own, and settle
 * gives them time to finish. A test either clears the login to act as a guest or calls
 * TestUsers.fresh. Counts such as likes, fans and reads are checked against values read before the
 * action, because the server keeps its state between calls.
 */
package com.dalmevex.art.business.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The 艺论 article screens, started by intent with the extras their starters pass: the article
 * (ArtsModel from the user center's list), the user center, the old contact page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	/** Lets the screen's requests to the stand-in server come back. */
	static void settle() throws InterruptedException {
		// Forty rounds of 50 ms, about two seconds in all. Each sleep lets worker threads
		// progress, and each idle runs what they posted to the main thread; a reply slower than
		// that is missed and the next assert fails.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The article as the user center's list hands it on (findArtList of its author). */
	static ArtsModel article(int userId, int artId) throws InterruptedException {
		// Only page 1 of the list is searched, so an article past the first page is reported as
		// absent.
		for (ArtsModel art : articles(userId)) {
			if (art.getId() == artId) {
				return art;
			}
		}
		// Null also reads as deleted, which deleteOwnArticle relies on.
		return null;
	}

	/** A user's articles, newest first, as the logged-in user sees them. */
	@SuppressWarnings("unchecked")
	static List<ArtsModel> articles(int userId) throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		// The viewer id is sent only when logged in, so per-viewer fields such as isLike reflect
		// the current user; a guest gets the list without it.
		String viewer = UserInfoModel.getInstance().isLogin() ? "&currentId=" + UserInfoModel.getInstance().getId() : "";
		task.setTag("http://www.sample-shop.example/app/findArtList?userId=" + userId + "&page=1" + viewer);
		task.setTargetClass(ArtsModel.class);
		// Unchecked because getResult is a plain Object here, parsed into ArtsModel items through
		// the target class set above.
		return (List<ArtsModel>) TestUsers.await(task).getResult();
	}

	/** An article of the logged-in user, made on the server as the publish screen makes it. */
	static ArtsModel ownArticle() throws InterruptedException {
		int me = UserInfoModel.getInstance().getId();
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setTag("http://www.gallery.example/app/insertArt");
		task.setUrl("POST");
		// pictureUrls is one comma-separated string with a before b; the edit tests check that
		// order survives.
		task.setBody(new FormEntity("userId", "" + me, "pictureDesc", "我的第一篇", "goodsCategories", "油画", "isShow", "1",
				"pictureUrls", "http://www.gallery.example/img/upload/a.jpg,http://www.gallery.example/img/upload/b.jpg"));
		// 0 is the status these tests expect for an accepted request; onlyTheAuthorMayDelete
		// expects 1 for a refused one.
		assertEquals(0, TestUsers.await(task).getStatusCode2());
		// Newest first, so the article just inserted is index 0.
		return articles(me).get(0);
	}

	static ArtDetailActivity open(ArtsModel art) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtDetailActivity.class);
		// The same key is asserted in aUsersProfile for the intent the user center builds, so both
		// sides must agree on this exact spelling.
		intent.putExtra("com.dalmevex.art.bussiness.art", art);
		ArtDetailActivity detail = Robolectric.buildActivity(ArtDetailActivity.class, intent).setup().get();
		// Settles before returning so the comments and counts the detail screen loads are in place
		// for the caller's asserts.
		settle();
		return detail;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void readAnArticle() throws Exception {
		// As a guest, so the author-only edit bar below must be hidden.
		UserInfoModel.getInstance().clear();
		ArtsModel art = article(130, 130);
		ArtDetailActivity detail = open(art);
		// The counter reads current page over total, 1-based.
		assertEquals("1/3", text(detail, R.id.countTV));
		detail.pager.scrollToPage(2);
		assertEquals("3/3", text(detail, R.id.countTV));
		// a picture tapped shows them all full screen, from that one
		((ViewGroup) detail.pager.getChildAt(0)).getChildAt(2).performClick();
		Intent full = shadowOf(detail).getNextStartedActivity();
		assertEquals(3, full.getStringArrayExtra("imageUrls").length);
		assertEquals(2, full.getIntExtra("position", 0));
		assertEquals("山水", text(detail, R.id.tagTextView));
		assertEquals("雨后的西湖，远山如黛。", text(detail, R.id.contentTextView));
		assertEquals("评论 12", text(detail, R.id.commentPV));
		assertEquals("阅读 " + art.getPv(), text(detail, R.id.readPV));
		assertEquals("喜欢 1", text(detail, R.id.likePV));
		assertEquals(View.GONE, detail.findViewById(R.id.editLayout).getVisibility());
		ListView comments = (ListView) detail.findViewById(R.id.commentList);
		// Eleven rows: a first page of 10 comments plus the footer row.
		assertEquals(11, comments.getAdapter().getCount());
		// Comments come newest first.
		assertEquals("第十二条评论", detail.comments.get(0).getFansDesc());
		// the footer row loads the next page, and goes when all are in
		comments.performItemClick(detail.footerView, 10, 0);
		settle();
		assertEquals(12, detail.comments.size());
		assertEquals("意境很好", detail.comments.get(11).getFansDesc());
		assertEquals(0, comments.getFooterViewsCount());
		// The article was read before open, so opening the detail once added exactly one read.
		assertEquals(art.getPv() + 1, article(130, 130).getPv());
	}

	@Test
	public void commentsPostedInOneSecondAreAllListed() throws Exception {
		TestUsers.fresh();
		ArtsModel mine = ownArticle();
		// Twelve comments posted back to back, likely within one second, so the paging must not
		// rely on the time alone to order or split them.
		for (int i = 1; i <= 12; i++) {
			SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
			task.setTag("http://www.gallery.example/app/inserCrimi");
			task.setUrl("POST");
			task.setBody(new FormEntity("userId", "" + UserInfoModel.getInstance().getId(), "artCriticismsId", "" + mine.getId(), "fansDesc", "评论" + i));
			assertEquals(0, TestUsers.await(task).getStatusCode2());
		}
		ArtDetailActivity detail = open(mine);
		// Only the first page of 10 is loaded at open.
		assertEquals(10, detail.comments.size());
		ListView comments = (ListView) detail.findViewById(R.id.commentList);
		comments.performItemClick(detail.footerView, 10, 0);
		settle();
		assertEquals(12, detail.comments.size());
		assertEquals("评论12", detail.comments.get(0).getFansDesc());
		assertEquals("评论3", detail.comments.get(9).getFansDesc());
		// Page 2 brings the two oldest, with none lost or repeated at the page boundary.
		assertEquals("评论2", detail.comments.get(10).getFansDesc());
		assertEquals("评论1", detail.comments.get(11).getFansDesc());
		assertEquals(0, comments.getFooterViewsCount());
	}

	@Test
	public void likeAndUnlike() throws Exception {
		TestUsers.fresh();
		ArtDetailActivity detail = open(article(131, 131));
		ImageView heart = (ImageView) detail.findViewById(R.id.likeIV);
		assertEquals("喜欢 1", text(detail, R.id.likePV));
		detail.findViewById(R.id.likeLayout).performClick();
		settle();
		assertEquals("喜欢 2", text(detail, R.id.likePV));
		// The heart's drawable changes with the count, not only the text.
		assertEquals(R.drawable.forum_detail_liked_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
		// The server stores the like for this viewer, read back through currentId.
		assertEquals("1", article(131, 131).getIsLike());
		detail.findViewById(R.id.likeLayout).performClick();
		settle();
		assertEquals("喜欢 1", text(detail, R.id.likePV));
		assertEquals(R.drawable.forum_detail_like_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertEquals("0", article(131, 131).getIsLike());
	}

	@Test
	public void aGuestTapOnTheHeartDoesNothing() throws Exception {
		UserInfoModel.getInstance().clear();
		ArtDetailActivity detail = open(article(131, 131));
		// As a guest the tap sends nothing, so the count stays as loaded.
		detail.findViewById(R.id.likeLayout).performClick();
		settle();
		assertEquals("喜欢 1", text(detail, R.id.likePV));
	}

	@Test
	public void commentOnIt() throws Exception {
		TestUsers.fresh();
		ArtDetailActivity detail = open(article(131, 131));
		int before = detail.comments.size();
		detail.findViewById(R.id.commentAction).performClick();
		// An empty box gives a toast and no request.
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.commentContent)).setText("  笔墨有味道  ");
		detail.findViewById(R.id.commentAction).performClick();
		settle();
		assertEquals("添加评论成功", ShadowToast.getTextOfLatestToast());
		// The new comment goes to the top of the list, and the count label follows.
		assertEquals(before + 1, detail.comments.size());
		assertEquals("笔墨有味道", detail.comments.get(0).getFansDesc());
		assertEquals("评论 " + (before + 1), text(detail, R.id.commentPV));
		assertEquals("", text(detail, R.id.commentContent));
	}

	@Test
	public void aGuestCommentAsksForLogin() throws Exception {
		UserInfoModel.getInstance().clear();
		ArtDetailActivity detail = open(article(131, 131));
		detail.findViewById(R.id.commentAction).performClick();
		// A guest is sent to the login screen instead of posting.
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.dalmevex.art.business.account.LoginActivity", login.getComponent().getClassName());
	}

	@Test
	public void deleteOwnArticle() throws Exception {
		TestUsers.fresh();
		ArtsModel mine = ownArticle();
		ArtDetailActivity detail = open(mine);
		// The edit bar shows only for the article's own author.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.editLayout).getVisibility());
		detail.findViewById(R.id.deleteButton).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除这条艺论文章?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		confirm.findViewById(R.id.positiveButton).performClick();
		settle();
		// The outcome appears in an alert dialog, not a toast.
		assertEquals("删除艺论文章成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(detail.isFinishing());
		assertNull(article(UserInfoModel.getInstance().getId(), mine.getId()));
	}

	@Test
	public void onlyTheAuthorMayDelete() throws Exception {
		TestUsers.fresh();
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		// Asks the server directly to delete article 130 as a fresh user who is not its author.
		task.setTag("http://www.gallery.example/app/deleteArtCriti?artId=130&userId=" + UserInfoModel.getInstance().getId());
		assertEquals(1, TestUsers.await(task).getStatusCode2());
		// Checked as a guest, the article is still listed after the refused delete.
		UserInfoModel.getInstance().clear();
		assertTrue(article(130, 130) != null);
	}

	/** The user center as the article's author header opens it. */
	static ArtUserCenterActivity profile(int userId) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtUserCenterActivity.class);
		intent.putExtra("userId", userId);
		// The name extra follows the user id, matching the seeded users 130 and 131.
		intent.putExtra("userName", userId == 130 ? "墨言" : "青岚");
		intent.putExtra("userUrl", "http://www.gallery.example/img/user/" + userId + ".jpg.100x100");
		ArtUserCenterActivity center = Robolectric.buildActivity(ArtUserCenterActivity.class, intent).setup().get();
		settle();
		return center;
	}

	/** The list of one of the profile's four pages. */
	static ListView page(ArtUserCenterActivity center, int index) {
		// The swipe view's first child holds the four pages in tab order: articles, likes, fans,
		// following.
		return (ListView) ((ViewGroup) center.swipeView.getChildAt(0)).getChildAt(index).findViewById(R.id.listView);
	}

	@Test
	public void aUsersProfile() throws Exception {
		UserInfoModel.getInstance().clear();
		ArtUserCenterActivity center = profile(130);
		assertEquals("墨言", text(center, R.id.userName));
		// User 130 has one of each in the seeded data.
		assertEquals("1", text(center, R.id.artsCount));
		assertEquals("1", text(center, R.id.likeCount));
		assertEquals("1", text(center, R.id.fansCount));
		assertEquals("1", text(center, R.id.concernCount));
		String[] tabs = {"雨后的西湖，远山如黛。", "新作小品，请大家指正。"};
		int[] buttons = {R.id.artButton, R.id.likeButton, R.id.fansButton, R.id.concernSelectButton};
		// Each tab is clicked and settled in turn, since a page's list is loaded only when its tab
		// is opened.
		for (int tab = 0; tab < 4; tab++) {
			center.findViewById(buttons[tab]).performClick();
			settle();
			assertTrue(center.findViewById(buttons[tab]).isSelected());
			ListView list = page(center, tab);
			View row = list.getAdapter().getView(0, null, list);
			// Tabs 0 and 1 list articles, read through contentTV; tabs 2 and 3 list users, read
			// through userName.
			if (tab < 2) {
				assertEquals(tabs[tab], ((TextView) row.findViewById(R.id.contentTV)).getText().toString());
			} else {
				assertEquals("青岚", ((TextView) row.findViewById(R.id.userName)).getText().toString());
			}
		}
		// an article of the list opens its detail
		page(center, 0).performItemClick(null, 0, 0);
		Intent next = shadowOf(center).getNextStartedActivity();
		assertEquals(ArtDetailActivity.class.getName(), next.getComponent().getClassName());
		// The article row hands the whole ArtsModel on, under the same key open uses.
		assertEquals(130, ((ArtsModel) next.getSerializableExtra("com.dalmevex.art.bussiness.art")).getId());
	}

	@Test
	public void followAndUnfollow() throws Exception {
		TestUsers.fresh();
		ArtUserCenterActivity center = profile(131);
		int fans = Integer.parseInt(text(center, R.id.fansCount));
		center.findViewById(R.id.concernButton).performClick();
		settle();
		assertEquals("关注用户成功", ShadowToast.getTextOfLatestToast());
		assertEquals("" + (fans + 1), text(center, R.id.fansCount));
		// isCollected tracks whether the viewer follows this user, and each tap flips it with a
		// fans change of one.
		assertTrue(center.isCollected);
		center.findViewById(R.id.concernButton).performClick();
		settle();
		assertEquals("取消关注用户成功", ShadowToast.getTextOfLatestToast());
		assertEquals("" + fans, text(center, R.id.fansCount));
		assertFalse(center.isCollected);
	}

	@Test
	public void followFromAFansRow() throws Exception {
		TestUsers.fresh();
		ArtUserCenterActivity center = profile(130);
		center.findViewById(R.id.fansButton).performClick();
		settle();
		ListView fans = page(center, 2);
		// Each fans row is an ArtConcernItem; its follow button shows for a logged-in viewer.
		ArtConcernItem row = (ArtConcernItem) fans.getAdapter().getView(0, null, fans);
		assertEquals(View.VISIBLE, row.concernButton.getVisibility());
		row.concernButton.performClick();
		settle();
		assertEquals("关注用户成功", ShadowToast.getTextOfLatestToast());
		assertTrue(row.isConcerned());
		row.concernButton.performClick();
		settle();
		assertEquals("取消关注用户成功", ShadowToast.getTextOfLatestToast());
		assertFalse(row.isConcerned());
	}

	@Test
	public void theOldContactPage() throws Exception {
		ArtUserContactUsActivity contact = Robolectric.buildActivity(ArtUserContactUsActivity.class).setup().get();
		WebView web = (WebView) contact.findViewById(R.id.webView_us);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://www.gallery.example/contact-us.html", url);
		InputStream in = new URL(url).openStream();
		// The \A delimiter makes Scanner return the whole stream as one token.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		assertTrue(page.contains("联系我们"));
	}
}
