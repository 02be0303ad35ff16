package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

import com.orm.SugarRecord;

/**
 * A status the resolver can give a complaint. Only statuses whose filterStatus is 0 are offered on
 * the update screen.
 */
public class Status extends SugarRecord {

    public int statusID;
    public String status;
    public int filterStatus;

    public Status() {
    }

    public Status(int statusID, String status) {
        this.statusID = statusID;
        // filterStatus stays 0 here, so a status made this way is offered on the update screen.
        this.status = status;
    }
}
