package com.hp.tpd.share.converters;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * Stand-in for the shared framework's JSON action body: each value of the body by its name. T names
 * the values that the body may carry.
 */
public class JsonActionParameters<T> {

	private final Map<String, Object> values = new HashMap<>();

	@JsonAnySetter
	public void setValue(String name, Object value) {
		values.put(name, value);
	}

	public Object getValue(String name) {
		return values.get(name);
	}
}
