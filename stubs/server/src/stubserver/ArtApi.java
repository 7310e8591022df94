/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;

/**
 * The 艺站 endpoints: a story (ArtNewDetailActivity) and its page, and an artist's shop page
 * (ArtWorkDetailActivity), computed from the Store and the request as in Api.
 */
public class ArtApi {

	static final int ARTIST_GOODS_PAGE_SIZE = 6;

	static void register(Map<String, Handler> table, final Store store) {

		// ArtNewDetailActivity: ArtDetailModel of a story; each request counts one view
		table.put("/app/showArtsStoryInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject story = store.find("stories", request.get("id"));
				if (story == null || story.get("type").getAsInt() != 0) {
					return StubServer.error(1, "故事不存在");
				}
				int views;
				synchronized (store) {
					views = story.get("viewerNum").getAsInt() + 1;
					story.addProperty("viewerNum", views);
				}
				JsonObject artist = store.find("artists", Api.str(story, "artsId"));
				JsonObject item = new JsonObject();
				item.addProperty("id", story.get("id").getAsInt());
				item.addProperty("artsId", story.get("artsId").getAsInt());
				item.addProperty("arts", artist == null ? "" : Api.str(artist, "name"));
				item.addProperty("artsUrl", artist == null ? "" : Store.picture("artist", artist));
				item.addProperty("storyTitle", Api.str(story, "storyTitle"));
				item.addProperty("storyPicUrl", Store.picture("story", story));
				item.addProperty("storyContentUrl", "http://www.gallery.example/page/story/" + Api.str(story, "id"));
				item.addProperty("viewerNum", views);
				item.addProperty("storyLikeNum", story.get("storyLikeNum").getAsInt());
				item.addProperty("storyCommentNum", story.get("storyCommentNum").getAsInt());
				item.addProperty("isLike", "0");
				item.addProperty("isShow", "1");
				item.addProperty("createAt", Api.str(story, "createAt"));
				item.addProperty("currentTitle", Api.str(story, "currentTitle"));
				return StubServer.ok(item);
			}
		});

		// the page of a story: the one showArtsStoryInfo names (/page/story/<id>) and its share link (?id=)
		Handler page = new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				String id = request.get("id");
				JsonObject story = store.find("stories", id.length() > 0 ? id : request.path.substring(request.path.lastIndexOf('/') + 1));
				if (story == null) {
					return null;
				}
				String html = "<html><head><meta charset=\"UTF-8\"><title>" + Api.str(story, "storyTitle") + "</title></head><body><p>"
						+ Api.str(story, "content") + "</p></body></html>";
				return new Raw("text/html;charset=UTF-8", html.getBytes("UTF-8"));
			}
		};
		table.put("/page/story/", page);
		table.put("/app/shareArtsStoryInfo/", page);

		// ArtWorkDetailActivity: MerchantInfo of an artist with one page of its goods; no such artist is a 404
		table.put("/app/findRecommendArtsDetailInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject artist = store.find("artists", request.get("artsId"));
				if (artist == null) {
					return null;
				}
				JsonObject merchant = Api.merchant(store, artist, store.user(request.get("userId")));
				JsonArray goods = merchant.getAsJsonArray("goodsEntities");
				int from = (request.getInt("currentPage", 1) - 1) * ARTIST_GOODS_PAGE_SIZE;
				JsonArray page = new JsonArray();
				for (int i = Math.max(0, from); i < goods.size() && i < from + ARTIST_GOODS_PAGE_SIZE; i++) {
					page.add(goods.get(i));
				}
				merchant.add("goodsEntities", page);
				return StubServer.ok(merchant);
			}
		});
	}
}
