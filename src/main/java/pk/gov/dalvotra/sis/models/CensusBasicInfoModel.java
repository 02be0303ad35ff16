package pk.gov.dalvotra.sis.models;

/**
 * What the census basic information screen shows about the school: name, EMIS code, level,
 * district, tehsil, markaz, address and local government areas, the school's status, medium,
 * shift, gender and upgrade years, and its head. Every value is text, taken from the stored
 * school information or from a submitted census.
 */
public class CensusBasicInfoModel {

    /**
     * These are public fields with no checks. Any field never assigned stays null, so screens
     * reading them must expect null.
     */
    public String schoolName;
    public String schoolEmisCode;
    public String schoolLevel;
    public String districtName;
    public String tehsilName;
    public String markazName;
    public String moza;
    public String village;
    public String address;
    public String ucName;
    public String ucNumber;
    public String naNumber;
    public String ppNumber;
    public String schoolEmail;
    public String schoolContact;
    public String schoolStatus;
    public String schoolMedium;
    public String closureReason;
    public String schoolShift;
    public String secondLevlShift;
    public String ruralUrban;
    public String officialDesignatedGender;
    public String currentStudyingGender;
    public String schoolKind;
    /**
     * The years are text too, so nothing here checks that the upgrade years are numbers or come
     * after the establishment year.
     */
    public String schoolEstabYear;
    public String primaryYear;
    public String middleYear;
    public String highYear;
    public String higherSecondaryYear;
    public String headName;
    public String headCnic;
    public String headMobile;
    public String headGrade;
    public String headChargeType;
    public String metropolitanCorporation;
    public String municipalCorporation;
    public String municipalCommittee;
    public String jointEducationAuthority;
    public String tehsilCouncil;
    public String townCommittee;
    public String neighborhoodCouncil;
    public String punchayatCouncil;
}
