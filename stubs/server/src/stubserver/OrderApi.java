/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

/**
 * The stand-in server's endpoints for shop orders, their shipping and tracking, delivery methods,
 * addresses and regions, computed from the Store and the request (see Api for the field rules).
 *
 * Table "orders", one row a shop order (the cart's and the auctions' commitOrderInfo add rows):
 * - id (int): the order number; userId (int): the buyer.
 * - orderStatus: "1" unpaid, "2" paid and not shipped, "3" shipped, "0" cancelled.
 * - isDeferShipment: "1" paid now, shipped later (address and delivery method are chosen when it
 *   ships), else "0". isResidualPayment: "1" when paid from the balance, else "0";
 *   residualAmountPayment: the balance paid (number, may be left out: 0).
 * - addressId (int): the receiver, a row of "addresses" (0 or left out: not chosen yet).
 * - dispatchingMode (int): the delivery method, a row of "deliveryMethods" (0 or left out: not chosen).
 * - transportationCost: the freight paid for this order (number, may be left out: 0).
 * - createAt, payDate: "yyyy-MM-dd HH:mm:ss" (payDate "" or left out until paid); in the seed
 *   "createdInMinutes" and "paidInMinutes" relative to the server's start instead.
 * - goods: [{"goodsId": "1", "goodsNumber": 1}], a row of "goods" each, priced at its sellingPrice
 *   unless the line gives its own "sellingPrice" (and "goodsName", "pictureUrl" for goods that
 *   are not in "goods").
 * - logisticState: "0" (or left out) not shipped, "1" on its way, "3" signed; thirdLogicticCompany
 *   (a delivery method's code) and thirdLogicticNo: the one package's carrier and tracking number.
 * Answers (OrderModel) add: totalAmount = the goods' sum, copeAmount = totalAmount + freight - balance
 * paid, limitPayDate = createAt + 24 h, the receiver's fields and the delivery method's name.
 *
 * Other tables: "deliveryMethods" (LogisticModel: id, code, name, defaultCost), "logisticEvents"
 * (company, no, time, context: one line of a package's tracking), "regions" (id, parentId, name:
 * countries under 0, then provinces, cities and counties).
 */
public class OrderApi {

	static final int ORDER_PAGE_SIZE = 10;
	static final long PAY_LIMIT_MS = 24L * 60 * 60 * 1000;

	static void register(Map<String, Handler> table, final Store store) {
		for (JsonObject order : store.rows("orders")) {
			for (String[] field : new String[][] { { "createdInMinutes", "createAt" }, { "paidInMinutes", "payDate" } }) {
				if (order.has(field[0])) {
					order.addProperty(field[1], StubServer.format(new Date(store.started.getTime() + order.get(field[0]).getAsLong() * 60000L)));
				}
			}
		}

		// a user's orders of one state (orderType 1 unpaid, 2 paid and not shipped, 3 shipped), newest first, a page at a time
		table.put("/app/findMyOrderInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> orders = new ArrayList<JsonObject>();
				for (JsonObject order : store.where("orders", "userId", request.get("userId"))) {
					if (Api.str(order, "orderStatus").equals(request.get("orderType"))) {
						orders.add(order);
					}
				}
				Collections.sort(orders, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return b.get("id").getAsInt() - a.get("id").getAsInt();
					}
				});
				int from = (request.getInt("page", 1) - 1) * ORDER_PAGE_SIZE;
				JsonArray data = new JsonArray();
				for (int i = Math.max(0, from); i < orders.size() && i < from + ORDER_PAGE_SIZE; i++) {
					data.add(order(store, orders.get(i)));
				}
				return StubServer.envelope(0, "", orders.size(), data);
			}
		});

		// one OrderModel of the user
		table.put("/app/findOrderDetail", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonObject order = ownOrder(store, request.get("userId"), request.get("orderId"));
				if (order == null) {
					return StubServer.envelope(1, "订单不存在", 0, new JsonObject());
				}
				return StubServer.ok(order(store, order));
			}
		});

		// an unpaid order of the user is cancelled
		table.put("/app/cancelOrder", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject order = ownOrder(store, request.get("userId"), request.get("orderId"));
					if (order == null || !Api.str(order, "orderStatus").equals("1")) {
						return StubServer.error(1, "只能取消未支付的订单");
					}
					order.addProperty("orderStatus", "0");
					return StubServer.ok(new JsonPrimitive(""));
				}
			}
		});

		// paid, unshipped shop orders of the user ship together to one address; the freight of the
		// delivery method comes from the balance (totalAccount)
		table.put("/app/combineOrderByAccount", new Handler() {
			@Override
			public Object handle(Request request) {
				// orderType 1: shop orders (the rows of "orders"); auction orders ship elsewhere
				if (!request.get("orderType").equals("1")) {
					return StubServer.error(1, "请选择收货人信息及配送方式");
				}
				return ship(store, request.get("userId"), request.get("addressId"), request.get("dispatchingMode"), request.get("ids"), true);
			}
		});

		// AliPay.doSendGood, after the Alipay app has paid the freight (payResult 10): the shop orders
		// (orderType 0) that the pay order's ext2 names ship as above, to its address with its delivery method
		table.put("/app/combineOrderCommit", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject payment = store.find("payments", request.get("dealId"));
					if (payment == null || !"10".equals(request.get("payResult")) || payment.has("paid")) {
						return StubServer.error(1, "发货失败");
					}
					JsonObject ext2 = JsonParser.parseString(Api.str(payment, "ext2")).getAsJsonObject();
					if (!Api.str(ext2, "orderType").equals("0")) {
						return StubServer.error(1, "订单不能发货");
					}
					JsonObject answer = ship(store, Api.str(payment, "userId"), Api.str(ext2, "addressId"), Api.str(ext2, "dispatchingMode"), Api.str(ext2, "ids"), false);
					if (answer.get("Status").getAsInt() == 0) {
						payment.addProperty("paid", true);
					}
					return answer;
				}
			}
		});

		// a package's tracking (PackageLogisticDetailModel), newest first
		table.put("/app/findLogisticInfo", new Handler() {
			@Override
			public Object handle(Request request) {
				List<JsonObject> events = new ArrayList<JsonObject>();
				for (JsonObject event : store.where("logisticEvents", "no", request.get("thirdLogicticNo"))) {
					if (Api.str(event, "company").equals(request.get("thirdLogicticCompany"))) {
						events.add(event);
					}
				}
				if (events.isEmpty()) {
					return StubServer.error(1, "暂无物流信息");
				}
				Collections.sort(events, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Api.str(b, "time").compareTo(Api.str(a, "time"));
					}
				});
				JsonArray data = new JsonArray();
				for (JsonObject event : events) {
					JsonObject item = new JsonObject();
					item.addProperty("time", Api.str(event, "time"));
					item.addProperty("context", Api.str(event, "context"));
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});

		// the delivery methods (LogisticModel)
		table.put("/app/findLogisticTypes", new Handler() {
			@Override
			public Object handle(Request request) {
				JsonArray data = new JsonArray();
				for (JsonObject method : store.rows("deliveryMethods")) {
					JsonObject item = new JsonObject();
					item.addProperty("id", method.get("id").getAsInt());
					item.addProperty("code", Api.str(method, "code"));
					item.addProperty("name", Api.str(method, "name"));
					item.addProperty("defaultCost", method.get("defaultCost").getAsFloat());
					item.addProperty("status", "1");
					data.add(item);
				}
				return StubServer.ok(data);
			}
		});

		// the regions (AddressTypeModel) under a parent: countries, a country's provinces, a province's cities, a city's counties
		String[][] levels = { { "/app/findCountry", "" }, { "/app/findProvince", "countryId" },
				{ "/app/findCityByProvinceId", "provinceId" }, { "/app/findTownByCityId", "cityId" } };
		for (final String[] level : levels) {
			table.put(level[0], new Handler() {
				@Override
				public Object handle(Request request) {
					String parent = level[1].length() == 0 ? "0" : request.get(level[1]);
					JsonArray data = new JsonArray();
					for (JsonObject region : store.where("regions", "parentId", parent)) {
						JsonObject item = new JsonObject();
						item.addProperty("id", region.get("id").getAsInt());
						item.addProperty("name", Api.str(region, "name"));
						data.add(item);
					}
					return StubServer.ok(data);
				}
			});
		}

		// a new address of the user; the first one becomes the default
		table.put("/app/addUserAddress", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject user = store.user(request.get("userId"));
					if (user == null || !complete(request)) {
						return StubServer.error(1, "请填写完整信息");
					}
					int id = 0;
					for (JsonObject other : store.rows("addresses")) {
						id = Math.max(id, other.get("id").getAsInt());
					}
					JsonObject address = new JsonObject();
					address.addProperty("id", id + 1);
					address.addProperty("userId", user.get("id").getAsInt());
					fill(address, request);
					address.addProperty("createDate", StubServer.format(new Date()));
					address.addProperty("isDefault", store.where("addresses", "userId", Api.str(user, "id")).isEmpty() ? "1" : "0");
					store.table("addresses").add(address);
					return StubServer.ok(Api.address(address));
				}
			}
		});

		// an address of the user, changed
		table.put("/app/updateUserAddress", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject address = ownAddress(store, request);
					if (address == null || !complete(request)) {
						return StubServer.error(1, "请填写完整信息");
					}
					fill(address, request);
					return StubServer.ok(Api.address(address));
				}
			}
		});

		// the user's default address (the only one with isDefault "1")
		table.put("/app/updateUserDefaultAddress", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject chosen = ownAddress(store, request);
					if (chosen == null) {
						return StubServer.error(1, "收货人信息不存在");
					}
					for (JsonObject address : store.where("addresses", "userId", request.get("userId"))) {
						address.addProperty("isDefault", address == chosen ? "1" : "0");
					}
					return StubServer.ok(Api.address(chosen));
				}
			}
		});

		// an address of the user, deleted
		table.put("/app/deleteUserAddress", new Handler() {
			@Override
			public Object handle(Request request) {
				synchronized (store) {
					JsonObject address = ownAddress(store, request);
					if (address == null) {
						return StubServer.error(1, "收货人信息不存在");
					}
					store.table("addresses").remove(address);
					return StubServer.ok(new JsonPrimitive(""));
				}
			}
		});
	}

	/**
	 * Paid, unshipped shop orders of the user ship together to the address with the delivery method;
	 * the freight is on the first order, and from the balance (isResidualPayment "1") when balance.
	 */
	static JsonObject ship(Store store, String userId, String addressId, String dispatchingMode, String ids, boolean balance) {
		synchronized (store) {
			JsonObject user = store.user(userId);
			JsonObject address = store.find("addresses", addressId);
			JsonObject method = store.find("deliveryMethods", dispatchingMode);
			if (user == null || address == null || !Api.str(address, "userId").equals(Api.str(user, "id")) || method == null) {
				return StubServer.error(1, "请选择收货人信息及配送方式");
			}
			List<JsonObject> orders = new ArrayList<JsonObject>();
			for (String id : ids.split(",")) {
				JsonObject order = ownOrder(store, userId, id.trim());
				if (order == null || !Api.str(order, "orderStatus").equals("2") || shipped(order)) {
					return StubServer.error(1, "订单不能发货");
				}
				orders.add(order);
			}
			float freight = method.get("defaultCost").getAsFloat();
			if (balance && user.get("totalAccount").getAsFloat() < freight) {
				return StubServer.error(1, "余额不足");
			}
			if (balance) {
				user.addProperty("totalAccount", user.get("totalAccount").getAsFloat() - freight);
			}
			String no = Api.str(method, "code").toUpperCase() + orders.get(0).get("id").getAsInt() + System.currentTimeMillis() % 100000;
			for (JsonObject order : orders) {
				order.addProperty("orderStatus", "3");
				order.addProperty("addressId", address.get("id").getAsInt());
				order.addProperty("dispatchingMode", method.get("id").getAsInt());
				order.addProperty("transportationCost", order == orders.get(0) ? freight : 0);
				if (balance) {
					order.addProperty("isResidualPayment", "1");
					order.addProperty("residualAmountPayment", number(order, "residualAmountPayment") + (order == orders.get(0) ? freight : 0));
				}
				order.addProperty("logisticState", "1");
				order.addProperty("thirdLogicticCompany", Api.str(method, "code"));
				order.addProperty("thirdLogicticNo", no);
			}
			JsonObject event = new JsonObject();
			event.addProperty("company", Api.str(method, "code"));
			event.addProperty("no", no);
			event.addProperty("time", StubServer.format(new Date()));
			event.addProperty("context", "卖家已发货");
			store.table("logisticEvents").add(event);
			return StubServer.ok(new JsonPrimitive(""));
		}
	}

	static JsonObject ownOrder(Store store, String userId, String orderId) {
		JsonObject order = store.find("orders", orderId);
		return order != null && Api.str(order, "userId").equals(userId) ? order : null;
	}

	static JsonObject ownAddress(Store store, Request request) {
		JsonObject address = store.find("addresses", request.get("addressId"));
		return address != null && Api.str(address, "userId").equals(request.get("userId")) ? address : null;
	}

	static boolean shipped(JsonObject order) {
		return !Api.str(order, "logisticState").equals("") && !Api.str(order, "logisticState").equals("0");
	}

	static boolean complete(Request request) {
		for (String field : new String[] { "receiverName", "mobilePhone", "address" }) {
			if (request.get(field).length() == 0) {
				return false;
			}
		}
		for (String field : new String[] { "countryId", "provinceId", "cityId", "countyTownId" }) {
			if (request.getInt(field, 0) == 0) {
				return false;
			}
		}
		return true;
	}

	static void fill(JsonObject address, Request request) {
		for (String field : new String[] { "countryId", "provinceId", "cityId", "countyTownId" }) {
			address.addProperty(field, request.getInt(field, 0));
		}
		for (String field : new String[] { "receiverName", "countryName", "provinceName", "cityName", "countyTownName", "address", "mobilePhone" }) {
			address.addProperty(field, request.get(field));
		}
	}

	static float number(JsonObject row, String field) {
		return row.has(field) ? row.get(field).getAsFloat() : 0;
	}

	/** OrderModel: the order (goodsOrdersEntity) and its one package (goodsPackageModels). */
	static JsonObject order(Store store, JsonObject order) {
		int id = order.get("id").getAsInt();
		float total = 0;
		JsonArray goods = new JsonArray();
		for (JsonElement element : order.getAsJsonArray("goods")) {
			JsonObject line = element.getAsJsonObject();
			JsonObject row = store.find("goods", Api.str(line, "goodsId"));
			JsonObject item = new JsonObject();
			item.addProperty("goodsId", Api.str(line, "goodsId"));
			item.addProperty("goodsNo", "G" + Api.str(line, "goodsId"));
			item.addProperty("goodsName", line.has("goodsName") || row == null ? Api.str(line, "goodsName") : Api.str(row, "name"));
			item.addProperty("goodsNumber", line.get("goodsNumber").getAsInt());
			item.addProperty("orderDetialsId", id * 100 + goods.size() + 1);
			item.addProperty("pictureUrl", line.has("pictureUrl") || row == null ? Api.str(line, "pictureUrl") : Store.picture("goods", row));
			float price = line.has("sellingPrice") || row == null ? number(line, "sellingPrice") : number(row, "sellingPrice");
			item.addProperty("sellingPrice", price);
			total += price * line.get("goodsNumber").getAsInt();
			goods.add(item);
		}
		JsonObject entity = new JsonObject();
		entity.addProperty("id", id);
		entity.addProperty("userId", order.get("userId").getAsInt());
		entity.addProperty("orderStatus", Api.str(order, "orderStatus"));
		entity.addProperty("isDeferShipment", Api.str(order, "isDeferShipment").equals("1") ? "1" : "0");
		entity.addProperty("isResidualPayment", Api.str(order, "isResidualPayment").equals("1") ? "1" : "0");
		entity.addProperty("totalAmount", total);
		entity.addProperty("transportationCost", number(order, "transportationCost"));
		entity.addProperty("residualAmountPayment", number(order, "residualAmountPayment"));
		entity.addProperty("copeAmount", total + number(order, "transportationCost") - number(order, "residualAmountPayment"));
		entity.addProperty("createAt", Api.str(order, "createAt"));
		entity.addProperty("payDate", Api.str(order, "payDate"));
		try {
			Date created = new java.text.SimpleDateFormat(StubServer.DATE_PATTERN).parse(Api.str(order, "createAt"));
			entity.addProperty("limitPayDate", StubServer.format(new Date(created.getTime() + PAY_LIMIT_MS)));
		} catch (java.text.ParseException e) {
			entity.addProperty("limitPayDate", StubServer.format(new Date(store.started.getTime() + PAY_LIMIT_MS)));
		}
		// the receiver and the delivery method are left out until they are chosen
		JsonObject address = store.find("addresses", Api.str(order, "addressId"));
		if (address != null) {
			entity.addProperty("userName", Api.str(address, "receiverName"));
			entity.addProperty("userAddress", Api.str(address, "provinceName") + " " + Api.str(address, "cityName") + " "
					+ Api.str(address, "countyTownName") + " " + Api.str(address, "address"));
			entity.addProperty("mobile", Api.str(address, "mobilePhone"));
			entity.addProperty("tel", "");
		}
		JsonObject method = store.find("deliveryMethods", Api.str(order, "dispatchingMode"));
		if (method != null) {
			entity.addProperty("dispatchingMode", Api.str(method, "id"));
			entity.addProperty("dispatchingModeName", Api.str(method, "name"));
		}
		JsonObject pack = new JsonObject();
		pack.addProperty("packageId", id);
		pack.addProperty("packageName", "包裹1");
		pack.addProperty("orderStatus", Api.str(order, "orderStatus"));
		pack.addProperty("logisticState", shipped(order) ? Api.str(order, "logisticState") : "0");
		if (shipped(order)) {
			pack.addProperty("thirdLogicticCompany", Api.str(order, "thirdLogicticCompany"));
			pack.addProperty("thirdLogicticNo", Api.str(order, "thirdLogicticNo"));
		}
		pack.add("goodsInfoModels", goods);
		JsonArray packages = new JsonArray();
		packages.add(pack);
		JsonObject model = new JsonObject();
		model.add("goodsOrdersEntity", entity);
		model.add("goodsPackageModels", packages);
		return model;
	}
}
