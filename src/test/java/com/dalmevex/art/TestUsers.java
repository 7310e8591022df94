package com.dalmevex.art;

import static org.junit.Assert.assertEquals;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.data.UserInfoModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: users on the stand-in server, logged into the app as LoginTaskListener does it
 * (the server's UserInfoModel copied into the shared instance and synced).
 */
public final class TestUsers {
	private static int count;

	/** Registers a new e-mail user (password 123456) on the server and logs it in. */
	public static UserInfoModel fresh() throws InterruptedException {
		String email = "t" + System.nanoTime() + "x" + (++count) + "@test.example";
		SHttpTask register = new SHttpTask(RuntimeEnvironment.getApplication());
		register.setUrl("http://www.shop.example/app/register");
		register.setMethod("POST");
		register.setFormEntity(new FormEntity("phoneOrEmail", email, "password", "123456"));
		assertEquals(1, await(register).getStatusCode2());
		return login(email, "123456");
	}

	/** Logs that account in through the server's login endpoint. */
	public static UserInfoModel login(String account, String password) throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setUrl("https://api.shop.example/app/login");
		task.setMethod("POST");
		task.setTargetClass(UserInfoModel.class);
		task.setFormEntity(new FormEntity("phoneOrEmail", account, "password", password));
		assertEquals(2, await(task).getStatusCode2());
		UserInfoModel.getInstance().copy((UserInfoModel) task.getResult());
		UserInfoModel.getInstance().sync();
		return UserInfoModel.getInstance();
	}

	/** Runs a task and waits for its answer on the main looper. */
	public static SHttpTask await(SHttpTask task) throws InterruptedException {
		final boolean[] done = new boolean[1];
		task.setListener(new TaskListener() {
			public void onTaskFinished(Task t) {
				done[0] = true;
			}

			public void onTaskFailed(Task t) {
				done[0] = true;
			}
		});
		task.execute();
		for (int i = 0; i < 500 && !done[0]; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		return task;
	}
}
