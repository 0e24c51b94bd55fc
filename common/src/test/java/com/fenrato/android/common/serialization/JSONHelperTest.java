package com.fenrato.android.common.serialization;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class JSONHelperTest {

	public static class Address {
		private String city;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}
	}

	public static class Person {
		private String name;
		private Address address;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Address getAddress() {
			return address;
		}

		public void setAddress(Address address) {
			this.address = address;
		}
	}

	private static final JSONHelper.ClassProvider ADDRESSES = (key, object) -> Address.class;

	private static Address address(String city) {
		Address address = new Address();
		address.setCity(city);
		return address;
	}

	@Test
	public void gettersBecomeKeysAndNestedObjectsGoThroughTheValueFilter() throws JSONException {
		Person person = new Person();
		person.setName("Ann");
		person.setAddress(address("Oslo"));

		JSONObject json = JSONHelper.toJSONObject(person, null, value -> value instanceof Address);

		assertEquals(2, json.length());
		assertEquals("Ann", json.getString("Name"));
		assertEquals("Oslo", json.getJSONObject("Address").getString("City"));
	}

	@Test
	public void arrayHoldsOneObjectPerItem() throws JSONException {
		JSONArray array = JSONHelper.toJSONArray(Arrays.asList(address("Oslo"), address("Rome")));

		assertEquals(2, array.length());
		assertEquals("Rome", array.getJSONObject(1).getString("City"));
	}

	@Test
	public void initFillsSettersAndNestedObjectsThroughTheClassProvider() throws Exception {
		Person person = new Person();
		JSONHelper.init(person, new JSONObject("{\"Name\":\"Ann\",\"Address\":{\"City\":\"Oslo\"}}"), null, ADDRESSES);

		assertEquals("Ann", person.getName());
		assertEquals("Oslo", person.getAddress().getCity());
	}

	@Test(expected = JSONException.class)
	public void initThrowsForAMissingKey() throws Exception {
		JSONHelper.init(new Person(), new JSONObject("{\"Name\":\"Ann\"}"), null, ADDRESSES);
	}
}
