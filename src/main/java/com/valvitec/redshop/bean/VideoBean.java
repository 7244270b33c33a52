/*
 * Serializable holder for one video entry, exposing its six fields publicly with no accessors.
 */
package com.valvitec.redshop.bean;

import java.io.Serializable;

public class VideoBean implements Serializable{
	
	public String shop_id;
	
	public String video;
	public String video_id;
	public String cover;
	public String title;
	public String create_time;
	
	public VideoBean() {
		super();
	}

}
