package com.pririzo.stub;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps the app's classes loaded from one run to the next: this drops each app
 * singleton (a static field of its own class) so that every run starts as a fresh process.
 */
public class Singletons {
	public static void reset() throws Exception {
		File root = new File("target/classes");
		walk(root, root);
	}

	private static void walk(File root, File dir) throws Exception {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				walk(root, f);
			} else if (f.getName().endsWith(".class") && !f.getName().startsWith("R$") && !f.getName().equals("R.class")) {
				String name = root.toURI().relativize(f.toURI()).getPath().replace('/', '.').replaceAll("\\.class$", "");
				Class<?> c = Class.forName(name, false, Singletons.class.getClassLoader());
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() == c) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		}
	}
}
