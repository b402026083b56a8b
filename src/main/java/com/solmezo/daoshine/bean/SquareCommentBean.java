/*
 * One comment with author head image and nickname, content, id, likes and time.
 */
package com.solmezo.daoshine.bean;

public class SquareCommentBean {
    public String headurl;
    public String nname;
    public String content;
    public String id;
    public String likes;
    public long create_time;

}
