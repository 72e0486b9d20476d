/*
 * Manages the SQLite file diy.db through OrmLite. onCreate builds tables for DesignDetails,
 * UrlDetails and NoficationUrlDetails, while onUpgrade drops all three and calls onCreate, so a
 * version bump discards every stored row. Each DAO getter creates its DAO on first use and caches
 * it in a field, so one helper hands out the same DAO per entity. The constructor passes the raw
 * ormlite_config resource for OrmLite to read table configuration from.
 */
package com.alvaza.drawingscenery.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvaza.drawingscenery.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {


	// name of the database file
    private static final String DATABASE_NAME = "diy.db";
	// any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
         super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

	/**
	 * DAO caches, null until the matching getter first runs.
	 */
	private Dao<DesignDetails, Integer> designDao;
	private Dao<UrlDetails, Integer> urlDao;
	private Dao<NoficationUrlDetails, Integer> noficationUrlDao;


	/**
	 * All three creates share one try block, so if one throws, the tables after it are not created
	 * and the error is only logged.
	 */
	@Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DesignDetails.class);
			TableUtils.createTable(connectionSource, UrlDetails.class);
			TableUtils.createTable(connectionSource, NoficationUrlDetails.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to create datbases", e);
        }

    }
	/**
	 * Drops only the UrlDetails table and does not recreate it; later use of getUrlDao queries fail
	 * until onCreate runs again. Both arguments except the connection source are unused.
	 */
	public void del(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource){
		try {
			// With ignoreErrors set to false, a drop error such as a missing table is thrown and
			// ends up in the log below.
			TableUtils.dropTable(connectionSource, UrlDetails.class, false);

		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Unable to create datbases", e);
			Log.e("size", "Unable to create datbases", e);
		}
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
			// Here ignoreErrors is true, so a missing table does not stop the remaining drops or
			// the rebuild in onCreate.
			TableUtils.dropTable(connectionSource, DesignDetails.class, true);
			TableUtils.dropTable(connectionSource, NoficationUrlDetails.class, true);
			TableUtils.dropTable(connectionSource, UrlDetails.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new " + newVersion, e);
        }
    }

    /**
     * If getDao throws, the field stays null and the next call tries again.
     */
    public Dao<DesignDetails, Integer> getDesignDao() throws SQLException {
        if (designDao == null) {
            designDao = getDao(DesignDetails.class);
        }
        return designDao;
       }
	public Dao<UrlDetails, Integer> getUrlDao() throws SQLException {
		if (urlDao == null) {
			urlDao = getDao(UrlDetails.class);
		}
		return urlDao;
	}
	public Dao<NoficationUrlDetails, Integer> getNoficationUrlDao() throws SQLException {
		if (noficationUrlDao == null) {
			noficationUrlDao = getDao(NoficationUrlDetails.class);
		}
		return noficationUrlDao;
	}
}
