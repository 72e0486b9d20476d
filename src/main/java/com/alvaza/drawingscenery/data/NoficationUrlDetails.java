/*
 * OrmLite entity for a notification url and a type string, keyed by a generated integer id.
 * MyBroadcastReceiver queries it by the "url" column and sets "type" to "0".
 */
package com.alvaza.drawingscenery.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NoficationUrlDetails implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	public static final String ID_FIELD = "student_id";

	/**
	 * The database assigns this id on create. Before that, an object built with the two-argument
	 * constructor holds 0.
	 */
	@DatabaseField(columnName = ID_FIELD, generatedId = true)
	public int studentId;
	@DatabaseField(columnName = "url")
	public String url;
	@DatabaseField(columnName = "type")
	public String type;

	public NoficationUrlDetails() {
	}

	public NoficationUrlDetails(String url, String type) {

		this.url = url;
		this.type = type;

	}

}
