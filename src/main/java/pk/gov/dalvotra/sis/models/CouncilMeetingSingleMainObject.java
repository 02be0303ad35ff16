package pk.gov.dalvotra.sis.models;

/**
 * The response to saving a school council meeting, whose "data" is the saved meeting.
 */
public class CouncilMeetingSingleMainObject {

    /**
     * This stays null unless the reply carries a "data" object, so check it before use.
     */
    private CouncilMeetingModel data;

    public CouncilMeetingModel getData() {
        return data;
    }
}
