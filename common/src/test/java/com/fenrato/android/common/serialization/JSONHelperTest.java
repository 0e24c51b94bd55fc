/*
 * Round-trips plain bean objects through JSONHelper. Getters become JSON keys named without the
 * "get" prefix, and setters are filled back from those keys. Nested beans are written only when
 * the value filter accepts them. They are read back as instances of the class that the
 * ClassProvider returns.
 */
package com.fenrato.android.common.serialization;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class JSONHelperTest {

	public static class Asset {
		private String budget;

		public String getBudget() {
			return budget;
		}

		public void setBudget(String budget) {
			this.budget = budget;
		}
	}

	public static class Person {
		private String name;
		private Asset asset;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Asset getAsset() {
			return asset;
		}

		public void setAsset(Asset asset) {
			this.asset = asset;
		}
	}

	/**
	 * Returns Asset for every key, so the provider works only because Asset is the sole nested
	 * type in these beans.
	 */
	private static final JSONHelper.ClassProvider ASSETS = (key, object) -> Asset.class;

	private static Asset asset(String budget) {
		Asset asset = new Asset();
		asset.setBudget(budget);
		return asset;
	}

	@Test
	public void gettersBecomeKeysAndNestedObjectsGoThroughTheValueFilter() throws JSONException {
		Person person = new Person();
		person.setName("Ann");
		person.setAsset(asset("500"));

		// The second argument is null, and the filter accepts only Asset values, so the Asset is
		// written as a nested object while the name stays a plain string.
		JSONObject json = JSONHelper.toJSONObject(person, null, value -> value instanceof Asset);

		// Exactly two keys means nothing besides the Name and Asset getter pairs is written.
		assertEquals(2, json.length());
		assertEquals("Ann", json.getString("Name"));
		assertEquals("500", json.getJSONObject("Asset").getString("Budget"));
	}

	@Test
	public void arrayHoldsOneObjectPerItem() throws JSONException {
		JSONArray array = JSONHelper.toJSONArray(Arrays.asList(asset("500"), asset("700")));

		assertEquals(2, array.length());
		assertEquals("700", array.getJSONObject(1).getString("Budget"));
	}

	@Test
	public void initFillsSettersAndNestedObjectsThroughTheClassProvider() throws Exception {
		Person person = new Person();
		// The nested "Asset" object is turned into an Asset through the provider, and its "Budget"
		// key is then passed to setBudget.
		JSONHelper.init(person, new JSONObject("{\"Name\":\"Ann\",\"Asset\":{\"Budget\":\"500\"}}"), null, ASSETS);

		assertEquals("Ann", person.getName());
		assertEquals("500", person.getAsset().getBudget());
	}

	@Test(expected = JSONException.class)
	public void initThrowsForAMissingKey() throws Exception {
		// With no "Asset" key, init fails with a JSONException instead of leaving the field null.
		JSONHelper.init(new Person(), new JSONObject("{\"Name\":\"Ann\"}"), null, ASSETS);
	}
}
