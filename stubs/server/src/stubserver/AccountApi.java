/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;

/**
 * The stand-in server's 我的 (account) endpoints: password reset, profile and password changes,
 * the avatar upload, feedback, balance and deposit transfers and the followed goods, lots and
 * stores. Each answer is computed from the Store and the request, with the success Status the
 * calling screen reads.
 */
public class AccountApi {

	static final int PAGE_SIZE = 10;

	static void register(Map<String, Handler> table, final Store store) {

		// ResetPasswordActivity: the code for a registered phone (Api.smsCode); Status 3 is "sent"
		table.put("/app/sendSmsForgetPass", new Handler() {
			@Override
			public Object handle(Request request) {
				String phone = request.get("phoneOrEmail");
				synchronized (store) {
					if (store.where("users", "phone", phone).isEmpty()) {
						return StubServer.error(1, "该手机号未注册");
					}
					Api.smsCode(store, phone);
				}
				return StubServer.envelope(3, "", 0, new JsonPrimitive(""));
			}
		});

		// ResetPasswordActivity: the new password with the phone's code; success is Status 2 with the
		// UserInfoModel, as login answers it. A refusal keeps an object in data, so the screen shows the error.
		table.put("/app/forgetPassword", new Handler() {
			@Override
			public Object handle(Request request) {
				String phone = request.get("phoneOrEmail");
				String password = request.get("password");
				synchronized (store) {
					List<JsonObject> codes = store.where("smsCodes", "phone", phone);
					JsonObject code = codes.isEmpty() ? null : codes.get(0);
					List<JsonObject> users = store.where("users", "phone", phone);
					if (code == null || users.isEmpty() || !Api.str(code, "code").equals(request.get("validcode"))) {
						return StubServer.envelope(1, "验证码错误", 0, new JsonObject());
					}
					if (password.length() < 6 || password.length() > 16) {
						return StubServer.envelope(1, "密码须为6-16位字符", 0, new JsonObject());
					}
					store.table("smsCodes").remove(code);
					users.get(0).addProperty("password", password);
					return StubServer.envelope(2, "", 1, Api.userInfo(store, users.get(0)));
				}
			}
		});

		// ModifyUserInfoActivity page 1: sex ("0" male, "1" female) and, when given, name and nickname
		table.put("/app/updateUserInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null || !request.get("sex").matches("[01]")) {
					return StubServer.error(1, "修改失败");
				}
				synchronized (store) {
					user.addProperty("sex", request.get("sex"));
					for (String field : new String[] { "name", "nickname" }) {
						if (request.get(field).length() > 0) {
							user.addProperty(field, request.get(field));
						}
					}
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// ModifyUserInfoActivity pages 2 and 3: the login password (password, oldPassword) or the pay
		// password (payPassword, oldPayPassword); the old one must match
		table.put("/app/updateUserPass", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				String field = request.params.containsKey("payPassword") ? "payPassword" : "password";
				String old = request.get(field.equals("password") ? "oldPassword" : "oldPayPassword");
				String password = request.get(field);
				if (user == null) {
					return StubServer.error(1, "用户不存在");
				}
				synchronized (store) {
					if (Api.str(user, field).length() == 0 || !Api.str(user, field).equals(old)) {
						return StubServer.error(1, "原密码错误");
					}
					if (password.length() < 6 || password.length() > 16) {
						return StubServer.error(1, "密码须为6-16位字符");
					}
					user.addProperty(field, password);
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// the avatar upload: a multipart body whose part "imgFile" is the picture, kept as ArticleApi.upload keeps
		// it; data is [{pictureUrl}]
		table.put("/app/uploadImg", new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				for (Multipart.Part part : Multipart.parts(request)) {
					if (part.name.equals("imgFile") && part.body.length > 0) {
						JsonArray data = new JsonArray();
						data.add(ArticleApi.upload(store, part));
						return StubServer.ok(data);
					}
				}
				return StubServer.error(1, "上传失败");
			}
		});

		// an uploaded picture (a row of "uploads"), as it was sent
		table.put("/img/upload/", new Handler() {
			@Override
			public Object handle(Request request) {
				String name = request.path.substring("/img/upload/".length());
				JsonObject upload = store.find("uploads", name.replaceAll("\\..*$", ""));
				return upload == null ? null
						: new Raw("image/jpeg", Api.str(upload, "bytes").getBytes(StandardCharsets.ISO_8859_1));
			}
		});

		// the user's new avatar URL (headUrl). 我的 (on www.api.example) reads Status 0 as success,
		// 修改资料 (on www.shop.example) reads Status 2: each host answers as its screen reads it
		table.put("/app/updateUserHearurl", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null || request.get("headUrl").length() == 0) {
					return StubServer.error(1, "更改头像失败");
				}
				synchronized (store) {
					user.addProperty("headUrl", request.get("headUrl"));
				}
				boolean shop = request.host != null && request.host.startsWith("www.shop.example");
				return StubServer.envelope(shop ? 2 : 0, "", 1, new JsonPrimitive(""));
			}
		});

		// AccountFeedbackActivity: kept in "feedbacks"; Status 200 is "received"
		table.put("/app/userFeedBack/addFeedBack", new Handler() {
			@Override
			public Object handle(Request request) {
				if (store.user(request.get("userId")) == null || request.params.get("content") == null
						|| request.params.get("content").length() == 0) {
					return StubServer.error(1, "意见提交失败");
				}
				JsonObject feedback = new JsonObject();
				feedback.addProperty("userId", request.get("userId"));
				feedback.addProperty("content", request.params.get("content"));
				feedback.addProperty("createDate", StubServer.format(new java.util.Date()));
				synchronized (store) {
					store.table("feedbacks").add(feedback);
				}
				return StubServer.envelope(200, "", 1, new JsonPrimitive(""));
			}
		});

		// TransferBalanceActivity: money moves from the balance (totalAccount) to the deposit (useableCash)
		// and back, as the screen moves its labels; never more than the source holds
		table.put("/app/balance2Insure", transfer(store, "totalAccount", "useableCash", "余额不足"));
		table.put("/app/insure2Balance", transfer(store, "useableCash", "totalAccount", "保证金不足"));

		// 我的关注: followed goods (the user's likes) and followed lots (those with the user's reminder, the
		// last set first), PAGE_SIZE a page
		table.put("/app/findMyGoodsattention", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				for (JsonObject goods : followed(store, request, "likes", "goods")) {
					JsonObject item = new JsonObject();
					item.addProperty("id", Api.str(goods, "id"));
					item.addProperty("name", Api.str(goods, "name"));
					item.addProperty("pictureUrl", Store.picture("goods", goods));
					item.addProperty("sellingPrice", goods.get("sellingPrice").getAsNumber());
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});
		table.put("/app/findMyattention", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				List<JsonObject> reminded = new java.util.ArrayList<JsonObject>();
				for (JsonObject remind : store.where("reminds", "userId", request.get("userId"))) {
					reminded.add(0, store.find("auctions", Api.str(remind, "auctionId")));
				}
				for (JsonObject auction : page(reminded, request)) {
					String status = Api.auctionStatus(auction);
					JsonObject item = new JsonObject();
					item.addProperty("id", Api.str(auction, "id"));
					item.addProperty("name", Api.str(auction, "name"));
					item.addProperty("pictureUrl", Store.picture("auction", auction));
					item.addProperty("status", status);
					item.addProperty("endPrice", status.equals("3") ? auction.get("currentPrice").getAsInt() : 0);
					data.add(item);
				}
				return StubServer.envelope(0, "", reminded.size(), data);
			}
		});

		// MerchantListFragment: the followed stores (artists), MerchantInfo rows, PAGE_SIZE a page (currentPage)
		table.put("/app/listMyCollectionArts", new Handler() {
			@Override
			public Object handle(Request request) {
				request.params.put("page", request.get("currentPage"));
				JsonArray data = new JsonArray();
				for (JsonObject artist : followed(store, request, "follows", "artists")) {
					data.add(Api.merchant(store, artist, store.user(request.get("userId"))));
				}
				return StubServer.ok(data);
			}
		});
	}

	static Handler transfer(final Store store, final String from, final String to, final String shortage) {
		return new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				BigDecimal money;
				try {
					money = new BigDecimal(request.get("money"));
				} catch (NumberFormatException e) {
					return StubServer.error(1, "金额不正确");
				}
				if (user == null || money.signum() <= 0) {
					return StubServer.error(1, "金额不正确");
				}
				synchronized (store) {
					BigDecimal source = user.get(from).getAsBigDecimal();
					if (source.compareTo(money) < 0) {
						return StubServer.error(1, shortage);
					}
					user.addProperty(from, source.subtract(money));
					user.addProperty(to, user.get(to).getAsBigDecimal().add(money));
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		};
	}

	/** The page (request "page", from 1) of the rows of a table that the user's list field names. */
	static List<JsonObject> followed(Store store, Request request, String field, String tableName) {
		JsonObject user = store.user(request.get("userId"));
		List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
		for (JsonObject row : store.rows(tableName)) {
			if (Store.contains(user, field, Api.str(row, "id"))) {
				rows.add(row);
			}
		}
		return page(rows, request);
	}

	/** The page (request "page", from 1) of the rows. */
	static List<JsonObject> page(List<JsonObject> rows, Request request) {
		int from = (request.getInt("page", 1) - 1) * PAGE_SIZE;
		return rows.subList(Math.min(Math.max(0, from), rows.size()), Math.min(Math.max(0, from + PAGE_SIZE), rows.size()));
	}
}
