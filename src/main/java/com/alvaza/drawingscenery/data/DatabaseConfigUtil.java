/*
 * Standalone main that runs OrmLite's config writer to produce ormlite_config.txt, the file
 * DatabaseHelper loads as a raw resource.
 */
package com.alvaza.drawingscenery.data;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

	public static void main(String[] args) throws SQLException, IOException {
		writeConfigFile("ormlite_config.txt");
	}

}
