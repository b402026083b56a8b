/*
 * Paged project query input with an integer type.
 */
package com.solmezo.daoshine.bean;

import com.galverex.commonlibrary.base.BasePageInput;

public class GetProjectInputBean extends BasePageInput {

    /**
     * The default of 1 is always overwritten by the only constructor.
     */
    public int type=1;

    public GetProjectInputBean(int page, int type) {
        super(page);
        this.type = type;
    }
}
