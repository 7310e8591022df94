package com.dalmevex.art.core.cache;

import android.content.Context;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.util.CachedResponse;
import com.dalmevex.art.core.util.RequestMode;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reads, stores or removes the cached answer of one key. NORMAL entries live in the cache folder,
 * which the system may clear; PERSISTENT ones in the files folder. Any other mode keeps nothing.
 * A lookup gives a CachedResponse, or null when there is none.
 */
public class CacheWriter extends Task {
	/**
	 * One thread, so the operations on the cache run in the order they were started.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
	private final RequestMode mode;
	private CacheOp operation;
	private byte[] data;

	public CacheWriter(Context context, RequestMode mode) {
		super(context);
		this.mode = mode;
	}

	public void setKey(String key) {
		setTag(key);
	}

	public void setOperation(CacheOp operation) {
		this.operation = operation;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	protected ThreadPoolExecutor getExecutor() {
		return executor;
	}

	@Override
	protected Object doInBackground() {
		File dir;
		if (mode == RequestMode.NORMAL) {
			dir = context.getCacheDir();
		} else if (mode == RequestMode.PERSISTENT) {
			dir = context.getFilesDir();
		} else {
			return null;
		}
		try {
			File file = new File(new File(dir, "http"), UUID.nameUUIDFromBytes(getTag().getBytes("UTF-8")).toString());
			if (operation == CacheOp.PUT) {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(data);
				} finally {
					out.close();
				}
			} else if (operation == CacheOp.REMOVE) {
				file.delete();
			} else if (file.exists()) {
				byte[] body = new byte[(int) file.length()];
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				try {
					in.readFully(body);
				} finally {
					in.close();
				}
				return new CachedResponse(file.lastModified(), body);
			}
		} catch (Exception e) {
			error = e;
		}
		return null;
	}
}
