package com.hp.tpd.share.logic.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shared framework's logic module registry: one module instance for each logic
 * interface.
 */
public final class LogicModules {

	private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

	private LogicModules() {
	}

	public static void register(Class<?> type, Object module) {
		MODULES.put(type, module);
	}

	/**
	 * Returns the module registered for the type, or throws when there is none.
	 */
	public static Object get(Class<?> type) throws LogicModuleNotFoundException {
		Object module = MODULES.get(type);
		if (module == null) {
			throw new LogicModuleNotFoundException(type);
		}
		return module;
	}
}
