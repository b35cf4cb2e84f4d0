/*
 * Serializable holder for two integers, audit and version, exposed only through plain getters and
 * setters.
 */
package com.dradalor.browser.mvp.bean;

import java.io.Serializable;

public class GVersion implements Serializable {

    int audit;

    public int getAudit() {
        return audit;
    }

    public int getVersion() {
        return version;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    int version;

}
