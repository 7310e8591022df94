/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;

/**
 * The 艺论 (article) endpoints: articles ("arts": author, text, tag, pictures, page views, the
 * users who like it), their comments ("artComments"), users following users (a user's
 * "followUsers"), picture uploads ("uploads") and the old contact page. Models: ArtsModel,
 * ArtPicsModel, ArtsCommentModel, ArtFansModel, UserNumModel.
 */
public class ArticleApi {

	static final int ART_PAGE_SIZE = 10;
	static final int COMMENT_PAGE_SIZE = 10;

	static void register(Map<String, Handler> table, final Store store) {

		// ArtDetailActivity: the article's pictures (ArtPicsModel), the last first, as the screen reverses them
		table.put("/app/findArtPictureList", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject art = store.find("arts", request.get("artId"));
				if (art == null) {
					return StubServer.error(1, "文章不存在");
				}
				JsonArray data = new JsonArray();
				JsonArray pictures = art.getAsJsonArray("pictures");
				for (int i = pictures.size() - 1; i >= 0; i--) {
					JsonObject item = new JsonObject();
					item.add("pictureUrl", pictures.get(i));
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});

		// the comments, newest first, a page at a time; "time" is the cursor: the next page holds the
		// comments after the last one given (its time made finer by its id, so that none of one second is lost)
		table.put("/app/findCrimiList", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> comments = comments(store, request.get("artId"));
				String before = request.get("time");
				JsonArray data = new JsonArray();
				String last = "";
				for (JsonObject comment : comments) {
					if (data.size() < COMMENT_PAGE_SIZE && (before.length() == 0 || cursor(comment).compareTo(before) < 0)) {
						data.add(comment(store, comment));
						last = cursor(comment);
					}
				}
				JsonObject answer = StubServer.envelope(0, "", comments.size(), data);
				answer.addProperty("time", last);
				return answer;
			}
		});

		// a comment of a logged-in user
		table.put("/app/inserCrimi", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject art = store.find("arts", request.get("artCriticismsId"));
				if (art == null || store.user(request.get("userId")) == null || request.get("fansDesc").length() == 0) {
					return StubServer.error(1, "添加评论失败");
				}
				synchronized (store) {
					JsonObject comment = new JsonObject();
					comment.addProperty("id", nextId(store, "artComments"));
					comment.addProperty("artId", art.get("id").getAsInt());
					comment.addProperty("userId", request.getInt("userId", 0));
					comment.addProperty("fansDesc", request.get("fansDesc"));
					comment.addProperty("createAt", StubServer.format(new Date()));
					store.table("artComments").add(comment);
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// like (Status 5: liked before) and unlike
		table.put("/app/inserArtPraises", new Handler() {
			@Override
			public Object handle(Request request) {
				return like(store, request, true);
			}
		});
		table.put("/app/deleteArtPraises", new Handler() {
			@Override
			public Object handle(Request request) {
				return like(store, request, false);
			}
		});

		// one more reading of the article
		table.put("/app/updatePv", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject art = store.find("arts", request.get("artId"));
				if (art == null) {
					return StubServer.error(1, "文章不存在");
				}
				synchronized (store) {
					art.addProperty("pv", art.get("pv").getAsInt() + 1);
				}
				return StubServer.ok(new JsonPrimitive(art.get("pv").getAsInt()));
			}
		});

		// its author deletes an article, with its comments
		table.put("/app/deleteArtCriti", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject art = store.find("arts", request.get("artId"));
				if (art == null || !Api.str(art, "userId").equals(request.get("userId"))) {
					return StubServer.error(1, "删除失败");
				}
				synchronized (store) {
					store.table("arts").remove(art);
					for (JsonObject comment : store.where("artComments", "artId", Api.str(art, "id"))) {
						store.table("artComments").remove(comment);
					}
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// a new article: text, tag and the uploaded pictures' URLs (comma-joined)
		table.put("/app/insertArt", new Handler() {
			@Override
			public Object handle(Request request) {
				if (store.user(request.get("userId")) == null || request.get("pictureUrls").length() == 0) {
					return StubServer.error(1, "信息不完整");
				}
				synchronized (store) {
					JsonObject art = new JsonObject();
					art.addProperty("id", nextId(store, "arts"));
					art.addProperty("userId", request.getInt("userId", 0));
					art.addProperty("pv", 0);
					art.add("likes", new JsonArray());
					art.addProperty("isShow", request.get("isShow"));
					art.addProperty("createAt", StubServer.format(new Date()));
					edit(art, request);
					store.table("arts").add(art);
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// an article's new text, tag and pictures
		table.put("/app/updateArt", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject art = store.find("arts", request.get("artId"));
				if (art == null || request.get("pictureUrls").length() == 0) {
					return StubServer.error(1, "修改失败");
				}
				synchronized (store) {
					edit(art, request);
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// pictures posted as multipart parts "imgFile": each is kept and gets its URL
		table.put("/app/uploadImgMany", new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonArray data = new JsonArray();
				for (Multipart.Part part : Multipart.parts(request)) {
					if (part.name.equals("imgFile") && part.filename != null && part.body.length > 0) {
						data.add(upload(store, part));
					}
				}
				return data.size() == 0 ? StubServer.error(1, "上传失败") : StubServer.ok(data);
			}
		});

		// ArtUserCenterActivity: the user's counts and whether currentId follows the user
		table.put("/app/findArtNum", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null) {
					return StubServer.error(1, "用户不存在");
				}
				String id = request.get("userId");
				JsonObject data = new JsonObject();
				data.addProperty("artNum", store.where("arts", "userId", id).size());
				data.addProperty("likeNum", liked(store, id).size());
				data.addProperty("fansNum", fans(store, id).size());
				data.addProperty("collectNum", following(store, user).size());
				data.addProperty("isCollect", Store.contains(store.user(request.get("currentId")), "followUsers", id) ? 1 : 0);
				return StubServer.ok(data);
			}
		});

		// the user's own articles and the articles the user likes (ArtsModel), newest first
		table.put("/app/findArtList", new Handler() {
			@Override
			public Object handle(Request request) {
				return artPage(store, request, store.where("arts", "userId", request.get("userId")));
			}
		});
		table.put("/app/findLikeList", new Handler() {
			@Override
			public Object handle(Request request) {
				return artPage(store, request, liked(store, request.get("userId")));
			}
		});

		// the user's fans and the users the user follows (ArtFansModel)
		table.put("/app/findFansList", new Handler() {
			@Override
			public Object handle(Request request) {
				return users(store, request, fans(store, request.get("userId")));
			}
		});
		table.put("/app/findCollectList", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				return users(store, request, user == null ? new ArrayList<JsonObject>() : following(store, user));
			}
		});

		// follow (Status 5: followed before) and unfollow a user
		table.put("/app/insetCollect", new Handler() {
			@Override
			public Object handle(Request request) {
				return follow(store, request, true);
			}
		});
		table.put("/app/deleteCollect", new Handler() {
			@Override
			public Object handle(Request request) {
				return follow(store, request, false);
			}
		});

		// ArtUserContactUsActivity's web page
		table.put("/contact-us.html", new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				String html = "<html><head><meta charset=\"UTF-8\"><title>联系我们</title></head><body><h1>联系我们</h1>"
						+ "<p>客服电话: 400-000-0000</p><p>邮箱: service@gallery.example</p></body></html>";
				return new Raw("text/html;charset=UTF-8", html.getBytes("UTF-8"));
			}
		});
	}

	static int nextId(Store store, String table) {
		int id = 0;
		for (JsonObject row : store.rows(table)) {
			id = Math.max(id, row.get("id").getAsInt());
		}
		return id + 1;
	}

	/** Text, tag and pictures of an article from the request. */
	static void edit(JsonObject art, Request request) {
		art.addProperty("pictureDesc", request.get("pictureDesc"));
		art.addProperty("goodsCategories", request.get("goodsCategories"));
		JsonArray pictures = new JsonArray();
		for (String url : request.get("pictureUrls").split(",")) {
			if (url.trim().length() > 0) {
				pictures.add(url.trim());
			}
		}
		art.add("pictures", pictures);
	}

	/** An uploaded picture: kept in "uploads" (its bytes as ISO-8859-1 text), served under its URL. */
	static JsonObject upload(Store store, Multipart.Part part) {
		synchronized (store) {
			JsonObject row = new JsonObject();
			row.addProperty("id", nextId(store, "uploads"));
			row.addProperty("bytes", new String(part.body, StandardCharsets.ISO_8859_1));
			store.table("uploads").add(row);
			JsonObject item = new JsonObject();
			item.addProperty("pictureUrl", Store.picture("upload", row));
			return item;
		}
	}

	static List<JsonObject> comments(Store store, String artId) {
		List<JsonObject> comments = store.where("artComments", "artId", artId);
		Collections.sort(comments, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int byTime = Api.str(b, "createAt").compareTo(Api.str(a, "createAt"));
				return byTime != 0 ? byTime : b.get("id").getAsInt() - a.get("id").getAsInt();
			}
		});
		return comments;
	}

	/** A comment's place in the list: its time, then its id as a fraction of that second. */
	static String cursor(JsonObject comment) {
		return Api.str(comment, "createAt") + String.format(".%09d", comment.get("id").getAsInt());
	}

	static JsonObject comment(Store store, JsonObject comment) {
		JsonObject user = store.user(Api.str(comment, "userId"));
		JsonObject item = new JsonObject();
		item.addProperty("userId", comment.get("userId").getAsInt());
		item.addProperty("userName", user == null ? "" : Api.str(user, "nickname"));
		item.addProperty("userUrl", user == null ? "" : Store.picture("user", user));
		item.addProperty("fansDesc", Api.str(comment, "fansDesc"));
		item.addProperty("createAt", Api.str(comment, "createAt"));
		return item;
	}

	static Object like(Store store, Request request, boolean like) {
		JsonObject art = store.find("arts", request.get("artId"));
		if (art == null || store.user(request.get("userId")) == null) {
			return StubServer.error(1, "操作失败");
		}
		synchronized (store) {
			JsonArray likes = art.getAsJsonArray("likes");
			boolean liked = Store.contains(art, "likes", request.get("userId"));
			if (like == liked) {
				return like ? StubServer.error(5, "已喜欢") : StubServer.error(1, "尚未喜欢");
			}
			if (like) {
				likes.add(request.getInt("userId", 0));
			} else {
				likes.remove(index(likes, request.get("userId")));
			}
			return StubServer.ok(new JsonPrimitive(likes.size()));
		}
	}

	static Object follow(Store store, Request request, boolean follow) {
		JsonObject user = store.user(request.get("userId"));
		String other = request.get("collectionUserId");
		if (user == null || store.user(other) == null || other.equals(request.get("userId"))) {
			return StubServer.error(1, "操作失败");
		}
		synchronized (store) {
			if (!user.has("followUsers")) {
				user.add("followUsers", new JsonArray());
			}
			JsonArray follows = user.getAsJsonArray("followUsers");
			boolean followed = Store.contains(user, "followUsers", other);
			if (follow == followed) {
				return follow ? StubServer.error(5, "已关注") : StubServer.error(1, "尚未关注");
			}
			if (follow) {
				follows.add(Integer.parseInt(other));
			} else {
				follows.remove(index(follows, other));
			}
			return StubServer.ok(new JsonPrimitive(""));
		}
	}

	static int index(JsonArray array, String value) {
		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).getAsString().equals(value)) {
				return i;
			}
		}
		return -1;
	}

	static List<JsonObject> liked(Store store, String userId) {
		List<JsonObject> arts = new ArrayList<JsonObject>();
		for (JsonObject art : store.rows("arts")) {
			if (Store.contains(art, "likes", userId)) {
				arts.add(art);
			}
		}
		return arts;
	}

	static List<JsonObject> fans(Store store, String userId) {
		List<JsonObject> fans = new ArrayList<JsonObject>();
		for (JsonObject user : store.rows("users")) {
			if (Store.contains(user, "followUsers", userId)) {
				fans.add(user);
			}
		}
		return fans;
	}

	static List<JsonObject> following(Store store, JsonObject user) {
		List<JsonObject> users = new ArrayList<JsonObject>();
		if (user.has("followUsers")) {
			for (JsonElement id : user.getAsJsonArray("followUsers")) {
				JsonObject other = store.user(id.getAsString());
				if (other != null) {
					users.add(other);
				}
			}
		}
		return users;
	}

	static Object artPage(Store store, Request request, List<JsonObject> arts) {
		Collections.sort(arts, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return b.get("id").getAsInt() - a.get("id").getAsInt();
			}
		});
		JsonObject viewer = store.user(request.get("currentId"));
		int from = (request.getInt("page", 1) - 1) * ART_PAGE_SIZE;
		JsonArray data = new JsonArray();
		for (int i = Math.max(0, from); i < arts.size() && i < from + ART_PAGE_SIZE; i++) {
			data.add(art(store, arts.get(i), viewer));
		}
		return StubServer.envelope(0, "", arts.size(), data);
	}

	/** ArtsModel: the first picture stands for the article in lists; isLike and isCollect for the viewer. */
	static JsonObject art(Store store, JsonObject art, JsonObject viewer) {
		JsonObject author = store.user(Api.str(art, "userId"));
		JsonArray pictures = art.getAsJsonArray("pictures");
		JsonObject item = new JsonObject();
		item.addProperty("id", art.get("id").getAsInt());
		item.addProperty("userId", art.get("userId").getAsInt());
		item.addProperty("userName", author == null ? "" : Api.str(author, "nickname"));
		item.addProperty("userUrl", author == null ? "" : Store.picture("user", author));
		String state = author == null ? "" : Api.str(author, "userState");
		item.addProperty("userState", state.length() == 0 ? "1" : state);
		item.addProperty("pictureDesc", Api.str(art, "pictureDesc"));
		item.addProperty("pictureUrls", pictures.size() == 0 ? "" : pictures.get(0).getAsString());
		item.addProperty("goodsCategories", Api.str(art, "goodsCategories"));
		item.addProperty("createAt", Api.str(art, "createAt"));
		item.addProperty("pv", art.get("pv").getAsInt());
		item.addProperty("sharePv", 0);
		item.addProperty("fansPv", store.where("artComments", "artId", Api.str(art, "id")).size());
		item.addProperty("likePv", art.getAsJsonArray("likes").size());
		item.addProperty("isLike", viewer != null && Store.contains(art, "likes", Api.str(viewer, "id")) ? "1" : "0");
		item.addProperty("isCollect", Store.contains(viewer, "followUsers", Api.str(art, "userId")) ? "1" : "0");
		item.addProperty("picWidth", 400);
		item.addProperty("picLength", 300);
		item.addProperty("picLengthWidthRatio", 0.75);
		return item;
	}

	/** ArtFansModel: isCollect 1 when the viewer (currentId) follows that user. */
	static Object users(Store store, Request request, List<JsonObject> users) {
		JsonObject viewer = store.user(request.get("currentId"));
		JsonArray data = new JsonArray();
		for (JsonObject user : users) {
			JsonObject item = new JsonObject();
			item.addProperty("userId", user.get("id").getAsInt());
			item.addProperty("userName", Api.str(user, "nickname"));
			item.addProperty("userUrl", Store.picture("user", user));
			item.addProperty("isCollect", Store.contains(viewer, "followUsers", Api.str(user, "id")) ? 1 : 0);
			data.add(item);
		}
		return StubServer.envelope(0, "", data.size(), data);
	}
}
