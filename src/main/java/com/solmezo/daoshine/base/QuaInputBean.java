/*
 * Paged request input that adds an integer type to the page number kept by BasePageInput.
 */
package com.solmezo.daoshine.base;

import com.galverex.commonlibrary.base.BasePageInput;

public class QuaInputBean extends BasePageInput {
    public int type;
    public QuaInputBean(int page ,int type) {
        super(page);
        this.type =type;
    }
}
