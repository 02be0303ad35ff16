/*
 * Holds one IASP teacher's name, CNIC, type and four status Strings, and is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same seven
 * fields in the same order, because a Parcel is read back by position. A new field must go in at
 * the same place in both, or every later field is read into the wrong slot.
 */
package pk.gov.dalvotra.sis.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One IASP (Insaf) teacher of a school: name, CNIC, type and the head teacher, AEO and DDEO
 * statuses. Parcelable, as the AEO screen hands the list on in fragment arguments.
 */
public class InsafTeacherSubObject implements Parcelable {

    private String it_name;
    private String it_cnic;
    private String it_type;
    private String it_status;
    private String it_ht_status;
    private String it_aeo_status;
    private String it_ddeo_status;

    /**
     * Android finds this field by its exact name, CREATOR, and calls it to rebuild single
     * instances and arrays when reading them back from a Parcel.
     */
    public static final Creator<InsafTeacherSubObject> CREATOR = new Creator<InsafTeacherSubObject>() {
        @Override
        public InsafTeacherSubObject createFromParcel(Parcel in) {
            return new InsafTeacherSubObject(in);
        }

        @Override
        public InsafTeacherSubObject[] newArray(int size) {
            return new InsafTeacherSubObject[size];
        }
    };

    public InsafTeacherSubObject() {
    }

    /**
     * The read order must mirror writeToParcel exactly, because the Parcel carries no field names.
     */
    protected InsafTeacherSubObject(Parcel in) {
        it_name = in.readString();
        it_cnic = in.readString();
        it_type = in.readString();
        it_status = in.readString();
        it_ht_status = in.readString();
        it_aeo_status = in.readString();
        it_ddeo_status = in.readString();
    }

    public String getIt_name() {
        return it_name;
    }

    public String getIt_cnic() {
        return it_cnic;
    }

    public String getIt_type() {
        return it_type;
    }

    public String getIt_status() {
        return it_status;
    }

    public String getIt_ht_status() {
        return it_ht_status;
    }

    public String getIt_aeo_status() {
        return it_aeo_status;
    }

    public String getIt_ddeo_status() {
        return it_ddeo_status;
    }

    /**
     * This is the only setter, so the head teacher status is the one field that can change after
     * the object is built, and the change is carried on when the object is next parcelled.
     */
    public void setIt_ht_status(String it_ht_status) {
        this.it_ht_status = it_ht_status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(it_name);
        dest.writeString(it_cnic);
        dest.writeString(it_type);
        dest.writeString(it_status);
        dest.writeString(it_ht_status);
        dest.writeString(it_aeo_status);
        dest.writeString(it_ddeo_status);
    }
}
