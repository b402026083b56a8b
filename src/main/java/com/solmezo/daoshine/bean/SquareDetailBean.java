/*
 * Detail payload pairing a post's SquareBean with its list of comments.
 */
package com.solmezo.daoshine.bean;

import java.util.List;

public class SquareDetailBean {
    public List<SquareCommentBean> commentList;
    public SquareBean squeatInfo;

}
