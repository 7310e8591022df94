/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import static stubserver.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

/**
 * The 首页 tab's endpoints: goods detail, goods likes and shares, following a store,
 * the store list and search, and adding a goods to the cart. A user's likes, follows and cart are
 * arrays of ids in its row; a goods' "stockNumber" is what is left to sell.
 */
public class HomeApi {

	static final int STORE_PAGE_SIZE = 2;

	static void register(final Map<String, Handler> table, final Store store) {

		// MallDetailFragment: ShopingDetailModel of a goods, with the user's like and cart state
		table.put("/app/findGoodDetailsInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject goods = store.find("goods", request.get("goodsId"));
				if (goods == null) {
					return StubServer.error(1, "商品不存在");
				}
				JsonObject user = store.user(request.get("userId"));
				JsonObject artist = store.find("artists", str(goods, "artsId"));
				String id = str(goods, "id");
				JsonObject entity = Api.recommendGoods(store, goods, user);
				entity.addProperty("goodsFocus", Store.contains(user, "likes", id) ? "1" : "2");
				entity.addProperty("isAddCart", Store.contains(user, "cart", id) ? "1" : "0");
				entity.addProperty("isPurchase", str(goods, "isPurchase").equals("1") ? "1" : "0");
				entity.addProperty("caizhi", str(goods, "caizhi"));
				entity.addProperty("sellingPrice", goods.get("sellingPrice").getAsInt());
				entity.addProperty("saledNumber", goods.get("stockNumber").getAsInt() > 0 ? 0 : 1);
				entity.addProperty("updateDate", StubServer.format(store.started));
				JsonObject details = new JsonObject();
				details.addProperty("id", goods.get("id").getAsInt());
				details.addProperty("goodsId", id);
				details.addProperty("descApp", "<p>" + str(goods, "name") + "</p><p>" + str(goods, "meassure") + " "
						+ str(goods, "creationYear") + "</p>");
				JsonObject source = new JsonObject();
				source.addProperty("description", artist == null ? "" : "<p>" + str(artist, "description") + "</p>");
				JsonArray artList = new JsonArray();
				artList.add(source);
				JsonObject picture = new JsonObject();
				picture.addProperty("id", goods.get("id").getAsInt());
				picture.addProperty("goodsid", id);
				picture.addProperty("pricturepath", Store.picture("goods", goods));
				picture.addProperty("picWidth", 400);
				picture.addProperty("picLength", 300);
				JsonArray picList = new JsonArray();
				picList.add(picture);
				JsonObject data = new JsonObject();
				data.add("goodsEntity", entity);
				data.add("goodsDetails", details);
				data.add("artList", artList);
				data.add("picList", picList);
				if (artist != null) {
					JsonObject merchant = Api.merchant(store, artist, user);
					JsonArray others = new JsonArray();
					for (JsonElement other : merchant.getAsJsonArray("goodsEntities")) {
						if (!str(other.getAsJsonObject(), "id").equals(id)) {
							others.add(other);
						}
					}
					merchant.add("goodsEntities", others);
					data.add("merchantInfo", merchant);
				}
				return StubServer.ok(data);
			}
		});

		// like or unlike a goods: its id joins or leaves the user's likes, and its likeNum follows
		table.put("/app/insertAttention", new ToggleHandler(store, "likes", "goods", "goodsId", true, "关注失败"));
		table.put("/app/deleteAttention", new ToggleHandler(store, "likes", "goods", "goodsId", false, "取消关注失败"));
		// follow or unfollow a store (artist)
		table.put("/app/insertCollection", new ToggleHandler(store, "follows", "artists", "artsId", true, "关注失败"));
		table.put("/app/deleteCollection", new ToggleHandler(store, "follows", "artists", "artsId", false, "取消关注失败"));

		// a goods was shared: its share count goes up
		table.put("/app/updateGoodsShareNum", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject goods = store.find("goods", request.get("goodsId"));
				if (goods == null) {
					return StubServer.error(1, "商品不存在");
				}
				synchronized (store) {
					goods.addProperty("shareNum", goods.get("shareNum").getAsInt() + 1);
				}
				return StubServer.ok(new JsonPrimitive(goods.get("shareNum").getAsInt()));
			}
		});

		// StoreListActivity: MerchantInfo rows, STORE_PAGE_SIZE a page ("currentPage" from 1)
		table.put("/app/listArtsGoods", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				List<JsonObject> artists = store.rows("artists");
				int from = (request.getInt("currentPage", 1) - 1) * STORE_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < artists.size() && i < from + STORE_PAGE_SIZE; i++) {
					data.add(Api.merchant(store, artists.get(i), user));
				}
				return StubServer.envelope(0, "", artists.size(), data);
			}
		});

		// StoreSearchActivity: the stores whose name holds "artsName"
		table.put("/app/searchRecommendArtsInfoByName", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				for (JsonObject artist : store.rows("artists")) {
					if (str(artist, "name").contains(request.get("artsName"))) {
						data.add(Api.merchant(store, artist, store.user(request.get("userId"))));
					}
				}
				return StubServer.ok(data);
			}
		});

		// HomeViewPageActivity opened from a category's grid: the next page of that category's goods,
		// as the grid (searchGoodsByAttributesVaules without filters) pages them
		table.put("/app/listGoodsByCategories", new Handler() {
			@Override
			public Object handle(Request request) throws Exception {
				request.params.put("currentPage", request.get("page"));
				return table.get("/app/searchGoodsByAttributesVaules").handle(request);
			}
		});

		// buy from the goods detail: the goods joins the user's cart (one of it)
		table.put("/app/insertCart", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				JsonObject goods = store.find("goods", request.get("goodId"));
				if (user == null || goods == null) {
					return StubServer.error(1, "加入购物车失败");
				}
				synchronized (store) {
					if (goods.get("stockNumber").getAsInt() <= 0) {
						return StubServer.error(1, "商品已售出");
					}
					if (!Store.contains(user, "cart", str(goods, "id"))) {
						user.getAsJsonArray("cart").add(str(goods, "id"));
					}
				}
				return StubServer.ok(new JsonPrimitive(StubServer.format(new Date())));
			}
		});
	}

	/**
	 * Adds a row's id to (or takes it from) an array of the user's row; refused when the user or
	 * the row is unknown, or the id is already in (or not in) the array. A goods' likeNum follows.
	 */
	static class ToggleHandler implements Handler {
		private final Store store;
		private final String userField, tableName, param, refusal;
		private final boolean add;

		ToggleHandler(Store store, String userField, String tableName, String param, boolean add, String refusal) {
			this.store = store;
			this.userField = userField;
			this.tableName = tableName;
			this.param = param;
			this.add = add;
			this.refusal = refusal;
		}

		@Override
		public Object handle(Request request) {
			JsonObject user = store.user(request.get("userId"));
			JsonObject row = store.find(tableName, request.get(param));
			synchronized (store) {
				if (user == null || row == null || Store.contains(user, userField, str(row, "id")) == add) {
					return StubServer.error(1, refusal);
				}
				JsonArray ids = user.getAsJsonArray(userField);
				if (add) {
					ids.add(str(row, "id"));
				} else {
					for (int i = ids.size() - 1; i >= 0; i--) {
						if (ids.get(i).getAsString().equals(str(row, "id"))) {
							ids.remove(i);
						}
					}
				}
				if (row.has("likeNum")) {
					row.addProperty("likeNum", Math.max(0, row.get("likeNum").getAsInt() + (add ? 1 : -1)));
				}
			}
			return StubServer.ok(new JsonPrimitive(""));
		}
	}
}
