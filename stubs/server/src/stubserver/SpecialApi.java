/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import static stubserver.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

/**
 * The stand-in server's endpoints of the category goods (ShopListActivity with its menu and
 * filters) and of the specials a banner opens, each computed from the Store and the request.
 */
public class SpecialApi {

	/** Goods a page in the category grid ("currentPage" from 1). */
	static final int CATEGORY_PAGE_SIZE = 4;

	/** Specials a page in the specials list (SpecialFragment counts 10 a page against "total"). */
	static final int SPECIAL_PAGE_SIZE = 10;

	static void register(Map<String, Handler> table, final Store store) {

		// ShopListFragment: ShopingModel of a category ("goodsType": a category's listOrder or a
		// sub-category's id), narrowed by the non-empty filters size, theme, style and price
		table.put("/app/searchGoodsByAttributesVaules", new Handler() {
			@Override
			public Object handle(Request request) {
				String type = request.get("goodsType");
				JsonObject sub = store.find("goodsCategories", type);
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject goods : store.rows("goods")) {
					boolean inCategory = sub != null ? Store.contains(sub, "goods", str(goods, "id"))
							: str(goods, "categoriesId").equals(type);
					if (inCategory && matches(goods, "size", request) && matches(goods, "theme", request)
							&& matches(goods, "style", request) && inPriceRange(goods.get("sellingPrice").getAsInt(), request.get("price"))) {
						found.add(goods);
					}
				}
				return StubServer.envelope(0, "", found.size(), page(found, request.getInt("currentPage", 1), CATEGORY_PAGE_SIZE));
			}
		});

		// FilterListPopup: SearchAllCategoriesList, the values of each filter
		table.put("/app/listGoodsAttributesValues", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject data = new JsonObject();
				JsonObject filters = store.object("filters");
				for (String filter : new String[] { "size", "price", "theme", "style" }) {
					JsonArray values = new JsonArray();
					for (JsonElement value : filters.getAsJsonArray(filter)) {
						JsonObject item = new JsonObject();
						item.addProperty("name", value.getAsString());
						values.add(item);
					}
					data.add(filter, values);
				}
				return StubServer.ok(data);
			}
		});

		// CategoryFragment (the sliding menu): CategoriesList, each category with its sub-categories
		table.put("/app/showGoodsCategories", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				for (JsonObject category : store.rows("categories")) {
					JsonArray children = new JsonArray();
					for (JsonObject sub : store.where("goodsCategories", "parentId", str(category, "listOrder"))) {
						JsonObject item = new JsonObject();
						item.addProperty("id", sub.get("id").getAsInt());
						item.addProperty("name", str(sub, "name"));
						children.add(item);
					}
					JsonObject item = new JsonObject();
					item.addProperty("name", str(category, "name"));
					item.add("goodsCategoriesList", children);
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});

		// SpecialAuctionFragment's category menu: AuctionCategoryModel, one group holding the categories, each
		// with its lots' count; namePinyin is the listOrder that SearAuctionResultList/<category> takes
		table.put("/app/findCatList", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray children = new JsonArray();
				for (JsonObject category : store.rows("categories")) {
					JsonObject item = new JsonObject();
					item.addProperty("name", str(category, "name"));
					item.addProperty("namePinyin", str(category, "listOrder"));
					item.addProperty("totalCount", store.where("auctions", "goodsCategoriesId", str(category, "listOrder")).size());
					item.add("goodsCategoriesList", new JsonArray());
					children.add(item);
				}
				JsonObject group = new JsonObject();
				group.addProperty("name", "拍品分类");
				group.addProperty("namePinyin", "");
				group.addProperty("totalCount", store.rows("auctions").size());
				group.add("goodsCategoriesList", children);
				JsonArray data = new JsonArray();
				data.add(group);
				return StubServer.ok(data);
			}
		});

		// SpecialShopActivity (type "51" banner): ShopingModel of a goods special, a page at a time
		table.put("/app/findSpecialGoods", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> goods = store.where("goods", "specialTopicId", request.get("specialTopicsId"));
				return StubServer.envelope(0, "", goods.size(), page(goods, request.getInt("page", 1), Api.GOODS_PAGE_SIZE));
			}
		});

		// SpecialListActivity (type "53" banner): AuctionModel of an auction special; specialTopicsId
		// 0 (the banner names none) is every auction
		table.put("/app/findSpecialAuctions", new Handler() {
			@Override
			public Object handle(Request request) {
				String special = request.get("specialTopicsId");
				List<JsonObject> auctions = special.equals("0") ? Api.listedAuctions(store)
						: store.where("auctions", "specialTopicsId", special);
				int from = (request.getInt("page", 1) - 1) * Api.GOODS_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < auctions.size() && i < from + Api.GOODS_PAGE_SIZE; i++) {
					JsonObject item = Api.auctionItem(auctions.get(i));
					item.addProperty("goodsCategoriesId", auctions.get(i).get("goodsCategoriesId").getAsInt());
					item.addProperty("meassure", str(auctions.get(i), "meassure"));
					data.add(item);
				}
				return StubServer.envelope(0, "", auctions.size(), data);
			}
		});

		// SpecialActivity: SpecialModel of the auction specials (those marked "auction") in one state,
		// auctionType 1 running, 2 not started, 3 ended, a page at a time
		table.put("/app/findspecialList", new Handler() {
			@Override
			public Object handle(Request request) {
				String now = StubServer.format(new Date());
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject special : store.where("specials", "auction", "true")) {
					int state = now.compareTo(str(special, "startAt")) < 0 ? 2 : now.compareTo(str(special, "endAt")) < 0 ? 1 : 3;
					if (state == request.getInt("auctionType", 1)) {
						found.add(special);
					}
				}
				int from = (request.getInt("page", 1) - 1) * SPECIAL_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < found.size() && i < from + SPECIAL_PAGE_SIZE; i++) {
					JsonObject item = new JsonObject();
					item.addProperty("id", found.get(i).get("id").getAsInt());
					for (String field : new String[] { "name", "description", "startAt", "endAt" }) {
						item.addProperty(field, str(found.get(i), field));
					}
					item.addProperty("specialAdPictureUrl", Store.picture("special", found.get(i)));
					data.add(item);
				}
				return StubServer.envelope(0, "", found.size(), data);
			}
		});
	}

	private static boolean matches(JsonObject goods, String filter, Request request) {
		return request.get(filter).length() == 0 || request.get(filter).equals(str(goods, filter));
	}

	/** "0-1000" is 0 up to below 1000, "5000以上" is 5000 and more; "" is any price. */
	static boolean inPriceRange(int price, String range) {
		if (range.length() == 0) {
			return true;
		}
		String[] bounds = range.replaceAll("[^0-9-]", "").split("-");
		return price >= Integer.parseInt(bounds[0]) && (bounds.length < 2 || price < Integer.parseInt(bounds[1]));
	}

	/** One page (from 1) of goods as ShopingModel. */
	static JsonArray page(List<JsonObject> goods, int page, int size) {
		JsonArray data = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < goods.size() && i < page * size; i++) {
			JsonObject row = goods.get(i);
			JsonObject item = new JsonObject();
			item.addProperty("id", str(row, "id"));
			item.addProperty("goodsNo", "G" + str(row, "id"));
			item.addProperty("name", str(row, "name"));
			item.addProperty("goodsStatus", str(row, "goodsStatus"));
			item.addProperty("categoriesId", row.get("categoriesId").getAsInt());
			item.addProperty("pictureUrl", Store.picture("goods", row));
			item.addProperty("sellingPrice", row.get("sellingPrice").getAsInt());
			item.addProperty("saleNumber", row.get("stockNumber").getAsInt());
			item.addProperty("picWidth", 400);
			item.addProperty("picLength", 300);
			data.add(item);
		}
		return data;
	}
}
