/*
 * Copies every field of a SessionsModel into a new ProgramModel and adds an isScheduled int. The
 * copy is shallow, so the type and category sets are shared with the source object.
 */
package com.renviro.DatabaseModel;

public class ProgramModel extends SessionsModel implements Comparable<SessionsModel> {

/**
 * The constructor does not set it, so it starts at 0.
 */
public int isScheduled;

    public ProgramModel(SessionsModel model) {
        this.ssn_id = model.ssn_id;
        this.name = model.name;
        this.description = model.description;
        this.room = model.room;
        this.date = model.date;
        this.start_time = model.start_time;
        this.end_time = model.end_time;
        this.sub_included = model.sub_included;
        this.poster_ssn = model.poster_ssn;
        this.seq = model.seq;
        this.type = model.type;
        this.category = model.category;
        this.second_category = model.second_category;
        this.sub_type = model.sub_type;
        this.network = model.network;
        this.meeting_link = model.meeting_link;
        this.on_demand = model.on_demand;
        this.forum = model.forum;
    }
}
