/*
 * A serializable bag of login fields: a union id, a provider, a nickname, a bind flag, two device
 * identifiers and a douyinId. Every string starts as "" and the flag starts as 0, so a getter
 * returns null only after a setter has stored null. toString prints each field except douyinId.
 */
package cn.dalrino.biyoudideshijie.feature.login.data;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    private String unionid="";
    private String provider="";
    private String nick="";
    /**
     * Plain int flag that starts at 0; only the caller gives meaning to other values.
     */
    private int isBind = 0;
    private String DeviceId="";

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    private String DeviceUid="";

    private String douyinId = "";

    public String getDouyinId() {
        return douyinId;
    }

    public void setDouyinId(String douyinId) {
        this.douyinId = douyinId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getDeviceUid() {
        return DeviceUid;
    }

    public void setDeviceUid(String DeviceUid) {
        this.DeviceUid = DeviceUid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }


    /**
     * douyinId is left out of this text even though it is a field of the request.
     */
    @Override
    public String toString() {
        return "LoginRequest{" +
                "unionid='" + unionid + '\'' +
                ", provider='" + provider + '\'' +
                ", nick='" + nick + '\'' +
                ", isBind=" + isBind +
                ", DeviceId='" + DeviceId + '\'' +
                ", DeviceUid='" + DeviceUid + '\'' +
                '}';
    }
}
