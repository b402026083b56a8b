/*
 * Paged order query input that adds an integer type to BasePageInput's page number.
 */
package com.solmezo.daoshine.bean;

import com.galverex.commonlibrary.base.BasePageInput;

public class GetOrderByTypeInput extends BasePageInput {
    public int type;
    public GetOrderByTypeInput(int page, int type) {
        super(page);
        this.type=type;
    }
}
