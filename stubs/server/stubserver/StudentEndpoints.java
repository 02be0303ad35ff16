/*
 * Part of the school information server stand-in (see StubServer): the student screens' own requests (the
 * enrolment checks, photo upload, transfer-in lookups, CMST registration, result cards, health and drug
 * screening). The posts that the offline queue also sends are UploadEndpoints'.
 */
package stubserver;

final class StudentEndpoints {

    private final Store store;

    private StudentEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        StudentEndpoints e = new StudentEndpoints(server);
    }
}
