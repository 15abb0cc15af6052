/*
 * Holds a user type record as three strings, usrTypeId, usrTypeNm and isMngePros, set together by
 * the only constructor and changed through setters.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class UserTypeClass implements Serializable {
    private String usrTypeId;
    private String usrTypeNm;
    /**
     * isMngePros is a String rather than a boolean, so callers compare its stored text; nothing
     * here interprets it.
     */
    private String isMngePros;

    public UserTypeClass(String usrTypeId, String usrTypeNm, String isMngePros) {
        this.usrTypeId = usrTypeId;
        this.usrTypeNm = usrTypeNm;
        this.isMngePros = isMngePros;
    }

    public String getUsrTypeId() {
        return usrTypeId;
    }

    public void setUsrTypeId(String usrTypeId) {
        this.usrTypeId = usrTypeId;
    }

    public String getUsrTypeNm() {
        return usrTypeNm;
    }

    public void setUsrTypeNm(String usrTypeNm) {
        this.usrTypeNm = usrTypeNm;
    }

    public String getIsMngePros() {
        return isMngePros;
    }

    public void setIsMngePros(String isMngePros) {
        this.isMngePros = isMngePros;
    }
}
