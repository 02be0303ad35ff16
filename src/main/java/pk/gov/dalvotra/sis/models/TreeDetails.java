package pk.gov.dalvotra.sis.models;

/**
 * One plantation entry of the school: the tree type, how many trees, the year and month of planting,
 * the server id (treeId), the local row id and a status (1 once the entry is deleted on the device).
 */
public class TreeDetails {

    /**
     * Defaults to 0 until setLocalDbId is called.
     */
    private long localDbId;
    private String treeId;
    private String treeTypeId;
    /**
     * The count and the plantation year and month are text. Parse them before summing or
     * comparing.
     */
    private String count;
    private String plantationYear;
    private String plantationMonth;
    /**
     * An int with no bounds check. A new object holds 0 until setStatus is called.
     */
    private int status;

    public long getLocalDbId() {
        return localDbId;
    }

    public void setLocalDbId(long localDbId) {
        this.localDbId = localDbId;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getTreeTypeId() {
        return treeTypeId;
    }

    public void setTreeTypeId(String treeTypeId) {
        this.treeTypeId = treeTypeId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPlantationYear() {
        return plantationYear;
    }

    public void setPlantationYear(String plantationYear) {
        this.plantationYear = plantationYear;
    }

    public String getPlantationMonth() {
        return plantationMonth;
    }

    public void setPlantationMonth(String plantationMonth) {
        this.plantationMonth = plantationMonth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
