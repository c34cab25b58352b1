/*
 * Keeps a local SQLite store of property projects, favourites, events, specifications, features
 * and floor plans, and turns its rows into Item objects. A caller builds a DatabaseManage with a
 * Context and calls open() to get a writable database through the nested DbHelper. It then uses
 * the create, delete, empty-check and getter methods, and finally calls close(). DbHelper creates
 * all eight tables on first open, and drops and recreates them when DATABASE_VERSION rises.
 * Getters walk a Cursor row by row into static Item lists shared by every instance, so results
 * from separate calls and instances can meet in the same list.
 */
package com.belneno.assethomes.utilityclasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Each instance holds its own helper and database handle, while table and column names are static
 * so the static nested DbHelper can build its SQL from them.
 */
public class DatabaseManage {
	

	//creating all table names
	public static final String PROJECT_TABLE="projectTable";
	private static final String MAIN_API_TABLE="main_apiTable";
	private static final String SPEC_TABLE="specTable";
	private static final String FEATURE_TABLE="featureTable";
	private static final String FLOOR_TABLE="floorTable";
	private static final String GALLERY_TABLE="galleryTable";
	private static final String FAV_PROJECT_TABLE="fav_projectTable";
	private static final String EVENTS_TABLE="eventsTable";
	
	
	/**
	 * These lists are static, so every DatabaseManage instance shares them. The news and floor plan
	 * getters start a new list on each call; the other getters only append, and nothing in this
	 * class clears them, so each call adds the table's rows after whatever the list already holds.
	 */
	public static ArrayList<Item> items = new ArrayList<Item>();
	public static ArrayList<Item> nearbyitems = new ArrayList<Item>();
	public static ArrayList<Item> newsitems = new ArrayList<Item>();
	public static ArrayList<Item> specitems = new ArrayList<Item>();
	public static ArrayList<Item> featureitems = new ArrayList<Item>();
	public static ArrayList<Item> flooritems = new ArrayList<Item>();
	public static ArrayList<Item> favitems = new ArrayList<Item>();
	




	//all the specification table columns
	public static final String KEY__SPEC_PROPERTY_ID = "property_id";
	/**
	 * Some column names repeat across tables, such as id in the spec, feature and events tables
	 * and property_id in the spec and floor tables; each constant is only used in statements on
	 * its own table.
	 */
	public static final String KEY_SPEC_ID = "id";
	public static final String KEY_SPEC_NAME = "amenity";
	public static final String KEY_SPEC_DSEC = "description";
	public static final String KEY_SPEC_PHOTO = "photo";
	public static final String KEY_SPEC_USER_ID = "user_id";
	
	//all the columns of feature table
	public static final String KEY_FEATURE_ID = "id";
	public static final String KEY_FEATURE_PROPERTY_ID = "features_property_id";
	public static final String KEY_FEATURES = "features_feature";
	
	//columns floor table
	public static final String KEY_FLOOR_PROPERTY_ID = "property_id";
	public static final String KEY_FLOOR_TYPE = "type";
	public static final String KEY_FLOOR_SIZE = "size";
	public static final String KEY_FLOOR_PHOTO = "image";
	
	//columns of Favourate Table
	public static final String KEY_FAV_PROJECT_ID = "project_id";
	/**
	 * The favourite table uses the same column names as the properties table, so both getters map
	 * a row onto Item the same way.
	 */
	public static final String KEY_FAV_PROJECT_NAME = "project_name";
	public static final String KEY_FAV_PROJECT_CITY = "project_city";
	public static final String KEY_FAV_PROJECT_STATUS = "status";
	public static final String KEY_FAV_PROJECT_IMAGE_NAME = "main_image";
	public static final String KEY_FAV_PROJECT_DESC = "description";
	public static final String KEY_FAV_PROJECT_BROCHURE = "brochure";
	public static final String KEY_FAV_PROJECT_LATITUDE = "latitude";
	public static final String KEY_FAV_PROJECT_LONGITUDE = "longitude";
	public static final String KEY_FAV_PROJECT_SOLD_OUT = "sold_out";

	//columns of Gallery Table
	public static final String KEY_GALLERY_PHOTO = "photo";


	//coumns of properties Table
	public static final String KEY_PROJECT_ID = "project_id";
	public static final String KEY_PROJECT_NAME = "project_name";
	public static final String KEY_PROJECT_CITY = "project_city";
	public static final String KEY_PROJECT_STATUS = "status";
	public static final String KEY_PROJECT_IMAGE_NAME = "main_image";
	public static final String KEY_PROJECT_DESC = "description";
	public static final String KEY_PROJECT_BROCHURE = "brochure";
	public static final String KEY_PROJECT_LATITUDE = "latitude";
	public static final String KEY_PROJECT_LONGITUDE = "longitude";
	public static final String KEY_PROJECT_SOLD_OUT = "sold_out";

	//columns of main api Table
	public static final String KEY_API_SPEC = "api_spec";
	public static final String KEY_API_FEATURE = "api_feature";
	public static final String KEY_API_EVENT = "api_event";
	public static final String KEY_API_FLOOR = "api_floor";
	public static final String KEY_API_GALLERY = "api_gallery";
	public static final String KEY_API_PROJECT_ID="api_id";

	//columns of Events Table
	public static final String KEY_EVENT_ID="id";
	public static final String KEY_EVENT_TITLE="events_event_title";
	public static final String KEY_EVENT_DATE="events_event_date";
	public static final String KEY_POSTED_BY="events_posted_by";
	public static final String KEY_EVENT_IMAGE="events_main_image";
	public static final String KEY_EVENT_DESC="events_event_description";
	public static final String KEY_EVENT_USER_ID="user_id";
	
	
	private static final String DATABASE_NAME = "AssetHomes.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops
	 * every table, favourites included, and recreates them empty.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Set only by open(); close() and every query method go through ourHelper or ourDatabase, so
	 * calling them before open() throws NullPointerException.
	 */
	private DbHelper ourHelper;
	/**
	 * Held from the constructor until open() needs it to build the helper.
	 */
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;

	/**
	 * onCreate runs the first time the database file is opened on a device; onUpgrade runs when
	 * DATABASE_VERSION is above the version stored in the file.
	 */
	public static class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {
			// A null cursor factory makes the helper use the platform's default Cursor class.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		/**
		 * No table declares a primary key or unique constraint, so inserting the same project or
		 * favourite twice stores two rows and the getters return both. Columns typed INTEGER
		 * receive Strings from the create methods; SQLite's type affinity stores numeric text such
		 * as "42" as the integer 42, and getString reads it back as "42".
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			//creating properties table
			db.execSQL("CREATE TABLE "+PROJECT_TABLE+" ("
					+ KEY_PROJECT_ID +" INTEGER, "
					+ KEY_PROJECT_NAME +" TEXT, "
					+ KEY_PROJECT_CITY + " TEXT, "
					+ KEY_PROJECT_STATUS + " TEXT, "
					+ KEY_PROJECT_IMAGE_NAME + " TEXT, "
					+ KEY_PROJECT_DESC + " TEXT, "
					+ KEY_PROJECT_BROCHURE + " TEXT, "
					+ KEY_PROJECT_LATITUDE+" TEXT, "
					+ KEY_PROJECT_LONGITUDE+" TEXT, "
					+ KEY_PROJECT_SOLD_OUT +" TEXT"
					+ ");");
			
			//creating main api table
			db.execSQL("CREATE TABLE "+MAIN_API_TABLE+" ("+
					KEY_API_SPEC + " TEXT, "+
					KEY_API_FEATURE + " TEXT, "+
					KEY_API_EVENT + " TEXT, "+
					KEY_API_FLOOR + " TEXT, "+
					KEY_API_GALLERY + " TEXT"+
					");");

			//creating feature table
			db.execSQL("CREATE TABLE "+FEATURE_TABLE+" ("+
					KEY_FEATURE_ID + " INTEGER, "+
					KEY_FEATURE_PROPERTY_ID +" INTEGER, "+
					KEY_FEATURES + " TEXT"+
					");");
			
			//creating favourate table
			db.execSQL("CREATE TABLE "+FAV_PROJECT_TABLE+" ("
					+ KEY_FAV_PROJECT_ID +" INTEGER, "
					+ KEY_FAV_PROJECT_NAME +" TEXT, "
					+ KEY_FAV_PROJECT_CITY + " TEXT, "
					+ KEY_FAV_PROJECT_IMAGE_NAME + " TEXT, "
					+ KEY_FAV_PROJECT_STATUS + " TEXT, "
					+ KEY_FAV_PROJECT_DESC + " TEXT, "
					+ KEY_FAV_PROJECT_BROCHURE + " TEXT, "
					+ KEY_FAV_PROJECT_LATITUDE+" TEXT, "
					+ KEY_FAV_PROJECT_LONGITUDE+" TEXT, "
					+ KEY_FAV_PROJECT_SOLD_OUT+" TEXT"
					+ ");");
			
			//creating events table
			db.execSQL("CREATE TABLE "+EVENTS_TABLE+" ("+
					KEY_EVENT_ID + " TEXT, "+
					KEY_EVENT_USER_ID + " TEXT, "+
					KEY_EVENT_TITLE + " TEXT, "+
					KEY_EVENT_DATE + " TEXT, "+
					KEY_POSTED_BY + " TEXT, "+
					KEY_EVENT_IMAGE + " TEXT"+
					
					");");

			//creating specification table
			db.execSQL("CREATE TABLE "+SPEC_TABLE+" ("+
					KEY_SPEC_ID + " INTEGER, "+
					KEY__SPEC_PROPERTY_ID +" INTEGER, "+
					KEY_SPEC_NAME + " TEXT, "+
					KEY_SPEC_DSEC + " TEXT"+
					");");
			//creating floor details table 
			db.execSQL("CREATE TABLE "+FLOOR_TABLE+" ("+
					KEY_FLOOR_PROPERTY_ID +" INTEGER, "+
					KEY_FLOOR_TYPE + " TEXT, "+
					KEY_FLOOR_SIZE + " TEXT, "+
					KEY_FLOOR_PHOTO + " TEXT"+
					");");

			//creating gallery table
			db.execSQL("CREATE TABLE "+GALLERY_TABLE+" ("+
					KEY_GALLERY_PHOTO + " TEXT NOT NULL"+
					");");
		}
		/**
		 * Ignores oldVersion and newVersion and rebuilds from nothing. The drop list has to name
		 * every table onCreate makes, because a table left in place would make its plain CREATE
		 * TABLE statement fail.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " +PROJECT_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +MAIN_API_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +FAV_PROJECT_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +EVENTS_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +SPEC_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +FLOOR_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +GALLERY_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " +FEATURE_TABLE);
			// Runs only after all drops, so every CREATE TABLE finds its name free.
			onCreate(db);

		}
	}

	/**
	 * Only stores the context; no database work happens until open().
	 */
	public DatabaseManage(Context c) {
		ourContext = c;
	}
	
	//closing the database
	public void close() throws SQLException {
		// Closes the helper and with it the database opened in open(). A later open() builds a
		// fresh helper, so the instance can be reopened.
		ourHelper.close();
	}
	//inserting a row into the favourate table
	public long createFavourate(String project_id,
			String project_city, String project_name,
			String main_image,String status,String description,String brochure
			,String latitude, String longitude,String sold_out) throws SQLException {
		// Values are keyed by column name, so the order of the puts does not matter. The parameter
		// order here (id, city, name, image, status) differs from createProjectListTable (id,
		// name, city, status, image), so each caller must follow its own method's order.
		ContentValues cv = new ContentValues();

		cv.put(KEY_FAV_PROJECT_ID, project_id);
		cv.put(KEY_FAV_PROJECT_CITY, project_city);
		cv.put(KEY_FAV_PROJECT_NAME, project_name);
		cv.put(KEY_FAV_PROJECT_IMAGE_NAME, main_image);
		cv.put(KEY_FAV_PROJECT_STATUS, status);
		cv.put(KEY_FAV_PROJECT_DESC, description);
		cv.put(KEY_FAV_PROJECT_BROCHURE, brochure);
		cv.put(KEY_FAV_PROJECT_LATITUDE, latitude);
		cv.put(KEY_FAV_PROJECT_LONGITUDE, longitude);
		cv.put(KEY_FAV_PROJECT_SOLD_OUT, sold_out);
		// insert returns the new rowid, or -1 if the row could not be written. It does not look
		// for an existing favourite with the same project_id, so repeated calls add more rows.
		return ourDatabase.insert(FAV_PROJECT_TABLE, null, cv);
	}	

	//inserting a row into the properties table
	public long createProjectListTable(String project_id,
			String project_name, String project_city,
			String status,String main_image,String description,String brochure
			,String latitude, String longitude,String sold_out) throws SQLException {
		// Each call adds one row. A refresh that inserts the projects again needs
		// deleteProjectTable first, or the list getters will return each project twice.
		ContentValues cv = new ContentValues();

		cv.put(KEY_PROJECT_ID, project_id);
		cv.put(KEY_PROJECT_CITY, project_city);
		cv.put(KEY_PROJECT_NAME, project_name);
		cv.put(KEY_PROJECT_IMAGE_NAME, main_image);
		cv.put(KEY_PROJECT_STATUS, status);
		cv.put(KEY_PROJECT_DESC, description);
		cv.put(KEY_PROJECT_BROCHURE, brochure);
		cv.put(KEY_PROJECT_LATITUDE, latitude);
		cv.put(KEY_PROJECT_LONGITUDE, longitude);
		cv.put(KEY_PROJECT_SOLD_OUT,sold_out);
		return ourDatabase.insert(PROJECT_TABLE, null, cv);
	}

	//inserting a row into the events table
	public long createNewsUpdateTable(String event_id,
			String event_date, String event_title,
			String main_image,String main_posted_by,String user_id) throws SQLException {
		// The id and user id are stored as text here, and getEventItemsData parses both with
		// Integer.parseInt, so they must be whole-number strings.
		ContentValues cv = new ContentValues();

		cv.put(KEY_EVENT_DATE, event_date);
		cv.put(KEY_EVENT_TITLE, event_title);
		cv.put(KEY_EVENT_ID,event_id);
		cv.put(KEY_EVENT_USER_ID,user_id);
		cv.put(KEY_EVENT_IMAGE, main_image);
		cv.put(KEY_POSTED_BY, main_posted_by);
		return ourDatabase.insert(EVENTS_TABLE, null, cv);
	}

	
	
	//inserting a row into the specification table
	public long createSpecificationTable(String property_id,
			String spec_aminity,String spec_desc) throws SQLException {
		// Only property_id, amenity and description are set, so the id column of each new row
		// stays NULL; getSpecificationItemsData reads only amenity and description.
		ContentValues cv = new ContentValues();

		cv.put(KEY__SPEC_PROPERTY_ID, property_id);
		cv.put(KEY_SPEC_NAME, spec_aminity);
		cv.put(KEY_SPEC_DSEC, spec_desc);
		
		return ourDatabase.insert(SPEC_TABLE, null, cv);
	}
   
	//inserting a row into the features table
	public long createFeaturesTable(String feature_id,
			String feature_property_id,String feature_features) throws SQLException {
		// Rows are found again by features_property_id, which deleteFeatureEntry and
		// getFeatureItemsData both match on.
		ContentValues cv = new ContentValues();

		cv.put(KEY_FEATURE_ID, feature_id);
		cv.put(KEY_FEATURE_PROPERTY_ID, feature_property_id);
		cv.put(KEY_FEATURES, feature_features);
		
		return ourDatabase.insert(FEATURE_TABLE, null, cv);
	}
	
	//inserting a row into the floor table
	public long createFloorTable(String floor_property_id,
			String floor_type,String floorSize,String floorImage) throws SQLException {
		// Floor rows are found again only by floor_property_id, which getFloorItemsData parses
		// back with Integer.parseInt.
		ContentValues cv = new ContentValues();

		cv.put(KEY_FLOOR_PROPERTY_ID, floor_property_id);
		cv.put(KEY_FLOOR_TYPE, floor_type);
		cv.put(KEY_FLOOR_SIZE, floorSize);
		cv.put(KEY_FLOOR_PHOTO, floorImage);
		
		return ourDatabase.insert(FLOOR_TABLE, null, cv);
	}
	
	//delete feature table
	public void deleteFeatureTable() throws SQLException{
		// A null where clause deletes every row; the table itself stays.
		ourDatabase.delete(FEATURE_TABLE, null, null);
	}
	//delete feature table entry
	public void deleteFeatureEntry(String property_id) throws SQLException{
		// The id is bound as a ? argument. Because the column has INTEGER affinity, SQLite
		// converts the bound text before comparing, so "12" matches rows stored as 12.
		ourDatabase.delete(FEATURE_TABLE, KEY_FEATURE_PROPERTY_ID+"=?", new String[] { String.valueOf(property_id) });
	}
	//checking feature table empty or not
	public boolean featuresTableorNot() throws SQLException {
		// Returns true when the feature table has no rows. COUNT(*) always yields exactly one row,
		// so moveToFirst lands on it: with 0 rows getInt(0) is 0 and the result is true, with 3
		// rows it is false. If the cursor were null, the answer would stay false.
		boolean isempty = false;
		Cursor cur = ourDatabase.rawQuery("SELECT COUNT(*) FROM "+FEATURE_TABLE, null);
		if (cur != null ) {
			cur.moveToFirst();
			if (cur.getInt (0) == 0) {
				isempty=true;
			}
			cur.close();
		}
		return isempty;
	}
	
	//delete Floor table
	public void deleteFloorTable() throws SQLException{
		ourDatabase.delete(FLOOR_TABLE, null, null);
	}
	//delete Floor table entry
	public void deleteFloorEntry(String property_id) throws SQLException{
		// Same bound-argument match as deleteFeatureEntry, here on the floor table's property_id.
		ourDatabase.delete(FLOOR_TABLE, KEY_FLOOR_PROPERTY_ID+"=?", new String[] { String.valueOf(property_id) });
	}
	//check Floor table empty or not
	public boolean floorEmptyorNot() throws SQLException {
		// Same COUNT(*) check as featuresTableorNot, on the floor table; true means empty.
		boolean isempty = false;
		Cursor cur = ourDatabase.rawQuery("SELECT COUNT(*) FROM "+FLOOR_TABLE, null);
		if (cur != null ) {
			cur.moveToFirst();
			if (cur.getInt (0) == 0) {
				isempty=true;
			}
			cur.close();
		}
		return isempty;
	}

	//delete specification table
	public void deleteSpecificationTable() throws SQLException{
		ourDatabase.delete(SPEC_TABLE, null, null);
	}
	//delete specification entry 
	public void deleteSpecEntry(String spec_property_id) throws SQLException{
		// Removes every specification row for one property, matched the same way as
		// deleteFeatureEntry.
		ourDatabase.delete(SPEC_TABLE, KEY__SPEC_PROPERTY_ID+"=?", new String[] { String.valueOf(spec_property_id) });
	}
	//check if specification table is empty or not
	public boolean specificationEmptyorNot() throws SQLException {
		// Same COUNT(*) check as featuresTableorNot, on the specification table; true means empty.
		boolean isempty = false;
		Cursor cur = ourDatabase.rawQuery("SELECT COUNT(*) FROM "+SPEC_TABLE, null);
		if (cur != null ) {
			cur.moveToFirst();
			if (cur.getInt (0) == 0) {
				isempty=true;
			}
			cur.close();
		}
		return isempty;
	}
	
	//delete properties table
	public void deleteProjectTable() throws SQLException{
		// Removes every project row. There is no per-project delete here, and favourites live in
		// their own table, so they are not touched.
		ourDatabase.delete(PROJECT_TABLE, null, null);
	}
	//check properties table is empty or not
	public boolean propertiesTableEmptyorNot() throws SQLException {
		boolean isempty = false;
		// Same COUNT(*) check as featuresTableorNot; true means the properties table is empty.
		Cursor cur = ourDatabase.rawQuery("SELECT COUNT(*) FROM "+PROJECT_TABLE, null);
		if (cur != null ) {
			cur.moveToFirst();
			if (cur.getInt (0) == 0) {
				isempty=true;
			}
			cur.close();
		}
		return isempty;
	}
	
	//delete events table
		public void deleteNewsUpdateTable() throws SQLException{
			// Clears every event row; the table stays, ready for createNewsUpdateTable.
			ourDatabase.delete(EVENTS_TABLE, null, null);
		}
		//check events table is empty or not
		public boolean newsUpdateTableEmptyorNot() throws SQLException {
			boolean isempty = false;
			// Same COUNT(*) check as featuresTableorNot, on the events table.
			Cursor cur = ourDatabase.rawQuery("SELECT COUNT(*) FROM "+EVENTS_TABLE, null);
			if (cur != null ) {
				cur.moveToFirst();
				if (cur.getInt (0) == 0) {
					isempty=true;
				}
				cur.close();
			}
			return isempty;
		}
	
	/**
	 * Must run before any other instance method. getWritableDatabase builds or upgrades the schema
	 * through DbHelper on first use and throws SQLiteException if the database cannot be opened
	 * for writing. It returns this so calls can be chained, as in open() followed directly by a
	 * getter.
	 */
	public DatabaseManage open() throws SQLException {
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;

	}
	//getting favourite projects data
	public ArrayList<Item> getFavourateItemsData() throws SQLException {
		String[] columns = new String[] { KEY_FAV_PROJECT_ID, KEY_FAV_PROJECT_NAME, KEY_FAV_PROJECT_CITY,
				KEY_FAV_PROJECT_STATUS,KEY_FAV_PROJECT_IMAGE_NAME, KEY_FAV_PROJECT_DESC,KEY_FAV_PROJECT_BROCHURE
				,KEY_FAV_PROJECT_LATITUDE,KEY_FAV_PROJECT_LONGITUDE,KEY_FAV_PROJECT_SOLD_OUT};

		Cursor c = ourDatabase.query(FAV_PROJECT_TABLE, columns, null, null, null, null, null);
		// On an empty table isAfterLast is already true, so the loop runs zero times and the list
		// comes back unchanged.
		c.moveToFirst();

		while (!c.isAfterLast()) {
			Item d = new Item();
			// Integer.parseInt throws NumberFormatException if project_id is NULL or not a whole
			// number, which ends the whole read.
			d.setId(Integer.parseInt(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_ID))));
			d.setCity(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_CITY)));
			d.setName(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_NAME)));
			d.setStatus(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_STATUS)));
			d.setImageUrl(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_IMAGE_NAME)));
			d.setDescription(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_DESC)));
			d.setBrochure(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_BROCHURE)));
			d.setLatitude(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_LATITUDE)));
			d.setLongitude(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_LONGITUDE)));
			d.setSold_out(c.getString(c.getColumnIndex(KEY_FAV_PROJECT_SOLD_OUT)));
			favitems.add(d);
			c.moveToNext();
		}
		c.close();
		return favitems;
	}
	//getting favourate project ids
	public String[] getFavProjectId() throws SQLException {
		// Four columns are fetched but only index 0, project_id, is read, since it is listed
		// first. The array is sized from getCount before the loop, so j never passes its length;
		// an empty table gives a zero-length array, not null.
		String[] columns = new String[] { KEY_FAV_PROJECT_ID, KEY_FAV_PROJECT_NAME, KEY_FAV_PROJECT_CITY,
				KEY_FAV_PROJECT_IMAGE_NAME};

		Cursor c = ourDatabase.query(FAV_PROJECT_TABLE, columns, null, null, null, null, null);

		String[] id = new String[c.getCount()];
		int j=0;
		c.moveToFirst();
		while (!c.isAfterLast()) {
			id[j]=c.getString(0);
			j++;
			c.moveToNext();
		}
		c.close();
		return id;
	}
	//getting properties list data
	public ArrayList<Item> getProjectItemsData() throws SQLException {
		String[] columns = new String[] { KEY_PROJECT_ID, KEY_PROJECT_NAME, KEY_PROJECT_CITY,
				KEY_PROJECT_STATUS,KEY_PROJECT_IMAGE_NAME, KEY_PROJECT_DESC,KEY_PROJECT_BROCHURE
				,KEY_PROJECT_LATITUDE,KEY_PROJECT_LONGITUDE,KEY_PROJECT_SOLD_OUT};

		// There is no ORDER BY, so SQLite promises no particular row order.
		Cursor c = ourDatabase.query(PROJECT_TABLE, columns, null, null, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Item d = new Item();
			d.setId(Integer.parseInt(c.getString(c.getColumnIndex(KEY_PROJECT_ID))));
			d.setName(c.getString(c.getColumnIndex(KEY_PROJECT_NAME)));
			d.setCity(c.getString(c.getColumnIndex(KEY_PROJECT_CITY)));
			d.setStatus(c.getString(c.getColumnIndex(KEY_PROJECT_STATUS)));
			d.setImageUrl(c.getString(c.getColumnIndex(KEY_PROJECT_IMAGE_NAME)));
			d.setDescription(c.getString(c.getColumnIndex(KEY_PROJECT_DESC)));
			d.setBrochure(c.getString(c.getColumnIndex(KEY_PROJECT_BROCHURE)));
			d.setLatitude(c.getString(c.getColumnIndex(KEY_PROJECT_LATITUDE)));
			d.setLongitude(c.getString(c.getColumnIndex(KEY_PROJECT_LONGITUDE)));
			d.setSold_out(c.getString(c.getColumnIndex(KEY_PROJECT_SOLD_OUT)));
			// Appended to the shared items list. Two calls on a table of 5 projects return one
			// list of 10 entries.
			items.add(d);
			c.moveToNext();
		}
		c.close();
		return items;
	}
	
	//getting nearby projects data
		public ArrayList<Item> getNearByProjectsData(String city_name) throws SQLException {
			String[] columns = new String[] { KEY_PROJECT_ID, KEY_PROJECT_NAME, KEY_PROJECT_CITY,
					KEY_PROJECT_STATUS,KEY_PROJECT_IMAGE_NAME, KEY_PROJECT_DESC,KEY_PROJECT_BROCHURE
					,KEY_PROJECT_LATITUDE,KEY_PROJECT_LONGITUDE,KEY_PROJECT_SOLD_OUT};

			// Uses an exact match under SQLite's default BINARY collation, so "Delhi" does not
			// match "delhi" or "Delhi ". Rows land after whatever an earlier city query left in
			// nearbyitems.
			Cursor c = ourDatabase.query(PROJECT_TABLE, columns, KEY_PROJECT_CITY+"=?", new String[] { String.valueOf(city_name) }, null, null, null);
			c.moveToFirst();
			while (!c.isAfterLast()) {
				Item d = new Item();
				d.setId(Integer.parseInt(c.getString(c.getColumnIndex(KEY_PROJECT_ID))));
				d.setCity(c.getString(c.getColumnIndex(KEY_PROJECT_CITY)));
				d.setName(c.getString(c.getColumnIndex(KEY_PROJECT_NAME)));
				d.setStatus(c.getString(c.getColumnIndex(KEY_PROJECT_STATUS)));
				d.setImageUrl(c.getString(c.getColumnIndex(KEY_PROJECT_IMAGE_NAME)));
				d.setDescription(c.getString(c.getColumnIndex(KEY_PROJECT_DESC)));
				d.setBrochure(c.getString(c.getColumnIndex(KEY_PROJECT_BROCHURE)));
				d.setLatitude(c.getString(c.getColumnIndex(KEY_PROJECT_LATITUDE)));
				d.setLongitude(c.getString(c.getColumnIndex(KEY_PROJECT_LONGITUDE)));
				d.setSold_out(c.getString(c.getColumnIndex(KEY_PROJECT_SOLD_OUT)));
				nearbyitems.add(d);
				c.moveToNext();
			}
			c.close();
			return nearbyitems;
		}
		
	//getting event data
	public ArrayList<Item> getEventItemsData() throws SQLException {
		String[] columns = new String[] { KEY_EVENT_ID, KEY_EVENT_DATE, KEY_EVENT_TITLE,
				KEY_EVENT_USER_ID,KEY_EVENT_IMAGE, KEY_POSTED_BY};

		Cursor c = ourDatabase.query(EVENTS_TABLE, columns, null, null, null, null, null);
		// A new list each time, so a screen still showing an earlier read keeps its rows.
		newsitems = new ArrayList<Item>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Item d = new Item();
			// Both the event id and the user id are parsed as int. A NULL or non-numeric value in
			// either column throws NumberFormatException, and no list is returned.
			d.setEvent_id(Integer.parseInt(c.getString(c.getColumnIndex(KEY_EVENT_ID))));
			d.setEvents_event_date(c.getString(c.getColumnIndex(KEY_EVENT_DATE)));
			d.setEvents_event_title(c.getString(c.getColumnIndex(KEY_EVENT_TITLE)));
			d.setEvents_main_image(c.getString(c.getColumnIndex(KEY_EVENT_IMAGE)));
			d.setEvent_user_id(Integer.parseInt(c.getString(c.getColumnIndex(KEY_EVENT_USER_ID))));
			d.setEvents_posted_by(c.getString(c.getColumnIndex(KEY_POSTED_BY)));
			newsitems.add(d);
			c.moveToNext();
		}
		c.close();
		return newsitems;
	}
	//getting properties table ids
	public String[] getProjectListId() throws SQLException {
		// Reads only project_id as text, in the same unordered table order as getProjectItemsData.
		// A project inserted twice appears twice.
		String[] columns = new String[] { KEY_PROJECT_ID};

		Cursor c = ourDatabase.query(PROJECT_TABLE, columns, null, null, null, null, null);

		String[] id = new String[c.getCount()];
		int j=0;
		c.moveToFirst();
		while (!c.isAfterLast()) {
			id[j]=c.getString(0);
			j++;
			c.moveToNext();
		}
		c.close();
		return id;
	}
	
	//getting project ids for the selected city name
	public String[] getProjectListIdbyCityName(String city_name) throws SQLException {
		String[] columns = new String[] { KEY_PROJECT_ID};

		// Uses the same exact city match as getNearByProjectsData, so the ids are those of the
		// projects that method adds for the same city name.
		Cursor c = ourDatabase.query(PROJECT_TABLE, columns, KEY_PROJECT_CITY+"=?", new String[] { String.valueOf(city_name) }, null, null, null);

		String[] id = new String[c.getCount()];
		int j=0;
		c.moveToFirst();
		while (!c.isAfterLast()) {
			id[j]=c.getString(0);
			j++;
			c.moveToNext();
		}
		c.close();
		return id;
	}
	
	//	getting specification table data
	public ArrayList<Item> getSpecificationItemsData(int id) throws SQLException {
		// The int is joined straight into the WHERE text; for id 12 the clause is property_id=12,
		// compared as an integer against the column.
		final String where = KEY__SPEC_PROPERTY_ID+"="+id;
		String[] columns = new String[] { KEY_SPEC_NAME, KEY_SPEC_DSEC};

		Cursor c = ourDatabase.query(SPEC_TABLE, columns, where, null, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Item d = new Item();
			d.setSpec_amenity(c.getString(c.getColumnIndex(KEY_SPEC_NAME)));
			d.setSpec_desc(c.getString(c.getColumnIndex(KEY_SPEC_DSEC)));
			// A caller showing one property's specifications must clear specitems first, since the
			// list keeps rows from earlier properties.
			specitems.add(d);
			c.moveToNext();
		}
		c.close();
		return specitems;
	}

	//	getting feature table data
	public ArrayList<Item> getFeatureItemsData(int id) throws SQLException {
		// For id 12 the clause is features_property_id=12; only the feature text column is
		// fetched.
		final String where = KEY_FEATURE_PROPERTY_ID+"="+id;
		String[] columns = new String[] { KEY_FEATURES};

		Cursor c = ourDatabase.query(FEATURE_TABLE, columns, where, null, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Item d = new Item();
			d.setFeatures_feature(c.getString(c.getColumnIndex(KEY_FEATURES)));
			// Like specitems, featureitems keeps earlier properties' features unless the caller
			// clears it.
			featureitems.add(d);
			c.moveToNext();
		}
		c.close();
		return featureitems;
	}

	//	getting Floor table data
	public ArrayList<Item> getFloorItemsData(int id) throws SQLException {
		// For id 7 the clause is property_id=7, so floor rows of other properties are not read.
		final String where = KEY_FLOOR_PROPERTY_ID+"="+id;
		String[] columns = new String[] { KEY_FLOOR_PROPERTY_ID, KEY_FLOOR_TYPE,KEY_FLOOR_SIZE, KEY_FLOOR_PHOTO};

		Cursor c = ourDatabase.query(FLOOR_TABLE, columns, where, null, null, null, null);
		// A new list each time, so a screen still showing an earlier read keeps its rows.
		flooritems = new ArrayList<Item>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Item d = new Item();
			// The property_id is parsed back to int; each value equals id, since the WHERE clause
			// selected only those rows.
			d.setFloor_property_id(Integer.parseInt(c.getString(c.getColumnIndex(KEY_FLOOR_PROPERTY_ID))));
			d.setFloorType(c.getString(c.getColumnIndex(KEY_FLOOR_TYPE)));
			d.setFloorSize(c.getString(c.getColumnIndex(KEY_FLOOR_SIZE)));
			d.setFloorImage(c.getString(c.getColumnIndex(KEY_FLOOR_PHOTO)));
			flooritems.add(d);
			
			c.moveToNext();
		}
		c.close();
		return flooritems;
	}
}
