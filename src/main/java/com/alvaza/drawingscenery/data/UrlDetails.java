/*
 * OrmLite entity for a url record, keyed by a generated integer id. The field imageurl maps to
 * column "url", imageaddress to column "name", and type to column "type". Query builders must use
 * these column names, not the field names.
 */
package com.alvaza.drawingscenery.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class UrlDetails implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	public static final String ID_FIELD = "student_id";

	@DatabaseField(columnName = ID_FIELD, generatedId = true)
	public int studentId;
	@DatabaseField(columnName = "url")
	public String imageurl;
	@DatabaseField(columnName = "name")
	public String imageaddress;
	@DatabaseField(columnName = "type")
	public String  type;

	public UrlDetails() {
	}

	public UrlDetails(String imageUrl, String address ,String type) {

		this.imageurl = imageUrl;
		this.imageaddress = address ;
		this.type = type;

	}

}
