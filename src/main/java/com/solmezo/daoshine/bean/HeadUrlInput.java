/*
 * Request body carrying only a head image URL, set once through the constructor.
 */
package com.solmezo.daoshine.bean;

public class HeadUrlInput {
    private String headImgUrl;
    public HeadUrlInput(String headImgUrl) {
        this.headImgUrl= headImgUrl;
    }
}
