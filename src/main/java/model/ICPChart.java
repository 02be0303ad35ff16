/*
 * Holds the officer's ICP chart read from JSON through Gson-style field mapping. Each field takes
 * the JSON key of the same name unless @SerializedName gives another, and nothing sets the fields
 * except that mapping. There are getters only. A section or list absent from the reply stays null
 * rather than empty, so callers must check each getter. Data nests General, Appointment and
 * Promotion from this file alongside section types from the hrintegration model package.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.Achievement;
import pk.gov.dalvotra.sis.hrintegration.model.Assets;
import pk.gov.dalvotra.sis.hrintegration.model.CountryVisit;
import pk.gov.dalvotra.sis.hrintegration.model.EmolumentDetailsResponse;
import pk.gov.dalvotra.sis.hrintegration.model.MedicalCatrgory;
import pk.gov.dalvotra.sis.hrintegration.model.PersonalInfo;
import pk.gov.dalvotra.sis.hrintegration.model.Qualification;
import pk.gov.dalvotra.sis.hrintegration.model.Service;
import pk.gov.dalvotra.sis.hrintegration.model.Spouse;
import pk.gov.dalvotra.sis.hrintegration.model.Training;

/**
 * The officer's ICP chart (api/icpchart): the general and appointment details, the medical
 * record, and one list per section of the chart.
 */
public class ICPChart {

    /**
     * The status is kept as text, exactly as the reply sends it.
     */
    private String status;
    /**
     * Null when the reply has no "data" object.
     */
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The chart's sections.
     */
    public static class Data {

        /**
         * The field names below are the JSON keys themselves, so renaming an unannotated field
         * breaks its mapping.
         */
        private General general;
        private Appointment appointment;
        /**
         * A single object, unlike the sections that follow, which are lists.
         */
        private MedicalCatrgory medicalcategory;
        private List<Qualification> qualification;
        private List<Service> services;
        private List<PersonalInfo> contacts;
        private List<Training> officertraining;
        /**
         * Uses the same Training type as officertraining; only the key tells the two lists apart.
         */
        private List<Training> foreigntraining;
        private List<Spouse> spouseOfficer;
        private List<CountryVisit> foreigncountry;
        private List<Achievement> achievements;
        private List<EmolumentDetailsResponse> emoluments;
        private List<Assets> assets;
        /**
         * Uses the Promotion type nested in this class.
         */
        private List<Promotion> promotion;

        public General getGeneral() {
            return general;
        }

        public Appointment getAppointment() {
            return appointment;
        }

        public MedicalCatrgory getMedicalcategory() {
            return medicalcategory;
        }

        public List<Qualification> getQualification() {
            return qualification;
        }

        public List<Service> getServices() {
            return services;
        }

        public List<PersonalInfo> getContacts() {
            return contacts;
        }

        public List<Training> getOfficertraining() {
            return officertraining;
        }

        public List<Training> getForeigntraining() {
            return foreigntraining;
        }

        public List<Spouse> getSpouseOfficer() {
            return spouseOfficer;
        }

        public List<CountryVisit> getForeigncountry() {
            return foreigncountry;
        }

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public List<EmolumentDetailsResponse> getEmoluments() {
            return emoluments;
        }

        public List<Assets> getAssets() {
            return assets;
        }

        public List<Promotion> getPromotion() {
            return promotion;
        }
    }

    /**
     * The officer's personal details and picture URL.
     */
    public static class General {

        private String name;
        private String guardian;
        /**
         * Reads the snake_case key "passport_no"; annotated fields can be renamed in Java without
         * changing the key.
         */
        @SerializedName("passport_no")
        private String passportNo;
        @SerializedName("ntn_no")
        private String ntnNo;
        private String religion;
        private String gender;
        private String maritalstatus;
        private String cnic;
        /**
         * Dates here are unparsed strings in whatever format the reply uses.
         */
        private String dob;
        private String language;
        /**
         * Holds the picture URL, as given by the reply.
         */
        private String pic;

        public String getName() {
            return name;
        }

        public String getGuardian() {
            return guardian;
        }

        public String getPassportNo() {
            return passportNo;
        }

        public String getNtnNo() {
            return ntnNo;
        }

        public String getReligion() {
            return religion;
        }

        public String getGender() {
            return gender;
        }

        public String getMaritalstatus() {
            return maritalstatus;
        }

        public String getCnic() {
            return cnic;
        }

        public String getDob() {
            return dob;
        }

        public String getLanguage() {
            return language;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * The officer's present post and appointment.
     */
    public static class Appointment {

        private String currentpost;
        private String datepresentappointment;
        private String currentgrade;
        private String seniorityposition;
        /**
         * Read from "joiningdate_current"; the other Appointment fields use their own names as
         * keys.
         */
        @SerializedName("joiningdate_current")
        private String joiningdateCurrent;
        private String superannuationdate;
        private String appointmentgrade;
        private String domicile;

        public String getCurrentpost() {
            return currentpost;
        }

        public String getDatepresentappointment() {
            return datepresentappointment;
        }

        public String getCurrentgrade() {
            return currentgrade;
        }

        public String getSeniorityposition() {
            return seniorityposition;
        }

        public String getJoiningdateCurrent() {
            return joiningdateCurrent;
        }

        public String getSuperannuationdate() {
            return superannuationdate;
        }

        public String getAppointmentgrade() {
            return appointmentgrade;
        }

        public String getDomicile() {
            return domicile;
        }
    }

    /**
     * One promotion: the grade reached, its date and the post.
     */
    public static class Promotion {

        private String grade;
        /**
         * Read from "promotion_date" and kept as text.
         */
        @SerializedName("promotion_date")
        private String promotionDate;
        private String post;

        public String getGrade() {
            return grade;
        }

        public String getPromotionDate() {
            return promotionDate;
        }

        public String getPost() {
            return post;
        }
    }
}
