package pk.gov.dalvotra.sis.models;

import java.io.File;

/**
 * A document attached to a transfer application: its type and name, the file picked and its
 * extension, the content as base64 text, the url once uploaded and the id of the document slot it
 * fills.
 */
public class TransferDocument {

    private String documentType;
    private String documentName;
    private String documentExt;
    private String documentUrl;
    /**
     * The content is held as base64 text, so the file sits in memory as a string about a third
     * larger than the file: 3 MB becomes about 4 MB.
     */
    private String documentBytes;
    /**
     * Because this field is transient, serializers that honour the modifier leave the File out. A
     * copy rebuilt from them carries the document only through documentBytes or documentUrl.
     */
    private transient File documentFile;
    private String docRequiredId;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentExt() {
        return documentExt;
    }

    public void setDocumentExt(String documentExt) {
        this.documentExt = documentExt;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getDocumentBytes() {
        return documentBytes;
    }

    public void setDocumentBytes(String documentBytes) {
        this.documentBytes = documentBytes;
    }

    public File getDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(File documentFile) {
        this.documentFile = documentFile;
    }

    public String getDocRequiredId() {
        return docRequiredId;
    }

    public void setDocRequiredId(String docRequiredId) {
        this.docRequiredId = docRequiredId;
    }
}
