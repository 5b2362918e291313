/*
 * Scanned classes are created through their no-argument constructors; modules from the supplier
 * are registered after them.
 */
package com.hp.tpd.resteasy.apps;

import com.hp.tpd.share.logic.module.LogicModules;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Logger;

/**
 * Stand-in for the shared framework's application initializer: registers the logic modules that
 * the application's packages hold, and those that the application gives itself.
 */
public class SsmcApplicationInitializer {

	private static final Logger LOGGER = Logger.getLogger(SsmcApplicationInitializer.class.getName());

	private final Supplier<Map<Class<?>, Object>> modules;

	public SsmcApplicationInitializer(Supplier<Map<Class<?>, Object>> modules) {
		this.modules = modules;
	}

	/**
	 * Scans the packages: each concrete class that implements an interface of a
	 * "*.logic.interfaces" package is instantiated and registered for that interface.
	 */
	public void initialize(String name, String bundle, String basePath, String... packages) {
		StringBuilder registered = new StringBuilder();
		try (ScanResult scan = new ClassGraph().enableClassInfo().acceptPackages(packages).scan()) {
			for (ClassInfo info : scan.getAllStandardClasses()) {
				if (info.isAbstract()) {
					continue;
				}
				Class<?> type = info.loadClass();
				for (Class<?> logic : type.getInterfaces()) {
					if (logic.getPackage().getName().endsWith(".logic.interfaces")) {
						LogicModules.register(logic, type.newInstance());
						registered.append(' ').append(logic.getSimpleName());
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create a logic module of " + name, e);
		}
		for (Map.Entry<Class<?>, Object> module : modules.get().entrySet()) {
			LogicModules.register(module.getKey(), module.getValue());
			registered.append(' ').append(module.getKey().getSimpleName());
		}
		LOGGER.info(name + " at " + basePath + ", logic modules:" + registered);
	}
}
