/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.listener.DataListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpResponse;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

/**
 * The stand-in server's auction endpoints and its socket.io events, computed from the Store and the
 * request (see Api for the field rules).
 *
 * Tables: "auctions" (the lots; currentPrice and auctionTimes follow the bids; "pictures": how many
 * pictures, 1 when left out; "withdrawn": true for a lot taken back; "unlisted": true for one that the
 * home row and the auction specials leave out), "bids" (auctionId, userId,
 * bidPrice, createAt; in the seed "createdInMinutes"), "proxies" (auctionId, userId, proxyPrice: the
 * most a leading bidder lets the server bid for them), "reminds" (auctionId, userId), "raises" (the
 * increment table). A user's "biddingAmount" is the quota no bid may pass. "auctionOrders": a won
 * lot's order (id, userId, auctionId, orderStatus "1" unpaid, "2" paid, "3" shipped, totalAmount, createAt, payDate,
 * addressId, dispatchingMode, transportationCost, isResidualPayment, residualAmountPayment (commitOrderInfo sets these),
 * logisticState, thirdLogicticCompany, thirdLogicticNo;
 * in the seed "createdInMinutes", "paidInMinutes"), made unpaid for the top bidder once the lot ends.
 */
public class AuctionApi {

	static final int HISTORY_PAGE_SIZE = 4;
	static final int LIST_PAGE_SIZE = 10;
	/** Lots a page of SearAuctionResultList, as AuctionWaterFlowView counts them. */
	static final int LOTS_PAGE_SIZE = 20;
	static final long PAY_LIMIT_MS = 24L * 60 * 60 * 1000;

	static void register(Map<String, Handler> table, final Store store) {
		for (String name : new String[] { "bids", "auctionOrders" }) {
			for (JsonObject row : store.rows(name)) {
				for (String[] field : new String[][] { { "createdInMinutes", "createAt" }, { "paidInMinutes", "payDate" } }) {
					if (row.has(field[0]) && !row.has(field[1])) {
						row.addProperty(field[1], StubServer.format(new Date(store.started.getTime() + row.get(field[0]).getAsLong() * 60000L)));
					}
				}
			}
		}

		// AuctionDetailModel of a lot, with the asking user's bid status, quota and reminder
		table.put("/app/findAuctionInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject lot = store.find("auctions", request.get("auId"));
				if (lot == null) {
					return StubServer.error(1, "拍品不存在");
				}
				JsonObject user = store.user(request.get("userId"));
				String id = Api.str(lot, "id");
				JsonObject item = new JsonObject();
				item.addProperty("id", id);
				item.addProperty("name", Api.str(lot, "name"));
				item.addProperty("desc", Api.str(lot, "desc"));
				item.addProperty("meassure", Api.str(lot, "meassure"));
				item.addProperty("status", status(lot));
				item.addProperty("goodsCategoriesId", lot.get("goodsCategoriesId").getAsInt());
				item.addProperty("startPrice", lot.get("startPrice").getAsInt());
				item.addProperty("currentPrice", lot.get("currentPrice").getAsInt());
				item.addProperty("endPrice", lot.get("currentPrice").getAsInt());
				item.addProperty("totalAmount", lot.get("currentPrice").getAsDouble());
				item.addProperty("auctionTimes", lot.get("auctionTimes").getAsInt());
				item.addProperty("auctionPriceCount", lot.get("auctionTimes").getAsInt());
				item.addProperty("startAt", Api.str(lot, "startAt"));
				item.addProperty("endAt", Api.str(lot, "endAt"));
				item.addProperty("pictureUrl", Store.picture("auction", lot));
				JsonArray pictures = new JsonArray();
				for (int i = 1; i <= (lot.has("pictures") ? lot.get("pictures").getAsInt() : 1); i++) {
					JsonObject picture = new JsonObject();
					picture.addProperty("id", i);
					picture.addProperty("pricturepath", "http://www.gallery.example/img/auction/" + id + "-" + i + ".jpg");
					pictures.add(picture);
				}
				item.add("auctionPicList", pictures);
				String userId = user == null ? "" : Api.str(user, "id");
				item.addProperty("bidStatus", bidStatus(store, lot, userId));
				item.addProperty("proxyPrice", proxy(store, id, userId));
				item.addProperty("userQuota", user == null ? 0 : user.get("biddingAmount").getAsInt());
				item.addProperty("userCollectStatus", 0);
				// the app reads 0 as "reminder set" (AuctionDetailTaskCallback)
				item.addProperty("isAuctionRemind", remind(store, id, userId) == null ? 1 : 0);
				return StubServer.ok(item);
			}
		});

		// AuctionPriceModel list of a lot, highest first
		table.put("/app/findAuctionPricesList", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				for (JsonObject bid : bids(store, request.get("auId"))) {
					JsonObject item = new JsonObject();
					item.addProperty("userId", bid.get("userId").getAsInt());
					item.addProperty("bidPrice", bid.get("bidPrice").getAsDouble());
					item.addProperty("createAt", Api.str(bid, "createAt"));
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});

		// a bid (BidResult): bidCode 0 taken, 3 over the quota, 4 lot not running, 5 lot withdrawn,
		// 9 below the increment rule, 1 no such user or lot. A leading bidder's bid is their proxy price.
		table.put("/app/insertBidPrice", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject user = store.user(request.get("userId"));
					JsonObject lot = store.find("auctions", request.get("auId"));
					double price;
					try {
						price = Double.parseDouble(request.get("bidPrice"));
					} catch (NumberFormatException e) {
						price = 0;
					}
					int code = bid(store, user, lot, price);
					JsonObject data = new JsonObject();
					data.addProperty("bidCode", code);
					if (code != 0) {
						return StubServer.envelope(0, "", 1, data);
					}
					String id = Api.str(lot, "id"), userId = Api.str(user, "id");
					List<JsonObject> bids = bids(store, id);
					String status = bidStatus(store, lot, userId);
					data.addProperty("bidStatus", status);
					data.addProperty("proxyPrice", status.equals("PROXY_HIGHEST") ? proxy(store, id, userId) : next(store, lot));
					data.addProperty("quota", user.get("biddingAmount").getAsDouble());
					JsonObject immediate = new JsonObject();
					immediate.addProperty("bidUserId", bids.get(0).get("userId").getAsInt());
					immediate.addProperty("currentPrice", lot.get("currentPrice").getAsDouble());
					immediate.addProperty("auctionTimes", lot.get("auctionTimes").getAsInt());
					JsonArray list = new JsonArray();
					for (JsonObject bid : bids) {
						JsonObject item = new JsonObject();
						item.addProperty("bidPrice", bid.get("bidPrice").getAsDouble());
						item.addProperty("userId", Api.str(bid, "userId"));
						item.addProperty("createAt", Api.str(bid, "createAt"));
						item.addProperty("userIp", "127.0.0.1");
						list.add(item);
					}
					immediate.add("auctionPriceList", list);
					data.add("auctionImmediate", immediate);
					return StubServer.ok(data);
				}
			}
		});

		// Status 0 the user won the lot, 2 bid and lost, 1 not ended yet, 3 never bid
		table.put("/app/isBiddingWin", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject lot = store.find("auctions", request.get("auctionId"));
				String userId = request.get("userId");
				if (lot == null || !status(lot).equals("3") && !status(lot).equals("4")) {
					return StubServer.error(1, "未结标");
				}
				List<JsonObject> bids = bids(store, Api.str(lot, "id"));
				if (!hasBid(bids, userId)) {
					return StubServer.error(3, "未出价");
				}
				return Api.str(bids.get(0), "userId").equals(userId) ? StubServer.ok(new JsonObject()) : StubServer.error(2, "未得标");
			}
		});

		// UserQuotaModel: the user's balances; biddingAmount is the quota
		table.put("/app/findUseableAccount", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null) {
					return StubServer.error(1, "用户不存在");
				}
				JsonObject data = new JsonObject();
				for (String field : new String[] { "totalAccount", "useableCash", "biddingAmount" }) {
					data.addProperty(field, user.get(field).getAsDouble());
				}
				return StubServer.ok(data);
			}
		});

		// type 1 sets the user's reminder of a lot, 0 cancels it
		table.put("/app/setAndCancelRemind", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				JsonObject lot = store.find("auctions", request.get("auctionId"));
				if (user == null || lot == null) {
					return StubServer.error(1, "提醒设置失败");
				}
				synchronized (store) {
					String id = Api.str(lot, "id"), userId = Api.str(user, "id");
					JsonObject remind = remind(store, id, userId);
					if (request.get("type").equals("1") && remind == null) {
						remind = new JsonObject();
						remind.addProperty("auctionId", id);
						remind.addProperty("userId", userId);
						store.table("reminds").add(remind);
					} else if (request.get("type").equals("0") && remind != null) {
						store.table("reminds").remove(remind);
					}
				}
				return StubServer.ok(new JsonObject());
			}
		});

		// AuctionHistoryModel list of the ended lots, last ended first, a page (currentPage) at a time;
		// auctionStatus 0 sold, 1 passed
		table.put("/app/listAcutionsHistory", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> ended = new ArrayList<JsonObject>();
				for (JsonObject lot : store.rows("auctions")) {
					if (status(lot).equals("3") || status(lot).equals("4")) {
						ended.add(lot);
					}
				}
				Collections.sort(ended, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Api.str(b, "endAt").compareTo(Api.str(a, "endAt"));
					}
				});
				int from = (request.getInt("currentPage", 1) - 1) * HISTORY_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < ended.size() && i < from + HISTORY_PAGE_SIZE; i++) {
					JsonObject lot = ended.get(i);
					JsonObject item = new JsonObject();
					item.addProperty("id", Api.str(lot, "id"));
					item.addProperty("name", Api.str(lot, "name"));
					item.addProperty("pictureUrl", Store.picture("auction", lot));
					item.addProperty("endPrice", lot.get("currentPrice").getAsDouble());
					item.addProperty("auctionStatus", status(lot).equals("3") ? 0 : 1);
					data.add(item);
				}
				return StubServer.envelope(0, "", ended.size(), data);
			}
		});

		// AuctionSaleingModel list: the running lots the user bid on, isMax "1" where the user leads
		table.put("/app/findMyAuctionsActive", new Handler() {
			@Override
			public Object handle(Request request) {
				String userId = request.get("userId");
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject lot : store.rows("auctions")) {
					List<JsonObject> bids = bids(store, Api.str(lot, "id"));
					if (status(lot).equals("2") && hasBid(bids, userId)) {
						JsonObject item = new JsonObject();
						item.addProperty("auctionId", Api.str(lot, "id"));
						item.addProperty("name", Api.str(lot, "name"));
						item.addProperty("pictureUrl", Store.picture("auction", lot));
						item.addProperty("endAt", Api.str(lot, "endAt"));
						for (JsonObject bid : bids) {
							if (Api.str(bid, "userId").equals(userId)) {
								item.addProperty("bidPice", bid.get("bidPrice").getAsDouble());
								break;
							}
						}
						item.addProperty("isMax", Api.str(bids.get(0), "userId").equals(userId) ? "1" : "0");
						rows.add(item);
					}
				}
				return page(rows, request);
			}
		});

		// AuctionOrderModel lists of the user's won lots: unpaid, paid and not shipped (noLogistic too: 发货中), shipped
		String[][] lists = { { "/app/findMyAuctionNopay", "1" }, { "/app/findMyAuctionNoLogistic", "2" }, { "/app/noLogistic", "2" },
				{ "/app/findAuctionReadyTo", "3" } };
		for (final String[] list : lists) {
			table.put(list[0], new Handler() {
				@Override
				public Object handle(Request request) {
					List<JsonObject> rows = new ArrayList<JsonObject>();
					for (JsonObject order : orders(store, request.get("userId"))) {
						if (Api.str(order, "orderStatus").equals(list[1])) {
							rows.add(auctionOrder(store, order));
						}
					}
					return page(rows, request);
				}
			});
		}

		// MyAuctionLogisticModel of one won lot's order: receiver, delivery, payment, prices, package
		table.put("/app/findLogisticOuter", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject order = store.find("auctionOrders", request.get("orderId"));
				if (order == null) {
					return StubServer.error(1, "订单不存在");
				}
				JsonObject lot = store.find("auctions", Api.str(order, "auctionId"));
				JsonObject data = new JsonObject();
				data.addProperty("orderId", order.get("id").getAsInt());
				data.addProperty("userId", order.get("userId").getAsInt());
				data.addProperty("auctionName", Api.str(lot, "name"));
				data.addProperty("endPice", lot.get("currentPrice").getAsFloat());
				data.addProperty("buyerChargeFee", 0f);
				data.addProperty("totalAmount", lot.get("currentPrice").getAsFloat());
				data.addProperty("isDeferShipment", Api.str(order, "isDeferShipment"));
				data.addProperty("paymentMode", Api.str(order, "isResidualPayment").equals("1") ? "" : "1");
				data.addProperty("residualAmountPayment", OrderApi.number(order, "residualAmountPayment"));
				data.addProperty("transportationCost", String.valueOf(OrderApi.number(order, "transportationCost")));
				data.addProperty("logisticStatus", order.has("logisticState") ? Api.str(order, "logisticState") : "0");
				data.addProperty("thirdLogicticCompany", Api.str(order, "thirdLogicticCompany"));
				data.addProperty("thirdLogicticNo", Api.str(order, "thirdLogicticNo"));
				JsonObject address = store.find("addresses", Api.str(order, "addressId"));
				if (address != null) {
					data.addProperty("userName", Api.str(address, "receiverName"));
					data.addProperty("userAddress", Api.str(address, "provinceName") + Api.str(address, "cityName")
							+ Api.str(address, "countyTownName") + Api.str(address, "address"));
					data.addProperty("mobile", Api.str(address, "mobilePhone"));
					data.addProperty("tel", "");
				}
				JsonObject method = store.find("deliveryMethods", Api.str(order, "dispatchingMode"));
				data.addProperty("dispatchingMode", Api.str(order, "dispatchingMode"));
				data.addProperty("dispatchingModeName", method == null ? "" : Api.str(method, "name"));
				return StubServer.ok(data);
			}
		});

		// AuctionModel list of the lots (AuctionWaterFlowView's pages, the searches of AuctionListActivity and
		// SpecialAuctionFragment), LOTS_PAGE_SIZE a page, narrowed as lots() says
		Handler lots = new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> found = lots(store, request);
				int from = (request.getInt("page", 1) - 1) * LOTS_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < found.size() && i < from + LOTS_PAGE_SIZE; i++) {
					JsonObject item = Api.auctionItem(found.get(i));
					item.addProperty("endPrice", found.get(i).get("currentPrice").getAsFloat());
					item.addProperty("goodsCategoriesId", found.get(i).get("goodsCategoriesId").getAsInt());
					data.add(item);
				}
				return StubServer.envelope(0, "", found.size(), data);
			}
		};
		table.put("/app/SearAuctionResultList", lots);
		table.put("/app/SearAuctionResultList/", lots);

		// AuctionFilterModel list of AuctionListFilterActivity: 分类 (category) and 价格 (price), each with the
		// values that the lots of that category and status tab have
		Handler filters = new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> found = lots(store, request);
				List<String> categories = new ArrayList<String>(), prices = new ArrayList<String>();
				for (JsonObject category : store.rows("categories")) {
					for (JsonObject lot : found) {
						if (Api.str(lot, "goodsCategoriesId").equals(Api.str(category, "listOrder")) && !categories.contains(Api.str(category, "name"))) {
							categories.add(Api.str(category, "name"));
						}
					}
				}
				for (com.google.gson.JsonElement range : store.object("filters").getAsJsonArray("price")) {
					for (JsonObject lot : found) {
						if (SpecialApi.inPriceRange(lot.get("currentPrice").getAsInt(), range.getAsString()) && !prices.contains(range.getAsString())) {
							prices.add(range.getAsString());
						}
					}
				}
				JsonArray data = new JsonArray();
				data.add(filter("分类", "category", categories));
				data.add(filter("价格", "price", prices));
				return StubServer.ok(data);
			}
		};
		table.put("/app/searAuctionSearchAttr", filters);
		table.put("/app/searAuctionSearchAttr/", filters);
	}

	/**
	 * The lots a list shows: of the category in the path ("/app/SearAuctionResultList/1": a category's listOrder),
	 * of the tab "status" (0 running, 1 upcoming, 2 ended; none: all but the withdrawn), whose name holds
	 * "keyword", and of the filter values "category" (a category's name) and "price" ("a-b" or "a以上").
	 */
	static List<JsonObject> lots(Store store, Request request) {
		String category = request.path.replaceFirst("^/app/\\w+/?", "");
		int tab = request.getInt("status", -1);
		String statuses = tab == 0 ? "2" : tab == 1 ? "1" : tab == 2 ? "34" : "1234";
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject lot : store.rows("auctions")) {
			String categoryId = Api.str(lot, "goodsCategoriesId");
			List<JsonObject> named = store.where("categories", "listOrder", categoryId);
			if (statuses.contains(status(lot)) && (category.isEmpty() || category.equals(categoryId))
					&& Api.str(lot, "name").contains(request.get("keyword"))
					&& (request.get("category").isEmpty() || !named.isEmpty() && Api.str(named.get(0), "name").equals(request.get("category")))
					&& SpecialApi.inPriceRange(lot.get("currentPrice").getAsInt(), request.get("price"))) {
				found.add(lot);
			}
		}
		return found;
	}

	static JsonObject filter(String name, String nameEn, List<String> values) {
		JsonObject attr = new JsonObject();
		attr.addProperty("name", name);
		attr.addProperty("nameEn", nameEn);
		JsonArray valueList = new JsonArray();
		for (String value : values) {
			JsonObject item = new JsonObject();
			item.addProperty("name", value);
			valueList.add(item);
		}
		JsonObject filter = new JsonObject();
		filter.add("attr", attr);
		filter.add("valueList", valueList);
		return filter;
	}

	/** socket.io: a watcher joins its lot's room; a bid's news goes to the other watchers and to the bidder. */
	static void listen(final SocketIOServer socket, final Store store) {
		// netty-socketio closes the connection after each plain HTTP answer (the handshake) yet calls it
		// keep-alive; the app's client (AndroidAsync) would then send the websocket's opening on that
		// closed connection and wait for ever. The answers say "close", as they do.
		socket.setPipelineFactory(new SocketIOChannelInitializer() {
			@Override
			protected void initChannel(Channel channel) throws Exception {
				super.initChannel(channel);
				channel.pipeline().addAfter("encoder", "connectionClose", new ChannelOutboundHandlerAdapter() {
					@Override
					public void write(ChannelHandlerContext context, Object message, ChannelPromise promise) throws Exception {
						if (message instanceof HttpResponse && "keep-alive".equalsIgnoreCase(((HttpResponse) message).headers().get("Connection"))) {
							((HttpResponse) message).headers().set("Connection", "close");
						}
						super.write(context, message, promise);
					}
				});
			}
		});
		socket.addEventListener("_handshake", Map.class, new DataListener<Map>() {
			@Override
			public void onData(SocketIOClient client, Map data, AckRequest ack) {
				client.joinRoom("auction" + data.get("auctionId"));
			}
		});
		// newPrice: the lot's price, bid count and leader as the Store holds them now
		socket.addEventListener("_boardcast", Map.class, new DataListener<Map>() {
			@Override
			public void onData(SocketIOClient client, Map data, AckRequest ack) {
				JsonObject lot = store.find("auctions", String.valueOf(data.get("auctionId")));
				if (lot == null) {
					return;
				}
				List<JsonObject> bids = bids(store, Api.str(lot, "id"));
				Map<String, String> news = new HashMap<String, String>();
				news.put("auctionId", Api.str(lot, "id"));
				news.put("currentPrice", lot.get("currentPrice").getAsDouble() + "");
				news.put("auctionTimes", Api.str(lot, "auctionTimes"));
				news.put("bidUserId", bids.isEmpty() ? "" : Api.str(bids.get(0), "userId"));
				for (SocketIOClient other : socket.getRoomOperations("auction" + news.get("auctionId")).getClients()) {
					if (!other.getSessionId().equals(client.getSessionId())) {
						other.sendEvent("newPrice", news);
					}
				}
			}
		});
		// userPrice: the bidder's own standing on the lot
		socket.addEventListener("_boardmyself", Map.class, new DataListener<Map>() {
			@Override
			public void onData(SocketIOClient client, Map data, AckRequest ack) {
				JsonObject lot = store.find("auctions", String.valueOf(data.get("auId")));
				String userId = String.valueOf(data.get("userId"));
				if (lot == null) {
					return;
				}
				String status = bidStatus(store, lot, userId);
				Map<String, String> mine = new HashMap<String, String>();
				mine.put("auId", Api.str(lot, "id"));
				mine.put("userId", userId);
				mine.put("bidStatus", status);
				mine.put("proxyPrice", (status.equals("PROXY_HIGHEST") ? proxy(store, Api.str(lot, "id"), userId) : next(store, lot)) + "");
				client.sendEvent("userPrice", mine);
			}
		});
	}

	/** The Api status, with 5 for a withdrawn lot. */
	static String status(JsonObject lot) {
		return lot.has("withdrawn") && lot.get("withdrawn").getAsBoolean() ? "5" : Api.auctionStatus(lot);
	}

	/** The increment at a price, from the raises table (the last tier that holds it), 100 without one. */
	static int raise(Store store, double price) {
		int raise = 100;
		for (JsonObject tier : store.rows("raises")) {
			if (price >= tier.get("lowLimit").getAsDouble() && price < tier.get("upperLimit").getAsDouble()) {
				raise = tier.get("raiseRange").getAsInt();
			}
		}
		return raise;
	}

	/** The lowest bid the lot takes now: the start price before the first bid, then the price plus its increment. */
	static double next(Store store, JsonObject lot) {
		double current = lot.get("currentPrice").getAsDouble();
		return lot.get("auctionTimes").getAsInt() == 0 ? lot.get("startPrice").getAsDouble() : current + raise(store, current);
	}

	/**
	 * Applies a bid and answers its code. A bid from the leader sets their proxy price. Another's bid
	 * leads, unless the leader's proxy price reaches it: then the server bids for the leader up to the
	 * bid plus its increment (at most the proxy price) and the new bid is out.
	 */
	static int bid(Store store, JsonObject user, JsonObject lot, double price) {
		if (user == null || lot == null) {
			return 1;
		}
		if (status(lot).equals("5")) {
			return 5;
		}
		if (!status(lot).equals("2")) {
			return 4;
		}
		if (price > user.get("biddingAmount").getAsDouble()) {
			return 3;
		}
		if (price < next(store, lot)) {
			return 9;
		}
		String id = Api.str(lot, "id"), userId = Api.str(user, "id");
		List<JsonObject> bids = bids(store, id);
		String leader = bids.isEmpty() ? "" : Api.str(bids.get(0), "userId");
		if (leader.equals(userId)) {
			JsonObject proxy = proxyRow(store, id, userId);
			if (proxy == null) {
				proxy = new JsonObject();
				proxy.addProperty("auctionId", id);
				proxy.addProperty("userId", userId);
				store.table("proxies").add(proxy);
			}
			proxy.addProperty("proxyPrice", price);
			return 0;
		}
		addBid(store, lot, userId, price);
		double limit = proxy(store, id, leader);
		if (limit > price) {
			addBid(store, lot, leader, Math.min(limit, price + raise(store, price)));
		} else if (limit > 0) {
			store.table("proxies").remove(proxyRow(store, id, leader));
		}
		return 0;
	}

	static void addBid(Store store, JsonObject lot, String userId, double price) {
		JsonObject bid = new JsonObject();
		bid.addProperty("auctionId", Api.str(lot, "id"));
		bid.addProperty("userId", Integer.parseInt(userId));
		bid.addProperty("bidPrice", price);
		bid.addProperty("createAt", StubServer.format(new Date()));
		store.table("bids").add(bid);
		lot.addProperty("currentPrice", (int) price);
		lot.addProperty("auctionTimes", lot.get("auctionTimes").getAsInt() + 1);
	}

	/** A lot's bids, highest first (the earlier of two equal bids first). */
	static List<JsonObject> bids(Store store, String auctionId) {
		List<JsonObject> bids = store.where("bids", "auctionId", auctionId);
		Collections.sort(bids, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int byPrice = Double.compare(b.get("bidPrice").getAsDouble(), a.get("bidPrice").getAsDouble());
				return byPrice != 0 ? byPrice : Api.str(a, "createAt").compareTo(Api.str(b, "createAt"));
			}
		});
		return bids;
	}

	static boolean hasBid(List<JsonObject> bids, String userId) {
		for (JsonObject bid : bids) {
			if (Api.str(bid, "userId").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	/** HIGHEST or PROXY_HIGHEST for the leader, OUT for another bidder, NONE for the rest. */
	static String bidStatus(Store store, JsonObject lot, String userId) {
		List<JsonObject> bids = bids(store, Api.str(lot, "id"));
		if (!hasBid(bids, userId)) {
			return "NONE";
		}
		if (!Api.str(bids.get(0), "userId").equals(userId)) {
			return "OUT";
		}
		return proxy(store, Api.str(lot, "id"), userId) > lot.get("currentPrice").getAsDouble() ? "PROXY_HIGHEST" : "HIGHEST";
	}

	static JsonObject proxyRow(Store store, String auctionId, String userId) {
		for (JsonObject proxy : store.where("proxies", "auctionId", auctionId)) {
			if (Api.str(proxy, "userId").equals(userId)) {
				return proxy;
			}
		}
		return null;
	}

	static double proxy(Store store, String auctionId, String userId) {
		JsonObject proxy = proxyRow(store, auctionId, userId);
		return proxy == null ? 0 : proxy.get("proxyPrice").getAsDouble();
	}

	static JsonObject remind(Store store, String auctionId, String userId) {
		for (JsonObject remind : store.where("reminds", "auctionId", auctionId)) {
			if (Api.str(remind, "userId").equals(userId)) {
				return remind;
			}
		}
		return null;
	}

	/** The user's won lots' orders, after giving each lot that has ended with bids its order. */
	static List<JsonObject> orders(Store store, String userId) {
		synchronized (store) {
			for (JsonObject lot : store.rows("auctions")) {
				if (status(lot).equals("3") && store.where("auctionOrders", "auctionId", Api.str(lot, "id")).isEmpty()
						&& !bids(store, Api.str(lot, "id")).isEmpty()) {
					int id = 0;
					for (JsonObject order : store.rows("auctionOrders")) {
						id = Math.max(id, order.get("id").getAsInt());
					}
					JsonObject order = new JsonObject();
					order.addProperty("id", id + 1);
					order.addProperty("userId", bids(store, Api.str(lot, "id")).get(0).get("userId").getAsInt());
					order.addProperty("auctionId", Api.str(lot, "id"));
					order.addProperty("orderStatus", "1");
					order.addProperty("totalAmount", lot.get("currentPrice").getAsInt());
					order.addProperty("createAt", Api.str(lot, "endAt"));
					store.table("auctionOrders").add(order);
				}
			}
			return store.where("auctionOrders", "userId", userId);
		}
	}

	/** AuctionOrderModel: the order with its lot; pay within 24 h of the order. */
	static JsonObject auctionOrder(Store store, JsonObject order) {
		JsonObject lot = store.find("auctions", Api.str(order, "auctionId"));
		JsonObject item = new JsonObject();
		item.addProperty("orderId", order.get("id").getAsInt());
		item.addProperty("auctionId", Api.str(lot, "id"));
		item.addProperty("name", Api.str(lot, "name"));
		item.addProperty("pictureUrl", Store.picture("auction", lot));
		item.addProperty("totalAmount", order.get("totalAmount").getAsFloat());
		item.addProperty("endAt", Api.str(lot, "endAt"));
		item.addProperty("createDate", Api.str(order, "createAt"));
		try {
			Date created = new java.text.SimpleDateFormat(StubServer.DATE_PATTERN).parse(Api.str(order, "createAt"));
			item.addProperty("limitPayDate", StubServer.format(new Date(created.getTime() + PAY_LIMIT_MS)));
		} catch (java.text.ParseException e) {
			item.addProperty("limitPayDate", Api.str(lot, "endAt"));
		}
		if (Api.str(order, "payDate").length() > 0) {
			item.addProperty("payDate", Api.str(order, "payDate"));
		}
		item.addProperty("isDeferShipment", Api.str(order, "isDeferShipment"));
		item.addProperty("logisticStatus", order.has("logisticState") ? Api.str(order, "logisticState") : "0");
		item.addProperty("thirdLogicticCompany", Api.str(order, "thirdLogicticCompany"));
		item.addProperty("thirdLogicticNo", Api.str(order, "thirdLogicticNo"));
		return item;
	}

	/** One page (page, from 1) of a list, with the whole list's size as total. */
	static JsonObject page(List<JsonObject> rows, Request request) {
		int from = (request.getInt("page", 1) - 1) * LIST_PAGE_SIZE;
		JsonArray data = new JsonArray();
		for (int i = Math.max(0, from); i < rows.size() && i < from + LIST_PAGE_SIZE; i++) {
			data.add(rows.get(i));
		}
		return StubServer.envelope(0, "", rows.size(), data);
	}
}
