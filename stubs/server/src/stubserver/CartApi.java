/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

/**
 * The cart, the order form and the payments (com.dalmevex.alipay.sdk.pay.AliPay and the pay-password
 * dialogs): a user's "cart" is a list of goods ids; commitOrderInfo makes a row of table "orders"
 * (in the shape that OrderApi describes) or, with orderType 0, pays won auction orders
 * ("auctionOrders" by id); a balance payment takes the money from totalAccount. The
 * Alipay and WeChat pay orders are kept in "payments"; their call-backs move the orders' state.
 */
public class CartApi {

	static void register(Map<String, Handler> table, final Store store) {

		// ShopingCartNoPayActivity: OrderCartModel rows; status "2" is sold out
		table.put("/app/myGoodsCart", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null) {
					return StubServer.error(1, "用户不存在");
				}
				JsonArray data = new JsonArray();
				for (JsonElement id : user.getAsJsonArray("cart")) {
					JsonObject goods = store.find("goods", id.getAsString());
					if (goods != null) {
						data.add(cartItem(goods));
					}
				}
				return StubServer.envelope(0, "", data.size(), data);
			}
		});

		// removes the goods ids (comma list) from the user's cart
		table.put("/app/deleteCartByIds", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null) {
					return StubServer.error(1, "用户不存在");
				}
				synchronized (store) {
					removeFromCart(user, request.get("ids").split(","));
					return StubServer.ok(new JsonPrimitive(user.getAsJsonArray("cart").size()));
				}
			}
		});

		// the pay-password dialog: Status 0 when it is the user's
		table.put("/app/checkPayPassword", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null || Api.str(user, "payPassword").length() == 0) {
					return StubServer.error(1, "未设置支付密码");
				}
				if (!Api.str(user, "payPassword").equals(request.get("payPassword"))) {
					return StubServer.error(1, "支付密码不正确");
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// the set-pay-password dialog
		table.put("/app/userPaymentPass", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject user = store.user(request.get("userId"));
				if (user == null || request.get("payPass").length() == 0) {
					return StubServer.error(1, "设置支付密码失败");
				}
				synchronized (store) {
					user.addProperty("payPassword", request.get("payPass"));
				}
				return StubServer.ok(new JsonPrimitive(""));
			}
		});

		// the order form: orderType 1 makes one order of the goods ids (they leave the cart), orderType 0
		// takes won auction orders; isResidualPayment 1 pays it from the balance at once. data: the
		// order's id (orderType 1) or the payment's (orderType 0), which the pay call-backs name again
		table.put("/app/commitOrderInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject user = store.user(request.get("userId"));
					List<JsonObject> addresses = store.where("addresses", "id", request.get("addressId"));
					if (user == null || addresses.isEmpty() || !Api.str(addresses.get(0), "userId").equals(Api.str(user, "id"))) {
						return StubServer.error(1, "请先选择收货人信息");
					}
					JsonObject logistic = store.find("deliveryMethods", request.get("dispatchingMode"));
					if (logistic == null) {
						return StubServer.error(1, "请选择支付及配送方式");
					}
					boolean balance = "1".equals(request.get("isResidualPayment"));
					String[] ids = request.get("ids").split(",");
					if ("0".equals(request.get("orderType"))) {
						return payAuctionOrders(store, user, ids, addresses.get(0), logistic, balance);
					}
					List<JsonObject> goods = new ArrayList<JsonObject>();
					float amount = 0;
					for (String id : ids) {
						JsonObject row = store.find("goods", id.trim());
						if (row == null || soldOut(row)) {
							return StubServer.error(1, "商品已售罄");
						}
						goods.add(row);
						amount += row.get("sellingPrice").getAsFloat();
					}
					float freight = logistic.get("defaultCost").getAsFloat();
					if (balance && user.get("totalAccount").getAsFloat() < amount + freight) {
						return StubServer.error(1, "余额不足");
					}
					JsonObject order = order(store, user, addresses.get(0), logistic, goods, request);
					store.table("orders").add(order);
					removeFromCart(user, ids);
					if (balance) {
						user.addProperty("totalAccount", user.get("totalAccount").getAsFloat() - amount - freight);
						order.addProperty("residualAmountPayment", amount + freight);
						paid(order);
					}
					return StubServer.ok(new JsonPrimitive(order.get("id").getAsInt()));
				}
			}
		});

		// AliPay.doAliPayRemain: a pay order for the Alipay app; data is its number
		table.put("/app/createAliPayOrder", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject payment = payment(store, request);
				return payment == null ? StubServer.error(1, "用户不存在") : StubServer.ok(new JsonPrimitive(Api.str(payment, "id")));
			}
		});

		// AliPay.doWeixinRemain: a WeChat prepay order (WeixinPayData)
		table.put("/app/createWeixinPayOrder", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject payment = payment(store, request);
				if (payment == null) {
					return StubServer.error(1, "用户不存在");
				}
				JsonObject data = new JsonObject();
				data.addProperty("appid", "wxstub");
				data.addProperty("partnerid", "stub-partner");
				data.addProperty("prepayid", Api.str(payment, "id"));
				data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
				data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				data.addProperty("sign", Integer.toHexString(payment.toString().hashCode()));
				return StubServer.ok(data);
			}
		});

		// after the Alipay app has paid (payResult 10): the orders that the pay order's ext2 names are paid
		// (type "1": rows of "orders"; type "0": the payment of won auction orders, which then have orderStatus "2")
		table.put("/app/auctionsPayBack", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject payment = store.find("payments", request.get("dealId"));
					if (payment == null || !"10".equals(request.get("payResult")) || payment.has("paid")) {
						return StubServer.error(1, "支付失败");
					}
					JsonObject ext2 = JsonParser.parseString(Api.str(payment, "ext2")).getAsJsonObject();
					for (String id : Api.str(ext2, "ids").split(",")) {
						if ("0".equals(Api.str(ext2, "type"))) {
							JsonObject auctions = store.find("payments", id.trim());
							for (String orderId : auctions == null ? new String[0] : Api.str(auctions, "ids").split(",")) {
								JsonObject order = store.find("auctionOrders", orderId.trim());
								if (order != null) {
									paid(order);
								}
							}
						} else {
							JsonObject order = store.find("orders", id.trim());
							if (order != null) {
								paid(order);
							}
						}
					}
					payment.addProperty("paid", true);
					return StubServer.ok(new JsonPrimitive(""));
				}
			}
		});

		// after the Alipay app has paid a recharge: ext2's orderAmount goes to the balance
		table.put("/app/userRechargeBack", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject payment = store.find("payments", request.get("dealId"));
					if (payment == null || !"10".equals(request.get("payResult")) || payment.has("paid")) {
						return StubServer.error(1, "充值失败");
					}
					JsonObject user = store.user(Api.str(payment, "userId"));
					float money = JsonParser.parseString(Api.str(payment, "ext2")).getAsJsonObject().get("orderAmount").getAsFloat();
					user.addProperty("totalAccount", user.get("totalAccount").getAsFloat() + money);
					payment.addProperty("paid", true);
					return StubServer.ok(new JsonPrimitive(""));
				}
			}
		});
	}

	static boolean soldOut(JsonObject goods) {
		return !"1".equals(Api.str(goods, "goodsStatus")) || goods.get("stockNumber").getAsInt() <= 0;
	}

	static JsonObject cartItem(JsonObject goods) {
		JsonObject item = new JsonObject();
		item.addProperty("id", goods.get("id").getAsInt());
		item.addProperty("goodsId", Api.str(goods, "id"));
		item.addProperty("goodsName", Api.str(goods, "name"));
		item.addProperty("pictureUrl", Store.picture("goods", goods));
		item.addProperty("goodsPrice", goods.get("sellingPrice").getAsFloat());
		item.addProperty("sellPrice", goods.get("sellingPrice").getAsFloat());
		item.addProperty("goodsNumber", 1);
		item.addProperty("limitNumber", goods.get("stockNumber").getAsInt());
		item.addProperty("status", soldOut(goods) ? "2" : "1");
		return item;
	}

	static void removeFromCart(JsonObject user, String[] goodsIds) {
		JsonArray kept = new JsonArray();
		for (JsonElement id : user.getAsJsonArray("cart")) {
			boolean removed = false;
			for (String goodsId : goodsIds) {
				removed |= id.getAsString().equals(goodsId.trim());
			}
			if (!removed) {
				kept.add(id);
			}
		}
		user.add("cart", kept);
	}

	static int nextId(Store store, String table) {
		int id = 0;
		for (JsonObject row : store.rows(table)) {
			id = Math.max(id, row.get("id").getAsInt());
		}
		return id + 1;
	}

	/** A row of "orders", as OrderApi reads it: the goods, the receiver and the delivery method. */
	static JsonObject order(Store store, JsonObject user, JsonObject address, JsonObject logistic, List<JsonObject> goods,
			Request request) {
		JsonObject order = new JsonObject();
		order.addProperty("id", nextId(store, "orders"));
		order.addProperty("userId", user.get("id").getAsInt());
		order.addProperty("orderStatus", "1");
		order.addProperty("isDeferShipment", "0");
		order.addProperty("isResidualPayment", request.get("isResidualPayment"));
		order.addProperty("addressId", address.get("id").getAsInt());
		order.addProperty("dispatchingMode", logistic.get("id").getAsInt());
		order.addProperty("transportationCost", logistic.get("defaultCost").getAsFloat());
		order.addProperty("createAt", StubServer.format(new Date()));
		JsonArray lines = new JsonArray();
		for (JsonObject row : goods) {
			JsonObject line = new JsonObject();
			line.addProperty("goodsId", Api.str(row, "id"));
			line.addProperty("goodsNumber", 1);
			lines.add(line);
		}
		order.add("goods", lines);
		return order;
	}

	/** Paid: state "2" (to be shipped), with the date. */
	static void paid(JsonObject order) {
		order.addProperty("orderStatus", "2");
		order.addProperty("payDate", StubServer.format(new Date()));
	}

	/**
	 * Won auction orders (rows of "auctionOrders", priced at totalAmount or else the auction's
	 * currentPrice) and the freight: paid from the balance at once, or kept as a payment. Each order
	 * keeps the receiver and the delivery method, the freight on the first order as OrderApi.ship
	 * does; from the balance, each keeps its price (and the freight) as residualAmountPayment.
	 */
	static JsonObject payAuctionOrders(Store store, JsonObject user, String[] ids, JsonObject address, JsonObject logistic,
			boolean balance) {
		float freight = logistic.get("defaultCost").getAsFloat();
		float amount = freight;
		List<JsonObject> orders = new ArrayList<JsonObject>();
		List<Float> prices = new ArrayList<Float>();
		for (String id : ids) {
			JsonObject order = store.find("auctionOrders", id.trim());
			if (order == null || !Api.str(order, "userId").equals(Api.str(user, "id"))) {
				return StubServer.error(1, "订单不存在");
			}
			orders.add(order);
			JsonObject auction = store.find("auctions", Api.str(order, "auctionId"));
			float price = order.has("totalAmount") ? order.get("totalAmount").getAsFloat() : auction.get("currentPrice").getAsFloat();
			prices.add(price);
			amount += price;
		}
		if (balance && user.get("totalAccount").getAsFloat() < amount) {
			return StubServer.error(1, "余额不足");
		}
		for (int i = 0; i < orders.size(); i++) {
			JsonObject order = orders.get(i);
			order.addProperty("addressId", address.get("id").getAsInt());
			order.addProperty("dispatchingMode", logistic.get("id").getAsInt());
			order.addProperty("transportationCost", i == 0 ? freight : 0);
			order.addProperty("isResidualPayment", balance ? "1" : "0");
			order.addProperty("residualAmountPayment", balance ? prices.get(i) + (i == 0 ? freight : 0) : 0);
		}
		JsonObject payment = new JsonObject();
		payment.addProperty("id", nextId(store, "payments"));
		payment.addProperty("userId", user.get("id").getAsInt());
		payment.addProperty("ids", String.join(",", ids));
		payment.addProperty("amount", amount);
		store.table("payments").add(payment);
		if (balance) {
			user.addProperty("totalAccount", user.get("totalAccount").getAsFloat() - amount);
			for (JsonObject order : orders) {
				paid(order);
			}
		}
		return StubServer.ok(new JsonPrimitive(payment.get("id").getAsInt()));
	}

	/** A pay order handed to Alipay or WeChat: the user, the amount and the ext2 that the call-back acts on. */
	static JsonObject payment(Store store, Request request) {
		synchronized (store) {
			if (store.user(request.get("userId")) == null) {
				return null;
			}
			JsonObject payment = new JsonObject();
			payment.addProperty("id", nextId(store, "payments"));
			payment.addProperty("userId", request.getInt("userId", 0));
			payment.addProperty("title", request.get("title"));
			payment.addProperty("amount", request.get("amount"));
			payment.addProperty("ext2", request.get("ext2"));
			payment.addProperty("type", request.get("type"));
			store.table("payments").add(payment);
			return payment;
		}
	}
}
