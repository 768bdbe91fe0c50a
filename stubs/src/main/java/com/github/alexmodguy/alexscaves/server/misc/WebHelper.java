// Stand-in of the cave mod's WebHelper, which loads its fallback outside its own loader.
package com.github.alexmodguy.alexscaves.server.misc;

import java.io.*;
import java.net.URL;

public class WebHelper {
	public static String getURLContents(String urlString, String backupFileLoc) {
		try (InputStream in = new URL(urlString).openConnection().getInputStream()) {
			return new String(in.readAllBytes());
		} catch (IOException failure) {
			try (InputStream in = Object.class.getClassLoader().getResourceAsStream(backupFileLoc)) {
				return new String(in.readAllBytes());
			} catch (Exception fallbackFailure) {
				return null;
			}
		}
	}
}
