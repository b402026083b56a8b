/*
 * Serializable record whose snake_case field names are used as they stand. Its times are longs,
 * state and rate are strings, and create_user is a string while update_user is an int.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;

public class QuaBean implements Serializable {
    public int type;
    public int delete_state;
    public String id;
    public String name;
    public String auth_info;
    public String img;
    public String state;
    public String rate;
    public String create_user;
    public long begin_time;
    public long end_time;
    public long create_time;

    public long update_time;
    public int update_user;
    public String introduction;

}
