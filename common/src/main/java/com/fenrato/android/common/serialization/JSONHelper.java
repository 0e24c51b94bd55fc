package com.fenrato.android.common.serialization;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class, allowing reflection based JSON serialization.
 */
public class JSONHelper {
	/**
	 * Callback for filtering which methods to use when reflecting for serialization and deserialization.
	 */
	public interface MethodFilter {
		/**
		 * Abstract method which returns true if the specified method should be used, and false otherwise.
		 */
		public boolean filterMethod(Method method);
	}

	/**
	 * Callback for getting the {@link Class} to use for deserialization of nested {@link JSONObject} instances.
	 */
	public interface ClassProvider {
		/**
		 * Abstract method which returns a {@link Class} to be used for creating a new instance.
		 */
		Class<?> getClassForKey(String objectKey, JSONObject objectWithKey);
	}

	/**
	 * Callback for determining which values are serialized as nested {@link JSONObject} instances.
	 */
	public interface ValueFilter {
		/**
		 * Abstract method which returns true if the specified value is a nested {@link java.lang.Object}, and false otherwise.
		 */
		boolean isValueNestedObject(Object value);
	}

	/**
	 * Converts an {@link Iterable} instance to a {@link org.json.JSONArray} instance.
	 */
	public static JSONArray toJSONArray(Iterable<?> iterable) throws JSONException {
		JSONArray result = new JSONArray();

		for (Object item : iterable) {
			// With no filters, each item emits every declared getter and nothing is nested.
			result.put(JSONHelper.toJSONObject(item, null, null));
		}

		return result;
	}

	/**
	 * 	Converts the supplied {@link java.lang.Object} instance to a {@link org.json.JSONObject} instance.
	 *	Uses the {@link MethodFilter} callback to determine the method used for serialization.
	 */
	public static JSONObject toJSONObject(Object source, MethodFilter methodFilter, ValueFilter valueFilter) throws JSONException {
		JSONObject result = new JSONObject();
		// Declared methods exclude inherited getters, and their order is unspecified, so key order
		// is not fixed.
		Method[] objectMethods = source.getClass().getDeclaredMethods();

		for (int i = 0; i < objectMethods.length; i++) {
			Method m = objectMethods[i];
			// Any method whose name starts with "get" is invoked with no arguments; ones needing
			// arguments throw and are skipped.
			if ((methodFilter == null || methodFilter.filterMethod(m)) && m.getName().startsWith("get")) {
				Object value = null;
				try {
					value = m.invoke(source);
				} catch(Exception e) {

				}

				// Null or failed calls add no key, so a missing key means null.
				if (value != null) {
					// The "get" prefix is removed, so getName gives key "Name", with its capital kept.
					String key = m.getName().substring(3);
					if (valueFilter != null && valueFilter.isValueNestedObject(value)) {
						JSONObject typedObject = toJSONObject(value, methodFilter, valueFilter);
						result.put(key, typedObject);
					} else {
						result.put(key, value);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 	Initializes the supplied {@link java.lang.Object} instance from the specified {@link org.json.JSONObject} instance.
	 *	Uses the {@link MethodFilter} callback to determine the method used for deserialization/initialization.
	 */
	public static void init(Object target, JSONObject source, MethodFilter methodFilter, final ClassProvider classProvider) throws JSONException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		Method[] targetMethods = target.getClass().getDeclaredMethods();
		for (int i = 0; i < targetMethods.length; i++) {
			Method m = targetMethods[i];
			if ((methodFilter == null || methodFilter.filterMethod(m)) && m.getName().startsWith("set")) {
				String key = m.getName().substring(3);
				// A missing key throws here and aborts the rest, after earlier setters have
				// already run.
				Object value = source.get(key);
				if (value instanceof JSONObject && classProvider != null) {
					Class<?> objectType = classProvider.getClassForKey(key, source);
					if (objectType != null) {
						JSONObject typedObject = (JSONObject)value;
						// Nested types need a public no-argument constructor.
						Constructor<?> constructor = objectType.getConstructor();
						Object newInstance = constructor.newInstance();
						init(newInstance, typedObject, methodFilter, classProvider);
						m.invoke(target, newInstance);
					}
				} else {
					// Other values go in as strings, e.g. 5 becomes "5", so the setter must accept
					// a String.
					m.invoke(target, source.getString(key));
				}
			}
		}
	}
}
