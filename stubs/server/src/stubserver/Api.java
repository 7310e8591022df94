/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;

/**
 * The stand-in server's endpoints, each computed from the Store and the request. Field names and
 * JSON types follow the models the app parses (com.dalmevex.art.data): a String field gets a JSON
 * string, an int field a JSON integer, a Date field "yyyy-MM-dd HH:mm:ss". A new endpoint is one
 * more entry in register().
 */
public class Api {

	static final int GOODS_PAGE_SIZE = 6;
	static final int STORY_PAGE_SIZE = 10;
	static final int MESSAGE_PAGE_SIZE = 10;

	static void register(Map<String, Handler> table, final Store store) {

		// server clock, read by ArtApplication's CurrentTimeCallback
		table.put("/app/getCurrentTime", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject data = new JsonObject();
				data.addProperty("date", StubServer.format(new Date()));
				return StubServer.ok(data);
			}
		});

		// the newest version, when the app's (versionCode = its versionName) is older; "" otherwise
		table.put("/app/updateVersion", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject latest = null;
				for (JsonObject version : store.rows("versions")) {
					if (latest == null || compareVersions(str(version, "versionCode"), str(latest, "versionCode")) > 0) {
						latest = version;
					}
				}
				if (latest == null || compareVersions(str(latest, "versionCode"), request.get("versionCode")) <= 0) {
					return StubServer.ok(new JsonPrimitive(""));
				}
				JsonObject data = new JsonObject();
				data.addProperty("versionCode", str(latest, "versionCode"));
				data.addProperty("content", str(latest, "content"));
				data.addProperty("remarks", "http://www.shop.example/app/download/" + str(latest, "file"));
				return StubServer.ok(data);
			}
		});

		// the download that updateVersion names: a small package made on the fly
		table.put("/app/download/", new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				String file = request.path.substring(request.path.lastIndexOf('/') + 1);
				List<JsonObject> versions = store.where("versions", "file", file);
				if (versions.isEmpty()) {
					return null;
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(bytes);
				zip.putNextEntry(new ZipEntry("VERSION"));
				zip.write(str(versions.get(0), "versionCode").getBytes("UTF-8"));
				zip.close();
				return new Raw("application/vnd.android.package-archive", bytes.toByteArray());
			}
		});

		// AddressModel list of a user
		table.put("/app/findUserAddressList", new Handler() {
			@Override
			public Object handle(Request request) {
				if (store.user(request.get("userId")) == null) {
					return StubServer.error(1, "用户不存在");
				}
				JsonArray data = new JsonArray();
				for (JsonObject address : store.where("addresses", "userId", request.get("userId"))) {
					data.add(address(address));
				}
				return StubServer.ok(data);
			}
		});

		// home tab (DiscoverFragment): GoodsMallList of banners, categories, auctions and artists
		table.put("/app/listRecommendArtsInIndex", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				JsonObject data = new JsonObject();
				JsonArray banners = new JsonArray();
				for (JsonObject banner : store.rows("banners")) {
					banners.add(banner(banner));
				}
				data.add("specialBannerList", banners);
				JsonArray categories = new JsonArray();
				for (JsonObject category : store.rows("categories")) {
					JsonObject item = new JsonObject();
					item.addProperty("dicKey", str(category, "name"));
					item.addProperty("dicValue", "http://www.gallery.example/img/category/" + category.get("listOrder").getAsInt() + ".jpg");
					item.addProperty("listOrder", category.get("listOrder").getAsInt());
					categories.add(item);
				}
				data.add("dataDicList", categories);
				JsonArray auctions = new JsonArray();
				for (JsonObject auction : listedAuctions(store)) {
					auctions.add(auctionItem(auction));
				}
				data.add("auctionList", auctions);
				JsonArray merchants = new JsonArray();
				for (JsonObject artist : store.rows("artists")) {
					merchants.add(merchant(store, artist, user));
				}
				data.add("merchantInfos", merchants);
				return StubServer.ok(data);
			}
		});

		// 精选 tab (SpecialListFragment): ListRecommendGoods, a page at a time
		table.put("/app/listRecommendGoods", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				List<JsonObject> goods = store.rows("goods");
				int from = (request.getInt("page", 1) - 1) * GOODS_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < goods.size() && i < from + GOODS_PAGE_SIZE; i++) {
					data.add(recommendGoods(store, goods.get(i), user));
				}
				return StubServer.envelope(0, "", goods.size(), data);
			}
		});

		// bid increment table (OferPriceModel)
		table.put("/app/findRaiseList", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				for (JsonObject raise : store.rows("raises")) {
					JsonObject item = new JsonObject();
					item.addProperty("lowLimit", raise.get("lowLimit").getAsInt());
					item.addProperty("upperLimit", raise.get("upperLimit").getAsInt());
					item.addProperty("raiseRange", raise.get("raiseRange").getAsInt());
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});

		// 艺站 tab (ArtIndexFragment): ArtsIndexModel stories, newest first, a page at a time
		table.put("/app/artsStory", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> stories = store.rows("stories");
				Collections.sort(stories, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return str(b, "createAt").compareTo(str(a, "createAt"));
					}
				});
				int from = (request.getInt("page", 1) - 1) * STORY_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < stories.size() && i < from + STORY_PAGE_SIZE; i++) {
					JsonObject story = stories.get(i);
					JsonObject artist = store.find("artists", str(story, "artsId"));
					JsonObject item = new JsonObject();
					item.addProperty("type", story.get("type").getAsInt());
					item.addProperty("id", story.get("id").getAsInt());
					item.addProperty("artsId", story.get("artsId").getAsInt());
					item.addProperty("arts", artist == null ? "" : str(artist, "name"));
					item.addProperty("storyTitle", str(story, "storyTitle"));
					item.addProperty("storyPicUrl", Store.picture("story", story));
					item.addProperty("storyLikeNum", story.get("storyLikeNum").getAsInt());
					item.addProperty("storyCommentNum", story.get("storyCommentNum").getAsInt());
					item.addProperty("isShow", "1");
					item.addProperty("createAt", str(story, "createAt"));
					item.addProperty("currentTitle", str(story, "currentTitle"));
					data.add(item);
				}
				return StubServer.envelope(0, "", stories.size(), data);
			}
		});

		// 我的 tab (AccountFragment): UserInfoModel with balances and counts
		table.put("/app/findUserCenterInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null) {
					return StubServer.error(1, "用户不存在");
				}
				return StubServer.ok(userInfo(store, user));
			}
		});

		// LoginActivity: phone or email and password; success is Status 2 with the UserInfoModel
		table.put("/app/login", new Handler() {
			@Override
			public Object handle(Request request) {
				String account = request.get("phoneOrEmail");
				for (JsonObject user : store.rows("users")) {
					if (account.length() > 0 && (account.equals(str(user, "phone")) || account.equals(str(user, "email")))) {
						if (!request.get("password").equals(str(user, "password"))) {
							break;
						}
						return StubServer.envelope(2, "", 1, userInfo(store, user));
					}
				}
				return StubServer.error(1, "用户名或密码错误");
			}
		});

		// RegisterActivity: the SMS code for a phone not yet registered; Status 3 is "sent". No SMS goes
		// out: the code is the phone's last 6 digits, kept in "smsCodes" until that phone registers.
		table.put("/app/sendSmsRegister", new Handler() {
			@Override
			public Object handle(Request request) {
				String phone = request.get("phoneOrEmail");
				if (!phone.matches("1[0-9]{10}")) {
					return StubServer.error(1, "请输入正确的手机号");
				}
				synchronized (store) {
					if (!store.where("users", "phone", phone).isEmpty()) {
						return StubServer.error(1, "该手机号已注册");
					}
					smsCode(store, phone);
				}
				return StubServer.envelope(3, "", 0, new JsonPrimitive(""));
			}
		});

		// RegisterActivity: a new user by phone (with its code from sendSmsRegister) or by email;
		// success is Status 1 with the UserInfoModel, as login answers it
		table.put("/app/register", new Handler() {
			@Override
			public Object handle(Request request) {
				String account = request.get("phoneOrEmail");
				boolean byPhone = account.matches("1[0-9]{10}");
				if (!byPhone && account.indexOf('@') <= 0) {
					return StubServer.error(2, "请输入正确的手机号或邮箱");
				}
				synchronized (store) {
					int id = 0;
					for (JsonObject user : store.rows("users")) {
						if (account.equals(str(user, "phone")) || account.equals(str(user, "email"))) {
							return StubServer.error(2, "该账号已注册");
						}
						id = Math.max(id, user.get("id").getAsInt());
					}
					List<JsonObject> codes = store.where("smsCodes", "phone", account);
					if (byPhone) {
						if (codes.isEmpty() || !str(codes.get(0), "code").equals(request.get("validcode"))) {
							return StubServer.error(2, "验证码错误");
						}
						store.table("smsCodes").remove(codes.get(0));
					}
					JsonObject user = new JsonObject();
					user.addProperty("id", id + 1);
					user.addProperty("phone", byPhone ? account : "");
					user.addProperty("email", byPhone ? "" : account);
					user.addProperty("password", request.get("password"));
					user.addProperty("payPassword", "");
					user.addProperty("nickname", account);
					user.addProperty("name", "");
					user.addProperty("sex", "0");
					for (String field : new String[] { "useableQuota", "totalAccount", "useableCash", "biddingAmount" }) {
						user.addProperty(field, 0);
					}
					for (String field : new String[] { "likes", "follows", "cart" }) {
						user.add(field, new JsonArray());
					}
					store.table("users").add(user);
					return StubServer.envelope(1, "", 1, userInfo(store, user));
				}
			}
		});

		// UserContactListCommonActivity: a user's messages about a goods (or to the shop); page 1 (currentPage)
		// is the newest MESSAGE_PAGE_SIZE, page 2 the ones before, each page oldest first
		table.put("/app/userFeedBack/listUserMessage", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> messages = new ArrayList<JsonObject>();
				for (JsonObject message : store.where("messages", "userId", request.get("userId"))) {
					if (str(message, "goodsId").equals(request.get("goodsId"))) {
						messages.add(message);
					}
				}
				int to = messages.size() - (request.getInt("currentPage", 1) - 1) * MESSAGE_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, to - MESSAGE_PAGE_SIZE); i < to; i++) {
					data.add(messages.get(i));
				}
				return StubServer.envelope(0, "", messages.size(), data);
			}
		});

		// a message the user writes; answered with the stored UserMessageModel
		table.put("/app/userFeedBack/addUserMessage", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null || request.get("content").length() == 0) {
					return StubServer.error(1, "留言失败");
				}
				JsonObject message = new JsonObject();
				message.addProperty("userId", user.get("id").getAsInt());
				message.addProperty("goodsId", request.get("goodsId"));
				message.addProperty("messageContent", request.get("content"));
				message.addProperty("messageType", 1);
				message.addProperty("createName", str(user, "nickname"));
				message.addProperty("createDate", StubServer.format(new Date()));
				message.addProperty("headPic", Store.picture("user", user));
				synchronized (store) {
					store.table("messages").add(message);
				}
				return StubServer.ok(message);
			}
		});

		// the web page a type "52" banner links to
		table.put("/page/banner/", new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject banner = store.find("banners", request.path.substring(request.path.lastIndexOf('/') + 1));
				if (banner == null) {
					return null;
				}
				String html = "<html><head><meta charset=\"UTF-8\"><title>" + str(banner, "subject") + "</title></head><body><h1>"
						+ str(banner, "subject") + "</h1><p>" + str(banner, "remark") + "</p></body></html>";
				return new Raw("text/html;charset=UTF-8", html.getBytes("UTF-8"));
			}
		});
	}

	/** A new SMS code for the phone (its last 6 digits: no SMS goes out), kept in "smsCodes" in place of an older one. */
	static void smsCode(Store store, String phone) {
		for (JsonObject old : store.where("smsCodes", "phone", phone)) {
			store.table("smsCodes").remove(old);
		}
		JsonObject code = new JsonObject();
		code.addProperty("phone", phone);
		code.addProperty("code", phone.substring(5));
		store.table("smsCodes").add(code);
	}

	// ---- model builders ----

	static String str(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
	}

	/** The lots that lists show (the home row, the auction specials): all but those marked "unlisted". */
	static List<JsonObject> listedAuctions(Store store) {
		List<JsonObject> listed = new java.util.ArrayList<JsonObject>();
		for (JsonObject auction : store.rows("auctions")) {
			if (!auction.has("unlisted")) {
				listed.add(auction);
			}
		}
		return listed;
	}

	/** 1 before startAt, 2 until endAt, then 3 (sold) with bids or 4 (passed) without. */
	static String auctionStatus(JsonObject auction) {
		String now = StubServer.format(new Date());
		if (now.compareTo(str(auction, "startAt")) < 0) {
			return "1";
		}
		if (now.compareTo(str(auction, "endAt")) < 0) {
			return "2";
		}
		return auction.get("auctionTimes").getAsInt() > 0 ? "3" : "4";
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int difference = number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0");
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonObject address(JsonObject address) {
		JsonObject item = new JsonObject();
		for (String field : new String[] { "id", "userId", "countryId", "provinceId", "cityId", "countyTownId" }) {
			item.addProperty(field, address.get(field).getAsInt());
		}
		for (String field : new String[] { "receiverName", "countryName", "provinceName", "cityName", "countyTownName",
				"address", "mobilePhone", "createDate", "isDefault" }) {
			item.addProperty(field, str(address, field));
		}
		return item;
	}

	/** SpecialBanner; a type "51" banner links to its special, whose id ends the link. */
	static JsonObject banner(JsonObject banner) {
		JsonObject item = new JsonObject();
		item.addProperty("id", banner.get("id").getAsInt());
		item.addProperty("bannerUrl", Store.picture("banner", banner));
		item.addProperty("bannerType", str(banner, "bannerType"));
		item.addProperty("linkUrl", str(banner, "link"));
		item.addProperty("subject", str(banner, "subject"));
		item.addProperty("remark", str(banner, "remark"));
		return item;
	}

	/** AuctionList (home row): times as strings, status from the clock. */
	static JsonObject auctionItem(JsonObject auction) {
		JsonObject item = new JsonObject();
		item.addProperty("id", str(auction, "id"));
		item.addProperty("name", str(auction, "name"));
		item.addProperty("pictureUrl", Store.picture("auction", auction));
		item.addProperty("status", auctionStatus(auction));
		item.addProperty("startPrice", auction.get("startPrice").getAsInt());
		item.addProperty("currentPrice", auction.get("currentPrice").getAsInt());
		item.addProperty("auctionTimes", auction.get("auctionTimes").getAsInt());
		item.addProperty("startAt", str(auction, "startAt"));
		item.addProperty("endAt", str(auction, "endAt"));
		return item;
	}

	/** MerchantInfo: the artist (ArtsInfo) and its goods (GoodsEntities). */
	static JsonObject merchant(Store store, JsonObject artist, JsonObject user) {
		String id = str(artist, "id");
		int followers = 0;
		for (JsonObject other : store.rows("users")) {
			if (Store.contains(other, "follows", id)) {
				followers++;
			}
		}
		JsonArray goods = new JsonArray();
		for (JsonObject row : store.where("goods", "artsId", id)) {
			JsonObject item = new JsonObject();
			item.addProperty("id", str(row, "id"));
			item.addProperty("name", str(row, "name"));
			item.addProperty("pictureUrl", Store.picture("goods", row));
			item.addProperty("goodsStatus", str(row, "goodsStatus"));
			item.addProperty("sellingPrice", row.get("sellingPrice").getAsInt());
			goods.add(item);
		}
		JsonObject info = new JsonObject();
		info.addProperty("id", artist.get("id").getAsInt());
		info.addProperty("name", str(artist, "name"));
		info.addProperty("description", str(artist, "description"));
		info.addProperty("artsUrl", Store.picture("artist", artist));
		info.addProperty("artsShareUrl", "http://www.gallery.example/wechat/arts?artsId=" + id);
		info.addProperty("artsCounts", goods.size());
		info.addProperty("artsCollections", followers);
		info.addProperty("pv", artist.get("pv").getAsInt());
		info.addProperty("isParise", Store.contains(user, "follows", id) ? 2 : 1);
		JsonObject merchant = new JsonObject();
		merchant.add("artsInfo", info);
		merchant.add("goodsEntities", goods);
		return merchant;
	}

	/** ListRecommendGoods; goodsFocus "1" when the user likes it. */
	static JsonObject recommendGoods(Store store, JsonObject goods, JsonObject user) {
		String id = str(goods, "id");
		JsonObject artist = store.find("artists", str(goods, "artsId"));
		JsonObject item = new JsonObject();
		item.addProperty("id", id);
		item.addProperty("goodsNo", "G" + id);
		item.addProperty("name", str(goods, "name"));
		item.addProperty("author", artist == null ? "" : str(artist, "name"));
		item.addProperty("authorId", goods.get("artsId").getAsInt());
		item.addProperty("categoriesId", goods.get("categoriesId").getAsInt());
		item.addProperty("specialTopicId", goods.get("specialTopicId").getAsInt());
		item.addProperty("pictureUrl", Store.picture("goods", goods));
		item.addProperty("recommendReasonUrl", "http://www.gallery.example/img/reason/" + id + ".jpg");
		item.addProperty("headPortraitUrl", artist == null ? "" : Store.picture("artist", artist));
		item.addProperty("goodsStatus", str(goods, "goodsStatus"));
		item.addProperty("goodsFocus", Store.contains(user, "likes", id) ? "1" : "0");
		item.addProperty("isRecommend", "1");
		item.addProperty("isPurchase", "0");
		item.addProperty("isPromotion", "0");
		item.addProperty("meassure", str(goods, "meassure"));
		item.addProperty("creationYear", str(goods, "creationYear"));
		item.addProperty("shareNum", goods.get("shareNum").getAsInt());
		item.addProperty("likeNum", goods.get("likeNum").getAsInt());
		item.addProperty("stockNumber", goods.get("stockNumber").getAsInt());
		item.addProperty("saleNumber", goods.get("stockNumber").getAsInt());
		item.addProperty("originalPrice", goods.get("sellingPrice").getAsInt());
		item.addProperty("stockPrice", goods.get("sellingPrice").getAsInt());
		item.addProperty("picWidth", 400);
		item.addProperty("picLength", 300);
		item.addProperty("recommend_width", 600);
		item.addProperty("recommend_height", 200);
		return item;
	}

	/** UserInfoModel: payPassword is only "1" (set) or "0", never the password itself. */
	static JsonObject userInfo(Store store, JsonObject user) {
		String id = str(user, "id");
		JsonObject item = new JsonObject();
		item.addProperty("id", user.get("id").getAsInt());
		item.addProperty("sex", str(user, "sex"));
		item.addProperty("nickname", str(user, "nickname"));
		item.addProperty("name", str(user, "name"));
		item.addProperty("userName", str(user, "name"));
		item.addProperty("mobilPhone", str(user, "phone"));
		item.addProperty("email", str(user, "email"));
		item.addProperty("phoneCertificationStatus", "1");
		item.addProperty("emailCertificationStatus", str(user, "email").length() > 0 ? "1" : "0");
		item.addProperty("payPassword", str(user, "payPassword").length() > 0 ? "1" : "0");
		String picture = user.has("headUrl") ? str(user, "headUrl") : Store.picture("user", user);
		item.addProperty("headPortraitUrl", picture);
		item.addProperty("userUrl", picture);
		for (String field : new String[] { "useableQuota", "totalAccount", "useableCash", "biddingAmount" }) {
			item.addProperty(field, user.get(field).getAsNumber());
		}
		item.addProperty("goodsCartCount", user.has("cart") ? user.getAsJsonArray("cart").size() : 0);
		item.addProperty("collectCount", user.has("follows") ? user.getAsJsonArray("follows").size() : 0);
		item.addProperty("orderCount", store.where("orders", "userId", id).size());
		item.addProperty("auctionOrderCount", store.where("auctionOrders", "userId", id).size());
		// 我的 badges: shop orders ("orders") and auction orders ("auctionOrders") by orderStatus (1 unpaid,
		// 2 to ship, 3 shipping), and the running auctions the user has bid on
		String[][] badges = { { "orders", "notPayCount", "waitLogisticCount", "orderHasLogisticCount" },
				{ "auctionOrders", "waitPayCount", "noLogisticCount", "hasLogisticCount" } };
		for (String[] badge : badges) {
			int[] counts = new int[5];
			for (JsonObject order : store.where(badge[0], "userId", id)) {
				counts[Math.max(0, Math.min(4, number(str(order, "orderStatus"))))]++;
			}
			for (int status = 1; status <= 3; status++) {
				item.addProperty(badge[status], counts[status]);
			}
		}
		java.util.Set<String> bidding = new java.util.HashSet<String>();
		for (JsonObject bid : store.where("bids", "userId", id)) {
			JsonObject auction = store.find("auctions", str(bid, "auctionId"));
			if (auction != null && auctionStatus(auction).equals("2")) {
				bidding.add(str(bid, "auctionId"));
			}
		}
		item.addProperty("payingCount", bidding.size());
		return item;
	}
}
