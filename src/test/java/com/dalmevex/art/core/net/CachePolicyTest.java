/*
 * Checks how SHttpTask treats cached answers under each RequestMode. Entries are written with a
 * CacheWriter PUT keyed by the request URL and read back by running a CacheWriter with no
 * operation set. serve skips the real lookup by handing CacheResultListener a CachedResponse
 * stamped age milliseconds in the past. Because the network leg always fails, a finished task
 * means the cache served the answer.
 */
package com.dalmevex.art.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmevex.art.core.cache.CacheOp;
import com.dalmevex.art.core.cache.CacheWriter;
import com.dalmevex.art.core.util.CachedResponse;
import com.dalmevex.art.core.util.RequestMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * NORMAL entries serve for 5 minutes, PERSISTENT ones stay, DISABLE caches nothing. Nothing
 * listens on port 1, so a task that goes to the network fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CachePolicyTest {
	private static final String URL = "http://127.0.0.1:1/app/getCurrentTime";
	private static final String BODY = "{\"Status\":0,\"data\":{\"date\":\"2024-05-06 07:08:09\"}}";

	private SHttpTask task(RequestMode mode) {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		// The tag is also the cache key, since writer sets the same URL as key.
		task.setTag(URL);
		task.setCachePolicy(mode);
		return task;
	}

	private CacheWriter writer(RequestMode mode) {
		CacheWriter writer = new CacheWriter(RuntimeEnvironment.getApplication(), mode);
		writer.setKey(URL);
		return writer;
	}

	private void store(RequestMode mode) {
		CacheWriter writer = writer(mode);
		writer.setOperation(CacheOp.PUT);
		writer.setData(BODY.getBytes());
		writer.execute();
	}

	/**
	 * No operation is set here, unlike store; a null result means no entry was found.
	 */
	private Object lookup(RequestMode mode) throws InterruptedException {
		CacheWriter writer = writer(mode);
		TaskOutcome.run(writer);
		return writer.getResult();
	}

	/** Hands the task an entry of the given age, as its cache lookup does. */
	private TaskOutcome serve(SHttpTask task, long age) throws InterruptedException {
		TaskOutcome outcome = new TaskOutcome();
		task.setListener(outcome);
		CacheWriter found = writer(task.getCachePolicy());
		// The stamp is now minus age, so 6 * 60 * 1000 = 360000 ms puts the entry one minute past
		// the five-minute window.
		found.setResult(new CachedResponse(System.currentTimeMillis() - age, BODY.getBytes()));
		new CacheResultListener(task).onTaskFinished(found);
		return outcome.await();
	}

	@Test
	public void normalEntriesServeForFiveMinutes() throws Exception {
		store(RequestMode.NORMAL);
		SHttpTask fresh = task(RequestMode.NORMAL);
		assertTrue(TaskOutcome.run(fresh).finished);
		assertEquals(BODY, fresh.getResult());

		assertFalse(serve(task(RequestMode.NORMAL), 6 * 60 * 1000).finished);
		// The stale entry is also removed, so a later lookup finds nothing.
		assertNull(lookup(RequestMode.NORMAL));
	}

	@Test
	public void persistentEntriesStay() throws Exception {
		store(RequestMode.PERSISTENT);
		assertTrue(TaskOutcome.run(task(RequestMode.PERSISTENT)).finished);
		// The L keeps the product in long: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 exceeds the
		// int maximum of 2,147,483,647.
		assertTrue(serve(task(RequestMode.PERSISTENT), 30L * 24 * 60 * 60 * 1000).finished);
	}

	@Test
	public void disableCachesNothing() throws Exception {
		// An entry stored under DISABLE is looked up under all three modes and none finds it.
		store(RequestMode.DISABLE);
		assertNull(lookup(RequestMode.DISABLE));
		assertNull(lookup(RequestMode.NORMAL));
		assertNull(lookup(RequestMode.PERSISTENT));

		store(RequestMode.NORMAL);
		// Even with a NORMAL entry present, a DISABLE task ignores it, goes to the network and
		// fails.
		assertFalse(TaskOutcome.run(task(RequestMode.DISABLE)).finished);
	}
}
