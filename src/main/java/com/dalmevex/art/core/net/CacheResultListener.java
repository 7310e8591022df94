/*
 * Decides, once HttpTask's cache lookup completes, whether to answer from the cached body or start
 * the network request. A failed lookup, a result that is not a CachedResponse, or a null body
 * starts the request.
 */
package com.dalmevex.art.core.net;

import com.dalmevex.art.core.cache.CacheOp;
import com.dalmevex.art.core.cache.CacheWriter;
import com.dalmevex.art.core.util.CachedResponse;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

/**
 * 缓存结果查询回调
 *
 */
class CacheResultListener implements TaskListener {
	final HttpTask httpTask;

	CacheResultListener(HttpTask httpTask) {
		this.httpTask = httpTask;
	}

	@Override
	public void onTaskFailed(Task task) {
		httpTask.start();
	}

	@Override
	public void onTaskFinished(Task task) {
		Object cacheResult = task.getResult();
		if (cacheResult != null && cacheResult instanceof CachedResponse) {
			long time = ((CachedResponse) cacheResult).getTime();
			byte[] body = ((CachedResponse) cacheResult).getBody();
			if (body != null) {
				// Holds milliseconds elapsed since the entry was stored. Under NORMAL an age over
				// 300000 ms (5 minutes), or a negative one from a clock set back, removes the
				// entry and refetches: cached at T and read at T+400000, it is refetched.
				// PERSISTENT serves the body at any age.
				double secondspast = System.currentTimeMillis() - time;
				if (httpTask.getCachePolicy() == RequestMode.NORMAL
						&& (secondspast > ((long) 1000 * 60 * 5)
						|| secondspast < 0)) {
					// 缓存过期，删除后重新请求
					CacheWriter writer = new CacheWriter(httpTask.context,
							httpTask.cachePolicy);
					writer.setKey(httpTask.getTag());
					writer.setOperation(CacheOp.REMOVE);
					writer.execute();
					httpTask.start();
					return;
				} else if (secondspast > ((long) 1000 * 60 * 60 * 24)
						|| secondspast < 0) {
					// The raw body goes through setResult, so an SHttpTask parses cached text
					// exactly as a fresh reply; a null parsed result is reported through
					// onTaskFailed.
					httpTask.setResult(new String(body));
					if (httpTask.getResult() != null) {
						httpTask.listener.onTaskFinished(httpTask);
					}else{
						httpTask.listener.onTaskFailed(httpTask);
					}
					return;
				}
				httpTask.setResult(new String(body));
				if (httpTask.getResult() != null) {
					httpTask.listener.onTaskFinished(httpTask);
				}else{
					httpTask.listener.onTaskFailed(httpTask);
				}
				return;
			}
		}
		httpTask.start();
	}
}
