/*
 * Feeds a body straight into SHttpTask.setResult, with no request sent, and checks how it reads
 * the envelope (Status, error, total, time) and maps data onto the target class. Item holds one
 * field of each kind the mapping handles, including nesting through child and items.
 */
package com.dalmevex.art.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answer envelope and the mapping of its data onto the target class.
 */
@RunWith(RobolectricTestRunner.class)
public class SHttpTaskMappingTest {

	/**
	 * child and items use Item itself, so the mapping must recurse into objects and lists of
	 * objects.
	 */
	public static class Item {
		public String name;
		public int count;
		public float price;
		public Date startAt;
		public Item child;
		public List<Item> items;
		public List<String> tags;
	}

	private SHttpTask parse(Class targetClass, String body) {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setTargetClass(targetClass);
		task.setResult(body);
		return task;
	}

	@Test
	public void objectDataMapsOntoFields() throws Exception {
		SHttpTask task = parse(Item.class, "{\"Status\":0,\"error\":\"\",\"total\":12,\"time\":\"2024-05-06 07:08:09\",\"data\":"
				+ "{\"NAME\":\" 山水 \",\"count\":3,\"price\":\"12.5\",\"startAt\":\"2024-05-06 07:08:09\",\"other\":1,"
				+ "\"child\":{\"name\":\"小品\"},\"items\":[{\"count\":1},{\"count\":2}],\"tags\":[\"油画\",\"国画\"]}}");
		assertEquals(0, task.getStatusCode2());
		assertEquals(12, task.getTotal());
		assertEquals("2024-05-06 07:08:09", task.getTime());
		Item item = (Item) task.getResult();
		assertEquals("山水", item.name);
		assertEquals(3, item.count);
		assertEquals(12.5f, item.price, 0);
		// Dates use the pattern yyyy-MM-dd HH:mm:ss in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 07:08:09"), item.startAt);
		assertEquals("小品", item.child.name);
		assertEquals(2, item.items.get(1).count);
		assertEquals(Arrays.asList("油画", "国画"), item.tags);
	}

	@Test
	public void listDataGivesOneObjectPerItem() {
		// A null element in the array is skipped, so three entries give two objects and 乙 sits at
		// index 1.
		List<Item> items = (List<Item>) parse(Item.class, "{\"Status\":0,\"data\":[{\"name\":\"甲\"},null,{\"name\":\"乙\"}]}").getResult();
		assertEquals(2, items.size());
		assertEquals("乙", items.get(1).name);
	}

	@Test
	public void answerWithoutUsableDataFails() {
		// With no data the result is null, yet the status code and error text are still read from
		// the envelope.
		SHttpTask task = parse(Item.class, "{\"Status\":3,\"error\":\"无此商品\"}");
		assertNull(task.getResult());
		assertEquals(3, task.getStatusCode2());
		assertEquals("无此商品", task.getErrorMessage());
		// A number where a string is declared discards the whole object.
		assertNull(parse(Item.class, "{\"Status\":0,\"data\":{\"name\":5}}").getResult());
	}

	@Test
	public void withoutTargetClassTheBodyStaysRaw() {
		// Status comes as the string "2" and is still read as the int 2; with no target class the
		// body is kept unchanged.
		String body = "{\"Status\":\"2\",\"error\":\"请登录\",\"data\":\"\"}";
		SHttpTask task = parse(null, body);
		assertEquals(body, task.getResult());
		assertEquals(2, task.getStatusCode2());
		assertEquals("请登录", task.getErrorMessage());
	}
}
