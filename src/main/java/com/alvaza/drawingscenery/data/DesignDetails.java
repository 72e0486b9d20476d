/*
 * OrmLite entity for a saved design, holding an image url, an image address and a nullable Boolean
 * favourite flag. Two of its column names contain spaces. It declares no id column.
 */
package com.alvaza.drawingscenery.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class DesignDetails implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	@DatabaseField(columnName = "image url")
	public String imageurl;
	@DatabaseField(columnName = "image address")
	public String imageaddress;
	@DatabaseField(columnName = "fav")
	public Boolean fav;

	/**
	 * OrmLite builds rows read from the table through this no-argument constructor.
	 */
	public DesignDetails() {
	}

	public DesignDetails(String imageUrl, String address ,Boolean fav) {

		this.imageurl = imageUrl;
		this.imageaddress = address ;
		this.fav = fav;

	}

}
