package com.dalmevex.art.business.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The article as the user center's list hands it on (findArtList of its author). */
	@SuppressWarnings("unchecked")
	static ArtsModel article(int userId, int artId) throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		String viewer = UserInfoModel.getInstance().isLogin() ? "&currentId=" + UserInfoModel.getInstance().getId() : "";
		task.setTag("http://www.sample-shop.example/app/findArtList?userId=" + userId + "&page=1" + viewer);
		task.setTargetClass(ArtsModel.class);
		for (ArtsModel art : (List<ArtsModel>) TestUsers.await(task).getResult()) {
			if (art.getId() == artId) {
				return art;
			}
		}
		return null;
	}

	/** An article of the logged-in user, made on the server as the publish screen makes it. */
	static ArtsModel ownArticle() throws InterruptedException {
		int me = UserInfoModel.getInstance().getId();
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setTag("http://www.gallery.example/app/insertArt");
		task.setUrl("POST");
		task.setBody(new FormEntity("userId", "" + me, "pictureDesc", "我的第一篇", "goodsCategories", "油画", "isShow", "1",
				"pictureUrls", "http://www.gallery.example/img/upload/a.jpg,http://www.gallery.example/img/upload/b.jpg"));
		assertEquals(0, TestUsers.await(task).getStatusCode2());
		SHttpTask list = new SHttpTask(RuntimeEnvironment.getApplication());
		list.setTag("http://www.sample-shop.example/app/findArtList?userId=" + me + "&page=1");
		list.setTargetClass(ArtsModel.class);
		return (ArtsModel) ((List<?>) TestUsers.await(list).getResult()).get(0);
	}

	static ArtDetailActivity open(ArtsModel art) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtDetailActivity.class);
		intent.putExtra("com.dalmevex.art.bussiness.art", art);
		ArtDetailActivity detail = Robolectric.buildActivity(ArtDetailActivity.class, intent).setup().get();
		settle();
		return detail;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void readAnArticle() throws Exception {
		UserInfoModel.getInstance().clear();
		ArtsModel art = article(130, 130);
		ArtDetailActivity detail = open(art);
		assertEquals("1/3", text(detail, R.id.countTV));
		assertEquals("山水", text(detail, R.id.tagTextView));
		assertEquals("雨后的西湖，远山如黛。", text(detail, R.id.contentTextView));
		assertEquals("评论 12", text(detail, R.id.commentPV));
		assertEquals("阅读 " + art.getPv(), text(detail, R.id.readPV));
		assertEquals("喜欢 1", text(detail, R.id.likePV));
		assertEquals(View.GONE, detail.findViewById(R.id.editLayout).getVisibility());
		ListView comments = (ListView) detail.findViewById(R.id.commentList);
		assertEquals(11, comments.getAdapter().getCount());
		assertEquals("第十二条评论", detail.comments.get(0).getFansDesc());
		// the footer row loads the next page, and goes when all are in
		comments.performItemClick(detail.footerView, 10, 0);
		settle();
		assertEquals(12, detail.comments.size());
		assertEquals("意境很好", detail.comments.get(11).getFansDesc());
		assertEquals(0, comments.getFooterViewsCount());
		assertEquals(art.getPv() + 1, article(130, 130).getPv());
	}
}
