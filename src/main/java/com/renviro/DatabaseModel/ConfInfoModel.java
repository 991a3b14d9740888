/*
 * Carries conference-level settings: id, name, start and end date strings, data version, flags for
 * a floor plan PDF and on-demand content, and colors per sub type. The colors are stored as a list
 * of two-key maps and converted to and from a plain map by getSubTypeColors and
 * setSub_type_colors. The date strings are parsed as MM/dd/yyyy on demand, giving null when a
 * string is absent or does not parse.
 */
package com.renviro.DatabaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfInfoModel {

	private Integer conf_id;
	private String name;
	private String start_date;	
	private String end_date;
	private Integer data_version;
	/**
	 * Each entry holds the keys "sub_type" and "color"; getSubTypeColors reads exactly these keys.
	 */
	private List<Map<String, String>> sub_type_colors;
    private boolean floor_plan_pdf;
    private boolean on_demand;
    private String on_demand_lbl;
    private String on_demand_pos;

	public Integer getConf_id() {
		return conf_id;
	}
	public void setConf_id(Integer id) {
		this.conf_id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String startDate) {
		this.start_date = startDate;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String endDate) {
		this.end_date = endDate;
	}
	public Integer getData_version() {
		return data_version;
	}
	public void setData_version(Integer data_version) {
		this.data_version = data_version;
	}
	/**
	 * Returns null when start_date is null or fails to parse; a parsed value is midnight in the
	 * device's default time zone.
	 */
	public Date getStartDateObject() {
		Date date = null;
		try {
			SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
			if (start_date != null) date = myFormat.parse(start_date);			
		} catch (ParseException e) {
		}
		return date;
	}
	/**
	 * Same as getStartDateObject, using end_date.
	 */
	public Date getEndDateObject() {
		Date date = null;
		try {
			SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
			if (end_date != null) date = myFormat.parse(end_date);			
		} catch (ParseException e) {
		}
		return date;
	}

	public Map<String, String> getSubTypeColors() {
		// A new map is built on every call, so changes to it do not reach the stored list; when
		// two entries share a sub type, the later one wins.
		Map<String, String> map = new HashMap<>();
		if (sub_type_colors != null) {
			for (Map<String, String> lmap : sub_type_colors) {
				map.put(lmap.get("sub_type"), lmap.get("color"));
			}
		}
		return map;
	}

	public void setSub_type_colors(Map<String, String> subTypeColorsMap) {
		// A null argument stores an empty list, not null, so getSubTypeColors then returns an
		// empty map; the list order follows the argument's keySet iteration.
		List<Map<String, String>> list = new ArrayList<>();
		if (subTypeColorsMap != null) {
			for (String subType: subTypeColorsMap.keySet()) {
				String color = subTypeColorsMap.get(subType);
				Map<String, String> map = new HashMap<>();
				map.put("sub_type", subType);
				map.put("color", color);
				list.add(map);
			}
		}
		this.sub_type_colors = list;
	}

    /**
     * Reads and writes the floor_plan_pdf field under the FloorPlanEnabled names.
     */
    public boolean isFloorPlanEnabled() {
        return this.floor_plan_pdf;
    }

    public void setFloorPlanEnabled(boolean enabled) {
        this.floor_plan_pdf = enabled;
    }

    public boolean isOn_demand() {
        return on_demand;
    }

    public void setOn_demand(boolean on_demand) {
        this.on_demand = on_demand;
    }

    public String getOn_demand_lbl() {
        return on_demand_lbl;
    }

    public void setOn_demand_lbl(String on_demand_lbl) {
        this.on_demand_lbl = on_demand_lbl;
    }

    public String getOn_demand_pos() {
        return on_demand_pos;
    }

    public void setOn_demand_pos(String on_demand_pos) {
        this.on_demand_pos = on_demand_pos;
    }
}
