/*
 * Declares five lifecycle hooks a presenter implements: create, resume, pause, stop and destroy.
 */
package com.solmezo.daoshine.base;

public interface IPresenterLifecycle { //关联presenter生命周期
    void onCreate();
    void resume();
    void pause();
    void stop();
    void destroy();
}
