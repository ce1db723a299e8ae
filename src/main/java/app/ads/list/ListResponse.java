/*
 * Wraps a JSONObject through BaseJsonModel and exposes two lists, records and details.
 */
package app.ads.list;

import java.util.List;

import org.json.JSONObject;

import model.BaseJsonModel;

public class ListResponse extends BaseJsonModel {
	/**
	 * Raw lists, so elements need casting by callers.
	 */
	private List records;
	private List details;
	public ListResponse(JSONObject jsonObject) {
		super(jsonObject);
	}
	public List getRecords() {
		return records;
	}
	public List getDetails() {
		return details;
	}
}
