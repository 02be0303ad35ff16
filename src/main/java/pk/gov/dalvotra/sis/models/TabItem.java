package pk.gov.dalvotra.sis.models;

import pk.gov.dalvotra.sis.helpers.Constants;

/**
 * One tab of a summary screen: its title and the screen type it shows.
 */
public class TabItem {

    /**
     * Both fields are set only in the constructor and have no setters, so a tab keeps its title
     * and screen type.
     */
    private String title;
    private Constants.ScreenType screenType;

    public TabItem(String title, Constants.ScreenType screenType) {
        this.title = title;
        this.screenType = screenType;
    }

    public String getTitle() {
        return title;
    }

    public Constants.ScreenType getScreenType() {
        return screenType;
    }
}
