package com.hp.tpd.share.logic.module;

import com.hp.tpd.share.BaseException;

/**
 * Stand-in for the shared framework's exception thrown when no logic module is registered for a
 * type.
 */
public class LogicModuleNotFoundException extends BaseException {

	public LogicModuleNotFoundException(Class<?> type) {
		super("No logic module is registered for " + type.getName(), 500);
	}
}
