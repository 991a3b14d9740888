-- Schema of the app's asset database (build: sqlite3 conference.sqlite < conference.sql).
-- Only conf_info has a row: every other table is filled by the data refresh from the server.
-- Flags are 0/1 integers, dates MM/dd/yyyy text, times H.MM numbers (9.3 is 9:30).
PRAGMA user_version = 1;

CREATE TABLE conf_info (
    conf_id INTEGER PRIMARY KEY,
    name TEXT,
    start_date TEXT,
    end_date TEXT,
    data_version INTEGER DEFAULT 0,
    floor_plan_pdf INTEGER DEFAULT 0,
    on_demand INTEGER DEFAULT 0,
    on_demand_lbl TEXT,
    on_demand_pos TEXT
);
INSERT INTO conf_info (conf_id, name, start_date, end_date, data_version)
    VALUES (42, 'Renviro 2027 Annual Meeting', '03/15/2027', '03/17/2027', 0);

CREATE TABLE sub_type_colors (
    sub_type TEXT,
    color TEXT
);

CREATE TABLE sessions (
    ssn_id INTEGER PRIMARY KEY,
    name TEXT,
    description TEXT,
    room TEXT,
    date TEXT,
    start_time REAL,
    end_time REAL,
    sub_included INTEGER DEFAULT 0,
    poster_ssn INTEGER DEFAULT 0,
    seq INTEGER,
    networking INTEGER DEFAULT 0,
    meeting_link INTEGER DEFAULT 0,
    on_demand INTEGER DEFAULT 0,
    forum INTEGER DEFAULT 0
);

-- no key on abstract_id: one abstract may be listed in more than one session
CREATE TABLE abstracts (
    abstract_id INTEGER,
    ssn_id INTEGER,
    type TEXT,
    category TEXT,
    second_category TEXT,
    title TEXT,
    seq INTEGER,
    poster_seq TEXT,
    keywords TEXT,
    room TEXT,
    date TEXT,
    start_time REAL,
    end_time REAL,
    open_board INTEGER DEFAULT 0,
    sub_type TEXT,
    meeting_link INTEGER DEFAULT 0,
    forum INTEGER DEFAULT 0
);
CREATE INDEX abstracts_ssn_id ON abstracts (ssn_id);

-- speakers (AffiliateQuery) and attendees (AttendeesQuery) share this table
CREATE TABLE affiliates (
    aff_id INTEGER PRIMARY KEY,
    fname TEXT,
    lname TEXT,
    desig TEXT,
    jtitle TEXT,
    company TEXT,
    email TEXT,
    biography TEXT,
    is_speaker INTEGER DEFAULT 0,
    is_attendee INTEGER DEFAULT 0,
    new_member TEXT,
    twitter TEXT,
    facebook TEXT,
    linkedin TEXT,
    instagram TEXT,
    city TEXT,
    state TEXT,
    country TEXT,
    comm_member TEXT,
    virtual INTEGER DEFAULT 0
);

CREATE TABLE participants (
    abstract_id INTEGER,
    aff_id INTEGER,
    seq INTEGER,
    role TEXT,
    role_uid INTEGER,
    s_stat TEXT,
    s_title TEXT,
    start_time REAL,
    end_time REAL,
    keywords TEXT,
    co_authors TEXT
);
CREATE INDEX participants_abstract_id ON participants (abstract_id);
CREATE INDEX participants_aff_id ON participants (aff_id);

CREATE TABLE travel_awardees (
    aff_id INTEGER,
    fname TEXT,
    lname TEXT,
    institution TEXT,
    award TEXT
);

-- date: epoch millis of the last edit
CREATE TABLE notes (
    abstract_id INTEGER PRIMARY KEY,
    title TEXT,
    note TEXT,
    date INTEGER
);

-- abstract_id 0: the whole session
CREATE TABLE my_schedule (
    aff_id INTEGER,
    ssn_id INTEGER,
    abstract_id INTEGER
);
