package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

import com.orm.SugarRecord;

/**
 * The resolver as the sync describes them: the user name and whether a photo may be left out of a
 * status update (a non-zero flag).
 */
public class User extends SugarRecord {

    public String username;
    public String name;
    /**
     * 0, the value a new User starts with, means the photo is required.
     */
    public int pictureOptionalFlag;

    public User() {
    }

    public String getUsername() {
        return username;
    }

    public int getPictureOptionalFlag() {
        return pictureOptionalFlag;
    }
}
