package pk.gov.dalvotra.sis.models;

import pk.gov.dalvotra.sis.helpers.Constants;

/**
 * One entry of the home grid and the drawer: its title, the screen it opens and the extras that
 * screen reads (screen type, class number and layout id).
 */
public class GridItem {

    private String title;
    /**
     * This is the class of the screen to open. It is a raw Class, so any class can be passed.
     */
    private Class grid_class;
    private Constants.ScreenType screenType;
    private int class_number;
    private int layout_id;

    /**
     * Fields are set only here and there are no setters, so an item never changes once built.
     */
    public GridItem(String title, Class grid_class, Constants.ScreenType screenType, int class_number,
                    int layout_id) {
        this.title = title;
        this.grid_class = grid_class;
        this.screenType = screenType;
        this.class_number = class_number;
        this.layout_id = layout_id;
    }

    public String getTitle() {
        return title;
    }

    public Class getGrid_class() {
        return grid_class;
    }

    public Constants.ScreenType getScreenType() {
        return screenType;
    }

    public int getClass_number() {
        return class_number;
    }

    public int getLayout_id() {
        return layout_id;
    }
}
