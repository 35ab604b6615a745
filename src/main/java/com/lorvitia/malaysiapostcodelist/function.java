/*
 * Holds the database location and the map keys shared by the activities and adapters; each
 * activity creates its own instance to read these fields.
 */
package com.lorvitia.malaysiapostcodelist;

public class function {
	public String DB_PATH = "/data/data/com.lorvitia.malaysiapostcodelist/databases/";
	public String DB_NAME= "malaysia_postcode.db";
	
	public String ITEM_POSTCODE = "t_postcode";
	public String ITEM_AREA = "t_area";
	public String ITEM_POST_OFFICE = "t_post_office";
	public String ITEM_STATE_CODE = "t_state_code";
	public String ITEM_STATE_NAME = "t_state_name";
	public String ITEM_ID = "t_id";
	public String ITEM_INFORMATION = "";

}
