/*
 * Sends real requests through SHttpTask and waits on the worker with TaskOutcome.run. Each test
 * builds one task per form, runs each and compares results: the same time answer, the same posted
 * text echoed back and mapped, and the same page data when setUrl overrides the tag.
 */
package com.dalmevex.art.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.data.UserMessageModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Both forms of SHttpTask against the stand-in server: the address in the tag (setUrl("POST")
 * picks POST) or in setUrl with setMethod.
 */
@RunWith(RobolectricTestRunner.class)
public class SHttpTaskRequestTest {
	private static final String TIME = "http://www.shop.example/app/getCurrentTime";
	private static final String MESSAGE = "http://www.store.example/app/userFeedBack/addUserMessage";
	private static final String GOODS = "http://www.store.example/app/listRecommendGoods?page=";
	/**
	 * The text mixes full-width punctuation, a space, % and & and =, so it only comes back intact
	 * if the form body is encoded; the suffix 1 or 2 tells the two posts apart.
	 */
	private static final String TEXT = "您好，这幅画还在吗？ 50% a&b=c";

	@Test
	public void bothFormsGetTheAddress() throws Exception {
		SHttpTask tagged = new SHttpTask(RuntimeEnvironment.getApplication());
		tagged.setTag(TIME);
		SHttpTask named = new SHttpTask(RuntimeEnvironment.getApplication());
		named.setUrl(TIME);
		named.setMethod("GET");
		for (SHttpTask task : new SHttpTask[]{tagged, named}) {
			assertTrue(TaskOutcome.run(task).finished);
			assertEquals(0, task.getStatusCode2());
			assertTrue(((String) task.getResult()).contains("date"));
		}
	}

	@Test
	public void bothFormsPostTheFormBody() throws Exception {
		SHttpTask tagged = new SHttpTask(RuntimeEnvironment.getApplication());
		tagged.setTag(MESSAGE);
		tagged.setUrl("POST");
		// The tagged form is given setBody and setTargetClass, while the named form uses setEntity
		// and setSerializeClass; the test expects the same mapped result from either pair.
		tagged.setBody(new FormEntity("userId", "1", "content", TEXT + 1));
		tagged.setTargetClass(UserMessageModel.class);

		SHttpTask named = new SHttpTask(RuntimeEnvironment.getApplication());
		named.setUrl(MESSAGE);
		named.setMethod("POST");
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("userId", "1"));
		pairs.add(new BasicNameValuePair("content", TEXT + 2));
		named.setEntity(new FormEntity(pairs));
		named.setSerializeClass(UserMessageModel.class);

		assertTrue(TaskOutcome.run(tagged).finished);
		assertTrue(TaskOutcome.run(named).finished);
		// messageContent echoes what each task posted, suffix included.
		assertEquals(TEXT + 1, ((UserMessageModel) tagged.getResult()).messageContent);
		assertEquals(TEXT + 2, ((UserMessageModel) named.getResult()).messageContent);
	}

	/** A URL given to setUrl after setTag is the address, as the paged lists rebuild it from getUrl(). */
	@Test
	public void laterUrlReplacesTheTag() throws Exception {
		SHttpTask paged = new SHttpTask(RuntimeEnvironment.getApplication());
		paged.setTag(GOODS + 1);
		// getUrl gives back the tagged address ending page=1, which is rewritten to page=2.
		paged.setUrl(paged.getUrl().replace("page=1", "page=2"));
		SHttpTask second = new SHttpTask(RuntimeEnvironment.getApplication());
		second.setTag(GOODS + 2);
		SHttpTask first = new SHttpTask(RuntimeEnvironment.getApplication());
		first.setTag(GOODS + 1);
		for (SHttpTask task : new SHttpTask[]{paged, second, first}) {
			assertTrue(TaskOutcome.run(task).finished);
		}
		// Matching the second page's data and differing from the first's shows the rewritten URL
		// was the one fetched.
		assertEquals(goods(second), goods(paged));
		assertTrue(!goods(first).equals(goods(paged)));
	}

	/** The page's goods, without the envelope's time, which moves between two requests. */
	private static JsonElement goods(SHttpTask task) {
		// Only the data element is compared, as JsonElement equality.
		return JsonParser.parseString((String) task.getResult()).getAsJsonObject().get("data");
	}
}
