/*
 * Plain data holder with one private field and, for most fields, a getter and a setter. Fields
 * fall into groups by prefix, one group per kind of row. Values are kept exactly as set, with no
 * checks or conversion. Until a setter runs, an int field reads 0 and a String field reads null,
 * so a getter for a field the screen never filled returns that default instead of failing.
 */
package com.belneno.assethomes.utilityclasses;

/**
 * One row of any feed or table: a project, a specification, a feature, a floor plan, a gallery
 * photo, a news event or a video. Each screen fills only the fields it reads.
 */
public class Item {
	/**
	 * id is the project's own number. Feature and floor rows carry their own id fields, so one
	 * Item can hold a row id and a project id at once.
	 */
	private int id;
	private String name;
	private String city;
	private String status;
	private String imageUrl;
	private String description;
	private String brochure;
	/**
	 * Coordinates are held as text exactly as set; turning them into numbers is up to whoever
	 * reads them.
	 */
	private String latitude;
	private String longitude;
	/**
	 * The sold-out flag is text as well, so any check on it compares strings rather than testing a
	 * boolean.
	 */
	private String sold_out;
	/**
	 * spec_id and spec_photo have setters but no getters, so values stored there cannot be read
	 * back through this class.
	 */
	private int spec_id;
	private int spec_property_id;
	private String spec_amenity;
	private String spec_desc;
	private String spec_photo;
	/**
	 * Feature ids use the prefixes features_ and feature_, so their accessor names differ from
	 * each other.
	 */
	private int features_id;
	private int feature_property_id;
	private String features_feature;
	/**
	 * Floor rows keep type, size and image address as separate strings; the floor plan grid shows
	 * values such as 3BHK and 1620 SQFT.
	 */
	private int floor_property_id;
	private String floorType;
	private String floorSize;
	private String floorImage;
	private String galleryImage;
	/**
	 * The event date is held as text; no date parsing happens here.
	 */
	private int event_id;
	private int event_user_id;
	private String events_event_date;
	private String events_event_title;
	private String events_main_image;
	private String events_posted_by;
	/**
	 * A single video field; VideoAdapter takes its ids from a separate list, not from this field.
	 */
	private String videos_Video;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBrochure() {
		return brochure;
	}

	public void setBrochure(String brochure) {
		this.brochure = brochure;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSold_out() {
		return sold_out;
	}

	public void setSold_out(String sold_out) {
		this.sold_out = sold_out;
	}

	public void setSpec_id(int spec_id) {
		this.spec_id = spec_id;
	}

	public int getSpec_property_id() {
		return spec_property_id;
	}

	public void setSpec_property_id(int spec_property_id) {
		this.spec_property_id = spec_property_id;
	}

	public String getSpec_amenity() {
		return spec_amenity;
	}

	public void setSpec_amenity(String spec_amenity) {
		this.spec_amenity = spec_amenity;
	}

	public String getSpec_desc() {
		return spec_desc;
	}

	public void setSpec_desc(String spec_desc) {
		this.spec_desc = spec_desc;
	}

	public void setSpec_photo(String spec_photo) {
		this.spec_photo = spec_photo;
	}

	public int getFeatures_id() {
		return features_id;
	}

	public void setFeatures_id(int features_id) {
		this.features_id = features_id;
	}

	public int getFeature_property_id() {
		return feature_property_id;
	}

	public void setFeature_property_id(int feature_property_id) {
		this.feature_property_id = feature_property_id;
	}

	public String getFeatures_feature() {
		return features_feature;
	}

	public void setFeatures_feature(String features_feature) {
		this.features_feature = features_feature;
	}

	public int getFloor_property_id() {
		return floor_property_id;
	}

	public void setFloor_property_id(int floor_property_id) {
		this.floor_property_id = floor_property_id;
	}

	public String getFloorType() {
		return floorType;
	}

	public void setFloorType(String floorType) {
		this.floorType = floorType;
	}

	public String getFloorSize() {
		return floorSize;
	}

	public void setFloorSize(String floorSize) {
		this.floorSize = floorSize;
	}

	public String getFloorImage() {
		return floorImage;
	}

	public void setFloorImage(String floorImage) {
		this.floorImage = floorImage;
	}

	public String getGalleryImage() {
		return galleryImage;
	}

	public void setGalleryImage(String galleryImage) {
		this.galleryImage = galleryImage;
	}

	public int getEvent_id() {
		return event_id;
	}

	public void setEvent_id(int event_id) {
		this.event_id = event_id;
	}

	public int getEvent_user_id() {
		return event_user_id;
	}

	public void setEvent_user_id(int event_user_id) {
		this.event_user_id = event_user_id;
	}

	public String getEvents_event_date() {
		return events_event_date;
	}

	public void setEvents_event_date(String events_event_date) {
		this.events_event_date = events_event_date;
	}

	public String getEvents_event_title() {
		return events_event_title;
	}

	public void setEvents_event_title(String events_event_title) {
		this.events_event_title = events_event_title;
	}

	public String getEvents_main_image() {
		return events_main_image;
	}

	public void setEvents_main_image(String events_main_image) {
		this.events_main_image = events_main_image;
	}

	public String getEvents_posted_by() {
		return events_posted_by;
	}

	public void setEvents_posted_by(String events_posted_by) {
		this.events_posted_by = events_posted_by;
	}

	public String getVideos_Video() {
		return videos_Video;
	}

	public void setVideos_Video(String videos_Video) {
		this.videos_Video = videos_Video;
	}
}
