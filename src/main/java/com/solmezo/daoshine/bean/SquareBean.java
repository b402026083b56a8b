/*
 * Serializable post entry with author head image and nickname, likes and comment counts as
 * strings, image, content, creation time and an integer kind.
 */
package com.solmezo.daoshine.bean;

import java.io.Serializable;

public class SquareBean implements Serializable {
    public String id;
    public String headurl;
    public String nname;
    public String likes;
    public String commentNum;
    public String img;
    public String create_user;
    public String num;
    public long create_time;
    public String content;
    public int typeSquare;
}
