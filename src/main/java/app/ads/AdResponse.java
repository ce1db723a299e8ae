/*
 * Holds an ad response built from a JSONObject handed to BaseJsonModel, exposing a title,
 * settings, status and lists of items, bids and extras.
 */
package app.ads;

import java.util.List;

import org.json.JSONObject;

import settings.AdSettings2;
import model.BaseJsonModel;
import status.AdStatus;

public class AdResponse extends BaseJsonModel {
	private String title;
	private AdSettings2 settings;
	/**
	 * These are raw List values, so callers must cast each element.
	 */
	private List items;
	private List bids;
	private List extras;
	private AdStatus status;
	public AdResponse(JSONObject jsonObject) {
		super(jsonObject);
	}
	public List getExtras() {
		return extras;
	}
	public String getTitle() {
		return title;
	}
	public List getItems() {
		return items;
	}

	public AdStatus getStatus() {
		return status;
	}

	public AdSettings2 getSettings() {
		return settings;
	}

	public List getBids() {
		return bids;
	}
}
