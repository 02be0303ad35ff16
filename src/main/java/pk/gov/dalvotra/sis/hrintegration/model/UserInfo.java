package pk.gov.dalvotra.sis.hrintegration.model;

/**
 * The HR login reply kept under "userinfo": the user's id (replaced by the officer id once
 * username_to_officer_id has answered), the access token and the user's gender.
 */
public class UserInfo {

    private String userid;
    private String token;
    private String gender;

    public String getUserid() {
        return userid;
    }

    /**
     * This is the only setter: userid can be replaced after parsing, while token and gender come
     * only from the JSON.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public String getGender() {
        return gender;
    }
}
